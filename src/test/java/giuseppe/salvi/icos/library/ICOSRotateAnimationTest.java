/*
 * Tests ICOSRotateAnimation's builders under Robolectric by sampling the Android Animation that
 * each builder leaves in getObject() at chosen times and mapping points through its transformation
 * matrix. The test class also receives the events: the BA made in setUp looks up its public
 * underscore methods by reflection, so each end event increments ends. Slide builders are checked
 * by where the origin lands at 0 and 200 ms. Rotate builders are checked by the angle and distance
 * of the point (1, 0). The remaining tests run the animation on a real view and move time on by
 * idling the main looper's shadow clock.
 */
package giuseppe.salvi.icos.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.BA;

@RunWith(RobolectricTestRunner.class)
public class ICOSRotateAnimationTest {
    private Activity activity;
    private BA ba;
    private final ICOSRotateAnimation anim = new ICOSRotateAnimation();
    /**
     * Count of end events. JUnit makes a new instance for each test, so every test starts at 0.
     */
    private int ends;

    /**
     * Found by BA through getMethods, which lists only public methods, so this sub must stay
     * public for the end event to reach it.
     */
    public void _spin_animationend() {
        ends++;
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This test is passed as the holder of the subs, so events raised through ba call the
        // matching methods declared above.
        ba = new BA(activity, this);
    }

    /** Where the animation puts the point (x, y) of a view at the given time, after the steps. */
    private float[] pointAt(long time, float x, float y, long... steps) {
        Animation a = anim.getObject();
        // Clears any started or ended state left by an earlier sample, so each call starts from a
        // fresh animation.
        a.reset();
        // With zero width and height, the sizes that the animation resolves from the view come out
        // as 0, which keeps pivots at the origin for the checks below.
        a.initialize(0, 0, 0, 0);
        a.setStartTime(0);
        Transformation t = new Transformation();
        // Samples the earlier times into throwaway Transformations. A repeating animation only
        // moves to its next cycle when a call reaches the end of the current one, so these steps
        // advance it without touching t.
        for (long step : steps)
            a.getTransformation(step, new Transformation());
        a.getTransformation(time, t);
        float[] point = {x, y};
        // Gives where (x, y) of the view lands at that time.
        t.getMatrix().mapPoints(point);
        return point;
    }

    @Test
    public void slideBuildersMoveTheViewTheNamedWay() {
        // With no rotation, only the slide moves the view: {start x, start y, end x, end y}.
        anim.RotateSlideFromRight(ba, "spin", 0, 480, 200);
        assertSlide(480, 0, 0, 0);
        anim.RotateSlideToRight(ba, "spin", 0, 480, 200);
        assertSlide(0, 0, 480, 0);
        anim.RotateSlideFromLeft(ba, "spin", 0, 480, 200);
        assertSlide(-480, 0, 0, 0);
        anim.RotateSlideToLeft(ba, "spin", 0, 480, 200);
        assertSlide(0, 0, -480, 0);
        anim.RotateSlideFromBottom(ba, "spin", 0, 480, 200);
        assertSlide(0, 480, 0, 0);
        anim.RotateSlideToBottom(ba, "spin", 0, 480, 200);
        assertSlide(0, 0, 0, 480);
        anim.RotateSlideFromTop(ba, "spin", 0, 480, 200);
        assertSlide(0, -480, 0, 0);
        anim.RotateSlideToTop(ba, "spin", 0, 480, 200);
        assertSlide(0, 0, 0, -480);
    }

    /**
     * Samples the origin at 0 ms and at 200 ms. Every slide call above passes 200, so the second
     * sample is the end of the slide.
     */
    private void assertSlide(float x0, float y0, float x1, float y1) {
        float[] start = pointAt(0, 0, 0);
        float[] end = pointAt(200, 0, 0);
        assertEquals(x0, start[0], 0.01f);
        assertEquals(y0, start[1], 0.01f);
        assertEquals(x1, end[0], 0.01f);
        assertEquals(y1, end[1], 0.01f);
        assertTrue(anim.getObject().getInterpolator() instanceof LinearInterpolator);
    }

