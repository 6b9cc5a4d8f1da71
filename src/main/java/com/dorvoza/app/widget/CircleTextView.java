/*
 * Text view that paints a filled circle behind its text and measures itself square so the circle
 * fits; the circle's colour replaces the background colour.
 */
package com.dorvoza.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public class CircleTextView extends TextView {
    private Paint circlePaint = new Paint();
    /**
     * Turns on anti-aliasing and bitmap filtering for the whole canvas while this view draws.
     */
    PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public CircleTextView(Context context) {
        super(context);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setAntiAlias(true);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setAntiAlias(true);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void draw(final Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        // The radius is half the larger side, so in the square view from onMeasure the circle
        // exactly fills it; drawing before super.draw keeps the text on top.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, Math.max(getWidth(), getHeight()) / 2, circlePaint);
        super.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    public void setBackgroundColor(final int backgroundColor) {
        // Only the circle is recoloured; the view's real background is left as it is.
        circlePaint.setColor(backgroundColor);
    }

    public void setNotifiText(final int value) {
        // Concatenation gives a decimal string; passing the int straight to setText would treat it
        // as a string resource id.
        setText(value + "");
    }
}
