/*
 * Inflates or wraps the view_sdk_exercises layout and collects its fifteen child views into public
 * final fields, plus the FrameLayout root. inflate only produces the root view and delegates to
 * bind, which is the one place an instance is built, since the constructor is private. bind looks
 * the children up one at a time in a fixed order and gives up at the first one it cannot find, so
 * a returned binding always has every field non-null.
 */
package com.fenrolor.content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenrolor.content.R;

/**
 * Binding of view_sdk_exercises, the exercise player of ExercisesView.
 */
public final class ExercisesBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * FrameLayout.
     */
    private final FrameLayout rootView;

    public final FrameLayout headerLayout;

    public final ImageView thumbnail;

    public final WebView webView;

    public final FrameLayout videoPanel;

    public final VideoView videoView;

    public final FrameLayout previewPanel;

    public final LinearLayout playPanel;

    public final ImageView prevButton;

    public final ImageView nextButton;

    public final ImageView closeButton;

    public final ProgressBar progressBar;

    public final LinearLayout infoPanel;

    public final ImageView backButton;

    public final NestedScrollView scrollView;

    public final LinearLayout listContainer;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private ExercisesBinding(FrameLayout rootView, FrameLayout headerLayout, ImageView thumbnail, WebView webView, FrameLayout videoPanel, VideoView videoView, FrameLayout previewPanel, LinearLayout playPanel, ImageView prevButton, ImageView nextButton, ImageView closeButton, ProgressBar progressBar, LinearLayout infoPanel, ImageView backButton, NestedScrollView scrollView, LinearLayout listContainer) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.thumbnail = thumbnail;
        this.webView = webView;
        this.videoPanel = videoPanel;
        this.videoView = videoView;
        this.previewPanel = previewPanel;
        this.playPanel = playPanel;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.infoPanel = infoPanel;
        this.backButton = backButton;
        this.scrollView = scrollView;
        this.listContainer = listContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false; with true, addView is called on it
     * directly.
     */
    public static ExercisesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached by hand, so the root passed to bind is the layout's own
        // root and not the parent, which is what the FrameLayout cast in bind expects.
        View root = inflater.inflate(R.layout.view_sdk_exercises, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sits inside the previous one's null check, so later lookups run only once
     * earlier views are found. The same id variable is reassigned before every lookup, so when the
     * nesting falls through it still holds the id that failed. Example: if ex_header_layout
     * through ex_preview_panel are found but ex_play_panel is missing, id equals
     * R.id.ex_play_panel when control reaches the throw, and the message names that resource.
     */
    public static ExercisesBinding bind(View rootView) {
        // ViewBindings.findChildViewById searches the children of rootView, not rootView itself,
        // so an id placed on the root element is never found here.
        int id = R.id.ex_header_layout;
        FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            id = R.id.ex_thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail != null) {
                id = R.id.ex_web_view;
                WebView webView = ViewBindings.findChildViewById(rootView, id);
                if (webView != null) {
                    id = R.id.ex_video_panel;
                    FrameLayout videoPanel = ViewBindings.findChildViewById(rootView, id);
                    if (videoPanel != null) {
                        id = R.id.ex_video_view;
                        VideoView videoView = ViewBindings.findChildViewById(rootView, id);
                        if (videoView != null) {
                            id = R.id.ex_preview_panel;
                            FrameLayout previewPanel = ViewBindings.findChildViewById(rootView, id);
                            if (previewPanel != null) {
                                id = R.id.ex_play_panel;
                                LinearLayout playPanel = ViewBindings.findChildViewById(rootView, id);
                                if (playPanel != null) {
                                    id = R.id.ex_prev_button;
                                    ImageView prevButton = ViewBindings.findChildViewById(rootView, id);
                                    if (prevButton != null) {
                                        id = R.id.ex_next_button;
                                        ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
                                        if (nextButton != null) {
                                            id = R.id.ex_close_button;
                                            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
                                            if (closeButton != null) {
                                                id = R.id.ex_progress_bar;
                                                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                                if (progressBar != null) {
                                                    id = R.id.ex_info_panel;
                                                    LinearLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
                                                    if (infoPanel != null) {
                                                        id = R.id.ex_back_button;
                                                        ImageView backButton = ViewBindings.findChildViewById(rootView, id);
                                                        if (backButton != null) {
                                                            id = R.id.ex_scroll_view;
                                                            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                            if (scrollView != null) {
                                                                id = R.id.ex_list_container;
                                                                LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
                                                                if (listContainer != null) {
                                                                    // Reached only when all fifteen lookups succeeded;
                                                                    // the cast fails with a ClassCastException if the
                                                                    // layout's root is not a FrameLayout.
                                                                    return new ExercisesBinding((FrameLayout) rootView, headerLayout, thumbnail, webView, videoPanel, videoView, previewPanel, playPanel, prevButton, nextButton, closeButton, progressBar, infoPanel, backButton, scrollView, listContainer);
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
        // Only reached when some lookup returned null; getResourceName turns the failed id into
        // its resource name for the message and itself throws if that id has no resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
