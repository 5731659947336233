/*
 * Holds the views of the x35_main_dialog_recharge_center layout: the root LinearLayout, which is
 * also exposed as rechargeLl, plus a RecyclerView and a TextView. inflate builds the view tree and
 * hands it to bind. bind finds each child by id and throws if one is absent, so a binding it
 * returns never holds a missing view.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class X35MainDialogRechargeCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rechargeLl;

  @NonNull
  public final RecyclerView rvMenuList;

  @NonNull
  public final TextView tvMenuCancel;

  private X35MainDialogRechargeCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rechargeLl, @NonNull RecyclerView rvMenuList,
      @NonNull TextView tvMenuCancel) {
    this.rootView = rootView;
    this.rechargeLl = rechargeLl;
    this.rvMenuList = rvMenuList;
    this.tvMenuCancel = tvMenuCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35MainDialogRechargeCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35MainDialogRechargeCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards means parent only
    // supplies layout params here. Passing true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.x35_main_dialog_recharge_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35MainDialogRechargeCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root itself is this view, so only two children are looked up. A root that is not a
      // LinearLayout fails this cast with ClassCastException.
      LinearLayout rechargeLl = (LinearLayout) rootView;

      id = R.id.rv_menu_list;
      RecyclerView rvMenuList = rootView.findViewById(id);
      if (rvMenuList == null) {
        break missingId;
      }

      id = R.id.tv_menu_cancel;
      TextView tvMenuCancel = rootView.findViewById(id);
      if (tvMenuCancel == null) {
        break missingId;
      }

      return new X35MainDialogRechargeCenterBinding((LinearLayout) rootView, rechargeLl,
          rvMenuList, tvMenuCancel);
    }
    // getResourceName turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
