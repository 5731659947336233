/*
 * Wraps the views of the activity_help_and_feed_back layout in one holder with typed final fields.
 * Both inflate overloads inflate the layout and pass its root to bind. bind finds each required
 * child by id in a fixed order, wraps the two included layouts in their own bindings, and returns
 * the holder. A missing child ends in a NullPointerException naming its id.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.databinding.CommonIncludeNetworkErrorLayoutBinding;
import com.bravora.commonutils.databinding.CommonLayoutThemeLoadBinding;

public final class ActivityHelpAndFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonIncludeNetworkErrorLayoutBinding commonNetworkError;

  @NonNull
  public final CommonLayoutThemeLoadBinding commonThemeLoad;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final LinearLayout rootLl;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * a view.
   */
  private ActivityHelpAndFeedBackBinding(@NonNull LinearLayout rootView,
      @NonNull CommonIncludeNetworkErrorLayoutBinding commonNetworkError,
      @NonNull CommonLayoutThemeLoadBinding commonThemeLoad, @NonNull WebView mWebView,
      @NonNull LinearLayout rootLl) {
    this.rootView = rootView;
    this.commonNetworkError = commonNetworkError;
    this.commonThemeLoad = commonThemeLoad;
    this.mWebView = mWebView;
    this.rootLl = rootLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpAndFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpAndFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, so bind sees
    // that root; it is then attached by hand. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_help_and_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpAndFeedBackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      View commonNetworkError;
      id = R.id.common_network_error;
      commonNetworkError = rootView.findViewById(id);
      if (commonNetworkError == null) {
        break missingId;
      }
      CommonIncludeNetworkErrorLayoutBinding binding_commonNetworkError = CommonIncludeNetworkErrorLayoutBinding.bind(commonNetworkError);

      View commonThemeLoad;
      id = R.id.common_theme_load;
      commonThemeLoad = rootView.findViewById(id);
      if (commonThemeLoad == null) {
        break missingId;
      }
      CommonLayoutThemeLoadBinding binding_commonThemeLoad = CommonLayoutThemeLoadBinding.bind(commonThemeLoad);

      WebView mWebView;
      id = R.id.mWebView;
      mWebView = rootView.findViewById(id);
      if (mWebView == null) {
        break missingId;
      }

      // rootLl is the same object as the root view, so both fields refer to one LinearLayout. The
      // cast requires the layout's root to be a LinearLayout.
      LinearLayout rootLl = (LinearLayout) rootView;

      return new ActivityHelpAndFeedBackBinding((LinearLayout) rootView,
          binding_commonNetworkError, binding_commonThemeLoad, mWebView, rootLl);
    }
    // This is reached only through a break, and id still holds the first lookup that returned
    // null, because lookups stop at the first miss. For example, if both common_theme_load and
    // mWebView are absent, the message names common_theme_load.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
