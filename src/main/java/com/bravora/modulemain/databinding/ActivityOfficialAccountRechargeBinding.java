/*
 * Binds the activity_official_account_recharge layout: a LinearLayout root with a WebView and two
 * included layouts, common_load and common_network_error. Each include is found by ID and then
 * passed to its own binding class's bind, so those fields hold nested bindings rather than raw
 * Views. inflate delegates to bind, which throws with the first missing ID.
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

public final class ActivityOfficialAccountRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the common_load include, built from the view found under that ID.
   */
  @NonNull
  public final CommonLayoutLoadBinding commonLoad;

  @NonNull
  public final CommonIncludeNetworkErrorLayoutBinding commonNetworkError;

  @NonNull
  public final WebView officialAccountRechargeWv;

  private ActivityOfficialAccountRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull CommonLayoutLoadBinding commonLoad,
      @NonNull CommonIncludeNetworkErrorLayoutBinding commonNetworkError,
      @NonNull WebView officialAccountRechargeWv) {
    this.rootView = rootView;
    this.commonLoad = commonLoad;
    this.commonNetworkError = commonNetworkError;
    this.officialAccountRechargeWv = officialAccountRechargeWv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfficialAccountRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfficialAccountRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; root is added by addView only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_official_account_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfficialAccountRechargeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception below.
    int id;
    missingId: {
      id = R.id.common_load;
      // Found as a plain View because only its ID is checked here; its inner views are handled by
      // the nested bind call below.
      View commonLoad = rootView.findViewById(id);
      if (commonLoad == null) {
        break missingId;
      }
      // Runs before the next lookup, so if it throws, common_network_error and the WebView are
      // never searched.
      CommonLayoutLoadBinding binding_commonLoad = CommonLayoutLoadBinding.bind(commonLoad);

      id = R.id.common_network_error;
      View commonNetworkError = rootView.findViewById(id);
      if (commonNetworkError == null) {
        break missingId;
      }
      CommonIncludeNetworkErrorLayoutBinding binding_commonNetworkError = CommonIncludeNetworkErrorLayoutBinding.bind(commonNetworkError);

      id = R.id.official_account_recharge_wv;
      WebView officialAccountRechargeWv = rootView.findViewById(id);
      if (officialAccountRechargeWv == null) {
        break missingId;
      }

      // Reached only when all three IDs were found; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ActivityOfficialAccountRechargeBinding((LinearLayout) rootView,
          binding_commonLoad, binding_commonNetworkError, officialAccountRechargeWv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
