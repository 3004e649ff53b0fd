/*
 * An ImageView that clips its drawing to a rounded rectangle the size of the view. Construction
 * fills an eight-entry radius array from XML attributes or from a given radius. onSizeChanged
 * records the bounds, and onDraw builds a path from both and clips the canvas before the image
 * draws. Until a size is known, it draws as a plain ImageView.
 */
package com.sz.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;

import com.ralvato.you.utils.CheckUtil;
import com.sz.widget.R;

public class RoundImageView extends ImageView {
	private RectF mRectF;
	private Path mPath;
	private PaintFlagsDrawFilter paintFlagsDrawFilter;
	/**
	 * Radii as x/y pairs for top-left, top-right, bottom-right and bottom-left, the order
	 * Path.addRoundRect reads them in.
	 */
	private float[] rids =new float[8];
	private float defaultRadio = 0.0f;
	public RoundImageView(Context context) {
		this(context, null);
	}

	public RoundImageView(Context context, float defaultRadio) {
		// Runs the attribute constructor with no attributes first, then overwrites every corner
		// with the given radius when that radius is nonzero.
		this(context, null);
		this.defaultRadio = defaultRadio;
		if(defaultRadio!=0)
			Arrays.fill(rids, defaultRadio);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr, int defaultRadius) {
		super(context, attrs, defStyleAttr);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
		if(CheckUtil.isEmpty(attrs))
			defaultRadio = defaultRadius;
		float rlt = typedArray.getDimension(R.styleable.RoundImageView_radius_left_top, defaultRadio);
		float rtt = typedArray.getDimension(R.styleable.RoundImageView_radius_right_top, defaultRadio);
		float rlb = typedArray.getDimension(R.styleable.RoundImageView_radius_left_bootom, defaultRadio);
		float rtb = typedArray.getDimension(R.styleable.RoundImageView_radius_right_bootom, defaultRadio);
		// When no corner attribute is set, one uniform radius is used, taken from the radius
		// attribute or else 30 pixels; a left-top of 12 alone rounds only that corner.
		if(rlt==0&&rtt==0&&rlb==0&&rtb==0){
			float radius = typedArray.getDimension(R.styleable.RoundImageView_radius, 30);
			rids[0]=radius;
		    rids[1]=radius;
			rids[2]=radius;
			rids[3]=radius;
			rids[4]=radius;
			rids[5]=radius;
			rids[6]=radius;
			rids[7]=radius;
		}else {
			rids[0]=rlt;
			rids[1]=rlt;
			rids[2]=rtt;
			rids[3]=rtt;
			rids[4]=rtb;
			rids[5]=rtb;
			rids[6]=rlb;
			rids[7]=rlb;
		}
		typedArray.recycle();
		mPath = new Path();
		//设置绘图时的抗锯齿
		paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
		setLayerType(View.LAYER_TYPE_HARDWARE,null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if(CheckUtil.isEmpty(mRectF)){
			super.onDraw(canvas);
			return;
		}
		// Reset so the path holds only this frame's rectangle instead of adding another one on
		// each draw.
		mPath.reset();
		// 添加一个圆角矩形到path中
		mPath.addRoundRect(mRectF,rids, Path.Direction.CW);
		//设置抗锯齿
		canvas.setDrawFilter(paintFlagsDrawFilter);
		//设置canvas为圆角矩形
		canvas.clipPath(mPath);
		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The clip bounds span the whole view and ignore padding.
		mRectF = new RectF(0, 0, w, h);
	}
}
