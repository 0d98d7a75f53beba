package com.sy277.app.utils.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.tencent.mmkv.MMKV;

import java.util.Locale;

/**
 * Switches the app between simplified ("hans") and traditional ("hant") Chinese. The choice is
 * kept in MMKV under "LANGUAGE"; the caller recreates its activity to redraw in the new language.
 */
public class LanguageUtils {

    public static void switchLanguage(Context context, String language) {
        MMKV.defaultMMKV().encode("LANGUAGE", language);
        if (context == null) {
            return;
        }
        Locale locale = "hant".equals(language) ? Locale.TRADITIONAL_CHINESE : Locale.SIMPLIFIED_CHINESE;
        Locale.setDefault(locale);
        Resources resources = context.getApplicationContext() != null
                ? context.getApplicationContext().getResources() : context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
