/*
 * Draws a ring progress indicator. Two stroke paints made by ringPaint hold the track and fill
 * colours. Each setter changes a colour or the progress and calls invalidate so that onDraw runs
 * again. onDraw works out the stroke width from the view's current size on every frame, so the
 * ring scales with the view.
 */
package com.easy.component.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A ring that fills clockwise from the top with progress 0..100 over a background ring.
 */
public class CircularProgressView extends View {

    public Paint backPaint = ringPaint(0xFFE5E5E5);
    public Paint progPaint = ringPaint(0xFF4287E4);
    /**
     * Stored exactly as passed with no clamping; onDraw turns it into degrees at 3.6 per unit.
     */
    public int progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Paint ringPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        return paint;
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through ContextCompat
     * against the view's context.
     */
    public void setBackColor(int colorRes) {
        backPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setProgColor(int colorRes) {
        progPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the shorter side, so a 200 by 100 view draws with a 10 px
        // stroke.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        backPaint.setStrokeWidth(stroke);
        progPaint.setStrokeWidth(stroke);
        // The oval is inset by a full stroke width on each side; the stroke is centred on the
        // path, so half of it stays inside the view.
        RectF oval = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // -90 degrees is twelve o'clock; progress 25 sweeps 360f * 25 / 100 = 90 degrees, and the
        // float math keeps fractions, so 33 gives 118.8.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, progPaint);
    }
}
