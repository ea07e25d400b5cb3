/*
 * Holds a root and three child slots of several small layouts, told apart by type. Three factories
 * build specific variants: bind yields type 5, bindWithToolbar type 9 and inflate type 14. Each
 * looks up its children by ID and throws a NullPointerException naming the first one not found.
 * The child slots are Object because their classes differ by type. For example, pickerView is a
 * TextView in type 5, a Toolbar in type 9 and the root layout itself in type 14. getRoot returns
 * root for most types, but titleView for type 15.
 */
package app.layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.shawnlin.numberpicker.NumberPicker;

import androidx.viewbinding.ViewBindings;

public final class NumberPickerBinding implements ViewBinding {
    public final Object dividerView;
    public final Object pickerView;
    public final ViewGroup root;
    public final Object titleView;
    // Tells which of the layouts sharing this class was bound
    public final int type;

    /**
     * Accepts any type, so root must match what getRoot will cast it to: ConstraintLayout for
     * types 0 to 11, 13 and 14, and HorizontalScrollView for type 12.
     */
    public NumberPickerBinding(ViewGroup root, Object titleView, Object dividerView, Object pickerView, int type) {
        this.type = type;
        this.root = root;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.pickerView = pickerView;
    }

    /**
     * Fixes type 15, which getRoot handles in its default branch by returning titleView, not root.
     */
    public NumberPickerBinding(View titleView, View dividerView, TextView pickerView, ConstraintLayout root) {
        this.type = 15;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.pickerView = pickerView;
        this.root = root;
    }

    /**
     * Expects a ConstraintLayout root with an ImageView, another ImageView and a TextView under
     * its three IDs. These become titleView, dividerView and pickerView of a type 5 binding.
     */
    public static NumberPickerBinding bind(View itemInfoWithIconAndDivider) {
        // id is reassigned before each lookup so that the exception below names the first child
        // not found.
        int id = 2131362848;
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(itemInfoWithIconAndDivider, 2131362848);
        if (ivClose != null) {
            id = 2131362849;
            ImageView lineView = (ImageView) ViewBindings.findChildViewById(itemInfoWithIconAndDivider, 2131362849);
            if (lineView != null) {
                id = 2131362850;
                TextView llName = (TextView) ViewBindings.findChildViewById(itemInfoWithIconAndDivider, 2131362850);
                if (llName != null) {
                    return new NumberPickerBinding((ConstraintLayout) itemInfoWithIconAndDivider, ivClose, lineView, llName, 5);
                }
            }
        }
        String name = itemInfoWithIconAndDivider.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Follows the same pattern as bind for a type 9 layout: an ImageView becomes titleView, a
     * TextView becomes dividerView and the Toolbar becomes pickerView.
     */
    public static NumberPickerBinding bindWithToolbar(View numberPickerRecyclerView) {
        int id = 2131362057;
        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(numberPickerRecyclerView, 2131362057);
        if (ivBack != null) {
            id = 2131362754;
            TextView ivDone = (TextView) ViewBindings.findChildViewById(numberPickerRecyclerView, 2131362754);
            if (ivDone != null) {
                id = 2131363880;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(numberPickerRecyclerView, 2131363880);
                if (toolbar != null) {
                    return new NumberPickerBinding((ConstraintLayout) numberPickerRecyclerView, ivBack, ivDone, toolbar, 9);
                }
            }
        }
        String name = numberPickerRecyclerView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static NumberPickerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passes parent only for layout parameters; the view is never attached, so the caller must
        // add it.
        View inflate = inflater.inflate(2131558798, parent, false);
        int id = 2131363279;
        View lineCurrentPeriod = ViewBindings.findChildViewById(inflate, 2131363279);
        if (lineCurrentPeriod != null) {
            id = 2131363367;
            NumberPicker yearPicker = (NumberPicker) ViewBindings.findChildViewById(inflate, 2131363367);
            if (yearPicker != null) {
                ConstraintLayout layout = (ConstraintLayout) inflate;
                // layout is passed twice, as root and as pickerView, with lineCurrentPeriod as
                // titleView and yearPicker as dividerView. Type 14 then sends getRoot through
                // getRootLayout.
                return new NumberPickerBinding(layout, lineCurrentPeriod, yearPicker, layout, 14);
            }
        }
        String name = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Every branch makes the same cast, so the result does not depend on type. It throws
     * ClassCastException when root is not a ConstraintLayout, as with the HorizontalScrollView
     * root of type 12.
     */
    public final ConstraintLayout getRootLayout() {
        int i = this.type;
        ViewGroup viewGroup = this.root;
        switch (i) {
            case 0:
                return (ConstraintLayout) viewGroup;
            case 1:
                return (ConstraintLayout) viewGroup;
            case 2:
                return (ConstraintLayout) viewGroup;
            case 3:
                return (ConstraintLayout) viewGroup;
            case 4:
                return (ConstraintLayout) viewGroup;
            case 5:
                return (ConstraintLayout) viewGroup;
            case 6:
                return (ConstraintLayout) viewGroup;
            case 7:
                return (ConstraintLayout) viewGroup;
            case 8:
                return (ConstraintLayout) viewGroup;
            case 9:
                return (ConstraintLayout) viewGroup;
            case 10:
                return (ConstraintLayout) viewGroup;
            case 11:
                return (ConstraintLayout) viewGroup;
            default:
                return (ConstraintLayout) viewGroup;
        }
    }

    @Override
    public final View getRoot() {
        int i = this.type;
        Object obj = this.titleView;
        // For example, type 9 from bindWithToolbar returns the ConstraintLayout root, type 12
        // returns root as a HorizontalScrollView, and type 15 or any value above 14 returns
        // titleView cast to View.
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
                return getRootLayout();
            case 7:
                return getRootLayout();
            case 8:
                return getRootLayout();
            case 9:
                return getRootLayout();
            case 10:
                return getRootLayout();
            case 11:
                return getRootLayout();
            case 12:
                return (HorizontalScrollView) this.root;
            case 13:
                return getRootLayout();
            case 14:
                return getRootLayout();
            default:
                return (View) obj;
        }
    }
}
