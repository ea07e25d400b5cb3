/*
 * Holds the settings tab's views as public final fields filled by one constructor, so the tab's
 * code reads them without further lookups. Several entries are bindings rather than views: the
 * IconTextBinding item rows, the TaggedViewBinding banner, the fenmeTix mini card and the toolbar
 * header. The rest are plain views. The constructor checks nothing, so every field is whatever the
 * caller passed.
 */
package app.layoutbinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrolor.pdcore.databinding.SettingsToolbarBinding;
import com.fenrolor.pdcore.databinding.ViewFenmeTixMiniCardBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the settings tab's layout; SettingsFragment looks its views up and builds it.
 */
public final class SettingsBinding2 implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * The item rows such as this one are IconTextBinding objects, not views, so a row's parts are
     * reached through that binding.
     */
    public final IconTextBinding subscriptionItem;
    public final TextView infoLink;
    public final TextView versionLabel;
    public final TaggedViewBinding banner;
    public final IconTextBinding preferencesItem;
    public final RecyclerView devicesList;
    public final IconTextBinding mySettingsItem;
    public final ViewFenmeTixMiniCardBinding fenmeTixMiniCard;
    public final IconTextBinding smartDevicesItem;
    public final IconTextBinding notificationsItem;
    public final IconTextBinding dataPrivacyItem;
    public final ConstraintLayout contentLayout;
    public final TextView termsOfUseLink;
    public final MaterialButton privacyPolicyButton;
    public final ConstraintLayout disabledOverlay;
    public final TextView versionLink;
    public final TextView dayModeLink;
    public final TextView feedbackLink;
    public final TextView appearanceLink;
    public final TextView iconPackLink;
    public final IconTextBinding supportItem;
    /**
     * The shared pdcore settings toolbar binding, the same type the health and tracking and report
     * bindings use.
     */
    public final SettingsToolbarBinding header;

    /**
     * Twenty-three arguments are taken by position, including five TextViews in a row and several
     * IconTextBindings, so a swapped pair compiles and only shows as the wrong view being changed;
     * keep calls in the field order.
     */
    public SettingsBinding2(ConstraintLayout root, IconTextBinding subscriptionItem, TextView infoLink, TextView versionLabel, TaggedViewBinding banner, IconTextBinding preferencesItem, RecyclerView devicesList, IconTextBinding mySettingsItem, ViewFenmeTixMiniCardBinding fenmeTixMiniCard, IconTextBinding smartDevicesItem, IconTextBinding notificationsItem, IconTextBinding dataPrivacyItem, ConstraintLayout contentLayout, TextView termsOfUseLink, MaterialButton privacyPolicyButton, ConstraintLayout disabledOverlay, TextView versionLink, TextView dayModeLink, TextView feedbackLink, TextView appearanceLink, TextView iconPackLink, IconTextBinding supportItem, SettingsToolbarBinding header) {
        this.root = root;
        this.subscriptionItem = subscriptionItem;
        this.infoLink = infoLink;
        this.versionLabel = versionLabel;
        this.banner = banner;
        this.preferencesItem = preferencesItem;
        this.devicesList = devicesList;
        this.mySettingsItem = mySettingsItem;
        this.fenmeTixMiniCard = fenmeTixMiniCard;
        this.smartDevicesItem = smartDevicesItem;
        this.notificationsItem = notificationsItem;
        this.dataPrivacyItem = dataPrivacyItem;
        this.contentLayout = contentLayout;
        this.termsOfUseLink = termsOfUseLink;
        this.privacyPolicyButton = privacyPolicyButton;
        this.disabledOverlay = disabledOverlay;
        this.versionLink = versionLink;
        this.dayModeLink = dayModeLink;
        this.feedbackLink = feedbackLink;
        this.appearanceLink = appearanceLink;
        this.iconPackLink = iconPackLink;
        this.supportItem = supportItem;
        this.header = header;
    }

    /**
     * Returns the top ConstraintLayout typed as such, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
