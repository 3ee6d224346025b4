/*
 * Manages avoidance areas and avoided route segments through a singleton that forwards each
 * request to static native methods. Every public method first calls isReady(), which fails while
 * NaviSession is not initialized and otherwise runs the one-time native init. On failure a method
 * logs in debug builds and returns false, 0 or null without calling native code. Areas are
 * addressed by index, singly or as a range, and can be saved to a file.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

public class AvoidanceManager {
    private static final String TAG = "AvoidanceManager";

    /**
     * Set to true once nativeInit has run, either in the constructor or in isReady, so the init
     * runs at most once per instance.
     */
    private boolean nativeInited;

    /**
     * Synchronized so that two threads arriving together cannot both see nativeInited as false and
     * run nativeInit twice. The session check comes first, so init is attempted only after
     * NaviSession reports it is initialized.
     */
    private synchronized boolean isReady(){
        if(!NaviSession.getInstance().isInited()){
            return false;
        }
        if(!nativeInited){
            nativeInit();
            nativeInited=true;
        }
        return true;
    }

    /**
     * Logs only in debug builds; the callers return their failure value whether or not anything is
     * logged.
     */
    private static void printLog(String methodName){
        if(MineNaviConfig.DEBUG){
            Logger.e(TAG,"["+methodName+"] -> NaviSession Uninitialized");
        }
    }

    private static class SingleHolder{
        public static final AvoidanceManager instance=new AvoidanceManager();
    }

    public static AvoidanceManager getInstance(){
        return SingleHolder.instance;
    }

    /**
     * Native init runs here if NaviSession is already initialized; otherwise it runs on the
     * first call made after the session has been initialized.
     */
    private AvoidanceManager(){
        if(NaviSession.getInstance().isInited()){
            if(MineNaviConfig.DEBUG){
                Logger.i(4,TAG,"[init AvoidanceManager]");
            }

            nativeInit();
            nativeInited=true;
        }else {
            // Unlike the debug-only logs elsewhere, this error log is always written; isReady
            // retries the init on a later call.
            Logger.e(TAG,"NaviSession Uninitialized");
        }
    }

    /**
     * 将回避区域信息保存到本地文件
     * @return boolean, true：Ok,false:failed
     */
    public boolean saveAvoidanceInfo2File (){
        if(isReady()){
            boolean ret= nativeSaveAvoidanceInfo2File();

            if(MineNaviConfig.DEBUG){
                Logger.i(4,TAG,"[saveAvoidanceInfo2File] -> "+ ret);
            }

            return ret;
        } else {
            printLog("saveAvoidanceInfo2File");
            return false;
        }
    }

    /**
     * 增加一个回避区域，不能空于导航会话
     * @param area
     * @return boolean true:加入成功,false:加入失败
     */
    public boolean addArea(AvoidanceArea area){
        if(isReady()){
            // The Rect corners are read field by field, so area.area must be non-null as well as
            // area itself, or a NullPointerException is thrown.
            boolean ret=nativeAddArea(area.area.left,
                    area.area.top,
                    area.area.right,
                    area.area.bottom,area.name);

            if(MineNaviConfig.DEBUG){
                Logger.i(4,TAG,"[addArea] -> " +ret);
            }

            return ret;
        } else {
            printLog("addArea");
            return false;
        }
    }

    /**
     * 通过下标移除回避区域，不能空于导航会话
     * @param index
     */
    public void removeAreaByIndex(int index) {
        if(isReady()){
            if(MineNaviConfig.DEBUG){
                Logger.i(4,TAG,"[removeAreaByIndex] -> index = "+index);
            }

            // The index is passed through without any range check in Java.
            nativeRemoveAreaByIndex(index);
        } else {
            printLog("removeAreaByIndex");
        }
    }

    /**
     * 移除所有回避区域，不能空于导航会话
     */
    public void removeAllAreas(){
        if(isReady()){
            if(MineNaviConfig.DEBUG){
                Logger.i(4,TAG,"[removeAllAreas]");
            }

            nativeRemoveAllAreas();
        } else {
            printLog("removeAllAreas");
        }
    }

    /**
     * 开启或关闭所有回避区域，不能空于导航会话
     * @param enable true:开启所有回避区域(默认值),false:关闭所有回避区域
     */
    public void enableAllAreas(boolean enable){
        if(isReady()){
            if(MineNaviConfig.DEBUG){
                Logger.i(4,TAG,"[enableAllAreas] -> enable = "+enable);
            }

            // Switches every area together; this class offers no per-area switch.
            nativeEnableAllAreas(enable);
        } else {
            printLog("enableAllAreas");
        }
    }

    /**
     * 获取所有回避区域的数目，不能空于导航会话
     * @return 回避区域的总数
     */
    public int getAreaNumber(){
        if(isReady()){
            int ret=nativeGetAreaNumber();

            if(MineNaviConfig.DEBUG){
                Logger.i(4,TAG,"[getAreaNumber] -> number = "+ret);
            }

            return ret;
        } else {
            printLog("getAreaNumber");
            // A return of 0 also means the session is not ready, so callers cannot tell that case
            // apart from a session with no areas.
            return 0;
        }
    }

    /**
     * 通过索引获取回避区域信息, 不能空于导航会话
     * @param index 每个回避区域的索引
     * @return AvoidanceArea
     */
    public AvoidanceArea getArea(int index){
        if(isReady()){
            // Requests a range of length one; an empty result yields null instead of an array
            // access.
            AvoidanceArea[] areas=nativeGetArea(index,1);
            if(MineNaviConfig.DEBUG){
                Logger.i(4,TAG,"[getArea] -> index = "+index);
            }

            if(areas.length==0){
                return null;
            }

            return areas[0];
        } else {
            printLog("getArea");
            return null;
        }
    }

    /**
     * 通过索引范围获取回避区域信息, 不能空于导航会话
     * @param start 每个回避区域的开始索引
     * @param end 每个回避区域的结束索引
     * @return AvoidanceArea
     */
    public AvoidanceArea[] getArea(int start,int end){
        if(isReady()){
            // The end index is inclusive: start 2 and end 4 request 4 - 2 + 1 = 3 areas. An end
            // below start gives a count of zero or less, which is passed on unchecked.
            AvoidanceArea[] areas = nativeGetArea(start,end-start+1);

            if(MineNaviConfig.DEBUG){
                Logger.i(4,TAG,"[getArea] -> start = "+start+", end = "+end);
            }

            return areas;
        } else {
            printLog("getArea");
            // Returns null rather than an empty array when the session is not ready, so callers
            // must check for null before reading the length.
            return null;
        }
    }

    /**
     * 通过开始下标和个数获取回避区域信息, 不能空于导航会话
     * @param start 每个回避区域的开始下标
     * @param number 回避区域的个数
     * @return AvoidanceArea
     */
    public AvoidanceArea[] getAreas(int start,int number){
        if(isReady()){
            // Runs the same native query as the range form of getArea, but takes the count
            // directly instead of an inclusive end index.
            AvoidanceArea[] areas=nativeGetArea(start,number);

            if(MineNaviConfig.DEBUG){
                Logger.i(4,TAG,"[getAreas] -> start = "
                        +start+", number = "+number);
            }

            return areas;
        } else {
            printLog("getAreas");
            return null;
        }
    }

    /**
     * 通过下标替换回避区域，不能空于导航会话
     * @param index
     * @param newArea
     * @return true：替换成功，false：替换失败
     */
    public boolean replaceAreaByIndex(
            int index,
            AvoidanceArea newArea
    ){
        if(isReady()){
            if(MineNaviConfig.DEBUG){
                Logger.i(4,TAG,"[replaceAreaById]"
                        +" -> index = "+index);
            }

            // newArea and its Rect are both dereferenced here, so both must be non-null once the
            // session is ready.
            return nativeReplaceAreaByIndex(
                    index,
                    newArea.area.left,
                    newArea.area.top,
                    newArea.area.right,
                    newArea.area.bottom,
                    newArea.name
            );
        } else {
            printLog("replaceAreaByIndex");
            return false;
        }
    }

    /**
     * 清除导航回避段的状态，可以重新回避，不能空于导航会话
     * */
    public void clearAvoidedSegments(){
        if(isReady()){
            if(MineNaviConfig.DEBUG){
                Logger.i(4,TAG,"[clearAvoidedSegments]");
            }
            nativeClearAvoidedSegments();
        } else {
            printLog("clearAvoidedSegments");
        }

    }

    /**
     * 根据屏幕点构建回避区域并回避，不能空于导航会话
     * @param pos
     * @param tolerance
     * @return 回避成功为true，否则为false
     * */
    public boolean avoidSegmentByPos(
            Point pos,
            int tolerance
    ){
        if(isReady()){
            if(MineNaviConfig.DEBUG){
                Logger.i(4,TAG,"[avoidSegmentByPos]"
                        + " pos = "+pos+", angle = "+tolerance);
            }

            // pos must be non-null; its x and y are passed along with tolerance unchanged.
            return nativeAvoidSegmentByPos(pos.x,pos.y,tolerance);
        } else {
            printLog("avoidSegmentByPos");
            return false;
        }
    }

    /**
     * This class keeps no Java copy of the areas; every query reads them back through these calls.
     */
    private static native boolean nativeSaveAvoidanceInfo2File();
    private static native void nativeInit();
    private static native boolean nativeAddArea(
            int x0,
            int y0,
            int x1,
            int y1,
            String name
    );
    private static native void nativeRemoveAreaByIndex(int index);
    private static native void nativeRemoveAllAreas();
    private static native void nativeEnableAllAreas(boolean enable);
    private static native int nativeGetAreaNumber();
    private static native AvoidanceArea[] nativeGetArea(int start,int number);
    private static native boolean nativeReplaceAreaByIndex
            (int index,int x0,int y0,int x1,int y1,String name);
    private static native void nativeClearAvoidedSegments();
    private static native boolean nativeAvoidSegmentByPos(int x, int y, int tolerance);
}
