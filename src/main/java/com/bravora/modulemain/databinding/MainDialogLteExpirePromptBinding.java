/*
 * Gives typed access to the five child views of the main_dialog_lte_expire_prompt layout, two
 * ImageViews, a Button and two TextViews, under a LinearLayout root. inflate produces the root
 * from that layout and forwards it to bind, which resolves each child by id and builds the
 * instance only when all five are found. A missing child stops the lookups and raises a
 * NullPointerException naming it, and a root that is not a LinearLayout fails at the cast.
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
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainDialogLteExpirePromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final ImageView promptIv;

  private MainDialogLteExpirePromptBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull Button confirmBtn, @NonNull TextView infoTv,
      @NonNull TextView msgTv, @NonNull ImageView promptIv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirmBtn = confirmBtn;
    this.infoTv = infoTv;
    this.msgTv = msgTv;
    this.promptIv = promptIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogLteExpirePromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogLteExpirePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching. addView below attaches instead, and it
    // throws if parent is null.
    View root = inflater.inflate(R.layout.main_dialog_lte_expire_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogLteExpirePromptBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in the order close_iv, confirm_btn, info_tv, msg_tv, prompt_iv. If both
      // info_tv and prompt_iv are absent, only info_tv is reported.
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = rootView.findViewById(id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      TextView msgTv = rootView.findViewById(id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.prompt_iv;
      ImageView promptIv = rootView.findViewById(id);
      if (promptIv == null) {
        break missingId;
      }

      return new MainDialogLteExpirePromptBinding((LinearLayout) rootView, closeIv, confirmBtn,
          infoTv, msgTv, promptIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
