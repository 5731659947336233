/*
 * Binds the children of the x35_dialog_dev_offline_help layout, a LinearLayout root with a
 * RecyclerView and two TextViews, to typed final fields. inflate may attach the view and passes
 * its root to bind. bind reuses the root as llDevOfflineHelp, finds the other three views by id,
 * and throws with the resource name of the first one absent.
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

public final class X35DialogDevOfflineHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; it comes from the root itself, so it cannot be the missing view.
   */
  @NonNull
  public final LinearLayout llDevOfflineHelp;

  /**
   * The element under rv_menu_list must be a RecyclerView or subclass, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView rvMenuList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCheckPowerSignal;

  private X35DialogDevOfflineHelpBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDevOfflineHelp, @NonNull RecyclerView rvMenuList,
      @NonNull TextView tvCancel, @NonNull TextView tvCheckPowerSignal) {
    this.rootView = rootView;
    this.llDevOfflineHelp = llDevOfflineHelp;
    this.rvMenuList = rvMenuList;
    this.tvCancel = tvCancel;
    this.tvCheckPowerSignal = tvCheckPowerSignal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35DialogDevOfflineHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35DialogDevOfflineHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root instead of parent.
    View root = inflater.inflate(R.layout.x35_dialog_dev_offline_help, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35DialogDevOfflineHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The first step takes the root without a lookup, so id stays unassigned until rv_menu_list;
      // every break comes after an assignment, so id is assigned on the error path.
      LinearLayout llDevOfflineHelp = (LinearLayout) rootView;

      id = R.id.rv_menu_list;
      RecyclerView rvMenuList = (RecyclerView) rootView.findViewById(id);
      if (rvMenuList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_check_power_signal;
      TextView tvCheckPowerSignal = (TextView) rootView.findViewById(id);
      if (tvCheckPowerSignal == null) {
        break missingId;
      }

      return new X35DialogDevOfflineHelpBinding((LinearLayout) rootView, llDevOfflineHelp,
          rvMenuList, tvCancel, tvCheckPowerSignal);
    }
    // Names the failing id in package:type/entry form, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
