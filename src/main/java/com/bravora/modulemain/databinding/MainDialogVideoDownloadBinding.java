/*
 * Binds the main_dialog_video_download layout: a LinearLayout root, a check text view, a tip icon
 * and tip text, and a CircleProgressBar. inflate creates the tree and delegates to bind. bind
 * resolves four children by id and reuses the root as downloadTipsLayout, so the binding exposes
 * the root both through getRoot and that field. Any absent child makes bind throw before a binding
 * exists.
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
import com.bravora.modulemain.widget.CircleProgressBar;

public final class MainDialogVideoDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkTv;

  @NonNull
  public final ImageView downloadTipsIv;

  @NonNull
  public final LinearLayout downloadTipsLayout;

  @NonNull
  public final TextView downloadTipsTv;

  @NonNull
  public final CircleProgressBar progressCp;

  private MainDialogVideoDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkTv, @NonNull ImageView downloadTipsIv,
      @NonNull LinearLayout downloadTipsLayout, @NonNull TextView downloadTipsTv,
      @NonNull CircleProgressBar progressCp) {
    this.rootView = rootView;
    this.checkTv = checkTv;
    this.downloadTipsIv = downloadTipsIv;
    this.downloadTipsLayout = downloadTipsLayout;
    this.downloadTipsTv = downloadTipsTv;
    this.progressCp = progressCp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogVideoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no inflater-built layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies params; a caller passing attachToParent true
    // must also pass a non-null parent.
    View root = inflater.inflate(R.layout.main_dialog_video_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogVideoDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_tv;
      TextView checkTv = rootView.findViewById(id);
      if (checkTv == null) {
        break missingId;
      }

      id = R.id.download_tips_iv;
      ImageView downloadTipsIv = rootView.findViewById(id);
      if (downloadTipsIv == null) {
        break missingId;
      }

      // downloadTipsLayout is the root itself, not a child lookup, so it is the same LinearLayout
      // as getRoot and needs no null check; a non-LinearLayout root fails here.
      LinearLayout downloadTipsLayout = (LinearLayout) rootView;

      id = R.id.download_tips_tv;
      TextView downloadTipsTv = rootView.findViewById(id);
      if (downloadTipsTv == null) {
        break missingId;
      }

      // The progress bar is the last lookup; if it alone is absent, the other three children have
      // already been found and are discarded with the exception.
      id = R.id.progress_cp;
      CircleProgressBar progressCp = rootView.findViewById(id);
      if (progressCp == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as downloadTipsLayout, both the same
      // cast object.
      return new MainDialogVideoDownloadBinding((LinearLayout) rootView, checkTv, downloadTipsIv,
          downloadTipsLayout, downloadTipsTv, progressCp);
    }
    // id still holds the failed lookup's id, one of check_tv, download_tips_iv, download_tips_tv
    // or progress_cp, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
