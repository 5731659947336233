/*
 * Binds the person_item_native_resources_list layout, a LinearLayout with a date label above a
 * JARecyclerView that holds that date's items. inflate builds the tree and hands it to bind. bind
 * resolves the label and then the list by ID and throws if either is absent. No field aliases the
 * root, so getRoot is the only way to reach it.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class PersonItemNativeResourcesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemResourceDateTv;

  @NonNull
  public final JARecyclerView itemResourceRecyclerview;

  private PersonItemNativeResourcesListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemResourceDateTv, @NonNull JARecyclerView itemResourceRecyclerview) {
    this.rootView = rootView;
    this.itemResourceDateTv = itemResourceDateTv;
    this.itemResourceRecyclerview = itemResourceRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemNativeResourcesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemNativeResourcesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, lets the inflater create matching layout parameters; the view is added
    // to it only when attachToParent is true.
    View root = inflater.inflate(R.layout.person_item_native_resources_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemNativeResourcesListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // The date label is looked up before the list, so if both are missing the message names
    // item_resource_date_tv. Each break leaves id on the view that failed.
    missingId: {
      id = R.id.item_resource_date_tv;
      TextView itemResourceDateTv = rootView.findViewById(id);
      if (itemResourceDateTv == null) {
        break missingId;
      }

      id = R.id.item_resource_recyclerview;
      // findViewById infers JARecyclerView from the assignment; a view with this ID of another
      // type fails with ClassCastException rather than the missing-view message.
      JARecyclerView itemResourceRecyclerview = rootView.findViewById(id);
      if (itemResourceRecyclerview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found.
      return new PersonItemNativeResourcesListBinding((LinearLayout) rootView, itemResourceDateTv,
          itemResourceRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
