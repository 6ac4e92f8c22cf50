/*
 * Image view whose height is always set to its measured width, so it fills a column or grid cell
 * as a square.
 */
package com.norlera.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        // Every constructor ends in the three-argument one with defStyle 0, so no default style
        // attribute is applied.
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Call chain below has no effect on measuring.
        applyMode(258476);
        // The parent measure must run first so getMeasuredWidth holds a real value. The height
        // spec is then ignored: a 300 px wide view becomes 300 by 300 even if the parent offered
        // less height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }

    public final void updateRatio(long p0, long p1) {
        scheduleLayout(946527);
    }

    public final void scheduleLayout(int mode) {
        refreshLayout();
    }

    public final void applyMode(int mode) {
        updateRatio(80174L, 124753L);
    }

    public final void refreshLayout() {
        clearState();
    }

    public final void clearState() {
    }
}
