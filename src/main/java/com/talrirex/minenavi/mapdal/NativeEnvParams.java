/*
 * Mutable holder of SDK start-up settings, all exposed as public fields. Every constructor first
 * calls setDefault and then overwrites only the fields it takes as arguments, so any field not
 * passed keeps its default. pluginOffset and coordType are set by no constructor and change only
 * by direct assignment. toString prints every field, the key included.
 */
package com.talrirex.minenavi.mapdal;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * SDK初始化参数类，用于配置 SDK初始化的参数
 */
public final class NativeEnvParams {
    /**SDK程序根目录的路径 */
    public String appPath;

    /**需要加载的数据名称 */
    public String appName;

    /**当前所使用设备的dpi */
    public int dpi;

    /** 默认值为 2 */
    public int packetLoc;

    /** 业务密钥 */
    public String key;

    /** 鉴权回调接口 */
    public NativeEnv.AuthCallback callback;

    /** 鉴权的附加数据 */
    public String wgetAdditionalData;

    /**
     * Defaults to false; only the 14-argument constructor sets it.
     */
    public boolean sdkAuthOfflineOnly;

    /**设置{@link android.media.AudioTrack}的状态值，常用值 {@link android.media.AudioManager#STREAM_MUSIC} */
    public int audioStreamType;

    /** 陀螺仪信息 */
    public GyroscopeManager.GyroscopeInformation gyroscopeInformation;

    /** 是否使用重力感应传感器 */
    public boolean useAccelerometer;

    /** 是否使用车机传感器 */
    public boolean useCarSensor;

    /**
     * Defaults to null and is set only by the 14-argument constructor.
     */
    public String fontFilePath;

    /**
     * Defaults to true; only the 14-argument constructor can set it to false.
     */
    public boolean customImagePostfixWithDpi;

    /**
     * Defaults to 0; no constructor takes it.
     */
    public long pluginOffset;

    /**
     * Defaults to CoordType.GCJ02; no constructor takes it.
     */
    public CoordType coordType;

    /**
     * The single source of defaults: STREAM_MUSIC, packetLoc 2, customImagePostfixWithDpi true and
     * GCJ02, with every other field null, 0 or false.
     */
    private void setDefault() {
        appName = null;
        appPath = null;
        audioStreamType = AudioManager.STREAM_MUSIC;
        packetLoc = 2;
        callback = null;
        dpi = 0;
        gyroscopeInformation = null;
        key = null;
        sdkAuthOfflineOnly = false;
        wgetAdditionalData = null;
        gyroscopeInformation = null;
        useAccelerometer = false;
        useCarSensor = false;
        customImagePostfixWithDpi = true;
        fontFilePath = null;
        pluginOffset = 0;
        coordType = CoordType.GCJ02;
    }

    public NativeEnvParams(Context context, String resPath) {
        setDefault();

        appPath = resPath;
        appName = "qyfw";

        // The context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException; dpi becomes the default display's densityDpi, for example 480 on an
        // xxhdpi screen.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics metric = new DisplayMetrics();
        display.getMetrics(metric);
        this.dpi = metric.densityDpi;
    }

    /**
     * The parse argument is stored in packetLoc, replacing the default of 2.
     */
    public NativeEnvParams(String appPath, String appName, int density, int parse, String key, NativeEnv.AuthCallback callback) {
        setDefault();

        this.appPath = appPath;
        this.appName = appName;
        this.dpi = density;
        this.packetLoc = parse;
        this.key = key;
        this.callback = callback;
    }

    /**
     * Like the six-argument form but without parse, so packetLoc stays at 2.
     */
    public NativeEnvParams(String appPath, String appName, int density, String key, NativeEnv.AuthCallback callback) {
        setDefault();

        this.appPath = appPath;
        this.appName = appName;
        this.dpi = density;
        this.key = key;
        this.callback = callback;
    }

    public NativeEnvParams(String appPath, String appName, int density, String key, NativeEnv.AuthCallback callback, String wgetAdditionalData) {
        setDefault();

        this.appPath = appPath;
        this.appName = appName;
        this.dpi = density;
        this.key = key;
        this.callback = callback;
        this.wgetAdditionalData = wgetAdditionalData;
    }

    /**
     * Calls setDefault() like the other constructors, so pluginOffset and coordType keep their
     * defaults.
     */
    public NativeEnvParams(String appPath, String dataName, int density,
                                       int parse, String key, NativeEnv.AuthCallback callback,String wgetData,
                                       boolean sdkAuthOfflineOnly, int ast, GyroscopeManager.GyroscopeInformation gi,
                                       boolean useAcc, boolean useCarSensor, String fontFilePath, boolean custom) {
        // Argument mapping: parse goes to packetLoc, ast to audioStreamType, gi to
        // gyroscopeInformation, useAcc to useAccelerometer and custom to
        // customImagePostfixWithDpi.
        setDefault();

        this.appPath = appPath;
        this.appName = dataName;
        this.dpi = density;
        this.packetLoc = parse;
        this.key = key;
        this.callback = callback;
        this.wgetAdditionalData = wgetData;
        this.sdkAuthOfflineOnly = sdkAuthOfflineOnly;
        this.audioStreamType = ast;
        this.gyroscopeInformation = gi;
        this.useAccelerometer = useAcc;
        this.useCarSensor = useCarSensor;
        this.fontFilePath = fontFilePath;
        this.customImagePostfixWithDpi = custom;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order; callback and gyroscopeInformation are printed
        // through their own toString, and null fields print as "null".
        return "NativeEnvParams{" +
                "appPath='" + appPath + '\'' +
                ", appName='" + appName + '\'' +
                ", dpi=" + dpi +
                ", packetLoc=" + packetLoc +
                ", key='" + key + '\'' +
                ", callback=" + callback +
                ", wgetAdditionalData='" + wgetAdditionalData + '\'' +
                ", sdkAuthOfflineOnly=" + sdkAuthOfflineOnly +
                ", audioStreamType=" + audioStreamType +
                ", gyroscopeInformation=" + gyroscopeInformation +
                ", useAccelerometer=" + useAccelerometer +
                ", useCarSensor=" + useCarSensor +
                ", fontFilePath='" + fontFilePath + '\'' +
                ", customImagePostfixWithDpi=" + customImagePostfixWithDpi +
                ", pluginOffset=" + pluginOffset +
                ", coordType=" + coordType +
                '}';
    }
}
