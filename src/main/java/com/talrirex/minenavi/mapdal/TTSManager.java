/*
 * Routes speech requests that arrive from native code either to a caller-supplied
 * TTSPlayerListener or, when none is set, to the TTSPlayer singleton. It also exposes volume,
 * audio-focus, stream and voice-role settings that mostly forward to that singleton. init
 * registers mInternalEventHandler with native code, creates a Handler whose messages first apply
 * any queued listener swap and then call nativeCallback, and hooks
 * mInternalTTSStreamDataChangeListener into TTSPlayer. Most other methods check the static mInited
 * flag and only log when it is false. When a stream listener is set, the end of each stream parks
 * the delivering thread on mTTSObject until notifyTTSThread, enableCallbackTTSStream or cleanup
 * releases it.
 */
package com.talrirex.minenavi.mapdal;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;

/**
 * 语音播报管理类，负责播报的初始化、清理与播放调度
 */
public final class TTSManager {
    /**
     * Integer modes handed unchanged to TTSPlayer through setFocusLossStrategy.
     */
    public static class FocusLossStrategy {
        public static final int stopVoice = 0;
        public static final int weakerVoice = 1;
    }

    /**
     * Distinct bit values (0x1, 0x2) handed unchanged to TTSPlayer through
     * setSoundPlayingStrategy.
     */
    public static class SoundPlayingStrategy 
    {
        public static final int normal = 0x1;
        public static final int useSpeakerWhenBluetoothConnected = 0x2;
    }
    
    /**
     * Used only as the what code of the empty message sent to mHandler, whose handleMessage
     * ignores it.
     */
    private static final int TTS_SUCCESS = 0;
    
    private static final String TAG = "[TTSManger]";

    /***
     * TTS播放类接口 用于回调播报数据
     */
    public interface TTSPlayerListener {

        /**
         * Receives each text segment only after the before-play delay and the force-stop check in
         * mInternalEventHandler; the after-play delay starts once this returns.
         */
        void onPlayTTSText(String text);

        void onPlaySound(String soundPath);

        /**
         * Its return value is passed back unchanged as the result of
         * mInternalEventHandler.onPlaySoundInBackground.
         */
        int onPlaySoundInBackground(String soundPath);

        /**
         * Called in place of TTSPlayer.forceStop while this listener is installed, with no
         * force-stop check in front of it.
         */
        void onForceStop();
    }

    /***
     * 当前tts播放的内容回调
     */
    public interface TTSTextChangeListener {
        /**
         * Called with each segment just before it goes to the player, and skipped for segments
         * dropped by a force stop.
         */
        void onTTSTextChange(String text);
    }

    /**
     * Private mirror of TTSPlayerListener given to native code through nativeInit; its one
     * instance, mInternalEventHandler, chooses between the custom listener and TTSPlayer on every
     * call.
     */
    private interface InternalEventHandler {
        void onPlayTTSText(String text);

        void onPlaySound(String soundPath);

        int onPlaySoundInBackground(String soundPath);

        void onForceStop();
    }

    /***
     * TTS流回调接口回调当前TTS播放的音频数据
     *
     */
    public interface TTSStreamDataChangeListener {

        void onStart();

        /**
         * When installed through setTTSPcmDataChangeListener, the thread delivering this call
         * stays blocked after it returns until notifyTTSThread runs.
         */
        void onFinish();

        void onNewData(byte[] data);
    }

    /**
     * Plain format holder; getTTSStreamHeaderInfo always fills it with 16000 Hz, 16 bits per
     * sample and one channel.
     */
    public static class TTSStreamHeaderInfo {
        /***
         * Tts Stream的采样率
         */
        public int sampleRate;
        /***
         * Tts Stream的采样的位
         */
        public int bitsPerSample;
        /**
         * Tts Stream的声道数（mono：1，stereo：2）
         */
        public int numChannels;
        /***
         * <p>
         * tts信息
         * </p>
         * 
         * @param sampleRate 采样率
         * @param bitsPerSample 采样的位
         * @param numChannels 声道数
         */
        public TTSStreamHeaderInfo(int sampleRate, int bitsPerSample, int numChannels) {
            this.sampleRate = sampleRate;
            this.bitsPerSample = bitsPerSample;
            this.numChannels = numChannels;
        }
    }

