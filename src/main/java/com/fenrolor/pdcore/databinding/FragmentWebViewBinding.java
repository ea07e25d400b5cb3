/*
 * Binds the fragment_web_view layout: a progress bar, a web view and a nested toolbar binding
 * under a ConstraintLayout root. The inflate overloads create the tree and hand its root to bind.
 * bind finds each child by id in the order progress_bar, toolbar_container, web_view, and throws a
 * NullPointerException naming the first one absent.
 */
package com.fenrolor.pdcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenrolor.pdcore.ResourceIds;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentWebViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ProgressBar progressBar;

  public final SettingsToolbarBinding toolbarContainer;

  public final WebView webView;

  private FragmentWebViewBinding(ConstraintLayout rootView,
      ProgressBar progressBar, SettingsToolbarBinding toolbarContainer,
      WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbarContainer = toolbarContainer;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentWebViewBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the inflated root is left detached and its layout_ attributes are not
    // applied as layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentWebViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWebViewBinding bind(View rootView) {
    // Breaking out of the block leaves the id of the missing view in id.
    int id;
    missingId: {
      id = ResourceIds.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.id.toolbar_container;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar child gets its own binding right away, so a failure inside that bind surfaces
      // before web_view is searched for.
      SettingsToolbarBinding toolbarContainerBinding = SettingsToolbarBinding.bind(toolbarContainer);

      id = ResourceIds.id.web_view;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root runs only after all three children are found, so a
      // wrong root type gives ClassCastException, not the missing-view message.
      return new FragmentWebViewBinding((ConstraintLayout) rootView, progressBar,
          toolbarContainerBinding, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
