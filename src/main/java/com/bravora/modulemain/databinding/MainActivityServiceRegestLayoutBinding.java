/*
 * Binds the views of the main_activity_service_regest_layout resource to typed fields. That layout
 * is a RelativeLayout root holding EditText inputs, CheckBox items, TextView labels and error
 * texts, an ImageView and two widgets from this module. inflate builds the tree and passes its
 * root to bind, and bind can also be called on a tree inflated elsewhere. bind checks each
 * required child by ID in a fixed order, and the constructor runs only after every one is found,
 * so no field is ever null.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.AutoNextLineLinearlayout;
import com.bravora.modulemain.widget.LinesEditView;

public final class MainActivityServiceRegestLayoutBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind to RelativeLayout, with no class check beforehand;
   * getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressTv;

  /**
   * Typed to this module's own widget class; the lookup in bind assigns to this type, so the view
   * carrying this ID must be of that class.
   */
  @NonNull
  public final AutoNextLineLinearlayout autoNextLineLl;

  @NonNull
  public final TextView bottomTipTv;

  @NonNull
  public final LinearLayout bottomTips;

  @NonNull
  public final TextView descpTv;

  /**
   * Each of the four CheckBox IDs is required on its own; a layout that drops any one of them
   * makes bind throw.
   */
  @NonNull
  public final CheckBox desp1Cb;

  @NonNull
  public final CheckBox desp2Cb;

  @NonNull
  public final CheckBox desp3Cb;

  @NonNull
  public final CheckBox desp4Cb;

  @NonNull
  public final TextView despTv;

  @NonNull
  public final TextView editAddressTv;

  /**
   * The EditText fields require their IDs to resolve to EditText or a subclass of it.
   */
  @NonNull
  public final EditText editNameEv;

  @NonNull
  public final EditText editPhoneEv;

  @NonNull
  public final TextView editTimeTv;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final TextView editWorkYearTv;

  /**
   * These error fields are typed as TextView, so the views behind their IDs may be any TextView
   * subclass, EditText included.
   */
  @NonNull
  public final TextView errorAddressTipsEv;

  @NonNull
  public final TextView errorDespTipsEv;

  @NonNull
  public final TextView errorNameTipsEv;

  @NonNull
  public final TextView errorPhoneTipsEv;

  @NonNull
  public final TextView errorTimeTipsEv;

  @NonNull
  public final TextView errorUsenameTipsEv;

  @NonNull
  public final TextView errorWorkYearTipsEv;

  @NonNull
  public final FrameLayout include;

  /**
   * Another module widget, with the same class requirement as autoNextLineLl.
   */
  @NonNull
  public final LinesEditView linesEditView;

  @NonNull
  public final LinearLayout nameLl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView numbTipsTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView promiseTipsTv;

  /**
   * Not found by ID: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout registRl;

  @NonNull
  public final FrameLayout storePictureFl;

  @NonNull
  public final ImageView storePictureIv;

  @NonNull
  public final LinearLayout storePictureLl;

  @NonNull
  public final TextView storePictureTipsTv;

  @NonNull
  public final TextView storePictureTv;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final EditText useNameEv;

  @NonNull
  public final TextView useNameTv;

  @NonNull
  public final TextView workYearTv;

  /**
   * Private, so bind is the only caller. Many parameters share the TextView type, so swapping two
   * of them in bind's call still compiles yet wires a field to the wrong view; keep the argument
   * order matched to this list.
   */
  private MainActivityServiceRegestLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressTv, @NonNull AutoNextLineLinearlayout autoNextLineLl,
      @NonNull TextView bottomTipTv, @NonNull LinearLayout bottomTips, @NonNull TextView descpTv,
      @NonNull CheckBox desp1Cb, @NonNull CheckBox desp2Cb, @NonNull CheckBox desp3Cb,
      @NonNull CheckBox desp4Cb, @NonNull TextView despTv, @NonNull TextView editAddressTv,
      @NonNull EditText editNameEv, @NonNull EditText editPhoneEv, @NonNull TextView editTimeTv,
      @NonNull TextView editTv, @NonNull TextView editWorkYearTv,
      @NonNull TextView errorAddressTipsEv, @NonNull TextView errorDespTipsEv,
      @NonNull TextView errorNameTipsEv, @NonNull TextView errorPhoneTipsEv,
      @NonNull TextView errorTimeTipsEv, @NonNull TextView errorUsenameTipsEv,
      @NonNull TextView errorWorkYearTipsEv, @NonNull FrameLayout include,
      @NonNull LinesEditView linesEditView, @NonNull LinearLayout nameLl, @NonNull TextView nameTv,
      @NonNull TextView numbTipsTv, @NonNull TextView phoneTv, @NonNull TextView promiseTipsTv,
      @NonNull RelativeLayout registRl, @NonNull FrameLayout storePictureFl,
      @NonNull ImageView storePictureIv, @NonNull LinearLayout storePictureLl,
      @NonNull TextView storePictureTipsTv, @NonNull TextView storePictureTv,
      @NonNull TextView submitTv, @NonNull TextView timeTv, @NonNull EditText useNameEv,
      @NonNull TextView useNameTv, @NonNull TextView workYearTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.autoNextLineLl = autoNextLineLl;
    this.bottomTipTv = bottomTipTv;
    this.bottomTips = bottomTips;
    this.descpTv = descpTv;
    this.desp1Cb = desp1Cb;
    this.desp2Cb = desp2Cb;
    this.desp3Cb = desp3Cb;
    this.desp4Cb = desp4Cb;
    this.despTv = despTv;
    this.editAddressTv = editAddressTv;
    this.editNameEv = editNameEv;
    this.editPhoneEv = editPhoneEv;
    this.editTimeTv = editTimeTv;
    this.editTv = editTv;
    this.editWorkYearTv = editWorkYearTv;
    this.errorAddressTipsEv = errorAddressTipsEv;
    this.errorDespTipsEv = errorDespTipsEv;
    this.errorNameTipsEv = errorNameTipsEv;
    this.errorPhoneTipsEv = errorPhoneTipsEv;
    this.errorTimeTipsEv = errorTimeTipsEv;
    this.errorUsenameTipsEv = errorUsenameTipsEv;
    this.errorWorkYearTipsEv = errorWorkYearTipsEv;
    this.include = include;
    this.linesEditView = linesEditView;
    this.nameLl = nameLl;
    this.nameTv = nameTv;
    this.numbTipsTv = numbTipsTv;
    this.phoneTv = phoneTv;
    this.promiseTipsTv = promiseTipsTv;
    this.registRl = registRl;
    this.storePictureFl = storePictureFl;
    this.storePictureIv = storePictureIv;
    this.storePictureLl = storePictureLl;
    this.storePictureTipsTv = storePictureTipsTv;
    this.storePictureTv = storePictureTv;
    this.submitTv = submitTv;
    this.timeTv = timeTv;
    this.useNameEv = useNameEv;
    this.useNameTv = useNameTv;
    this.workYearTv = workYearTv;
  }

  /**
   * The covariant return type lets callers use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static MainActivityServiceRegestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityServiceRegestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout root rather than parent, which bind
    // needs; parent, if given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.main_activity_service_regest_layout, parent, false);
    // Attaching needs a non-null parent; with a null one addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityServiceRegestLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being checked; it survives a break out of the block, so the error below names
    // the exact lookup that failed.
    int id;
    // Required children are checked in a fixed order, and the first null result ends the block.
    // With both desp2_cb and submit_tv absent, desp2_cb is found missing first and is the one
    // reported.
    missingId: {
      id = R.id.address_tv;
      // findViewById searches rootView and its descendants. If the view with an ID is of a
      // different class than the variable, the assignment throws ClassCastException instead of the
      // missing-view error below.
      TextView addressTv = rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.auto_next_line_ll;
      AutoNextLineLinearlayout autoNextLineLl = rootView.findViewById(id);
      if (autoNextLineLl == null) {
        break missingId;
      }

      id = R.id.bottom_tip_tv;
      TextView bottomTipTv = rootView.findViewById(id);
      if (bottomTipTv == null) {
        break missingId;
      }

      id = R.id.bottom_tips;
      LinearLayout bottomTips = rootView.findViewById(id);
      if (bottomTips == null) {
        break missingId;
      }

      id = R.id.descp_tv;
      TextView descpTv = rootView.findViewById(id);
      if (descpTv == null) {
        break missingId;
      }

      id = R.id.desp1_cb;
      CheckBox desp1Cb = rootView.findViewById(id);
      if (desp1Cb == null) {
        break missingId;
      }

      id = R.id.desp2_cb;
      CheckBox desp2Cb = rootView.findViewById(id);
      if (desp2Cb == null) {
        break missingId;
      }

      id = R.id.desp3_cb;
      CheckBox desp3Cb = rootView.findViewById(id);
      if (desp3Cb == null) {
        break missingId;
      }

      id = R.id.desp4_cb;
      CheckBox desp4Cb = rootView.findViewById(id);
      if (desp4Cb == null) {
        break missingId;
      }

      id = R.id.desp_tv;
      TextView despTv = rootView.findViewById(id);
      if (despTv == null) {
        break missingId;
      }

      id = R.id.edit_address_tv;
      TextView editAddressTv = rootView.findViewById(id);
      if (editAddressTv == null) {
        break missingId;
      }

      id = R.id.edit_name_ev;
      EditText editNameEv = rootView.findViewById(id);
      if (editNameEv == null) {
        break missingId;
      }

      id = R.id.edit_phone_ev;
      EditText editPhoneEv = rootView.findViewById(id);
      if (editPhoneEv == null) {
        break missingId;
      }

      id = R.id.edit_time_tv;
      TextView editTimeTv = rootView.findViewById(id);
      if (editTimeTv == null) {
        break missingId;
      }

      id = R.id.edit_tv;
      TextView editTv = rootView.findViewById(id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.edit_work_year_tv;
      TextView editWorkYearTv = rootView.findViewById(id);
      if (editWorkYearTv == null) {
        break missingId;
      }

      id = R.id.error_address_tips_ev;
      TextView errorAddressTipsEv = rootView.findViewById(id);
      if (errorAddressTipsEv == null) {
        break missingId;
      }

      id = R.id.error_desp_tips_ev;
      TextView errorDespTipsEv = rootView.findViewById(id);
      if (errorDespTipsEv == null) {
        break missingId;
      }

      id = R.id.error_name_tips_ev;
      TextView errorNameTipsEv = rootView.findViewById(id);
      if (errorNameTipsEv == null) {
        break missingId;
      }

      id = R.id.error_phone_tips_ev;
      TextView errorPhoneTipsEv = rootView.findViewById(id);
      if (errorPhoneTipsEv == null) {
        break missingId;
      }

      id = R.id.error_time_tips_ev;
      TextView errorTimeTipsEv = rootView.findViewById(id);
      if (errorTimeTipsEv == null) {
        break missingId;
      }

      id = R.id.error_usename_tips_ev;
      TextView errorUsenameTipsEv = rootView.findViewById(id);
      if (errorUsenameTipsEv == null) {
        break missingId;
      }

      id = R.id.error_work_year_tips_ev;
      TextView errorWorkYearTipsEv = rootView.findViewById(id);
      if (errorWorkYearTipsEv == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up like the others; the view reachable as R.id.include must be a FrameLayout.
      FrameLayout include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }

      id = R.id.lines_editView;
      // The assignment also checks the view's class, so a plain EditText or another widget under
      // this ID fails with ClassCastException.
      LinesEditView linesEditView = rootView.findViewById(id);
      if (linesEditView == null) {
        break missingId;
      }

      id = R.id.name_ll;
      LinearLayout nameLl = rootView.findViewById(id);
      if (nameLl == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.numb_tips_tv;
      TextView numbTipsTv = rootView.findViewById(id);
      if (numbTipsTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = rootView.findViewById(id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.promise_tips_tv;
      TextView promiseTipsTv = rootView.findViewById(id);
      if (promiseTipsTv == null) {
        break missingId;
      }

      // The root view itself is the regist_rl layout.
      RelativeLayout registRl = (RelativeLayout) rootView;

      // The cast just above runs partway through the sequence: if the root is not a
      // RelativeLayout, it throws ClassCastException before the store_picture IDs and the rest are
      // checked.
      id = R.id.store_picture_fl;
      FrameLayout storePictureFl = rootView.findViewById(id);
      if (storePictureFl == null) {
        break missingId;
      }

      // ImageView lookup; as with the others, a null result here aborts construction and reports
      // store_picture_iv.
      id = R.id.store_picture_iv;
      ImageView storePictureIv = rootView.findViewById(id);
      if (storePictureIv == null) {
        break missingId;
      }

      id = R.id.store_picture_ll;
      LinearLayout storePictureLl = rootView.findViewById(id);
      if (storePictureLl == null) {
        break missingId;
      }

      id = R.id.store_picture_tips_tv;
      TextView storePictureTipsTv = rootView.findViewById(id);
      if (storePictureTipsTv == null) {
        break missingId;
      }

      id = R.id.store_picture_tv;
      TextView storePictureTv = rootView.findViewById(id);
      if (storePictureTv == null) {
        break missingId;
      }

      // submit_tv is checked like every other entry; no lookup in this binding is optional.
      id = R.id.submit_tv;
      TextView submitTv = rootView.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.use_name_ev;
      EditText useNameEv = rootView.findViewById(id);
      if (useNameEv == null) {
        break missingId;
      }

      id = R.id.use_name_tv;
      TextView useNameTv = rootView.findViewById(id);
      if (useNameTv == null) {
        break missingId;
      }

      // The last required lookup; getting past it means every ID was found.
      id = R.id.work_year_tv;
      TextView workYearTv = rootView.findViewById(id);
      if (workYearTv == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list; registRl takes its own
      // slot even though it is the same object as the first argument.
      return new MainActivityServiceRegestLayoutBinding((RelativeLayout) rootView, addressTv,
          autoNextLineLl, bottomTipTv, bottomTips, descpTv, desp1Cb, desp2Cb, desp3Cb, desp4Cb,
          despTv, editAddressTv, editNameEv, editPhoneEv, editTimeTv, editTv, editWorkYearTv,
          errorAddressTipsEv, errorDespTipsEv, errorNameTipsEv, errorPhoneTipsEv, errorTimeTipsEv,
          errorUsenameTipsEv, errorWorkYearTipsEv, include, linesEditView, nameLl, nameTv,
          numbTipsTv, phoneTv, promiseTipsTv, registRl, storePictureFl, storePictureIv,
          storePictureLl, storePictureTipsTv, storePictureTv, submitTv, timeTv, useNameEv,
          useNameTv, workYearTv);
    }
    // Converts the failing ID to its package:type/entry name for the message; reached only through
    // a break above.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported this way rather than by a null field, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
