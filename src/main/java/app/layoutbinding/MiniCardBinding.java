/*
 * Holds a root and nineteen child views of a mini card in one of two layouts, type 0 or type 1,
 * each built by its own constructor. Slots that hold the same class in both layouts keep a narrow
 * class (TextView, ImageView, ConstraintLayout), while slots whose widget differs are declared
 * View or Object. getRoot returns root for both types.
 */
package app.layoutbinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrolor.customvaluepicker.TemperaturePicker;
import com.fenrolor.cyclephase.pregnancy.DayInWeekIndicator;
import com.fenrolor.pdcore.databinding.ViewFenmeTixMiniCardBinding;
import com.google.android.material.button.MaterialButton;

public final class MiniCardBinding implements ViewBinding {
    // Tells which of the layouts sharing this class was bound
    public final int type;
    public final ConstraintLayout root;
    public final ImageView iconView;
    public final TextView titleText;
    public final ConstraintLayout contentLayout;
    public final ImageView imageView;
    public final View frameView;
    public final TextView subtitleText;
    /**
     * Declared Object because type 0 stores a nested ViewFenmeTixMiniCardBinding here and type 1 a
     * ConstraintLayout. Check type or use instanceof before casting.
     */
    public final Object viewFenmeTixInfo;
    /**
     * A MaterialButton in type 0 and a plain TextView in type 1. The TextView declaration accepts
     * both because MaterialButton is a TextView subclass.
     */
    public final TextView primaryButton;
    /**
     * A MaterialButton in type 0 and a plain Button in type 1.
     */
    public final Button actionButton;
    public final View actionContainer;
    public final ConstraintLayout headerLayout;
    /**
     * An ImageView in type 0 and a DayInWeekIndicator in type 1.
     */
    public final View indicatorView;
    public final View markerView;
    public final TextView labelText;
    public final ConstraintLayout footerLayout;
    public final View detailView;
    /**
     * A TemperaturePicker in type 0 but only a TextView in type 1, so cast after checking type.
     */
    public final View pickerView;
    public final View captionView;
    public final TextView valueText;

    /**
     * Type 0: frameView, indicatorView, markerView, detailView and captionView are all ImageViews,
     * and actionContainer is a MaterialButton.
     */
    public MiniCardBinding(ConstraintLayout root, ImageView iconView, TextView titleText, ConstraintLayout contentLayout, ImageView imageView, ImageView frameView, TextView subtitleText, ViewFenmeTixMiniCardBinding viewFenmeTixInfo, MaterialButton primaryButton, MaterialButton actionButton, MaterialButton actionContainer, ConstraintLayout headerLayout, ImageView indicatorView, ImageView markerView, TextView labelText, ConstraintLayout footerLayout, ImageView detailView, TemperaturePicker pickerView, ImageView captionView, TextView valueText) {
        this.type = 0;
        this.root = root;
        this.iconView = iconView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.frameView = frameView;
        this.subtitleText = subtitleText;
        this.viewFenmeTixInfo = viewFenmeTixInfo;
        this.primaryButton = primaryButton;
        this.actionButton = actionButton;
        this.actionContainer = actionContainer;
        this.headerLayout = headerLayout;
        this.indicatorView = indicatorView;
        this.markerView = markerView;
        this.labelText = labelText;
        this.footerLayout = footerLayout;
        this.detailView = detailView;
        this.pickerView = pickerView;
        this.captionView = captionView;
        this.valueText = valueText;
    }

    /**
     * Type 1 takes its parameters in a different order from type 0, so match arguments by name.
     * frameView is a FrameLayout and actionContainer a ConstraintLayout, while markerView,
     * detailView, captionView and pickerView are TextViews.
     */
    public MiniCardBinding(ConstraintLayout root, TextView titleText, ImageView iconView, ConstraintLayout contentLayout, FrameLayout frameView, DayInWeekIndicator indicatorView, TextView subtitleText, ImageView imageView, TextView labelText, TextView valueText, ConstraintLayout headerLayout, TextView markerView, ConstraintLayout footerLayout, TextView detailView, TextView captionView, ConstraintLayout viewFenmeTixInfo, TextView primaryButton, Button actionButton, ConstraintLayout actionContainer, TextView pickerView) {
        this.type = 1;
        this.root = root;
        this.titleText = titleText;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.frameView = frameView;
        this.indicatorView = indicatorView;
        this.subtitleText = subtitleText;
        this.imageView = imageView;
        this.labelText = labelText;
        this.valueText = valueText;
        this.headerLayout = headerLayout;
        this.markerView = markerView;
        this.footerLayout = footerLayout;
        this.detailView = detailView;
        this.captionView = captionView;
        this.viewFenmeTixInfo = viewFenmeTixInfo;
        this.primaryButton = primaryButton;
        this.actionButton = actionButton;
        this.actionContainer = actionContainer;
        this.pickerView = pickerView;
    }

    @Override
    public final View getRoot() {
        // Both layouts have a ConstraintLayout root, so no branch on type is needed.
        return this.root;
    }
}
