/*
 * Image view that ignores its drawable when sizing: each side takes the parent's size only when
 * that spec is EXACTLY, and is zero otherwise.
 */
package com.ralrotix.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/** Takes the exact sizes it is given and measures to zero otherwise. */
public final class FillImageView extends AppCompatImageView {

    public FillImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With wrap_content the spec is AT_MOST, so the side measures 0 even with a drawable set.
        int width = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY
                ? View.MeasureSpec.getSize(widthMeasureSpec) : 0;
        int height = View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY
                ? View.MeasureSpec.getSize(heightMeasureSpec) : 0;
        setMeasuredDimension(width, height);
    }
}
