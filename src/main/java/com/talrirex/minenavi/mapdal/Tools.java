/*
 * Static helpers for checking network state, converting between coordinate types, validating
 * strings and building device identifiers. Point values hold degrees scaled by 100000 as ints,
 * with x as longitude and y as latitude. Device IDs come from Android settings and Build fields,
 * and the card serial comes from sysfs files whose directory is found by scanning and cached in
 * sdcardDevicePath.
 */
package com.talrirex.minenavi.mapdal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.talrirex.minenavi.SDKInitializer;
import com.talrirex.minenavi.poiquery.LatLonPoint;

import java.io.BufferedReader;
import java.io.FileReader;

public class Tools {
    private static final String TAG = "[Tools]";

    public static boolean isNetworkActive()
    {
        // Relies on the Context stored by SDKInitializer; the result is logged on every call.
        Context context = SDKInitializer.getContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        
        // A null active network counts as offline.
        boolean result = (netInfo != null && netInfo.isConnected());
        
        if (result == true) {
            Logger.d(TAG, "[isNetworkActive] 在线");
        } else {
            Logger.d(TAG, "[isNetworkActive] 离线");
        }
        
        return result;
    }

    public static LatLonPoint pointToLatLonPoint(Point point){
        final double d=100000;
        // Dividing by a double avoids integer division: x=11639742, y=3990923 give lng 116.39742
        // and lat 39.90923.
        double lng=point.x/d;
        double lat=point.y/d;
        LatLonPoint latLonPoint=new LatLonPoint(lat,lng);
        return latLonPoint;
    }
    public static Point latLonPointToPoint(LatLonPoint latLonPoint){
        try {
        final int d=100000;
        double x=latLonPoint.getLongitude()*d;
        double y=latLonPoint.getLatitude()*d;
        int lng;
        int lat;
            // The int cast truncates toward zero, dropping anything below 1e-5 degree: 116.397428
            // becomes 11639742, and -0.000019 becomes -1.
            lng=(int)x;
            lat=(int)y;
        Point point=new Point(lng,lat);
        return point;
        } catch (Exception e) {
            Log.e("latLonPointToPoint",latLonPoint.toString());
            e.printStackTrace();
            return null;
        }
    }

    public static LatLng ndsPointToLatLng(NdsPoint ndsPoint) {
        // toPointD puts longitude in x and latitude in y, so they are swapped into LatLng's
        // latitude-first order.
        PointD pointD = ndsPoint.toPointD();
        LatLng latLng = new LatLng(pointD.y, pointD.x);
        return latLng;
    }

