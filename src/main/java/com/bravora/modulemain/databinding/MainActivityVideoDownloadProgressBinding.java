/*
 * Binds the main_activity_video_download_progress layout, whose root LinearLayout holds an
 * included bottom dialog and a list. The inflate overloads create the layout and hand its root to
 * bind. bind wraps the included view in PersonPopupBottomDialogBinding and looks up the list. If
 * either view is absent, it stops with an exception naming that id.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.databinding.PersonPopupBottomDialogBinding;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainActivityVideoDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the view with id common_dialog_bottom, not a raw view.
   */
  @NonNull
  public final PersonPopupBottomDialogBinding commonDialogBottom;

  @NonNull
  public final JARecyclerView recyclerView;

  private MainActivityVideoDownloadProgressBinding(@NonNull LinearLayout rootView,
      @NonNull PersonPopupBottomDialogBinding commonDialogBottom,
      @NonNull JARecyclerView recyclerView) {
    this.rootView = rootView;
    this.commonDialogBottom = commonDialogBottom;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityVideoDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityVideoDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is this layout's own root. It is attached by
    // hand only when asked, and a null parent then cannot be used.
    View root = inflater.inflate(R.layout.main_activity_video_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityVideoDownloadProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_dialog_bottom;
      View commonDialogBottom = rootView.findViewById(id);
      if (commonDialogBottom == null) {
        break missingId;
      }
      // The included view is wrapped as soon as it is found, so the nested bind runs before
      // recycler_view is checked. Any failure inside the included layout is raised before the list
      // is looked at.
      PersonPopupBottomDialogBinding binding_commonDialogBottom = PersonPopupBottomDialogBinding.bind(commonDialogBottom);

      id = R.id.recycler_view;
      JARecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new MainActivityVideoDownloadProgressBinding((LinearLayout) rootView,
          binding_commonDialogBottom, recyclerView);
    }
    // Here id holds either common_dialog_bottom or recycler_view, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
