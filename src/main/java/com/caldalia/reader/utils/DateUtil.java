/*
 * Converts date-time values between the default time zone and UTC, and turns a Date into a short
 * display label. The two localToUTC overloads shift an instant back by the default zone's offset.
 * utcToLocal reads text as UTC and re-reads it as default-zone wall time. showDate builds its
 * label from text made by format and pads numbers with addZero.
 */
package com.caldalia.reader.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

    /**
     * Parses the text in the default zone, then subtracts that zone's standard and DST offsets at
     * the instant. In a UTC+8 zone, 12:00:00 becomes a Date that prints as 04:00:00. Returns null
     * if the text does not match the pattern.
     */
    public static Date localToUTC(String data) {
        Date date = null;
        SimpleDateFormat local = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        try {
            date = local.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        long localTime = date.getTime();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(localTime);
        cal.add(Calendar.MILLISECOND, -(cal.get(Calendar.ZONE_OFFSET)
                + cal.get(Calendar.DST_OFFSET)));
        long utcTime = cal.getTimeInMillis();
        Date utcdDate = new Date(utcTime);
        return utcdDate;
    }

    /**
     * Applies the same offset shift to a millisecond value, then formats only the day in the
     * default zone, so the day can differ from the unshifted one near midnight.
     */
    public static String localToUTC(long utc) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        Date date = null;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(utc);
        cal.add(Calendar.MILLISECOND, -(cal.get(Calendar.ZONE_OFFSET)
                + cal.get(Calendar.DST_OFFSET)));
        long utcTime = cal.getTimeInMillis();
        date = new Date(utcTime);
        String utcDate = dateFormat.format(date);
        return utcDate;
    }

    public static Date utcToLocal(String utcTime) {
        Date utcDate = null;
        Date localDate = null;
        SimpleDateFormat utcFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The input is read as UTC wall time.
        utcFormater.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            utcDate = utcFormater.parse(utcTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        // Formatting the instant in the default zone and parsing that text back in the same zone
        // keeps only whole seconds. The result is null if the second parse fails.
        utcFormater.setTimeZone(TimeZone.getDefault());
        String locTime = utcFormater.format(utcDate.getTime());
        try {
            localDate = utcFormater.parse(locTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return localDate;
    }


    //测试
    public static void main(String[] args) {
        Date date1 = utcToLocal("2018-10-19 04:23:34");
        System.out.println(date1);

    }


    /**
     * Pads values below 10 to two digits, so 7 gives "07" and 12 gives "12".
     */
    public static String addZero(int cas) {
//是否增加0
        if (cas < 10) {
            return "0" + cas;
        }
        return cas + "";
    }

    public static String showDate(Date dateOri, String pattern) {

        // The pattern must put yyyy, MM, dd, HH and mm at these fixed positions, as "yyyy-MM-dd
        // HH:mm" does, or the substring and parseInt calls below fail.
        String date = format(dateOri, pattern);

        String eyear = format(new Date(), "yyyy");
        String year = date.substring(0, 4);
        int month = Integer.parseInt(date.substring(5, 7));
        int day = Integer.parseInt(date.substring(8, 10));

        String hour = date.substring(11, 13);
        String min = date.substring(14, 16);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Midnight at the start of today in the default zone.
        long toDay = calendar.getTimeInMillis(); //当前0点
        long time = dateOri.getTime();
        long now = System.currentTimeMillis();

        // Later times, including future ones, show only the time. A time exactly at midnight falls
        // through to the date branches.
        if (time > toDay) {
            return hour + ":" + min;
        } else if (time < toDay && time > toDay - 24 * 3600 * 1000) { //昨天
            return "昨天" + " " + hour + ":" + min;
        } else {


            // In the current year, month 3, day 5 at 09:30 gives "03/05 09:30". Other years get a
            // "yyyy/" prefix.
            if (year.equals(eyear)) {
                return addZero(month) + "/"
                        + addZero(day) + " " + hour
                        + ":" + min;
            } else {
                return year + "/" + addZero(month)
                        + "/" + addZero(day) + " " + hour
                        + ":" + min;
            }


        }

    }


    /**
     * Formats in the default zone.
     */
    public static String format(Date data, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(data);
    }


}
