/*
 * Turns the device_activity_add_prepare layout into a typed holder. Both inflate overloads build
 * the view tree and pass its root to bind. Bind looks up two ImageViews and four TextViews by id
 * and hands them, with the root, to the private constructor. Instances can only come from inflate
 * or bind, so every field is set once and is non-null from then on.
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

public final class DeviceActivityAddPrepareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addPic1Iv;

  @NonNull
  public final ImageView addPic2Iv;

  @NonNull
  public final TextView addPrepareTv;

  @NonNull
  public final TextView addTip1Tv;

  @NonNull
  public final TextView addTip2Tv;

  @NonNull
  public final TextView addTip3Tv;

  private DeviceActivityAddPrepareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addPic1Iv, @NonNull ImageView addPic2Iv, @NonNull TextView addPrepareTv,
      @NonNull TextView addTip1Tv, @NonNull TextView addTip2Tv, @NonNull TextView addTip3Tv) {
    this.rootView = rootView;
    this.addPic1Iv = addPic1Iv;
    this.addPic2Iv = addPic2Iv;
    this.addPrepareTv = addPrepareTv;
    this.addTip1Tv = addTip1Tv;
    this.addTip2Tv = addTip2Tv;
    this.addTip3Tv = addTip3Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAddPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not resolved against any container and
    // nothing is attached. Use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAddPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams of the parent's type. Attaching is
    // deferred to the next step, so the value returned is always the inflated view itself. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.device_activity_add_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAddPrepareBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves in id the first absent view in
    // this order. For example, if add_pic_1_iv is found but add_pic_2_iv is not, the block exits
    // with id = R.id.add_pic_2_iv and the last four lookups never run.
    missingId: {
      id = R.id.add_pic_1_iv;
      // findViewById searches rootView and its descendants. A view under this id of another type
      // fails the cast with ClassCastException instead of reaching the null check.
      ImageView addPic1Iv = (ImageView) rootView.findViewById(id);
      if (addPic1Iv == null) {
        break missingId;
      }

      id = R.id.add_pic_2_iv;
      ImageView addPic2Iv = (ImageView) rootView.findViewById(id);
      if (addPic2Iv == null) {
        break missingId;
      }

      id = R.id.add_prepare_tv;
      TextView addPrepareTv = (TextView) rootView.findViewById(id);
      if (addPrepareTv == null) {
        break missingId;
      }

      id = R.id.add_tip_1_tv;
      TextView addTip1Tv = (TextView) rootView.findViewById(id);
      if (addTip1Tv == null) {
        break missingId;
      }

      id = R.id.add_tip_2_tv;
      TextView addTip2Tv = (TextView) rootView.findViewById(id);
      if (addTip2Tv == null) {
        break missingId;
      }

      id = R.id.add_tip_3_tv;
      TextView addTip3Tv = (TextView) rootView.findViewById(id);
      if (addTip3Tv == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws.
      return new DeviceActivityAddPrepareBinding((LinearLayout) rootView, addPic1Iv, addPic2Iv,
          addPrepareTv, addTip1Tv, addTip2Tv, addTip3Tv);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the exact
    // layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
