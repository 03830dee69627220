/*
 * Holds app-wide static settings: cache key strings, date format patterns, AQI level lookup tables
 * and two timing values. The three AQI maps are filled by the static initializer, so they are
 * complete before any outside code reads them. Most String fields and both timing values are
 * public and not final, so any caller can reassign them at runtime.
 */
package cc.alvavia.csairpub.common;

import java.util.HashMap;
import java.util.Map;

public class MCommonConstants {
    public static String BUNDLEID = "cc.alvavia.csairpub";
    public static String Ticket = "YOUR_TICKET";

    public static String CityCode = "320581";

    /**
     * Each cache flag names one cached data list. The stored text need not match the field name:
     * CacheFlag_WarningPublishList holds "WarningPublishDataList".
     */
    public static String CacheFlag_MonitorSiteHourDataList = "MonitorSiteHourDataList";
    public static String CacheFlag_WeatherRealDataList = "WeatherRealDataList";
    public static String CacheFlag_WeatherForeCastDataList = "WeatherForeCastDataList";
    public static String CacheFlag_WarningPublishList = "WarningPublishDataList";
    public static String CacheFlag_WeatherForeCastSixDataList = "WeatherForeCastSixDataList";
    public static String CacheFlag_MonitorSiteDataList = "MonitorSiteDataList";

    public static String CommonShareIsUpdateFlag = "IsUpdateFlag";
    /**
     * As date pattern letters, MM/dd renders a date such as 03/07, and E gives a short weekday
     * name whose text depends on the locale.
     */
    public static final String DayTimeFormat = "MM/dd";
    public static final String WeekTiemFormat = "E";
    public static final String FlingGalleyTiemFormat = "MM\u6708dd\u65e5";

    //AQI:air quality index
    public static final Map<String, String> AQILevelMeasureName = new HashMap<>(); //recommended measures per AQI level
    /**
     * All three maps use the same two-digit keys "01" through "06". One level code therefore looks
     * up its value range, health effect and recommended measure alike.
     */
    public static final Map<String, String> AQILevelDangeName = new HashMap<>();
    public static final Map<String, String> AQILevelName = new HashMap<>();

    static {
        AQILevelMeasureName.put("01", "\u5404\u7c7b\u4eba\u7fa4\u53ef\u6b63\u5e38\u6d3b\u52a8");
        AQILevelMeasureName.put("02", "\u6781\u5c11\u6570\u5f02\u5e38\u654f\u611f\u4eba\u7fa4\u5e94\u51cf\u5c11\u6237\u5916\u6d3b\u52a8");
        AQILevelMeasureName.put("03", "\u513f\u7ae5\u3001\u8001\u5e74\u4eba\u53ca\u5fc3\u810f\u75c5\u3001\u547c\u5438\u7cfb\u7edf\u75be\u75c5\u60a3\u8005\u5e94\u51cf\u5c11\u4f53\u529b\u6d3b\u52a8");
        AQILevelMeasureName.put("04", "\u513f\u7ae5\u3001\u8001\u5e74\u4eba\u53ca\u5fc3\u810f\u75c5\u3001\u547c\u5438\u7cfb\u7edf\u75be\u75c5\u60a3\u8005\u907f\u514d\u6237\u5916\u6d3b\u52a8\uff0c\u4e00\u822c\u4eba\u7fa4\u9002\u91cf\u51cf\u5c11\u6237\u5916\u8fd0\u52a8");
        AQILevelMeasureName.put("05", "\u513f\u7ae5\u3001\u8001\u5e74\u4eba\u53ca\u5fc3\u810f\u75c5\u3001\u547c\u5438\u7cfb\u7edf\u75be\u75c5\u60a3\u8005\u907f\u514d\u6237\u5916\u6d3b\u52a8\uff0c\u4e00\u822c\u4eba\u7fa4\u51cf\u5c11\u6237\u5916\u8fd0\u52a8");
        AQILevelMeasureName.put("06", "\u8001\u5e74\u4eba\u548c\u75c5\u4eba\u5e94\u5f53\u7559\u5728\u5ba4\u5185\uff0c\u907f\u514d\u4f53\u529b\u6d88\u8017\uff0c\u4e00\u822c\u4eba\u7fa4\u5e94\u907f\u514d\u6237\u5916\u6d3b\u52a8");


        AQILevelDangeName.put("01", "\u7a7a\u6c14\u8d28\u91cf\u4ee4\u4eba\u6ee1\u610f,\u57fa\u672c\u65e0\u7a7a\u6c14\u6c61\u67d3");
        AQILevelDangeName.put("02", "\u7a7a\u6c14\u8d28\u91cf\u53ef\u63a5\u53d7");
        AQILevelDangeName.put("03", "\u6613\u611f\u4eba\u7fa4\u75c7\u72b6\u6709\u8f7b\u5ea6\u52a0\u5267,\u5065\u5eb7\u4eba\u7fa4\u51fa\u73b0\u523a\u6fc0\u75c7\u72b6");
        AQILevelDangeName.put("04", "\u8fdb\u4e00\u6b65\u52a0\u5267\u6613\u611f\u4eba\u7fa4\u75c7\u72b6,\u53ef\u80fd\u5bf9\u5065\u5eb7\u4eba\u7fa4\u5fc3\u810f\u3001\u547c\u5438\u7cfb\u7edf\u6709\u5f71\u54cd");
        AQILevelDangeName.put("05", "\u5fc3\u810f\u75c5\u548c\u80ba\u75c5\u60a3\u8005\u75c7\u72b6\u663e\u8457\u52a0\u5267,\u8fd0\u52a8\u8010\u53d7\u529b\u964d\u4f4e,\u5065\u5eb7\u4eba\u7fa4\u666e\u904d\u51fa\u73b0\u75c7\u72b6");
        AQILevelDangeName.put("06", "\u5065\u5eb7\u4eba\u7fa4\u8fd0\u52a8\u8010\u53d7\u529b\u964d\u4f4e,\u6709\u660e\u663e\u7684\u5f3a\u70c8\u75c7\u72b6,\u63d0\u524d\u51fa\u73b0\u67d0\u4e9b\u75be\u75c5");

        // These ranges are display labels only. Neighbouring levels share an endpoint, such as 50
        // in "0~50" and "50~100", and level 06 has no upper bound.
        AQILevelName.put("01", "0~50");
        AQILevelName.put("02", "50~100");
        AQILevelName.put("03", "100~150");
        AQILevelName.put("04", "150~200");
        AQILevelName.put("05", "200~300");
        AQILevelName.put("06", "\u5927\u4e8e300");
    }

    /**
     * 15 * 60 * 1000 is 900000 milliseconds. It is computed in int arithmetic and then widened to
     * long, and it fits in an int without overflow.
     */
    public static long DelayTime = 15 * 60 * 1000;//15 minutes
    public static long PeriodTime = 15 * 60 * 1000;//15 minutes


}
