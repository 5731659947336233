/*
 * Binds the main_activity_motion_detection_tone layout, whose LinearLayout root holds a single
 * JARecyclerView. inflate builds the tree and passes it to bind, which returns the binding or
 * throws a NullPointerException naming rv_list if that view is absent.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainActivityMotionDetectionToneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JARecyclerView rvList;

  private MainActivityMotionDetectionToneBinding(@NonNull LinearLayout rootView,
      @NonNull JARecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityMotionDetectionToneBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityMotionDetectionToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout root; the addView step needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_activity_motion_detection_tone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityMotionDetectionToneBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup the labeled block has a single break. It still routes to the shared
    // error path, which reports the ID by its resource name.
    missingId: {
      id = R.id.rv_list;
      JARecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it needs no ID of its own but must be a
      // LinearLayout.
      return new MainActivityMotionDetectionToneBinding((LinearLayout) rootView, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
