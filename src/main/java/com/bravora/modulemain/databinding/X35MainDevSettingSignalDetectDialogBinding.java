/*
 * Holds direct references to the ten views of the signal detect dialog layout, found once by id,
 * with no observable data or rebinding. inflate builds the view tree and hands it to bind, which
 * looks up each required view and throws if any is absent. A returned instance therefore has every
 * field non-null. getRoot returns the LinearLayout at the top of the tree.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class X35MainDevSettingSignalDetectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final AppCompatTextView resultTv;

  @NonNull
  public final AppCompatTextView statusTv;

  @NonNull
  public final AppCompatTextView suggestTv;

  @NonNull
  public final AppCompatTextView tvButton1;

  @NonNull
  public final AppCompatTextView tvButton2;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView waveIv1;

  @NonNull
  public final AppCompatImageView waveIv2;

  @NonNull
  public final AppCompatImageView waveIv3;

  private X35MainDevSettingSignalDetectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconIv, @NonNull AppCompatTextView resultTv,
      @NonNull AppCompatTextView statusTv, @NonNull AppCompatTextView suggestTv,
      @NonNull AppCompatTextView tvButton1, @NonNull AppCompatTextView tvButton2,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatImageView waveIv1,
      @NonNull AppCompatImageView waveIv2, @NonNull AppCompatImageView waveIv3) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.resultTv = resultTv;
    this.statusTv = statusTv;
    this.suggestTv = suggestTv;
    this.tvButton1 = tvButton1;
    this.tvButton2 = tvButton2;
    this.tvTitle = tvTitle;
    this.waveIv1 = waveIv1;
    this.waveIv2 = waveIv2;
    this.waveIv3 = waveIv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35MainDevSettingSignalDetectDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35MainDevSettingSignalDetectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing the parent lets the parent build
    // layout params; the view is then added by hand only when asked, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.x35_main_dev_setting_signal_detect_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35MainDevSettingSignalDetectDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits at the first lookup that returns null, leaving id set to that view's
    // id for the error message below.
    missingId: {
      id = R.id.icon_iv;
      // findViewById searches the whole subtree under rootView, so these views need not be direct
      // children.
      AppCompatImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.result_tv;
      AppCompatTextView resultTv = rootView.findViewById(id);
      if (resultTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      AppCompatTextView statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.suggest_tv;
      AppCompatTextView suggestTv = rootView.findViewById(id);
      if (suggestTv == null) {
        break missingId;
      }

      id = R.id.tv_button1;
      AppCompatTextView tvButton1 = rootView.findViewById(id);
      if (tvButton1 == null) {
        break missingId;
      }

      id = R.id.tv_button2;
      AppCompatTextView tvButton2 = rootView.findViewById(id);
      if (tvButton2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wave_iv_1;
      AppCompatImageView waveIv1 = rootView.findViewById(id);
      if (waveIv1 == null) {
        break missingId;
      }

      id = R.id.wave_iv_2;
      AppCompatImageView waveIv2 = rootView.findViewById(id);
      if (waveIv2 == null) {
        break missingId;
      }

      id = R.id.wave_iv_3;
      AppCompatImageView waveIv3 = rootView.findViewById(id);
      if (waveIv3 == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout; otherwise this throws
      // ClassCastException.
      return new X35MainDevSettingSignalDetectDialogBinding((LinearLayout) rootView, iconIv,
          resultTv, statusTv, suggestTv, tvButton1, tvButton2, tvTitle, waveIv1, waveIv2, waveIv3);
    }
    // getResourceName gives the id in package:type/entry form; for example, a missing tv_button2
    // yields a message ending in id/tv_button2, the views before it were found and the later ones
    // were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