    @Test
    public void rotateBuildersTurnAndScale() {
        // Rotate from 0 to 90 degrees over 100 ms is sampled at its end. The Centre builders are
        // sampled at half their 100 ms, where 45 degrees shows an even turn from 0.
        anim.Rotate(ba, "spin", 0, 90, 100);
        assertTurn(100, 90, 1);
        anim.RotateCentre(ba, "spin", 90, 100);
        assertTurn(50, 45, 1);
        anim.RotateCentreReverse(ba, "spin", 90, 100);
        assertTurn(50, 45, 1);
        assertRepeat(1, Animation.REVERSE);
        anim.InfinityRotateCentre(ba, "spin", 90, 100);
        assertTurn(50, 45, 1);
        assertRepeat(Animation.INFINITE, Animation.RESTART);
        anim.InfinityRotateCentreReverse(ba, "spin", 90, 100);
        assertTurn(50, 45, 1);
        assertRepeat(Animation.INFINITE, Animation.REVERSE);
        // The test expects the scale-out turn to be 180 degrees at half scale after 50 ms, and the
        // scale-in turn to be 90 degrees at quarter scale after 25 ms.
        anim.RotateScaleCenterOut(ba, "spin", 100);
        assertTurn(50, 180, 0.5f);
        anim.RotateScaleCenterIn(ba, "spin", 100);
        assertTurn(25, 90, 0.25f);
    }

    private void assertRepeat(int count, int mode) {
        assertEquals(count, anim.getObject().getRepeatCount());
        assertEquals(mode, anim.getObject().getRepeatMode());
    }

    private void assertTurn(long time, float degrees, float scale, long... steps) {
        float[] point = pointAt(time, 1, 0, steps);
        // atan2 returns an angle from -180 to 180 degrees, and abs ignores the direction of the
        // turn. At a half turn it may give either -180 or 180, and both give 180 here.
        assertEquals(degrees, Math.abs(Math.toDegrees(Math.atan2(point[1], point[0]))), 0.5);
        // The turn and scale are about the origin, so the image of the unit point lies at a
        // distance equal to the scale.
        assertEquals(scale, Math.hypot(point[0], point[1]), 0.01);
    }

    @Test
    public void autoReverseTurnsBackAndStartAnimAtTimeDelays() {
        anim.RotateCentre(ba, "spin", 90, 100);
        anim.AutoRepeat();
        anim.AutoReverse();
        // The first cycle ends at 100 ms; 25 ms into the second the turn is on its way back.
        assertTurn(125, 67.5f, 1, 100, 100);
        anim.RotateCentre(ba, "spin", 90, 100);
        // pointAt sets the start time to 0 itself. Getting 45 degrees at 1050 ms therefore shows
        // that the 1000 ms works as a delay after the start time.
        anim.setStartAnimAtTime(1000);
        assertTurn(1050, 45, 1);
    }

    @Test
    public void slideKeepsItsEndStateAndAutoRepeatRunsItOn() {
        View view = new View(activity);
        activity.setContentView(view);
        idle(0); // lays the view out, so the animation's pivot is its centre
        anim.RotateSlideToRight(ba, "Spin", 30, 150, 200);
        anim.StartAnim(view);
        idle(300);
        // 300 ms is past the 200 ms slide, so the end event has fired exactly once.
        assertEquals(1, ends);
        // After the end the view is still turned 30 degrees about its centre, 150 px to the right.
        Transformation t = new Transformation();
        view.getAnimation().getTransformation(SystemClock.uptimeMillis(), t);
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        // Maps the view's centre and a point 1 px to its right. The centre shows the slide, and
        // the direction between the two points shows the turn.
        float[] points = {cx, cy, cx + 1, cy};
        t.getMatrix().mapPoints(points);
        assertEquals(cx + 150, points[0], 0.01f);
        assertEquals(cy, points[1], 0.01f);
        assertEquals(30, Math.toDegrees(Math.atan2(points[3] - points[1], points[2] - points[0])), 0.5);
        anim.RotateSlideToRight(ba, "Spin", 0, 200, 400);
        anim.AutoRepeat();
        anim.StartAnim(view);
        idle(500);
        // The earlier slide's end is still the only one counted, because a repeating set keeps
        // running past 400 ms.
        assertEquals(1, ends); // the repeating set has not ended past its 400 ms
    }

    private void idle(long ms) {
        // Advances Robolectric's paused main-looper clock by ms and runs the tasks that fall due,
        // which draws animation frames and fires end events.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void startAndStopOnAView() {
        View view = new View(activity);
        anim.RotateCentre(ba, "spin", 360, 100);
        anim.StartAnim(view);
        assertSame(anim.getObject(), view.getAnimation());
        // StopAnin must detach the animation from the view, not only halt it.
        anim.StopAnin(view);
        assertNull(view.getAnimation());
    }

    @Test
    public void endRaisesTheLowerCaseSubOnce() {
        View view = new View(activity);
        activity.setContentView(view);
        // B4A's sub names are lower case: "Spin" reaches _spin_animationend.
        anim.RotateCentre(ba, "Spin", 360, 100);
        anim.StartAnim(view);
        // One second is ten times the 100 ms duration, so a count of 1 shows the end event fires
        // once and not on every frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ends);
    }
}
