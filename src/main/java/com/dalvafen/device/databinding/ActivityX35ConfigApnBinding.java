/*
 * Binds the views of the activity_x35_config_apn layout to typed fields. These include the title
 * row views, three EditText fields, a Spinner, several TextViews and the x35ConfigApnTurn text.
 * The inflate overloads build the tree and pass its root to bind. bind looks up all seventeen
 * views in field order and calls the private constructor only after every lookup has succeeded.
 * Callers show getRoot, a LinearLayout, and reach the fields through the returned instance. A
 * missing view stops binding with a NullPointerException that names the first absent ID, so a
 * returned object never has a null field.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class ActivityX35ConfigApnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cancel_tv, title_layout_ll and title_tv are also used as IDs in other layouts. Lookups here
   * stay inside this root, so those other layouts do not affect what is found.
   */
  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final AppCompatImageView questionIv;

  @NonNull
  public final LinearLayout titleLayoutLl;

  @NonNull
  public final TextView titleTv;

  /**
   * Typed as EditText, so the view under that ID must be an EditText or a subclass of it; the
   * assignment inside bind fails otherwise.
   */
  @NonNull
  public final EditText x35ConfigApnEdApn;

  @NonNull
  public final EditText x35ConfigApnEdPwd;

  @NonNull
  public final EditText x35ConfigApnEdUser;

  @NonNull
  public final Spinner x35ConfigApnSpType;

  @NonNull
  public final TextView x35ConfigApnText0;

  @NonNull
  public final TextView x35ConfigApnText1;

  @NonNull
  public final TextView x35ConfigApnText2;

  @NonNull
  public final TextView x35ConfigApnTextApn;

  @NonNull
  public final TextView x35ConfigApnTextPwd;

  @NonNull
  public final TextView x35ConfigApnTextType;

  @NonNull
  public final TextView x35ConfigApnTextUser;

  @NonNull
  public final TextView x35ConfigApnTurn;

  /**
   * Private, so instances come only from bind; every argument has already been checked for null,
   * and the constructor just stores the references.
   */
  private ActivityX35ConfigApnBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull ImageView imageIv,
      @NonNull AppCompatImageView questionIv, @NonNull LinearLayout titleLayoutLl,
      @NonNull TextView titleTv, @NonNull EditText x35ConfigApnEdApn,
      @NonNull EditText x35ConfigApnEdPwd, @NonNull EditText x35ConfigApnEdUser,
      @NonNull Spinner x35ConfigApnSpType, @NonNull TextView x35ConfigApnText0,
      @NonNull TextView x35ConfigApnText1, @NonNull TextView x35ConfigApnText2,
      @NonNull TextView x35ConfigApnTextApn, @NonNull TextView x35ConfigApnTextPwd,
      @NonNull TextView x35ConfigApnTextType, @NonNull TextView x35ConfigApnTextUser,
      @NonNull TextView x35ConfigApnTurn) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.imageIv = imageIv;
    this.questionIv = questionIv;
    this.titleLayoutLl = titleLayoutLl;
    this.titleTv = titleTv;
    this.x35ConfigApnEdApn = x35ConfigApnEdApn;
    this.x35ConfigApnEdPwd = x35ConfigApnEdPwd;
    this.x35ConfigApnEdUser = x35ConfigApnEdUser;
    this.x35ConfigApnSpType = x35ConfigApnSpType;
    this.x35ConfigApnText0 = x35ConfigApnText0;
    this.x35ConfigApnText1 = x35ConfigApnText1;
    this.x35ConfigApnText2 = x35ConfigApnText2;
    this.x35ConfigApnTextApn = x35ConfigApnTextApn;
    this.x35ConfigApnTextPwd = x35ConfigApnTextPwd;
    this.x35ConfigApnTextType = x35ConfigApnTextType;
    this.x35ConfigApnTextUser = x35ConfigApnTextUser;
    this.x35ConfigApnTurn = x35ConfigApnTurn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityX35ConfigApnBinding inflate(@NonNull LayoutInflater inflater) {
    // A shorthand with no parent: the root is returned unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX35ConfigApnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that inflate returns the layout root rather than the parent. A
    // true value would hand bind the parent and its lookups would start from the wrong view.
    // Parent is still given so layout params are built from it.
    View root = inflater.inflate(R.layout.activity_x35_config_apn, parent, false);
    // Attaching needs a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityX35ConfigApnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, with id left at the ID
    // being sought. Because lookups go in field order, the first absent view decides the message.
    missingId: {
      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageView imageIv = rootView.findViewById(id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.question_iv;
      // AppCompatImageView is narrower than ImageView, so the view found under question_iv must be
      // that class or a subclass of it.
      AppCompatImageView questionIv = rootView.findViewById(id);
      if (questionIv == null) {
        break missingId;
      }

      id = R.id.title_layout_ll;
      LinearLayout titleLayoutLl = rootView.findViewById(id);
      if (titleLayoutLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.x35_config_apn_ed_apn;
      EditText x35ConfigApnEdApn = rootView.findViewById(id);
      if (x35ConfigApnEdApn == null) {
        break missingId;
      }

      id = R.id.x35_config_apn_ed_pwd;
      EditText x35ConfigApnEdPwd = rootView.findViewById(id);
      if (x35ConfigApnEdPwd == null) {
        break missingId;
      }

      id = R.id.x35_config_apn_ed_user;
      EditText x35ConfigApnEdUser = rootView.findViewById(id);
      if (x35ConfigApnEdUser == null) {
        break missingId;
      }

      id = R.id.x35_config_apn_sp_type;
      Spinner x35ConfigApnSpType = rootView.findViewById(id);
      if (x35ConfigApnSpType == null) {
        break missingId;
      }

      id = R.id.x35_config_apn_text_0;
      TextView x35ConfigApnText0 = rootView.findViewById(id);
      if (x35ConfigApnText0 == null) {
        break missingId;
      }

      id = R.id.x35_config_apn_text_1;
      TextView x35ConfigApnText1 = rootView.findViewById(id);
      if (x35ConfigApnText1 == null) {
        break missingId;
      }

      id = R.id.x35_config_apn_text_2;
      TextView x35ConfigApnText2 = rootView.findViewById(id);
      if (x35ConfigApnText2 == null) {
        break missingId;
      }

      id = R.id.x35_config_apn_text_apn;
      TextView x35ConfigApnTextApn = rootView.findViewById(id);
      if (x35ConfigApnTextApn == null) {
        break missingId;
      }

      id = R.id.x35_config_apn_text_pwd;
      TextView x35ConfigApnTextPwd = rootView.findViewById(id);
      if (x35ConfigApnTextPwd == null) {
        break missingId;
      }

      id = R.id.x35_config_apn_text_type;
      TextView x35ConfigApnTextType = rootView.findViewById(id);
      if (x35ConfigApnTextType == null) {
        break missingId;
      }

      id = R.id.x35_config_apn_text_user;
      TextView x35ConfigApnTextUser = rootView.findViewById(id);
      if (x35ConfigApnTextUser == null) {
        break missingId;
      }

      id = R.id.x35_config_apn_turn;
      TextView x35ConfigApnTurn = rootView.findViewById(id);
      if (x35ConfigApnTurn == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type fails here with
      // ClassCastException, not with the missing-view message.
      return new ActivityX35ConfigApnBinding((LinearLayout) rootView, cancelTv, imageIv,
          questionIv, titleLayoutLl, titleTv, x35ConfigApnEdApn, x35ConfigApnEdPwd,
          x35ConfigApnEdUser, x35ConfigApnSpType, x35ConfigApnText0, x35ConfigApnText1,
          x35ConfigApnText2, x35ConfigApnTextApn, x35ConfigApnTextPwd, x35ConfigApnTextType,
          x35ConfigApnTextUser, x35ConfigApnTurn);
    }
    // Converts the numeric ID to its full resource name. For example, a missing
    // x35_config_apn_turn gives a message ending in id/x35_config_apn_turn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
