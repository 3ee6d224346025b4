/*
 * A process-wide singleton of helpers for an Android navigation app. It covers audio volume,
 * foreground, charging and network checks, screen size and density conversion, view animations,
 * keyboard control, formatting of times, distances and byte sizes, package info, hashing and
 * coordinate strings. Methods that use the stored context, package manager, audio manager or timer
 * need init to have run first; later init calls are ignored. The instance holds shared state: one
 * Timer that scheduleTimerTask feeds until cleanup cancels it, the last relative translate
 * animation that isTranslateAnimationHasEnded checks, and a Handler for delayed view work. Static
 * methods need no init.
 */
package com.pelbevia.monitor.logistics.manager.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.pelbevia.monitor.logistics.bean.DistanceBean;
import com.pelbevia.monitor.logistics.bean.TimeBean;
import com.talrirex.minenavi.map.MineMap;
import com.talrirex.minenavi.mapdal.DistanceStringInfo;
import com.talrirex.minenavi.mapdal.MineNaviUtil;
import com.talrirex.minenavi.mapdal.NativeEnv;

import java.io.BufferedReader;
import java.io.FileReader;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Utils {

    private CountDownTimer mCountDownTimer;
	private Context mContext;
	private Context mApplicationContext;
	private PackageManager mPackageManager;
	private AudioManager mAudioManager;
	private Timer mTimer;
    private TranslateAnimation mTranslateAnimation;
	/**
	 * Density factor used by dp2Px and px2Dp; it stays 2.0 until init replaces it with the
	 * display's real density.
	 */
	private float mDpiFactor = 2.0f;
	/**
	 * Stays true after the first init, and cleanup does not reset it, so init never builds a
	 * second Timer after cleanup has cancelled the first.
	 */
	private boolean mIsInited = false ;
	/**
	 * Created lazily by formatLocalDate and reused for both parsing and formatting, so both use
	 * the same pattern and time zone.
	 */
	private SimpleDateFormat mSimpleDateFormat;
	/**
	 * A no-argument Handler binds to the Looper of the thread that builds the singleton, which is
	 * the thread that first calls getInstance, so delayed tasks run on that thread.
	 */
	private Handler delayedViewOperateHandler = new Handler();

	/**
	 * The holder class is loaded only on the first getInstance call, so the instance is created
	 * lazily, and class initialization builds it exactly once.
	 */
	private static class SingletonHolder
    {
        public static final Utils instance = new Utils();
    }

    public static Utils getInstance()
    {
        return SingletonHolder.instance;
    }

    /**
     * The first context passed is kept; if it is an Activity, the no-argument orientation method
     * can use it, and the other methods keep using it after later calls.
     */
    public void init(Context mContext){
    	if(mIsInited){
    		return;
    	}
    	this.mContext = mContext ;
    	mApplicationContext = mContext.getApplicationContext();
    	mTimer = new Timer();
    	mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
    	mPackageManager = mContext.getPackageManager() ;
    	mDpiFactor = mContext.getResources().getDisplayMetrics().density;
    	mIsInited = true ;
    }

    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }

    /**
     * Appends ch (length - current length) times and returns the string unchanged when it is
     * already long enough. Example: ("ab", 5, "0") gives "ab000". A multi-character ch is appended
     * whole each time, so the result can exceed length.
     */
    public static String rightPad(String oriStr, int length, String ch) {
        int oldLength = oriStr.length();

        String chars = "";
        int marginLength = length - oldLength;
        if (length > oldLength) {
            for (int j = 0; j < marginLength; j++) {
                chars = chars.concat(ch);
            }
        }
        return oriStr.concat(new String(chars));
    }

    public int getCurrentVolume(){
    	return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume(){
    	return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void setVolume(int index){
    	mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index,
                AudioManager.FLAG_PLAY_SOUND);
    }

    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) mContext
                .getApplicationContext().getSystemService(
                        Context.ACTIVITY_SERVICE);
        String packageName = mContext.getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // With no process list available, the app is reported as not in the foreground.
        if (appProcesses == null)
            return false;

        // Only the process whose name equals the package name counts, and only at foreground
        // importance.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    public boolean isCharging()
    {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Passing a null receiver returns the last sticky battery broadcast without registering
        // anything. A missing status extra reads as -1, which counts as not charging.
        Intent batteryStatus = mContext.registerReceiver(null, ifilter);
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging, since the device is still on external power in that
        // state.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
        return charging;
    }

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1) 
	public int getWindowHeight(Activity activity) {
		Point point = new Point();
		// getRealSize includes system bars, so this is the full physical display height, not the
		// app's usable area.
		activity.getWindowManager().getDefaultDisplay().getRealSize(point);

		return point.y;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1) 
	public int getWindowWidth(Activity activity) {
		Point point = new Point();
		// Real display width, including any system decoration area.
		activity.getWindowManager().getDefaultDisplay().getRealSize(point);

		return point.x;
	}
	
	public void translateAnimation(View v, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta,
			long duration, Animation.AnimationListener animationListener , boolean isFillAfter) {
		// The deltas are fractions of the view's own size, for example 1.0 moves it one full
		// width. The animation is kept in a field so that isTranslateAnimationHasEnded reports on
		// the most recent one started here.
		mTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				fromXDelta, Animation.RELATIVE_TO_SELF, toXDelta, Animation.RELATIVE_TO_SELF,
				fromYDelta, Animation.RELATIVE_TO_SELF, toYDelta);
		mTranslateAnimation.setDuration(duration);
		mTranslateAnimation.setFillAfter(isFillAfter);
		if (animationListener != null) {
			mTranslateAnimation.setAnimationListener(animationListener);
		}
		v.startAnimation(mTranslateAnimation);
	}

    public void translateAnimationWithAbsolute(View v, float fromAlpha, float toAlpha, long alphaDuration,
                                               long alphaSTime, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta,
                                               long translateDuration, long animationDuration, Animation.AnimationListener animationListener, boolean isFillAfter) {

        // Passing true makes both child animations share the set's interpolator. This method does
        // not update mTranslateAnimation, so isTranslateAnimationHasEnded ignores it.
        AnimationSet animationSet = new AnimationSet(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(alphaDuration);
        alphaAnimation.setStartTime(alphaSTime);
        animationSet.addAnimation(alphaAnimation);

        // Unlike translateAnimation, these deltas are absolute pixel offsets.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE,
                fromXDelta, Animation.ABSOLUTE, toXDelta, Animation.ABSOLUTE,
                fromYDelta, Animation.ABSOLUTE, toYDelta);
        translateAnimation.setDuration(translateDuration);
        animationSet.addAnimation(translateAnimation);

        // An AnimationSet pushes its own duration down to its children, so animationDuration
        // governs both the alpha and the translate length.
        animationSet.setDuration(animationDuration);
        animationSet.setAnimationListener(animationListener);
        animationSet.setFillAfter(isFillAfter);

        v.startAnimation(animationSet);
    }

    public boolean isTranslateAnimationHasEnded() {
        // When no relative translate has ever been started, there is nothing running, so this
        // reports ended.
        if (mTranslateAnimation == null) {
            return true;
        }
        return mTranslateAnimation.hasEnded();
    }

    public final boolean isMap2dStyle(MineMap mineMap) {
        // The map counts as 2D only when the camera elevation is exactly 90; any other elevation
        // is treated as 3D, and isMap3dStyle returns the opposite.
        float cameraStatus = mineMap.getElevation();
        int defaultCamera = 90;
        if (cameraStatus == defaultCamera) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean isMap3dStyle(MineMap mineMap) {
        float cameraStatus = mineMap.getElevation();
        int defaultCamera = 90;
        if (cameraStatus != defaultCamera) {
            return true;
        } else {
            return false;
        }
    }

    public void doDelayedViewOperate(Runnable task, long delayMillis) {
        // Callers can cancel a pending task through getDelayedViewOperateHandler, because tasks
        // are posted on that same handler.
        delayedViewOperateHandler.postDelayed(task, delayMillis);
    }

    public Handler getDelayedViewOperateHandler() {
        return delayedViewOperateHandler;
    }

    public void cleanup()
	{
		// After cleanup, scheduleTimerTask silently drops tasks, because mTimer stays null for the
		// rest of the process.
		if (mTimer != null) {
			mTimer.cancel() ;
			mTimer = null ;
		}
	}

    public final int second2Minute(int time) {
        // Rounds seconds up to whole minutes: 0 gives 0, 60 gives 1 and 61 gives 2.
        return ((time+59)/60);
    }

    public String formatTime(int time) {
        String timeStr;
        int minute = second2Minute(time);
        // Example: 3700 s rounds up to 62 minutes, giving 1 hour and 2 minutes. 3600 s gives
        // exactly 60 minutes, so the minute part is left off.
        if (minute < 60 ) {
            timeStr = minute + "分钟";
        } else {
            int miniMinute = minute % 60;
            timeStr = minute/60 + "小时" + (miniMinute == 0 ? "" : (miniMinute + "分" ));
        }
        return timeStr ;
    }

    public String formatDistanceToKm(int distance) {
        String distanceStr ;
        // Under 100 km, with a remainder of metres, the distance is truncated to hundreds and
        // shown with one decimal: 12345 gives "12.3". Otherwise whole kilometres are truncated:
        // 5000 gives "5" and 150500 gives "150".
        if (distance < 100 * 1000  && distance % 1000 != 0)
            distanceStr = String.format(Locale.getDefault(), "%.1f", (distance / 100)/10.0);
        else
            distanceStr = String.valueOf(distance / 1000);
        return distanceStr ;
    }

    public DistanceBean formatDistance(int length, boolean isAbbr) {
        int lengthType = 1;
        String lengthTypeStr = "";
        if (isAbbr) {
            lengthType = 3;
        }
        boolean isSimplify = false;

        // Type 1 asks the native formatter for full unit words and type 3 for abbreviations. The
        // returned unit code then selects the matching suffix below.
        DistanceStringInfo distanceStringInfo = MineNaviUtil.distance2String(length, lengthType, isSimplify);
        // Unit codes 1 to 4 are metres, kilometres, miles and feet; any other code leaves the
        // suffix empty.
        switch (distanceStringInfo.unit) {
            case 1: {
                if (isAbbr) {
                    lengthTypeStr = "m";
                } else {
                    lengthTypeStr = "\u7c73";
                }
            }break;

            case 2: {
                if (isAbbr) {
                    lengthTypeStr = "km";
                } else {
                    lengthTypeStr = "\u516c\u91cc";
                }
            }break;

            case 3: {
                if (isAbbr) {
                    lengthTypeStr = "mile";
                } else {
                    lengthTypeStr = "\u82f1\u91cc";
                }
            }break;

            case 4: {
                if (isAbbr) {
                    lengthTypeStr = "ft";
                } else {
                    lengthTypeStr = "\u82f1\u5c3a";
                }
            }break;
            default:break;
        }

        // The number is taken as the text before the unit suffix in the formatted string, so the
        // bean carries number and unit separately.
        String lengthStr = distanceStringInfo.distanceString.split(lengthTypeStr)[0];
        return new DistanceBean(lengthStr, lengthTypeStr);
    }

    public TimeBean calcTimeBean(int time) {
        // Rounds up to whole minutes, as second2Minute does, then splits them: 3725 s gives 63
        // minutes, which is hour 1 and minute 3.
        int minute = (time + 59) / 60;
        int hour = minute / 60;
        int minuteNum = minute % 60;
        return new TimeBean(hour, minuteNum);
    }

    /**
     * 打开输入法或者关闭输入法
     * @param isEnable
     */
	public void enableInputMethod(boolean isEnable, EditText editText) {
		//获得输入法服务
		InputMethodManager inputManager = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, and
		// editText is not used on this path.
		if (isEnable) {
			inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		} else {
			inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}

    /**
     * 打开输入法或者关闭输入法
     * @param isEnable
     */

    public void enableInputMethodWithFocus(boolean isEnable, EditText editText) {

        InputMethodManager inputManager =
                (InputMethodManager)mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Focusability is set before requestFocus, so the request can only succeed when the field
        // is being enabled.
        editText.setFocusable(isEnable); //设置EditView是否可获取焦点

       editText.setFocusableInTouchMode(isEnable);//设置EditView触摸时是否可获取焦点

        editText.requestFocus(); //使输入框获取焦点

        if (isEnable) {
            editText.requestFocus() ;
            inputManager.showSoftInput(editText, 0);
        } else {
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }

    }

    /**
     * 设置输入框的选择游标到末尾
     * @param editText
     */
    public void setSelectionEnd(EditText editText) {
        // Puts the cursor after the last character; a null field is ignored.
        if (editText != null) {
            editText.setSelection(editText.getText().toString().length());
        }
    }

    /**
     * 隐藏输入法
     * @param context
     */
    public void hideKeyboard(Context context) {
        // The context must be an Activity or this cast throws. peekDecorView returns null before
        // the window's decor exists, in which case nothing is hidden.
        Activity activity = (Activity) context;
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 返回起终点之间的直线距离String
     * @param startPoint
     * @param endPoint
     * @return
     */

    public String getStrDistance(Point startPoint, Point endPoint) {

        // Straight-line distance between the two points, formatted with full unit words and
        // without simplification. The returned string includes its unit.
        int distance =
                MineNaviUtil.distance(startPoint, endPoint) ;

        DistanceStringInfo distanceStringInfo =
                MineNaviUtil.distance2String(distance, 1, false);
        return distanceStringInfo.distanceString ;

    }

	public int dp2Px(float dpVale) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 3.3 dp at density 1.5 is 4.95,
		// which becomes 5 px.
		return (int) (dpVale * mDpiFactor + 0.5f) ;
	}

	public int px2Dp(int pxValue) {
		// Same rounding in reverse: 45 px at density 2.0 is 22.5, which becomes 23 dp.
		return (int) (pxValue / mDpiFactor + 0.5f) ;
	}

    public boolean is24Hour() {
        return android.text.format.DateFormat.is24HourFormat(mContext);
    }
	
	public String formatTrafficDataSize(long totalSize) {
		String result = "";
		// Thresholds are powers of 1024. Below 10 MB, sizes are shown in megabytes with one
		// decimal, for example 5242880 gives "5.0M"; from 10 MB up to 1 GB, whole megabytes are
		// truncated. The decimal cases use the default locale's decimal separator.
		if (totalSize < 1024)
			result = totalSize + "B";
		else if (totalSize < 1024 * 1024)
			result = (long) (totalSize / 1024) + "KB";
		else if (totalSize < 10 * 1024 * 1024) {
			result = String.format("%.1fM", totalSize / (1024 * 1024.0));

		} else if (totalSize < 1024 * 1024 * 1024){
			result = (long) (totalSize / (1024 * 1024)) + "MB";
		} else {
			result = String.format("%.1fGB", totalSize / (1024 * 1024 * 1024.0));
		}
		return result;
	}

	public String getVerName () {
		// Returns an empty string if the package lookup fails. getVersionCode falls back to 0 on
		// any exception, and getAppName falls back to an empty label.
		String verName = "";
		try {
			verName = mPackageManager.getPackageInfo(mApplicationContext.getPackageName(), 0 ).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return verName ;
	}

	public int getVersionCode() {
		int versionCode = 0;
		try {
			versionCode = mPackageManager.getPackageInfo(mApplicationContext.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public String getAppName() {
		String verName = "";
		try {
			verName = mPackageManager.getPackageInfo(mApplicationContext.getPackageName(), 0).applicationInfo.
					loadLabel(mPackageManager).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return verName;
	}


	public String toDBC(String input) {  
		char c[] = input.toCharArray();  
		// Maps full-width characters to ASCII. The ideographic space becomes a normal space, and
		// U+FF01 to U+FF5E are shifted down by 65248, so U+FF21 becomes 'A'. All other characters
		// pass through unchanged.
		for (int i = 0; i < c.length; i++) {  
			if (c[i] == '\u3000') {  
				c[i] = ' ';  
			} else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {  
				c[i] = (char) (c[i] - 65248);  
			}  
		}  
		return new String(c);  
	}

	public void showToast( Context context, String tips) {
		Toast toast = Toast.makeText(context, tips, Toast.LENGTH_SHORT);
		toast.setText(tips) ;
		toast.show();
	}

	public void scheduleTimerTask(TimerTask task, long delay) {
		// The task runs once after delay milliseconds on the Timer's own background thread, not on
		// the UI thread. Null tasks, and any task after cleanup, are ignored.
		if (mTimer != null&&task != null) {
			mTimer.schedule(task, delay);
		}
	}

	public String getCurrentStoragePathSuffix(){
		String suffix = "";
		// Only the two exact package names checked below give a suffix; any other package gets an
		// empty string.
		if (isTestVersion()) {
			suffix = "/mapbar/NaviZero";
		} else if (isReleaseVersion()) {
			suffix = "/mapbar/NaviZeroRelease";
		}
		return suffix ;
	}

	public boolean isTestVersion() {
		return TextUtils.equals("com.ellaza.navigation.zero", mContext.getPackageName());
	}

	public boolean isReleaseVersion() {
		return TextUtils.equals("com.ellaza.navigation.zero.release", mContext.getPackageName());
	}

    public String getLoginAppName() {
		String appName = "";
		// Every package other than the test one, including unknown packages, gets the release
		// login name.
		if (isTestVersion()) {
			appName = "naviZeroBeta";
		} else {
			appName = "naviZeroRelease";
		}
        return appName;
    }


	/** 
	 * 获取SDCard的总大小，并返回相对应的byte数 
	 */ 
	public long getSdcardAvailableSize(String SDCARD_ROOT){ 
		StatFs statFs = new StatFs(SDCARD_ROOT); 
		int blockSize = statFs.getBlockSize(); 
		// Widening to long before multiplying avoids int overflow: 1,000,000 blocks of 4096 bytes
		// is 4,096,000,000, which exceeds the int range. This is total capacity, not free space.
		return (long) statFs.getBlockCount() * blockSize;
	}

    /**
     * 返回手机RAM的总大小
     * @param context
     * @return
     */
	public float getTotalRam(Context context){
		String path = "/proc/meminfo";
		String firstLine = null;
		try{
			 FileReader fileReader = new FileReader(path);
			 BufferedReader br = new BufferedReader(fileReader,8192);
			 // The first line of /proc/meminfo is the total memory in kilobytes; its second
			 // whitespace-separated token is the number. Dividing by 1024*1024 gives gigabytes,
			 // and any read or parse failure returns 0.
			 firstLine = br.readLine().split("\\s+")[1];
			 br.close();
		 }catch (Exception e){
			 e.printStackTrace();
        }
		if(firstLine != null){
			return Float.valueOf(firstLine)/(1024*1024);
		}
		return 0.0f;
	}

    public Bitmap createCircleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();

        Paint paint= new Paint();
        paint.setAntiAlias(true);

        // The output is a width-by-width square, so a source bitmap taller than it is wide is
        // cropped to its top square.
        Bitmap circleBitmap = Bitmap.createBitmap(width,width, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(circleBitmap);
        canvas.drawCircle(width / 2, width / 2, width / 2, paint);

        // SRC_IN keeps the source pixels only where the circle drawn earlier is opaque, which
        // gives the round shape. The circle must be drawn before the mode is set.
        Xfermode xferMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        paint.setXfermode(xferMode);

        canvas.drawBitmap(bitmap, 0, 0, paint);

        return circleBitmap;
    }

	/**
	 * Parses and re-formats with the same "yyyy-MM-dd HH:mm:ss" pattern in the device's default
	 * time zone, then adds a fixed 8 hours. Example: "2020-01-01 00:00:00" comes back as
	 * "2020-01-01 08:00:00". A string that fails to parse is returned unchanged.
	 */
	public String formatLocalDate(String utcDateStr) {
		if (mSimpleDateFormat == null) {
			mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss" );
		}
		Date utcDate = null;
		try {
			utcDate = mSimpleDateFormat.parse(utcDateStr);
		} catch (ParseException e) {
			e.printStackTrace();
			return utcDateStr;
		}
		long currentTimeStamp = utcDate.getTime();
		// One hour in milliseconds (3,600,000).
		long local_hour_offset = 60 * 60 * 1000;
		// UTC+8
		long local_timeStamp = currentTimeStamp + (8 * local_hour_offset);
		Calendar local_calendar = Calendar.getInstance();
		local_calendar.setTimeInMillis(local_timeStamp);
		Date local_date = local_calendar.getTime();
		return mSimpleDateFormat.format(local_date);
	}



	public static String sha1Digest(String value) {
		// Null or empty input returns null, and so does any failure in hashing or encoding.
		if (value == null || value.length() == 0) {
			return null;
		} else {
			char hexDigit[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
					'9', 'a', 'b', 'c', 'd', 'e', 'f' };
			try {
				MessageDigest mDigest = MessageDigest.getInstance("SHA1");
				mDigest.update(value.getBytes("UTF-8"));
				byte[] md = mDigest.digest();
				int j = md.length;
				char str[] = new char[j * 2];
				int k = 0;
				for (int i = 0; i < j; i++) {
					byte byte0 = md[i];
					// The byte is sign-extended to int, then the high nibble is shifted down and
					// masked, so byte -1 (0xFF) gives "ff". The result is 40 lowercase hex
					// characters.
					str[k++] = hexDigit[byte0 >>> 4 & 0xf];
					str[k++] = hexDigit[byte0 & 0xf];
				}
				return new String(str);
			} catch (Exception e) {
				return null;
			}
		}
	}

	 /**
	 * 生成一个10位的随机字符串，由数字和大小写字母组成
	 * 
	 * @return 随机字符串
	 * 
	 */
		
	  public static String randomString() {
			// A new Random is made on each call. Each of the 10 characters is chosen uniformly
			// from these 62.
			String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
			Random random = new Random();
			StringBuffer sb = new StringBuffer();
				for(int i=0;i<10;i++){
					int number=random.nextInt(62);
					sb.append(str.charAt(number));
				}
				return sb.toString();
	 }

    public void enableHorizontalAndVerticalScreenMode(Activity activity, boolean isEnabled) {
        // Enabling leaves rotation to the system; disabling locks the activity to portrait.
        activity.setRequestedOrientation(isEnabled ?
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void enableHorizontalAndVerticalScreenMode(boolean isEnabled) {
        // Requires that init was given an Activity, or this cast throws.
        enableHorizontalAndVerticalScreenMode((Activity) mContext, isEnabled);
    }

    /**
     * 是否联网
     */
    public boolean isHaveNetwork(){//手机有网络连接:true  无网络:false
        // Every status other than 1, including unknown codes, is treated as connected.
        if(NativeEnv.getNetworkStatus(mContext) == 1)//返回1是无网络
            return false;
        return true;
    }

	/**
	 * 字符串是否都是数字串
	 */
	public boolean isNumber(String str){
		int i = str.length();
		// Scans from the end and stops at the first non-ASCII-digit character. An empty string
		// returns true because the loop never runs.
		while(--i>=0){
			char ch = str.charAt(i);
			if(ch<'0' || ch>'9'){
				return false;
			}
		}
		return true;
	}

	/**
	 * 进行MD5加密
	 * @param info
	 * @return
	 */
	public static String string2MD5(String info){
		String str = "";
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
			return "";
		}
		// Encodes with the platform default charset. Each byte is zero-padded to two hex digits,
		// then upper-cased into 32 characters; an empty string is returned if MD5 is unavailable.
		byte[] strTemp = info.getBytes();
		byte[] md = digest.digest(strTemp);
		StringBuffer strBuf = new StringBuffer();
		for (int i = 0; i < md.length; i++) {
			int val = ((int) md[i]) & 0xff;
			if (val < 16)
				strBuf.append("0");
			strBuf.append(Integer.toHexString(val));
		}
		str = strBuf.toString();
		str = str.toUpperCase();
		return str;
	}

	/**
	 * Base64进行编码
	 */
	public static String base64(String info){
		// Uses the default charset, and Base64.DEFAULT wraps long output and ends it with a
		// newline.
		return Base64.encodeToString(info.getBytes(), Base64.DEFAULT);
	}

	/**
	 * 将地点转换成String
	 * @param point
	 * @return <经度,纬度>
	 */
	public static String location2String(Point point){
		// Coordinates are stored as degrees times 100000, so x 11639123 gives "116.39123". The
		// format uses Locale.US, so every locale prints a decimal point that string2Location reads.
		return  String.format(Locale.US, "%.5f,%.5f", (double)(point.x/100000.0), (double)(point.y/100000.0));
	}

	/**
	 * 将字符串地点转换成Point
	 * @param location
	 * @return
	 */
	public static Point string2Location(String location) {
	    try {
            // The inverse of location2String: "116.39123,39.90750" gives Point(11639123, 3990750)
            // up to float rounding and truncation. A null input, a missing comma or a non-numeric
            // part returns null.
            String temp[] = location.split(",");
            int x = (int) (Float.valueOf(temp[0]) * 100000);
            int y = (int) (Float.valueOf(temp[1]) * 100000);
            return new Point(x, y);
        } catch (Exception e) {
	        e.printStackTrace();
            return null;
        }
	}
}
