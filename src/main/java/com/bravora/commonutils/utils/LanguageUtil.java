/*
 * Reports whether the app's resources are currently shown in Chinese, judged from the language
 * part of the configuration's locale.
 */
package com.bravora.commonutils.utils;

import android.content.Context;

import java.util.Locale;

/**
 * The language the app's resources are shown in.
 */
public class LanguageUtil {

    /**
     * True when the current locale is Chinese (any region or script).
     */
    public static boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale != null && "zh".equals(locale.getLanguage());
    }
}
