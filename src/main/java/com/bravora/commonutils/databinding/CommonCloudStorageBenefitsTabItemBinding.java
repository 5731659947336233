/*
 * Wraps common_cloud_storage_benefits_tab_item: inflate builds the tree and passes it to bind,
 * which requires benefits_iv and benefits_tv under the LinearLayout root and returns them in a
 * binding, or throws a NullPointerException naming the first one not found.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class CommonCloudStorageBenefitsTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView benefitsIv;

  @NonNull
  public final TextView benefitsTv;

  private CommonCloudStorageBenefitsTabItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView benefitsIv, @NonNull TextView benefitsTv) {
    this.rootView = rootView;
    this.benefitsIv = benefitsIv;
    this.benefitsTv = benefitsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCloudStorageBenefitsTabItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCloudStorageBenefitsTabItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes the inflater return the item's own root instead of the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.common_cloud_storage_benefits_tab_item, parent, false);
    if (attachToParent) {
      // Parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCloudStorageBenefitsTabItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup so the code after the block can name what was missing; e.g. a
    // layout lacking benefits_tv leaves id as R.id.benefits_tv.
    missingId: {
      id = R.id.benefits_iv;
      ImageView benefitsIv = rootView.findViewById(id);
      if (benefitsIv == null) {
        break missingId;
      }

      id = R.id.benefits_tv;
      TextView benefitsTv = rootView.findViewById(id);
      if (benefitsTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new CommonCloudStorageBenefitsTabItemBinding((LinearLayout) rootView, benefitsIv,
          benefitsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
