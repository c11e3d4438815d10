/*
 * Static helpers for input checks, the current day as a string and the device's Android ID.
 */
package com.daldaro.assets;

import android.content.Context;
import android.provider.Settings;
import android.util.Patterns;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    public static boolean isValidMobile(String mobile) {
        // matches() requires the entire string to fit Android's loose phone pattern, not just a
        // part of it.
        return Patterns.PHONE.matcher(mobile).matches();
    }

    public static boolean isValidMail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Today, as the day key of the daily read counters.
     */
    public static String getDate() {
        // Day-month-year with zero padding; Locale.US keeps the digits ASCII whatever the device
        // locale is.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
