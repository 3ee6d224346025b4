/*
 * Plays navigation voice output on Android through three channels: raw 16 kHz mono 16-bit PCM
 * pushed into an AudioTrack, a foreground MediaPlayer whose playSound call blocks the caller until
 * the sound ends or is stopped, and a background MediaPlayer that prepares and starts
 * asynchronously. Text goes to a native engine through a handle allocated in the constructor, with
 * an optional tail appended. The three Java playback paths request audio focus first and pair each
 * grant with a release through a shared counter, so the system focus is abandoned only when the
 * count returns to zero, optionally after a delay. init must run before the guarded methods do any
 * work, and cleanup stops all playback and releases the players.
 */
package com.talrirex.minenavi.mapdal;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The shared instance from getInstance is built with getEngine true, while the public constructor
 * passes false. mSynObject guards the wait/notify handshake on mNotifyThread; the focus counter,
 * volumes and strategy fields are changed without a lock, from caller threads and from MediaPlayer
 * callbacks.
 */
@Internal
public final class TTSPlayer
{
	// Log tag
	private static final String TAG = "[TTSPlayer]";
	
	// File name suffix
	private static final String SUFFIX_PNG = ".png";
	/**
	 * getAssetFile opens a name that already ends in either suffix as given; any other name is
	 * tried under navicore with the first suffix and then with the second.
	 */
	private static final String SUFFIX_OGG = ".ogg";
		
	// Audio track settings
	private static final int FREQUENCE = 16000;
	private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_OUT_MONO;
	private static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    
	/**
	 * Created in init; it stays null if construction throws, and play and forceStop then skip it.
	 */
	private AudioTrack mAudioTrack;	
	/**
	 * Static, so every instance shares it; enablePlayWithAudioTrack writes it together with the
	 * native flag.
	 */
	private static boolean mAudioTrackModel = false; 
	/**
	 * The foreground player is used by playSound, which blocks its caller; the background player
	 * is driven by playSoundInBackground and returns at once.
	 */
	private MediaPlayer mMediaPlayer;
	private MediaPlayer mBackgroundMediaPlayer;
	/**
	 * Set by pausePlay only for a player it actually paused, so resumePlay restarts only those;
	 * loading a new sound clears them again.
	 */
	private boolean mMediaPlayerPaused;
	private boolean mBackgroundMediaPlayerPaused;
	
	/**
	 * playSound waits on this monitor while mNotifyThread is false. The completion and error
	 * listeners, forceStop and notifyAudioThread set the flag back to true and call notifyAll.
	 */
	private final Object mSynObject = new Object();
	private OnAudioFocusChangeListener mOnAudioFocusChangeListener;
	private AudioManager mAudioManager;
	private boolean mInited;
	private int mBufferSize;
	private int mStreamType;
	
	/**
	 * True from prepareAsync until onPrepared or the background error listener runs; while it is
	 * true, playSoundInBackground refuses a new sound with code 2.
	 */
	private boolean mBackgroundSoundPrepared;
	/**
	 * Gate for playSound. notifyAudioThread(false) clears it, stops the foreground player and
	 * wakes the waiter.
	 */
	private volatile boolean mNeedPlaySound;
	/**
	 * False while a foreground sound started by playSound is in flight. The waiter loops until
	 * another path sets it to true, so a spurious wake-up does not end the wait early.
	 */
	private volatile boolean mNotifyThread;
	private volatile boolean mIsTTSPlayingCompleted;
	private MediaPlayer.OnCompletionListener mOnCompletionListener;
	private MediaPlayer.OnErrorListener mOnErrorListener;
	/**
	 * When false, requestAudioFocus reports a grant without asking the system or counting it. The
	 * matching abandon calls then do nothing unless grants from before the switch are still
	 * counted.
	 */
	private boolean mEnableRequestAudioFocus;
	/**
	 * Number of granted focus requests not yet released. The system focus is abandoned when the
	 * count drops back to zero, and abandonAllAudioFocus resets it in one step.
	 */
	private int mAudioFocusCounter;
	private float mLeftVolume;
	private float mRightVolume;
	/**
	 * 0 stops all playback on focus loss, 1 halves the player volumes until focus returns, and any
	 * other value ignores focus changes. init resets it to 0.
	 */
	private int mFocusLossStrategy;
	/**
	 * Duration hint passed with every focus request; setDurationHint changes it after init.
	 */
	private int mDurationHint;
	/**
	 * When non-null, playTTSText appends it to every text before the text reaches the engine.
	 */
	private String mAppendTailText;
	/**
	 * setSoundPlayingStrategy maps 1 to the normal audio mode and 2 to the in-communication mode.
	 * The starting value 1 is set here without calling setMode.
	 */
	private int mSoundPlayingStrategy;
	/**
	 * Delay handed to NativeEnv.postDelayed before the final focus release; zero or less releases
	 * focus immediately.
	 */
	private long mDelayedAbandonFocusTime;
	/**
	 * Native peer returned by nativeAlloc and passed to every native call.
	 */
	private long mHandle;
	private Runnable mDelayedAbandonFocusTask;
	
	/**
	 * Sets defaults and allocates the native peer last, passing this and getEngine to nativeAlloc.
	 * The audio manager, players and focus listener stay null until init.
	 */
	protected TTSPlayer(boolean getEngine)
	{
		mInited = false;
		mAudioTrack = null;
		mMediaPlayer = null;
		mBackgroundMediaPlayer = null;
		mOnAudioFocusChangeListener = null;
		mAudioManager = null;
		mBufferSize = 0;
		mStreamType = AudioManager.STREAM_MUSIC;		
		mBackgroundSoundPrepared = false;
		mNeedPlaySound = true;
		mNotifyThread = true;
		mIsTTSPlayingCompleted = true;
		
		mOnCompletionListener = null;
		mOnErrorListener = null;
		mEnableRequestAudioFocus = true;
		mAudioFocusCounter = 0;
		mLeftVolume = 1.0f;
		mRightVolume = 1.0f;
		mFocusLossStrategy = 0;
		mDurationHint = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
		mAppendTailText = null;
		mSoundPlayingStrategy = 1;
		mDelayedAbandonFocusTime = 0;
		mDelayedAbandonFocusTask = new Runnable() {
            @Override
            public void run() {
                // The counter is checked again when the task runs, so a grant obtained during the
                // delay keeps the focus instead of having it released under it.
                if (mAudioFocusCounter == 0) {
                    Logger.d(TAG, "abandonAudioFocus");
                    mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
                }
            }
        };
		
		mHandle = nativeAlloc(this, getEngine);
	}
	
