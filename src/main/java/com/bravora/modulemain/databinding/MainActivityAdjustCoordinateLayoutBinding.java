/*
 * Gives screen code direct field access to the 36 required child views of the
 * main_activity_adjust_coordinate_layout resource, which has a LinearLayout root. Both inflate
 * overloads end in bind, which looks up the IDs one at a time and holds each result in a local.
 * Only after all 36 are found does it call the private constructor to copy them into final fields.
 * One absent ID stops the lookups and raises an exception that names it, so any binding that
 * exists has every field set. The fields fall into groups: a left and a right image side, five
 * mode rows, a pager-number row and two parameter rows.
 */
package com.bravora.modulemain.databinding;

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

import com.bravora.commonutils.weight.ImageCuter;
import com.bravora.modulemain.R;

public final class MainActivityAdjustCoordinateLayoutBinding implements ViewBinding {
  /**
   * The exact view object passed to bind, narrowed to LinearLayout; getRoot hands it out as is.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceModeTv;

  /**
   * imageFl and imageLl are bound from two distinct IDs, image_fl and image_ll, so they are
   * separate views even though their names differ only in the view-class suffix.
   */
  @NonNull
  public final FrameLayout imageFl;

  @NonNull
  public final LinearLayout imageLl;

  /**
   * The left_image_* trio pairs a FrameLayout with an ImageCuter and an ImageView. The
   * right_image_* fields further down bind the same three view classes under matching IDs, so a
   * change to one side usually needs the same change on the other.
   */
  @NonNull
  public final FrameLayout leftImageFl;

  /**
   * bind assigns this field through findViewById's generic return type. If left_image_ic is
   * declared in XML as a class that is not an ImageCuter, the assignment throws ClassCastException
   * instead of yielding null.
   */
  @NonNull
  public final ImageCuter leftImageIc;

  @NonNull
  public final ImageView leftImageIv;

  /**
   * The mode_cell, mode_meeting, mode_p720 and mode_table groups each bind an ImageView, a
   * LinearLayout and a TextView under matching _iv, _ll and _tv IDs.
   */
  @NonNull
  public final ImageView modeCellIv;

  @NonNull
  public final LinearLayout modeCellLl;

  @NonNull
  public final TextView modeCellTv;

  @NonNull
  public final ImageView modeMeetingIv;

  @NonNull
  public final LinearLayout modeMeetingLl;

  @NonNull
  public final TextView modeMeetingTv;

  @NonNull
  public final ImageView modeP720Iv;

  @NonNull
  public final LinearLayout modeP720Ll;

  @NonNull
  public final TextView modeP720Tv;

  @NonNull
  public final ImageView modeTableIv;

  @NonNull
  public final LinearLayout modeTableLl;

  @NonNull
  public final TextView modeTableTv;

  /**
   * The wall group breaks that pattern: its image comes from mode_wall_status_iv, not
   * mode_wall_iv. Code that builds field names or IDs from a mode prefix has to treat wall
   * separately.
   */
  @NonNull
  public final LinearLayout modeWallLl;

  @NonNull
  public final ImageView modeWallStatusIv;

  @NonNull
  public final TextView modeWallTv;

  /**
   * A LinearLayout and a TextView bound from pager_number_ll and pager_number_tv; bind requires
   * both, like every other field.
   */
  @NonNull
  public final LinearLayout pagerNumberLl;

  @NonNull
  public final TextView pagerNumberTv;

  /**
   * param_one_* binds a LinearLayout with two tile/content TextView pairs, one pair named center
   * and one named radius. param_two_* repeats the same five IDs with the word two.
   */
  @NonNull
  public final TextView paramOneCenterContentTv;

  @NonNull
  public final TextView paramOneCenterTileTv;

  @NonNull
  public final LinearLayout paramOneLl;

  @NonNull
  public final TextView paramOneRadiusContentTv;

  @NonNull
  public final TextView paramOneRadiusTileTv;

  @NonNull
  public final TextView paramTwoCenterContentTv;

  @NonNull
  public final TextView paramTwoCenterTileTv;

  @NonNull
  public final LinearLayout paramTwoLl;

  @NonNull
  public final TextView paramTwoRadiusContentTv;

