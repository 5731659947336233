/*
 * Binds the main_activity_alarm_voice_custom_layout resource: a LinearLayout root holding a
 * JARecyclerView, a SwipeRefreshLayout, and a FrameLayout and ImageView under
 * setting_device_voice_talk IDs. inflate builds the view tree and forwards its root to bind. bind
 * finds all four children and returns them in final fields, or throws with the first ID it cannot
 * find.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainActivityAlarmVoiceCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JARecyclerView recyclerView;

  @NonNull
  public final FrameLayout settingDeviceVoiceTalkFl;

  @NonNull
  public final ImageView settingDeviceVoiceTalkIv;

  /**
   * Bound from swipe_refresh_layout, which must be declared in XML as SwipeRefreshLayout or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so the only way to get an instance is through bind, after all four views have been
   * checked for null.
   */
  private MainActivityAlarmVoiceCustomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull JARecyclerView recyclerView, @NonNull FrameLayout settingDeviceVoiceTalkFl,
      @NonNull ImageView settingDeviceVoiceTalkIv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.settingDeviceVoiceTalkFl = settingDeviceVoiceTalkFl;
    this.settingDeviceVoiceTalkIv = settingDeviceVoiceTalkIv;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityAlarmVoiceCustomLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityAlarmVoiceCustomLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that root is the layout's own top view and not parent.
    // Attaching, if asked, is done by the addView below.
    View root = inflater.inflate(R.layout.main_activity_alarm_voice_custom_layout, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityAlarmVoiceCustomLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is not found.
    int id;
    missingId: {
      // Checked in the order recycler_view, setting_device_voice_talk_fl,
      // setting_device_voice_talk_iv, swipe_refresh_layout. If only the last two were absent, the
      // message names setting_device_voice_talk_iv.
      id = R.id.recycler_view;
      JARecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.setting_device_voice_talk_fl;
      FrameLayout settingDeviceVoiceTalkFl = rootView.findViewById(id);
      if (settingDeviceVoiceTalkFl == null) {
        break missingId;
      }

      id = R.id.setting_device_voice_talk_iv;
      ImageView settingDeviceVoiceTalkIv = rootView.findViewById(id);
      if (settingDeviceVoiceTalkIv == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed; otherwise bind throws
      // ClassCastException even though all four lookups passed.
      return new MainActivityAlarmVoiceCustomLayoutBinding((LinearLayout) rootView, recyclerView,
          settingDeviceVoiceTalkFl, settingDeviceVoiceTalkIv, swipeRefreshLayout);
    }
    // id holds the ID whose lookup just failed; getResourceName gives its full package:id/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
