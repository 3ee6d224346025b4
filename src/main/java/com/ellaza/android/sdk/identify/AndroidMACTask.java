/*
 * Runs the MAC identifier work off the main thread through two one-shot AsyncTasks that delegate
 * to AndroidUtil. One initializes the MAC from the device; the other re-reads it to compare
 * against a cached value. checkDeviceMac starts at most one of them per process. The single static
 * listener hears results on the worker thread.
 */
package com.ellaza.android.sdk.identify;

import android.content.Context;
import android.os.AsyncTask;

public class AndroidMACTask {
    private static boolean mInit;//是否初始化

    //异步任务，从设备读取mac并与之前的mac比较
    private static AsyncTask<Void, Void, Void> mReaderMacFromDeviceTask = new AsyncTask<Void, Void, Void>() {
        @Override
        protected Void doInBackground(Void... params) {
            // Uses the 100-try device read, which may switch Wi-Fi on and sleep between attempts;
            // a null result means nothing is stored or reported.
            String localMac = AndroidUtil.getMacFromDeviceInBackground();
            if(localMac == null){
                return null;
            }
            // A device MAC that was read is always stored first; the listener hears of a change
            // only when reporting by MAC is allowed.
            if(!AndroidUtil.isReaderMac()){//当前不满足上报条件 //1
                AndroidUtil.saveMacInfo(localMac, false);
                return null;
            }
            //判断mac是不是和之前一样 //2.1
            if(AndroidUtil.getMAC().equals(localMac)){
                AndroidUtil.saveMacInfo(localMac, false);
                return null;
            }else{
                AndroidUtil.saveMacInfo(localMac, false);
                if(null != mMACChangeListener){
                    // Passes isLocal true with the full padded device MAC; this runs on the
                    // AsyncTask worker thread, so the listener must move any UI work itself.
                    mMACChangeListener.onMACChanged(true, localMac);
                }
                return null;
            }
        }
    };

    //异步任务，初始化mac
    private static AsyncTask<Void,Void,Void> mInitMacTask = new AsyncTask<Void, Void, Void>(){
        @Override
        protected Void doInBackground(Void... params) {
            // Skips the cache and reads the device with up to 100 tries; on success the listener
            // gets isLocal false and only the first 12 characters, and only when the MAC is the
            // identifier in use.
            boolean ret = AndroidUtil.initMACdoInBackground();
            if(ret){
                if(AndroidUtil.isReaderMac()){
                    if(null != mMACChangeListener){
                        mMACChangeListener.onMACChanged(false, AndroidUtil.getMACSource());
                    }
                }
            }
            return null;
        }
    };

    private static MACChangeListener mMACChangeListener;

    public static void setMACChangeListener(MACChangeListener macChangeListener) {
        mMACChangeListener = macChangeListener;
    }

    public interface MACChangeListener{
        void onMACChanged(boolean isLocal, String mac);
    }

    /**
     * 检查mac变化的方法，判断mac是否发生变化
     **/
    public static void checkDeviceMac(boolean isStop, Context context) {
        // The static flag is set on the first call whatever the arguments, so later calls return
        // at once even if the first started nothing.
        if(mInit){
            return;
        }else{
            mInit = true;
        }

        if(isStop){
            //只有mac是从缓存读取时，才重新从设备读取并比较
            if(AndroidUtil.isReaderMACCache()){
                //每个任务只执行一次
                if(mReaderMacFromDeviceTask != null){
                    // An AsyncTask can execute only once; these status checks avoid the exception
                    // execute throws on a running or finished task.
                    if (mReaderMacFromDeviceTask.getStatus()== AsyncTask.Status.RUNNING){
                        return;
                    } else if (mReaderMacFromDeviceTask.getStatus() == AsyncTask.Status.FINISHED){
                        return;
                    } else {
                        mReaderMacFromDeviceTask.execute();
                    }
                }
            }
        }else{//初始化mac
            if(mInitMacTask != null){
                if (mInitMacTask.getStatus()== AsyncTask.Status.RUNNING){
                    return;
                } else if (mInitMacTask.getStatus() == AsyncTask.Status.FINISHED){
                    return;
                } else {
                    mInitMacTask.execute();
                }
            }
        }
    }

    public interface MACInitedListener{
        void onMacInited(boolean isMainThread, String mac);//监听是否初始化成功的回调
    }
}
