/*
 * Holds typed references to the views of the cloud-store screen. The screen is a LinearLayout root
 * with a WebView and two included layouts, each included layout wrapped in its own binding. The
 * inflate methods load the layout and pass its root to bind, which finds each view once and stops
 * with an exception naming the first one missing.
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

/**
 * Use the {@link #inflate} or
 * {@link #bind} methods to instantiate a new instance of this generated binding directly.</p>
 */
public final class PersonActivityCloudStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView cloudStoreWv;

  @NonNull
  public final CommonLayoutLoadBinding commonLoad;

  @NonNull
  public final CommonIncludeNetworkErrorLayoutBinding commonNetworkError;

  private PersonActivityCloudStoreBinding(@NonNull LinearLayout rootView,
      @NonNull WebView cloudStoreWv, @NonNull CommonLayoutLoadBinding commonLoad,
      @NonNull CommonIncludeNetworkErrorLayoutBinding commonNetworkError) {
    this.rootView = rootView;
    this.cloudStoreWv = cloudStoreWv;
    this.commonLoad = commonLoad;
    this.commonNetworkError = commonNetworkError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityCloudStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityCloudStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout parameters without
    // the view being added to it. A true attachToParent with a null parent therefore fails with a
    // NullPointerException on the next line.
    View root = inflater.inflate(R.layout.person_activity_cloud_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityCloudStoreBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the first id that returned null,
    // and the message below names that id.
    missingId: {
      id = R.id.cloud_store_wv;
      WebView cloudStoreWv = rootView.findViewById(id);
      if (cloudStoreWv == null) {
        break missingId;
      }

      id = R.id.common_load;
      View commonLoad = rootView.findViewById(id);
      if (commonLoad == null) {
        break missingId;
      }
      // The included root is wrapped by that layout's own bind, which checks its own children
      // before the next lookup here runs.
      CommonLayoutLoadBinding binding_commonLoad = CommonLayoutLoadBinding.bind(commonLoad);

      id = R.id.common_network_error;
      View commonNetworkError = rootView.findViewById(id);
      if (commonNetworkError == null) {
        break missingId;
      }
      CommonIncludeNetworkErrorLayoutBinding binding_commonNetworkError = CommonIncludeNetworkErrorLayoutBinding.bind(commonNetworkError);

      // The root must be a LinearLayout; any other root type fails this cast.
      return new PersonActivityCloudStoreBinding((LinearLayout) rootView, cloudStoreWv,
          binding_commonLoad, binding_commonNetworkError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
