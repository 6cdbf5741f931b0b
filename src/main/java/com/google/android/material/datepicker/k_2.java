package com.google.android.material.datepicker;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.calendar2.IconLabelTile;

/**
 * R8-merged accessibility delegates of the app, kept under the name R8 gave them in Material's
 * datepicker package; kind picks the delegate. Kind 4 tells a day sheet tile (IconLabelTile) as a
 * checkable item, checked while the tile is selected.
 */
public final class k_2 extends AccessibilityDelegateCompat {
    public final int kind;
    public final Object target;

    public k_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (this.kind == 4) {
            info.setCheckable(true);
            info.setChecked(((IconLabelTile) this.target).selected);
        }
    }
}
