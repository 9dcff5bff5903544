/*
 * Draws a circular dial whose arc progress, knob and rotating indicator follow a drag around the
 * view's centre, and reports the position as a ratio from 0 to 1. onMeasure sets the radius, the
 * centre offsets and the rectangles that every draw helper needs. onDraw shifts the canvas to that
 * centre and then draws, in order, the track, the clipped progress arc, the normal or pressed knob
 * and the indicator. onTouchEvent passes move points to caculateSweepAngle, which turns them into
 * sweepAngle, notifies the listener and requests a redraw. setProgress sets the same angle from
 * code.
 */
package com.draroza.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quamevan.volumecontrolpro.R;

public class VolumnBar extends View {

	/**
	 * Receives volumeRatio = sweepAngle / maxSweepAngle, from 0 to 1, on each accepted touch move;
	 * setProgress does not call it.
	 */
	public interface OnVolumnBarRotatedListener {
		public void onVolumnUpdate(float volumeRatio);
	}

	private OnVolumnBarRotatedListener onRotatedListener = null;
	/**
	 * Width in pixels of the ring between the outer radius and the knob bounds; a touch counts
	 * only when it is closer than radius - spacing to the centre.
	 */
	private int spacing;
	private int maxSweepAngle;
	/**
	 * Angle where the arc begins, in canvas degrees clockwise from the positive x axis; the
	 * default 130 with a 280 sweep leaves an 80-degree gap at the bottom, between 50 and 130
	 * degrees.
	 */
	private int startAngle;
	private int inset;
	private int radius;
	/**
	 * Current position in degrees past startAngle, kept between 0 and maxSweepAngle by
	 * caculateSweepAngle and setProgress.
	 */
	private int sweepAngle;
	private int lastSweepAngle;
	private RectF rectF;

	private Rect bounds, buttonBounds;

	/**
	 * Centre of the view in view coordinates, set in onMeasure; onDraw translates to it, so every
	 * bounds rectangle is relative to the centre.
	 */
	private float translateOffsetX;
	private float translateOffsetY;

	private Drawable drawableProgress;
	private Drawable drawableInvalidateProgress;
	private Drawable indicator;
	private Drawable invalidateIndicator;
	private Drawable button;
	private Drawable buttonPressed;

	private Path path;
	/**
	 * True while an accepted drag inside the ring is in progress, which selects the pressed knob;
	 * cleared on ACTION_UP or ACTION_CANCEL.
	 */
	private boolean isInTouchMode;
	private boolean enable;

	public VolumnBar(Context context) {
		this(context, null);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public VolumnBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		// In the layout editor no drawables load, so they stay null and each draw helper skips its
		// part.
		if(!isInEditMode()){
			buttonPressed = getResources().getDrawable(R.drawable.eq_vl_seekbar_volume_bg_new_knob);
			button = getResources().getDrawable(R.drawable.eq_vl_seekbar_volume_bg_new_knob);
			drawableInvalidateProgress = getResources().getDrawable(R.drawable.vbequalizer_bg);
			drawableProgress = getResources().getDrawable(R.drawable.vbequalizer_progress);
			indicator = getResources().getDrawable(R.drawable.my_eq_vl_seekbar_volume_indicator);
			invalidateIndicator = getResources().getDrawable(R.drawable.my_eq_vl_seekbar_volume_indicator);
			invalidate();
		}
		
		enable = true;
		inset = 0;
		spacing = 15;
		radius = 0;
		translateOffsetX = 0f;
		translateOffsetY = 0f;

		path = new Path();
		startAngle = 130;
		sweepAngle = 280;
		lastSweepAngle = sweepAngle;
		maxSweepAngle = 280;

		buttonBounds = new Rect();

		isInTouchMode = false;

		bounds = new Rect();
		rectF = new RectF();
		onRotatedListener = null;

		// Renders through a software layer above HONEYCOMB_MR2, so the canvas.clipPath in
		// drawProgress is done by the software canvas rather than by hardware acceleration.
		if (Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.HONEYCOMB_MR2) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		setFocusable(true);
		setFocusableInTouchMode(true);

	}

	/**
	 * Returns the angle, 0 to 90 degrees, between the horizontal axis and the line from the centre
	 * to the point, as asin of the vertical offset over the distance; caculateSweepAngle picks the
	 * quadrant.
	 */
	private float caculateAngleByPoint(float x, float y) {
		float sweep = 0f;
		float y_translate = Math.abs(y - translateOffsetY);
		float dis = caculateDis(x, y);
		sweep = (float) Math.toDegrees(Math.asin(y_translate / dis));
		return sweep;
	}

	private float caculateDis(float x, float y) {
		return (float) Math.sqrt(Math.pow(x - translateOffsetX, 2) + Math.pow(y - translateOffsetY, 2));
	}