	public TTSPlayer()
	{
		this(false);
	}
	
	protected void setTTSStreamDataChangeListener(TTSManager.TTSStreamDataChangeListener listener) {
		nativeSetTTSStreamDataChangeListener(mHandle, listener);
	}
	
	/**
	 * Returns the instance held by SingletonHolder, built with getEngine true, unlike instances
	 * from the public constructor.
	 */
	public static TTSPlayer getInstance() {
		return SingletonHolder.ttsPlayer;
	}
	
	/**
	 * Returns null on IOException instead of throwing, which lets getAssetFile fall back to its
	 * second suffix.
	 */
	private static AssetFileDescriptor openAssetFile(final AssetManager assetManager, String path) {
		try {
			return assetManager.openFd(path);
		} catch (IOException e) {
			if (MineNaviConfig.DEBUG) {
				e.printStackTrace();
			}
			return null;
		}
	}
	
	/**
	 * Example: the name turn_left first tries navicore/turn_left.png, and if that fails,
	 * navicore/turn_left.ogg. The result is null when neither opens, or when a name that already
	 * ends in .png or .ogg fails to open from the asset root.
	 */
	private static AssetFileDescriptor getAssetFile(String name) {
		StringBuffer path;
		AssetManager assetManager;
		AssetFileDescriptor fd;

		assetManager = NativeEnv.getContext().getAssets();
		fd = null;

		try {
			if (name.endsWith(SUFFIX_PNG) || name.endsWith(SUFFIX_OGG)) {
				fd = assetManager.openFd(name);

			} else {
				path = new StringBuffer();
				path.append("navicore").append("/").append(name).append(SUFFIX_PNG);
				fd = openAssetFile(assetManager, path.toString());
				if (null == fd) {
					// Removes exactly the four characters of .png so the same prefix gets the .ogg
					// suffix.
					path.setLength(path.length() - 4);
					fd = openAssetFile(assetManager, path.append(SUFFIX_OGG).toString());
				}
			}
		} catch (final IOException e) {
			if (MineNaviConfig.DEBUG) {
				e.printStackTrace();
			}
			fd = null;
		}

		return fd;
	}
	
	// Holder of the lazily created shared instance
	private static class SingletonHolder {
        public final static TTSPlayer ttsPlayer = new TTSPlayer(true);
    }
	
