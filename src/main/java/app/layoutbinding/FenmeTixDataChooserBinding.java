/*
 * Inflates the wearable data chooser dialog's layout and checks that its list and its cancel, save
 * and skip buttons are all present before wrapping them. A missing view fails at once, inside
 * inflate, rather than later at first use.
 */
package app.layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrolor.cherry.R;

/**
 * Binding of dialog_fenmetix_data_chooser: the list of wearable data types and its three buttons.
 */
public final class FenmeTixDataChooserBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final Button buttonCancel;
    public final Button buttonSave;
    public final Button buttonSkip;

    private FenmeTixDataChooserBinding(ConstraintLayout root, RecyclerView recyclerView, Button buttonCancel,
            Button buttonSave, Button buttonSkip) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.buttonCancel = buttonCancel;
        this.buttonSave = buttonSave;
        this.buttonSkip = buttonSkip;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FenmeTixDataChooserBinding inflate(LayoutInflater inflater) {
        // With a null parent the layout_ attributes of the layout's top view are not applied, so
        // whoever adds the root decides its size.
        View root = inflater.inflate(R.layout.dialog_fenmetix_data_chooser, null, false);
        // id always holds the ID being looked for, so the exception below names the first view
        // that was not found.
        int id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
        if (recyclerView != null) {
            id = R.id.button_cancel;
            Button buttonCancel = ViewBindings.findChildViewById(root, id);
            if (buttonCancel != null) {
                id = R.id.button_save;
                Button buttonSave = ViewBindings.findChildViewById(root, id);
                if (buttonSave != null) {
                    id = R.id.button_skip;
                    Button buttonSkip = ViewBindings.findChildViewById(root, id);
                    if (buttonSkip != null) {
                        // The cast assumes the layout's top is a ConstraintLayout; any other top
                        // view throws ClassCastException here.
                        return new FenmeTixDataChooserBinding((ConstraintLayout) root, recyclerView, buttonCancel, buttonSave, buttonSkip);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
