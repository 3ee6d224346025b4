/*
 * Static facade over the native camera module used during navigation. It sets filters and voice,
 * reads the cameras ahead, and adds, replaces, removes and saves user cameras. Native events reach
 * one internal handler, registered when the first listener is added, which forwards each event
 * type and payload to every listener in a copy-on-write list. Add and replace calls return
 * ErrorCode values; removals and saving return booleans.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 摄像头管理类，只有在导航会话中才可以使用。
 */
public class CameraSystem {
    private final static String TAG = "[CameraSystem]";
    /**
     * 需要使用摄像头的时候，一定要添加事件响应
     * */
    private static CopyOnWriteArrayList<CameraEventHandler> eventHandlers;
    /**
     *摄像头事件接口类
     */
    public interface CameraEventHandler {
        /**
         * The interface does not fix the type of o; a handler has to cast it according to
         * eventType.
         */
        void onCameraEvent(int eventType, Object o);
    }

    /**
     * 错误码
     */
    public class ErrorCode {
        /**
         * These are the values returned by addUserCamera and replaceUserCamera, where 0 means
         * success.
         */
        public static final int noError = 0;                    /*!< 正确*/
        public static final int userCameraNoUserFile = 1;        /*!< 无用户摄像头*/
        public static final int userCameraInvalidIndex = 2;      /*!< 无效的索引*/
        public static final int userCameraFull = 3;              /*!< 用户摄像头已满*/
        public static final int userCameraGrabFailed = 4;        /*!< 用户摄像头分配失败*/
        public static final int userCameraRepeat = 5;            /*!< 重复添加摄像头*/
        public static final int userCameraInvalidId = 6;         /*!< 无效id*/
        public static final int userCameraInvalidPos = 7;        /*!< 无效坐标位*/
        public static final int userCameraInvalidType = 8;       /*!< 无效类型*/
    }

    /**
     * 摄像头事件
     */
    public class CameraEvent {
        /**
         * These constants are the eventType values delivered to CameraEventHandler.onCameraEvent.
         */
        public static final int none = 0;
        public static final int overspeed = 1;
        public static final int broadcastText = 2;
        public static final int speedCameraZoneEntered = 5;
        public static final int speedCameraZoneLeft = 6;
        public static final int speedCameraZoneDataUpdated = 7;
        public static final int speedCameraZoneCanceled = 8;
        public static final int overSpeedReminderStart = 9;
        public static final int overSpeedReminderEnd = 10;
    }

    /**
     * 摄像头过滤模式
     */
    public class FilterMode {
        /**
         * 过滤所有类型
         */
        public static final int all = 3;
        /**
         * 过滤高速摄像头与公交摄像头以外的所有类型
         */
        public static final int standard = 2;
        /**
         * 仅过滤超速与测速摄像头
         */
        public static final int simple = 0;
    }
    /**
     * 最大个数
     */
    public static final int MAX_USER_CAMERA_NUMBER = 99;
    /**
     * 过滤类型
     */
    private static native void nativeSetFilterMode(int filterMode);

    /**
     * 过滤指定类型的摄像头
     */
    private static native void nativeSetFilter(int[] types, boolean isFilter);

    /**
     * 获取正在导航的摄像头数据
     */
    private static native CameraData[] nativeGetCameras();
    /**
     * 设置设置语音播报，默认开启
     */
    private static native void nativeEnableVoice(boolean enable);

    /**
     * 设置事件回调代理
     */
    private static native void nativeSetHandler(CameraEventHandler handler);

    /**
     * 设置摄像头过滤距离。默认的话，滤异常值
     */
    private static native void nativeSetCameraFilterDistance(int distance);

    /**
     * 获取用户添加或则修改过的摄像头数目
     */
    private static native int nativeGetUserCameraNum();
    /**
     * 获取用户添加或修改的摄像头
     */
    private static native UserCameraData[] nativeGetUserCamera(int start, int number);

    /**
     * 添加用户摄像头
     */
    private static native int nativeAddUserCamera(int x, int y, int type, short speedLimit, String name, String userData);

    /**
     * 删除用户添加摄像头
     */
    private static native boolean nativeRemoveUserCamera(int index);
    /**
     * 通过id删除用户添加的摄像头
     */
    private static native boolean nativeRemoveUserCameraById(int id);

    /**
     * 替换用户添加的摄像头
     */
    private static native int nativeReplaceUserCamera(int cameraIndex, int x, int y, int type, short speedLimit, String name, String userData);

