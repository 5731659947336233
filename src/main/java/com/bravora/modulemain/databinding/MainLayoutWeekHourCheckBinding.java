/*
 * Binds the main_layout_week_hour_check layout, a LinearLayout root holding two buttons, a day
 * TabLayout and an hour list built on the module's DragRecyclerView. inflate creates the tree and
 * passes it to bind. bind looks up the four children in order and constructs the binding only
 * after all are found. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.DragRecyclerView;

public final class MainLayoutWeekHourCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCheckAll;

  @NonNull
  public final Button btnCopy;

  /**
   * The view with rv_hour must be a DragRecyclerView or a subclass. The result of findViewById is
   * cast on assignment, so any other type fails there with ClassCastException.
   */
  @NonNull
  public final DragRecyclerView rvHour;

  @NonNull
  public final TabLayout tlDayTab;

  private MainLayoutWeekHourCheckBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCheckAll, @NonNull Button btnCopy, @NonNull DragRecyclerView rvHour,
      @NonNull TabLayout tlDayTab) {
    this.rootView = rootView;
    this.btnCheckAll = btnCheckAll;
    this.btnCopy = btnCopy;
    this.rvHour = rvHour;
    this.tlDayTab = tlDayTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutWeekHourCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutWeekHourCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params, and attaching follows below so bind always receives
    // the layout root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.main_layout_week_hour_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutWeekHourCheckBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by resource name.
    int id;
    // Lookup order sets which view is reported: if btn_copy and tl_day_tab are both missing, the
    // error names btn_copy.
    missingId: {
      id = R.id.btn_check_all;
      Button btnCheckAll = rootView.findViewById(id);
      if (btnCheckAll == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      Button btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.rv_hour;
      DragRecyclerView rvHour = rootView.findViewById(id);
      if (rvHour == null) {
        break missingId;
      }

      id = R.id.tl_day_tab;
      TabLayout tlDayTab = rootView.findViewById(id);
      if (tlDayTab == null) {
        break missingId;
      }

      return new MainLayoutWeekHourCheckBinding((LinearLayout) rootView, btnCheckAll, btnCopy,
          rvHour, tlDayTab);
    }
    // Reached only through a break, with id naming the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
