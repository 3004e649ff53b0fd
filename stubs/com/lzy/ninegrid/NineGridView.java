/*
 * setAdapter builds one ImageView per picture and picks the grid shape, onMeasure turns that shape
 * into square cells, and onLayout places the cells row by row.
 */
package com.lzy.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Stand-in for lzy's NineGridView (not served): shows up to nine pictures of a
 * {@link NineGridViewAdapter} in a grid (one picture large, four in 2x2, otherwise three per row),
 * loads each thumbnail with Glide and passes taps to the adapter's onImageItemClick.
 */
public class NineGridView extends ViewGroup {

    private static final int MAX_SIZE = 9;

    private NineGridViewAdapter adapter;
    private final int spacing;
    private final int singleMaxSize;
    private int columns;
    private int rows;
    private int cellWidth;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The gap and the single-picture size are fixed here and attrs are ignored, unlike the
        // library, which reads both from the view's XML attributes.
        spacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        singleMaxSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics()));
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        List<ImageInfo> infos = adapter == null ? null : adapter.getImageInfo();
        int count = infos == null ? 0 : Math.min(infos.size(), MAX_SIZE);
        if (count == 0) {
            removeAllViews();
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        columns = count == 4 ? 2 : Math.min(count, 3);
        rows = (count + columns - 1) / columns;

        removeAllViews();
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NineGridViewAdapter a = NineGridView.this.adapter;
                    if (a != null) a.onImageItemClick(getContext(), NineGridView.this, index, a.getImageInfo());
                }
            });
            addView(imageView, generateDefaultLayoutParams());
            // Thumbnails load through Glide directly, unlike the library, which draws them with
            // the ImageLoader registered through NineGridView.setImageLoader, a call this stub
            // lacks.
            Glide.with(imageView).load(infos.get(i).getThumbnailUrl()).into(imageView);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0 || columns == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int inner = width - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) inner = singleMaxSize;
        if (count == 1) {
            cellWidth = Math.min(inner, singleMaxSize);
        } else {
            // Cells are a third of the width, so 2x2 and 3x3 tiles have the same size.
            cellWidth = (inner - spacing * 2) / 3;
        }
        cellWidth = Math.max(cellWidth, 0);
        int childSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        int usedWidth = cellWidth * columns + spacing * (columns - 1) + getPaddingLeft() + getPaddingRight();
        int height = cellWidth * rows + spacing * (rows - 1) + getPaddingTop() + getPaddingBottom();
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width : resolveSize(usedWidth, widthMeasureSpec);
        setMeasuredDimension(w, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (cellWidth + spacing);
            int top = getPaddingTop() + row * (cellWidth + spacing);
            getChildAt(i).layout(left, top, left + cellWidth, top + cellWidth);
        }
    }
}
