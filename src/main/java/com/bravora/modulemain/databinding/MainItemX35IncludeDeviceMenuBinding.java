/*
 * Binds main_item_x35_include_device_menu, a LinearLayout row holding five ScrollTextView entries:
 * cloud, message, playback, setting and share. menuRootLl refers to the root itself rather than to
 * a separate child. Both inflate overloads end in bind, which resolves the children once and fails
 * with an exception naming the first missing id. Because bind only finds views, callers must wire
 * text and listeners onto the fields afterwards.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;

public final class MainItemX35IncludeDeviceMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollTextView cloudTv;

  /**
   * Same object as rootView, since bind assigns the root to it instead of looking it up.
   */
  @NonNull
  public final LinearLayout menuRootLl;

  @NonNull
  public final ScrollTextView messageTv;

  @NonNull
  public final ScrollTextView playbackTv;

  @NonNull
  public final ScrollTextView settingTv;

  @NonNull
  public final ScrollTextView shareTv;

  /**
   * Only bind in this class calls the constructor, and only after every lookup has succeeded, so
   * no field is ever null.
   */
  private MainItemX35IncludeDeviceMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollTextView cloudTv, @NonNull LinearLayout menuRootLl,
      @NonNull ScrollTextView messageTv, @NonNull ScrollTextView playbackTv,
      @NonNull ScrollTextView settingTv, @NonNull ScrollTextView shareTv) {
    this.rootView = rootView;
    this.cloudTv = cloudTv;
    this.menuRootLl = menuRootLl;
    this.messageTv = messageTv;
    this.playbackTv = playbackTv;
    this.settingTv = settingTv;
    this.shareTv = shareTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35IncludeDeviceMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemX35IncludeDeviceMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the inflated root, not the parent; the optional
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.main_item_x35_include_device_menu, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemX35IncludeDeviceMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // id is reassigned before each lookup, so the value left in it when a lookup returns null is
    // exactly the failed one; for example, with cloud_tv, message_tv and playback_tv present but
    // setting_tv absent, the message names setting_tv.
    missingId: {
      id = R.id.cloud_tv;
      ScrollTextView cloudTv = (ScrollTextView) rootView.findViewById(id);
      if (cloudTv == null) {
        break missingId;
      }

      // The root cast sits between lookups. A non-LinearLayout root throws ClassCastException here
      // only if cloud_tv was found; if cloud_tv is absent, the missing-id error wins.
      LinearLayout menuRootLl = (LinearLayout) rootView;

      id = R.id.message_tv;
      ScrollTextView messageTv = (ScrollTextView) rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.playback_tv;
      ScrollTextView playbackTv = (ScrollTextView) rootView.findViewById(id);
      if (playbackTv == null) {
        break missingId;
      }

      id = R.id.setting_tv;
      ScrollTextView settingTv = (ScrollTextView) rootView.findViewById(id);
      if (settingTv == null) {
        break missingId;
      }

      id = R.id.share_tv;
      ScrollTextView shareTv = (ScrollTextView) rootView.findViewById(id);
      if (shareTv == null) {
        break missingId;
      }

      return new MainItemX35IncludeDeviceMenuBinding((LinearLayout) rootView, cloudTv, menuRootLl,
          messageTv, playbackTv, settingTv, shareTv);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
