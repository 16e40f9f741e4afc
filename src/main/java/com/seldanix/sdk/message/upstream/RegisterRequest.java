/*
 * Builds the registration message that describes this device and app, and converts it to and from
 * a Pack. Factory.create fills the fields from the Android Build values, the InstanceIdManager
 * token, the package manager and the stored locale. toBundle writes them on top of the Pack made
 * by the superclass, and Factory.fromBundle reads them back after populate has filled the base
 * fields. The version code travels as text and is parsed back on read, so both directions must
 * agree on each key and type.
 */
package com.seldanix.sdk.message.upstream;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.seldanix.sdk.Constants;
import com.seldanix.sdk.InstanceIdManager;
import com.seldanix.sdk.device.AppInfo;
import com.seldanix.sdk.device.DeviceInfo;
import com.seldanix.sdk.device.DeviceType;
import com.seldanix.sdk.device.PlatformType;
import com.seldanix.sdk.internal.log.Logger;
import com.seldanix.sdk.util.Pack;

/**
 * The message that is sent to the SeldaNix Server containing information about
 * the device that is being registered
 */
public final class RegisterRequest extends UpstreamMessage {

    @Override
    public final UpstreamMessage.Type getType() {
        return UpstreamMessage.Type.REGISTER;
    }

    @Override
    public final Pack toBundle() {
        // Starting from the superclass Pack keeps the base message fields alongside the
        // register-specific ones.
        Pack pack = super.toBundle();
        pack.put(Constants.get(""), appKey);
        pack.put(Constants.get(""), manufacturer);
        pack.put(Constants.get(""), model);
        pack.put(Constants.get(""), osVersion);
        pack.put(Constants.get(""), instanceId);
        // The version code is written as a string, so fromBundle has to parse it with
        // Integer.parseInt; changing the type here means changing the read side too.
        pack.put(Constants.get(""), String.valueOf(appVersionCode));
        pack.put(Constants.get(""), appVersionName);
        pack.put(Constants.get(""), extra);
        // This is the only field written with putInt, and fromBundle reads it with getInt and a
        // default of 0.
        pack.putInt(Constants.get(""), sdkVersionCode);
        pack.put(Constants.get(""), locale);
        return pack;
    }

    /**
     * Used to send InstanceId
     */
    String instanceId;

    /**
     * Extra data
     */
    String extra;

    /**
     * Used to send Application Key
     */
    String appKey;

    /**
     * Used to send Platform Type.
     */
    PlatformType platform;

    /**
     * Used to send Platform Version
     */
    String osVersion;

    /**
     * Used to send DeviceType.
     */
    DeviceType deviceType;

    /**
     * Used to send Device Model
     */
    String model;

    /**
     * String used to send the device manufacturer name.
     */
    String manufacturer;

    /**
     * Application VersionCode for sending to SeldaNix
     */
    int appVersionCode;

    /**
     * Application versionName for sending to SeldaNix.
     */
    String appVersionName;

    String locale;
    int sdkVersionCode;

    public static final class Factory extends MessageFactory {
        /**
         * context, deviceInfo and appInfo are all dereferenced, so none of them may be null.
         */
        public static RegisterRequest create(Context context,
                                             DeviceInfo deviceInfo, AppInfo appInfo) {
            RegisterRequest register = new RegisterRequest();
            register.appKey = deviceInfo.getAppKey();
            register.osVersion = Build.VERSION.RELEASE;
            register.deviceType = appInfo.getDeviceType();
            register.platform = PlatformType.ANDROID;
            register.model = Build.MODEL;
            register.manufacturer = Build.MANUFACTURER;
            register.instanceId = InstanceIdManager.getInstance(context)
                    .getToken();
            // If the package lookup throws NameNotFoundException, only a warning is logged:
            // appVersionName stays null, appVersionCode stays 0, and the request is still
            // returned.
            try {
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                register.appVersionName = packageInfo.versionName;
                register.appVersionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                Logger.warning("");
            }
            register.extra = "";
            register.sdkVersionCode = 100029;
            // The locale comes from the KeyStore, with a second Constants value passed as the
            // default when nothing is stored.
            register.locale = com.seldanix.sdk.internal.db.KeyStore
                    .getInstance(context).getString(Constants.get(""), Constants.get(""));
            return register;
        }

        @Override
        public final UpstreamMessage fromBundle(Pack pack) {
            RegisterRequest register = new RegisterRequest();
            // populate fills the inherited fields first; the register-specific fields are then
            // read one by one.
            populate(register, pack);
            register.appKey = pack.getString(Constants.get(""), null);

            register.manufacturer = pack.getString(Constants.get(""), null);

            register.model = pack.getString(Constants.get(""), null);

            register.appVersionName = pack.getString(Constants.get(""), null);

            try {
                // A missing value gives parseInt null, and a non-numeric one gives bad text; both
                // throw NumberFormatException. For example "42" yields 42, while "abc" logs a
                // warning and leaves appVersionCode at 0.
                register.appVersionCode = Integer.parseInt(pack
                        .getString(Constants.get(""), null));
            } catch (NumberFormatException e) {
                Logger.warning("",
                        pack.getString(Constants.get(""), null));
            }

            register.osVersion = pack.getString(Constants.get(""), null);

            register.instanceId = pack.getString(Constants.get(""), null);
            register.extra = pack.getString(Constants.get(""), null);
            try {
                // Any exception from getInt is caught and logged, leaving sdkVersionCode at its
                // default of 0.
                register.sdkVersionCode = pack.getInt(Constants.get(""),
                        0);
            } catch (Exception e) {
                Logger.warning("",
                        pack.getString(Constants.get(""), null));
            }
            register.locale = pack.getString(Constants.get(""), null);
            return register;
        }
    }
}
