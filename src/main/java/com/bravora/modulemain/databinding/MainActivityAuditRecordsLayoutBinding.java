/*
 * Gives typed access to the views of the main_activity_audit_records_layout layout, whose root is
 * a LinearLayout, so callers can use its twenty child views without looking them up themselves.
 * Both inflate overloads inflate the layout and pass the root to bind. bind finds each child by id
 * in a fixed order and hands them all to the private constructor. bind can also be called on a
 * view inflated elsewhere. Once built, the instance keeps the root for getRoot and exposes each
 * child as a final public field that never changes.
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

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing which
 * layout this is.
 */
public final class MainActivityAuditRecordsLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root view to that type before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final LinearLayout auditRecordsLl;

  @NonNull
  public final TextView becomeManTipsTv;

  @NonNull
  public final TextView becomeManTv;

  @NonNull
  public final TextView commitTipsTv;

  @NonNull
  public final TextView createTimeTv;

  @NonNull
  public final TextView despContentTv;

  @NonNull
  public final TextView editOrViewTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final LinearLayout replyContentLl;

  @NonNull
  public final TextView replyContentTv;

  @NonNull
  public final TextView repyTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final ImageView storePictureIv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ImageView typeImageIv;

  @NonNull
  public final LinearLayout waitingLl;

  @NonNull
  public final TextView workYearTv;

  /**
   * Private so that instances come only from bind, which has already checked every view for null;
   * the constructor itself checks nothing.
   */
  private MainActivityAuditRecordsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTv, @NonNull LinearLayout auditRecordsLl,
      @NonNull TextView becomeManTipsTv, @NonNull TextView becomeManTv,
      @NonNull TextView commitTipsTv, @NonNull TextView createTimeTv,
      @NonNull TextView despContentTv, @NonNull TextView editOrViewTv, @NonNull TextView nameTv,
      @NonNull TextView phoneTv, @NonNull TextView remarkTv,
      @NonNull LinearLayout replyContentLl, @NonNull TextView replyContentTv,
      @NonNull TextView repyTv, @NonNull TextView statusTv, @NonNull ImageView storePictureIv,
      @NonNull TextView timeTv, @NonNull ImageView typeImageIv, @NonNull LinearLayout waitingLl,
      @NonNull TextView workYearTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.auditRecordsLl = auditRecordsLl;
    this.becomeManTipsTv = becomeManTipsTv;
    this.becomeManTv = becomeManTv;
    this.commitTipsTv = commitTipsTv;
    this.createTimeTv = createTimeTv;
    this.despContentTv = despContentTv;
    this.editOrViewTv = editOrViewTv;
    this.nameTv = nameTv;
    this.phoneTv = phoneTv;
    this.remarkTv = remarkTv;
    this.replyContentLl = replyContentLl;
    this.replyContentTv = replyContentTv;
    this.repyTv = repyTv;
    this.statusTv = statusTv;
    this.storePictureIv = storePictureIv;
    this.timeTv = timeTv;
    this.typeImageIv = typeImageIv;
    this.waitingLl = waitingLl;
    this.workYearTv = workYearTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityAuditRecordsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container, and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater with attach set to false, so the root's layout params come
   * from parent without adding it. The root is added afterwards with addView only if
   * attachToParent is true, so parent must not be null in that case.
   */
  @NonNull
  public static MainActivityAuditRecordsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_audit_records_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookups run after any attach, so a missing view throws while the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required id not found under rootView. It throws
   * ClassCastException if rootView is not a LinearLayout or a found view has an unexpected class.
   */
  @NonNull
  public static MainActivityAuditRecordsLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // A failed lookup breaks out of this block and skips the return, reaching the throw with id
    // still set to the missing view. For example, if address_tv is found but audit_records_ll is
    // not, the second check breaks, the message names audit_records_ll, and the later ids are
    // never searched.
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.audit_records_ll;
      LinearLayout auditRecordsLl = rootView.findViewById(id);
      if (auditRecordsLl == null) {
        break missingId;
      }

      id = R.id.become_man_tips_tv;
      TextView becomeManTipsTv = rootView.findViewById(id);
      if (becomeManTipsTv == null) {
        break missingId;
      }

      id = R.id.become_man_tv;
      TextView becomeManTv = rootView.findViewById(id);
      if (becomeManTv == null) {
        break missingId;
      }

      id = R.id.commit_tips_tv;
      TextView commitTipsTv = rootView.findViewById(id);
      if (commitTipsTv == null) {
        break missingId;
      }

      id = R.id.create_time_tv;
      TextView createTimeTv = rootView.findViewById(id);
      if (createTimeTv == null) {
        break missingId;
      }

      id = R.id.desp_content_tv;
      TextView despContentTv = rootView.findViewById(id);
      if (despContentTv == null) {
        break missingId;
      }

      id = R.id.edit_or_view_tv;
      TextView editOrViewTv = rootView.findViewById(id);
      if (editOrViewTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = rootView.findViewById(id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = rootView.findViewById(id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.reply_content_ll;
      LinearLayout replyContentLl = rootView.findViewById(id);
      if (replyContentLl == null) {
        break missingId;
      }

      id = R.id.reply_content_tv;
      TextView replyContentTv = rootView.findViewById(id);
      if (replyContentTv == null) {
        break missingId;
      }

      id = R.id.repy_tv;
      TextView repyTv = rootView.findViewById(id);
      if (repyTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.store_picture_iv;
      ImageView storePictureIv = rootView.findViewById(id);
      if (storePictureIv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.type_image_iv;
      ImageView typeImageIv = rootView.findViewById(id);
      if (typeImageIv == null) {
        break missingId;
      }

      id = R.id.waiting_ll;
      LinearLayout waitingLl = rootView.findViewById(id);
      if (waitingLl == null) {
        break missingId;
      }

      id = R.id.work_year_tv;
      TextView workYearTv = rootView.findViewById(id);
      if (workYearTv == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view, so every constructor argument is
      // non-null.
      return new MainActivityAuditRecordsLayoutBinding((LinearLayout) rootView, addressTv,
          auditRecordsLl, becomeManTipsTv, becomeManTv, commitTipsTv, createTimeTv, despContentTv,
          editOrViewTv, nameTv, phoneTv, remarkTv, replyContentLl, replyContentTv, repyTv, statusTv,
          storePictureIv, timeTv, typeImageIv, waitingLl, workYearTv);
    }
    // getResourceName expands the numeric id into its package:id/entry name, so the message reads
    // like a layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
