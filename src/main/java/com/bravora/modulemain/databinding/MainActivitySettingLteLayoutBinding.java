/*
 * Gives typed access to the views of the main_activity_setting_lte_layout layout: a LinearLayout
 * root plus a FrameLayout, a TextView, two LinearLayouts, an ImageView, a Button and a
 * JARecyclerView. Callers get an instance through inflate, which creates the tree and hands it to
 * bind, or they call bind on a root they already have. bind looks the seven children up in a fixed
 * order. It either returns a binding with every field set or throws NullPointerException naming
 * the first absent id.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainActivitySettingLteLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView otherCardIv;

  @NonNull
  public final Button rechargeBtn;

  @NonNull
  public final JARecyclerView recyclerView;

  private MainActivitySettingLteLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull TextView emptyTv,
      @NonNull LinearLayout errorLayout, @NonNull LinearLayout itemLayout,
      @NonNull ImageView otherCardIv, @NonNull Button rechargeBtn,
      @NonNull JARecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyTv = emptyTv;
    this.errorLayout = errorLayout;
    this.itemLayout = itemLayout;
    this.otherCardIv = otherCardIv;
    this.rechargeBtn = rechargeBtn;
    this.recyclerView = recyclerView;
  }

  /**
   * Returned as LinearLayout rather than View, so callers can use the root's LinearLayout API
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivitySettingLteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivitySettingLteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent only supplies layout params to the root. The optional attach is the
    // separate addView step, which throws if parent is null.
    View root = inflater.inflate(R.layout.main_activity_setting_lte_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivitySettingLteLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id left at that view's id, which skips the
    // constructor. Reaching the return inside means all seven views were found.
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.other_card_iv;
      ImageView otherCardIv = rootView.findViewById(id);
      if (otherCardIv == null) {
        break missingId;
      }

      id = R.id.recharge_btn;
      Button rechargeBtn = rootView.findViewById(id);
      if (rechargeBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      JARecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here even after every child was found.
      return new MainActivitySettingLteLayoutBinding((LinearLayout) rootView, contentLayout,
          emptyTv, errorLayout, itemLayout, otherCardIv, rechargeBtn, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
