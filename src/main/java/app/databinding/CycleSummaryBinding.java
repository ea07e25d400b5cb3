/*
 * Wraps cycle_summary, the front of a cycle-phase card, and exposes its fourteen required child
 * views as public fields. inflate creates the layout and then calls bind. bind resolves each child
 * through require and passes them in constructor order. Any missing child throws before a binding
 * is built, so every field is non-null once construction returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolor.cyclephase.AdditionalInfoView;

import app.R;

/**
 * Binding of cycle_summary, the front of a cycle-phase card.
 */
public final class CycleSummaryBinding implements ViewBinding {
    /**
     * The fields are final and set only by the constructor. The views themselves stay mutable, so
     * callers change their text, visibility and listeners directly.
     */
    public final ConstraintLayout root;
    public final View frame;
    public final View frontHint;
    public final ImageView phaseIcon;
    public final TextView phaseTitle;
    public final TextView dayText;
    public final TextView underlinedText;
    public final View toggleFrame;
    public final Button startPeriodButton;
    public final TextView tormeRiaButton;
    public final AdditionalInfoView additionalInfoView;
    /**
     * The last four fields come from ids prefixed phaseAction, so their names differ from their
     * layout ids.
     */
    public final View actionContainer;
    public final TextView actionTitle;
    public final TextView actionText;
    public final Button actionButton;

    private CycleSummaryBinding(ConstraintLayout root, View frame, View frontHint, ImageView phaseIcon,
            TextView phaseTitle, TextView dayText, TextView underlinedText, View toggleFrame,
            Button startPeriodButton, TextView tormeRiaButton, AdditionalInfoView additionalInfoView,
            View actionContainer, TextView actionTitle, TextView actionText, Button actionButton) {
        this.root = root;
        this.frame = frame;
        this.frontHint = frontHint;
        this.phaseIcon = phaseIcon;
        this.phaseTitle = phaseTitle;
        this.dayText = dayText;
        this.underlinedText = underlinedText;
        this.toggleFrame = toggleFrame;
        this.startPeriodButton = startPeriodButton;
        this.tormeRiaButton = tormeRiaButton;
        this.additionalInfoView = additionalInfoView;
        this.actionContainer = actionContainer;
        this.actionTitle = actionTitle;
        this.actionText = actionText;
        this.actionButton = actionButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static CycleSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's root instead of parent, which bind
        // needs. attachToParent true then adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.cycle_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CycleSummaryBinding bind(View root) {
        // Arguments must follow the constructor's order. Two children of the same type swapped
        // here, such as phaseTitle and dayText, would compile and bind without error.
        return new CycleSummaryBinding((ConstraintLayout) root,
                require(root, R.id.frame), require(root, R.id.frontHint),
                require(root, R.id.phaseIcon), require(root, R.id.phaseTitle),
                require(root, R.id.dayText), require(root, R.id.underlinedText),
                require(root, R.id.toggleFrame), require(root, R.id.startPeriodButton),
                require(root, R.id.tormeRiaButton), require(root, R.id.additionalInfoView),
                require(root, R.id.phaseActionContainer), require(root, R.id.phaseActionTitle),
                require(root, R.id.phaseActionText), require(root, R.id.phaseActionButton));
    }

    /**
     * The unchecked cast takes its type from the constructor parameter, so a child of the wrong
     * type throws ClassCastException inside bind.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