	/******************************************************************************
	 * Method name:  play
	 * Brief  Plays the given PCM (raw, signed int 16-bit, 16kHz, mono, LE) data
	 *        chunk.
	 * Input: data - PCM data chunk to play
	 * Output: null
	 * Return: null
	 * Notes: null
	 ******************************************************************************/
	protected void play(byte[] data)
	{
		int code;
		int written;
		int sentBytes;
		
		if(mInited)
		{		
			// Focus is requested before the track is checked. A refused request was not counted,
			// so it leaves nothing to release.
			code = requestAudioFocus();
			
			if(null != mAudioTrack && mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED)
			{
				if(code == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
				{
					try
					{
						// In stream mode, flush discards queued data only while the track is
						// stopped or paused. play then starts the track, so the blocking writes
						// below feed the speaker directly.
						mAudioTrack.flush();
						mAudioTrack.play();
						sentBytes = 0;
						
						// write may accept fewer bytes than offered, so the loop advances by what
						// was taken. Example: for a 32000-byte chunk, writes of 8000 and then
						// 24000 bytes finish in two passes.
						while(sentBytes < data.length)
						{
							written = mAudioTrack.write(data, sentBytes, data.length - sentBytes);
							
							if(written > 0)
							{
								sentBytes += written;
							}
							else
							{
								// code still holds the focus result, which is granted in this
								// branch. A zero or negative return from write therefore ends the
								// loop, and the rest of the chunk is not played.
								if(code != AudioManager.AUDIOFOCUS_REQUEST_FAILED)
								{
									if(MineNaviConfig.DEBUG)
									{
										Logger.d(1, TAG, "[play] Error return from write(byte[]), code: " + written);
									}
									
									break;
								}
								else
								{
									try
									{
										Thread.sleep(1);
									}
									catch(InterruptedException e)
									{
										if(MineNaviConfig.DEBUG)
										{
											e.printStackTrace();
										}
									}
								}
							}
						}
					}
					catch(final IllegalStateException e)
					{
						if(MineNaviConfig.DEBUG)
						{
							e.printStackTrace();
						}
					}
					finally
					{
						// Abandon focus of audio only when mAudioTrack is valid.
						abandonAudioFocus();
					}
				}
			}
		}
		else
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.e(TAG, "[play] -> Uninitialized!");
			}
		}		
	}	
	
	/**
	 * Writes data to welcome.wav under NativeEnv.getRootDirectory(), preceded by a 44-byte
	 * RIFF/WAVE header, replacing any existing file. Multi-byte header fields are stored low byte
	 * first.
	 */
	private static void writeFile(byte[] data)
	{
		final byte AudioHead[] = new byte[44];
		
		int audioDataLen = data.length;
		
		AudioHead[0] = 'R';
		AudioHead[1] = 'I';
		AudioHead[2] = 'F';
		AudioHead[3] = 'F';
		//文件长度(ChunkSize=36 + SubChunk2Size)--SubChunk2Size为音频数据的大小
		AudioHead[4] = (byte) ((audioDataLen + 36) & 0xff);
		AudioHead[5] = (byte) (((audioDataLen + 36) >> 8) & 0xff);
		AudioHead[6] = (byte) (((audioDataLen + 36) >> 16) & 0xff);
		AudioHead[7] = (byte) (((audioDataLen + 36) >> 24) & 0xff);
		//WAVE
		AudioHead[8] = 'W'; 
		AudioHead[9] = 'A'; 
		AudioHead[10] = 'V';
		AudioHead[11] = 'E';
		// 'fmt '
		AudioHead[12] = 'f'; 
		AudioHead[13] = 'm'; 
		AudioHead[14] = 't';
		AudioHead[15] = ' ';
		// size of 'fmt ' chunk
		AudioHead[16] = 16; 
		AudioHead[17] = 0; 
		AudioHead[18] = 0; 
		AudioHead[19] = 0;
		// format = 1
		AudioHead[20] = 1; 
		AudioHead[21] = 0;
		
		AudioHead[22] = 1;//声道数(单声道为1，双声道为2)
		AudioHead[23] = 0; 
		
		//每秒的采样数(即16000)
		AudioHead[24] = (byte) 0x80;
		AudioHead[25] = (byte) 0x3e;
		AudioHead[26] = (byte) 0x0;
		AudioHead[27] = 0;
		
		// bitsPerSecond = SampleRate * BitsPerSample（采样位数）* ChannelNum（声道数）/ 8
		AudioHead[28] = 0x40;
		AudioHead[29] = 0x1f;
		AudioHead[30] = 0x0;
		AudioHead[31] = 0;
		AudioHead[32] = 4;
		AudioHead[33] = 0;
		//采样位数
		AudioHead[34] = 0x10; 
		AudioHead[35] = 0;
		//data
		AudioHead[36] = 'd';
		AudioHead[37] = 'a';
		AudioHead[38] = 't';
		AudioHead[39] = 'a';
		// audio data size
		AudioHead[40] = (byte) (audioDataLen & 0xff);
		AudioHead[41] = (byte) ((audioDataLen >> 8) & 0xff);
		AudioHead[42] = (byte) ((audioDataLen >> 16) & 0xff);
		AudioHead[43] = (byte) ((audioDataLen >> 24) & 0xff);

		String file = NativeEnv.getRootDirectory()+"/welcome.wav";
		File f = new File(file);

		// Any failure is printed and swallowed, so callers get no sign that the file was not
		// written.
		try {
			FileOutputStream fos = new FileOutputStream(f);//建立一个可存取字节的文档

			fos.write(AudioHead);//将数据写入文件
			fos.write(data);
			fos.flush();//刷新此输出流并强制写出所有缓冲的输出字节
			fos.close();//关闭此文件输出流并释放与此流有关的所有系统资源
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/******************************************************************************
	 * Method name:  playSoundInBackground
	 * Brief  Plays the resource sound asynchronously by the background player.
	 * Input: path - full path or asset path of the audio file
	 * Output: null
	 * Return: 0 if started or force stopped, 1 if the file is missing or invalid,
	 *         2 if busy or audio focus is not granted, 3 if uninitialized,
	 *         4 on I/O error
	 * Notes: null
	 ******************************************************************************/
	public int playSoundInBackground(String path)
	{
		int code;
		FileInputStream fis;
		AssetFileDescriptor fd;
		
		if(mInited)
		{
			// Focus is requested before the busy check, so the paths below either release the
			// grant they got or leave it for the background completion and error listeners.
			code = requestAudioFocus();
			
			// Asynchronous sound MUST NOT be playing at the moment.
			if(!mBackgroundMediaPlayer.isPlaying() && !mBackgroundSoundPrepared)
			{
				if(code == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
				{	
					try
					{
						// reset returns the player to the idle state so that setDataSource is
						// accepted again after an earlier sound.
						mBackgroundMediaPlayer.reset();
						mBackgroundMediaPlayerPaused = false;
						
						mBackgroundMediaPlayer.setVolume(mLeftVolume, mRightVolume);
						mBackgroundMediaPlayer.setAudioStreamType(mStreamType);
						
						// A leading slash marks a file system path; anything else is resolved
						// through getAssetFile.
						if(path.startsWith("/"))
						{
							fis = new FileInputStream(path);
							mBackgroundMediaPlayer.setDataSource(fis.getFD());
							// Closing the stream right after setDataSource is allowed because
							// MediaPlayer keeps its own reference to the descriptor.
							fis.close();
						}
						else
						{
							fd = getAssetFile(path);
							
							if(null != fd)
							{
								mBackgroundMediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(),
										fd.getLength());
							}
							else
							{
								throw new FileNotFoundException(path);
							}
						}
						
						if(!TTSManager.isForceStop())
						{
							// prepareAsync returns at once. The OnPreparedListener set in init
							// starts playback and clears mBackgroundSoundPrepared, and the
							// completion or error listener later releases the focus.
							mBackgroundMediaPlayer.prepareAsync();
							mBackgroundSoundPrepared = true;
							
							code = 0;
						}
						else
						{
							// A force stop also reports 0. In that case the focus granted above is
							// released here.
							abandonAudioFocus();
							code = 0;

							if(MineNaviConfig.DEBUG)
							{
								Logger.d(1, "[playSoundInBackground] force stop");
							}
						}
					}
					catch(FileNotFoundException e)
					{
						if(MineNaviConfig.DEBUG)
						{
							e.printStackTrace();
						}
						
						abandonAudioFocus();
						// An IllegalArgumentException from setDataSource is reported as code 1,
						// the same as a missing file.
						code = 1;
					}
					catch(IllegalArgumentException e)
					{
						if(MineNaviConfig.DEBUG)
						{
							e.printStackTrace();
						}
						
						abandonAudioFocus();
						code = 1;
					}
					catch(IOException e)
					{
						if(MineNaviConfig.DEBUG)
						{
							e.printStackTrace();
						}
						
						abandonAudioFocus();
						code = 4;
					}
				}
				else
				{
					// The request was refused, so no grant was counted and nothing needs
					// releasing.
					code = 2;
				}
			}
			else
			{
				if(code == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
				{
					abandonAudioFocus();
				}
				
				code = 2;
			}
		}
		else
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.e(TAG, "[playSoundInBackground] -> Uninitialized");
			}
			
			code = 3;
		}
		
		return code;
	}
	
	/**
	 * playSound sets it to false just before it waits. The listeners, forceStop, notifyAudioThread
	 * and the end of playSound set it back to true.
	 */
	protected boolean isTTSPlayingCompleted() {
		if(MineNaviConfig.DEBUG) {
			Logger.d(1, TAG, "[isTTSPlayingCompeleted] " + mIsTTSPlayingCompleted);
		}
		
		return mIsTTSPlayingCompleted;
	}
	
	/**
	 * Plays one sound file on the foreground player and blocks the calling thread until the
	 * completion or error listener, forceStop or notifyAudioThread(false) releases it. The focus
	 * taken here is released by those listeners, or by the early-return and exception paths below.
	 */
	public void playSound(String path) {
		FileInputStream fis;
		AssetFileDescriptor fd;
		int code;
		
		if(mInited)
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.d(TAG, "[playSound] before" + path);
			}
			
			code = requestAudioFocus();
			
			// The request above already counted a grant, so it is released when this method returns
			// early, for example when mNeedPlaySound is false.
			if((null == mMediaPlayer || !mNeedPlaySound) && code == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
			{
				abandonAudioFocus();
			}
			
			// Each early exit here has already released any counted grant in the check above.
			if(null == mMediaPlayer || !mNeedPlaySound || code != AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
			{	
				if(MineNaviConfig.DEBUG)
				{
					Logger.d(TAG, "[playSound] -> mediaPlayer is null");
				}
				
				return;
			}			
			
			try 
			{
				if(MineNaviConfig.DEBUG)
				{
					Logger.d(1, TAG, "[playSound] -> before prepare");
				}
				
				// Listeners, stream type and the stored volumes are applied again for every sound,
				// so changes made through the setters take effect on the next call.
				mMediaPlayer.reset();
				mMediaPlayerPaused = false;
				mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
				mMediaPlayer.setOnErrorListener(mOnErrorListener);
				mMediaPlayer.setAudioStreamType(mStreamType);
				mMediaPlayer.setVolume(mLeftVolume, mRightVolume);
				
				if(path.startsWith("/"))
				{
					fis = new FileInputStream(path);
					mMediaPlayer.setDataSource(fis.getFD());
					fis.close();
				}
				else
				{
					fd = getAssetFile(path);
					
					if(null != fd)
					{
						mMediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
					}
					else
					{
						throw new FileNotFoundException(path);
					}
				}
				
				if(!TTSManager.isForceStop())
				{
					// prepare is synchronous, so the caller blocks while the file is parsed.
					// isForceStop is checked both before and after because a stop can arrive
					// during preparation.
					mMediaPlayer.prepare();
					
					if(!TTSManager.isForceStop())
					{
						synchronized(mSynObject)
						{
							// The flag is cleared before start. A completion that arrives before
							// this thread reaches the wait still finds it false, sets it to true
							// and notifies, and the wait loop then does not wait.
							mNotifyThread = false;
						}
						
						mMediaPlayer.start();
						
						if(MineNaviConfig.DEBUG)
						{
							Logger.d(1, TAG, "[playSound] -> after prepare");
						}
					}
					else
					{
						if(MineNaviConfig.DEBUG)
						{
							Logger.d(1, TAG, "[playSound] -> force stop start");
						}
						
						abandonAudioFocus();
						
						return;
					}
				}
				else
				{
					if(MineNaviConfig.DEBUG)
					{
						Logger.d(1, TAG, "[playSound] -> force stop prepare");
					}
					
					abandonAudioFocus();
					
					return;
				}
				
				try
				{
					synchronized(mSynObject)
					{							
						if(MineNaviConfig.DEBUG)
						{
							Logger.d(TAG, "[playSound] -> enter " + mNeedPlaySound);
						}
						
						// If notifyAudioThread(false) ran between start and here, mNeedPlaySound
						// is false and the method skips the wait.
						if(mNeedPlaySound)
						{	
							mIsTTSPlayingCompleted = false;
							
							if(MineNaviConfig.DEBUG)
							{
								Logger.d(TAG, "[playSound] -> before wait");
							}
							
							// wait releases the monitor so the listeners can enter and notify. The
							// loop re-tests the flag after each wake-up.
							while(!mNotifyThread)
							{
								mSynObject.wait();
							}
							
							if(MineNaviConfig.DEBUG)
							{
								Logger.d(TAG, "[playSound] -> After wait");
							}
						}	
					}
				}
				catch(InterruptedException e)
				{
					if(MineNaviConfig.DEBUG)
					{
						e.printStackTrace();
					}
				}
			}
			catch(final IOException e)
			{				
				if(MineNaviConfig.DEBUG)
				{
					e.printStackTrace();
				}
				
				abandonAudioFocus();
			}
			
			if(MineNaviConfig.DEBUG)
			{
				Logger.d(TAG, "[playSound] after");
			}
		}
		else
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.e(TAG, "[playSound] -> Uninitialized!");
			}
		}
		
		// Reached on every path except the three early returns above, including the uninitialized
		// case.
		mIsTTSPlayingCompleted = true;
	}
	
	/******************************************************************************
	 * Method name:  playTTSText
	 * Brief  Plays the given text by TTS engine.
	 * Input: text - text to play
	 * Output: null
	 * Return: null
	 * Notes: null
	 ******************************************************************************/
	/**
	 * 播报tts文字声音
	 * @param text
	 */
	public void playTTSText(String text)
	{
		if(MineNaviConfig.DEBUG)
		{
			Logger.d(TAG, "[playTTSText] -> before " + text);
		}
		
		// Example: with text Turn left and the tail set to a period by appendContentToTTSText, the
		// engine receives Turn left followed by the period.
		if(null == mAppendTailText)
		{
			nativePlayTTSText(mHandle, text);
		}
		else
		{
			nativePlayTTSText(mHandle, text + mAppendTailText);
		}
		
		if(MineNaviConfig.DEBUG)
		{
			Logger.d(TAG, "[playTTSText] -> after");
		}
	}
	
	private native void nativePlayTTSText(long handle, String text);
	
	/******************************************************************************
	 * Method name:  setStreamVolume
	 * Brief  Moves the volume of current stream type one step towards the
	 *        given index.
	 * Input: index - target index of volume
	 * Output: null
	 * Return: null
	 * Notes: The stream type has been set when creating the MediaPlayer object.
	 ******************************************************************************/
	/**
	 * 调节系统播放流volume
	 * @param volume
	 */
	protected void setStreamVolume(int volume)
	{
		int delta;
		
		// Moves one step per call instead of jumping to the target. With current volume 7 and
		// target 4, delta is 3 and one ADJUST_LOWER is sent. Before init, getStreamVolume returns
		// -1, delta is nonzero, and the null check skips the call.
		delta = getStreamVolume() - volume;
		
		if(delta != 0 && null != mAudioManager)
		{		
			mAudioManager.adjustStreamVolume(mStreamType, delta > 0 ? AudioManager.ADJUST_LOWER : 
					(delta < 0 ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_SAME), 
					AudioManager.FLAG_SHOW_UI);
		}
	}


	/**
	 * 获取系统播放流volume
	 * @return
	 */
	protected int getStreamVolume()
	{
		int volume;
		
		// -1 marks that init has not supplied an AudioManager yet.
		volume = -1;
		
		if(null != mAudioManager)
		{
			volume = mAudioManager.getStreamVolume(mStreamType);
		}
		
		return volume;
	}	
	
	
	/******************************************************************************
	 * Method name:  setPlayerVolume
	 * Brief  Sets the volume of media player.
	 * Input: leftVolume  - Left volume, scalar ranged from 0.0 to 1.0
	 *        rightVolume - Right volume, scalar ranged from 0.0 to 1.0
	 * Output: null
	 * Return: null
	 * Notes: null
	 ******************************************************************************/
	protected void setPlayerVolume(float leftVolume, float rightVolume)
	{
		// Does nothing before init creates the player, so the stored volumes keep their earlier
		// values.
		if(null != mMediaPlayer)
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.d(TAG, "[setVolume] leftVolume = " + leftVolume + ", rightVolume = " + rightVolume);
			}
			
			// The negated comparison also maps NaN to 0, because NaN > 0 is false. Example: (-0.2,
			// 1.5) is stored as (0.0, 1.0).
			if(!(leftVolume > 0.0f))
			{
				leftVolume = 0.0f;
			}
			
			if(!(rightVolume > 0.0f))
			{
				rightVolume = 0.0f;
			}
			
			mLeftVolume = (leftVolume > 1.0f ? 1.0f : leftVolume);
			mRightVolume = (rightVolume > 1.0f ? 1.0f : rightVolume);
			
			// Only the foreground player changes now. The background player picks up the stored
			// values on its next playSoundInBackground, and onFocusGain restores both from them.
			mMediaPlayer.setVolume(mLeftVolume, mRightVolume);
		}
	}
	
	
	/******************************************************************************
	 * Method name:  getPlayerVolume
	 * Brief  Gets the volume of media player.
	 * Input: dimensionalVolume - array receiving the left and right volume
	 * Output: dimensionalVolume[0] - Left volume, scalar ranged from 0.0 to 1.0
	 *         dimensionalVolume[1] - Right volume, scalar ranged from 0.0 to 1.0
	 * Return: null
	 * Notes: null
	 ******************************************************************************/
	protected void getPlayerVolume(float[] dimensionalVolume)
	{
		// The caller must pass an array with at least two elements.
		dimensionalVolume[0] = mLeftVolume;
		dimensionalVolume[1] = mRightVolume;
	}

	/**
	 * 结束声音的播放
	 */
	public void forceStop()
	{
		if(MineNaviConfig.DEBUG)
		{
			Logger.d(TAG, "[forceStop] -> before");
		}
		
		// Only a playing track is stopped. An IllegalStateException from a track in the wrong
		// state is swallowed.
		if(null != mAudioTrack && mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING)
		{
			try
	  		{
				mAudioTrack.flush();
				mAudioTrack.stop();
	  		}
	  		catch(IllegalStateException e)
	  		{
	  			if(MineNaviConfig.DEBUG)
	  			{
	  				e.printStackTrace();
	  			}
	  		}
		}		
		
		if(null != mMediaPlayer)
		{
			try
			{				
				// Avoid IllegalStateException
				if(mMediaPlayer.isPlaying())
				{
					if(MineNaviConfig.DEBUG)
					{
						Logger.d(TAG, "[forceStop] before stop mediaplayer");
					}
					
					mMediaPlayer.stop();
					
					if(MineNaviConfig.DEBUG)
					{
						Logger.d(TAG, "[forceStop] after stop mediaplay");
					}
				}
			}
			catch(Exception e)
			{
				if(MineNaviConfig.DEBUG)
				{
					Logger.e(TAG, "Error on operating the MediaPlayer!");
					e.printStackTrace();
				}
			}
	  		
			// The waiter in playSound is woken even if stop threw, so a caller blocked there does
			// not stay blocked after a force stop.
			synchronized(mSynObject)
			{	
				if(!mNotifyThread)
				{
					if(MineNaviConfig.DEBUG)
					{
						Logger.d(TAG, "[forceStop] notify before");
					}
					
					mSynObject.notifyAll();
					mNotifyThread = true;
					
					if(MineNaviConfig.DEBUG)
					{
						Logger.d(TAG, "[forceStop] notify after");
					}
				}
	  			
				mIsTTSPlayingCompleted = true;
			}
		}		
		
		if(null != mBackgroundMediaPlayer)
		{
			try
			{
				if(mBackgroundMediaPlayer.isPlaying())
				{
					mBackgroundMediaPlayer.stop();
				}
			}
			catch(Exception e)
			{
				if(MineNaviConfig.DEBUG)
				{
					Logger.e(TAG, "Error on operating the background MediaPlayer!");
					e.printStackTrace();
				}
			}
		}
		
		// Drops every counted grant at once. Later abandonAudioFocus calls from pending listeners
		// then see a zero counter and do nothing.
		abandonAllAudioFocus();
		
		if(MineNaviConfig.DEBUG)
		{
			Logger.d(TAG, "[forceStop] -> after");
		}
	}
	
	/*
	 * Sets whether sounds may play; when disabled, stops the current sound and
	 * wakes up the thread waiting in playSound().
	 */
	protected void notifyAudioThread(boolean needPlaySound) {
		if(mInited)
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.d(TAG, "[notifyAudioThread] -> before " + needPlaySound);
			}
			
			// Set before the player is stopped, so a playSound that has not reached its wait yet
			// sees false and skips the wait.
			mNeedPlaySound = needPlaySound;
			
			if(!mNeedPlaySound)
			{
				synchronized(mSynObject)
				{
					// stop does not deliver onCompletion, so the waiter is woken here directly
					// instead of by the listener.
					if(mMediaPlayer.isPlaying())
					{
						mMediaPlayer.stop();
					}
					
					if(!mNotifyThread)
					{
						if(MineNaviConfig.DEBUG)
						{
							Logger.d(TAG, "[notifyAudioThread] notify before");
						}
						
						mSynObject.notifyAll();
						mNotifyThread = true;
						
						if(MineNaviConfig.DEBUG)
						{
							Logger.d(TAG, "[notifyAudioThread] notify after");
						}
					}
					
					mIsTTSPlayingCompleted = true;
				}
			}
						
			if(MineNaviConfig.DEBUG)
			{
				Logger.d(TAG, "[notifyAudioThread] -> after " + needPlaySound);
			}
		}
		else
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.e(TAG, "[notifyAudioThread] -> Uninitialized!");
			}
		}
	}
	
	
	/**
	 * Each grant is counted so that overlapping users, such as a playSound and a background sound,
	 * share one system focus. Each grant must be matched by one abandonAudioFocus call.
	 * mAudioManager must already be set, so this is used only after init.
	 */
	private int requestAudioFocus() {
		int code;
		
		if(mEnableRequestAudioFocus)
		{
			code = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener, mStreamType, mDurationHint);
				
			if(code == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
			{
				mAudioFocusCounter++;
			}
			
			if(MineNaviConfig.DEBUG)
			{
				Logger.d(1, TAG, "[requestAudioFocus] counter = " + mAudioFocusCounter);
			}
		}
		else
		{
			code = AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
		}
		
		return code;
	}
	
	
	private void abandonAudioFocus() {
		// Ignore the return value of the abondonAudioFocus() and release the
		// resources anyway!
		if(MineNaviConfig.DEBUG)
		{
			Logger.d(1, TAG, "[abandonAudioFocus] counter = " + mAudioFocusCounter);
		}
		
		// Example: two overlapping grants give a counter of 2. The first release drops it to 1 and
		// keeps focus; the second reaches 0 and releases focus, immediately or after
		// mDelayedAbandonFocusTime.
		if(mAudioFocusCounter > 0)
		{
			mAudioFocusCounter--;
			
			if(mAudioFocusCounter == 0)
			{
				if(mDelayedAbandonFocusTime > 0)
				{
					// The posted task checks the counter again, so a new grant within the delay
					// keeps the focus.
					NativeEnv.postDelayed(mDelayedAbandonFocusTask, mDelayedAbandonFocusTime);
				}
				else
				{
					mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
				}
			}
		}
	}
	
	
	protected void abandonAllAudioFocus() {
		if(MineNaviConfig.DEBUG)
		{
			Logger.d(1, TAG, "[abandonAllAudioFocus] counter = " + mAudioFocusCounter);
		}
		
		// The system call is made only when something was counted, and the counter goes straight
		// to zero whatever its value.
		if(mAudioFocusCounter > 0)
		{
			mAudioFocusCounter = 0;
			mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
		}
	}
	
	
	/**
	 * Passing null removes the tail.
	 */
	protected void appendContentToTTSText(String text) {
		mAppendTailText = text;
	}	
		
	
	/**
	 * A listener set before init is overwritten by the listener init creates. One set after init
	 * is used by later focus requests and releases.
	 */
	protected void setOnAudioFocusChangeListener(OnAudioFocusChangeListener l) {
		mOnAudioFocusChangeListener = l;
	}
	
	
	private void onFocusLoss() {
		switch(mFocusLossStrategy)
		{		
		case 0:
			// Stop playing
			forceStop();
			break;
			
		case 1:
			// Halve the volume
			if(null != mMediaPlayer)
	  		{
				// Halves the stored volumes, not the current ones, so repeated losses do not keep
				// lowering the level: a stored 0.8 gives 0.4 each time.
				mMediaPlayer.setVolume(mLeftVolume / 2, mRightVolume / 2);
	  		}
			
			if(null != mBackgroundMediaPlayer)
			{
				mBackgroundMediaPlayer.setVolume(mLeftVolume / 2, mRightVolume / 2);
			}
			
			break;
			
		default:
			break;
		}
	}
	
	
	private void onFocusGain() {
		// Restores the stored volumes only under strategy 1. Under strategy 0 the sound was
		// already stopped, and nothing restarts it here.
		if(mFocusLossStrategy == 1)
		{
			if(null != mMediaPlayer)
	  		{
				mMediaPlayer.setVolume(mLeftVolume, mRightVolume);
	  		}
			
			if(null != mBackgroundMediaPlayer)
			{
				mBackgroundMediaPlayer.setVolume(mLeftVolume, mRightVolume);
			}
		}
	}

	
	/******************************************************************************
	 * Method name:  init
	 * Brief  Initializes audio track, media player, audio focus and so on.
	 * Input: audioManager - audio service manager
	 *        streamType   - server audio stream type
	 * Output: null
	 * Return: null
	 * Notes: null
	 ******************************************************************************/
	/**
	 * 初始化声音环境资源
	 * @param audioManager
	 * @param streamType
	 */
	public void init(final AudioManager audioManager, final int streamType)
	{
		// A second call is ignored, arguments included, until cleanup clears mInited.
		if(!mInited)
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.d(TAG, "Before initializing");
			}
			
			mAudioManager = audioManager;
			mStreamType = streamType;
			// Discards any strategy set earlier through setFocusLossStrategy.
			mFocusLossStrategy = 0;
	  			
			// Initialize resources of audio track
			mBufferSize = AudioTrack.getMinBufferSize(FREQUENCE, CHANNEL_CONFIG, AUDIO_ENCODING);
			
			try
			{
				// The buffer is three times the minimum, with a floor of 8000 bytes. Example: a
				// minimum of 1280 gives 3840, so 8000 is used, a quarter second at 32000 bytes per
				// second.
				mAudioTrack = new AudioTrack(mStreamType, FREQUENCE, CHANNEL_CONFIG, AUDIO_ENCODING, Math.max(mBufferSize * 3, 8000), AudioTrack.MODE_STREAM);
			}
			catch(Exception e)
			{
				if(MineNaviConfig.DEBUG)
				{
					Logger.e(TAG, "Exception on initializing the TTS!");
					e.printStackTrace();
				}
			}
			
			// Initialize audio focus change listeners
			mOnAudioFocusChangeListener = new OnAudioFocusChangeListener() {
				@Override
				public void onAudioFocusChange(int focusChange) {
					// Transient and can-duck losses take the same path as a permanent loss, and
					// every gain kind restores the volume.
					switch(focusChange)
					{
					case AudioManager.AUDIOFOCUS_GAIN:
						if(MineNaviConfig.DEBUG)
						{
							Logger.d(1, TAG, "[onAudioFocusChange] -> AUDIOFOCUS_GAIN");
						}
						
						onFocusGain();
						break;
						
					case AudioManager.AUDIOFOCUS_LOSS:
						if(MineNaviConfig.DEBUG)
						{
							Logger.d(1, TAG, "[onAudioFocusChange] -> AUDIOFOCUS_LOSS");
						}
						
						onFocusLoss();
						break;
						
					case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
						if(MineNaviConfig.DEBUG)
						{
							Logger.d(1, TAG, "[onAudioFocusChange] -> AUDIOFOCUS_LOSS_TRANSIENT");
						}
						
						onFocusLoss();
						break;
						
					case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
						if(MineNaviConfig.DEBUG)
						{
							Logger.d(1, TAG, "[onAudioFocusChange] -> AUDIOFOCUS_GAIN_TRANSIENT");
						}
						
						onFocusGain();
						break;
						
					case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
						if(MineNaviConfig.DEBUG)
						{
							Logger.d(1, TAG, "[onAudioFocusChange] -> AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
						}
						
						onFocusLoss();
						break;
						
					case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
						if(MineNaviConfig.DEBUG)
						{
							Logger.d(1, TAG, "[onAudioFocusChange] -> AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
						}
						
						onFocusGain();
						break;						
						
					default:
						break;
					}
				}			
			};
						
			// Initialize media player
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.setAudioStreamType(mStreamType);
			mMediaPlayer.setVolume(mLeftVolume, mRightVolume);
			
			// Completion and error share the same steps: wake the waiter once under the lock,
			// guarded by mNotifyThread, then release the grant that playSound counted.
			mOnCompletionListener = new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					if(MineNaviConfig.DEBUG)
					{
						Logger.d(TAG, "[onCompletion] -> before");
					}

					synchronized(mSynObject)
					{
						if(!mNotifyThread)
						{
							if(MineNaviConfig.DEBUG)
							{
								Logger.d(TAG, "[onCompletion] -> before notify");
							}
							
							mSynObject.notifyAll();
							mNotifyThread = true;
							
							mIsTTSPlayingCompleted = true;
							
							if(MineNaviConfig.DEBUG)
							{
								Logger.d(TAG, "[onCompletion] -> after notify");
							}
						}
					}
					
					abandonAudioFocus();
					
					if(MineNaviConfig.DEBUG)
					{
						Logger.d(TAG, "[onCompletion] -> after");
					}
				}			
			};
			
			mOnErrorListener = new OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
					if(MineNaviConfig.DEBUG)
					{
						Logger.e(TAG, "[onError] -> before what = " + what + ", extra = " + extra);
					}
					
					synchronized(mSynObject)
					{
						if(!mNotifyThread)
						{
							if(MineNaviConfig.DEBUG)
							{
								Logger.d(TAG, "[onError] -> before notify");
							}
							
							mSynObject.notifyAll();
							mNotifyThread = true;
							
							mIsTTSPlayingCompleted = true;
							
							if(MineNaviConfig.DEBUG)
							{
								Logger.d(TAG, "[onError] -> after notify");
							}
						}
					}
					
					abandonAudioFocus();
					
					if(MineNaviConfig.DEBUG)
					{
						Logger.e(TAG, "[onError] -> after");
					}
					
					// Returning true marks the error as handled, so MediaPlayer does not also call
					// the completion listener for it.
					return true;
				}			
			};
			
			// Initialize background sound player			
			mBackgroundMediaPlayer = new MediaPlayer();
			
			// The prepared flag is cleared once preparation ends, whether playback starts or a
			// force stop skips it.
			mBackgroundMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {	
				@Override
				public void onPrepared(MediaPlayer mp) {
					// Asynchronous sound MUST be started only once!
					if(!TTSManager.isForceStop())
					{
						mp.start();
						mBackgroundSoundPrepared = false;
					}
					else
					{
						if(MineNaviConfig.DEBUG)
						{
							Logger.d(1, "[onPrepared] background force stop");
						}
						
						mBackgroundSoundPrepared = false;
					}
				}
			});			
			
			mBackgroundMediaPlayer.setOnErrorListener(new OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					// Releases the grant taken by playSoundInBackground and allows a new
					// background sound.
					abandonAudioFocus();
					mBackgroundSoundPrepared = false;
					
					if(MineNaviConfig.DEBUG)
					{
						Logger.e(TAG, "[playSoundInBackground] -> prepareAsync error, what = " + what + ", extra = " + extra);
					}
					
					// Returning false lets MediaPlayer go on to call the completion listener set
					// below.
					return false;
				}
			});
			
			mBackgroundMediaPlayer.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					abandonAudioFocus();
					
					if(MineNaviConfig.DEBUG)
					{
						Logger.d(TAG, "[onCompletion] -> background complete");
					}
				}			
			});			
			
			// These flags are set last, after every player and listener exists, and mInited comes
			// last of all.
			mNeedPlaySound = true;
			mNotifyThread = true;
			mInited = true;
			
			if(MineNaviConfig.DEBUG)
			{
				Logger.d(TAG, "After initializing");
			}
		}
		else
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.e(TAG, "TTS has been initialized somewhere!");
			}
		}		
	}
	
	
	/******************************************************************************
	 * Method name:  cleanup
	 * Brief  Cleans up the resources of the TTS module, including audio track,
	 *        media player and so on.
	 * Input: null
	 * Output: null
	 * Return: null
	 * Notes: null
	 ******************************************************************************/
	protected void cleanup()
	{
		if(mInited)
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.d(TAG, "Before cleanup");
			}
			
			// Cleared before forceStop, so guarded methods called meanwhile log and return instead
			// of using players that are about to be released.
			mInited = false;
			
			forceStop();
			
			if(null != mAudioTrack)
			{
				if(MineNaviConfig.DEBUG)
				{
					Logger.d(1, TAG, "[cleanup] release AudioTrack");
				}
				
				mAudioTrack.release();
				mAudioTrack = null;
			}
			
			if(null != mMediaPlayer)
			{
				if(MineNaviConfig.DEBUG)
				{
					Logger.d(1, TAG, "[cleanup] release MediaPlayer");
				}
				
				try
				{	
					// If release throws, the field keeps its reference and later null checks still
					// see a player.
					mMediaPlayer.release();
					mMediaPlayer = null;
				}
				catch(Exception e)
				{
					if(MineNaviConfig.DEBUG)
					{
						Logger.e(TAG, "Error on operating the MediaPlayer!");
						e.printStackTrace();
					}
				}
			}
			
			if(null != mBackgroundMediaPlayer)
			{
				if(MineNaviConfig.DEBUG)
				{
					Logger.d(1, TAG, "[cleanup] release BackgroundMediaPlayer");
				}
				
				try
				{
					mBackgroundMediaPlayer.release();
					mBackgroundMediaPlayer = null;
				}
				catch(Exception e)
				{
					if(MineNaviConfig.DEBUG)
					{
						Logger.e(TAG, "Error on operating the background MediaPlayer!");
						e.printStackTrace();
					}
				}
			}
			
			if(MineNaviConfig.DEBUG)
			{
				Logger.d(TAG, "After cleanup");
			}
		}
		else
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.e(TAG, "[cleanup] -> Uninitialized!");
			}
		}
	}


	/**
	 * Takes effect on the next focus change; a later init resets it to 0.
	 */
	public void setFocusLossStrategy(int strategy) {
		mFocusLossStrategy = strategy;
	}


	/**
	 * 返回MediaPlayer是否处于播放状态
	 * @return
	 */
	protected boolean isMediaPlaying() {
		boolean isMediaPlayerPlaying;
		boolean isBackGroundMediaPlayerPlaying;
		
		isMediaPlayerPlaying = false;
		
		try 
		{
			// If the foreground check throws, the result stays false and the background player is
			// not queried. If only the background check throws, the foreground result is kept.
			isMediaPlayerPlaying = null != mMediaPlayer ? mMediaPlayer.isPlaying() : false;
			isBackGroundMediaPlayerPlaying = null != mBackgroundMediaPlayer ? mBackgroundMediaPlayer.isPlaying() : false;
		} 
		catch (IllegalStateException e)
		{
			e.printStackTrace();
			isBackGroundMediaPlayerPlaying = false;
		}
		
		return isMediaPlayerPlaying || isBackGroundMediaPlayerPlaying;
	}
	
	
	protected void pausePlay() {
		try {
			// Only a player that is playing is paused and flagged, so resumePlay leaves stopped or
			// finished players alone.
			if(null != mMediaPlayer && mMediaPlayer.isPlaying())
			{
				mMediaPlayer.pause();
				mMediaPlayerPaused = true;
			}

			if(null != mBackgroundMediaPlayer && mBackgroundMediaPlayer.isPlaying())
			{
				mBackgroundMediaPlayer.pause();
				mBackgroundMediaPlayerPaused = true;
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}	
	}	
	

	protected void resumePlay() {

		try {
			if(null != mMediaPlayer && mMediaPlayerPaused)
			{
				// Restarts only a player that pausePlay() paused. Calling start() on a player that
				// is not in a startable state ends in the catch block.
				mMediaPlayerPaused = false;
				mMediaPlayer.start();
			}
			
			if(null != mBackgroundMediaPlayer && mBackgroundMediaPlayerPaused)
			{
				mBackgroundMediaPlayerPaused = false;
				mBackgroundMediaPlayer.start();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}					 		
	}
	
	
	public void enableRequestAudioFocus(boolean enable)
	{
		if(mInited)
		{
			// Ignored before init. The change applies to the next requestAudioFocus.
			mEnableRequestAudioFocus = enable;
		}
		else
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.e(TAG, "[enableRequestAudioFocus] -> Uninitialized");
			}
		}
	}
	
	
	public void setDurationHint(int hint)
	{
		if(mInited)
		{
			// Used by the next focus request. Grants already held keep their old hint.
			mDurationHint = hint;
		}
		else
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.e(TAG, "[setDurationHint] -> Uninitialized");
			}
		}
	}
	
	
	public void setSoundPlayingStrategy(int strategy)
	{
		// Values other than 1 and 2 are stored but leave the audio mode unchanged. A changed value
		// needs mAudioManager, so init must have run.
		if(mSoundPlayingStrategy != strategy)
		{
			mSoundPlayingStrategy = strategy;
			
			switch(mSoundPlayingStrategy)
			{
			case 1:
				mAudioManager.setMode(AudioManager.MODE_NORMAL);
				break;
				
			case 2:
				mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
				break;
				
			default:
				break;
			}
		}
	}
	
	
	public int getSoundPlayingStrategy()
	{
		return mSoundPlayingStrategy;
	}
	
	
	public void setDelayedAbandonAudioFocusTime(long time)
	{
		// Read on each final release in abandonAudioFocus, so a change applies to the next time
		// the counter reaches zero.
		mDelayedAbandonFocusTime = time;
	}
	
	
	public void setTTSVolume(int v)
	{
		if(mInited)
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.d(TAG, "[setTTSVolume] volume is " + v);
			}
			
			nativeSetTTSVolume(mHandle, v);
		}
		else
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.e(TAG, "[setTTSVolume] Uninitialized!");
			}
		}
	}
	
	
	public int getTTSVolume()
	{
		int v;
		
		if(mInited)
		{
			v = nativeGetTTSVolume(mHandle);
			
			if(MineNaviConfig.DEBUG)
			{
				Logger.d(TAG, "[getTTSVolume] volume is " + v);
			}
		}
		else
		{
			// Before init, 100 is returned without asking the engine.
			v = 100;
			
			if(MineNaviConfig.DEBUG)
			{
				Logger.e(TAG, "[getTTSVolume] Uninitialized!");
			}
		}
		
		return v;
	}
	
	
	public void setTTSPitchRelative(int pitch)
	{
		nativeSetTTSPitchRelative(mHandle, pitch);
	}

	public void enlargeTTSAmplitude(float multiplier) {
		nativeEnlargeTTSAmplitude(mHandle, multiplier);
	}
	
	/**
	 * Takes effect only after init has created the player. The new type is used by playSound,
	 * playSoundInBackground, focus requests and the stream volume methods, while the AudioTrack
	 * keeps the type it was built with.
	 */
	public void setStreamType(int streamType) {
		if (mMediaPlayer != null) {
			mStreamType = streamType;
		}
	}
	
	public void enablePlayWithAudioTrack(boolean enable) {
		// Ignored before init. Both the static flag and the native engine change together.
		if (mMediaPlayer != null) {
			mAudioTrackModel = enable;
			nativeEnablePlayWithAudioTrack(mHandle, enable);
		}
	}
	
	public void enableCallbackTTSStream(boolean enable) {
		nativeEnableCallbackTTSStream(mHandle, enable);
	}
	
	public boolean isCallbackTTSStreamEnabled() {
		return nativeIsCallbackTTSStreamEnabled(mHandle);
	}
	
	/**
	 * Native entry points. Each call after nativeAlloc takes the handle it returned.
	 */
	private static native long nativeAlloc(final TTSPlayer v, boolean isTrue);
	private static native void nativeEnlargeTTSAmplitude(long handle, float volume);
	private static native void nativeSetTTSVolume(long handle, int volume);
	private static native int nativeGetTTSVolume(long handle);
	private static native void nativeSetTTSPitchRelative(long handle, int pitch);
	private static native void nativeEnablePlayWithAudioTrack(long handle, boolean enable);
	private static native void nativeEnableCallbackTTSStream(long handle, boolean enable);
	private static native boolean nativeIsCallbackTTSStreamEnabled(long handle);
	private static native void nativeSetTTSStreamDataChangeListener(long handle, final TTSManager.TTSStreamDataChangeListener listener);
}
