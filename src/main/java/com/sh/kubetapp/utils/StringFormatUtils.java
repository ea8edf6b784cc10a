/*
 * Formats the current moment as day/month/year with 24-hour time, in the device's default locale.
 */
package com.sh.kubetapp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringFormatUtils {
    public static String getCurrentDateStr() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
