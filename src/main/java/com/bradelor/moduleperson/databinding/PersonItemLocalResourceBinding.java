/*
 * Binds the person_item_local_resource layout: a FrameLayout root holding an edit icon, a resource
 * image and a video info row with a duration label. Both inflate overloads end in bind, which
 * resolves the four children by ID in a fixed order and stops at the first one that is absent. A
 * returned instance therefore has no null field. The root is exposed both by getRoot and as
 * itemResourceFl.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonItemLocalResourceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemEditIv;

  @NonNull
  public final FrameLayout itemResourceFl;

  @NonNull
  public final ImageView itemResourceIv;

  @NonNull
  public final TextView itemVideoDurationTv;

  @NonNull
  public final LinearLayout itemVideoMsgLl;

  private PersonItemLocalResourceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemEditIv, @NonNull FrameLayout itemResourceFl,
      @NonNull ImageView itemResourceIv, @NonNull TextView itemVideoDurationTv,
      @NonNull LinearLayout itemVideoMsgLl) {
    this.rootView = rootView;
    this.itemEditIv = itemEditIv;
    this.itemResourceFl = itemResourceFl;
    this.itemResourceIv = itemResourceIv;
    this.itemVideoDurationTv = itemVideoDurationTv;
    this.itemVideoMsgLl = itemVideoMsgLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemLocalResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemLocalResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, while attaching is left to the
    // explicit addView, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.person_item_local_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemLocalResourceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // Lookups run in the order edit icon, resource image, duration text, video row. If both
    // item_resource_iv and item_video_msg_ll are absent, the break at item_resource_iv fires
    // first, so only that name reaches the message.
    missingId: {
      id = R.id.item_edit_iv;
      ImageView itemEditIv = rootView.findViewById(id);
      if (itemEditIv == null) {
        break missingId;
      }

      // The root doubles as itemResourceFl; the cast throws ClassCastException if the layout root
      // is not a FrameLayout.
      FrameLayout itemResourceFl = (FrameLayout) rootView;

      id = R.id.item_resource_iv;
      ImageView itemResourceIv = rootView.findViewById(id);
      if (itemResourceIv == null) {
        break missingId;
      }

      id = R.id.item_video_duration_tv;
      TextView itemVideoDurationTv = rootView.findViewById(id);
      if (itemVideoDurationTv == null) {
        break missingId;
      }

      id = R.id.item_video_msg_ll;
      LinearLayout itemVideoMsgLl = rootView.findViewById(id);
      if (itemVideoMsgLl == null) {
        break missingId;
      }

      return new PersonItemLocalResourceBinding((FrameLayout) rootView, itemEditIv, itemResourceFl,
          itemResourceIv, itemVideoDurationTv, itemVideoMsgLl);
    }
    // getResourceName turns the numeric ID left in id into its package:type/name form, which makes
    // the failure readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
