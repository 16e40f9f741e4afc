/*
 * Runs SDK tasks after a delay on one background HandlerThread, owned by the single instance per
 * application context. Each task is built by reflection from its class with that context and a
 * Pack.
 */
package com.seldanix.sdk.task;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.seldanix.sdk.internal.log.Logger;
import com.seldanix.sdk.util.Pack;

/**
 * Runs tasks later on a background thread
 */
public final class TaskManager {
    /** Delay in ms where none is given */
    public static final long DEFAULT_DELAY = 60_000;
    private static TaskManager instance;
    private final Context context;
    private final Handler handler;

    private TaskManager(Context context) {
        this.context = context;
        // An instance made for another application context starts a thread of its own.
        HandlerThread thread = new HandlerThread("SeldaNixTasks");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized TaskManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TaskManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Runs a new taskClass(context, pack) after delay ms (null: the default)
     */
    public void schedule(Class<? extends Runnable> taskClass, Pack pack, Long delay) {
        try {
            // Needs a public constructor taking Context and Pack, as UpstreamSendTask has; the
            // task is built now and only run later.
            Runnable task = taskClass.getConstructor(Context.class, Pack.class).newInstance(context, pack);
            // A null delay means DEFAULT_DELAY, so schedule(c, p, null) runs after 60000 ms.
            handler.postDelayed(task, delay == null ? DEFAULT_DELAY : delay);
        } catch (ReflectiveOperationException e) {
            Logger.error("Task " + taskClass.getName() + " not scheduled - " + e);
        }
    }
}
