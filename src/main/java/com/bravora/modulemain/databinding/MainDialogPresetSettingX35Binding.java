/*
 * Gives typed access to the six required views of the x35 preset-setting dialog layout, rooted at
 * a LinearLayout. The inflate overloads produce the tree and pass it to bind. bind walks the six
 * IDs in order, stops at the first one not found and throws with its resource name, or otherwise
 * builds the binding in one step. Callers hold the binding and reach the views through its final
 * fields and getRoot.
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

public final class MainDialogPresetSettingX35Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mainPresetDialogCancelTv;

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

  private MainDialogPresetSettingX35Binding(@NonNull LinearLayout rootView,
      @NonNull TextView mainPresetDialogCancelTv, @NonNull TextView mainPresetDialogConfirmTv,
      @NonNull EditText mainPresetDialogNameEt, @NonNull ImageView mainPresetDialogPresetIv,
      @NonNull LinearLayout mainPresetDialogPresetLl, @NonNull TextView mainPresetDialogTitleTv) {
    this.rootView = rootView;
    this.mainPresetDialogCancelTv = mainPresetDialogCancelTv;
    this.mainPresetDialogConfirmTv = mainPresetDialogConfirmTv;
    this.mainPresetDialogNameEt = mainPresetDialogNameEt;
    this.mainPresetDialogPresetIv = mainPresetDialogPresetIv;
    this.mainPresetDialogPresetLl = mainPresetDialogPresetLl;
    this.mainPresetDialogTitleTv = mainPresetDialogTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogPresetSettingX35Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_* attributes are not turned into layout params, so
    // a caller that later adds it to a container must supply those itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogPresetSettingX35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_dialog_preset_setting_x35, parent, false);
    if (attachToParent) {
      // Added by hand after inflation rather than through the inflater, so the returned root is
      // the layout's view and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogPresetSettingX35Binding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the block so the code after it can still read the last ID tried.
    missingId: {
      id = R.id.main_preset_dialog_cancel_tv;
      TextView mainPresetDialogCancelTv = rootView.findViewById(id);
      if (mainPresetDialogCancelTv == null) {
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
      LinearLayout mainPresetDialogPresetLl = rootView.findViewById(id);
      if (mainPresetDialogPresetLl == null) {
        break missingId;
      }

      id = R.id.main_preset_dialog_title_tv;
      TextView mainPresetDialogTitleTv = rootView.findViewById(id);
      if (mainPresetDialogTitleTv == null) {
        break missingId;
      }

      return new MainDialogPresetSettingX35Binding((LinearLayout) rootView,
          mainPresetDialogCancelTv, mainPresetDialogConfirmTv, mainPresetDialogNameEt,
          mainPresetDialogPresetIv, mainPresetDialogPresetLl, mainPresetDialogTitleTv);
    }
    // Only a break reaches here. The message is "Missing required view with ID: " followed by the
    // package:type/name of the first ID not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
