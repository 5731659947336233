/*
 * Wraps common_include_network_error_layout: bind finds error_tv, horizontal_view and reload_tv by
 * id and pairs them with the LinearLayout root, which is exposed both through getRoot() and as
 * webViewErrorLl. A missing child ends in a NullPointerException naming its resource.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;
import com.bravora.commonutils.weight.HorizontalProgressBar;

public final class CommonIncludeNetworkErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final HorizontalProgressBar horizontalView;

  @NonNull
  public final TextView reloadTv;

  /**
   * Refers to the same object as rootView, since bind assigns the root to it rather than looking
   * it up.
   */
  @NonNull
  public final LinearLayout webViewErrorLl;

  private CommonIncludeNetworkErrorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorTv, @NonNull HorizontalProgressBar horizontalView,
      @NonNull TextView reloadTv, @NonNull LinearLayout webViewErrorLl) {
    this.rootView = rootView;
    this.errorTv = errorTv;
    this.horizontalView = horizontalView;
    this.reloadTv = reloadTv;
    this.webViewErrorLl = webViewErrorLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonIncludeNetworkErrorLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so the tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonIncludeNetworkErrorLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated root as the return value so bind can cast it.
    View root = inflater.inflate(R.layout.common_include_network_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonIncludeNetworkErrorLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only three ids are looked up; the fourth field comes from the root, so it has no null check
    // and cannot trigger the error path.
    missingId: {
      id = R.id.error_tv;
      TextView errorTv = rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.horizontal_view;
      // The view under horizontal_view must be a HorizontalProgressBar, or the typed assignment
      // throws ClassCastException.
      HorizontalProgressBar horizontalView = rootView.findViewById(id);
      if (horizontalView == null) {
        break missingId;
      }

      id = R.id.reload_tv;
      TextView reloadTv = rootView.findViewById(id);
      if (reloadTv == null) {
        break missingId;
      }

      // The root itself serves as this view, so no lookup is needed; the cast requires the root to
      // be a LinearLayout, as does the one below.
      LinearLayout webViewErrorLl = (LinearLayout) rootView;

      return new CommonIncludeNetworkErrorLayoutBinding((LinearLayout) rootView, errorTv,
          horizontalView, reloadTv, webViewErrorLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
