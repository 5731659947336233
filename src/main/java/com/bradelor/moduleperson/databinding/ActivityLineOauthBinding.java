/*
 * Collects six required children of the activity_line_oauth layout into final typed fields behind
 * a LinearLayout root: an error text, two buttons, a HorizontalProgressBar, a WebView and an error
 * LinearLayout. Both inflate overloads end in bind. bind runs findViewById, which searches the
 * root and all its descendants, for each id in order. It returns the holder only when every view
 * is found; the first null result becomes a NullPointerException naming that id.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.HorizontalProgressBar;

public final class ActivityLineOauthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final Button gobackBtn;

  @NonNull
  public final HorizontalProgressBar horizontalView;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final Button reloadBtn;

  @NonNull
  public final LinearLayout webViewErrorLl;

  /**
   * The constructor is private, so instances come only from bind, after all six lookups have
   * returned non-null views.
   */
  private ActivityLineOauthBinding(@NonNull LinearLayout rootView, @NonNull TextView errorTv,
      @NonNull Button gobackBtn, @NonNull HorizontalProgressBar horizontalView,
      @NonNull WebView mWebView, @NonNull Button reloadBtn,
      @NonNull LinearLayout webViewErrorLl) {
    this.rootView = rootView;
    this.errorTv = errorTv;
    this.gobackBtn = gobackBtn;
    this.horizontalView = horizontalView;
    this.mWebView = mWebView;
    this.reloadBtn = reloadBtn;
    this.webViewErrorLl = webViewErrorLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLineOauthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLineOauthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the layout root, not parent, is returned
    // and bound. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_line_oauth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLineOauthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If error_tv and reload_btn are both missing,
      // the exception names error_tv, because it is checked first.
      id = R.id.error_tv;
      TextView errorTv = rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.goback_btn;
      Button gobackBtn = rootView.findViewById(id);
      if (gobackBtn == null) {
        break missingId;
      }

      id = R.id.horizontal_view;
      HorizontalProgressBar horizontalView = rootView.findViewById(id);
      if (horizontalView == null) {
        break missingId;
      }

      id = R.id.mWebView;
      WebView mWebView = rootView.findViewById(id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.reload_btn;
      Button reloadBtn = rootView.findViewById(id);
      if (reloadBtn == null) {
        break missingId;
      }

      id = R.id.webView_error_ll;
      LinearLayout webViewErrorLl = rootView.findViewById(id);
      if (webViewErrorLl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's root must be one.
      return new ActivityLineOauthBinding((LinearLayout) rootView, errorTv, gobackBtn,
          horizontalView, mWebView, reloadBtn, webViewErrorLl);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
