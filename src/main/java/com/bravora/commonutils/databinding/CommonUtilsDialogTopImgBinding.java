/*
 * Ties the common_utils_dialog_top_img layout to typed references: its root ConstraintLayout, one
 * image view and four text views. An instance comes from inflate, which builds the view tree and
 * hands it to bind, or from bind called on a tree that already exists. bind looks up each child by
 * id in a fixed order and throws on the first one missing, so an instance that is returned always
 * holds non-null views.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class CommonUtilsDialogTopImgBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView commonUtilsTopImgDialogBtn1;

  @NonNull
  public final AppCompatTextView commonUtilsTopImgDialogBtn2;

  @NonNull
  public final AppCompatTextView commonUtilsTopImgDialogDec;

  @NonNull
  public final AppCompatImageView commonUtilsTopImgDialogImg;

  @NonNull
  public final AppCompatTextView commonUtilsTopImgDialogTitle;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private CommonUtilsDialogTopImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView commonUtilsTopImgDialogBtn1,
      @NonNull AppCompatTextView commonUtilsTopImgDialogBtn2,
      @NonNull AppCompatTextView commonUtilsTopImgDialogDec,
      @NonNull AppCompatImageView commonUtilsTopImgDialogImg,
      @NonNull AppCompatTextView commonUtilsTopImgDialogTitle) {
    this.rootView = rootView;
    this.commonUtilsTopImgDialogBtn1 = commonUtilsTopImgDialogBtn1;
    this.commonUtilsTopImgDialogBtn2 = commonUtilsTopImgDialogBtn2;
    this.commonUtilsTopImgDialogDec = commonUtilsTopImgDialogDec;
    this.commonUtilsTopImgDialogImg = commonUtilsTopImgDialogImg;
    this.commonUtilsTopImgDialogTitle = commonUtilsTopImgDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUtilsDialogTopImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the layout_
    // attributes on the root element are dropped until whatever adds the view assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUtilsDialogTopImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // done below so that bind gets the inflated root; with true, inflate would return the parent
    // instead.
    View root = inflater.inflate(R.layout.common_utils_dialog_top_img, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUtilsDialogTopImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the absent view. On
    // success the method returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.common_utils_top_img_dialog_btn_1;
      // findViewById searches rootView and its descendants. The order of these checks decides
      // which id is reported: if btn_1 and title are both absent, only btn_1 is named.
      AppCompatTextView commonUtilsTopImgDialogBtn1 = rootView.findViewById(id);
      if (commonUtilsTopImgDialogBtn1 == null) {
        break missingId;
      }

      id = R.id.common_utils_top_img_dialog_btn_2;
      AppCompatTextView commonUtilsTopImgDialogBtn2 = rootView.findViewById(id);
      if (commonUtilsTopImgDialogBtn2 == null) {
        break missingId;
      }

      id = R.id.common_utils_top_img_dialog_dec;
      AppCompatTextView commonUtilsTopImgDialogDec = rootView.findViewById(id);
      if (commonUtilsTopImgDialogDec == null) {
        break missingId;
      }

      id = R.id.common_utils_top_img_dialog_img;
      AppCompatImageView commonUtilsTopImgDialogImg = rootView.findViewById(id);
      if (commonUtilsTopImgDialogImg == null) {
        break missingId;
      }

      id = R.id.common_utils_top_img_dialog_title;
      AppCompatTextView commonUtilsTopImgDialogTitle = rootView.findViewById(id);
      if (commonUtilsTopImgDialogTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other type throws ClassCastException even when
      // all five children were found.
      return new CommonUtilsDialogTopImgBinding((ConstraintLayout) rootView,
          commonUtilsTopImgDialogBtn1, commonUtilsTopImgDialogBtn2, commonUtilsTopImgDialogDec,
          commonUtilsTopImgDialogImg, commonUtilsTopImgDialogTitle);
    }
    // getResourceName gives the full name, ending for example in
    // id/common_utils_top_img_dialog_btn_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
