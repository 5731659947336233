/*
 * Ties the common_utils_inside_msg_window_layout layout to typed references for its
 * LinearLayoutCompat root and eight child views, two of them RoundSelectImageView. inflate creates
 * the tree and hands it to bind, which looks up all eight by id in a fixed order. The first view
 * it cannot find stops the binding with a NullPointerException that names that id, so a returned
 * instance never has a null field.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;
import com.bravora.commonutils.weight.RoundSelectImageView;

public final class CommonUtilsInsideMsgWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final AppCompatImageView ignoreIv;

  @NonNull
  public final RoundSelectImageView moveIv;

  @NonNull
  public final RoundSelectImageView picIv;

  /**
   * Found by the id root_ll, not taken from rootView. Because findViewById also matches the view
   * it is called on, this may be rootView itself or a descendant, depending on the layout.
   */
  @NonNull
  public final LinearLayoutCompat rootLl;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances are built only by bind once all eight lookups succeed.
   */
  private CommonUtilsInsideMsgWindowLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView contentTv, @NonNull ImageView iconIv, @NonNull AppCompatImageView ignoreIv,
      @NonNull RoundSelectImageView moveIv, @NonNull RoundSelectImageView picIv,
      @NonNull LinearLayoutCompat rootLl, @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.iconIv = iconIv;
    this.ignoreIv = ignoreIv;
    this.moveIv = moveIv;
    this.picIv = picIv;
    this.rootLl = rootLl;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUtilsInsideMsgWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUtilsInsideMsgWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below so that bind always
    // gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.common_utils_inside_msg_window_layout, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUtilsInsideMsgWindowLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup first records its id, so a break leaves id pointing at the missing view for the
    // message after this block.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.ignore_iv;
      AppCompatImageView ignoreIv = rootView.findViewById(id);
      if (ignoreIv == null) {
        break missingId;
      }

      // findViewById returns whatever view has this id, so a view of another type under move_iv
      // would fail with ClassCastException here rather than take the null path.
      id = R.id.move_iv;
      RoundSelectImageView moveIv = rootView.findViewById(id);
      if (moveIv == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      RoundSelectImageView picIv = rootView.findViewById(id);
      if (picIv == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the ids. If both content_tv and title_tv are missing,
      // only content_tv is reported.
      id = R.id.root_ll;
      LinearLayoutCompat rootLl = rootView.findViewById(id);
      if (rootLl == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException after all
      // lookups have passed.
      return new CommonUtilsInsideMsgWindowLayoutBinding((LinearLayoutCompat) rootView, contentTv,
          iconIv, ignoreIv, moveIv, picIv, rootLl, timeTv, titleTv);
    }
    // The message carries the resource name of the missing view, ending for example in id/time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
