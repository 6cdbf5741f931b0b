package com.google.android.material.datepicker;

import android.view.View;

/**
 * Stand-in for Material's package-private ViewOffsetHelper (R8 name p_2): the view it moves (b)
 * and the view's top (c) and left (d) as last laid out.
 */
public final class p_2 {
    public final View b;
    public int c;
    public int d;

    public p_2(View view) {
        this.b = view;
    }
}
