/*
 * View binding for the lock screen layout, whose children include a PassCodeEditText, a
 * SwitchMaterial, two Guidelines and a Toolbar. inflate creates the view tree and hands it to
 * bind; bind then fetches eighteen required children by id in a fixed order and either returns a
 * binding holding all of them or throws a NullPointerException naming the first one it could not
 * find. Callers reach the views through the public fields and the root through getRoot.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.fenrolor.pdcore.ResourceIds;
import com.fenrolor.pdcore.features.lock.PassCodeEditText;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityLockBinding implements ViewBinding {
    public final ImageView backIcon;
    /**
     * Kept as a plain View, like passwordProtectionContainerSeparator, so any view type with this
     * id is accepted.
     */
    public final View backgroundShape;
    public final ImageView changePasscodeIcon;
    public final TextView changePasscodeTitle;
    public final TextView enterPinDescription;
    public final TextView headline;
    /**
     * The two Guidelines are bound like any other child, so removing either from the layout makes
     * bind throw.
     */
    public final Guideline horizontalGuideline30;
    public final Guideline horizontalGuideline70;
    /**
     * One of four ConstraintLayout references: the root plus menuContainer, pinCodeEntryContainer
     * and setPasscodeContainer, each cast in bind.
     */
    public final ConstraintLayout menuContainer;
    public final View passwordProtectionContainerSeparator;
    public final TextView passwordProtectionSubtitle;
    public final SwitchMaterial passwordProtectionSwitch;
    public final TextView passwordProtectionTitle;
    public final ConstraintLayout pinCodeEntryContainer;
    /**
     * Project-specific PassCodeEditText; bind casts the found view to this class.
     */
    public final PassCodeEditText pinEditText;
    public final ConstraintLayout setPasscodeContainer;
    public final TextView setPasscodeText;
    public final Toolbar toolbar;
    /**
     * The inflated root, cast to ConstraintLayout in bind and returned by getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind, which passes only children it has checked for
     * null.
     */
    private ActivityLockBinding(ConstraintLayout rootView, ImageView backIcon, View backgroundShape, ImageView changePasscodeIcon, TextView changePasscodeTitle, TextView enterPinDescription, TextView headline, Guideline horizontalGuideline30, Guideline horizontalGuideline70, ConstraintLayout menuContainer, View passwordProtectionContainerSeparator, TextView passwordProtectionSubtitle, SwitchMaterial passwordProtectionSwitch, TextView passwordProtectionTitle, ConstraintLayout pinCodeEntryContainer, PassCodeEditText pinEditText, ConstraintLayout setPasscodeContainer, TextView setPasscodeText, Toolbar toolbar) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.backgroundShape = backgroundShape;
        this.changePasscodeIcon = changePasscodeIcon;
        this.changePasscodeTitle = changePasscodeTitle;
        this.enterPinDescription = enterPinDescription;
        this.headline = headline;
        this.horizontalGuideline30 = horizontalGuideline30;
        this.horizontalGuideline70 = horizontalGuideline70;
        this.menuContainer = menuContainer;
        this.passwordProtectionContainerSeparator = passwordProtectionContainerSeparator;
        this.passwordProtectionSubtitle = passwordProtectionSubtitle;
        this.passwordProtectionSwitch = passwordProtectionSwitch;
        this.passwordProtectionTitle = passwordProtectionTitle;
        this.pinCodeEntryContainer = pinCodeEntryContainer;
        this.pinEditText = pinEditText;
        this.setPasscodeContainer = setPasscodeContainer;
        this.setPasscodeText = setPasscodeText;
        this.toolbar = toolbar;
    }

    /**
     * The root is the same view that bind received, typed as ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Convenience form with no parent: the root gets no layout params from a parent and is not
     * attached.
     */
    public static ActivityLockBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityLockBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToRoot) {
        // Always inflated detached; when parent is non-null it still supplies layout params for
        // the root.
        View root = layoutInflater.inflate(ResourceIds.layout.activity_lock, parent, false);
        // Attaching by hand after inflation requires parent to be non-null whenever attachToRoot
        // is true.
        if (attachToRoot) {
            parent.addView(root);
        }
        // The new root goes through the same lookups as any externally supplied view.
        return bind(root);
    }

    /**
     * Precondition: rootView must be a ConstraintLayout containing every required child id; the
     * checks run top to bottom and stop at the first child that is missing.
     */
    public static ActivityLockBinding bind(View rootView) {
        // id starts as the first looked-up id, so if back_icon is missing the throw below reports
        // it without reassignment.
        int id = ResourceIds.id.back_icon;
        // findChildViewById returns null when no descendant carries the id; the cast to ImageView
        // throws ClassCastException if the view found has another type.
        ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (backIcon != null) {
            int id2 = ResourceIds.id.background_shape;
            // No class cast here: only a missing view can fail this step, whereas the casted
            // lookups also throw ClassCastException on a wrong type.
            View backgroundShape = ViewBindings.findChildViewById(rootView, id2);
            if (backgroundShape != null) {
                int id3 = ResourceIds.id.change_passcode_icon;
                ImageView changePasscodeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id3);
                if (changePasscodeIcon != null) {
                    int id4 = ResourceIds.id.change_passcode_title;
                    // TextView casts also accept subclasses such as Button, since a cast checks
                    // only the class hierarchy.
                    TextView changePasscodeTitle = (TextView) ViewBindings.findChildViewById(rootView, id4);
                    if (changePasscodeTitle != null) {
                        int id5 = ResourceIds.id.enter_pin_description;
                        TextView enterPinDescription = (TextView) ViewBindings.findChildViewById(rootView, id5);
                        if (enterPinDescription != null) {
                            int id6 = ResourceIds.id.headline;
                            TextView headline = (TextView) ViewBindings.findChildViewById(rootView, id6);
                            if (headline != null) {
                                int id7 = ResourceIds.id.horizontal_guideline_30;
                                // Guideline views are looked up and required like visible widgets.
                                Guideline horizontalGuideline30 = (Guideline) ViewBindings.findChildViewById(rootView, id7);
                                if (horizontalGuideline30 != null) {
                                    int id8 = ResourceIds.id.horizontal_guideline_70;
                                    Guideline horizontalGuideline70 = (Guideline) ViewBindings.findChildViewById(rootView, id8);
                                    if (horizontalGuideline70 != null) {
                                        int id9 = ResourceIds.id.menu_container;
                                        // menuContainer must be a ConstraintLayout, the same class
                                        // as the root.
                                        ConstraintLayout menuContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id9);
                                        if (menuContainer != null) {
                                            int id10 = ResourceIds.id.password_protection_container_separator;
                                            // Second uncast lookup; the separator may be any View
                                            // subclass.
                                            View passwordProtectionContainerSeparator = ViewBindings.findChildViewById(rootView, id10);
                                            if (passwordProtectionContainerSeparator != null) {
                                                int id11 = ResourceIds.id.password_protection_subtitle;
                                                TextView passwordProtectionSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id11);
                                                if (passwordProtectionSubtitle != null) {
                                                    int id12 = ResourceIds.id.password_protection_switch;
                                                    // The view at this id must be a SwitchMaterial or a
                                                    // subclass; a view of another class with this id
                                                    // fails the cast.
                                                    SwitchMaterial passwordProtectionSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id12);
                                                    if (passwordProtectionSwitch != null) {
                                                        int id13 = ResourceIds.id.password_protection_title;
                                                        TextView passwordProtectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id13);
                                                        if (passwordProtectionTitle != null) {
                                                            int id14 = ResourceIds.id.pin_code_entry_container;
                                                            ConstraintLayout pinCodeEntryContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id14);
                                                            if (pinCodeEntryContainer != null) {
                                                                int id15 = ResourceIds.id.pin_edit_text;
                                                                // Cast to the project's PassCodeEditText, so the
                                                                // layout must declare that class for this id.
                                                                PassCodeEditText pinEditText = (PassCodeEditText) ViewBindings.findChildViewById(rootView, id15);
                                                                if (pinEditText != null) {
                                                                    int id16 = ResourceIds.id.set_passcode_container;
                                                                    ConstraintLayout setPasscodeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id16);
                                                                    if (setPasscodeContainer != null) {
                                                                        int id17 = ResourceIds.id.set_passcode_text;
                                                                        TextView setPasscodeText = (TextView) ViewBindings.findChildViewById(rootView, id17);
                                                                        if (setPasscodeText != null) {
                                                                            int id18 = ResourceIds.id.toolbar;
                                                                            // Toolbar is the androidx.appcompat one, matching
                                                                            // the import; a framework android.widget.Toolbar
                                                                            // would not pass this cast.
                                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id18);
                                                                            if (toolbar != null) {
                                                                                // Reached only when all eighteen lookups succeeded;
                                                                                // the root cast fails with ClassCastException if
                                                                                // rootView is not a ConstraintLayout.
                                                                                return new ActivityLockBinding((ConstraintLayout) rootView, backIcon, backgroundShape, changePasscodeIcon, changePasscodeTitle, enterPinDescription, headline, horizontalGuideline30, horizontalGuideline70, menuContainer, passwordProtectionContainerSeparator, passwordProtectionSubtitle, passwordProtectionSwitch, passwordProtectionTitle, pinCodeEntryContainer, pinEditText, setPasscodeContainer, setPasscodeText, toolbar);
                                                                            }
                                                                            // Each else branch, unwinding outward, stores the id
                                                                            // whose lookup returned null, so the message names
                                                                            // exactly that child.
                                                                            id = id18;
                                                                        } else {
                                                                            id = id17;
                                                                        }
                                                                    } else {
                                                                        id = id16;
                                                                    }
                                                                } else {
                                                                    // A missing pin_edit_text ends here, after fourteen
                                                                    // children were confirmed.
                                                                    id = id15;
                                                                }
                                                            } else {
                                                                id = id14;
                                                            }
                                                        } else {
                                                            id = id13;
                                                        }
                                                    } else {
                                                        // Example: if the switch is missing, this line sets
                                                        // id to password_protection_switch and the later
                                                        // lookups are never attempted.
                                                        id = id12;
                                                    }
                                                } else {
                                                    id = id11;
                                                }
                                            } else {
                                                id = id10;
                                            }
                                        } else {
                                            id = id9;
                                        }
                                    } else {
                                        id = id8;
                                    }
                                } else {
                                    // A missing guideline 30 lands here; guideline 70 is then
                                    // never checked.
                                    id = id7;
                                }
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                // background_shape missing: only back_icon was confirmed before the failure.
                id = id2;
            }
        }
        // A missing view surfaces as NullPointerException carrying the resolved resource name,
        // such as the pin_edit_text entry when that child is absent; getResourceName itself throws
        // Resources.NotFoundException for an id it cannot resolve.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
