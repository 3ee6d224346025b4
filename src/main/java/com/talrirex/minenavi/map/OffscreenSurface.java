/*
 * Renders a MineMap into an offscreen GL surface on its own thread and can copy the result into a
 * Bitmap. start() spawns a RenderThread that builds the GL context and registers itself as a map
 * listener. In a loop, that thread draws a frame whenever the map's onNeedsDisplay callback has
 * set mNeedRender, and otherwise sleeps mRenderInterval ms. onPause and onResume hold and release
 * that loop through mLock. stop() sets mNeedStop, interrupts and joins the thread, then drops the
 * map and the bitmap. An optional Listener gets surface-created, surface-changed, per-frame and
 * destroyed calls on the render thread.
 */
package com.talrirex.minenavi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NdsPoint;

import java.nio.Buffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class OffscreenSurface implements MineMap.Listener
{
	private final static String TAG = "[OffscreenRenderer]";

	public interface Listener 
	{
		public void onSurfaceCreated(GL10 gl);

		public void onSurfaceChanged(GL10 gl, int width, int height);

		public void onDrawFrame(GL10 gl);

		public void onSurfaceDestroyed();
	}

	private MineMap mMineMap;

	private int mWidth;
	private int mHeight;

	private Listener mRenderer;
	private boolean mNeedRender = false;
	/**
	 * Sleep in milliseconds between passes when no redraw is pending.
	 */
	private int mRenderInterval = 30;
	private boolean mNeedStop;
	private SurfaceGLHelper mGlHelper;

	private Rect mViewRect = new Rect();
	private IntBuffer mIntBuffer;
	private Bitmap mBitmap;
	private Context mContext;
	private Thread mRenderThread;

	private final Object mLock = new Object();
	private boolean mIsPaused = false;

	public OffscreenSurface(int width, int height, MineMap renderer) 
	{
		if (MineNaviConfig.DEBUG) Logger.d(TAG, "construct before, render is " + renderer);
		mWidth = width;
		mHeight = height;
		mViewRect.set(0, 0, width, height);
		mMineMap = renderer;
		// The context is kept so a map can be recreated after stop() has cleared mMineMap.
		mContext = mMineMap.getContext();
		if (MineNaviConfig.DEBUG) Logger.d(TAG, "construct after");
	}

	public MineMap getMineMap() 
	{
		return mMineMap;
	}

	public void start() 
	{
		// A second start() while a thread exists does nothing.
		if (mRenderThread == null) 
		{
			if (MineNaviConfig.DEBUG) Logger.d(TAG, "[start] before");
			mRenderThread = new RenderThread();
			// Reset before the thread starts, so a stop issued right after start is kept.
			mNeedStop = false;
			mRenderThread.start();
			if (MineNaviConfig.DEBUG) Logger.d(TAG, "[start] after");
		}
	}

	public void stop() 
	{
		if (mRenderThread != null) 
		{
			if (MineNaviConfig.DEBUG) Logger.d(TAG, "[stop] before");
			// Set before the interrupt so the loop, once woken, sees it and exits.
			mNeedStop = true;
			mMineMap.removeListener(this);
			try 
			{
                // 打断run中的sleep
				mRenderThread.interrupt();
				// Besides the sleep, the interrupt also ends a wait in tryPauseThread, so a paused
				// surface can still be stopped; join returns only after onSurfaceDestroyed and
				// releaseGL have run.
				mRenderThread.join();
			} catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
			mRenderThread = null;
			// With the map cleared, a later start() makes a new MineMap from mContext inside
			// RenderThread.
			mMineMap = null;
			releaseResources();
			if (MineNaviConfig.DEBUG) Logger.d(TAG, "[stop] after");
		}
	}

	public void setRenderInterval(int ms) 
	{
		mRenderInterval = ms;
	}

	public void setListener(Listener renderer) 
	{
		mRenderer = renderer;
	}

	public void setViewport(Rect rect) 
	{
		// Needs mMineMap set, so it belongs between construction or start() and stop(); the rect
		// is also kept so onResume and a new render thread can apply it again.
		mMineMap.setViewport(rect);
		mViewRect.set(rect);
	}

	private void drawFrame() {
		// Read into a local so that stop() clearing the field between the null check and draw()
		// cannot lead to a null dereference.
		MineMap map = mMineMap;
		if (map != null) 
		{
			map.draw();
		}
	}

	public Bitmap screenShot() 
	{
		if (mBitmap == null) 
		{
			// The bitmap and the int buffer are sized once from the constructor's width and
			// height, one int per pixel: 800×480 gives 384000 ints. Later viewport changes do not
			// resize them.
			mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
			mIntBuffer = IntBuffer.allocate(mWidth * mHeight);
		}
		// Before the render thread has set up GL, the bitmap is returned without a read.
		if (mGlHelper != null) 
		{
			long beginTime = System.currentTimeMillis();
			snapshot(mGlHelper.getGL(), mViewRect, mBitmap, mIntBuffer);
			if (MineNaviConfig.DEBUG) Logger.d(TAG, "[screenShot] cost time is " + (System.currentTimeMillis() - beginTime)
					+ " ms");
		}
		return mBitmap;
	}

	/**
	 * 暂停渲染线程，直到调用onResume。
	 */
	public void onPause() 
	{
		// Only sets the flag; the render thread blocks at its next tryPauseThread call, so a frame
		// already being drawn still finishes.
		mIsPaused = true;
	}

	private void tryPauseThread() 
	{
		synchronized (mLock) 
		{
			// A single check, not a loop: one notifyAll from onResume or one interrupt lets
			// rendering go on.
			if (mIsPaused) 
			{
				try 
				{
					mLock.wait();
				} catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
			}
		}
	}

	public void onResume() 
	{
		synchronized (mLock) 
		{
			MineMap map = mMineMap;
			if (map != null) 
			{
				// The viewport is applied before unpausing so the first frame after resume uses
				// mViewRect.
				map.setViewport(mViewRect);
			}
			mIsPaused = false;
			mLock.notifyAll();
		}
	}

	private void releaseResources() 
	{
		if (mBitmap != null) 
		{
			mBitmap.recycle();
			mBitmap = null;
		}
	}

	private boolean snapshot(GL10 gl, Rect rect, Bitmap bitmap, IntBuffer pixels) 
	{
		boolean result = false;
		try 
		{
			// Reads a block the size of the bitmap, starting at the rect's left and top corner;
			// the rect's own width and height are not used.
			if (gl instanceof GL10) 
			{
				final int width = bitmap.getWidth();
				final int height = bitmap.getHeight();
				((Buffer) pixels).position(0);
				long now = 0;
				if (MineNaviConfig.DEBUG) now = System.currentTimeMillis();
				gl.glReadPixels(rect.left, rect.top, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
				if (MineNaviConfig.DEBUG) Logger.d(TAG, "glReadPixels: " + (System.currentTimeMillis() - now) + "(ms)");
				// If stop() was requested during the read, the conversion is skipped and false is
				// returned, so the bitmap keeps its previous contents.
				if (mNeedStop) 
				{
					return false;
				}
				MapView.convertPixelToBitmap(pixels, bitmap);
				result = true;
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Of the MineMap.Listener callbacks here, only onNeedsDisplay does anything; the rest are
	 * empty.
	 */
	@Override
	public void onOnlineDataVersionChecked(boolean b) 
	{
	}

	@Override
	public void onNeedsDisplay() 
	{
		// Only flags the request; several calls before the next loop pass still produce one frame.
		mNeedRender = true;
	}

	@Override
	public void onCameraChanged(int camera) 
	{
	}

	@Override
	public void onCameraAnimationEnded() 
	{
	}

	@Override
	public void onTrafficEventIconClicked(int type, TrafficEventInfo info) 
	{
	}

	@Override
	public void onMarkerClicked(Marker marker, int type) 
	{
	}

	@Override
	public void onMarkerSelected(Marker marker) 
	{
	}

	@Override
	public void onMarkerDeselected(Marker marker) 
	{
	}

	@Override
	public void onOverlaySelected(Overlay overlay, android.graphics.Point point) 
	{
	}

	@Override
	public void onOverlaySelectedNds(Overlay overlay, NdsPoint ndsPoint) 
	{
	}

	@Override
	public void onPoiSelected(String uid, Point point) 
	{
	}

	@Override
	public void onPoiSelectedNds(String uid, NdsPoint ndsPoint) 
	{
	}

	@Override
	public void onPoiDeselected(String uid, Point point) 
	{
	}

	@Override
	public void onPoiDeselectedNds(String uid, NdsPoint ndsPoint) 
	{
	}

	@Override
	public void onGridTypesLoaded(int[] gridTypes) 
	{
	}

	@Override
	public void onGridTypesReadyForDraw(int[] gridTypes) 
	{
	}

	@Override
	public void onTileLoadingFinished() 
	{
	}

	@Override
	public void onOverlayDeselected(Overlay overlay) 
	{
	}

	@Override
	public void onRouteExplorerLayerClicked(int type) 
	{
	}

	@Override
	public void onGestureAnimationEvent(boolean started) 
	{
	}

	@Override
	public void onUserRasterDataUpdated(int rasterId) 
	{
	}

	@Override
	public void onPoiClicked(MapPoiDetail poidetail) 
	{
	}

	private class RenderThread extends Thread
	{
		@Override
		public void run() 
		{
			// GL is set up on this thread, so the map's drawing and the listener's GL calls all
			// happen here.
			mGlHelper = new SurfaceGLHelper();
			mGlHelper.setupGL(mWidth, mHeight);

			// Null only after a stop(), in which case a new map is built with the stored context.
			if (mMineMap == null) 
			{
				try 
				{
					mMineMap = new MineMap(mContext, OffscreenSurface.this);
				} catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
			mMineMap.addListener(OffscreenSurface.this);
			mMineMap.setViewport(mViewRect);
			// The listener sees created and then changed once each, before the first frame.
			if (mRenderer != null) 
			{
				mRenderer.onSurfaceCreated(mGlHelper.getGL());
				mRenderer.onSurfaceChanged(mGlHelper.getGL(), mWidth, mHeight);
			}
			while (!mNeedStop) 
			{
				tryPauseThread();
				if (mNeedRender) 
				{
					// Cleared before drawing, so a request that arrives during the draw is kept
					// for the next pass.
					mNeedRender = false;
					drawFrame();
					if (mRenderer != null)
						mRenderer.onDrawFrame(mGlHelper.getGL());
					mGlHelper.onDrawFrameEnd();
				}
				// When another request is already pending, the sleep is skipped and the loop draws
				// again at once.
				if (!mNeedRender && !mNeedStop)
				{
					try
					{
						Thread.sleep(mRenderInterval);
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}
			// Runs after the loop ends, still on this thread and before GL is released.
			if (mRenderer != null) 
			{
				mRenderer.onSurfaceDestroyed();
			}
			mGlHelper.releaseGL();
		}
	}
}
