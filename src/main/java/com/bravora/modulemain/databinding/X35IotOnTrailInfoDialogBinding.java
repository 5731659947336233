/*
 * Gives direct handles to the seven child views and the root of the x35_iot_on_trail_info_dialog
 * layout, so callers never look views up by id themselves. Both inflate overloads build the view
 * tree and pass its root to bind. bind finds each child by id and only then calls the private
 * constructor, so a binding can exist only with every reference filled. A layout lacking any of
 * the ids makes bind throw instead of returning a partial binding, and bind requires the root to
 * be a LinearLayout because it casts it.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class X35IotOnTrailInfoDialogBinding implements ViewBinding {
  /**
   * The layout's top-level view, handed out by getRoot; unlike the child views it is not public.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iotOnTrailInfoDialogClose;

  @NonNull
  public final TextView iotOnTrailInfoDialogKnow;

  @NonNull
  public final TextView iotOnTrailInfoDialogRecharge;

  @NonNull
  public final TextView iotOnTrailInfoDialogTips;

  @NonNull
  public final TextView iotOnTrailInfoDialogTitle;

  @NonNull
  public final ImageView iotOnTrailInfoDialogTopIv;

  @NonNull
  public final TextView iotOnTrailInfoDialogTopTv;

  /**
   * Reached only from bind after every lookup has returned non-null, so no field of a constructed
   * binding is null.
   */
  private X35IotOnTrailInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iotOnTrailInfoDialogClose, @NonNull TextView iotOnTrailInfoDialogKnow,
      @NonNull TextView iotOnTrailInfoDialogRecharge, @NonNull TextView iotOnTrailInfoDialogTips,
      @NonNull TextView iotOnTrailInfoDialogTitle, @NonNull ImageView iotOnTrailInfoDialogTopIv,
      @NonNull TextView iotOnTrailInfoDialogTopTv) {
    this.rootView = rootView;
    this.iotOnTrailInfoDialogClose = iotOnTrailInfoDialogClose;
    this.iotOnTrailInfoDialogKnow = iotOnTrailInfoDialogKnow;
    this.iotOnTrailInfoDialogRecharge = iotOnTrailInfoDialogRecharge;
    this.iotOnTrailInfoDialogTips = iotOnTrailInfoDialogTips;
    this.iotOnTrailInfoDialogTitle = iotOnTrailInfoDialogTitle;
    this.iotOnTrailInfoDialogTopIv = iotOnTrailInfoDialogTopIv;
    this.iotOnTrailInfoDialogTopTv = iotOnTrailInfoDialogTopTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35IotOnTrailInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated tree stays detached and the caller must add getRoot() to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35IotOnTrailInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root rather
    // than the parent; that root is what bind needs, and attaching is done separately below.
    View root = inflater.inflate(R.layout.x35_iot_on_trail_info_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35IotOnTrailInfoDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks out of this labelled block, skips the return and falls through to
    // the throw, with id still holding the id that failed.
    missingId: {
      id = R.id.iot_on_trail_info_dialog_close;
      ImageView iotOnTrailInfoDialogClose = rootView.findViewById(id);
      if (iotOnTrailInfoDialogClose == null) {
        break missingId;
      }

      id = R.id.iot_on_trail_info_dialog_know;
      TextView iotOnTrailInfoDialogKnow = rootView.findViewById(id);
      if (iotOnTrailInfoDialogKnow == null) {
        break missingId;
      }

      id = R.id.iot_on_trail_info_dialog_recharge;
      TextView iotOnTrailInfoDialogRecharge = rootView.findViewById(id);
      if (iotOnTrailInfoDialogRecharge == null) {
        break missingId;
      }

      id = R.id.iot_on_trail_info_dialog_tips;
      TextView iotOnTrailInfoDialogTips = rootView.findViewById(id);
      if (iotOnTrailInfoDialogTips == null) {
        break missingId;
      }

      id = R.id.iot_on_trail_info_dialog_title;
      TextView iotOnTrailInfoDialogTitle = rootView.findViewById(id);
      if (iotOnTrailInfoDialogTitle == null) {
        break missingId;
      }

      id = R.id.iot_on_trail_info_dialog_top_iv;
      ImageView iotOnTrailInfoDialogTopIv = rootView.findViewById(id);
      if (iotOnTrailInfoDialogTopIv == null) {
        break missingId;
      }

      id = R.id.iot_on_trail_info_dialog_top_tv;
      TextView iotOnTrailInfoDialogTopTv = rootView.findViewById(id);
      if (iotOnTrailInfoDialogTopTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top-level view is another type fails
      // here with a ClassCastException.
      return new X35IotOnTrailInfoDialogBinding((LinearLayout) rootView, iotOnTrailInfoDialogClose,
          iotOnTrailInfoDialogKnow, iotOnTrailInfoDialogRecharge, iotOnTrailInfoDialogTips,
          iotOnTrailInfoDialogTitle, iotOnTrailInfoDialogTopIv, iotOnTrailInfoDialogTopTv);
    }
    // The first missing view in lookup order is reported: if the top image view is absent, the
    // five earlier lookups pass, id holds R.id.iot_on_trail_info_dialog_top_iv, and
    // getResourceName turns that integer into its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
