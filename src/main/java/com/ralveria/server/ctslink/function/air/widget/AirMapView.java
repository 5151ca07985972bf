/*
 * Wraps an inflated map view in a frame with rounded corners, shows a location on it and keeps
 * drag gestures for the map. The constructor enables the location layer in following mode, and
 * updateLocation converts a coordinate on the UI thread and hands it to that layer. While
 * attached, the parent ViewGroup is cached so onInterceptTouchEvent can stop it intercepting
 * during a drag. onSizeChanged rebuilds a rounded-rect outline that clips the map. The lifecycle
 * callbacks forward pause, resume and destroy to the inner map view.
 */
package com.ralveria.server.ctslink.function.air.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.ralveria.server.ctslink.R;

import app.module.common.core.lifecycle.observer.ViewLifecycleObserver;

public final class AirMapView extends FrameLayout implements ViewLifecycleObserver {
    /**
     * Assigned once in the constructor from the inflated layout; every map call goes through it.
     */
    public TextureMapView mapView;
    public final float radiusPx;
    /**
     * Holds the parent only while attached and only when it is a ViewGroup, null otherwise, in
     * which case the touch code does nothing.
     */
    public ViewGroup parentGroup;

    public AirMapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Resources resources = context.getResources();
        // 8dp in pixels (e.g. 22px at density 2.75), used as the outline's corner radius.
        this.radiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, resources.getDisplayMetrics());
        // Inflates the layout as children of this frame, so the findViewById call below searches
        // that layout.
        LayoutInflater.from(context).inflate(R.layout.layout_air_map_view, this, true);
        View mapInner = findViewById(R.id.texture_map_view);
        TextureMapView textureMapView = (TextureMapView) mapInner;
        this.mapView = textureMapView;
        // Following mode makes the map follow the location data that updateLocation sets later.
        MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, false, null);
        BaiduMap map = textureMapView.getMap();
        map.setMyLocationEnabled(true);
        this.mapView.getMap().setMyLocationConfiguration(myLocationConfiguration);
    }

    public final float getRadiiSize() {
        return this.radiusPx;
    }

    /**
     * Parameters arrive as longitude then latitude, while LatLng takes latitude first. The work is
     * posted so the map is touched only on the UI thread, which lets callers on other threads use
     * this method.
     */
    public final void updateLocation(double longitude, double latitude) {
        post(() -> {
            LatLng latLng = new LatLng(latitude, longitude);
            CoordinateConverter coordinateConverter = new CoordinateConverter();
            // The input is treated as the COMMON coordinate type and converted to the map's own
            // system before it is shown.
            CoordinateConverter converter = coordinateConverter.from(CoordinateConverter.CoordType.COMMON);
            LatLng converted = converter.coord(latLng).convert();
            MyLocationData locData = new MyLocationData.Builder().longitude(converted.longitude).latitude(converted.latitude).build();
            this.mapView.getMap().setMyLocationData(locData);
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            this.parentGroup = (ViewGroup) parent;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.parentGroup = null;
    }

    // Keeps the parent from taking over touch gestures while the map is being dragged.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Lifting the finger hands interception back to the parent, while every other action keeps
        // it blocked. Returning false leaves all events to the map
        // itself.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            ViewGroup viewGroup = this.parentGroup;
            if (viewGroup != null) {
                viewGroup.requestDisallowInterceptTouchEvent(false);
            }
        } else {
            ViewGroup viewGroup2 = this.parentGroup;
            if (viewGroup2 != null) {
                viewGroup2.requestDisallowInterceptTouchEvent(true);
            }
        }
        return false;
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onLifecycleAny() {
        ViewLifecycleObserver.super.onLifecycleAny();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onLifecycleCreate() {
        ViewLifecycleObserver.super.onLifecycleCreate();
    }

    @Override
    public void onLifecycleDestroy() {
        ViewLifecycleObserver.super.onLifecycleDestroy();
        // The inner map view is destroyed after the observer's default handling.
        this.mapView.onDestroy();
    }

    @Override
    public void onLifecyclePause() {
        ViewLifecycleObserver.super.onLifecyclePause();
        this.mapView.onPause();
    }

    @Override
    public void onLifecycleResume() {
        ViewLifecycleObserver.super.onLifecycleResume();
        this.mapView.onResume();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onLifecycleStart() {
        ViewLifecycleObserver.super.onLifecycleStart();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onLifecycleStop() {
        ViewLifecycleObserver.super.onLifecycleStop();
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The provider captures this call's width and height, so a new one is installed on every
        // size change.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (outline != null) {
                    outline.setRoundRect(0, 0, width, height, AirMapView.this.getRadiiSize());
                }
            }
        });
        // Clipping to the outline rounds the corners of the map and any other children with
        // radiusPx.
        setClipToOutline(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Consumes every touch that reaches this frame itself, so those events do not bubble up to
        // the parent.
        return true;
    }
}
