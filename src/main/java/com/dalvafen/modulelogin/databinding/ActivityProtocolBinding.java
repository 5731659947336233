/*
 * Binds the protocol layout, a ConstraintLayout root with four required children, among them a
 * WebView and a ProgressBar. inflate builds the layout and hands its root to bind, which resolves
 * the children by id and either returns a binding holding all of them or throws a
 * NullPointerException naming the first missing id.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;

public final class ActivityProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commonTitleBackIv;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final TextView protocolTitleTv;

  /**
   * Held as the platform WebView type; the binding applies no settings and loads nothing, so all
   * setup happens outside this class.
   */
  @NonNull
  public final WebView webView;

  private ActivityProtocolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commonTitleBackIv, @NonNull ProgressBar loadingPb,
      @NonNull TextView protocolTitleTv, @NonNull WebView webView) {
    this.rootView = rootView;
    this.commonTitleBackIv = commonTitleBackIv;
    this.loadingPb = loadingPb;
    this.protocolTitleTv = protocolTitleTv;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtocolBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.common_title_back_iv;
      ImageView commonTitleBackIv = rootView.findViewById(id);
      if (commonTitleBackIv == null) {
        break missingId;
      }

      id = R.id.loading_pb;
      ProgressBar loadingPb = rootView.findViewById(id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.protocol_title_tv;
      TextView protocolTitleTv = rootView.findViewById(id);
      if (protocolTitleTv == null) {
        break missingId;
      }

      // web_view is looked up last, so if it and an earlier view are both missing, the error names
      // the earlier one.
      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityProtocolBinding((ConstraintLayout) rootView, commonTitleBackIv, loadingPb,
          protocolTitleTv, webView);
    }
    // Only reached through a break, at which point id holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
