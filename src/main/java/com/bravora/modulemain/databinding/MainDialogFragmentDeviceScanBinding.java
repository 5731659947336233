/*
 * Binds the main_dialog_fragment_device_scan layout, whose LinearLayout root holds a
 * JARecyclerView list and a title TextView, to typed fields. inflate creates the view without
 * letting the inflater attach it, then passes it to bind. bind looks up scan_list_rv first and
 * title_tv second, and throws naming the first id it cannot find.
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

public final class MainDialogFragmentDeviceScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JARecyclerView scanListRv;

  @NonNull
  public final TextView titleTv;

  private MainDialogFragmentDeviceScanBinding(@NonNull LinearLayout rootView,
      @NonNull JARecyclerView scanListRv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.scanListRv = scanListRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogFragmentDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogFragmentDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attachToParent leads to a manual addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.main_dialog_fragment_device_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogFragmentDeviceScanBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.scan_list_rv;
      // The found view is cast to JARecyclerView, so a plain view under scan_list_rv throws
      // ClassCastException instead of the missing-view error.
      JARecyclerView scanListRv = rootView.findViewById(id);
      if (scanListRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout for the cast.
      return new MainDialogFragmentDeviceScanBinding((LinearLayout) rootView, scanListRv, titleTv);
    }
    // If only title_tv is missing, id holds title_tv, because scan_list_rv was checked and passed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
