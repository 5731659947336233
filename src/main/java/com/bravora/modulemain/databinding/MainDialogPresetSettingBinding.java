/*
 * Gives typed access to the eight required views of the preset-setting dialog layout, rooted at a
 * LinearLayout. The inflate overloads turn the layout into a view tree and delegate to bind, which
 * can also be called on a tree inflated elsewhere. bind checks every view in order and either
 * returns a fully populated binding or throws, so no field is null on a returned instance.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainDialogPresetSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mainPresetDialogCancelTv;

  @NonNull
  public final ImageView mainPresetDialogClearIv;

  @NonNull
  public final TextView mainPresetDialogConfirmTv;

  @NonNull
  public final EditText mainPresetDialogNameEt;

  @NonNull
  public final ImageView mainPresetDialogPresetIv;

  @NonNull
  public final LinearLayout mainPresetDialogPresetLl;

  @NonNull
  public final TextView mainPresetDialogTitleTv;

  @NonNull
  public final TextView presetDialogPresetTipsTv;

  /**
   * Private so that instances come only from bind, after all eight lookups have succeeded.
   */
  private MainDialogPresetSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mainPresetDialogCancelTv, @NonNull ImageView mainPresetDialogClearIv,
      @NonNull TextView mainPresetDialogConfirmTv, @NonNull EditText mainPresetDialogNameEt,
      @NonNull ImageView mainPresetDialogPresetIv, @NonNull LinearLayout mainPresetDialogPresetLl,
      @NonNull TextView mainPresetDialogTitleTv, @NonNull TextView presetDialogPresetTipsTv) {
    this.rootView = rootView;
    this.mainPresetDialogCancelTv = mainPresetDialogCancelTv;
    this.mainPresetDialogClearIv = mainPresetDialogClearIv;
    this.mainPresetDialogConfirmTv = mainPresetDialogConfirmTv;
    this.mainPresetDialogNameEt = mainPresetDialogNameEt;
    this.mainPresetDialogPresetIv = mainPresetDialogPresetIv;
    this.mainPresetDialogPresetLl = mainPresetDialogPresetLl;
    this.mainPresetDialogTitleTv = mainPresetDialogTitleTv;
    this.presetDialogPresetTipsTv = presetDialogPresetTipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogPresetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogPresetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is the view bind expects to receive.
    View root = inflater.inflate(R.layout.main_dialog_preset_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogPresetSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding that lookup's ID. Lookups run in the listed order, so only the first missing
    // view is reported even if several are absent.
    missingId: {
      id = R.id.main_preset_dialog_cancel_tv;
      TextView mainPresetDialogCancelTv = rootView.findViewById(id);
      if (mainPresetDialogCancelTv == null) {
        break missingId;
      }

      id = R.id.main_preset_dialog_clear_iv;
      ImageView mainPresetDialogClearIv = rootView.findViewById(id);
      if (mainPresetDialogClearIv == null) {
        break missingId;
      }

      id = R.id.main_preset_dialog_confirm_tv;
      TextView mainPresetDialogConfirmTv = rootView.findViewById(id);
      if (mainPresetDialogConfirmTv == null) {
        break missingId;
      }

      id = R.id.main_preset_dialog_name_et;
      EditText mainPresetDialogNameEt = rootView.findViewById(id);
      if (mainPresetDialogNameEt == null) {
        break missingId;
      }

      id = R.id.main_preset_dialog_preset_iv;
      ImageView mainPresetDialogPresetIv = rootView.findViewById(id);
      if (mainPresetDialogPresetIv == null) {
        break missingId;
      }

      id = R.id.main_preset_dialog_preset_ll;
      // A missing view and a view of another class fail differently: null breaks out here, while a
      // wrong type fails the cast of findViewById's generic result with ClassCastException.
      LinearLayout mainPresetDialogPresetLl = rootView.findViewById(id);
      if (mainPresetDialogPresetLl == null) {
        break missingId;
      }

      id = R.id.main_preset_dialog_title_tv;
      TextView mainPresetDialogTitleTv = rootView.findViewById(id);
      if (mainPresetDialogTitleTv == null) {
        break missingId;
      }

      id = R.id.preset_dialog_preset_tips_tv;
      TextView presetDialogPresetTipsTv = rootView.findViewById(id);
      if (presetDialogPresetTipsTv == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a LinearLayout; binding any other
      // view throws ClassCastException here, even after all children were found.
      return new MainDialogPresetSettingBinding((LinearLayout) rootView, mainPresetDialogCancelTv,
          mainPresetDialogClearIv, mainPresetDialogConfirmTv, mainPresetDialogNameEt,
          mainPresetDialogPresetIv, mainPresetDialogPresetLl, mainPresetDialogTitleTv,
          presetDialogPresetTipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