    /***
     * 唤醒在TTS流结束回调中被阻塞的TTS线程
     */
    public static void notifyTTSThread()
    {
        // Clearing the flag under the lock before notifyAll makes the wait loop in onFinish exit.
        // When no thread is parked, the call only finds the flag false and does nothing.
        synchronized(mTTSObject)
        {
            if(mIsBlockTTSThread)
            {
                mIsBlockTTSThread = false;
                mTTSObject.notifyAll();
            }
        }
    }
    
    /**
     * Plain int codes; the default role built in init and resetRole passes none as its last
     * constructor argument.
     */
    public class ErrorType {
        public final static int none = 0; // 没有错误
        public final static int fileError = 1; // 语音文件错误
        public final static int isPlaying = 2; // 正在播放其它音频
        public final static int initError = 3; // 初始化错误
        public final static int otherError = 4; // 其它错误
    }

    /**
     * Set at the end of init and cleared at the start of cleanup; the gated methods only log while
     * it is false.
     */
    private static boolean mInited = false;

    private static TTSPlayerListener mPlayerListener = null;

    private static TTSPlayerListener mAttemptPlayerListener = null;   //待生效的播放监听，在主线程回调时替换mPlayerListener

    /**
     * Needed besides mAttemptPlayerListener, because a queued null (restore the built-in player)
     * must be told apart from no queued change.
     */
    private static boolean mHasAttemptPlayerListener = false;

    /**
     * Stays null until init builds the default role; getRole hides it while uninitialized.
     */
    private static TTSRoleDescription mTtsRoleDescription;
    
    /**
     * Created in init on the Looper of the calling thread and left in place by cleanup.
     */
    private static Handler mHandler;

    private static TTSTextChangeListener mTextChangeListener = null;

    // Tts流回调监听
    private static TTSStreamDataChangeListener mTTSStreamDataChangeListener = null;
    
    // 用于阻塞与唤醒TTS线程的锁对象
    public static Object mTTSObject = new Object();
    
    // 是否已阻塞TTS线程
    private static boolean mIsBlockTTSThread = false;

