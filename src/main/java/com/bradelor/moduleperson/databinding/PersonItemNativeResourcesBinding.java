/*
 * Binds one cell of the person_item_native_resources layout, whose root is a SquareGridLayouout
 * holding a selection mark, a thumbnail and a video info row with a time label. inflate creates
 * the cell and bind resolves the four children by ID, throwing on the first one missing. The root
 * is returned by getRoot and also kept as itemFl.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.widget.SquareGridLayouout;

public final class PersonItemNativeResourcesBinding implements ViewBinding {
  @NonNull
  private final SquareGridLayouout rootView;

  @NonNull
  public final SquareGridLayouout itemFl;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final ImageView thumIv;

  @NonNull
  public final LinearLayout videoMsgLl;

  @NonNull
  public final TextView videoTimeTv;

  private PersonItemNativeResourcesBinding(@NonNull SquareGridLayouout rootView,
      @NonNull SquareGridLayouout itemFl, @NonNull ImageView selectIv, @NonNull ImageView thumIv,
      @NonNull LinearLayout videoMsgLl, @NonNull TextView videoTimeTv) {
    this.rootView = rootView;
    this.itemFl = itemFl;
    this.selectIv = selectIv;
    this.thumIv = thumIv;
    this.videoMsgLl = videoMsgLl;
    this.videoTimeTv = videoTimeTv;
  }

  @Override
  @NonNull
  public SquareGridLayouout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemNativeResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemNativeResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false gives the cell the parent's layout parameters;
    // attaching is left to the conditional addView.
    View root = inflater.inflate(R.layout.person_item_native_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemNativeResourcesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing ID is reported.
    int id;
    // The root cast comes before id is first set. That is allowed because each break follows an
    // assignment to id; moving a break above the first assignment would leave id not definitely
    // assigned at the throw, and the code would not compile.
    missingId: {
      // itemFl aliases the root, so a root of another type throws ClassCastException here before
      // any child lookup.
      SquareGridLayouout itemFl = (SquareGridLayouout) rootView;

      id = R.id.select_iv;
      ImageView selectIv = rootView.findViewById(id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.thum_iv;
      ImageView thumIv = rootView.findViewById(id);
      if (thumIv == null) {
        break missingId;
      }

      id = R.id.video_msg_ll;
      LinearLayout videoMsgLl = rootView.findViewById(id);
      if (videoMsgLl == null) {
        break missingId;
      }

      // The time label is checked last; if thum_iv and video_time_tv are both missing, only
      // thum_iv is named in the exception.
      id = R.id.video_time_tv;
      TextView videoTimeTv = rootView.findViewById(id);
      if (videoTimeTv == null) {
        break missingId;
      }

      return new PersonItemNativeResourcesBinding((SquareGridLayouout) rootView, itemFl, selectIv,
          thumIv, videoMsgLl, videoTimeTv);
    }
    // The resource name of the failed ID is looked up only on this path, so a successful bind does
    // no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
