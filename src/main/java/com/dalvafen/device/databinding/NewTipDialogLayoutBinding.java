/*
 * Binds the new_tip_dialog_layout layout: a LinearLayout root holding a button-row LinearLayout,
 * title and content TextViews, a confirm TextView and an ImageView. inflate creates the view tree
 * and bind resolves the children by id in the order btnLl, contentTv, dialogConfirmBtn,
 * explainImg, titleTv. A caller therefore either gets every field non-null or an exception.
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

public final class NewTipDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView dialogConfirmBtn;

  @NonNull
  public final ImageView explainImg;

  @NonNull
  public final TextView titleTv;

  private NewTipDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnLl,
      @NonNull TextView contentTv, @NonNull TextView dialogConfirmBtn,
      @NonNull ImageView explainImg, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btnLl = btnLl;
    this.contentTv = contentTv;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.explainImg = explainImg;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The root is attached afterwards when attachToParent
    // is true, which makes a non-null parent a precondition.
    View root = inflater.inflate(R.layout.new_tip_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTipDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup leaves the block with id still set to that view. For example, if
    // explain_img is absent, the first three lookups succeed, the exception names explain_img, and
    // the title_tv check is never reached.
    missingId: {
      id = R.id.btn_ll;
      LinearLayout btnLl = rootView.findViewById(id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_btn;
      TextView dialogConfirmBtn = rootView.findViewById(id);
      if (dialogConfirmBtn == null) {
        break missingId;
      }

      id = R.id.explain_img;
      ImageView explainImg = rootView.findViewById(id);
      if (explainImg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root is another view type.
      return new NewTipDialogLayoutBinding((LinearLayout) rootView, btnLl, contentTv,
          dialogConfirmBtn, explainImg, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
