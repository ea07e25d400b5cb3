/*
 * Presents the pager to accessibility services as a one-row or one-column collection with
 * page-by-page actions. initAccessibility must run before attachAdapter: it hides the inner
 * RecyclerView, makes the pager itself important, and creates the data observer that attachAdapter
 * registers and detachAdapter unregisters. Node, item and event details come from the pager's
 * orientation, adapter size and its d index. updatePageActions rebuilds the four page actions, and
 * scroll actions move the pager through c only while its M flag is set.
 */
package app.pager;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.a0_2;
import androidx.recyclerview.widget.l0_2;
import androidx.viewpager2.widget.ViewPager2;

import java.util.WeakHashMap;

import app.ui.views.d0_2;

public final class PagerAccessibilityDelegate extends u1.h_2 {
    /**
     * Stays null until initAccessibility runs, so an earlier attachAdapter would register null.
     */
    public ContentCardViewHolder dataObserver;
    /**
     * These two are the handlers updatePageActions attaches to the next-page and previous-page
     * action ids.
     */
    public final X2.c_2 forwardAction = new X2.c_2(this, 24);
    public final y9.c_2 backwardAction = new y9.c_2(this, 22);
    public final ViewPager2 pager;

    public PagerAccessibilityDelegate(ViewPager2 viewPager2) {
        super(viewPager2);
        this.pager = viewPager2;
    }

