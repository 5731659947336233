/*
 * Binds the main_activity_lte_recharge layout: a FrameLayout root holding a WebView, a
 * HorizontalProgressBar and two included layouts from the common utils module. Both inflate
 * methods end in bind, which resolves the four children by ID and wraps each included view in its
 * own binding class. The object is constructed only when all four children are present, and its
 * fields are final, so a binding always refers to one view tree.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.databinding.CommonIncludeNetworkErrorLayoutBinding;
import com.bravora.commonutils.databinding.CommonLayoutThemeLoadBinding;
import com.bravora.commonutils.weight.HorizontalProgressBar;
import com.bravora.modulemain.R;

public final class MainActivityLteRechargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonLayoutThemeLoadBinding commonLoad;

  @NonNull
  public final CommonIncludeNetworkErrorLayoutBinding commonNetworkError;

  @NonNull
  public final HorizontalProgressBar horizontalView;

  @NonNull
  public final WebView iotshopWv;

  private MainActivityLteRechargeBinding(@NonNull FrameLayout rootView,
      @NonNull CommonLayoutThemeLoadBinding commonLoad,
      @NonNull CommonIncludeNetworkErrorLayoutBinding commonNetworkError,
      @NonNull HorizontalProgressBar horizontalView, @NonNull WebView iotshopWv) {
    this.rootView = rootView;
    this.commonLoad = commonLoad;
    this.commonNetworkError = commonNetworkError;
    this.horizontalView = horizontalView;
    this.iotshopWv = iotshopWv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityLteRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityLteRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; the view is attached separately below, and
    // that step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_activity_lte_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityLteRechargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The loading include is found under common_load and then passed to
      // CommonLayoutThemeLoadBinding.bind. Its inner views are resolved before the network-error
      // include is even looked for.
      id = R.id.common_load;
      View commonLoad = rootView.findViewById(id);
      if (commonLoad == null) {
        break missingId;
      }
      CommonLayoutThemeLoadBinding binding_commonLoad = CommonLayoutThemeLoadBinding.bind(commonLoad);

      id = R.id.common_network_error;
      View commonNetworkError = rootView.findViewById(id);
      if (commonNetworkError == null) {
        break missingId;
      }
      // The error include follows the same pattern. If either nested bind throws, the exception
      // passes straight out and the later IDs are never checked.
      CommonIncludeNetworkErrorLayoutBinding binding_commonNetworkError = CommonIncludeNetworkErrorLayoutBinding.bind(commonNetworkError);

      id = R.id.horizontal_view;
      HorizontalProgressBar horizontalView = rootView.findViewById(id);
      if (horizontalView == null) {
        break missingId;
      }

      id = R.id.iotshop_wv;
      WebView iotshopWv = rootView.findViewById(id);
      if (iotshopWv == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root cast requires the layout's top
      // element to be a FrameLayout.
      return new MainActivityLteRechargeBinding((FrameLayout) rootView, binding_commonLoad,
          binding_commonNetworkError, horizontalView, iotshopWv);
    }
    // id still holds the last ID tried, which is the missing one. For example, when only the
    // WebView is absent, the message names iotshop_wv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
