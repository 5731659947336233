/*
 * Gives typed, final access to twelve child views of the login_dialog_version_update layout, all
 * under a LinearLayout root. Both inflate overloads build the tree from that layout and pass its
 * root to bind, and a caller holding an already inflated tree can call bind directly. bind finds
 * every child by ID and throws at the first one absent, so an instance only ever exists with all
 * twelve views resolved. Apart from these view references, including the root returned by getRoot,
 * the binding holds no state.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;

/**
 * The constructor is private, so every instance comes from bind, and each public field holds a
 * view that bind has already checked for null.
 */
public final class LoginDialogVersionUpdateBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to that class; getRoot returns it
   * under the same narrowed type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdateConfirm;

  @NonNull
  public final Button btnUpdateDownloading;

  @NonNull
  public final Button btnUpdateExit;

  @NonNull
  public final Button btnUpdateNormal;

  @NonNull
  public final ImageView image01;

  @NonNull
  public final ImageButton ivUpdateClose;

  @NonNull
  public final ScrollView layoutContent;

  @NonNull
  public final ProgressBar pbUpdateProgress;

  @NonNull
  public final TextView tvUpdateProgress;

  @NonNull
  public final TextView tvUpdateTitle;

  @NonNull
  public final TextView tvUpdateVersion;

  @NonNull
  public final LinearLayout updateContentLayout;

  private LoginDialogVersionUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUpdateConfirm, @NonNull Button btnUpdateDownloading,
      @NonNull Button btnUpdateExit, @NonNull Button btnUpdateNormal, @NonNull ImageView image01,
      @NonNull ImageButton ivUpdateClose, @NonNull ScrollView layoutContent,
      @NonNull ProgressBar pbUpdateProgress, @NonNull TextView tvUpdateProgress,
      @NonNull TextView tvUpdateTitle, @NonNull TextView tvUpdateVersion,
      @NonNull LinearLayout updateContentLayout) {
    this.rootView = rootView;
    this.btnUpdateConfirm = btnUpdateConfirm;
    this.btnUpdateDownloading = btnUpdateDownloading;
    this.btnUpdateExit = btnUpdateExit;
    this.btnUpdateNormal = btnUpdateNormal;
    this.image01 = image01;
    this.ivUpdateClose = ivUpdateClose;
    this.layoutContent = layoutContent;
    this.pbUpdateProgress = pbUpdateProgress;
    this.tvUpdateProgress = tvUpdateProgress;
    this.tvUpdateTitle = tvUpdateTitle;
    this.tvUpdateVersion = tvUpdateVersion;
    this.updateContentLayout = updateContentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater does not turn the root's layout_ attributes into
   * LayoutParams, and the root stays detached.
   */
  @NonNull
  public static LoginDialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that suit
    // parent, while the attachment itself is left to the step below. parent must be non-null
    // whenever attachToParent is true, because addView is called on it directly.
    View root = inflater.inflate(R.layout.login_dialog_version_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twelve children in the same fixed order as the constructor's parameters, and
   * returns a binding only when all of them are found.
   */
  @NonNull
  public static LoginDialogVersionUpdateBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the ID in id before its lookup, so after a break id names the view that
      // was missing. For example, if only btn_update_exit is absent, the first two lookups
      // succeed, the third breaks with id holding R.id.btn_update_exit, and the message names that
      // resource.
      id = R.id.btn_update_confirm;
      Button btnUpdateConfirm = rootView.findViewById(id);
      if (btnUpdateConfirm == null) {
        break missingId;
      }

      id = R.id.btn_update_downloading;
      Button btnUpdateDownloading = rootView.findViewById(id);
      if (btnUpdateDownloading == null) {
        break missingId;
      }

      id = R.id.btn_update_exit;
      Button btnUpdateExit = rootView.findViewById(id);
      if (btnUpdateExit == null) {
        break missingId;
      }

      id = R.id.btn_update_normal;
      Button btnUpdateNormal = rootView.findViewById(id);
      if (btnUpdateNormal == null) {
        break missingId;
      }

      id = R.id.image01;
      ImageView image01 = rootView.findViewById(id);
      if (image01 == null) {
        break missingId;
      }

      id = R.id.iv_update_close;
      ImageButton ivUpdateClose = rootView.findViewById(id);
      if (ivUpdateClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ScrollView layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.pb_update_progress;
      ProgressBar pbUpdateProgress = rootView.findViewById(id);
      if (pbUpdateProgress == null) {
        break missingId;
      }

      id = R.id.tv_update_progress;
      TextView tvUpdateProgress = rootView.findViewById(id);
      if (tvUpdateProgress == null) {
        break missingId;
      }

      id = R.id.tv_update_title;
      TextView tvUpdateTitle = rootView.findViewById(id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_version;
      TextView tvUpdateVersion = rootView.findViewById(id);
      if (tvUpdateVersion == null) {
        break missingId;
      }

      id = R.id.update_content_layout;
      LinearLayout updateContentLayout = rootView.findViewById(id);
      if (updateContentLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException rather than a
      // missing-view error.
      return new LoginDialogVersionUpdateBinding((LinearLayout) rootView, btnUpdateConfirm,
          btnUpdateDownloading, btnUpdateExit, btnUpdateNormal, image01, ivUpdateClose,
          layoutContent, pbUpdateProgress, tvUpdateProgress, tvUpdateTitle, tvUpdateVersion,
          updateContentLayout);
    }
    // This point is reached only through a break. getResourceName turns the integer ID into its
    // full resource name, so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
