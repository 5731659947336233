/*
 * Binds the activity_jivo_chat layout to typed fields: a nested binding for the common_load
 * include, one for the common_network_error include, and the WebView. inflate creates the root
 * unattached, attaches it by hand if asked, and passes it to bind. bind looks up the three views
 * in that order and returns the holder built from them. The first id whose lookup returns null
 * becomes a NullPointerException naming its resource, so no partly built holder is returned.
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
import com.bravora.commonutils.databinding.CommonLayoutLoadBinding;

public final class ActivityJivoChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonLayoutLoadBinding commonLoad;

  @NonNull
  public final CommonIncludeNetworkErrorLayoutBinding commonNetworkError;

  @NonNull
  public final WebView jivoChatWebview;

  private ActivityJivoChatBinding(@NonNull LinearLayout rootView,
      @NonNull CommonLayoutLoadBinding commonLoad,
      @NonNull CommonIncludeNetworkErrorLayoutBinding commonNetworkError,
      @NonNull WebView jivoChatWebview) {
    this.rootView = rootView;
    this.commonLoad = commonLoad;
    this.commonNetworkError = commonNetworkError;
    this.jivoChatWebview = jivoChatWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJivoChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJivoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root itself. A non-null parent is required whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_jivo_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJivoChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      View commonLoad;
      id = R.id.common_load;
      commonLoad = rootView.findViewById(id);
      if (commonLoad == null) {
        break missingId;
      }
      // The included layout's root is wrapped in its own binding as soon as it is found, before
      // the next lookup runs.
      CommonLayoutLoadBinding binding_commonLoad = CommonLayoutLoadBinding.bind(commonLoad);

      View commonNetworkError;
      id = R.id.common_network_error;
      commonNetworkError = rootView.findViewById(id);
      if (commonNetworkError == null) {
        break missingId;
      }
      CommonIncludeNetworkErrorLayoutBinding binding_commonNetworkError = CommonIncludeNetworkErrorLayoutBinding.bind(commonNetworkError);

      WebView jivoChatWebview;
      id = R.id.jivo_chat_webview;
      jivoChatWebview = rootView.findViewById(id);
      if (jivoChatWebview == null) {
        break missingId;
      }

      return new ActivityJivoChatBinding((LinearLayout) rootView, binding_commonLoad,
          binding_commonNetworkError, jivoChatWebview);
    }
    // id holds the last value assigned before the break. With common_load present but
    // common_network_error absent, the message names common_network_error even if
    // jivo_chat_webview is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
