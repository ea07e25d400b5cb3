/*
 * Holds the views of two different screens behind one set of field names, and variant records
 * which one was bound. Variant 0 is filled only through its constructor and mixes views with
 * nested TaggedViewBinding and SettingsToolbarBinding objects. Variant 1 is built by bind, which
 * resolves twenty-four ids under a RelativeLayout root. Because a field name can hold different
 * widget types per variant, most fields are View, ViewGroup or Object, and callers must test
 * variant before casting.
 */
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
import com.fenrolor.pdcore.databinding.SettingsToolbarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToggleLayoutBinding implements ViewBinding {
    /**
     * Object because variant 0 stores a TaggedViewBinding here and variant 1 an ImageView.
     */
    public final Object contentBinding;
    /**
     * ViewGroup to fit both root types; body and container are ViewGroup for the same reason,
     * being ConstraintLayouts in variant 0 and a LinearLayout and a RelativeLayout in variant 1.
     */
    public final ViewGroup root;
    public final ImageView image;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ViewGroup body;
    /**
     * Object, because variant 0 stores the toolbar's SettingsToolbarBinding here and variant 1 stores a
     * VideoView.
     */
    public final Object player;
    /**
     * A ConstraintLayout in variant 0 and an ImageView in variant 1.
     */
    public final View divider;
    public final TextView detailText;
    /**
     * An ExpandableNumberPicker in variant 0 and an ImageView in variant 1.
     */
    public final View graphic;
    public final TextView labelText;
    /**
     * primaryView and secondaryView are ConstraintLayouts in variant 0 but ImageViews in variant
     * 1.
     */
    public final View primaryView;
    /**
     * Holds an ExpandableNumberPicker in variant 0 and a ProgressBar in variant 1.
     */
    public final View progress;
    /**
     * A MaterialButton in variant 0 and a RelativeLayout in variant 1.
     */
    public final View overlay;
    public final View secondaryView;
    /**
     * Typed TextView, which SwitchMaterial extends, so variant 0 can store a switch here; variant
     * 1 stores a plain TextView.
     */
    public final TextView statusText;
    /**
     * panel and separator hold any View in variant 0 and a LinearLayout in variant 1.
     */
    public final View panel;
    public final ViewGroup container;
    public final View separator;
    public final TextView footerText;
    public final TextView hintText;
    /**
     * A NestedScrollView in variant 0 and an ImageView in variant 1.
     */
    public final View scrollArea;
    public final TextView valueText;
    /**
     * Button covers both the SwitchMaterial of variant 0 and the AppCompatButton of variant 1.
     */
    public final Button actionButton;
    public final TextView captionText;
    // 0: ConstraintLayout root, 1: RelativeLayout root
    public final int variant;

    /**
     * Variant 0: root, container, primaryView, secondaryView, body and divider are
     * ConstraintLayouts, and contentBinding and player take nested bindings rather than views.
     */
    public ToggleLayoutBinding(ConstraintLayout root, TextView titleText, ImageView image, TaggedViewBinding contentBinding, View separator, ConstraintLayout container, TextView subtitleText, TextView detailText, ConstraintLayout primaryView, ExpandableNumberPicker graphic, TextView valueText, SwitchMaterial actionButton, TextView captionText, ConstraintLayout secondaryView, TextView labelText, MaterialButton overlay, NestedScrollView scrollArea, ConstraintLayout body, ConstraintLayout divider, View panel, TextView footerText, SwitchMaterial statusText, TextView hintText, ExpandableNumberPicker progress, SettingsToolbarBinding player) {
        this.variant = 0;
        this.root = root;
        this.titleText = titleText;
        this.image = image;
        // Receives the whole TaggedViewBinding; its root view has to be fetched through that
        // binding's getRoot.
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
        // Receives the SettingsToolbarBinding itself, not its root view.
        this.player = player;
    }

    /**
     * Variant 1: after the root, the parameters follow the order in which bind finds its
     * twenty-four views.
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
        // Receives the VideoView itself; reading it as one needs a cast, since the field is
        // Object.
        this.player = player;
    }

    @Override
    public View getRoot() {
        // Variant 0 gets a ConstraintLayout cast; every other value, which from these constructors
        // can only be 1, gets a RelativeLayout cast, matching the roots the two constructors
        // accept.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.root;
            default:
                return (RelativeLayout) this.root;
        }
    }

    /**
     * Binds variant 1, the program screen (program_layout) that ProgramView inflates.
     */
    public static ToggleLayoutBinding bind(View rootView) {
        // Unlike the other bindings, ids come from the generated R.id class of the content module;
        // id is reassigned before every lookup so that a failure reports the view that was
        // missing.
        int id = com.fenrolor.content.R.id.program_image;
        // findChildViewById is generic, so the result is cast to the declared variable type on
        // assignment; a view of another type throws ClassCastException here instead of yielding
        // null.
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        // Each further lookup runs only if the previous one found its view, so lookups stop at the
        // first missing id and nothing is built.
        if (image != null) {
            id = com.fenrolor.content.R.id.program_container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = com.fenrolor.content.R.id.program_primary_view;
                ImageView primaryView = ViewBindings.findChildViewById(rootView, id);
                if (primaryView != null) {
                    id = com.fenrolor.content.R.id.program_secondary_view;
                    ImageView secondaryView = ViewBindings.findChildViewById(rootView, id);
                    if (secondaryView != null) {
                        id = com.fenrolor.content.R.id.program_title_text;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = com.fenrolor.content.R.id.program_subtitle_text;
                            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                id = com.fenrolor.content.R.id.program_detail_text;
                                TextView detailText = ViewBindings.findChildViewById(rootView, id);
                                if (detailText != null) {
                                    id = com.fenrolor.content.R.id.program_body;
                                    LinearLayout body = ViewBindings.findChildViewById(rootView, id);
                                    if (body != null) {
                                        id = com.fenrolor.content.R.id.program_value_text;
                                        TextView valueText = ViewBindings.findChildViewById(rootView, id);
                                        if (valueText != null) {
                                            id = com.fenrolor.content.R.id.program_divider;
                                            ImageView divider = ViewBindings.findChildViewById(rootView, id);
                                            if (divider != null) {
                                                id = com.fenrolor.content.R.id.program_caption_text;
                                                TextView captionText = ViewBindings.findChildViewById(rootView, id);
                                                if (captionText != null) {
                                                    id = com.fenrolor.content.R.id.program_content_binding;
                                                    // Variant 1 stores a plain ImageView in
                                                    // contentBinding, so readers must check variant
                                                    // before treating it as a TaggedViewBinding.
                                                    ImageView contentBinding = ViewBindings.findChildViewById(rootView, id);
                                                    if (contentBinding != null) {
                                                        id = com.fenrolor.content.R.id.program_label_text;
                                                        TextView labelText = ViewBindings.findChildViewById(rootView, id);
                                                        if (labelText != null) {
                                                            id = com.fenrolor.content.R.id.program_separator;
                                                            LinearLayout separator = ViewBindings.findChildViewById(rootView, id);
                                                            if (separator != null) {
                                                                id = com.fenrolor.content.R.id.program_panel;
                                                                LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
                                                                if (panel != null) {
                                                                    id = com.fenrolor.content.R.id.program_footer_text;
                                                                    TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (footerText != null) {
                                                                        id = com.fenrolor.content.R.id.program_graphic;
                                                                        ImageView graphic = ViewBindings.findChildViewById(rootView, id);
                                                                        if (graphic != null) {
                                                                            id = com.fenrolor.content.R.id.program_progress;
                                                                            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                                                                            if (progress != null) {
                                                                                id = com.fenrolor.content.R.id.program_action_button;
                                                                                AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
                                                                                if (actionButton != null) {
                                                                                    id = com.fenrolor.content.R.id.program_hint_text;
                                                                                    TextView hintText = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (hintText != null) {
                                                                                        id = com.fenrolor.content.R.id.program_status_text;
                                                                                        // A plain TextView here, so code that treats
                                                                                        // statusText as a switch must be limited to variant
                                                                                        // 0.
                                                                                        TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (statusText != null) {
                                                                                            id = com.fenrolor.content.R.id.program_overlay;
                                                                                            RelativeLayout overlay = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (overlay != null) {
                                                                                                id = com.fenrolor.content.R.id.program_scroll_area;
                                                                                                ImageView scrollArea = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (scrollArea != null) {
                                                                                                    id = com.fenrolor.content.R.id.program_player;
                                                                                                    // The VideoView goes into the Object-typed player
                                                                                                    // field; as the last lookup, it is checked only once
                                                                                                    // every earlier view has been found.
                                                                                                    VideoView player = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (player != null) {
                                                                                                        // rootView is cast to RelativeLayout only after all
                                                                                                        // twenty-four lookups succeed; any other root type
                                                                                                        // throws ClassCastException instead of the
                                                                                                        // missing-view error.
                                                                                                        return new ToggleLayoutBinding((RelativeLayout) rootView, image, container, primaryView, secondaryView, titleText, subtitleText, detailText, body, valueText, divider, captionText, contentBinding, labelText, separator, panel, footerText, graphic, progress, actionButton, hintText, statusText, overlay, scrollArea, player);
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
        // Reached when any lookup returned null; the message names id, the last id assigned, which
        // is the first missing view in lookup order. For example, if everything through
        // program_title_text exists but program_subtitle_text does not, the message names the
        // resource for program_subtitle_text.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
