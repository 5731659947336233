/*
 * Wraps common_cloud_storage_benefits_layout: bind looks up a RecyclerView, a TextView and a
 * ViewPager by id under the LinearLayout root and keeps them in public final fields, and both
 * inflate overloads create the tree and route it through bind. A missing child ends in a
 * NullPointerException with its resource name.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.bravora.commonutils.R;

public final class CommonCloudStorageBenefitsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView benefitsRv;

  @NonNull
  public final TextView gifDescTv;

  @NonNull
  public final ViewPager viewPager;

  private CommonCloudStorageBenefitsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView benefitsRv, @NonNull TextView gifDescTv, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.benefitsRv = benefitsRv;
    this.gifDescTv = gifDescTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCloudStorageBenefitsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCloudStorageBenefitsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_cloud_storage_benefits_layout, parent, false);
    // Manual attach after inflating; parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCloudStorageBenefitsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run benefits_rv, gif_desc_tv, view_pager; the first id whose lookup returns null is
    // the one the error reports, since id is not changed after the break.
    missingId: {
      id = R.id.benefits_rv;
      RecyclerView benefitsRv = rootView.findViewById(id);
      if (benefitsRv == null) {
        break missingId;
      }

      id = R.id.gif_desc_tv;
      TextView gifDescTv = rootView.findViewById(id);
      if (gifDescTv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // If view_pager exists but is not a ViewPager, the typed assignment throws
      // ClassCastException before the null check.
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout.
      return new CommonCloudStorageBenefitsLayoutBinding((LinearLayout) rootView, benefitsRv,
          gifDescTv, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
