/*
 * Inner RecyclerView of the pager: it stamps the pager's index and details onto accessibility
 * events and ignores touch input whenever the pager's M flag is clear.
 */
package app.pager;

import android.content.Context;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerRecyclerView extends RecyclerView {
    public final ViewPager2 pager;

    public PagerRecyclerView(ViewPager2 viewPager2, Context context) {
        super(context, null);
        this.pager = viewPager2;
    }

    @Override
    public final CharSequence getAccessibilityClassName() {
        this.pager.O.getClass();
        return super.getAccessibilityClassName();
    }

    @Override
    public final void onInitializeAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(accessibilityEvent);
        ViewPager2 viewPager2 = this.pager;
        // From and to are both d, so each event covers one page before populateEvent sets its
        // source and class name.
        accessibilityEvent.setFromIndex(viewPager2.d);
        accessibilityEvent.setToIndex(viewPager2.d);
        viewPager2.O.populateEvent(accessibilityEvent);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // With M cleared this returns false without reaching the superclass, so RecyclerView never
        // sees the touch.
        if (this.pager.M && super.onInterceptTouchEvent(motionEvent)) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.pager.M && super.onTouchEvent(motionEvent)) {
            return true;
        }
        return false;
    }
}
