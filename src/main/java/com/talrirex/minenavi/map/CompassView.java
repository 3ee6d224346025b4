/*
 * Shows a compass needle image that turns to match the map heading. When gone-under-north mode is
 * on, it fades out and hides itself once the heading comes back to north. updateHeading converts
 * the heading, then runs startRotationAnimation directly on the main thread, or through a handler
 * message from other threads. The rotation's end listener posts a fade runnable, and the fade's
 * listeners cancel it or set the view GONE, depending on mNewHeading at that moment. mOldHeading
 * and mNewHeading are shared by all these callbacks. A tap animates the bound map's elevation to
 * 90 and then calls the custom click listener.
 */
package com.talrirex.minenavi.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class CompassView extends ImageView {
	private static final String TAG = "[CompassView]";
	/**
	 * Used only for the map elevation animation started on click; the compass rotation itself uses
	 * a fixed 50 ms.
	 */
	public static final float ROTATION_ANIMATION_DURATION = 0.4f;
	/**
	 * Fade-out length in milliseconds, passed to AlphaAnimation.setDuration.
	 */
	public static final int ALPHA_ANIMATION_DURATION = 400;
	private MapView mMapView = null;
	private OnClickListener mOnClickListener = null;

	/**
	 * Angle in view degrees that the last rotation was started toward. It becomes the start angle
	 * of the next rotation and is reset to 0 whenever the view is made visible.
	 */
	private float mOldHeading = 0f;
	/**
	 * Target angle in view degrees, equal to 360 minus the map heading; the fade logic treats
	 * exactly 0 or 360 as north.
	 */
	private float mNewHeading = 0f;
	private Context mContext = null;
	private Handler mHandler = null;
	private RotateAnimation mAnimation = null;
	private AlphaAnimation mAlphaAnimation = null;
	private boolean mEnableGoneUnderNorthMode = true;
	/**
	 * Created on the first click from the map bound at that time and reused afterwards, so it is
	 * not rebuilt if setMapView later binds a different map view.
	 */
	private MapAnimator mMapAnimator = null;

	/**
	 * Set to true before each new rotation and cleared by its first end callback; only a later end
	 * callback at north may post the fade.
	 */
	private boolean isFirstEnded = true;
	
	/**
	 * Replacing the rotation with the fade draws the needle correctly, because the runnable is
	 * posted only at 0 or 360 degrees, which look the same as no rotation. The fade's start
	 * listener cancels it if the heading has moved since.
	 */
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			if(mEnableGoneUnderNorthMode){
				// Resetting lets the same animation instance run again from full opacity.
				mAlphaAnimation.reset();
				if(getVisibility() != View.GONE)
					startAnimation(mAlphaAnimation);
			}
		}
	};

	public CompassView(Context context){
		super(context);
		init(context);
	}
	
	public CompassView(Context context, AttributeSet attrs){
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context){
		mOldHeading = 0f;
		mContext = context;
		// Fades from opaque to transparent, with fillAfter so the view stays transparent until the
		// end listener hides it.
		mAlphaAnimation = new AlphaAnimation(1, 0);
		mAlphaAnimation.setDuration(ALPHA_ANIMATION_DURATION);
		mAlphaAnimation.setInterpolator(new DecelerateInterpolator());
		mAlphaAnimation.setFillAfter(true);
		
		mAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				// The heading may have changed between posting and starting; cancelling keeps the
				// needle visible for a heading that is not north.
				if(mNewHeading != 360 && mNewHeading != 0){
					mAlphaAnimation.cancel();
				}
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				if(mNewHeading != 360 && mNewHeading != 0){
					mAlphaAnimation.cancel();
				}
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Hides the view only if it is still at north; setVisibility(GONE) also clears the
				// animation through setVisiblityImple.
				if(mNewHeading == 360 || mNewHeading == 0){
					setVisibility(View.GONE);
				}
			}
		});
		
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a bound map view the click does nothing, and the custom listener is not
				// called either.
				if(mMapView != null){
					if(mMapAnimator == null){
						mMapAnimator = new MapAnimator(mMapView.getMap());
					}
					mMapAnimator.beginAnimation().setElevation(90)
								.setDuration(ROTATION_ANIMATION_DURATION)
								.commitAnimation();
					if(mOnClickListener != null){
						mOnClickListener.onClick(v);
					}
				}
			}
		});
		
		// The handler uses the looper of the thread that builds the view, so rotations queued from
		// other threads run there.
		mHandler = new CompassViewHandler(this);
	}
	
	/**
	 * Holds the view weakly so queued messages do not keep a detached compass alive. If the view
	 * has been collected, get() returns null and the message is ignored.
	 */
	private static class CompassViewHandler extends Handler {
		private WeakReference<CompassView> mCompassView = null;
		public CompassViewHandler(CompassView cv){
			mCompassView = new WeakReference<CompassView>(cv);
		}
		@Override
		public void handleMessage(Message msg) {
			CompassView cv = mCompassView.get();
			if(cv != null){
				cv.startRotationAnimation();
			}
		}
	};
	
	/*********************************************************************************************
	 * Function 		- enableGoneUnderNorthMode
	 * Description 		- Whether view the compass view gone after rotation
	 * Parameters 		- enable : enable or disable
	 * Returns 			- void
	 *********************************************************************************************/
	public void enableGoneUnderNorthMode(boolean enable){
		mEnableGoneUnderNorthMode = enable;
	}
	
	
	/*********************************************************************************************
	 * Function 		- setCustomOnClickListener
	 * Description 		- Set customized click listener
	 * Parameters 		- listener : OnClickListener
	 * Returns 			- void
	 *********************************************************************************************/
	public void setCustomOnClickListener(OnClickListener listener){
		mOnClickListener = listener;
	}
	
	/*********************************************************************************************
	 * Function 		- getCustomOnClickListener
	 * Description 		- Get customized click listener which is setted
	 * Parameters 		- void
	 * Returns 			- OnClickListener
	 *********************************************************************************************/
	public OnClickListener getCustomOnClickListener(){
		return mOnClickListener;
	}
	
	/*********************************************************************************************
	 * Function 		- setMapView
	 * Description 		- Bind MapView object
	 * Parameters 		- mapView : mapView object
	 * Returns 			- void
	 *********************************************************************************************/
	public void setMapView(MapView mapView){
		mMapView = mapView;
	}
	
	
	/*********************************************************************************************
	 * Function 		- updateHeading
	 * Description 		- Update compass view heading
	 * Parameters 		- heading : compass heading
	 * Returns 			- void
	 *********************************************************************************************/
	public void updateHeading(float heading){
		// Re-shows a view hidden at north as soon as a new heading arrives. With the mode off, a
		// GONE view stays hidden here, but startRotationAnimation still makes it visible if the
		// angle changes.
		if(getVisibility() == View.GONE && mEnableGoneUnderNorthMode){
			setVisibility(View.VISIBLE);
		}
		// Converts map heading to needle angle: heading 90 gives 270, and heading 0 gives 360,
		// which counts as north.
		mNewHeading = 360 - heading;
		if(Thread.currentThread().getId() != NativeEnv.getMainThreadId()){
			// Drops any rotation request still queued, so a burst of updates runs one rotation
			// toward the latest mNewHeading.
			mHandler.removeMessages(0);
			mHandler.sendEmptyMessage(0);
		}else{
			startRotationAnimation();
		}
	}
	
	private void setVisiblityImple(int visibility){
		// Hiding clears the running rotation or fade. Showing resets the start angle to 0, so the
		// next rotation starts from north, where a faded needle was left.
		if(visibility == View.GONE || visibility == View.INVISIBLE){
			clearAnimation();
		}else{
			mOldHeading = 0;
		}
		super.setVisibility(visibility);
	}
	
	/*********************************************************************************************
	 * Function 		- setVisibility
	 * Description 		- Set views visibility
	 * Parameters 		- int visibility
	 * Returns 			- void
	 *********************************************************************************************/
	@Override
	public void setVisibility(final int visibility){
		// Visibility changes touch animations, so calls from other threads are posted to the
		// view's queue instead of being applied immediately.
		if(Looper.myLooper() == Looper.getMainLooper()){
			setVisiblityImple(visibility);
		} else {
			post(new Runnable() {
				@Override
				public void run() {
					setVisiblityImple(visibility);
				}
			});
		}
	}
	
	private void startRotationAnimation(){
		// Returns early when the target matches the current angle within 1e-6, so repeated
		// identical headings start no animation.
		if(Math.abs(mOldHeading - mNewHeading) < 0.000001 && 
			 !(Math.abs(Math.abs(mOldHeading - mNewHeading) - 360) < 0.000001)){
			return;
		}
		if(mAnimation != null && !mAnimation.hasEnded()){
			mAnimation.cancel();
		}
		setAlpha(255);
		if(getVisibility() != View.VISIBLE){
			setVisibility(View.VISIBLE);
		}
		
		float toDegree = mNewHeading;
		float fromDegree = mOldHeading;
		// Takes the short way across north. From 350 to 10 becomes 350 to 370, a 20 degree turn
		// instead of 340; from 10 to 350 becomes 370 to 350.
		if(fromDegree > 360f - 45 && fromDegree <= 360 && toDegree < 45){
			toDegree += 360f;
		}else if(fromDegree < 45 && toDegree > 360f - 45 && toDegree <= 360){
			fromDegree += 360f;
		}
		if(mAnimation != null && mAnimation.hasStarted()){
			mAnimation.cancel();
		}
		
		mAnimation = new RotateAnimation(fromDegree, toDegree, 
					Animation.RELATIVE_TO_SELF, 0.5f, 
					Animation.RELATIVE_TO_SELF, 0.5f);
		isFirstEnded = true;
		mAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {

			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Posting rather than starting directly makes the fade begin only after this end
				// callback has returned.
				if(mNewHeading == 360 || mNewHeading == 0){
					if(!isFirstEnded){
						mHandler.post(mRunnable);
					}
				}
				isFirstEnded = false;
			}
		});
		mAnimation.setInterpolator(new LinearInterpolator());
		// Stored before starting, so the next call measures its change and its wrap check from
		// this target even if this animation is cancelled midway.
		mOldHeading = mNewHeading;
		mAnimation.setDuration(50);
		// fillAfter keeps the needle at the final angle once the 50 ms linear turn ends.
		mAnimation.setFillAfter(true);
		this.startAnimation(mAnimation);
		this.invalidate();
	}
	
	/*********************************************************************************************
	 * Function 		- setBackground
	 * Description 		- Set background drawable
	 * Parameters 		- path : Icon path
	 * Returns 			- void
	 *********************************************************************************************/
	public void setBackground(String path){
		// Despite the name, this loads the asset at path into the image drawable, which onMeasure
		// checks before the background. On IOException the image is left unchanged, and the trace
		// is printed only in debug builds.
		try {
			InputStream inputStream = mContext.getAssets().open(path);
			Drawable drawable = Drawable.createFromStream(inputStream, 
					path);
			setImageDrawable(drawable);
		} catch (IOException e) {
			if(MineNaviConfig.DEBUG){
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's measure specs are ignored. The result is 0x0 with neither image nor
		// background, otherwise a 48 dp square in pixels, for example 48 * 480 / 160 = 144 px at
		// densityDpi 480.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Drawable drawable = getDrawable();
		if(drawable == null){
			drawable = getBackground();
		}
		if(drawable == null){
			setMeasuredDimension(0, 0);
			if(MineNaviConfig.DEBUG){
				Logger.i(2, TAG, "[onMeasure] -> Background drawable is null");
			}
		}else{
			DisplayMetrics dsMetrics = getResources().getDisplayMetrics();
			int width = (int) (48 * (float)dsMetrics.densityDpi / 160);
			setMeasuredDimension(width, width);
		}
	}
}
