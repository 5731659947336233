/*
 * Holds references to the activity_x35_live_surface_help_lactivity layout: a WebView plus two
 * included layouts, one for loading and one for a network error, each exposed as its own nested
 * binding. inflate builds the tree and passes it to bind, which looks up the three ids in order
 * and throws a NullPointerException naming the first one it cannot find.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.databinding.CommonIncludeNetworkErrorLayoutBinding;
import com.bravora.commonutils.databinding.CommonLayoutLoadBinding;
import com.bravora.modulemain.R;

public final class ActivityX35LiveSurfaceHelpLactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Included layout found by R.id.common_load and wrapped with CommonLayoutLoadBinding.bind, so
   * its inner views are reached through this field.
   */
  @NonNull
  public final CommonLayoutLoadBinding commonLoad;

  @NonNull
  public final CommonIncludeNetworkErrorLayoutBinding commonNetworkError;

  @NonNull
  public final WebView customKnowledgeWebview;

  private ActivityX35LiveSurfaceHelpLactivityBinding(@NonNull LinearLayout rootView,
      @NonNull CommonLayoutLoadBinding commonLoad,
      @NonNull CommonIncludeNetworkErrorLayoutBinding commonNetworkError,
      @NonNull WebView customKnowledgeWebview) {
    this.rootView = rootView;
    this.commonLoad = commonLoad;
    this.commonNetworkError = commonNetworkError;
    this.customKnowledgeWebview = customKnowledgeWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityX35LiveSurfaceHelpLactivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX35LiveSurfaceHelpLactivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true the root is added on
    // the next lines, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_x35_live_surface_help_lactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityX35LiveSurfaceHelpLactivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.common_load;
      View commonLoad = rootView.findViewById(id);
      if (commonLoad == null) {
        break missingId;
      }
      // The nested bind runs right after its include is found and before the next lookup, so
      // anything it throws propagates before the webview is checked.
      CommonLayoutLoadBinding binding_commonLoad = CommonLayoutLoadBinding.bind(commonLoad);

      id = R.id.common_network_error;
      View commonNetworkError = rootView.findViewById(id);
      if (commonNetworkError == null) {
        break missingId;
      }
      CommonIncludeNetworkErrorLayoutBinding binding_commonNetworkError = CommonIncludeNetworkErrorLayoutBinding.bind(commonNetworkError);

      id = R.id.custom_knowledge_webview;
      WebView customKnowledgeWebview = rootView.findViewById(id);
      if (customKnowledgeWebview == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a LinearLayout; otherwise a
      // ClassCastException is thrown instead of the missing-id error.
      return new ActivityX35LiveSurfaceHelpLactivityBinding((LinearLayout) rootView,
          binding_commonLoad, binding_commonNetworkError, customKnowledgeWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
