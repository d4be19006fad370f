package com.dravato.takeout.Util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.dravato.takeout.MyApplication;

import java.util.Locale;

/**
 * The language the user chose for the app: "en", "zh" or "km". It is kept in the app's stored
 * settings; until the user picks one, the device's language is used when it is Chinese or Khmer,
 * and English otherwise.
 */
public class LanguageUtils {
    /** Settings key of the chosen language. */
    public static final String KEY_LANGUAGE = "language";

    /** The user's language code: "en", "zh" or "km". */
    public static String getUserLanguage() {
        String language = null;
        if (MyApplication.getContext() != null) {
            language = (String) SharedPreferencesUtil.getData(KEY_LANGUAGE, "");
        }
        if (TextUtils.isEmpty(language)) {
            return systemLanguage();
        }
        return language;
    }

    /**
     * Stores language ("en", "zh" or "km") as the user's choice and switches the locale of the
     * process and of the app's resources to it. Screens created afterwards show the new language;
     * screens already open keep theirs until they are recreated.
     */
    public static void changeAppLanguage(Context context, String language) {
        SharedPreferencesUtil.putData(KEY_LANGUAGE, language);
        Locale locale = toLocale(language);
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        Context app = context.getApplicationContext();
        if (app != null && app.getResources() != context.getResources()) {
            updateResources(app.getResources(), locale);
        }
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private static Locale toLocale(String language) {
        if ("zh".equals(language)) {
            return Locale.SIMPLIFIED_CHINESE;
        } else if ("km".equals(language)) {
            return new Locale("km", "KH");
        }
        return Locale.ENGLISH;
    }

    private static String systemLanguage() {
        String system = Locale.getDefault().getLanguage();
        if ("zh".equals(system) || "km".equals(system)) {
            return system;
        }
        return "en";
    }
}
