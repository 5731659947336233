/*
 * Binds the eSIM package layout: a LinearLayout root holding six AppCompatTextViews, a
 * JARecyclerView and a nested LinearLayout. inflate builds the views and hands the root to bind.
 * bind finds each of the eight ids in a fixed order and throws NullPointerException naming the
 * first missing id, so a returned binding has all eight fields set. Views are found once here, so
 * callers reuse these fields instead of searching the tree again.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class X35DeviceActivityEsimPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView detailTv;

  @NonNull
  public final AppCompatTextView freeTrafficTv;

  /**
   * Custom recycler type from the shared widgets package; the view under reference_jrv must be of
   * it.
   */
  @NonNull
  public final JARecyclerView referenceJrv;

  @NonNull
  public final AppCompatTextView referenceTv;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * A container inside the root, distinct from useEsimTv.
   */
  @NonNull
  public final LinearLayout useEsimLl;

  @NonNull
  public final AppCompatTextView useEsimTv;

  @NonNull
  public final AppCompatTextView useOwnSimTv;

  private X35DeviceActivityEsimPackageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView detailTv, @NonNull AppCompatTextView freeTrafficTv,
      @NonNull JARecyclerView referenceJrv, @NonNull AppCompatTextView referenceTv,
      @NonNull AppCompatTextView titleTv, @NonNull LinearLayout useEsimLl,
      @NonNull AppCompatTextView useEsimTv, @NonNull AppCompatTextView useOwnSimTv) {
    this.rootView = rootView;
    this.detailTv = detailTv;
    this.freeTrafficTv = freeTrafficTv;
    this.referenceJrv = referenceJrv;
    this.referenceTv = referenceTv;
    this.titleTv = titleTv;
    this.useEsimLl = useEsimLl;
    this.useEsimTv = useEsimTv;
    this.useOwnSimTv = useOwnSimTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35DeviceActivityEsimPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root without a parent; the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35DeviceActivityEsimPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached on the next lines when
    // asked.
    View root = inflater.inflate(R.layout.x35_device_activity_esim_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35DeviceActivityEsimPackageBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.detail_tv;
      AppCompatTextView detailTv = rootView.findViewById(id);
      if (detailTv == null) {
        break missingId;
      }

      id = R.id.free_traffic_tv;
      AppCompatTextView freeTrafficTv = rootView.findViewById(id);
      if (freeTrafficTv == null) {
        break missingId;
      }

      id = R.id.reference_jrv;
      JARecyclerView referenceJrv = rootView.findViewById(id);
      if (referenceJrv == null) {
        break missingId;
      }

      id = R.id.reference_tv;
      AppCompatTextView referenceTv = rootView.findViewById(id);
      if (referenceTv == null) {
        break missingId;
      }

      // findViewById searches only within rootView, so title_tv here is this layout's view even
      // though other layouts use the same id name.
      id = R.id.title_tv;
      AppCompatTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.use_esim_ll;
      // Unlike the text views, this is looked up as a LinearLayout; a view of another class under
      // use_esim_ll fails the assignment.
      LinearLayout useEsimLl = rootView.findViewById(id);
      if (useEsimLl == null) {
        break missingId;
      }

      id = R.id.use_esim_tv;
      AppCompatTextView useEsimTv = rootView.findViewById(id);
      if (useEsimTv == null) {
        break missingId;
      }

      id = R.id.use_own_sim_tv;
      AppCompatTextView useOwnSimTv = rootView.findViewById(id);
      if (useOwnSimTv == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for, so the layout's top-level view must be a
      // LinearLayout.
      return new X35DeviceActivityEsimPackageBinding((LinearLayout) rootView, detailTv, freeTrafficTv,
          referenceJrv, referenceTv, titleTv, useEsimLl, useEsimTv, useOwnSimTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