    /**
     * Always registered with TTSPlayer by init. It forwards each event to the user stream listener
     * if one is set, and on finish it parks the TTS thread until released.
     */
    private static TTSStreamDataChangeListener mInternalTTSStreamDataChangeListener = 
            new TTSStreamDataChangeListener() {
        @Override
        public void onStart() {
            if (mTTSStreamDataChangeListener != null) {
                mTTSStreamDataChangeListener.onStart();
            }
        }

        @Override
        public void onFinish() {
            // With no user listener the finish returns at once, so the thread is blocked only when
            // someone receives the finish and can release it.
            if (mTTSStreamDataChangeListener != null) {
                synchronized(mTTSObject)
                {
                    // Raised before the user's onFinish runs, so a notifyTTSThread issued from
                    // inside that callback already clears it and the wait below is skipped.
                    mIsBlockTTSThread = true;
                }

                mTTSStreamDataChangeListener.onFinish();

                // 阻塞TTS线程，直到notifyTTSThread唤醒
                synchronized(mTTSObject)
                {
                    // The loop re-checks the flag after every wakeup, so a spurious wakeup cannot
                    // release the thread. An interrupt is only printed and the thread keeps
                    // waiting.
                    while(mIsBlockTTSThread)
                    {
                        try {
                            mTTSObject.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    
                }
            }
        }

        @Override
        public void onNewData(byte[] data) {
            if (mTTSStreamDataChangeListener != null) {
                mTTSStreamDataChangeListener.onNewData(data);
            }
        }
    };
    
    
    // 每次播报语音前是否需要延迟
    private static long mDelayedDurationBeforePlayTTS = 0;
    
    // 每次播报语音后是否需要延迟
    private static long mDelayedDurationAfterPlayTTS = 0;

    /**
     * Each call checks force stop first, then dispatches to mPlayerListener if set or to TTSPlayer
     * otherwise. mPlayerListener is read anew on every call, so a swap applied by mHandler takes
     * effect from the next segment.
     */
    private static InternalEventHandler mInternalEventHandler = new InternalEventHandler() {
        @Override
        public void onPlayTTSText(String text) {
            // The sleep blocks the calling thread before the force-stop check. With 500 ms set, a
            // stop requested 200 ms into the wait still drops the segment.
            if(mDelayedDurationBeforePlayTTS > 0)
            {
                try 
                {
                    Thread.sleep(mDelayedDurationBeforePlayTTS);
                } 
                catch (InterruptedException e) 
                {
                    if(MineNaviConfig.DEBUG)
                        e.printStackTrace();
                }
            }
            
            if(isForceStop())
            {
                if(MineNaviConfig.DEBUG)
                    Logger.d(1, "[onPlayTTSText] force stop");
                
                return;
            }
            if (mTextChangeListener != null) {
                mTextChangeListener.onTTSTextChange(text);
            }
            // A null listener means the built-in TTSPlayer speaks the text.
            if (mPlayerListener != null) {
                mPlayerListener.onPlayTTSText(text);
            } else {
                TTSPlayer.getInstance().playTTSText(text);
            }
            
            // Runs after the player call returns; whether the audio has ended by then depends on
            // that player.
            if(mDelayedDurationAfterPlayTTS > 0)
            {
                try 
                {
                    Thread.sleep(mDelayedDurationAfterPlayTTS);
                } 
                catch (InterruptedException e) 
                {
                    if(MineNaviConfig.DEBUG)
                        e.printStackTrace();
                }
            }
        }

        @Override
        public void onPlaySound(String soundPath) {
            if(isForceStop())
            {
                if(MineNaviConfig.DEBUG)
                    Logger.d(1, "[onPlaySound] force stop");
                
                return;
            }
            if (mPlayerListener != null) {
                mPlayerListener.onPlaySound(soundPath);

            } else {
                TTSPlayer.getInstance().playSound(soundPath);
            }
        }

        @Override
        public int onPlaySoundInBackground(String soundPath) {
            if(isForceStop())
            {
                if(MineNaviConfig.DEBUG)
                    Logger.d(1, "[onPlaySoundInBackground] force stop");
                
                // A force stop yields 0 without calling any player.
                return 0;
            }
            int result;

            if (mPlayerListener != null) {
                result = mPlayerListener.onPlaySoundInBackground(soundPath);
            } else {
                result = TTSPlayer.getInstance().playSoundInBackground(soundPath);
            }
            return result;
        }

        @Override
        public void onForceStop() {
            if (mPlayerListener != null) {
                mPlayerListener.onForceStop();
            } else {
                TTSPlayer.getInstance().forceStop();
            }
        }
    };
    
    /***
     * 设置语音音量
     * 
     * @param volume 音量
     */
    public static void setVolume(int volume) {
    	// Forwards exactly like setStreamVolume.
    	TTSPlayer.getInstance().setStreamVolume(volume);
    }
    
    /***
     * 获取语音音量
     * 
     * @return 音量
     */
    public static int getVolume() {
    	return TTSPlayer.getInstance().getStreamVolume();
    }
    
    /**
     * 设置音频焦点失去时的处理策略
     * 
     * @param mode {@link FocusLossStrategy#stopVoice} 或 {@link FocusLossStrategy#weakerVoice} 
     */
    public static void setFocusLossStrategy(int mode)
    {
        // Not gated by mInited, so it is forwarded even before init.
        TTSPlayer.getInstance().setFocusLossStrategy(mode);
    }
    
    /***
     * 设置播放TTS时的音量大小
     * 
     * @param volume 音量大小
     */
    public static void setStreamVolume(int volume)
    {
        TTSPlayer.getInstance().setStreamVolume(volume);
    }
    
    /****
     * 获取播放TTS时的音量
     * 
     * @return 音量大小
     */
    public static int getStreamVolume()
    {
        return TTSPlayer.getInstance().getStreamVolume();
    }
    
    /***
     * 设置MediaPlayer音量左右声道设置
     * 
     * @param leftVolume 左声道音量
     * @param rightVolume 右声道音量
     */
    public static void setPlayerVolume(float leftVolume, float rightVolume)
    {
        TTSPlayer.getInstance().setPlayerVolume(leftVolume, rightVolume);
    }
    
    /***
     * 获取MediaPlayer左右声道的音量
     * 
     * @param volume 返回左右声道的音量
     */
    public static void getPlayerVolume(float volume[])
    {
        // Writes into the caller's array instead of returning values.
        TTSPlayer.getInstance().getPlayerVolume(volume);
    }
    
    /****
     * 目前是否正在使用音频播放器播放中。
     * 
     * @return 当正在播放时，返回true, 否则返回 false
     */
    public static boolean isMediaPlaying()
    {
        return TTSPlayer.getInstance().isMediaPlaying();
    }
    
    /***
     * 暂停播放语音
     */
    public static void pausePlay()
    {
        TTSPlayer.getInstance().pausePlay();
    }
    
    /***
     * 
     * 恢复播放语音
     */
    public static void resumePlay()
    {
        TTSPlayer.getInstance().resumePlay();
    }

    /***
     * TTS播报初始化
     * 
     * @param audioManager AudioManager
     * @param streamType 播放类型 （具体参考AudioManager相关文档）
     */
    protected static void init(AudioManager audioManager, int streamType) {
        // A second init only logs and keeps the first handler, role and registrations.
        if (!mInited) {
            // new Handler() binds to the Looper of the thread calling init, so init must run on a
            // thread that has one, and every message is handled there.
            mHandler = new Handler() {
                public void handleMessage(Message msg) {
                    
                    // A queued swap is applied before nativeCallback, so the native side continues
                    // with the new listener already in place.
                    if(mHasAttemptPlayerListener)
                    {
                        mPlayerListener = mAttemptPlayerListener;
                        mAttemptPlayerListener = null;
                        mHasAttemptPlayerListener = false;
                    }
                    
                    // Runs for every message, whether or not a swap was applied.
                    nativeCallback();
                }
            };
            // 默认音色
            mTtsRoleDescription = new TTSRoleDescription(1,
                    "默认", null,
                    TTSManager.ErrorType.none);

            // The native handler is registered and TTSPlayer is set up before mInited is raised,
            // so the gated methods stay inactive until everything is wired.
            nativeInit(mInternalEventHandler);

            TTSPlayer.getInstance().init(audioManager, streamType);
            TTSPlayer.getInstance().setTTSStreamDataChangeListener(mInternalTTSStreamDataChangeListener);
            mInited = true;
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "TTS has been initialized somewhere!");
        }
    }

    /****
     * 
     * 设置TTS播放监听
     * 
     * @param listener 传null时，使用默认TTS播放, 不为空时，使用自定义TTS播放
     */
    public static void setListener(TTSPlayerListener listener) {
        // The queued listener is applied only when mHandler handles its next message; a second
        // call before then overwrites the earlier queued one.
        NativeEnv.enforceMainThread();
        
        // If playback is complete, the listener applies now. Otherwise it is queued for the next
        // main-thread message. Passing null also goes through the queue and is applied there,
        // which restores the built-in player.
        if(TTSPlayer.getInstance().isTTSPlayingCompleted())
        {
            mPlayerListener = listener;
            // Clearing the flag drops any earlier queued listener, so it cannot overwrite this one
            // later.
            mHasAttemptPlayerListener = false;
        }
        else
        {
            mAttemptPlayerListener = listener;
            mHasAttemptPlayerListener = true;
        }
    }

    /**
     * 设置当前播报文本的回调
     * 
     * @param listener 播报文本变化监听
     */
    public static void setTTSTextChangeListener(TTSTextChangeListener listener) {
        // A listener passed before init is dropped, not stored for later.
        if (mInited) {
            mTextChangeListener = listener;
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.d(TAG, "[setTTSTextChangeListener] -> Uninitialized");
        }
    }
    
    /***
     * 设置音频焦点监听
     * 
     * @param listener 音频焦点监听对象
     */
    public static void setOnAudioFocusChangeListener(AudioManager.OnAudioFocusChangeListener listener)
    {
        TTSPlayer.getInstance().setOnAudioFocusChangeListener(listener);
    }

    /**
     * Posts an empty message; its handling applies a queued listener and then calls
     * nativeCallback. Nothing is posted while uninitialized.
     */
    private static void sendMessageToMainThread() {
        if (mInited) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(TTS_SUCCESS);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[sendMessageToMainThread] -> Uninitialized!");
        }
    }
    
