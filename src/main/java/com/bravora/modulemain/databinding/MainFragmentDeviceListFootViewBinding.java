/*
 * Wraps the inflated main_fragment_device_list_foot_view layout, whose FrameLayout root doubles as
 * the communityContainer field. The other five children are found by id in bind. bind runs on
 * every path: callers either inflate through one of the two inflate overloads or pass an existing
 * view in. Each lookup is null-checked before the private constructor runs, so every public field
 * of a built instance refers to a real view in the tree.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.DeviceListCommunityLayout;
import com.bravora.modulemain.R;

public final class MainFragmentDeviceListFootViewBinding implements ViewBinding {
  /**
   * Same object as communityContainer, since bind passes the root view for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout communityContainer;

  /**
   * Typed as the custom DeviceListCommunityLayout. The view under frame_container must be that
   * class or a subclass, or bind throws ClassCastException at the cast.
   */
  @NonNull
  public final DeviceListCommunityLayout frameContainer;

  @NonNull
  public final ImageView ivCloseCommunity;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * A separate FrameLayout found by id, unlike communityContainer, which is the root and has no id
   * check.
   */
  @NonNull
  public final FrameLayout loadMoreBg;

  @NonNull
  public final TextView tvShowLoadMoreInfo;

  /**
   * Takes references exactly as bind passes them and stores them unchecked. Several arguments
   * share a type, so swapping two of them in the call would still compile.
   */
  private MainFragmentDeviceListFootViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout communityContainer, @NonNull DeviceListCommunityLayout frameContainer,
      @NonNull ImageView ivCloseCommunity, @NonNull LinearLayout llBottom,
      @NonNull FrameLayout loadMoreBg, @NonNull TextView tvShowLoadMoreInfo) {
    this.rootView = rootView;
    this.communityContainer = communityContainer;
    this.frameContainer = frameContainer;
    this.ivCloseCommunity = ivCloseCommunity;
    this.llBottom = llBottom;
    this.loadMoreBg = loadMoreBg;
    this.tvShowLoadMoreInfo = tvShowLoadMoreInfo;
  }

  /**
   * Returns FrameLayout, narrower than the View that ViewBinding declares, so callers can use
   * FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentDeviceListFootViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentDeviceListFootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching happens through addView below. So attachToParent
    // true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.main_fragment_device_list_foot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentDeviceListFootViewBinding bind(@NonNull View rootView) {
    int id;
    // The root cast runs before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException even when every id is present. id keeps the last id tried, for the
    // message after the block.
    missingId: {
      // The root view itself is the community container.
      FrameLayout communityContainer = (FrameLayout) rootView;

      // findViewById also checks the root itself, then its descendants. The first missing id in
      // this order wins: with ll_bottom and load_more_bg both absent, only ll_bottom is reported.
      id = R.id.frame_container;
      DeviceListCommunityLayout frameContainer =
          (DeviceListCommunityLayout) rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.iv_close_community;
      ImageView ivCloseCommunity = (ImageView) rootView.findViewById(id);
      if (ivCloseCommunity == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.load_more_bg;
      FrameLayout loadMoreBg = (FrameLayout) rootView.findViewById(id);
      if (loadMoreBg == null) {
        break missingId;
      }

      id = R.id.tv_show_load_more_info;
      TextView tvShowLoadMoreInfo = (TextView) rootView.findViewById(id);
      if (tvShowLoadMoreInfo == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; rootView is passed twice, as the
      // root and as communityContainer.
      return new MainFragmentDeviceListFootViewBinding((FrameLayout) rootView, communityContainer,
          frameContainer, ivCloseCommunity, llBottom, loadMoreBg, tvShowLoadMoreInfo);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message ends in
    // id/ll_bottom rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
