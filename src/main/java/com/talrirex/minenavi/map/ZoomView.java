package com.talrirex.minenavi.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.io.IOException;
import java.io.InputStream;

/**
 * 缩放按钮: a zoom-in button above a zoom-out button for the map of a {@link MapView}. A button is
 * disabled while the map is at the end of its zoom range.
 */
public class ZoomView extends LinearLayout {
    /** Image levels given with the button images: which image is shown in which button state. */
    private static final int LEVEL_PRESSED = 0;
    /**
     * These values match the imageLevels documented on the setters; any other level is ignored.
     */
    private static final int LEVEL_DISABLED = 1;
    private static final int LEVEL_NORMAL = 2;

    private MapView mMapView = null;
    private MapZoomController mZoomController = null;
    private ImageView mZoomInButton;
    private ImageView mZoomOutButton;

    public ZoomView(Context context) {
        super(context);
        init(context);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mZoomInButton = new ImageView(context);
        mZoomOutButton = new ImageView(context);
        // Height 0 with weight 1 splits the vertical space equally between the two buttons.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
        addView(mZoomInButton, params);
        // The second button gets a copy, so the two buttons never share one mutable params object.
        addView(mZoomOutButton, new LayoutParams(params));
        mZoomInButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                zoom(true);
            }
        });
        mZoomOutButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                zoom(false);
            }
        });
    }

    /**
     * 绑定地图视图
     */
    public void setMapView(MapView mapView) {
        mMapView = mapView;
    }

    /**
     * 设置放大按钮的图片
     *
     * @param imagePaths  图片在assets中的路径
     * @param imageLevels 每张图片的级别：0 按下，1 不可用，2 正常
     */
    public void setZoomInBackground(String[] imagePaths, int[] imageLevels) {
        mZoomInButton.setImageDrawable(createStateDrawable(imagePaths, imageLevels));
    }

    /**
     * 设置缩小按钮的图片
     *
     * @param imagePaths  图片在assets中的路径
     * @param imageLevels 每张图片的级别：0 按下，1 不可用，2 正常
     */
    public void setZoomOutBackground(String[] imagePaths, int[] imageLevels) {
        mZoomOutButton.setImageDrawable(createStateDrawable(imagePaths, imageLevels));
    }

    private void zoom(boolean zoomIn) {
        // A click before setMapView, or before the map exists, does nothing.
        if (mMapView == null || mMapView.getMap() == null) {
            return;
        }
        MineMap mineMap = mMapView.getMap();
        // The controller is created once, with the map of the first click, and reused for every
        // later click.
        if (mZoomController == null) {
            mZoomController = new MapZoomController(mineMap);
        }
        // The controller only remembers its own last level, so it starts from the map's level.
        mZoomController.setZoomLevel(mineMap.getZoomLevel());
        mZoomController.zoom(zoomIn);

        // Button states change only here, after a click. Example: with range (3, 20), a target of
        // 20 disables zoom-in and a target of 3 disables zoom-out.
        Vector2DF range = mineMap.getZoomLevelRange();
        float target = mZoomController.getZoomLevel();
        mZoomInButton.setEnabled(target < range.getY());
        mZoomOutButton.setEnabled(target > range.getX());
    }

    /**
     * Pressed and disabled states take the image of their level; every other state the normal
     * image.
     */
    private Drawable createStateDrawable(String[] imagePaths, int[] imageLevels) {
        Drawable pressed = null;
        Drawable disabled = null;
        Drawable normal = null;
        // imageLevels must be at least as long as imagePaths. A later image of the same level
        // replaces an earlier one, and a path that fails to load leaves its level without an
        // image.
        for (int i = 0; i < imagePaths.length; i++) {
            Drawable drawable = loadImage(imagePaths[i]);
            switch (imageLevels[i]) {
                case LEVEL_PRESSED:
                    pressed = drawable;
                    break;
                case LEVEL_DISABLED:
                    disabled = drawable;
                    break;
                case LEVEL_NORMAL:
                    normal = drawable;
                    break;
            }
        }
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable picks the first state set that matches, so the empty set, which
        // matches every state, must be added last.
        if (pressed != null) {
            states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        if (disabled != null) {
            states.addState(new int[]{-android.R.attr.state_enabled}, disabled);
        }
        if (normal != null) {
            states.addState(new int[]{}, normal);
        }
        return states;
    }

    /**
     * Returns null when the asset cannot be opened.
     */
    private Drawable loadImage(String path) {
        try {
            InputStream inputStream = getContext().getAssets().open(path);
            return Drawable.createFromStream(inputStream, path);
        } catch (IOException e) {
            if (MineNaviConfig.DEBUG) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
