/*
 * Binds R.layout.main_popup_window_recycler_layout, whose root must be a LinearLayout, to typed
 * references for its list view and title view. Both inflate overloads pass the inflated root to
 * bind, which looks up popup_recycler_view and then popup_title_tv and throws on the first one
 * that is missing.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainPopupWindowRecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JARecyclerView popupRecyclerView;

  @NonNull
  public final TextView popupTitleTv;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private MainPopupWindowRecyclerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull JARecyclerView popupRecyclerView, @NonNull TextView popupTitleTv) {
    this.rootView = rootView;
    this.popupRecyclerView = popupRecyclerView;
    this.popupTitleTv = popupTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPopupWindowRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPopupWindowRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the root but is not attached here. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.main_popup_window_recycler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPopupWindowRecyclerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here, leaving id at the id that was not found.
    missingId: {
      id = R.id.popup_recycler_view;
      JARecyclerView popupRecyclerView = rootView.findViewById(id);
      if (popupRecyclerView == null) {
        break missingId;
      }

      id = R.id.popup_title_tv;
      TextView popupTitleTv = rootView.findViewById(id);
      if (popupTitleTv == null) {
        break missingId;
      }

      // The ids are the same as in MainPopupWindowHasShdowRecyclerLayoutBinding, but this cast
      // needs a LinearLayout root, so the two bindings are not interchangeable.
      return new MainPopupWindowRecyclerLayoutBinding((LinearLayout) rootView, popupRecyclerView,
          popupTitleTv);
    }
    // Only the first missing id is named, resolved to its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
