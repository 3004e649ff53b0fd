/* Stand-in for PictureSelector's SubsamplingScaleImageView (the project's fork is not served). */
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.InputStream;

/**
 * Stand-in for PictureSelector's SubsamplingScaleImageView (the project's fork is not served): a
 * view for very tall images. The image is decoded subsampled (no wider than the screen, no taller
 * than the largest bitmap a canvas takes), shown scaled to the view's width (CENTER_CROP) or fully
 * inside it (CENTER_INSIDE), and panned by dragging; pinch and double-tap zoom when enabled. A tap
 * goes to the view's OnClickListener. It always starts at that fit (the app's starting state is
 * scale 0, "the view's own fit"); the double-tap zoom's duration and scale settings are taken and
 * not modelled.
 */
public class SubsamplingScaleImageView extends View {
    public static final int SCALE_TYPE_CENTER_INSIDE = 1;
    public static final int SCALE_TYPE_CENTER_CROP = 2;
    public static final int ZOOM_FOCUS_CENTER = 2;

    private static final int MAX_BITMAP_SIDE = 8192;

    private boolean quickScaleEnabled = true;
    private boolean zoomEnabled = true;
    private boolean panEnabled = true;
    private int minimumScaleType = SCALE_TYPE_CENTER_INSIDE;

    private Bitmap bitmap;
    private float zoom = 1f;
    private float offsetX;
    private float offsetY;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private int loadGeneration;

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomEnabled || !quickScaleEnabled) {
                    return false;
                }
                zoomAround(zoom > 1.01f ? 1f / zoom : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!panEnabled) {
                    return false;
                }
                offsetX -= dx;
                offsetY -= dy;
                clampAndInvalidate();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!zoomEnabled) {
                    return false;
                }
                zoomAround(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setQuickScaleEnabled(boolean quickScaleEnabled) {
        this.quickScaleEnabled = quickScaleEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setPanEnabled(boolean panEnabled) {
        this.panEnabled = panEnabled;
    }

    /**
     * This stub has an empty body: the library's view animates the double-tap zoom over this many
     * milliseconds, but here onDoubleTap changes the zoom in one step.
     */
    public void setDoubleTapZoomDuration(int durationMs) {
    }

    /**
     * This stub ignores the style, whereas the library's view uses it to choose where a double-tap
     * zoom centres; here zoomAround always keeps the tapped point in place.
     */
    public void setDoubleTapZoomStyle(int zoomStyle) {
    }

    public void setMinimumScaleType(int scaleType) {
        this.minimumScaleType = scaleType;
        resetPosition();
    }

    /** Loads the image in the background. */
    public void setImage(ImageSource source, ImageViewState state) {
        // This stub ignores the state argument, whereas the library's view starts the image at
        // that state's scale, centre and orientation; here resetPosition always starts at the
        // view's own fit.
        bitmap = null;
        invalidate();
        if (source == null || source.getUri() == null) {
            return;
        }
        final Uri uri = source.getUri();
        final int generation = ++loadGeneration;
        final int targetWidth = Math.max(1, getResources().getDisplayMetrics().widthPixels);
        new Thread(() -> {
            final Bitmap decoded = decode(uri, targetWidth);
            post(() -> {
                if (generation == loadGeneration) {
                    bitmap = decoded;
                    resetPosition();
                }
            });
        }, "long-image-decoder").start();
    }

    private Bitmap decode(Uri uri, int targetWidth) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sourceWidth = bounds.outWidth;
            int sourceHeight = bounds.outHeight;
            if (sourceWidth <= 0 || sourceHeight <= 0) {
                return null;
            }
            int sample = 1;
            // The library's view decodes full-resolution tiles as the user zooms in, but this stub
            // decodes one bitmap at a power-of-two sample, so zooming in only enlarges its pixels.
            while (sourceWidth / (sample * 2) >= targetWidth || sourceHeight / sample > MAX_BITMAP_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    /** Scale of the decoded bitmap that fills the view for the minimum scale type. */
    private float baseScale() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return 1f;
        }
        float sx = getWidth() / (float) bitmap.getWidth();
        float sy = getHeight() / (float) bitmap.getHeight();
        return minimumScaleType == SCALE_TYPE_CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
    }

    private void resetPosition() {
        zoom = 1f;
        offsetX = 0;
        offsetY = 0;
        if (bitmap != null) {
            float s = baseScale();
            offsetX = (getWidth() - bitmap.getWidth() * s) / 2f;
            offsetY = Math.max(0, (getHeight() - bitmap.getHeight() * s) / 2f);
        }
        clampAndInvalidate();
    }

    private void zoomAround(float factor, float fx, float fy) {
        float newZoom = Math.max(1f, Math.min(zoom * factor, 8f));
        factor = newZoom / zoom;
        offsetX = fx - (fx - offsetX) * factor;
        offsetY = fy - (fy - offsetY) * factor;
        zoom = newZoom;
        clampAndInvalidate();
    }

    private void clampAndInvalidate() {
        if (bitmap != null) {
            float s = baseScale() * zoom;
            float w = bitmap.getWidth() * s;
            float h = bitmap.getHeight() * s;
            offsetX = w <= getWidth() ? (getWidth() - w) / 2f : Math.min(0, Math.max(getWidth() - w, offsetX));
            offsetY = h <= getHeight() ? (getHeight() - h) / 2f : Math.min(0, Math.max(getHeight() - h, offsetY));
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetPosition();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        float s = baseScale() * zoom;
        matrix.reset();
        matrix.postScale(s, s);
        matrix.postTranslate(offsetX, offsetY);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        if (getParent() != null && bitmap != null && zoom > 1.01f) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
