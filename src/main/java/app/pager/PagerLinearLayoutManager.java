/*
 * Returns null from c while the PageScrollTracker reached through pager.I.c reports fakeDragging;
 * otherwise it defers to the superclass.
 */
package app.pager;

import android.view.View;

import androidx.recyclerview.widget.P_2;
import androidx.recyclerview.widget.l0_2;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerLinearLayoutManager extends P_2 {
    public final ViewPager2 pager;

    public PagerLinearLayoutManager(ViewPager2 viewPager2) {
        super(1);
        this.pager = viewPager2;
    }

    @Override
    public final View c(l0_2 layoutManager) {
        return ((PageScrollTracker) this.pager.I.c).fakeDragging ? null : super.c(layoutManager);
    }
}
