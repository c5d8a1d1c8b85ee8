/*
 * Stand-in for the Baidu map SDK's map view, a plain renderer: no tiles, a flat background with
 * the device position as a dot in its accuracy circle and each marker's image at its point, placed
 * by a Mercator scale for the zoom level. A drag moves the centre; a tap on a marker goes to the
 * map's marker listener.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;
    private MapStatus downStatus;
    private boolean dragged;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Does nothing, whereas the SDK view shows or hides its zoom buttons; this view has none.
     */
    public void showZoomControls(boolean show) {
    }

    /**
     * Does nothing here, while the SDK map view needs this call to resume its rendering.
     */
    public void onResume() {
    }

    /**
     * Does nothing here, while the SDK map view needs this call to pause its rendering.
     */
    public void onPause() {
    }

    /**
     * Only clears the markers; the SDK view frees its map resources here.
     */
    public void onDestroy() {
        map.clear();
    }

    /** Pixels per degree of longitude at the current zoom. */
    private double scale() {
        return 256 * Math.pow(2, map.status.zoom) * getResources().getDisplayMetrics().density / 360;
    }

    private float x(LatLng p) {
        return (float) (getWidth() / 2f + (p.longitude - map.status.target.longitude) * scale());
    }

    private float y(LatLng p) {
        double perLat = scale() / Math.cos(Math.toRadians(map.status.target.latitude));
        return (float) (getHeight() / 2f - (p.latitude - map.status.target.latitude) * perLat);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(236, 232, 220));
        MyLocationData me = map.myLocation;
        if (me != null) {
            LatLng p = new LatLng(me.latitude, me.longitude);
            float r = (float) (me.accuracy * scale() / 111320);
            paint.setColor(Color.argb(60, 45, 123, 229));
            canvas.drawCircle(x(p), y(p), r, paint);
            paint.setColor(Color.rgb(45, 123, 229));
            canvas.drawCircle(x(p), y(p), 8 * getResources().getDisplayMetrics().density, paint);
        }
        for (Marker marker : map.markers) {
            Drawable icon = placed(marker);
            if (icon != null) {
                icon.draw(canvas);
            }
        }
    }

    /** The marker's image with its bounds at the marker's point, or null. */
    private Drawable placed(Marker marker) {
        MarkerOptions o = marker.options;
        Drawable icon = o.icon == null ? null : ContextCompat.getDrawable(getContext(), o.icon.resId);
        if (icon == null || o.position == null) {
            return null;
        }
        int w = icon.getIntrinsicWidth(), h = icon.getIntrinsicHeight();
        int left = Math.round(x(o.position) - o.anchorX * w), top = Math.round(y(o.position) - o.anchorY * h);
        icon.setBounds(left, top, left + w, top + h);
        return icon;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one-finger drags and taps are handled; there is no pinch zoom, rotation or fling as
        // in the SDK.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downStatus = map.status;
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX, dy = event.getY() - downY;
                dragged |= Math.hypot(dx, dy) > 8 * getResources().getDisplayMetrics().density;
                if (dragged) {
                    double perLat = scale() / Math.cos(Math.toRadians(downStatus.target.latitude));
                    map.status = new MapStatus(new LatLng(downStatus.target.latitude + dy / perLat,
                            downStatus.target.longitude - dx / scale()), downStatus.zoom);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    map.change(map.status, BaiduMap.REASON_GESTURE);
                } else {
                    tap(event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void tap(float tx, float ty) {
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            Drawable icon = placed(marker);
            if (icon != null && icon.getBounds().contains((int) tx, (int) ty)) {
                if (map.markerListener != null) {
                    map.markerListener.onMarkerClick(marker);
                }
                return;
            }
        }
    }
}