    public static NdsPoint latLngToNdsPoint(LatLng latLng) {
        try {
            // The NdsPoint constructor takes longitude first.
            NdsPoint ndsPoint = new NdsPoint(latLng.longitude, latLng.latitude);
            return ndsPoint;
        } catch (Exception e) {
            Log.e("latLngToNdsPoint",latLng.toString());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same scaling as pointToLatLonPoint, with x giving longitude.
     */
    public static LatLng pointToLatLng(Point point){
        final double d=100000;
        double lng=point.x/d;
        double lat=point.y/d;
        LatLng latLng=new LatLng(lat,lng);
        return latLng;
    }
    public static Point latLngToPoint(LatLng latLng){
        try {
            final int d=100000;
            double x=latLng.longitude*d;
            double y=latLng.latitude*d;
            int lng;
            int lat;
            lng=(int)x;
            lat=(int)y;
            Point point=new Point(lng,lat);
            return point;
        } catch (Exception e) {
            Log.e("latLngToPoint",latLng.toString());
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Takes latitude first while the Point stores longitude in x; the same truncation toward zero
     * applies.
     */
    public static Point latLngToPoint(double lat,double lng){
        final int d=100000;
        int x;
        int y;
        x=(int)(lng*d);
        y=(int)(lat*d);
        try {
            Point point=new Point(x,y);
            return point;
        } catch (Exception e) {
            Log.e("latLngToPoint",lat+","+lng);
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isStringValid(String str) {
        // Rejects null, blank and the literal null after trimming, case-sensitively: " null "
        // gives false and "NULL" gives true.
        if ((str == null) || str.trim().equals("") || str.trim().equals("null")) {
            return false;
        }
        return true;
    }

    //region 设备序列号获取
    public static String sdcardDevicePath = "";

    /*
     * 获取设备唯一ID
     *  Android O以下组合AndroidID与设备序列号，Android O及以上使用Build信息生成的伪ID
     */
    @SuppressLint("MissingPermission")
    public static String getPhoneID(Context mContext){
        StringBuffer stringBuffer =  new StringBuffer();
        try {
            String deviceID = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            if(!TextUtils.isEmpty(deviceID)){
                stringBuffer.append(deviceID);
            }
            String serialID = Build.SERIAL;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    serialID = Build.getSerial();
                }else{
                    return serialID;
                }
            }
          
            // An empty serial or the value unknown is not appended.
            if((!TextUtils.isEmpty(serialID))&&(!serialID.equals("unknown"))){
                stringBuffer.append(serialID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String deviceID = null;
        // On API 26 and above the gathered buffer is ignored and the result comes only from
        // getPseudoUniqueID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            deviceID = getPseudoUniqueID();
        }else{
            String stringBufferStr = stringBuffer.toString();
            Log.d("devlog","stringBuffer"+stringBufferStr);
            deviceID = stringBuffer.toString();
        }
        return deviceID;
    }
 
    public static String getPseudoUniqueID() {

        // Appends one digit per Build field, its length modulo 10, to a fixed prefix; a
        // 7-character BOARD adds 7. With 12 fields the result is always 15 characters long.
        String m_szDevIDShort = "350" +

                Build.BOARD.length() % 10+ Build.BRAND.length() % 10 +

                Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 +

                Build.HOST.length() % 10 + Build.ID.length() % 10 +

                Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 +

                Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 +

                Build.TYPE.length() % 10 + Build.USER.length() % 10 ;
        return  m_szDevIDShort;
    }

    /*
     * 读取SD卡设备的序列号，读取失败时返回空字符串
     */
    public static String getSdcardSerial(){
        // The scanned directory ends with a slash, so this gives e.g.
        // /sys/block/mmcblk1/device/serial. When no card was found, the path is just the bare name
        // serial.
        String sdcardPath = getSdcardDevicePath();
        sdcardPath += "serial";
        String serial="";
        try {
            FileReader fReader = new FileReader(sdcardPath);
            BufferedReader buffReader= new BufferedReader(fReader);
            // Any failure, including a missing file or an empty one where readLine yields null,
            // leaves serial as the empty string.
            serial = buffReader.readLine().trim();
        } catch (Exception e) {
        }
        return  serial;
    }

    public static String getSdcardDevicePath(){
        // An empty path means no card was found, so the scan repeats on every call until one is.
        if(sdcardDevicePath.isEmpty()){
            initSdcardDevicePath();
        }
        return sdcardDevicePath;
    }

    //初始化sdcard设备的目录路径
    private static void initSdcardDevicePath(){
        // Checks mmcblk0 to mmcblk2 in order, and a later match overwrites an earlier one, so the
        // highest-numbered sd device wins. The type must equal sd ignoring case: SD matches, mmc
        // does not. A read error on a device just skips it.
        FileReader fReader;
        BufferedReader buffReader;
        String  sdcardDeviceName ="";

        //检测mmcblk0设备
        try {
            fReader = new FileReader("/sys/block/mmcblk0/device/type");
            buffReader= new BufferedReader(fReader);
            String typeString  = buffReader.readLine().toLowerCase();
            Boolean isSDCard  = typeString.contentEquals("sd");
            if(isSDCard){
                sdcardDeviceName = "/sys/block/mmcblk0/device/";
            }
        }catch (Exception e){
        }

        //检测mmcblk1设备
        try {
            fReader = new FileReader("/sys/block/mmcblk1/device/type");
            buffReader= new BufferedReader(fReader);
            String typeString  = buffReader.readLine().toLowerCase();
            Boolean isSDCard  = typeString.contentEquals("sd");
            if(isSDCard){
                sdcardDeviceName = "/sys/block/mmcblk1/device/";
            }
        }catch (Exception e){
        }

        //检测mmcblk2设备
        try {
            fReader = new FileReader("/sys/block/mmcblk2/device/type");
            buffReader= new BufferedReader(fReader);
            String typeString  = buffReader.readLine().toLowerCase();
            Boolean isSDCard  = typeString.contentEquals("sd");
            if(isSDCard){
                sdcardDeviceName = "/sys/block/mmcblk2/device/";
            }
        }catch (Exception e){
        }
        // Stored even when empty, which makes the next getSdcardDevicePath call scan again.
        sdcardDevicePath = sdcardDeviceName;
    }

    // endregion
}
