/*
 * Gives typed access to a layout whose root is a FrameLayout. inflate builds the tree and passes
 * its root to bind, which checks three child ids in order and fails on the first one that is
 * absent. The root itself is also exposed as cloudTipRootFl, so that field and getRoot return the
 * same object.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainNewCloudGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cloudTipRootFl;

  @NonNull
  public final LinearLayout cloudTopTipsLl;

  @NonNull
  public final TextView guideTipsTv;

  @NonNull
  public final TextView knowClickTv;

  private MainNewCloudGuideLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cloudTipRootFl, @NonNull LinearLayout cloudTopTipsLl,
      @NonNull TextView guideTipsTv, @NonNull TextView knowClickTv) {
    this.rootView = rootView;
    this.cloudTipRootFl = cloudTipRootFl;
    this.cloudTopTipsLl = cloudTopTipsLl;
    this.guideTipsTv = guideTipsTv;
    this.knowClickTv = knowClickTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNewCloudGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNewCloudGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that inflation can take layout parameters from it; attaching is
    // done separately below. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.main_new_cloud_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNewCloudGuideLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // No lookup is made for cloudTipRootFl, because it is the root cast directly. A root that
      // isn't a FrameLayout therefore throws ClassCastException here, before any id is checked.
      FrameLayout cloudTipRootFl = (FrameLayout) rootView;

      id = R.id.cloud_top_tips_ll;
      LinearLayout cloudTopTipsLl = (LinearLayout) rootView.findViewById(id);
      if (cloudTopTipsLl == null) {
        break missingId;
      }

      id = R.id.guide_tips_tv;
      TextView guideTipsTv = (TextView) rootView.findViewById(id);
      if (guideTipsTv == null) {
        break missingId;
      }

      id = R.id.know_click_tv;
      TextView knowClickTv = (TextView) rootView.findViewById(id);
      if (knowClickTv == null) {
        break missingId;
      }

      return new MainNewCloudGuideLayoutBinding((FrameLayout) rootView, cloudTipRootFl,
          cloudTopTipsLl, guideTipsTv, knowClickTv);
    }
    // This point is reached only through a break, so id holds the id of the first child found
    // missing. For example, if guide_tips_tv is absent, know_click_tv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
