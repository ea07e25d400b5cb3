package app.layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * Binding of a content row card (layout_7f0d0031): thumbnail, title, subtitle, duration and a check mark. Bundle items
 * and a program's exercises use it.
 */
public final class MyDiaryBinding implements ViewBinding {
    private final CardView rootView;

    public final AppCompatImageView checkView;

    public final AppCompatTextView duration;

    public final ImageView thumbnail;

    public final TextView subtitle;

    public final TextView title;

    public MyDiaryBinding(CardView rootView, AppCompatImageView checkView, AppCompatTextView duration, ImageView thumbnail, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.checkView = checkView;
        this.duration = duration;
        this.thumbnail = thumbnail;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static MyDiaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_7f0d0031, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyDiaryBinding bind(View rootView) {
        int id = R.id.id_7f0a00ef;
        AppCompatImageView checkView = ViewBindings.findChildViewById(rootView, id);
        if (checkView != null) {
            id = R.id.id_7f0a02af;
            AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration != null) {
                id = R.id.id_7f0a03f4;
                ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
                if (thumbnail != null) {
                    id = R.id.id_7f0a07a4;
                    TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                    if (subtitle != null) {
                        id = R.id.id_7f0a080e;
                        TextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            return new MyDiaryBinding((CardView) rootView, checkView, duration, thumbnail, subtitle, title);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