    /**
     * 保存用户自定义摄像头到文件
     */
    private static native boolean nativeSaveUserCamera2File();
    /**
     * 设置摄像头过滤模式，只有在cameraSystem处于inactivated状态下才能修改。
     */
    public static void setFilterMode(int filterMode) {
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[setFilterMode] -> mode = " + filterMode);
        }
        // The mode is forwarded without any check in Java of the camera system's current state.
        nativeSetFilterMode(filterMode);
    }

    /**
     * 过滤指定类型的摄像头
     * @param types 根据摄像头类型来过滤掉需要问题的摄像头
     * @param isFilter 过滤还是去掉过滤，true：去掉过滤，自添加添加到rn_cameraTypes中//false：添加到过滤中 自动从cameraTypes中移除
     */
    public static void setFilter(int[] types,boolean isFilter){
        // A null array is dropped with no native call and no log; an empty array is still
        // forwarded.
        if(types != null){
            nativeSetFilter(types,isFilter);
        }
    }

    /**
     * 设置事件回调代理
     */
    public static  void addEventHandler(CameraEventHandler handler) {
        // The first call both creates the list and registers the dispatcher, so native
        // registration happens once however many handlers are added. Removing every handler leaves
        // the list empty but still registered.
        if (eventHandlers == null) {
            eventHandlers = new CopyOnWriteArrayList<>();
            nativeSetHandler(innerEventHandler);
        }

        // Duplicates are not rejected: a handler added twice gets each event twice until it is
        // removed twice, because each remove call drops one occurrence.
        eventHandlers.add(handler);
    }

    public static void removeEventHandler(CameraEventHandler handler){
        if (eventHandlers != null) {
            eventHandlers.remove(handler);
        }
    }
    /**
     * 获取正在导航的摄像头数据
     * @return 返回的是所有没有被计算过的摄像头
     */
    public static CameraData[] getCameras() {
        // Nothing is cached here; every call queries native code again.
        CameraData[] cameras = nativeGetCameras();

        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getCameras] -> result size = " + cameras.length);
        }
        return cameras;
    }
    /**
     * 设置摄像头过滤距离。默认的话，滤异常值
     */
    public static void setCameraFilterDistance(int distance) {
        nativeSetCameraFilterDistance(distance);
    }
    /**
     * 获取用户添加或则修改过的摄像头数目
     */
    public static int getUserCameraNum(){
        int num = nativeGetUserCameraNum();
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getUserCameraNum] -> num = " + num);
        }
        return num;
    }
    /**
     * 根据索引下标，获取用户添加或修改的摄像头
     * @param index 索引
     */
    public static UserCameraData getUserCamera(int index) {
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getUserCamera] -> index = " + index);
        }
        // Asks for one camera starting at index; any result length other than exactly one,
        // including an empty array, yields null.
        UserCameraData[] userCameraDataList = nativeGetUserCamera(index, 1);
        if (userCameraDataList.length == 1) {
            return userCameraDataList[0];
        } else {
            return null;
        }
    }
    /**
     * 获取用户添加或修改的摄像头
     * @param start 摄像头索引的开始下标
     * @param number 从索引处开始，返回摄像头的数目
     */
    public static UserCameraData[] getUserCameras(int start, int number) {
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getUserCameras] -> start = " + start+", number = " + number);
        }
        // Unlike getUserCamera, the array is returned as is, with no check of its length against
        // number.
        return nativeGetUserCamera(start, number);
    }
    /**
     * 添加用户摄像头
     * @param userCameraData 摄像头数据
     * @return 错误码
     */
    public static int addUserCamera(UserCameraData userCameraData) {
        if (userCameraData != null) {
            // The fields of userCameraData are unpacked into separate arguments, so its position
            // must be non-null.
            int errorCode = nativeAddUserCamera(userCameraData.position.x
                    , userCameraData.position.y, userCameraData.type
                    , userCameraData.speedLimit, userCameraData.name, userCameraData.userData);
            if(MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[addUserCamera] -> errorCode = " + errorCode);
            }
            return errorCode;
        } else {
            if(MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[addUserCamera] UserCameraData is null!");
            }
            // A null argument returns userCameraInvalidIndex (2) without calling native code.
            return ErrorCode.userCameraInvalidIndex;
        }
    }
    /**
     * 删除用户添加摄像头
     * @param index 摄像头的索引
     * @return 是否删除成功
     */
    public static boolean removeUserCamera(int index) {
        // Removes by position in the user list; removeUserCameraById instead selects the camera by
        // its id.
        boolean res = nativeRemoveUserCamera(index);
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[removeUserCamera] -> res = " + res);
        }
        return res;
    }
    /**
     * 通过id删除用户添加的摄像头
     */
    public static boolean removeUserCameraById(int id){
        boolean res = nativeRemoveUserCameraById(id);
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[removeUserCameraById] -> res = " + res);
        }
        return res;
    }
    /**
     * 替换用户的摄像头
     * @param cameraIndex 替换对象
     * @param userCameraData 替换数据
     * @return 错误码
     */
    public static int replaceUserCamera(int cameraIndex, UserCameraData userCameraData) {
        if (userCameraData != null) {
            // cameraIndex picks which stored user camera to overwrite; the new values are unpacked
            // from userCameraData the same way as in addUserCamera.
            int errorCode = nativeReplaceUserCamera(cameraIndex, userCameraData.position.x
                    , userCameraData.position.y, userCameraData.type
                    , userCameraData.speedLimit, userCameraData.name, userCameraData.userData);
            if(MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[replaceUserCamera] -> errorCode = " + errorCode);
            }
            return errorCode;
        } else {
            if(MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[replaceUserCamera] UserCameraData is null!");
            }
            // As in addUserCamera, null data returns userCameraInvalidIndex without a native call.
            return ErrorCode.userCameraInvalidIndex;
        }
    }
    /**
     * 保存用户自定义摄像头到文件
     */
    public static boolean saveUserCamera2File() {
        return nativeSaveUserCamera2File();
    }

    /**
     * 设置语音播报，默认开启
     */
    public static void enableVoice(boolean enable) {
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[enableVoice] -> enable = " + enable);
        }
        nativeEnableVoice(enable);
    }

    /**
     * 内部事件接口回调
     */
    private static CameraEventHandler innerEventHandler = new CameraEventHandler() {
        @Override
        public void onCameraEvent(int eventType, Object o) {
            // No null check: this dispatcher is only registered from addEventHandler after the
            // list exists. The list is copy-on-write, so changing it during dispatch does not throw.
            for (CameraEventHandler eventHandler : eventHandlers) {
                // Handlers run synchronously on the calling thread, one after another in insertion
                // order; an exception thrown by one stops delivery to the handlers after it.
                eventHandler.onCameraEvent(eventType, o);
            }
        }
    };
}
