/*
 * Exposes the ten views of the cloud expiry prompt as final fields: close and expiry icons, device
 * name, prompt, remaining-times icon and text, the benefits list, a title and two buttons. An
 * instance comes only from bind, which both inflate overloads call after building the tree. bind
 * walks the ten ids in a fixed order and returns only when all of them are found, so no field is
 * ever null afterwards.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

/**
 * Binding for main_dialog_cloud_expire_prompt.
 */
public final class MainDialogCloudExpirePromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView cloudBenefitsRv;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final ImageView expireIv;

  @NonNull
  public final TextView promptTv;

  @NonNull
  public final ImageView remainTimesIv;

  @NonNull
  public final TextView remainTimesTv;

  @NonNull
  public final Button showNoMoreBtn;

  @NonNull
  public final TextView titleTv;

  private MainDialogCloudExpirePromptBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull RecyclerView cloudBenefitsRv, @NonNull Button confirmBtn,
      @NonNull TextView deviceNameTv, @NonNull ImageView expireIv, @NonNull TextView promptTv,
      @NonNull ImageView remainTimesIv, @NonNull TextView remainTimesTv,
      @NonNull Button showNoMoreBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.cloudBenefitsRv = cloudBenefitsRv;
    this.confirmBtn = confirmBtn;
    this.deviceNameTv = deviceNameTv;
    this.expireIv = expireIv;
    this.promptTv = promptTv;
    this.remainTimesIv = remainTimesIv;
    this.remainTimesTv = remainTimesTv;
    this.showNoMoreBtn = showNoMoreBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogCloudExpirePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogCloudExpirePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here through addView rather than by the inflater, so the method returns
    // the layout root in both cases. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.main_dialog_cloud_expire_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogCloudExpirePromptBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so the exception below can report which view the
    // layout lacks. For example, a layout missing both remain_times_iv and title_tv reports
    // remain_times_iv, because that check comes first.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.cloud_benefits_rv;
      RecyclerView cloudBenefitsRv = rootView.findViewById(id);
      if (cloudBenefitsRv == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      // findViewById is generic. A view with this id that is not a Button therefore fails with a
      // ClassCastException at this assignment, not with the missing-view message.
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = rootView.findViewById(id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.expire_iv;
      ImageView expireIv = rootView.findViewById(id);
      if (expireIv == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptTv = rootView.findViewById(id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.remain_times_iv;
      ImageView remainTimesIv = rootView.findViewById(id);
      if (remainTimesIv == null) {
        break missingId;
      }

      id = R.id.remain_times_tv;
      TextView remainTimesTv = rootView.findViewById(id);
      if (remainTimesTv == null) {
        break missingId;
      }

      id = R.id.show_no_more_btn;
      Button showNoMoreBtn = rootView.findViewById(id);
      if (showNoMoreBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and getRoot returns it with that type.
      return new MainDialogCloudExpirePromptBinding((LinearLayout) rootView, closeIv,
          cloudBenefitsRv, confirmBtn, deviceNameTv, expireIv, promptTv, remainTimesIv,
          remainTimesTv, showNoMoreBtn, titleTv);
    }
    // getResourceName gives the id in its full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
