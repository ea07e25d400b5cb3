/*
 * Keeps the child views of four related calendar panel layouts, and the constructor chosen sets
 * kind to 0, 1, 2 or 3. The same field names hold different widget types per kind, so most fields
 * are View or ViewGroup and callers cast by kind. The static bind looks up twelve children by id
 * under a ConstraintLayout root and builds a kind-2 instance, passing that root as both root and
 * panel. getRoot and getRootLayout then cast the stored root back to its layout type.
 */
package app.layoutbinding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.fenrolor.compactcalendar.CompactCalendarView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CalendarPanelBinding implements ViewBinding {
    // Selects which layout this binding was created for; decides the root view type.
    public final int kind;
    /**
     * ViewGroup so that it can hold the LinearLayout root of kind 3 as well as the
     * ConstraintLayout roots of kinds 0 to 2.
     */
    public final ViewGroup root;
    public final ViewGroup panel;
    public final TextView dateText;
    public final TextView countView;
    public final TextView labelText;
    public final View iconView;
    public final TextView statusText;
    public final View secondaryIcon;
    public final View highlightView;
    /**
     * Its type depends on kind: a LinearLayout for kind 3, a TextView for kind 2, a SwitchMaterial
     * for kind 1 and a CompactCalendarView for kind 0, so check kind before casting.
     */
    public final View calendarView;
    /**
     * Only kind 0 stores a WebView here; kind 2 stores a TextView, kind 1 a ConstraintLayout and
     * kind 3 a LinearLayout.
     */
    public final View webView;
    public final View containerView;
    public final View navBar;
    public final View toolbar;

    /**
     * Kind 3: every container is a LinearLayout, and highlightView, navBar and toolbar are plain
     * TextViews.
     */
    public CalendarPanelBinding(LinearLayout root, LinearLayout panel, TextView dateText, TextView countView, TextView labelText, ImageView iconView, TextView statusText, ImageView secondaryIcon, TextView highlightView, LinearLayout calendarView, LinearLayout webView, LinearLayout containerView, TextView navBar, TextView toolbar) {
        this.kind = 3;
        this.root = root;
        this.panel = panel;
        this.dateText = dateText;
        this.countView = countView;
        this.labelText = labelText;
        this.iconView = iconView;
        this.statusText = statusText;
        this.secondaryIcon = secondaryIcon;
        this.highlightView = highlightView;
        this.calendarView = calendarView;
        this.webView = webView;
        this.containerView = containerView;
        this.navBar = navBar;
        this.toolbar = toolbar;
    }

    /**
     * Kind 2, the variant produced by bind; there panel receives the same ConstraintLayout as
     * root.
     */
    public CalendarPanelBinding(ConstraintLayout root, View highlightView, TextView dateText, TextView countView, View iconView, TextView labelText, TextView statusText, View secondaryIcon, TextView calendarView, TextView webView, ConstraintLayout panel, TextView containerView, TextView navBar, TextView toolbar) {
        this.kind = 2;
        this.root = root;
        this.highlightView = highlightView;
        this.dateText = dateText;
        this.countView = countView;
        this.iconView = iconView;
        this.labelText = labelText;
        this.statusText = statusText;
        this.secondaryIcon = secondaryIcon;
        this.calendarView = calendarView;
        this.webView = webView;
        this.panel = panel;
        this.containerView = containerView;
        this.navBar = navBar;
        this.toolbar = toolbar;
    }

    /**
     * Kind 1, with a SwitchMaterial in calendarView and ConstraintLayouts in webView and
     * containerView.
     */
    public CalendarPanelBinding(ConstraintLayout root, ConstraintLayout panel, View highlightView, SwitchMaterial calendarView, TextView dateText, ConstraintLayout webView, ImageView iconView, TextView countView, TextView labelText, ConstraintLayout containerView, View navBar, ImageView secondaryIcon, TextView statusText, TextView toolbar) {
        this.kind = 1;
        this.root = root;
        this.panel = panel;
        this.highlightView = highlightView;
        this.calendarView = calendarView;
        this.dateText = dateText;
        this.webView = webView;
        this.iconView = iconView;
        this.countView = countView;
        this.labelText = labelText;
        this.containerView = containerView;
        this.navBar = navBar;
        this.secondaryIcon = secondaryIcon;
        this.statusText = statusText;
        this.toolbar = toolbar;
    }

    /**
     * Kind 0, the only variant holding actual CompactCalendarView, WebView, FragmentContainerView,
     * BottomNavigationView and Toolbar widgets.
     */
    public CalendarPanelBinding(ConstraintLayout root, ImageView iconView, View highlightView, CompactCalendarView calendarView, ImageView secondaryIcon, WebView webView, TextView dateText, ConstraintLayout panel, TextView countView, FragmentContainerView containerView, BottomNavigationView navBar, Toolbar toolbar, TextView labelText, TextView statusText) {
        this.kind = 0;
        this.root = root;
        this.iconView = iconView;
        this.highlightView = highlightView;
        this.calendarView = calendarView;
        this.secondaryIcon = secondaryIcon;
        this.webView = webView;
        this.dateText = dateText;
        this.panel = panel;
        this.countView = countView;
        this.containerView = containerView;
        this.navBar = navBar;
        this.toolbar = toolbar;
        this.labelText = labelText;
        this.statusText = statusText;
    }

    @Override
    public View getRoot() {
        // Kinds 0 to 2 delegate to getRootLayout for the ConstraintLayout cast; any other kind,
        // which from these constructors can only be 3, casts to LinearLayout.
        switch (this.kind) {
            case 0:
                return getRootLayout();
            case 1:
                return getRootLayout();
            case 2:
                return getRootLayout();
            default:
                return (LinearLayout) this.root;
        }
    }

    /**
     * Precondition: kind is 0, 1 or 2. Every branch casts to ConstraintLayout, so on a kind-3
     * instance, whose root is a LinearLayout, this throws ClassCastException.
     */
    public ConstraintLayout getRootLayout() {
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) this.root;
            case 1:
                return (ConstraintLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    // Throws with the resource name of the first required view that is missing.
    public static CalendarPanelBinding bind(View rootView) {
        // id always holds the id of the lookup being checked, so when a check fails and control
        // falls out of the nested ifs, the message names that view. For example, if the first view
        // is found but 2131362049 is not, the error reports the resource name of 2131362049.
        int id = 2131362048;
        // findChildViewById searches the children of rootView and returns null when none carries
        // the id, which is what each if tests.
        View highlightView = ViewBindings.findChildViewById(rootView, 2131362048);
        if (highlightView != null) {
            id = 2131362049;
            // Each cast to TextView throws ClassCastException if the view with that id has another
            // type; a null result passes the cast and is handled by the if.
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, 2131362049);
            if (dateText != null) {
                id = 2131362050;
                TextView countView = (TextView) ViewBindings.findChildViewById(rootView, 2131362050);
                if (countView != null) {
                    id = 2131362051;
                    View iconView = ViewBindings.findChildViewById(rootView, 2131362051);
                    if (iconView != null) {
                        id = 2131362052;
                        TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, 2131362052);
                        if (labelText != null) {
                            id = 2131362053;
                            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, 2131362053);
                            if (statusText != null) {
                                id = 2131362082;
                                View secondaryIcon = ViewBindings.findChildViewById(rootView, 2131362082);
                                if (secondaryIcon != null) {
                                    id = 2131362083;
                                    TextView calendarView = (TextView) ViewBindings.findChildViewById(rootView, 2131362083);
                                    if (calendarView != null) {
                                        id = 2131362084;
                                        TextView webView = (TextView) ViewBindings.findChildViewById(rootView, 2131362084);
                                        if (webView != null) {
                                            // The root is cast only after nine lookups succeed; a
                                            // rootView that is not a ConstraintLayout fails here
                                            // with ClassCastException rather than the missing-view
                                            // error.
                                            ConstraintLayout root = (ConstraintLayout) rootView;
                                            id = 2131363411;
                                            TextView containerView = (TextView) ViewBindings.findChildViewById(rootView, 2131363411);
                                            if (containerView != null) {
                                                id = 2131363935;
                                                TextView navBar = (TextView) ViewBindings.findChildViewById(rootView, 2131363935);
                                                if (navBar != null) {
                                                    id = 2131363936;
                                                    TextView toolbar = (TextView) ViewBindings.findChildViewById(rootView, 2131363936);
                                                    if (toolbar != null) {
                                                        // root is passed twice, into the root and panel
                                                        // parameters, so both fields refer to the same view
                                                        // in instances built here.
                                                        return new CalendarPanelBinding(root, highlightView, dateText, countView, iconView, labelText, statusText, secondaryIcon, calendarView, webView, root, containerView, navBar, toolbar);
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
        // getResourceName turns the failed id into its package:type/name form for the message; it
        // throws Resources.NotFoundException for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
