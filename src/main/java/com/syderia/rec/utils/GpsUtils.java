/*
 * Converts Baidu coordinates to the GCJ-02 system and opens a driving route in Baidu, Amap or
 * Tencent maps through each app's custom URI scheme. The Baidu launcher passes lat/lng unchanged.
 * The Amap and Tencent launchers first run them through bd09ToGcj02, which rounds its result to
 * six decimals with roundCoordinate. If starting the activity throws for any reason, such as no
 * app handling the scheme, each launcher shows a short toast asking the user to install that map
 * app.
 */
package com.syderia.rec.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.easy.component.component.toast.EasyToast;

import java.math.BigDecimal;

/**
 * 地图 工具类
 * 百度地图坐标系转为GD地图（高德）坐标系，并启动各地图导航
 */
public class GpsUtils {

    /**
     * 把百度地图坐标系转为GD地图坐标系
     *
     * @param bd 百度坐标
     * @return GD坐标，保留6位小数
     */
    public static LatLng bd09ToGcj02(LatLng bd) {

        // Shifts the point by fixed offsets and works in polar form. z is the radius and theta the
        // angle, each corrected by a small sine or cosine term, and both are turned back into
        // longitude and latitude.
        double x = bd.longitude - 0.0065;
        double y = bd.latitude - 0.006;

        double x_pi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);

        // LatLng takes latitude first, so the arguments run (lat, lng) even though longitude is
        // computed first.
        return new LatLng(roundCoordinate(6, gg_lat), roundCoordinate(6, gg_lng));
    }

    /**
     * Rounds half-up through a BigDecimal built from the double's exact binary value, then returns
     * a double. For example, (6, 116.4039749) gives 116.403975.
     */
    public static double roundCoordinate(int precision, double num) {
        BigDecimal bdNum = new BigDecimal(num);
        return bdNum.setScale(precision, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 启动百度导航
     *
     * @param address
     */
    public static void openBaiduNavigation(Context context, double lat, double lng, String address) {
        try {
            // The destination goes out in Baidu coordinates without conversion. The address is
            // URI-encoded so that spaces or '&' in it cannot split the query.
            Uri uri = Uri.parse("baidumap://map/direction?" + "destination=latlng:" + lat + "," + lng + "|"
                    + "name:" + Uri.encode(address) + "&mode=driving");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            EasyToast.showShort(context, "请安装百度地图");
        }
    }

    /**
     * 启动高德导航
     *
     * @param address
     */
    public static void openAmapNavigation(Context context, double lat, double lng, String address) {
        try {
            // The input is treated as Baidu coordinates, so it is converted before being placed in
            // the Amap query.
            LatLng gdLatLng=bd09ToGcj02(new LatLng(lat,lng));
            double latitude = gdLatLng.latitude;
            double longitude = gdLatLng.longitude;
            Uri geo_url = Uri.parse("amapuri://route/plan/?dlat="
                    + latitude + "&dlon=" + longitude
                    + "&dname=" + Uri.encode(address) + "&dev=0&t=0");
            Intent i = new Intent(Intent.ACTION_VIEW, geo_url);
            i.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(i);
        } catch (Exception e) {
            EasyToast.showShort(context, "请安装高德地图");
        }
    }

    /**
     * 启动腾讯导航
     *
     * @param address
     */
    public static void openQqMapNavigation(Context context, double lat, double lng, String address) {
        try {
            // Converts the point the same way as the Amap launcher, and the converted latitude and
            // longitude fill tocoord in that order.
            LatLng gdLatLng=bd09ToGcj02(new LatLng(lat,lng));
            double latitude = gdLatLng.latitude;
            double longitude = gdLatLng.longitude;
            Uri geo_url = Uri.parse("qqmap://map/routeplan?" +
                    "type=drive&to=" + Uri.encode(address) + "&tocoord=" +
                    latitude + "," +
                    longitude + "&referer=test");
            Intent intent = new Intent();
            intent.setData(geo_url);
            context.startActivity(intent);
        } catch (Exception e) {
            EasyToast.showShort(context, "请安装腾讯地图");
        }
    }

}