  @NonNull
  public final TextView paramTwoRadiusTileTv;

  /**
   * The right side mirrors the left: FrameLayout, ImageCuter and ImageView under right_image_fl,
   * right_image_ic and right_image_iv.
   */
  @NonNull
  public final FrameLayout rightImageFl;

  @NonNull
  public final ImageCuter rightImageIc;

  @NonNull
  public final ImageView rightImageIv;

  /**
   * Takes the root and the 36 children in exactly the order bind passes them. Many parameters
   * share a type (eighteen are TextView), so swapping two of the same type still compiles and
   * silently binds the wrong view. Any reordering must be made here and in bind together.
   */
  private MainActivityAdjustCoordinateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceModeTv, @NonNull FrameLayout imageFl, @NonNull LinearLayout imageLl,
      @NonNull FrameLayout leftImageFl, @NonNull ImageCuter leftImageIc,
      @NonNull ImageView leftImageIv, @NonNull ImageView modeCellIv,
      @NonNull LinearLayout modeCellLl, @NonNull TextView modeCellTv,
      @NonNull ImageView modeMeetingIv, @NonNull LinearLayout modeMeetingLl,
      @NonNull TextView modeMeetingTv, @NonNull ImageView modeP720Iv,
      @NonNull LinearLayout modeP720Ll, @NonNull TextView modeP720Tv,
      @NonNull ImageView modeTableIv, @NonNull LinearLayout modeTableLl,
      @NonNull TextView modeTableTv, @NonNull LinearLayout modeWallLl,
      @NonNull ImageView modeWallStatusIv, @NonNull TextView modeWallTv,
      @NonNull LinearLayout pagerNumberLl, @NonNull TextView pagerNumberTv,
      @NonNull TextView paramOneCenterContentTv, @NonNull TextView paramOneCenterTileTv,
      @NonNull LinearLayout paramOneLl, @NonNull TextView paramOneRadiusContentTv,
      @NonNull TextView paramOneRadiusTileTv, @NonNull TextView paramTwoCenterContentTv,
      @NonNull TextView paramTwoCenterTileTv, @NonNull LinearLayout paramTwoLl,
      @NonNull TextView paramTwoRadiusContentTv, @NonNull TextView paramTwoRadiusTileTv,
      @NonNull FrameLayout rightImageFl, @NonNull ImageCuter rightImageIc,
      @NonNull ImageView rightImageIv) {
    this.rootView = rootView;
    this.deviceModeTv = deviceModeTv;
    this.imageFl = imageFl;
    this.imageLl = imageLl;
    this.leftImageFl = leftImageFl;
    this.leftImageIc = leftImageIc;
    this.leftImageIv = leftImageIv;
    this.modeCellIv = modeCellIv;
    this.modeCellLl = modeCellLl;
    this.modeCellTv = modeCellTv;
    this.modeMeetingIv = modeMeetingIv;
    this.modeMeetingLl = modeMeetingLl;
    this.modeMeetingTv = modeMeetingTv;
    this.modeP720Iv = modeP720Iv;
    this.modeP720Ll = modeP720Ll;
    this.modeP720Tv = modeP720Tv;
    this.modeTableIv = modeTableIv;
    this.modeTableLl = modeTableLl;
    this.modeTableTv = modeTableTv;
    this.modeWallLl = modeWallLl;
    this.modeWallStatusIv = modeWallStatusIv;
    this.modeWallTv = modeWallTv;
    this.pagerNumberLl = pagerNumberLl;
    this.pagerNumberTv = pagerNumberTv;
    this.paramOneCenterContentTv = paramOneCenterContentTv;
    this.paramOneCenterTileTv = paramOneCenterTileTv;
    this.paramOneLl = paramOneLl;
    this.paramOneRadiusContentTv = paramOneRadiusContentTv;
    this.paramOneRadiusTileTv = paramOneRadiusTileTv;
    this.paramTwoCenterContentTv = paramTwoCenterContentTv;
    this.paramTwoCenterTileTv = paramTwoCenterTileTv;
    this.paramTwoLl = paramTwoLl;
    this.paramTwoRadiusContentTv = paramTwoRadiusContentTv;
    this.paramTwoRadiusTileTv = paramTwoRadiusTileTv;
    this.rightImageFl = rightImageFl;
    this.rightImageIc = rightImageIc;
    this.rightImageIv = rightImageIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityAdjustCoordinateLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityAdjustCoordinateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose. With true, LayoutInflater would return parent instead of
    // the new layout, and bind would then search and cast the wrong view. parent still supplies
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.main_activity_adjust_coordinate_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, so on a missing ID the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on a tree that is already inflated, for example from an included layout. rootView must
   * be a LinearLayout, or the cast in the return statement throws ClassCastException after all 36
   * lookups have passed.
   */
  @NonNull
  public static MainActivityAdjustCoordinateLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is not found.
    int id;
    missingId: {
      // Lookups follow alphabetical order of ID name, which is also the field order. Only the
      // first gap is reported: if both mode_table_tv and image_ll were absent, id is image_ll at
      // the break, so image_ll is named and mode_table_tv never gets checked.
      id = R.id.device_mode_tv;
      TextView deviceModeTv = rootView.findViewById(id);
      if (deviceModeTv == null) {
        break missingId;
      }

      id = R.id.image_fl;
      FrameLayout imageFl = rootView.findViewById(id);
      if (imageFl == null) {
        break missingId;
      }

      id = R.id.image_ll;
      LinearLayout imageLl = rootView.findViewById(id);
      if (imageLl == null) {
        break missingId;
      }

      id = R.id.left_image_fl;
      FrameLayout leftImageFl = rootView.findViewById(id);
      if (leftImageFl == null) {
        break missingId;
      }

      id = R.id.left_image_ic;
      ImageCuter leftImageIc = rootView.findViewById(id);
      if (leftImageIc == null) {
        break missingId;
      }

      id = R.id.left_image_iv;
      ImageView leftImageIv = rootView.findViewById(id);
      if (leftImageIv == null) {
        break missingId;
      }

      id = R.id.mode_cell_iv;
      ImageView modeCellIv = rootView.findViewById(id);
      if (modeCellIv == null) {
        break missingId;
      }

      id = R.id.mode_cell_ll;
      LinearLayout modeCellLl = rootView.findViewById(id);
      if (modeCellLl == null) {
        break missingId;
      }

      id = R.id.mode_cell_tv;
      TextView modeCellTv = rootView.findViewById(id);
      if (modeCellTv == null) {
        break missingId;
      }

      id = R.id.mode_meeting_iv;
      ImageView modeMeetingIv = rootView.findViewById(id);
      if (modeMeetingIv == null) {
        break missingId;
      }

      id = R.id.mode_meeting_ll;
      LinearLayout modeMeetingLl = rootView.findViewById(id);
      if (modeMeetingLl == null) {
        break missingId;
      }

      id = R.id.mode_meeting_tv;
      TextView modeMeetingTv = rootView.findViewById(id);
      if (modeMeetingTv == null) {
        break missingId;
      }

      id = R.id.mode_p720_iv;
      ImageView modeP720Iv = rootView.findViewById(id);
      if (modeP720Iv == null) {
        break missingId;
      }

      id = R.id.mode_p720_ll;
      LinearLayout modeP720Ll = rootView.findViewById(id);
      if (modeP720Ll == null) {
        break missingId;
      }

      id = R.id.mode_p720_tv;
      TextView modeP720Tv = rootView.findViewById(id);
      if (modeP720Tv == null) {
        break missingId;
      }

      id = R.id.mode_table_iv;
      ImageView modeTableIv = rootView.findViewById(id);
      if (modeTableIv == null) {
        break missingId;
      }

      id = R.id.mode_table_ll;
      LinearLayout modeTableLl = rootView.findViewById(id);
      if (modeTableLl == null) {
        break missingId;
      }

      id = R.id.mode_table_tv;
      TextView modeTableTv = rootView.findViewById(id);
      if (modeTableTv == null) {
        break missingId;
      }

      id = R.id.mode_wall_ll;
      LinearLayout modeWallLl = rootView.findViewById(id);
      if (modeWallLl == null) {
        break missingId;
      }

      id = R.id.mode_wall_status_iv;
      ImageView modeWallStatusIv = rootView.findViewById(id);
      if (modeWallStatusIv == null) {
        break missingId;
      }

      id = R.id.mode_wall_tv;
      TextView modeWallTv = rootView.findViewById(id);
      if (modeWallTv == null) {
        break missingId;
      }

      id = R.id.pager_number_ll;
      LinearLayout pagerNumberLl = rootView.findViewById(id);
      if (pagerNumberLl == null) {
        break missingId;
      }

      id = R.id.pager_number_tv;
      TextView pagerNumberTv = rootView.findViewById(id);
      if (pagerNumberTv == null) {
        break missingId;
      }

      id = R.id.param_one_center_content_tv;
      TextView paramOneCenterContentTv = rootView.findViewById(id);
      if (paramOneCenterContentTv == null) {
        break missingId;
      }

      id = R.id.param_one_center_tile_tv;
      TextView paramOneCenterTileTv = rootView.findViewById(id);
      if (paramOneCenterTileTv == null) {
        break missingId;
      }

      id = R.id.param_one_ll;
      LinearLayout paramOneLl = rootView.findViewById(id);
      if (paramOneLl == null) {
        break missingId;
      }

      id = R.id.param_one_radius_content_tv;
      TextView paramOneRadiusContentTv = rootView.findViewById(id);
      if (paramOneRadiusContentTv == null) {
        break missingId;
      }

      id = R.id.param_one_radius_tile_tv;
      TextView paramOneRadiusTileTv = rootView.findViewById(id);
      if (paramOneRadiusTileTv == null) {
        break missingId;
      }

      id = R.id.param_two_center_content_tv;
      TextView paramTwoCenterContentTv = rootView.findViewById(id);
      if (paramTwoCenterContentTv == null) {
        break missingId;
      }

      id = R.id.param_two_center_tile_tv;
      TextView paramTwoCenterTileTv = rootView.findViewById(id);
      if (paramTwoCenterTileTv == null) {
        break missingId;
      }

      id = R.id.param_two_ll;
      LinearLayout paramTwoLl = rootView.findViewById(id);
      if (paramTwoLl == null) {
        break missingId;
      }

      id = R.id.param_two_radius_content_tv;
      TextView paramTwoRadiusContentTv = rootView.findViewById(id);
      if (paramTwoRadiusContentTv == null) {
        break missingId;
      }

      id = R.id.param_two_radius_tile_tv;
      TextView paramTwoRadiusTileTv = rootView.findViewById(id);
      if (paramTwoRadiusTileTv == null) {
        break missingId;
      }

      id = R.id.right_image_fl;
      FrameLayout rightImageFl = rootView.findViewById(id);
      if (rightImageFl == null) {
        break missingId;
      }

      id = R.id.right_image_ic;
      ImageCuter rightImageIc = rootView.findViewById(id);
      if (rightImageIc == null) {
        break missingId;
      }

      id = R.id.right_image_iv;
      ImageView rightImageIv = rootView.findViewById(id);
      if (rightImageIv == null) {
        break missingId;
      }

      // Reached only with 36 non-null locals. The argument list must keep the constructor's
      // parameter order, because many neighbouring arguments share a type.
      return new MainActivityAdjustCoordinateLayoutBinding((LinearLayout) rootView, deviceModeTv,
          imageFl, imageLl, leftImageFl, leftImageIc, leftImageIv, modeCellIv, modeCellLl,
          modeCellTv, modeMeetingIv, modeMeetingLl, modeMeetingTv, modeP720Iv, modeP720Ll,
          modeP720Tv, modeTableIv, modeTableLl, modeTableTv, modeWallLl, modeWallStatusIv,
          modeWallTv, pagerNumberLl, pagerNumberTv, paramOneCenterContentTv, paramOneCenterTileTv,
          paramOneLl, paramOneRadiusContentTv, paramOneRadiusTileTv, paramTwoCenterContentTv,
          paramTwoCenterTileTv, paramTwoLl, paramTwoRadiusContentTv, paramTwoRadiusTileTv,
          rightImageFl, rightImageIc, rightImageIv);
    }
    // id is whatever the last assignment before the break set, which is the ID that failed;
    // getResourceName resolves it to the package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the exception used for a missing view, so the failure surfaces in
    // bind rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
