/*
 * Binds a header row layout with a LinearLayout root and one TextView under group_header_tv.
 * inflate builds main_group_header_setting_timezone and always finishes in bind, which fails with
 * a NullPointerException if that ID is missing.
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

import com.bravora.modulemain.R;

public final class MainGroupHeaderSettingTimezoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain TextView, so any TextView subclass in the layout passes the cast in bind.
   */
  @NonNull
  public final TextView groupHeaderTv;

  private MainGroupHeaderSettingTimezoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupHeaderTv) {
    this.rootView = rootView;
    this.groupHeaderTv = groupHeaderTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainGroupHeaderSettingTimezoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainGroupHeaderSettingTimezoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_group_header_setting_timezone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is one lookup; on failure id still holds R.id.group_header_tv, and getResourceName gives
   * a name ending in :id/group_header_tv for the message.
   */
  @NonNull
  public static MainGroupHeaderSettingTimezoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_header_tv;
      TextView groupHeaderTv = (TextView) rootView.findViewById(id);
      if (groupHeaderTv == null) {
        break missingId;
      }

      // The root cast comes after the child check, so a wrong root type surfaces as
      // ClassCastException here rather than as the missing-view error.
      return new MainGroupHeaderSettingTimezoneBinding((LinearLayout) rootView, groupHeaderTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
