/*
 * Feeds the device's default accelerometer into native code. init gets the sensor service through
 * NativeEnv's context, picks the default accelerometer and registers one shared listener at game
 * rate. Each reading from that sensor goes straight to the native callback as accuracy, timestamp
 * and three axis values. cleanup unregisters the listener and clears the static state. All state
 * is static, so init must run before any reading arrives and cleanup undoes it.
 */
package com.talrirex.minenavi.mapdal;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 加速计相关接口。内部类。
 */
class AccelerometerManager {
    
    private static final String TAG = "[AccelerometerManager]";
    
    private static SensorManager mSensorManager = null;
    private static Sensor mSensor = null;
    /**
     * One listener instance is kept for the class's lifetime, so the unregister call in cleanup
     * removes exactly the registration made in init.
     */
    private static SensorEventListener mSensorEventListener = new SensorEventListener() {
        
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Compares against the sensor chosen in init, so events for any other sensor are
            // ignored; after cleanup sets mSensor to null, events that still arrive with a
            // non-null sensor are dropped.
            if (event.sensor == mSensor) {
                // values[0], [1] and [2] are the x, y and z components; they are widened from
                // float to double to match the native signature.
                nativeCallback(event.accuracy, event.timestamp, 
                        event.values[0], event.values[1], event.values[2]
                        );
            }
        }
        
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            /* DO NOTHING */
        }
    };

    /**
     * 加速计返回的数据的封装类。
     */
    public static class AccelerometerData {
        
        public AccelerometerData() {
            /* DO NOTHING */
        }
        
        public AccelerometerData(int accuracy, long timeStamp, 
                double x, double y, double z) {
            this.accuracy = accuracy;
            this.timeStamp = timeStamp;
            this.x = x;
            this.y = y;
            this.z = z;
        }
        
        /**
         * Overwrites all five fields in place, so one instance can be reused for each new reading
         * instead of allocating a new one.
         */
        public void set(int accuracy, long timeStamp, 
                double x, double y, double z) {
            this.accuracy = accuracy;
            this.timeStamp = timeStamp;
            this.x = x;
            this.y = y;
            this.z = z;
        }

        /** 精度 */
        public int accuracy;
        
        /** 时间戳 */
        public long timeStamp;
        
        public double x;
        
        public double y;
        
        public double z;
        
        @Override
        public String toString() {
            return "AccelerometerData [accuracy=" + accuracy + ", timeStamp="
                    + timeStamp + ", x=" + x + ", y=" + y + ", z=" + z + "]";
        }
    };
    
    private static void init() {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[init] before");
        }
        mSensorManager = (SensorManager) NativeEnv.getContext().getSystemService(Context.SENSOR_SERVICE);
        // 获取默认加速计
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // 注册监听事件
        mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_GAME);
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[init] after");
        }
    }
    
    private static void cleanup() {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[cleanup] before");
        }
        // The null check makes cleanup a no-op when init never ran or cleanup already ran, so a
        // second call is harmless.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
            mSensorManager = null;
            mSensor = null;
        }
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[cleanup] after");
        }
    }
    
    /**
     * Native回调方法。
     * @param accuracy 精度
     * @param timeStamp 时间戳
     * @param x 
     * @param y 
     * @param z 
     */
    private static native void nativeCallback(int accuracy, long timeStamp, 
            double x, double y, double z);
}
