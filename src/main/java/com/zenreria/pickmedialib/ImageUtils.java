/*
 * Gives the current local time as a 14-digit stamp that sorts in time order as text.
 */
package com.zenreria.pickmedialib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtils {
    /** Now, as yyyyMMddHHmmss. */
    public static String getTimeStamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }
}
