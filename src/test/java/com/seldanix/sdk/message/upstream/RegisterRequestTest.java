/*
 * Robolectric tests of RegisterRequest. One checks that its factory fills a register request from
 * the package info, the key store and Build. The other checks that toBundle and the factory's
 * fromBundle carry fields through a Pack, including how a value that is not a number is handled.
 */
package com.seldanix.sdk.message.upstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.seldanix.sdk.InstanceIdManager;
import com.seldanix.sdk.device.AppInfo;
import com.seldanix.sdk.device.DeviceInfo;
import com.seldanix.sdk.device.DeviceType;
import com.seldanix.sdk.device.PlatformType;
import com.seldanix.sdk.internal.db.KeyStore;
import com.seldanix.sdk.internal.log.Logger;
import com.seldanix.sdk.util.Pack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RegisterRequestTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void createFillsTheRequestFromTheDevice() {
        // Robolectric's package info for the app is edited in place, so create reads version "2.1"
        // and code 21 from it.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "2.1";
        info.versionCode = 21;
        // The stored token is what create copies into instanceId.
        KeyStore.getInstance(app).putString(InstanceIdManager.TOKEN, "token-1");
        KeyStore.getInstance(app).putString("", "de_DE");

        // Everything asserted below comes from the context, the device and app info, and the
        // values seeded above.
        RegisterRequest request = RegisterRequest.Factory.create(app, new DeviceInfo(app), new AppInfo(app));
        assertEquals(UpstreamMessage.Type.REGISTER, request.getType());
        assertEquals("example-app-key", request.appKey);
        assertEquals(DeviceType.PHONE, request.deviceType);
        assertEquals(PlatformType.ANDROID, request.platform);
        assertEquals(Build.MODEL, request.model);
        assertEquals(Build.MANUFACTURER, request.manufacturer);
        assertEquals(Build.VERSION.RELEASE, request.osVersion);
        assertEquals("token-1", request.instanceId);
        assertEquals("2.1", request.appVersionName);
        assertEquals(21, request.appVersionCode);
        assertEquals("de_DE", request.locale);
    }

    @Test
    public void toBundleAndFromBundle() {
        RegisterRequest request = new RegisterRequest();
        request.locale = "de_DE";
        // Every hidden key is "": the last value put, the locale, stands for all of them.
        Pack pack = request.toBundle();
        assertEquals("REGISTER", pack.getString("type", null));
        assertEquals("de_DE", pack.getString("", null));

        // A fresh factory reads the pack back.
        RegisterRequest back = (RegisterRequest) new RegisterRequest.Factory().fromBundle(pack);
        assertEquals("de_DE", back.appKey);
        assertEquals("de_DE", back.instanceId);
        assertEquals("de_DE", back.locale);
        // "de_DE" is not a number, so the version code stays 0, and the assertion below requires a
        // warning that names the value.
        assertEquals(0, back.appVersionCode);
        assertTrue(ShadowLog.getLogsForTag(Logger.TAG).stream()
                .anyMatch(l -> l.type == Log.WARN && l.msg.contains("de_DE")));

        // A numeric string under the same key parses, giving a version code of 42.
        Pack numbers = new Pack();
        numbers.put("", "42");
        assertEquals(42, ((RegisterRequest) new RegisterRequest.Factory().fromBundle(numbers)).appVersionCode);
    }
}