	/**
	 * Maps the touch point to canvas degrees by quadrant, then subtracts startAngle. With start
	 * 130 and max 280, a point straight above the centre gives 360 - 130 - 90 = 140, a ratio of
	 * 0.5. A point level with the centre on the right gives 360 - 130 + 0 = 230. A lower-left
	 * point 60 degrees below horizontal gives 180 - 130 - 60 = -10, which is clamped to 0.
	 */
	private void caculateSweepAngle(float x, float y) {
		// Touches on the ring or outside it are ignored and leave isInTouchMode unchanged.
		if (caculateDis(x, y) < radius - spacing) {

			isInTouchMode = true;
			float virtualSweepAngle = 0;

			if (y < translateOffsetY) {
				if (x > translateOffsetX) {
					virtualSweepAngle = 360 - startAngle - caculateAngleByPoint(x, y);
				} else {
					virtualSweepAngle = 180 - startAngle + caculateAngleByPoint(x, y);
				}
			} else {
				if (x > translateOffsetX) {
					virtualSweepAngle = 360 - startAngle + caculateAngleByPoint(x, y);
				} else {
					virtualSweepAngle = 180 - startAngle - caculateAngleByPoint(x, y);
				}
			}
			lastSweepAngle = sweepAngle;
			// Adding 0.5 before the int cast rounds to the nearest degree; negative results are
			// clamped to 0 just below.
			sweepAngle = (int) (virtualSweepAngle + 0.5f);
			sweepAngle = sweepAngle > maxSweepAngle ? maxSweepAngle : sweepAngle;
			sweepAngle = sweepAngle < 0 ? 0 : sweepAngle;
			// ignore jumps across the gap between the arc's ends
			if (Math.abs(sweepAngle - lastSweepAngle) > 60) {
				sweepAngle = lastSweepAngle;
			}

			// Called on every accepted move, even when the angle did not change.
			if (onRotatedListener != null) {
				onRotatedListener.onVolumnUpdate(sweepAngle / (float) maxSweepAngle);
			}
			invalidate();
		}
	}

