/*
 * Binds main_item_x35_include_device_id_state, a LinearLayout root with an id text view and a
 * ScrollTextView for state, and gives callers typed access to both. inflate always inflates
 * without attaching, adds the root to the parent only when asked, and then calls bind. bind can
 * also wrap a view inflated elsewhere. A missing child aborts with an exception naming the first
 * absent id.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;

public final class MainItemX35IncludeDeviceIdStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView idTv;

  /**
   * Typed as ScrollTextView, so the view with id state_tv must be that class or a subclass, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final ScrollTextView stateTv;

  private MainItemX35IncludeDeviceIdStateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView idTv, @NonNull ScrollTextView stateTv) {
    this.rootView = rootView;
    this.idTv = idTv;
    this.stateTv = stateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35IncludeDeviceIdStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemX35IncludeDeviceIdStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.main_item_x35_include_device_id_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemX35IncludeDeviceIdStateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run id_tv first, then state_tv; if both are absent, only id_tv is reported because
    // the first break leaves the block.
    missingId: {
      id = R.id.id_tv;
      AppCompatTextView idTv = (AppCompatTextView) rootView.findViewById(id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      ScrollTextView stateTv = (ScrollTextView) rootView.findViewById(id);
      if (stateTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found, so a wrong root type
      // shows up as ClassCastException only when every child exists.
      return new MainItemX35IncludeDeviceIdStateBinding((LinearLayout) rootView, idTv, stateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
