/*
 * Formats numeric strings for display, using "--" for empty or unparsable input, and sorts the
 * current clock time into one of three periods. Decimal output goes through BigDecimal with
 * half-up rounding, built from the double's exact binary value.
 */
package com.syderia.rec.utils;

import com.easy.component.utils.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Utils {
    /**
     * Empty or unparsable input gives "--". Otherwise the value is rounded half-up to scale places,
     * e.g. ("3.14159", 2) gives "3.14".
     */
    public static String formatFixed(String price, int scale){
        try {
            if(StringUtils.isEmpty(price)) return "--";
            return formatDecimals(Double.parseDouble(price), scale);
        }catch (Exception exp){
            return "--";
        }
    }
    /**
     * new BigDecimal(double) keeps the binary value. So 2.675, stored just below 2.675, formats as
     * "2.67" at scale 2.
     */
    public static String formatDecimals(double num, int scale) {
        BigDecimal bg = new BigDecimal(num);
        return bg.setScale(scale, RoundingMode.HALF_UP).toString();
    }
    public static String formatInt(String price){
        try {
            if(StringUtils.isEmpty(price)) return "--";
            // The cast truncates toward zero: "3.9" gives "3" and "-3.9" gives "-3".
            return (int) Double.parseDouble(price)+"";
        }catch (Exception exp){
            return "--";
        }
    }

    /**
     * 时段：当前时间在某一时间区域内
     *
     * @param time
     * @param before
     * @param after
     */
    public static boolean isBetween(Date time, Date before, Date after) {
        // A time equal to either endpoint, to the millisecond, counts as inside. Otherwise the
        // time must be strictly between the two.
        if (time.getTime() == before.getTime() || time.getTime() == after.getTime())
            return true;
        Calendar date = Calendar.getInstance();
        date.setTime(time);

        Calendar begin = Calendar.getInstance();
        begin.setTime(before);

        Calendar end = Calendar.getInstance();
        end.setTime(after);

        return date.after(begin) && date.before(end);
    }

    public static int currentTimePeriod() throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // Formatting and then parsing keeps only the hour and minute on the same base date as the
        // boundaries, so all the comparisons line up.
        Date date = sdf.parse(sdf.format(new Date()));
        // Returns 1 for 00:00 to 08:00 and 2 for 12:00 to 17:00 or 21:00 to 24:00; anything else
        // is 3, so 10:30 gives 3. Lenient parsing reads "24:00" as midnight of the next day, so
        // 23:59 falls in period 2.
        if (isBetween(date, sdf.parse("00:00"), sdf.parse("8:00"))) {
            return  1;
        } else if (isBetween(date, sdf.parse("12:00"), sdf.parse("17:00")) ||
                isBetween(date, sdf.parse("21:00"), sdf.parse("24:00"))) {
            return 2;
        }
        return 3;
    }
    public static String formatTwoDecimalString(String digit){
        try {
           return formatTwoDecimals(Double.parseDouble(digit));
        }catch (Exception exp){
            // Unparsable input, null included, is returned unchanged.
            return digit;
        }
    }
    /**
     * Passes non-empty text through unchanged and replaces empty text with "--".
     */
    public static String nonEmptyOrDash(String text) {
        try {
            if(StringUtils.isEmpty(text)) return "--";
            return text;
        }catch (Exception exp){
            return "--";
        }
    }
    public static String formatTwoDecimals(double num) {
        BigDecimal bg = new BigDecimal(num);
        return bg.setScale(2, RoundingMode.HALF_UP).toString();
    }
}
