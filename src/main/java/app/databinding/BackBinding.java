/*
 * Wraps the back layout of a cycle-phase card and holds one field per required child view. inflate
 * creates the layout and hands it to bind. bind looks up every child through require and passes
 * them to the private constructor, so a binding exists only when all eight children are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolor.cyclelogbars.CycleBarView;

import app.R;

/**
 * Binding of back, the back of a cycle-phase card: the current cycle's bar and the way to the
 * cycle log.
 */
public final class BackBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View frame;
    public final View extraFrame;
    public final View backHint;
    public final CycleBarView cycleBar;
    public final CycleBarView cycleBarView;
    public final View toggleFrame;
    public final TextView tormeRiaButton;

    private BackBinding(ConstraintLayout root, View frame, View extraFrame, View backHint, CycleBarView cycleBar,
            CycleBarView cycleBarView, View toggleFrame, TextView tormeRiaButton) {
        this.root = root;
        this.frame = frame;
        this.extraFrame = extraFrame;
        this.backHint = backHint;
        this.cycleBar = cycleBar;
        this.cycleBarView = cycleBarView;
        this.toggleFrame = toggleFrame;
        this.tormeRiaButton = tormeRiaButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static BackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root instead of parent,
        // which is the view bind needs. Attaching is then done by hand, and it needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BackBinding bind(View root) {
        return new BackBinding((ConstraintLayout) root,
                require(root, R.id.frame), require(root, R.id.extraFrame), require(root, R.id.backHint),
                require(root, R.id.cycleBar), require(root, R.id.cycleBarView),
                require(root, R.id.toggleFrame), require(root, R.id.tormeRiaButton));
    }

    /**
     * The unchecked cast takes its type from the constructor parameter, so a child of the wrong
     * view type fails with ClassCastException inside bind, not here.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // Naming the resource in the message tells which id the layout lacks.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