    private static void notifyAudioThread(boolean bNotify)
    {
        if(mInited)
        {
            // Forwarded only while the built-in player is in use; with a custom listener it only
            // logs.
            if(mPlayerListener == null)
                TTSPlayer.getInstance().notifyAudioThread(bNotify);
            else
            {
                if(MineNaviConfig.DEBUG)
                    Logger.w(TAG, "Don't use the default player!");
            }
        }
        else
        {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[notifyAudioThread] -> Uninitialized!");
        }
    }

    /**
     * mInited is cleared first, so the gated methods stop forwarding; a thread parked in onFinish
     * is then woken before native and player teardown.
     */
    protected static void cleanup() {
        if (mInited) {
            mInited = false;
            
            // 唤醒所有等待中的TTS线程
            notifyTTSThread();

            nativeCleanup();

            TTSPlayer.getInstance().cleanup();
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[cleanup] -> Uninitialized!");
        }

    }

    /***
     * 列出所有可用的语音音色
     * 
     * @return 语音包描述对象列表
     */
    public static TTSRoleDescription[] enumTTSRoles() {
        // Returns an empty array, not null, while uninitialized.
        if (mInited) {
            return nativeEnumTTSRoles();
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[enumTTSRoles] -> Uninitialized!");
        }
        return new TTSRoleDescription[0];
    }

