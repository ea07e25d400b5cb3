package app.layoutbinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.fenrolor.customvaluepicker.ExpandableNumberPicker;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

/**
 * Binds one of two layouts, and variant records which one. Each constructor fills every field, so
 * each field has the widest type that both layouts share.
 */
public final class ToggleLayoutBinding implements ViewBinding {
    /**
     * Object, because variant 0 stores a TaggedViewBinding here and variant 1 stores an ImageView.
     */
    public final Object contentBinding;
    public final ViewGroup root;
    public final ImageView image;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ViewGroup body;
    /**
     * Object, because variant 0 stores a HomeViewModelDefinition here and variant 1 stores a
     * VideoView.
     */
    public final Object player;
    public final View divider;
    public final TextView detailText;
    public final View graphic;
    public final TextView labelText;
    public final View primaryView;
    public final View progress;
    public final View overlay;
    public final View secondaryView;
    /**
     * In variant 0 this holds a SwitchMaterial, which is also a TextView.
     */
    public final TextView statusText;
    public final View panel;
    public final ViewGroup container;
    public final View separator;
    public final TextView footerText;
    public final TextView hintText;
    public final View scrollArea;
    public final TextView valueText;
    /**
     * Holds a SwitchMaterial in variant 0 and an AppCompatButton in variant 1, so check variant
     * before casting.
     */
    public final Button actionButton;
    public final TextView captionText;
    // 0: ConstraintLayout root, 1: RelativeLayout root
    public final int variant;

    /**
     * Variant 0, with a ConstraintLayout root. Argument order differs from field order, so match
     * arguments by name, not by position.
     */
    public ToggleLayoutBinding(ConstraintLayout root, TextView titleText, ImageView image, TaggedViewBinding contentBinding, View separator, ConstraintLayout container, TextView subtitleText, TextView detailText, ConstraintLayout primaryView, ExpandableNumberPicker graphic, TextView valueText, SwitchMaterial actionButton, TextView captionText, ConstraintLayout secondaryView, TextView labelText, MaterialButton overlay, NestedScrollView scrollArea, ConstraintLayout body, ConstraintLayout divider, View panel, TextView footerText, SwitchMaterial statusText, TextView hintText, ExpandableNumberPicker progress, HomeViewModelDefinition player) {
        this.variant = 0;
        this.root = root;
        this.titleText = titleText;
        this.image = image;
        this.contentBinding = contentBinding;
        this.separator = separator;
        this.container = container;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.primaryView = primaryView;
        this.graphic = graphic;
        this.valueText = valueText;
        this.actionButton = actionButton;
        this.captionText = captionText;
        this.secondaryView = secondaryView;
        this.labelText = labelText;
        this.overlay = overlay;
        this.scrollArea = scrollArea;
        this.body = body;
        this.divider = divider;
        this.panel = panel;
        this.footerText = footerText;
        this.statusText = statusText;
        this.hintText = hintText;
        this.progress = progress;
        this.player = player;
    }

    /**
     * Variant 1, with a RelativeLayout root. Many fields here hold different widget types than in
     * variant 0.
     */
    public ToggleLayoutBinding(RelativeLayout root, ImageView image, RelativeLayout container, ImageView primaryView, ImageView secondaryView, TextView titleText, TextView subtitleText, TextView detailText, LinearLayout body, TextView valueText, ImageView divider, TextView captionText, ImageView contentBinding, TextView labelText, LinearLayout separator, LinearLayout panel, TextView footerText, ImageView graphic, ProgressBar progress, AppCompatButton actionButton, TextView hintText, TextView statusText, RelativeLayout overlay, ImageView scrollArea, VideoView player) {
        this.variant = 1;
        this.root = root;
        this.image = image;
        this.container = container;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.body = body;
        this.valueText = valueText;
        this.divider = divider;
        this.captionText = captionText;
        this.contentBinding = contentBinding;
        this.labelText = labelText;
        this.separator = separator;
        this.panel = panel;
        this.footerText = footerText;
        this.graphic = graphic;
        this.progress = progress;
        this.actionButton = actionButton;
        this.hintText = hintText;
        this.statusText = statusText;
        this.overlay = overlay;
        this.scrollArea = scrollArea;
        this.player = player;
    }

    @Override
    public View getRoot() {
        // Each cast matches the root type its constructor accepts: ConstraintLayout for variant 0,
        // RelativeLayout otherwise.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.root;
            default:
                return (RelativeLayout) this.root;
        }
    }
}
