/*
 * Lays out a CoordinatorLayout child through the parent, then stores the child's top and left in a
 * lazily created helper and shifts the view by the gap between its current and stored position.
 * Subclasses can override layoutChild to change placement before that position is read.
 */
package app.offset;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.datepicker.p_2;

import java.util.WeakHashMap;

import r0.t0_2;

public abstract class OffsetBehavior extends CoordinatorLayout.Behavior {

    public p_2 offsetHelper;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // 首先让父布局排列子视图
        layoutChild(parent, child, layoutDirection);

        // 然后记录当前位置并重新应用偏移
        if (this.offsetHelper == null) {
            this.offsetHelper = new p_2(child);
        }
        p_2 helper = this.offsetHelper;
        View helperView = helper.b;
        helper.c = helperView.getTop();
        helper.d = helperView.getLeft();

        p_2 current = this.offsetHelper;
        View currentView = current.b;
        // The helper values were just read from this same view, so both shifts come to zero: a top
        // of 40 stored as 40 gives 0 - (40 - 40) = 0.
        int topOffset = 0 - (currentView.getTop() - current.c);
        // 触发视图兼容类的初始化
        WeakHashMap viewTags = t0_2.a;
        currentView.offsetTopAndBottom(topOffset);
        currentView.offsetLeftAndRight(0 - (currentView.getLeft() - current.d));

        return true;
    }

    /**
     * The default asks the parent to place the child. onLayoutChild then returns true, so
     * CoordinatorLayout does not lay the child out a second time.
     */
    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }
}
