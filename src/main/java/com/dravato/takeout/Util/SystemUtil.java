package com.dravato.takeout.Util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.dravato.takeout.LaunchActivity;
import com.dravato.takeout.MyApplication;

import java.util.Locale;

/**
 * Device and system facts (app version, maker, serial number, notification and battery
 * settings) and the jumps to the system's settings pages.
 */
public class SystemUtil {

    /** The app's version name, or "" when it cannot be read. */
    public static String getAppVerName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The device's maker as the system reports it, e.g. "Xiaomi"; "" when unknown. */
    public static String getMobileType() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    /**
     * flags for a PendingIntent, marked immutable from Android 12 on (where a mutability flag is
     * required) unless flags already ask for a mutable one.
     */
    public static int getPendingIntentFlags(int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (flags & PendingIntent.FLAG_MUTABLE) == 0) {
            return flags | PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }

    /**
     * The device's hardware serial number, or "" when the system does not give it (from Android
     * 10 on it is withheld from ordinary apps).
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    @SuppressWarnings("deprecation")
    public static String getSN() {
        String sn = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sn = Build.getSerial();
            } else {
                sn = Build.SERIAL;
            }
        } catch (SecurityException e) {
            LogUtils.d("SystemUtil", "serial number not readable: " + e.getMessage());
        }
        if (sn == null || Build.UNKNOWN.equals(sn)) {
            return "";
        }
        return sn;
    }

    /** Whether the user lets the app show notifications. */
    public static boolean isNotificationEnable(Context context) {
        if (context == null) {
            return false;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the system page with this app's notification settings. */
    public static void gotoNotificationSet(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        startOrAppDetails(context, intent);
    }

    /** Whether the system exempts the app from battery optimisation (always so before Android 6). */
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * Asks the user, in the system's own dialog, to exempt this app from battery optimisation.
     * Needs the REQUEST_IGNORE_BATTERY_OPTIMIZATIONS permission in the manifest.
     */
    @SuppressLint("BatteryLife")
    public static void requestIgnoreBatteryOptimizations(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        startOrAppDetails(context, intent);
    }

    /** Opens the system list of apps and their battery optimisation, where the user can pick this app. */
    public static void startIgnoreBatteryOptimizations(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        startOrAppDetails(context, new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }

    /** Opens MIUI's page for the app's background power limits; elsewhere the app's details page. */
    public static void jumpMIUIPowerkeeper(Context context) {
        Intent intent = new Intent("miui.intent.action.HIDDEN_APPS_CONFIG_ACTIVITY");
        intent.putExtra("package_name", context.getPackageName());
        intent.putExtra("package_label", context.getApplicationInfo().loadLabel(context.getPackageManager()));
        startOrAppDetails(context, intent);
    }

    /**
     * Opens the maker's page where the user lets the app start by itself (Xiaomi, Huawei/Honor,
     * OPPO, vivo); on other devices, or when that page is missing, the app's
     * details page.
     */
    public static void startToAutoStartSetting(Context context) {
        String maker = getMobileType().toLowerCase(Locale.ROOT);
        ComponentName component = null;
        if (maker.contains("xiaomi") || maker.contains("redmi")) {
            component = new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity");
        } else if (maker.contains("huawei") || maker.contains("honor")) {
            component = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } else if (maker.contains("oppo")) {
            component = new ComponentName("com.coloros.safecenter",
                    "com.coloros.safecenter.permission.startup.StartupAppListActivity");
        } else if (maker.contains("vivo")) {
            component = new ComponentName("com.iqoo.secure",
                    "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
        }
        Intent intent;
        if (component != null) {
            intent = new Intent();
            intent.setComponent(component);
        } else {
            intent = appDetails(context);
        }
        startOrAppDetails(context, intent);
    }

    /**
     * Restarts the app from its launch screen in a new task, closing every open screen, so the
     * screens are built again (e.g. in a newly chosen language).
     */
    public static void startMainApp(Activity activity) {
        Context context = activity != null ? activity : MyApplication.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (activity != null) {
            activity.finish();
        }
    }

    private static Intent appDetails(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    /** Starts intent; when nothing on the device handles it, opens the app's details page. */
    private static void startOrAppDetails(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Intent details = appDetails(context);
            if (!(context instanceof Activity)) {
                details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(details);
            } catch (ActivityNotFoundException e2) {
                LogUtils.d("SystemUtil", "no settings page: " + e2.getMessage());
            }
        }
    }
}
