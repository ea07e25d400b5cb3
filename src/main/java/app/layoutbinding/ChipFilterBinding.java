/*
 * Binds the eleven child views of a chip-filter layout under a ConstraintLayout root, either
 * directly through the constructor or through the static bind, which checks thirteen ids in a
 * fixed order. Two of those ids are only checked for presence and never stored, so the layout must
 * contain them even though no field exposes them. getRoot hands back the root the binding was
 * built with.
 */
package app.layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ChipFilterBinding implements ViewBinding {
    /**
     * chipGroupA and chipGroupB are the two ChipGroups found at ids 2131362516 and 2131362885
     * respectively.
     */
    public final ChipGroup chipGroupA;
    public final ChipGroup chipGroupB;
    public final LinearLayout headerContainer;
    public final ImageView iconEnd;
    public final ImageView iconStart;
    public final TextView labelA;
    public final TextView labelB;
    public final TextView labelC;
    public final LinearLayout rowB;
    public final LinearLayout rowC;
    /**
     * The layout root; bind stores rootView itself here after casting it, so it is not one of the
     * looked-up children.
     */
    public final ConstraintLayout rootView;
    public final TextView titleText;

    /**
     * Parameter order follows the order in which bind finds the views, not the field declaration
     * order.
     */
    public ChipFilterBinding(ConstraintLayout rootView, LinearLayout headerContainer, TextView titleText, ChipGroup chipGroupA, ImageView iconStart, ImageView iconEnd, ChipGroup chipGroupB, TextView labelA, LinearLayout rowB, TextView labelB, LinearLayout rowC, TextView labelC) {
        this.rootView = rootView;
        this.headerContainer = headerContainer;
        this.titleText = titleText;
        this.chipGroupA = chipGroupA;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.chipGroupB = chipGroupB;
        this.labelA = labelA;
        this.rowB = rowB;
        this.labelB = labelB;
        this.rowC = rowC;
        this.labelC = labelC;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    // Throws with the resource name of the first required view that is missing.
    public static ChipFilterBinding bind(View rootView) {
        // id is updated before every lookup, so when the nested checks end early the message names
        // the first missing id; with headerContainer present but 2131362384 absent, the error
        // names 2131362384.
        int id = 2131362263;
        LinearLayout headerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362263);
        if (headerContainer != null) {
            id = 2131362384;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131362384);
            if (titleText != null) {
                id = 2131362516;
                ChipGroup chipGroupA = (ChipGroup) ViewBindings.findChildViewById(rootView, 2131362516);
                if (chipGroupA != null) {
                    id = 2131362793;
                    ImageView iconStart = (ImageView) ViewBindings.findChildViewById(rootView, 2131362793);
                    if (iconStart != null) {
                        id = 2131362794;
                        // Required but not kept: a missing view with this id aborts the bind with
                        // its name, yet the ConstraintLayout that is found is discarded.
                        if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362794)) != null) {
                            id = 2131362797;
                            ImageView iconEnd = (ImageView) ViewBindings.findChildViewById(rootView, 2131362797);
                            if (iconEnd != null) {
                                id = 2131362885;
                                ChipGroup chipGroupB = (ChipGroup) ViewBindings.findChildViewById(rootView, 2131362885);
                                if (chipGroupB != null) {
                                    id = 2131363854;
                                    TextView labelA = (TextView) ViewBindings.findChildViewById(rootView, 2131363854);
                                    if (labelA != null) {
                                        id = 2131363860;
                                        LinearLayout rowB = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363860);
                                        if (rowB != null) {
                                            id = 2131363892;
                                            // Like the earlier check, this ConstraintLayout must
                                            // exist but is only tested for null and is not passed
                                            // to the constructor.
                                            if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131363892)) != null) {
                                                id = 2131363934;
                                                TextView labelB = (TextView) ViewBindings.findChildViewById(rootView, 2131363934);
                                                if (labelB != null) {
                                                    id = 2131363967;
                                                    LinearLayout rowC = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363967);
                                                    if (rowC != null) {
                                                        id = 2131363968;
                                                        TextView labelC = (TextView) ViewBindings.findChildViewById(rootView, 2131363968);
                                                        if (labelC != null) {
                                                            // rootView is cast to ConstraintLayout only here,
                                                            // after all thirteen lookups pass; a root of another
                                                            // type throws ClassCastException instead of the
                                                            // missing-view error.
                                                            return new ChipFilterBinding((ConstraintLayout) rootView, headerContainer, titleText, chipGroupA, iconStart, iconEnd, chipGroupB, labelA, rowB, labelB, rowC, labelC);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName throws
        // Resources.NotFoundException if id has no name in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
