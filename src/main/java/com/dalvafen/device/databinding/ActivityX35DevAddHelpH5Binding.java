/*
 * Binds the views of the layout activity_x35_dev_add_help_h5 into one object: a LinearLayout root,
 * a WebView, a ConstraintLayout and two AppCompatTextView children. Both inflate methods end in
 * bind, which looks up each child by id and only then calls the private constructor, so a returned
 * object holds all four views non-null.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class ActivityX35DevAddHelpH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView customKnowledgeWebview;

  @NonNull
  public final ConstraintLayout networkErrorCl;

  @NonNull
  public final AppCompatTextView networkErrorTv;

  @NonNull
  public final AppCompatTextView reloadTv;

  private ActivityX35DevAddHelpH5Binding(@NonNull LinearLayout rootView,
      @NonNull WebView customKnowledgeWebview, @NonNull ConstraintLayout networkErrorCl,
      @NonNull AppCompatTextView networkErrorTv, @NonNull AppCompatTextView reloadTv) {
    this.rootView = rootView;
    this.customKnowledgeWebview = customKnowledgeWebview;
    this.networkErrorCl = networkErrorCl;
    this.networkErrorTv = networkErrorTv;
    this.reloadTv = reloadTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityX35DevAddHelpH5Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root view gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX35DevAddHelpH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build fitting layout parameters, but attaching is
    // left false here and done by hand below only when asked for.
    View root = inflater.inflate(R.layout.activity_x35_dev_add_help_h5, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityX35DevAddHelpH5Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.custom_knowledge_webview;
      WebView customKnowledgeWebview = rootView.findViewById(id);
      if (customKnowledgeWebview == null) {
        break missingId;
      }

      id = R.id.network_error_cl;
      ConstraintLayout networkErrorCl = rootView.findViewById(id);
      if (networkErrorCl == null) {
        break missingId;
      }

      id = R.id.network_error_tv;
      AppCompatTextView networkErrorTv = rootView.findViewById(id);
      if (networkErrorTv == null) {
        break missingId;
      }

      id = R.id.reload_tv;
      AppCompatTextView reloadTv = rootView.findViewById(id);
      if (reloadTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when all
      // four children were found.
      return new ActivityX35DevAddHelpH5Binding((LinearLayout) rootView, customKnowledgeWebview,
          networkErrorCl, networkErrorTv, reloadTv);
    }
    // id still holds the last id tried, so if network_error_cl is absent the message names it in
    // the form package:id/network_error_cl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
