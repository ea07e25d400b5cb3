/*
 * Lays out the pager's inner list, sizing extra off-screen space from the pager's page size and
 * sending accessibility node work through the pager's O object.
 */
package app.pager;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.s0_2;
import androidx.recyclerview.widget.y0_2;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerLayoutManager extends LinearLayoutManager {
    public final ViewPager2 pager;

    public PagerLayoutManager(ViewPager2 viewPager2) {
        super(1);
        this.pager = viewPager2;
    }

    @Override
    public final void B0(y0_2 state, int[] extraLayoutSpace) {
        ViewPager2 viewPager2 = this.pager;
        int offscreenPageLimit = viewPager2.getOffscreenPageLimit();
        // A limit of -1 keeps the default space. Otherwise each side gets page size times the
        // limit, so a 1080-pixel page with limit 2 gives 2160 on each side.
        if (offscreenPageLimit == -1) {
            super.B0(state, extraLayoutSpace);
            return;
        }
        int pageSize = viewPager2.getPageSize() * offscreenPageLimit;
        extraLayoutSpace[0] = pageSize;
        extraLayoutSpace[1] = pageSize;
    }

    @Override
    public final boolean l0(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        return false;
    }

    @Override
    public final void T(s0_2 recycler, y0_2 state, x1.i_2 info) {
        super.T(recycler, state, info);
        // getClass on O throws when O is null, so these overrides fail fast without it; V passes
        // each child's info to setItemInfo.
        this.pager.O.getClass();
    }

    @Override
    public final void V(s0_2 recycler, y0_2 state, View view, x1.i_2 info) {
        this.pager.O.setItemInfo(view, info);
    }

    @Override
    public final boolean g0(s0_2 recycler, y0_2 state, int action, Bundle bundle) {
        this.pager.O.getClass();
        return super.g0(recycler, state, action, bundle);
    }
}
