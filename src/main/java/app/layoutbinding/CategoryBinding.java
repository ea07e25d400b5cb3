/*
 * Holds the views of one of four layouts that use this class, and each constructor fixes type to
 * 0, 1, 2 or 3 while filling the same seven fields from a different set of widget classes. Each
 * field is declared with the narrowest class that all four constructors can store in it, so a
 * caller must check type before casting. For example, dividerView is an ImageView for types 0 and
 * 2, a TextView for type 3 and a CountDownTimer for type 1. getRoot returns root whatever the
 * type.
 */
package app.layoutbinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrolor.customvaluepicker.CountDownTimer;

public final class CategoryBinding implements ViewBinding {
    public final View categoryView;
    /**
     * Only type 0 stores a ComposeView here; types 1 and 3 store a TextView and type 2 an
     * ImageView.
     */
    public final View composeView;
    public final View dividerView;
    public final ImageView iconView;
    public final ViewGroup listContainer;
    /**
     * A LinearLayout for types 2 and 3 and a ConstraintLayout for types 0 and 1.
     */
    public final ViewGroup root;
    public final TextView titleText;
    // Tells which of the layouts sharing this class was bound
    public final int type;

    public CategoryBinding(LinearLayout root, ImageView iconView, LinearLayout listContainer, ImageView dividerView, ImageView composeView, TextView titleText, TextView categoryView) {
        this.type = 2;
        this.root = root;
        this.iconView = iconView;
        this.listContainer = listContainer;
        this.dividerView = dividerView;
        this.composeView = composeView;
        this.titleText = titleText;
        this.categoryView = categoryView;
    }

    public CategoryBinding(LinearLayout root, ImageView iconView, LinearLayout listContainer, TextView titleText, TextView dividerView, TextView composeView, FrameLayout categoryView) {
        this.type = 3;
        this.root = root;
        this.iconView = iconView;
        this.listContainer = listContainer;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.composeView = composeView;
        this.categoryView = categoryView;
    }

    public CategoryBinding(ConstraintLayout root, ImageView iconView, ImageView dividerView, ComposeView composeView, ConstraintLayout listContainer, View categoryView, TextView titleText) {
        this.type = 0;
        this.root = root;
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.composeView = composeView;
        this.listContainer = listContainer;
        this.categoryView = categoryView;
        this.titleText = titleText;
    }

    public CategoryBinding(ConstraintLayout root, CardView listContainer, CountDownTimer dividerView, ImageView iconView, TextView titleText, TextView composeView, TextView categoryView) {
        this.type = 1;
        this.root = root;
        this.listContainer = listContainer;
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.composeView = composeView;
        this.categoryView = categoryView;
    }

    @Override
    public final View getRoot() {
        // All four layouts give the same result: root, unchanged, whichever ViewGroup subclass it
        // is.
        ViewGroup viewGroup = this.root;
        int i = this.type;
        return (View) viewGroup;
    }
}