    /***
     * 获取当前使用的语音音色
     * 
     * @return 当前语音音色，未初始化时返回null
     */
    public static TTSRoleDescription getRole() {
        if (mInited) {
            return mTtsRoleDescription;
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getRole] -> Uninitialized!");
            return null;
        }
    }

    /****
     * 
     * 设置当前的语音音色
     * 
     * @param role 语音音色
     */
    public static void setRole(TTSRoleDescription role) {
        if (mInited) {
            // role must be non-null, since its file name is read here; the native side switches
            // before the Java copy is replaced.
            nativeSetTTSRoleByFileName(role.getFileName());

            synchronized (mTtsRoleDescription) {
                mTtsRoleDescription = role;
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setRole] -> Uninitialized");
        }
    }

    /***
     * 将语音音色重置为默认
     */
    public static void resetRole() {
        if (mInited) {
           
            // A null file name selects the default, and the Java copy is rebuilt with the same
            // values init uses.
            nativeSetTTSRoleByFileName(null);

            synchronized (mTtsRoleDescription) {
                mTtsRoleDescription = new TTSRoleDescription(1, "默认", null,
                        TTSManager.ErrorType.none);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[resetRole] -> Uninitialized");
        }
    }

    /****
     * 是否已强制停止播放TTS语音
     * 
     * @return 已强制停止播放返回true
     */
    public static boolean isForceStop() {
        // Reports false while uninitialized, so the internal handler would still play.
        if (mInited) {
            return nativeIsForceStop();
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[isForceStop] -> Uninitialized");
            return false;
        }
    }

    /**************************** Native Start ****************************/

    /**
     * 在主线程收到消息后通知原生层继续播报流程
     */
    private static native void nativeCallback();

    // TTS初始化
    private static native void nativeInit(InternalEventHandler internalListener);

    // TTS清理
    private static native void nativeCleanup();

    // 列出所有可用的语音音色
    private static native TTSRoleDescription[] nativeEnumTTSRoles();

    // 语音音色设置
    private static native void nativeSetTTSRoleByFileName(String fileName);

    // 播报TTS
    private static native void nativePlayTTSText(String text);

    /***
     * 设置原生的内部监听回调
     * 
     * @param listener 监听接口
     */
    private static native void nativeSetInternalListener(InternalEventHandler listener);

    private static native boolean nativeIsForceStop();

    /**************************** Native End ****************************/

    /***
     * 设置播放每段TTS前需要延迟的时间，该延迟适用于自定义或SDK内置的播放模块
     * 
     * @param durationMS 以毫秒为单位的延迟时间
     */
    public static void setDelayedDurationBeforePlayTTS(long durationMS)
    {
        // Not gated by mInited; values of zero or below skip the sleep.
        mDelayedDurationBeforePlayTTS = durationMS;
    }
    
    /****
     * 设置播放每段TTS后需要延迟的时间，该延迟适用于自定义或SDK内置的播放模块
     * 
     * @param durationMS 以毫秒为单位的延迟时间
     */
    public static void setDelayedDurationAfterPlayTTS(long durationMS)
    {
        mDelayedDurationAfterPlayTTS = durationMS;
    }
    
    
    /***
     * 是否由MineNavi SDK申请音频焦点
     * 
     * @param enable true:由MineNaviSDK申请音频焦点 false:外部申请音频焦点
     */
    public static void enableRequestAudioFocus(boolean enable)
    {
        if (mInited) {
            TTSPlayer.getInstance().enableRequestAudioFocus(enable);
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[enableRequestAudioFocus] -> Uninitialized");
        }
    }
    
    /***
     * 设置申请音频焦点时使用的durationHint
     * 
     * @param durationHint 音频焦点的durationHint
     */
    public static void setDurationHint(int durationHint)
    {
        if (mInited) {
            TTSPlayer.getInstance().setDurationHint(durationHint);
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setDurationHint] -> Uninitialized");
        }
    }
    
    /**
     * 强制释放由MineNaviSDK申请的音频焦点
     */
    public static void forceAbandonAudioFocus()
    {
        if (mInited) {
            TTSPlayer.getInstance().abandonAllAudioFocus();
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[forceAbandonAudioFocus] -> Uninitialized");
        }
    }
    
    /***
     * 追加需要播报的文本
     * 
     * @param msg 需要播报的文本
     */
    public static void appendContentToTTSText(String msg)
    {
        if (mInited) {
            TTSPlayer.getInstance().appendContentToTTSText(msg);
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[appendContentToTTSText] -> Uninitialized");
        }
    }


    
    /**
     * 设置TTS播放流监听
     * 
     * @param listener TTS播放流监听回调，参考{@link TTSStreamDataChangeListener}
     */
    public static void setTTSPcmDataChangeListener(TTSStreamDataChangeListener listener)
    {
        // Passing null turns off the blocking in onFinish for later streams, since the wait only
        // happens while a listener is set.
        mTTSStreamDataChangeListener = listener;
    }
    
    /***
     * 是否启动回调TTS播放流数据，也就是分发TTS播放流数据
     * 
     * @param enable true：开启 false：关闭
     */
    public static void enableCallbackTTSStream(boolean enable)
    {
        // The notify follows the switch so that a thread parked in onFinish is released, for
        // example when stream callbacks are being turned off.
        TTSPlayer.getInstance().enableCallbackTTSStream(enable);
        
        // 激活阻塞线程
        notifyTTSThread();
    }
    
    /***
     * 是否启动回调了TTS播放流数据
     * 
     * @return true：开启 false：关闭
     */
    public static boolean isCallbackTTSStreamEnabled()
    {
        return TTSPlayer.getInstance().isCallbackTTSStreamEnabled();
    }
    
    
    /**
     * 获取TTS播放流信息
     * 
     * @return 对象
     */
    public static TTSStreamHeaderInfo getTTSStreamHeaderInfo() {
        // Built fresh on each call with fixed values, independent of init or the player.
        return new TTSStreamHeaderInfo(16000, 16, 1);
    }
    
    
    /***
     * 设置播报声音的播放策略
     * 
     * @param strategy {@link SoundPlayingStrategy#normal}或{@link SoundPlayingStrategy#useSpeakerWhenBluetoothConnected}
     */
    public static void setSoundPlayingStrategy(int strategy)
    {
        TTSPlayer.getInstance().setSoundPlayingStrategy(strategy);
    }
    
    public static int getSoundPlayingStrategy()
    {
        return TTSPlayer.getInstance().getSoundPlayingStrategy();
    }
    
    /***
     * 设置延迟释放音频焦点的时间
     * 
     * @param time 时长，单位毫秒
     */
    public static void setDelayedAbandonAudioFocusTime(long time)
    {
        TTSPlayer.getInstance().setDelayedAbandonAudioFocusTime(time);
    }
}
