/*
 * Binds the demo_center_x35_adapter_item layout, which uses the same child ids as
 * demo_center_adapter_item but exposes the image and text views as AppCompat types. The inflate
 * methods end in bind. It finds the icon, the next view, its image, the JARecyclerView and the
 * title in order, stops at the first missing one with a NullPointerException naming it, and
 * otherwise builds the instance through the private constructor.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class DemoCenterX35AdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout next;

  @NonNull
  public final AppCompatImageView nextIv;

  @NonNull
  public final JARecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView title;

  private DemoCenterX35AdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull LinearLayout next,
      @NonNull AppCompatImageView nextIv, @NonNull JARecyclerView recyclerView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.next = next;
    this.nextIv = nextIv;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoCenterX35AdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoCenterX35AdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off and adds the root by hand only when asked; parent must not be
    // null in that case.
    View root = inflater.inflate(R.layout.demo_center_x35_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoCenterX35AdapterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      // The assignment casts the found view, so the view under this id must be an
      // AppCompatImageView or a subclass; a plain ImageView object would throw ClassCastException
      // instead of reaching the null check.
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.next;
      LinearLayout next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.next_iv;
      AppCompatImageView nextIv = rootView.findViewById(id);
      if (nextIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      JARecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all five views were found; the root must be a LinearLayout for this
      // cast to succeed.
      return new DemoCenterX35AdapterItemBinding((LinearLayout) rootView, icon, next, nextIv,
          recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
