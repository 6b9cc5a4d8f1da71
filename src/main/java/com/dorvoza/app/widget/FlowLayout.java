/*
 * Arranges children in lines that wrap when the next child would run past the available length, as
 * rows left to right or columns top to bottom. onMeasure does all the placing: it measures each
 * visible child, decides line breaks and stores the child's top-left corner in its LayoutParams.
 * onLayout then only applies those stored corners. Gaps come from a child's LayoutParams when set
 * there, else from the layout's attributes, and with debug drawing on, drawChild paints spacing
 * arrows and line-break ticks over each child.
 */
package com.dorvoza.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dorvoza.app.R;

public class FlowLayout extends ViewGroup {
    /**
     * These are default pixel gaps between neighbours on a line and between lines; readAttributes
     * replaces them.
     */
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    /**
     * 0 lays children out in rows; any other value lays them out in columns, where the meaning of
     * the two gaps is swapped.
     */
    private int orientation = 0;
    private boolean debugDraw = false;

    private Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(2);

        return paint;
    }

    /**
     * The child's own gap wins over the layout default; it counts as set whenever it differs from
     * NO_VALUE.
     */
    private int getVerticalSpace(FlowLayout.LayoutParams layoutParams)	{
    	if(layoutParams.hasVerticalSpace()) {
            return layoutParams.verticalSpace;
        } else {
        	return verticalSpacing;
        }
    }

    private int getHorizontalSpace(FlowLayout.LayoutParams layoutParams) {
        if(layoutParams.hasHorizontalSpace()) {
            return layoutParams.horizontalSpace;
        } else {
        	return horizontalSpacing;
        }
    }

    /**
     * These helpers back the generateLayoutParams overrides below, so children hold
     * FlowLayout.LayoutParams, which onMeasure and onLayout cast to without checks.
     */
    protected FlowLayout.LayoutParams createDefaultLayoutParams() {
        return new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public FlowLayout.LayoutParams newLayoutParams(AttributeSet attributeSet) {
        return new FlowLayout.LayoutParams(this.getContext(), attributeSet);
    }

    protected FlowLayout.LayoutParams convertLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return new FlowLayout.LayoutParams(layoutParams);
    }

    /**
     * When an attribute is absent, the fallbacks are 15 px for both gaps, 0 (rows) for orientation
     * and false for debug drawing.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FlowLayout);

        try {
            this.horizontalSpacing = typedArray.getDimensionPixelSize(R.styleable.FlowLayout_horizontalSpacing, 15);
            this.verticalSpacing = typedArray.getDimensionPixelSize(R.styleable.FlowLayout_verticalSpacing, 15);
            // The styleable has no orientation slot; android:orientation gives it.
            TypedArray orientationArray = context.obtainStyledAttributes(attributeSet, new int[] { android.R.attr.orientation });
            this.orientation = orientationArray.getInteger(0, 0);
            // The orientation array needs its own recycle; the main array is recycled in the
            // finally block even when a read throws.
            orientationArray.recycle();
            this.debugDraw = typedArray.getBoolean(R.styleable.FlowLayout_debugDraw, false);
        } finally {
            typedArray.recycle();
        }

    }

    /**
     * For one child, draws an arrow from its right edge across its horizontal gap and one from its
     * bottom edge across its vertical gap. Arrows are yellow when the gap comes from the child's
     * LayoutParams and green when from the layout default. A short red tick marks the leading edge
     * of a child that forces a new line. Paints are created on every call.
     */
    private void drawDebugMarks(Canvas canvas, View view) {
        if(this.debugDraw) {

            Paint lineLengthYellow = this.createPaint(Color.YELLOW);
            Paint lineLengthGreen = this.createPaint(Color.GREEN);
            Paint newLine = this.createPaint(Color.RED);

            FlowLayout.LayoutParams marker = (FlowLayout.LayoutParams)view.getLayoutParams();

            float horizontal;
            float vertical;
            // NO_VALUE is -1, so an unset per-child gap fails this test and falls through to the
            // layout default.
            if(marker.horizontalSpace > 0) {
                horizontal = view.getRight();
                vertical = view.getTop() + view.getHeight() / 2.0F;
                canvas.drawLine(horizontal, vertical, horizontal + marker.horizontalSpace, vertical, lineLengthYellow);
                // The two short lines form the arrow head, 4 px back from the tip on each side.
                canvas.drawLine(horizontal + marker.horizontalSpace - 4.0F, vertical - 4.0F, horizontal + marker.horizontalSpace, vertical, lineLengthYellow);
                canvas.drawLine(horizontal + marker.horizontalSpace - 4.0F, vertical + 4.0F, horizontal + marker.horizontalSpace, vertical, lineLengthYellow);
            } else if(horizontalSpacing > 0) {
                horizontal = view.getRight();
                vertical = view.getTop() + view.getHeight() / 2.0F;
                canvas.drawLine(horizontal, vertical, horizontal + horizontalSpacing, vertical, lineLengthGreen);
                canvas.drawLine(horizontal + horizontalSpacing - 4.0F, vertical - 4.0F, horizontal + horizontalSpacing, vertical, lineLengthGreen);
                canvas.drawLine(horizontal + horizontalSpacing - 4.0F, vertical + 4.0F, horizontal + horizontalSpacing, vertical, lineLengthGreen);
            }

            if(marker.verticalSpace > 0) {
                horizontal = view.getLeft() + view.getWidth() / 2.0F;
                vertical = view.getBottom();
                canvas.drawLine(horizontal, vertical, horizontal, vertical + marker.verticalSpace, lineLengthYellow);
                canvas.drawLine(horizontal - 4.0F, vertical + marker.verticalSpace - 4.0F, horizontal, vertical + marker.verticalSpace, lineLengthYellow);
                canvas.drawLine(horizontal + 4.0F, vertical + marker.verticalSpace - 4.0F, horizontal, vertical + marker.verticalSpace, lineLengthYellow);
            } else if(verticalSpacing > 0) {
                horizontal = view.getLeft() + view.getWidth() / 2.0F;
                vertical = view.getBottom();
                canvas.drawLine(horizontal, vertical, horizontal, vertical + verticalSpacing, lineLengthGreen);
                canvas.drawLine(horizontal - 4.0F, vertical + verticalSpacing - 4.0F, horizontal, vertical + verticalSpacing, lineLengthGreen);
                canvas.drawLine(horizontal + 4.0F, vertical + verticalSpacing - 4.0F, horizontal, vertical + verticalSpacing, lineLengthGreen);
            }

            if(marker.newLine) {
                // In rows the break tick is vertical on the child's left edge; in columns it is
                // horizontal on its top edge.
                if(this.orientation == 0) {
                    horizontal = view.getLeft();
                    vertical = view.getTop() + view.getHeight() / 2.0F;
                    canvas.drawLine(horizontal, vertical - 6.0F, horizontal, vertical + 6.0F, newLine);
                } else {
                    horizontal = view.getLeft() + view.getWidth() / 2.0F;
                    vertical = view.getTop();
                    canvas.drawLine(horizontal - 6.0F, vertical, horizontal + 6.0F, vertical, newLine);
                }
            }

        }
    }

    /**
     * Returning false makes ViewGroup convert foreign params through
     * generateLayoutParams(ViewGroup.LayoutParams).
     */
    protected boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return layoutParams instanceof FlowLayout.LayoutParams;
    }

    /**
     * Marks are drawn right after each child, so they sit on top of it but under later children.
     */
    protected boolean drawChild(Canvas canvas, View view, long drawingtime) {
        boolean more = super.drawChild(canvas, view, drawingtime);
        this.drawDebugMarks(canvas, view);
        return more;
    }

    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return this.createDefaultLayoutParams();
    }

    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return this.newLayoutParams(attributeSet);
    }

    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return this.convertLayoutParams(layoutParams);
    }

    /**
     * Uses the corners stored by onMeasure and the measured sizes; the l, t, r, b bounds are not
     * used.
     */
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = this.getChildCount();

        for(int i = 0; i < count; ++i) {
            View view = this.getChildAt(i);
            FlowLayout.LayoutParams layoutParams = (FlowLayout.LayoutParams)view.getLayoutParams();
            view.layout(layoutParams.x, layoutParams.y, layoutParams.x + view.getMeasuredWidth(), layoutParams.y + view.getMeasuredHeight());
        }

    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is the space inside the padding. Only the value along the line direction,
        // controlMaximum, decides wrapping; the other feeds the final resolveSize.
        int maximumWidth = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingRight() - this.getPaddingLeft();
        int maximumHeight = MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingTop() - this.getPaddingBottom();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // "length" runs along a line, "thickness" across lines
        int controlMaximum;
        int controlMode;
        if(this.orientation == 0) {
            controlMaximum = maximumWidth;
            controlMode = widthMode;
        } else {
            controlMaximum = maximumHeight;
            controlMode = heightMode;
        }

        // lineLength values track the current line along its direction, with and without the
        // trailing gap, and lineThickness values its extent across, with and without the gap
        // below. prevLinePosition is where the current line starts across, while maxLineLength and
        // totalThickness give the content size.
        int lineThicknessWithSpace = 0;
        int lineThickness = 0;
        int lineLengthWithSpace = 0;
        int prevLinePosition = 0;
        int maxLineLength = 0;
        int totalThickness = 0;

        int count = this.getChildCount();

        for(int i = 0; i < count; ++i) {
            View child = this.getChildAt(i);
            // Gone children take no space and get no new position.
            if(child.getVisibility() != View.GONE) {
                FlowLayout.LayoutParams layoutParams = (FlowLayout.LayoutParams)child.getLayoutParams();
                // Children are measured against the full spec less padding, not the room left on
                // the current line, so a child longer than the line is not shrunk.
                child.measure(getChildMeasureSpec(widthMeasureSpec, this.getPaddingLeft() + this.getPaddingRight(), layoutParams.width), getChildMeasureSpec(heightMeasureSpec, this.getPaddingTop() + this.getPaddingBottom(), layoutParams.height));
                int spaceAlong = this.getHorizontalSpace(layoutParams);
                int spaceAcross = this.getVerticalSpace(layoutParams);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                int childLength;
                int childThickness;
                if(this.orientation == 0) {
                    childLength = childWidth;
                    childThickness = childHeight;
                } else {
                    childLength = childHeight;
                    childThickness = childWidth;
                    // In columns the gap along a line is the vertical spacing and the gap between
                    // lines the horizontal one, hence the swap.
                    int swap = spaceAcross;
                    spaceAcross = spaceAlong;
                    spaceAlong = swap;
                }

                // lineLength ends at this child's far edge without its trailing gap, so a gap
                // alone never forces a wrap; lineLengthWithSpace marks where the next child
                // starts.
                int lineLength = lineLengthWithSpace + childLength;
                lineLengthWithSpace = lineLength + spaceAlong;
                // A break happens when the child asks for one, or when the spec bounds the length
                // and the child's far edge would pass controlMaximum; under UNSPECIFIED lines
                // never wrap by size. Example: 100 px available, 10 px gaps and three 40 px
                // children give far edges 40, 90 and 140, so the third starts a new line.
                boolean newLine = layoutParams.newLine || (controlMode != MeasureSpec.UNSPECIFIED && lineLength > controlMaximum);
                int previousThicknessWithSpace;
                // Starting a line adds the previous line's thickness with its gap to
                // prevLinePosition and restarts the line counters from this child alone. In the
                // example with 20 px tall children, the first line measured 20 + 10 = 30, so the
                // third child goes to y = 30.
                if(newLine) {
                    lineThickness = childThickness;
                    previousThicknessWithSpace = childThickness + spaceAcross;
                    lineLengthWithSpace = spaceAlong + childLength;
                    prevLinePosition += lineThicknessWithSpace;
                    lineLength = childLength;
                } else {
                    previousThicknessWithSpace = lineThicknessWithSpace;
                }

                // The line is as thick as its thickest child, and every child sits on the line's
                // start edge.
                lineThicknessWithSpace = Math.max(previousThicknessWithSpace, spaceAcross + childThickness);
                lineThickness = Math.max(lineThickness, childThickness);

                int x;
                int y;
                if(this.orientation == 0) {
                	// The start is the far edge minus the child's length: 40 - 40 = 0 for the
                	// first child and 90 - 40 = 50 for the second in the example.
                	x = this.getPaddingLeft() + lineLength - childLength;
                    y = this.getPaddingTop() + prevLinePosition;
                } else {
                	x = this.getPaddingLeft() + prevLinePosition;
                    y = this.getPaddingTop() + lineLength - childHeight;
                }

                layoutParams.setPosition(x, y);
                maxLineLength = Math.max(maxLineLength, lineLength);
                // After the loop this holds the last line's start plus its thickness without the
                // trailing gap, 30 + 20 = 50 in the example.
                totalThickness = prevLinePosition + lineThickness;
            }
        }

        // Content size is padding plus the longest line and the summed thickness; with no visible
        // children only the padding remains.
        int lengthWithPadding;
        int thicknessWithPadding;
        if(this.orientation == 0) {
            lengthWithPadding = this.getPaddingLeft() + this.getPaddingRight() + maxLineLength;
            thicknessWithPadding = totalThickness + (this.getPaddingBottom() + this.getPaddingTop());
        } else {
        	lengthWithPadding = this.getPaddingBottom() + this.getPaddingTop() + maxLineLength;
            thicknessWithPadding = totalThickness + (this.getPaddingLeft() + this.getPaddingRight());
        }

        // resolveSize lets an EXACTLY spec override the content size and an AT_MOST spec cap it.
        if(this.orientation == 0) {
            this.setMeasuredDimension(resolveSize(lengthWithPadding, widthMeasureSpec), resolveSize(thicknessWithPadding, heightMeasureSpec));
        } else {
        	this.setMeasuredDimension(resolveSize(thicknessWithPadding, widthMeasureSpec), resolveSize(lengthWithPadding, heightMeasureSpec));
        }

    }

    public FlowLayout(Context context) {
        super(context);
        this.readAttributes(context, null);
    }

    public FlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.readAttributes(context, attributeSet);
    }

    public FlowLayout(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        this.readAttributes(context, attributeSet);
    }

    /**
     * Per-child settings read from the FlowLayout_LayoutParams styleable, plus the x, y corner
     * that onMeasure writes for onLayout to read.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        private int horizontalSpace;
        private int verticalSpace;
        private boolean newLine;
        private int x;
        private int y;
        /**
         * -1 marks a gap left to the layout default.
         */
        private static int NO_VALUE = -1;

        public LayoutParams(int width, int height) {
            super(width, height);
            this.horizontalSpace = NO_VALUE;
            this.verticalSpace = NO_VALUE;
            this.newLine = false;
        }

        public LayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            this.horizontalSpace = NO_VALUE;
            this.verticalSpace = NO_VALUE;
            this.newLine = false;
            this.readAttributes(context, attributeSet);
        }

        /**
         * Only width and height carry over; the gaps and newLine reset to defaults even when the
         * source is a FlowLayout.LayoutParams.
         */
        public LayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
            this.horizontalSpace = NO_VALUE;
            this.verticalSpace = NO_VALUE;
            this.newLine = false;
        }

        private void readAttributes(Context context, AttributeSet attributeSet) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FlowLayout_LayoutParams);

            try {
                // A missing attribute keeps NO_VALUE, so the layout default applies.
                this.horizontalSpace = typedArray.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_horizontalSpacing, NO_VALUE);
                this.verticalSpace = typedArray.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_verticalSpacing, NO_VALUE);
                this.newLine = typedArray.getBoolean(R.styleable.FlowLayout_LayoutParams_layout_newLine, false);
            } finally {
                typedArray.recycle();
            }

        }

        public void setPosition(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public boolean hasHorizontalSpace() {
            return this.horizontalSpace != NO_VALUE;
        }

        public boolean hasVerticalSpace() {
            return this.verticalSpace != NO_VALUE;
        }
    }
}
