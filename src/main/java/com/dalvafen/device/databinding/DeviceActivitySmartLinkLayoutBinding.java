/*
 * Holds typed references to the smart-link layout's LinearLayout root and four children: two
 * TextViews, an AppCompatButton and a CircleProgressBar. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up every required child and fails fast if any is absent.
 * bind can also be called directly on a tree inflated elsewhere.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.dalvafen.device.widget.CircleProgressBar;

public final class DeviceActivitySmartLinkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distributionNetworkingTimeTv;

  @NonNull
  public final TextView distributionNetworkingTv;

  @NonNull
  public final AppCompatButton justOneTimeBtn;

  @NonNull
  public final CircleProgressBar progressCp;

  private DeviceActivitySmartLinkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView distributionNetworkingTimeTv, @NonNull TextView distributionNetworkingTv,
      @NonNull AppCompatButton justOneTimeBtn, @NonNull CircleProgressBar progressCp) {
    this.rootView = rootView;
    this.distributionNetworkingTimeTv = distributionNetworkingTimeTv;
    this.distributionNetworkingTv = distributionNetworkingTv;
    this.justOneTimeBtn = justOneTimeBtn;
    this.progressCp = progressCp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivitySmartLinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivitySmartLinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_smart_link_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivitySmartLinkLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are absent the error names the first one,
      // here the time text view.
      id = R.id.distribution_networking_time_tv;
      TextView distributionNetworkingTimeTv = rootView.findViewById(id);
      if (distributionNetworkingTimeTv == null) {
        break missingId;
      }

      id = R.id.distribution_networking_tv;
      TextView distributionNetworkingTv = rootView.findViewById(id);
      if (distributionNetworkingTv == null) {
        break missingId;
      }

      id = R.id.just_one_time_btn;
      AppCompatButton justOneTimeBtn = rootView.findViewById(id);
      if (justOneTimeBtn == null) {
        break missingId;
      }

      id = R.id.progress_cp;
      CircleProgressBar progressCp = rootView.findViewById(id);
      if (progressCp == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout. A tree whose root is another type
      // fails here with ClassCastException after all four children were found.
      return new DeviceActivitySmartLinkLayoutBinding((LinearLayout) rootView,
          distributionNetworkingTimeTv, distributionNetworkingTv, justOneTimeBtn, progressCp);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
