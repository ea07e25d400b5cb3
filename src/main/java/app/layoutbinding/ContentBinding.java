/*
 * Holds the views of one of five layouts that use this class, with type 0 to 4 set by whichever
 * constructor ran. Two factories build it from a view tree. bind reads the children of an existing
 * root and yields type 3, and inflate creates the audio layout and yields type 4. The other three
 * types come only from direct constructor calls. Both factories look up the required child IDs in
 * a fixed order and stop at the first one that returns null, throwing a NullPointerException that
 * names that resource.
 */
package app.layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.fenrolor.customvaluepicker.TemperaturePicker;
import com.fenrolor.customvaluepicker.WeightPicker;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class ContentBinding implements ViewBinding {
    public final View actionButton;
    public final View button;
    public final View container;
    public final View imageView;
    public final View inputField;
    public final View labelText;
    /**
     * This slot differs most by type: TemperaturePicker for 0, TextInputLayout for 1, TextView for
     * 2, Guideline for 3 and ProgressBar for 4. Cast only after checking type.
     */
    public final View picker;
    /**
     * A ConstraintLayout in every layout, so getRoot and getRootLayout return it without a cast.
     */
    public final ConstraintLayout root;
    public final View secondaryPicker;
    /**
     * titleText and subtitleText are TextViews in all five constructors, which is why these two
     * keep a narrower declared class than the View slots around them.
     */
    public final TextView subtitleText;
    public final TextView titleText;
    // Tells which of the layouts sharing this class was bound
    public final int type;
    public final View valueText;

    /**
     * Type 2: button, inputField and actionButton are MaterialButtons, container is a
     * ConstraintLayout, imageView is an ImageView and the other six slots are TextViews, picker
     * and secondaryPicker included.
     */
    public ContentBinding(ConstraintLayout root, MaterialButton button, ConstraintLayout container, MaterialButton inputField, MaterialButton actionButton, ImageView imageView, TextView titleText, TextView subtitleText, TextView valueText, TextView labelText, TextView picker, TextView secondaryPicker) {
        this.type = 2;
        this.root = root;
        this.button = button;
        this.container = container;
        this.inputField = inputField;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.picker = picker;
        this.secondaryPicker = secondaryPicker;
    }

    /**
     * Type 1: container and picker are TextInputLayouts, inputField and secondaryPicker are
     * TextInputEditTexts, and imageView holds a MaterialButton rather than an ImageView.
     */
    public ContentBinding(ConstraintLayout root, TextInputLayout container, MaterialButton button, TextInputEditText inputField, MaterialButton imageView, TextView titleText, MaterialButton actionButton, TextView subtitleText, TextView valueText, TextInputLayout picker, TextInputEditText secondaryPicker, TextView labelText) {
        this.type = 1;
        this.root = root;
        this.container = container;
        this.button = button;
        this.inputField = inputField;
        this.imageView = imageView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.picker = picker;
        this.secondaryPicker = secondaryPicker;
        this.labelText = labelText;
    }

    /**
     * Type 0: picker is a TemperaturePicker and secondaryPicker a WeightPicker, with
     * ConstraintLayouts in container and inputField and an ImageView in actionButton.
     */
    public ContentBinding(ConstraintLayout root, ImageView imageView, ConstraintLayout container, TextView titleText, TextView subtitleText, TextView valueText, ImageView actionButton, ConstraintLayout inputField, MaterialButton button, TemperaturePicker picker, TextView labelText, WeightPicker secondaryPicker) {
        this.type = 0;
        this.root = root;
        this.imageView = imageView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.button = button;
        this.picker = picker;
        this.labelText = labelText;
        this.secondaryPicker = secondaryPicker;
    }

    /**
     * Type 4, built by inflate. Slots are filled by position, so for example titleText receives
     * the view with ID audio_position and container the AppCompatImageView with ID audio_back.
     */
    public ContentBinding(ConstraintLayout root, TextView titleText, TextView subtitleText, AppCompatImageView container, AppCompatImageView inputField, AppCompatImageView actionButton, ImageView imageView, RelativeLayout button, ProgressBar picker, SeekBar secondaryPicker, TextView valueText, TextView labelText) {
        this.type = 4;
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.inputField = inputField;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.button = button;
        this.picker = picker;
        this.secondaryPicker = secondaryPicker;
        this.valueText = valueText;
        this.labelText = labelText;
    }

    /**
     * Type 3, built by bind. valueText and picker are Guidelines and secondaryPicker is a Space,
     * so these slots hold layout helpers rather than content.
     */
    public ContentBinding(ConstraintLayout root, ConstraintLayout container, MaterialButton button, ImageView imageView, ImageView actionButton, TextView titleText, Guideline valueText, ImageView labelText, Guideline picker, Space secondaryPicker, ConstraintLayout inputField, TextView subtitleText) {
        this.type = 3;
        this.root = root;
        this.container = container;
        this.button = button;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.picker = picker;
        this.secondaryPicker = secondaryPicker;
        this.inputField = inputField;
        this.subtitleText = subtitleText;
    }

    /**
     * Binds an already inflated tree whose root must be a ConstraintLayout, because the final cast
     * throws ClassCastException otherwise. Each child is also cast to its expected class, so a
     * view of the wrong class under a required ID fails with ClassCastException rather than the
     * NullPointerException below.
     */
    public static ContentBinding bind(View rootView) {
        // id is set before every lookup, so when a lookup returns null id still holds that
        // lookup's ID for the error message. If the Space lookup fails, for instance, the message
        // names the Space's resource.
        int id = 2131363340;
        ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131363340);
        if (container != null) {
            id = 2131363341;
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, 2131363341);
            if (button != null) {
                id = 2131363342;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131363342);
                if (imageView != null) {
                    id = 2131363343;
                    ImageView actionButton = (ImageView) ViewBindings.findChildViewById(rootView, 2131363343);
                    if (actionButton != null) {
                        id = 2131363345;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131363345);
                        if (titleText != null) {
                            id = 2131363346;
                            Guideline valueText = (Guideline) ViewBindings.findChildViewById(rootView, 2131363346);
                            if (valueText != null) {
                                id = 2131363347;
                                ImageView labelText = (ImageView) ViewBindings.findChildViewById(rootView, 2131363347);
                                if (labelText != null) {
                                    id = 2131363348;
                                    Guideline picker = (Guideline) ViewBindings.findChildViewById(rootView, 2131363348);
                                    if (picker != null) {
                                        id = 2131363349;
                                        Space secondaryPicker = (Space) ViewBindings.findChildViewById(rootView, 2131363349);
                                        if (secondaryPicker != null) {
                                            id = 2131363350;
                                            ConstraintLayout inputField = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131363350);
                                            if (inputField != null) {
                                                id = 2131363351;
                                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131363351);
                                                if (subtitleText != null) {
                                                    // All eleven required children were found. They are
                                                    // passed in the order they were looked up, which is
                                                    // the parameter order of the type 3 constructor.
                                                    return new ContentBinding((ConstraintLayout) rootView, container, button, imageView, actionButton, titleText, valueText, labelText, picker, secondaryPicker, inputField, subtitleText);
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
        // Any failed check reaches this point. getResourceName turns the last assigned id into its
        // full resource name, and it throws Resources.NotFoundException if the ID is unknown.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout.
     */
    public final ConstraintLayout getRootLayout() {
        return this.root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Inflates the audio player (type 4, layout fragment_audio).
     */
    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout parameters without attaching the view. The view
        // is added by hand only when attachToParent is true, so a null parent works only with
        // attachToParent false.
        View rootView = inflater.inflate(com.fenrolor.content.R.layout.fragment_audio, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // The lookup order matches the type 4 constructor's arguments: audio_position,
        // audio_duration, audio_back, audio_pause, audio_play, audio_image, audio_media_info,
        // audio_progress, audio_seek_bar, audio_title, audio_subtitle.
        int id = com.fenrolor.content.R.id.audio_position;
        // The generic findChildViewById takes its target class from the variable, so no explicit
        // cast appears, but a view of another class still fails at this assignment.
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = com.fenrolor.content.R.id.audio_duration;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                id = com.fenrolor.content.R.id.audio_back;
                AppCompatImageView container = ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    id = com.fenrolor.content.R.id.audio_pause;
                    AppCompatImageView inputField = ViewBindings.findChildViewById(rootView, id);
                    if (inputField != null) {
                        id = com.fenrolor.content.R.id.audio_play;
                        AppCompatImageView actionButton = ViewBindings.findChildViewById(rootView, id);
                        if (actionButton != null) {
                            id = com.fenrolor.content.R.id.audio_image;
                            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                            if (imageView != null) {
                                id = com.fenrolor.content.R.id.audio_media_info;
                                RelativeLayout button = ViewBindings.findChildViewById(rootView, id);
                                if (button != null) {
                                    id = com.fenrolor.content.R.id.audio_progress;
                                    ProgressBar picker = ViewBindings.findChildViewById(rootView, id);
                                    if (picker != null) {
                                        id = com.fenrolor.content.R.id.audio_seek_bar;
                                        SeekBar secondaryPicker = ViewBindings.findChildViewById(rootView, id);
                                        if (secondaryPicker != null) {
                                            id = com.fenrolor.content.R.id.audio_title;
                                            TextView valueText = ViewBindings.findChildViewById(rootView, id);
                                            if (valueText != null) {
                                                id = com.fenrolor.content.R.id.audio_subtitle;
                                                TextView labelText = ViewBindings.findChildViewById(rootView, id);
                                                if (labelText != null) {
                                                    // Every lookup succeeded, and rootView is cast to
                                                    // ConstraintLayout, which the inflated root must be.
                                                    return new ContentBinding((ConstraintLayout) rootView, titleText, subtitleText, container, inputField, actionButton, imageView, button, picker, secondaryPicker, valueText, labelText);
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
        // If attachToParent was true, the view has already been added to parent when this
        // exception is thrown.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
