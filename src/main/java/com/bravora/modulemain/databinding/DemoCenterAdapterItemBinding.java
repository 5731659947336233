/*
 * Gives typed access to five children of the demo_center_adapter_item layout, whose root is a
 * LinearLayout. Both inflate paths end in bind. It resolves the icon, the next view, its image,
 * the JARecyclerView and the title, in that order, and throws a NullPointerException naming the
 * first id it cannot find; otherwise the private constructor stores them with the root.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class DemoCenterAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout next;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final JARecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private DemoCenterAdapterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout next, @NonNull ImageView nextIv, @NonNull JARecyclerView recyclerView,
      @NonNull TextView title) {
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
  public static DemoCenterAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoCenterAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; attaching is left to the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.demo_center_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoCenterAdapterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the root and its descendants, so each of these short ids resolves to
      // the first matching view in that tree, including views inside nested layouts.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.next;
      LinearLayout next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.next_iv;
      ImageView nextIv = rootView.findViewById(id);
      if (nextIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The result is cast on assignment, so a view with id recycler_view that is not a
      // JARecyclerView throws ClassCastException here instead of reaching the null check.
      JARecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DemoCenterAdapterItemBinding((LinearLayout) rootView, icon, next, nextIv,
          recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
