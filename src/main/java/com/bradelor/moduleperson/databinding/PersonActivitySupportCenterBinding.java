/*
 * Gives typed access to the person_activity_support_center layout: a plain androidx RecyclerView
 * and a SwipeRefreshLayout, kept beside the LinearLayout root. inflate builds the tree and always
 * routes through bind. bind resolves both IDs in order and throws on the first one missing.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonActivitySupportCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A standard androidx RecyclerView, unlike the JARecyclerView held by the other screens'
   * bindings.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout supportCenterRefresh;

  private PersonActivitySupportCenterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview,
      @NonNull SwipeRefreshLayout supportCenterRefresh) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.supportCenterRefresh = supportCenterRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivitySupportCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivitySupportCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout's root; parent, when given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.person_activity_support_center, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivitySupportCenterBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on a miss, id holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.support_center_refresh;
      SwipeRefreshLayout supportCenterRefresh = rootView.findViewById(id);
      if (supportCenterRefresh == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new PersonActivitySupportCenterBinding((LinearLayout) rootView, recyclerview,
          supportCenterRefresh);
    }
    // id holds the first failed ID, so if neither view exists the message names recyclerview, not
    // support_center_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
