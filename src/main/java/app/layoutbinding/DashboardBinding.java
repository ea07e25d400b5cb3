/*
 * Binds the views of two different dashboard layouts into one class, with one constructor per
 * layout. Fields whose type differs between the layouts are declared as View, Object or
 * ViewBinding, so each constructor can store its own narrower types. The getters near the end cast
 * those fields back and assume the second constructor built the binding. getRoot returns the root
 * ConstraintLayout for either layout.
 */
package app.layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.fenrolor.pdcore.databinding.SettingsToolbarBinding;

import com.fenrolor.cyclelogbars.CircularCycleBarView;
import com.fenrolor.pdcore.databinding.ViewFenmeTixMiniCardBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class DashboardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View divider;
    public final TextView title;
    public final TextView subtitle;
    /**
     * Typed ViewBinding so that both constructors fit: one passes a TaggedViewBinding, the other a
     * HomeContentBinding. bottomSection works the same way, with SettingsToolbarBinding or
     * ContentBinding (the report card).
     */
    public final ViewBinding topSection;
    public final ConstraintLayout card;
    public final View marker;
    public final TextView label;
    public final TextView text;
    public final TextView status;
    public final ConstraintLayout summaryLayout;
    public final ImageView icon;
    /**
     * Object so that the first constructor can store a plain View here and the second a
     * HomeContentBinding.
     */
    public final Object secondSection;
    public final TextView note;
    public final ConstraintLayout container;
    public final ConstraintLayout footer;
    public final TextView value;
    /**
     * progressView, actionView, button, list and secondaryList are typed View because the first
     * constructor passes ConstraintLayouts, a View and an ImageView here. The second passes a
     * CircularCycleBarView, a FloatingActionButton, a MaterialButton and two RecyclerViews.
     */
    public final View progressView;
    public final TextView caption;
    public final View actionView;
    public final View button;
    /**
     * Object: a ConstraintLayout from the first constructor, a ViewFenmeTixMiniCardBinding from
     * the second.
     */
    public final Object miniCard;
    public final View list;
    public final View secondaryList;
    public final TextView hint;
    public final ViewBinding bottomSection;

    /**
     * First layout: the arguments follow the field declaration order, topSection receives a
     * TaggedViewBinding and bottomSection a SettingsToolbarBinding. Several getters below cast
     * fields to types this constructor never stores, so they throw ClassCastException on an
     * instance built here.
     */
    public DashboardBinding(ConstraintLayout rootView, View divider, TextView title, TextView subtitle,
            TaggedViewBinding topSection, ConstraintLayout card, View marker, TextView label, TextView text,
            TextView status, ConstraintLayout summaryLayout, ImageView icon, View secondSection, TextView note,
            ConstraintLayout container, ConstraintLayout footer, TextView value, ConstraintLayout progressView,
            TextView caption, ConstraintLayout actionView, View button, ConstraintLayout miniCard, View list,
            ImageView secondaryList, TextView hint, SettingsToolbarBinding bottomSection) {
        this.rootView = rootView;
        this.divider = divider;
        this.title = title;
        this.subtitle = subtitle;
        this.topSection = topSection;
        this.card = card;
        this.marker = marker;
        this.label = label;
        this.text = text;
        this.status = status;
        this.summaryLayout = summaryLayout;
        this.icon = icon;
        this.secondSection = secondSection;
        this.note = note;
        this.container = container;
        this.footer = footer;
        this.value = value;
        this.progressView = progressView;
        this.caption = caption;
        this.actionView = actionView;
        this.button = button;
        this.miniCard = miniCard;
        this.list = list;
        this.secondaryList = secondaryList;
        this.hint = hint;
        this.bottomSection = bottomSection;
    }

    /**
     * Second layout: the arguments come in a different order from the fields. topSection and
     * secondSection both take HomeContentBinding instances, marker takes a TextView, and
     * bottomSection takes a ContentBinding, which are the types the getters below cast to.
     */
    public DashboardBinding(ConstraintLayout rootView, HomeContentBinding topSection, View divider, TextView title,
            HomeContentBinding secondSection, TextView subtitle, CircularCycleBarView progressView,
            ConstraintLayout card, TextView label, TextView text, FloatingActionButton actionView,
            MaterialButton button, ViewFenmeTixMiniCardBinding miniCard, TextView status,
            ConstraintLayout summaryLayout, TextView note, RecyclerView list, TextView value,
            ContentBinding bottomSection, TextView caption, ConstraintLayout container, RecyclerView secondaryList,
            ConstraintLayout footer, ImageView icon, TextView hint, TextView marker) {
        this.rootView = rootView;
        this.topSection = topSection;
        this.divider = divider;
        this.title = title;
        this.secondSection = secondSection;
        this.subtitle = subtitle;
        this.progressView = progressView;
        this.card = card;
        this.label = label;
        this.text = text;
        this.actionView = actionView;
        this.button = button;
        this.miniCard = miniCard;
        this.status = status;
        this.summaryLayout = summaryLayout;
        this.note = note;
        this.list = list;
        this.value = value;
        this.bottomSection = bottomSection;
        this.caption = caption;
        this.container = container;
        this.secondaryList = secondaryList;
        this.footer = footer;
        this.icon = icon;
        this.hint = hint;
        this.marker = marker;
    }

    // The cycle log's names for the views of the second layout (TormeRiaFragment and its state
    // listener read them).
    public RecyclerView getRvPastCycles() { return (RecyclerView) list; }
    /**
     * Several getters here are two names for one field (getRvPastCycles and getTooltip both return
     * list), so a change made through either reaches the same view.
     */
    public RecyclerView getTooltip() { return (RecyclerView) list; }
    public RecyclerView getRvPredictedCycles() { return (RecyclerView) secondaryList; }
    public MaterialButton getLclHistoryButton() { return (MaterialButton) button; }
    public MaterialButton getSecondaryAction() { return (MaterialButton) button; }
    /**
     * Throws ClassCastException on a first-constructor instance, where secondSection is a plain
     * View.
     */
    public HomeContentBinding getLclHomeHeader() { return (HomeContentBinding) secondSection; }
    public HomeContentBinding getProgressRing() { return (HomeContentBinding) secondSection; }
    /**
     * The first constructor stores a TaggedViewBinding in topSection, so this cast only succeeds
     * on second-constructor instances.
     */
    public HomeContentBinding getHeader() { return (HomeContentBinding) topSection; }
    public TextView getLclHomeNote() { return note; }
    /**
     * marker is a TextView only when the second constructor ran; the first accepts any View.
     */
    public TextView getLclHomeBadge() { return (TextView) marker; }
    public TextView getBadge() { return (TextView) marker; }
    /**
     * actionView is a FloatingActionButton only from the second constructor; the first stores a
     * ConstraintLayout.
     */
    public FloatingActionButton getBtnAddCycle() { return (FloatingActionButton) actionView; }
    public FloatingActionButton getPrimaryAction() { return (FloatingActionButton) actionView; }
    /**
     * The first constructor puts a ConstraintLayout in progressView, so this cast needs a
     * second-constructor instance.
     */
    public CircularCycleBarView getCycleBar() { return (CircularCycleBarView) progressView; }
    public TextView getCycleBarDay() { return label; }
    public TextView getValueLabel() { return label; }
    public TextView getCycleBarDayCaption() { return text; }
    public TextView getUnit() { return text; }
    public TextView getCurrentCycleDate() { return title; }
    public TextView getLegend() { return value; }
    public ConstraintLayout getChart() { return summaryLayout; }
    public TextView getSummary() { return caption; }
    public ConstraintLayout getPanel() { return container; }
    /**
     * bottomSection is a ContentBinding from the second constructor and a SettingsToolbarBinding
     * from the first.
     */
    public ContentBinding getDetail() { return (ContentBinding) bottomSection; }
    /**
     * miniCard holds a binding only from the second constructor; the first stores a
     * ConstraintLayout.
     */
    public ViewFenmeTixMiniCardBinding getFenmeTixMiniCard() { return (ViewFenmeTixMiniCardBinding) miniCard; }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
