/*
 * Binds the main_item_setting_edit_layout row to typed fields: a LinearLayout root with a title,
 * an EditText, an edit icon, and a FrameLayout wrapping a password eye icon. inflate creates the
 * layout and passes it to bind. bind requires all five children and throws a NullPointerException
 * naming the first one it cannot find. Both the frame and its eye icon are bound as separate
 * fields.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemSettingEditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText itemEditEdt;

  @NonNull
  public final ImageView itemEditIv;

  @NonNull
  public final TextView itemTitleTv;

  @NonNull
  public final FrameLayout passwordEyeFl;

  @NonNull
  public final ImageView passwordEyeIv;

  private MainItemSettingEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText itemEditEdt, @NonNull ImageView itemEditIv, @NonNull TextView itemTitleTv,
      @NonNull FrameLayout passwordEyeFl, @NonNull ImageView passwordEyeIv) {
    this.rootView = rootView;
    this.itemEditEdt = itemEditEdt;
    this.itemEditIv = itemEditIv;
    this.itemTitleTv = itemTitleTv;
    this.passwordEyeFl = passwordEyeFl;
    this.passwordEyeIv = passwordEyeIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemSettingEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemSettingEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is added to parent when attachToParent is true,
    // and a null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.main_item_setting_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemSettingEditLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are resolved in this order and the first null ends the search. For example, a
    // layout missing both item_edit_iv and password_eye_iv reports only item_edit_iv.
    missingId: {
      id = R.id.item_edit_edt;
      EditText itemEditEdt = (EditText) rootView.findViewById(id);
      if (itemEditEdt == null) {
        break missingId;
      }

      id = R.id.item_edit_iv;
      ImageView itemEditIv = (ImageView) rootView.findViewById(id);
      if (itemEditIv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = (TextView) rootView.findViewById(id);
      if (itemTitleTv == null) {
        break missingId;
      }

      id = R.id.password_eye_fl;
      // The eye frame and the eye icon are each looked up from the root by their own ID. Both must
      // be present, even though only the icon may be needed by a caller.
      FrameLayout passwordEyeFl = (FrameLayout) rootView.findViewById(id);
      if (passwordEyeFl == null) {
        break missingId;
      }

      id = R.id.password_eye_iv;
      ImageView passwordEyeIv = (ImageView) rootView.findViewById(id);
      if (passwordEyeIv == null) {
        break missingId;
      }

      return new MainItemSettingEditLayoutBinding((LinearLayout) rootView, itemEditEdt, itemEditIv,
          itemTitleTv, passwordEyeFl, passwordEyeIv);
    }
    // Example: if only password_eye_iv is missing, id is R.id.password_eye_iv here, and its
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
