/*
 * Binds the cloud-expire benefits item: a LinearLayout root holding an ImageView and a
 * ScrollTextView. inflate builds it from R.layout.main_item_cloud_expire_prompt_benefits, and bind
 * resolves both children once. If a child is missing, bind throws a NullPointerException carrying
 * the resource name of the first id not found.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;

public final class MainItemCloudExpirePromptBenefitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView benefitsIv;

  /**
   * This view is looked up and cast as ScrollTextView, so a view under this id that is not a
   * ScrollTextView makes bind fail with ClassCastException.
   */
  @NonNull
  public final ScrollTextView benefitsTv;

  private MainItemCloudExpirePromptBenefitsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView benefitsIv, @NonNull ScrollTextView benefitsTv) {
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
  public static MainItemCloudExpirePromptBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation. attachToParent true adds the root to parent
   * before binding and requires a non-null parent.
   */
  @NonNull
  public static MainItemCloudExpirePromptBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_item_cloud_expire_prompt_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemCloudExpirePromptBenefitsBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves its id in "id" for the error message below.
    int id;
    missingId: {
      id = R.id.benefits_iv;
      ImageView benefitsIv = (ImageView) rootView.findViewById(id);
      if (benefitsIv == null) {
        break missingId;
      }

      id = R.id.benefits_tv;
      ScrollTextView benefitsTv = (ScrollTextView) rootView.findViewById(id);
      if (benefitsTv == null) {
        break missingId;
      }

      return new MainItemCloudExpirePromptBenefitsBinding((LinearLayout) rootView, benefitsIv,
          benefitsTv);
    }
    // id is benefits_iv or benefits_tv, whichever check broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
