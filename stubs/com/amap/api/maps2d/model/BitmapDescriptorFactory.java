package com.amap.api.maps2d.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for AMap 2D map's BitmapDescriptorFactory (the map SDK needs AMap's tile servers): marker
 * images from a bitmap, from a view drawn into a bitmap, or the default pin drawn in the given hue.
 */
public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap != null ? new BitmapDescriptor(bitmap) : defaultMarker(HUE_RED);
    }

    /** Measures, lays out and draws the view (at its layout params' size, else its wanted size) into a bitmap. */
    public static BitmapDescriptor fromView(View view) {
        if (view == null) {
            return defaultMarker(HUE_RED);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        view.measure(spec(lp != null ? lp.width : 0), spec(lp != null ? lp.height : 0));
        int w = Math.max(1, view.getMeasuredWidth());
        int h = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }

    /** A fixed size from the view's layout params, else as big as it wants. */
    private static int spec(int size) {
        return size > 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    /** A pin (round head, pointed foot at the bottom centre) in the given hue, 0..360. */
    public static BitmapDescriptor defaultMarker(float hue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        int w = Math.round(22 * density);
        int h = Math.round(34 * density);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float r = w / 2f;
        Path pin = new Path();
        pin.addArc(new RectF(0, 0, w, w), 150, 240);
        pin.lineTo(r, h);
        pin.close();
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(Color.HSVToColor(new float[] {((hue % 360) + 360) % 360, 0.85f, 0.95f}));
        canvas.drawPath(pin, fill);
        Paint edge = new Paint(Paint.ANTI_ALIAS_FLAG);
        edge.setStyle(Paint.Style.STROKE);
        edge.setStrokeWidth(density);
        edge.setColor(0x66000000);
        canvas.drawPath(pin, edge);
        Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
        dot.setColor(Color.WHITE);
        canvas.drawCircle(r, r, r / 2.6f, dot);
        return new BitmapDescriptor(bitmap);
    }
}
