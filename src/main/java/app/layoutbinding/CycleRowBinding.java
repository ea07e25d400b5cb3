/*
 * Holds the views of several row layouts, told apart by type. Two constructors take type from the
 * caller, and the others fix it to 1, 3, 5, 6, 7, 9 or 10. barView and iconView are declared
 * Object because type 3 stores a NumberPickerBinding and a TaggedViewBinding there. getRoot
 * chooses how to return root by type and sends most types through getRootLayout's ConstraintLayout
 * cast.
 */
package app.layoutbinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrolor.cyclelogbars.CycleBarView;
import com.google.android.material.button.MaterialButton;

public final class CycleRowBinding implements ViewBinding {
    public final Object barView;
    public final View footerView;
    public final View labelView;
    public final Object iconView;
    /**
     * A ConstraintLayout in most constructors, but a LinearLayout for type 6, a CardView for type
     * 7 and any View for type 10.
     */
    public final View root;
    // Tells which of the layouts sharing this class was bound
    public final int type;

    /**
     * The caller chooses type here. Because root is a ConstraintLayout, type must not be 6 or 7,
     * where getRoot casts root to LinearLayout or CardView and would throw ClassCastException.
     */
    public CycleRowBinding(ConstraintLayout root, View barView, ImageView iconView, ViewGroup footerView, TextView labelView, int type) {
        this.type = type;
        this.root = root;
        this.barView = barView;
        this.iconView = iconView;
        this.footerView = footerView;
        this.labelView = labelView;
    }

    /**
     * Same rule on type as the constructor above; footerView here accepts any View.
     */
    public CycleRowBinding(ConstraintLayout root, ImageView iconView, TextView labelView, View barView, View footerView, int type) {
        this.type = type;
        this.root = root;
        this.iconView = iconView;
        this.labelView = labelView;
        this.barView = barView;
        this.footerView = footerView;
    }

    public CycleRowBinding(View root, CycleBarView barView, TextView labelView, TextView footerView, ImageView iconView) {
        this.type = 10;
        this.root = root;
        this.barView = barView;
        this.labelView = labelView;
        this.footerView = footerView;
        this.iconView = iconView;
    }

    public CycleRowBinding(ConstraintLayout root, TextView labelView, TextView iconView, TextView barView, ConstraintLayout footerView) {
        this.type = 9;
        this.root = root;
        this.labelView = labelView;
        this.iconView = iconView;
        this.barView = barView;
        this.footerView = footerView;
    }

    public CycleRowBinding(LinearLayout root, LinearLayout barView, TextView labelView, ImageView iconView, TextView footerView) {
        this.type = 6;
        this.root = root;
        this.barView = barView;
        this.labelView = labelView;
        this.iconView = iconView;
        this.footerView = footerView;
    }

    public CycleRowBinding(ConstraintLayout root, ImageView iconView, ImageView barView, TextView labelView, View footerView) {
        this.type = 5;
        this.root = root;
        this.iconView = iconView;
        this.barView = barView;
        this.labelView = labelView;
        this.footerView = footerView;
    }

    public CycleRowBinding(ConstraintLayout root, MaterialButton footerView, TextView labelView, TextView iconView, TextView barView) {
        this.type = 1;
        this.root = root;
        this.footerView = footerView;
        this.labelView = labelView;
        this.iconView = iconView;
        this.barView = barView;
    }

    public CycleRowBinding(CardView root, ImageView iconView, CardView barView, RecyclerView footerView, TextView labelView) {
        this.type = 7;
        this.root = root;
        this.iconView = iconView;
        this.barView = barView;
        this.footerView = footerView;
        this.labelView = labelView;
    }

    /**
     * Type 3: barView holds a NumberPickerBinding, whose widgets are reached through its fields or
     * getRoot(), and iconView holds a TaggedViewBinding.
     */
    public CycleRowBinding(ConstraintLayout root, TaggedViewBinding iconView, ComposeView labelView, MaterialButton footerView, NumberPickerBinding barView) {
        this.type = 3;
        this.root = root;
        this.iconView = iconView;
        this.labelView = labelView;
        this.footerView = footerView;
        this.barView = barView;
    }

    /**
     * Throws ClassCastException unless root is a ConstraintLayout, which rules out types 6 and 7
     * and a type 10 root of another class.
     */
    public final ConstraintLayout getRootLayout() {
        return (ConstraintLayout) this.root;
    }

    @Override
    public final View getRoot() {
        // Types 6 and 7 cast root to their own classes and skip getRootLayout, while type 10 and
        // any value above 9 fall to the default and return root uncast. So a type 7 row returns
        // its CardView, but type 5 goes through getRootLayout.
        int i = this.type;
        View view = this.root;
        switch (i) {
            case 0:
                return getRootLayout();
            case 1:
                return getRootLayout();
            case 2:
                return getRootLayout();
            case 3:
                return getRootLayout();
            case 4:
                return getRootLayout();
            case 5:
                return getRootLayout();
            case 6:
                return (LinearLayout) view;
            case 7:
                return (CardView) view;
            case 8:
                return getRootLayout();
            case 9:
                return getRootLayout();
            default:
                return view;
        }
    }
}
