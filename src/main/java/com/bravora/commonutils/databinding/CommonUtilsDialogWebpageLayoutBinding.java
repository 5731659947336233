/*
 * Ties the common_utils_dialog_webpage_layout layout to typed references for its LinearLayout
 * root, a WebView and a button. inflate creates the tree and passes it to bind, which looks up
 * both children and throws, naming the first absent id, if either cannot be found.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class CommonUtilsDialogWebpageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bottomBtn;

  @NonNull
  public final WebView webView;

  private CommonUtilsDialogWebpageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button bottomBtn, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUtilsDialogWebpageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUtilsDialogWebpageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the parent, if any, only provides layout params; the inflated root is returned
    // and attached manually below.
    View root = inflater.inflate(R.layout.common_utils_dialog_webpage_layout, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUtilsDialogWebpageLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first failed lookup breaks out with id still set to that view's id; the return inside
    // the block is the only success path.
    missingId: {
      id = R.id.bottom_btn;
      Button bottomBtn = rootView.findViewById(id);
      if (bottomBtn == null) {
        break missingId;
      }

      // Checked after bottom_btn, so a layout missing both reports bottom_btn.
      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new CommonUtilsDialogWebpageLayoutBinding((LinearLayout) rootView, bottomBtn, webView);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
