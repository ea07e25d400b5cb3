package app.layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrolor.content.R;

/**
 * Binding of content_insights_view: the insights' horizontal list.
 */
public final class CategoryViewBinding implements ViewBinding {
    public final RecyclerView rootView;

    public final RecyclerView recyclerview;

    /** The same list under the name the content rows use. */
    public final RecyclerView recyclerView;

    private CategoryViewBinding(RecyclerView rootView, RecyclerView recyclerview) {
        this.rootView = rootView;
        this.recyclerview = recyclerview;
        this.recyclerView = recyclerview;
    }

    /** A category page's grid (kind 2) or a content row. */
    public CategoryViewBinding(RecyclerView rootView, RecyclerView recyclerView, int kind) {
        this(rootView, recyclerView);
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static CategoryViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_insights_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CategoryViewBinding((RecyclerView) root, (RecyclerView) root);
    }
}
