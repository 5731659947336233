/*
 * Gives typed access to the five required views of the use-own-card screen under a LinearLayout
 * root. Callers either inflate the layout, optionally adding it to a parent, or pass an existing
 * view tree to bind. Both paths end in bind, which resolves the ids in order and fails fast on the
 * first one that is absent.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

/**
 * Binding for x35_device_activity_use_own_card.
 */
public final class X35DeviceActivityUseOwnCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final LinearLayout checkLl;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView remindTv;

  private X35DeviceActivityUseOwnCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkIv, @NonNull LinearLayout checkLl, @NonNull TextView contentTv,
      @NonNull TextView nextTv, @NonNull TextView remindTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.checkLl = checkLl;
    this.contentTv = contentTv;
    this.nextTv = nextTv;
    this.remindTv = remindTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35DeviceActivityUseOwnCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35DeviceActivityUseOwnCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.x35_device_activity_use_own_card, parent, false);
    if (attachToParent) {
      // The view is added here rather than by the inflater because inflating with attachToRoot
      // true would return the parent instead of the new root, and bind needs the root. A null
      // parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35DeviceActivityUseOwnCardBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in the order check_iv, check_ll, content_tv, next_tv, remind_tv. If
    // check_ll and remind_tv were both missing, the exception would name only check_ll.
    missingId: {
      id = R.id.check_iv;
      ImageView checkIv = rootView.findViewById(id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.check_ll;
      LinearLayout checkLl = rootView.findViewById(id);
      if (checkLl == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.remind_tv;
      TextView remindTv = rootView.findViewById(id);
      if (remindTv == null) {
        break missingId;
      }

      return new X35DeviceActivityUseOwnCardBinding((LinearLayout) rootView, checkIv, checkLl,
          contentTv, nextTv, remindTv);
    }
    // This point is reached only through a break, so id is the first missing view. The failure
    // surfaces as a NullPointerException, not as a resources error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