    public final void attachAdapter(a0_2 adapter) {
        // Actions are rebuilt before the observer is registered, so they match the new adapter's
        // item count at once.
        updatePageActions();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.dataObserver);
        }
    }

    public final void detachAdapter(a0_2 adapter) {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(this.dataObserver);
        }
    }

    public final void initAccessibility(RecyclerView recyclerView) {
        // Reading the view helper's static map makes sure that class is initialised.
        WeakHashMap accessibilityDelegates = d0_2.a;
        // Value 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so services see the pager rather than the
        // inner list.
        recyclerView.setImportantForAccessibility(2);
        this.dataObserver = new ContentCardViewHolder(this, 1);
        ViewPager2 viewPager2 = this.pager;
        // The pager goes from auto (0) to yes (1) only when it is still auto, which keeps any
        // explicit setting.
        if (viewPager2.getImportantForAccessibility() == 0) {
            viewPager2.setImportantForAccessibility(1);
        }
    }

    public final void populateNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        int selectionMode;
        int rowCount;
        int columnCount;
        ViewPager2 viewPager2 = this.pager;
        if (viewPager2.getAdapter() != null) {
            // Orientation 1 is vertical, so pages become rows: 5 pages give 5 rows by 1 column,
            // and horizontal gives 1 by 5. With no adapter the grid is 0 by 0, and selection mode
            // 0 means none.
            if (viewPager2.getOrientation() == 1) {
                rowCount = viewPager2.getAdapter().getItemCount();
                columnCount = 1;
            } else {
                columnCount = viewPager2.getAdapter().getItemCount();
                rowCount = 1;
            }
            selectionMode = 0;
        } else {
            selectionMode = 0;
            rowCount = 0;
            columnCount = 0;
        }
        accessibilityNodeInfo.setCollectionInfo((AccessibilityNodeInfo.CollectionInfo) K7.f_2.e(rowCount, columnCount, selectionMode).a);
        a0_2 adapter = viewPager2.getAdapter();
        if (adapter != null) {
            int adapterItemCount = adapter.getItemCount();
            // Backward (8192) needs d above 0 and forward (4096) needs d below the last index, so
            // with 3 items and d at 1 both are added.
            if (adapterItemCount != 0 && viewPager2.M) {
                int currentItem = viewPager2.d;
                if (currentItem > 0) {
                    accessibilityNodeInfo.addAction(8192);
                }
                if (currentItem < adapterItemCount - 1) {
                    accessibilityNodeInfo.addAction(4096);
                }
                accessibilityNodeInfo.setScrollable(true);
            }
        }
    }

    public final void setItemInfo(View view, x1.i_2 info) {
        int rowIndex;
        ViewPager2 viewPager2 = this.pager;
        int columnIndex = 0;
        // The child's index from l0_2.F becomes its row when vertical or its column when
        // horizontal; the other index stays 0 and each span is 1.
        if (viewPager2.getOrientation() == 1) {
            viewPager2.v.getClass();
            rowIndex = l0_2.F(view);
        } else {
            rowIndex = 0;
        }
        if (viewPager2.getOrientation() == 0) {
            viewPager2.v.getClass();
            columnIndex = l0_2.F(view);
        }
        info.j(x1.h_2.a(rowIndex, 1, columnIndex, 1, false));
    }

    public final void performPageAction(int action, Bundle bundle) {
        // Any other action throws IllegalStateException. For example, forward from item 2 calls
        // c(3, true), and nothing moves while M is clear.
        if (action == 8192 || action == 4096) {
            ViewPager2 viewPager2 = this.pager;
            int currentItem = action == 8192 ? viewPager2.getCurrentItem() - 1 : viewPager2.getCurrentItem() + 1;
            if (viewPager2.M) {
                viewPager2.c(currentItem, true);
                return;
            }
            return;
        }
        throw new IllegalStateException();
    }

    public final void populateEvent(AccessibilityEvent accessibilityEvent) {
        accessibilityEvent.setSource(this.pager);
        accessibilityEvent.setClassName("androidx.viewpager.widget.ViewPager");
    }

    public final void updatePageActions() {
        ViewPager2 viewPager2 = this.pager;
        // These four ids are processed on every call, before the early returns for a missing
        // adapter, no items or a cleared M.
        d0_2.i(viewPager2, android.R.id.accessibilityActionPageLeft);
        d0_2.g(viewPager2, 0);
        d0_2.i(viewPager2, android.R.id.accessibilityActionPageRight);
        d0_2.g(viewPager2, 0);
        d0_2.i(viewPager2, android.R.id.accessibilityActionPageUp);
        d0_2.g(viewPager2, 0);
        d0_2.i(viewPager2, android.R.id.accessibilityActionPageDown);
        d0_2.g(viewPager2, 0);
        if (viewPager2.getAdapter() == null) {
            return;
        }
        int itemCount = viewPager2.getAdapter().getItemCount();
        if (itemCount == 0 || !viewPager2.M) {
            return;
        }
        int orientation = viewPager2.getOrientation();
        X2.c_2 forward = this.forwardAction;
        y9.c_2 backward = this.backwardAction;
        if (orientation == 0) {
            // When v.A() returns 1, the left and right ids swap so that forward is offered as
            // page-left; vertically, down is forward and up is backward.
            boolean rtl = viewPager2.v.A() == 1;
            int forwardActionId = rtl ? android.R.id.accessibilityActionPageLeft : android.R.id.accessibilityActionPageRight;
            int backwardActionId = rtl ? android.R.id.accessibilityActionPageRight : android.R.id.accessibilityActionPageLeft;
            // With 4 items, d at 0 gets only forward, d at 3 only backward, and d at 1 or 2 gets
            // both.
            if (viewPager2.d < itemCount - 1) {
                d0_2.j(viewPager2, new x1.d_2(forwardActionId, (String) null), forward);
            }
            if (viewPager2.d > 0) {
                d0_2.j(viewPager2, new x1.d_2(backwardActionId, (String) null), backward);
                return;
            }
            return;
        }
        if (viewPager2.d < itemCount - 1) {
            d0_2.j(viewPager2, new x1.d_2(android.R.id.accessibilityActionPageDown, (String) null), forward);
        }
        if (viewPager2.d > 0) {
            d0_2.j(viewPager2, new x1.d_2(android.R.id.accessibilityActionPageUp, (String) null), backward);
        }
    }
}
