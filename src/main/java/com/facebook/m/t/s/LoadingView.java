/*
 * Draws a spinner of twelve rounded stroke ticks around the view's centre and animates it by
 * shifting which tick is most opaque. onMeasure records the centre and creates an endless
 * one-second ValueAnimator. Its updates write frameOffset and invalidate the view, so onDraw
 * repaints with the new fade pattern. The attach and detach callbacks restart and cancel that
 * animator. The Paint is built once in the constructor and reused for every tick; only its alpha
 * changes per tick.
 */
package com.facebook.m.t.s;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class LoadingView extends View {
    public Paint paint;
    /**
     * Field initializers run before the constructor body, so initPaint reads these values;
     * changing them later does not update the paint.
     */
    public int strokeWidth = 10;
    public int color = 0xFF999999;

    /**
     * Each tick runs from tickLength to twice tickLength away from the centre, so with 20 every
     * tick spans radii 20 to 40 px.
     */
    public int tickLength = 20;

    public int viewWidth;
    public int viewHeight;
    public int centerX;
    public int centerY;

    /**
     * Starts at 1 so that a draw before the first animator update still has a defined fade
     * pattern.
     */
    public int frameOffset = 1;
    public ValueAnimator animator;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context, attrs);
    }

    public final void initPaint(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Twelve ticks around the center, each faded according to the current frame.
        for (int i = 0; i < 12; i++) {
            // Multiplication happens before integer division: with frameOffset 1, tick 0 gets
            // (0+1+1)%12 = 2, so 255*2/12 = 42. The tick whose sum is a multiple of 12 gets alpha
            // 0 and is invisible, and the one with remainder 11 gets 233.
            paint.setAlpha(255 * ((i + 1 + frameOffset) % 12)/ 12);
            canvas.drawLine(centerX, centerY - tickLength, centerX, centerY - tickLength * 2, paint);
            // Twelve 30-degree turns add up to 360, so the canvas ends at its starting orientation
            // without a save and restore.
            canvas.rotate(30, centerX, centerY);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The spec sizes are used directly rather than the measured dimensions, and the centre is
        // halved in integers, so a width of 101 px gives centreX 50.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;

        // frameOffset counts down from 12 to 1 once per second, moving the most opaque tick one
        // position each step. Each measure pass replaces the previous pass's animator.
        if (animator != null) {
            animator.cancel();
        }
        ValueAnimator anim = ValueAnimator.ofInt(12, 1);
        animator = anim;
        anim.setDuration(1000L);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                frameOffset = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        anim.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attached again: the animator stopped at the detach runs again.
        if (animator != null) {
            // If the view is attached before its first measure, animator is still null and nothing
            // starts here; the measure pass starts it instead.
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Cancelling stops the update callbacks, so a detached view is not invalidated every
            // frame.
            animator.cancel();
        }
    }
}