	/**
	 * Draws the normal knob inside buttonBounds; skipped until onMeasure has given the bounds a
	 * size.
	 */
	private void drawButton(Canvas canvas) {
		if (button != null && !buttonBounds.isEmpty()) {
			canvas.save();
			button.setBounds(buttonBounds);
			button.draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * Rotates around the canvas origin, which onDraw moved to the view centre, so the indicator
	 * turns by sweepAngle degrees from its drawable's own orientation.
	 */
	private void drawIndicator(Canvas canvas) {
		if (indicator != null && !buttonBounds.isEmpty()) {
			canvas.save();
			indicator.setBounds(buttonBounds);
			canvas.rotate(sweepAngle);
			indicator.draw(canvas);
			canvas.restore();
		}
	}

	private void drawInvalidateIndicator(Canvas canvas) {
		if (invalidateIndicator != null && !buttonBounds.isEmpty()) {
			canvas.save();
			invalidateIndicator.setBounds(buttonBounds);
			canvas.rotate(sweepAngle);
			invalidateIndicator.draw(canvas);
			canvas.restore();
		}
	}

	private void drawInvalidateProgress(Canvas canvas) {
		if (drawableInvalidateProgress != null && !bounds.isEmpty()) {
			canvas.save();
			drawableInvalidateProgress.setBounds(bounds);
			drawableInvalidateProgress.draw(canvas);
			canvas.restore();
		}
	}

	private void drawPressedButton(Canvas canvas) {
		if (buttonPressed != null && !buttonBounds.isEmpty()) {
			canvas.save();
			buttonPressed.setBounds(buttonBounds);
			buttonPressed.draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * Builds a clip from the arc from startAngle over sweepAngle plus a triangle joining the
	 * centre to the arc's two end points, then draws the whole progress drawable through that
	 * clip.
	 */
	private void drawProgress(Canvas canvas) {
		if (drawableProgress != null && !bounds.isEmpty()) {
			drawableProgress.setBounds(bounds);
			canvas.save();

			path.reset();
			path.addArc(rectF, startAngle, sweepAngle);
			path.moveTo(0, 0);

			PointF pointF = getPointByAngle(startAngle);
			path.lineTo(pointF.x, pointF.y);
			pointF = getPointByAngle(startAngle + sweepAngle);
			path.lineTo(pointF.x, pointF.y);
			path.close();

			canvas.clipPath(path);
			drawableProgress.setBounds(bounds);
			drawableProgress.draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * Converts a canvas angle to the point on the circle of the current radius, relative to the
	 * centre, with y growing downward; 90 degrees gives (0, radius), straight below.
	 */
	private PointF getPointByAngle(double angle) {
		double radian = Math.toRadians(angle);
		double x = radius * Math.cos(radian);
		double y = radius * Math.sin(radian);
		return new PointF((float) x, (float) y);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Every bounds rectangle is centred on (0, 0), so this translate must come before any
		// drawing.
		canvas.translate(translateOffsetX, translateOffsetY);
		drawInvalidateProgress(canvas);
		if (enable) {
			drawProgress(canvas);
		}
		// The pressed knob shows only while enabled and during an accepted drag.
		if (!isInTouchMode || !enable) {
			drawButton(canvas);
		} else {
			drawPressedButton(canvas);
		}
		if (enable) {
			drawIndicator(canvas);
		} else {
			drawInvalidateIndicator(canvas);
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// The radius comes from the shorter side. Example: 300 by 400 gives radius 150, centre
		// (150, 200), bounds -150..150 and, with spacing 15, buttonBounds -135..135.
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int specSize = Math.min(width, height);
		setMeasuredDimension(width, height);
		radius = specSize / 2 - inset;
		// Integer division happens before the float assignment, so an odd width of 301 gives 150.
		translateOffsetX = width / 2;
		translateOffsetY = height / 2;

		bounds.set(-radius, -radius, radius, radius);
		rectF.set(bounds);
		buttonBounds.set(-radius + spacing, -radius + spacing, radius - spacing, radius - spacing);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Events are reported as handled (true) even while disabled.
		if (enable) {
			float x = 0;
			float y = 0;
			switch (event.getAction()) {
			// ACTION_DOWN only redraws; the pressed state and the angle change wait for the first
			// move inside the ring.
			case MotionEvent.ACTION_DOWN:
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				x = event.getX();
				y = event.getY();
				caculateSweepAngle(x, y);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				isInTouchMode = false;
				invalidate();
				break;
			default:
				break;
			}
		}

		return true;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
		invalidate();
	}

	public void setIndicatorDrawable(Drawable drawable) {
		this.indicator = drawable;
		invalidate();
	}

	public void setIndicatorRes(int drawableIndicator) {
		this.indicator = getResources().getDrawable(drawableIndicator);
		invalidate();
	}

	public void setInvalidateIndicatorDrawable(Drawable drawable) {
		this.invalidateIndicator = drawable;
		invalidate();
	}

	public void setInvalidateIndicatorRes(int drawableIndicator) {
		this.invalidateIndicator = getResources().getDrawable(drawableIndicator);
		invalidate();
	}

	public void setInvalidateProgressDrawable(Drawable drawable) {
		drawableInvalidateProgress = drawable;
		invalidate();
	}

	public void setInvalidateProgressRes(int drawableId) {
		drawableInvalidateProgress = getResources().getDrawable(drawableId);
		invalidate();
	}

	/**
	 * Zero or negative falls back to 360. sweepAngle is not rescaled; the new maximum applies on
	 * the next touch or setProgress.
	 */
	public void setMaxSweepAngle(int maxSweepAngle) {
		this.maxSweepAngle = maxSweepAngle > 0 ? maxSweepAngle : 360;
		invalidate();
	}

	public void setNormalButtonDrawable(Drawable button) {
		this.button = button;
		invalidate();
	}

	public void setNormalButtonRes(int buttonResId) {
		this.button = getResources().getDrawable(buttonResId);
		invalidate();
	}

	public void setOnVolumnBarRotatedListener(OnVolumnBarRotatedListener onRotatedListener) {
		this.onRotatedListener = onRotatedListener;
	}

	public void setPressedButtonDrawable(Drawable buttonPressed) {
		this.buttonPressed = buttonPressed;
		invalidate();
	}

	public void setPressedButtonRes(int buttonResId) {
		this.buttonPressed = getResources().getDrawable(buttonResId);
		invalidate();
	}

	/**
	 * Clamps ratio to 0..1 and rounds to whole degrees, so 0.5 with a max of 280 gives 140. The
	 * listener is not notified.
	 */
	public void setProgress(float ratio) {

		ratio = ratio > 1 ? 1 : ratio;
		ratio = ratio < 0 ? 0 : ratio;
		sweepAngle = (int) (0.5 + maxSweepAngle * ratio);

		invalidate();
	}

	/**
	 * A new start angle shifts both the drawn arc and the touch mapping in caculateSweepAngle.
	 */
	public void setStartAngle(int startAngle) {
		this.startAngle = startAngle;
		invalidate();
	}

	public void setValidateProgressDrawable(Drawable drawable) {
		drawableProgress = drawable;
		invalidate();
	}

	public void setValidateProgressRes(int drawableId) {
		this.drawableProgress = getResources().getDrawable(drawableId);
		invalidate();
	}

}
