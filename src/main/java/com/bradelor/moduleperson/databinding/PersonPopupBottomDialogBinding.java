/*
 * Wraps the person_popup_bottom_dialog layout, whose LinearLayout root doubles as the delete row
 * alongside a delete icon, delete text and a title line view. The inflate overloads create the
 * tree and pass its root to bind. bind looks up the three children by id, reuses the root for
 * deleteLl, and throws when any child is absent.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonPopupBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final LinearLayout deleteLl;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final View titleLineV;

  private PersonPopupBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteIv, @NonNull LinearLayout deleteLl, @NonNull TextView deleteTv,
      @NonNull View titleLineV) {
    this.rootView = rootView;
    this.deleteIv = deleteIv;
    this.deleteLl = deleteLl;
    this.deleteTv = deleteTv;
    this.titleLineV = titleLineV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonPopupBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonPopupBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. It is added to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.person_popup_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonPopupBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the view that was not found. A missing delete_tv, for example, makes
    // the exception name delete_tv even if title_line_v is also absent.
    missingId: {
      id = R.id.delete_iv;
      ImageView deleteIv = rootView.findViewById(id);
      if (deleteIv == null) {
        break missingId;
      }

      // The root itself is the delete row, so deleteLl and getRoot return the same LinearLayout.
      // No lookup or null check is needed for it.
      LinearLayout deleteLl = (LinearLayout) rootView;

      id = R.id.delete_tv;
      TextView deleteTv = rootView.findViewById(id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.title_line_v;
      // titleLineV is typed as a plain View, so any widget with this id satisfies the lookup. Only
      // a null result triggers the exception.
      View titleLineV = rootView.findViewById(id);
      if (titleLineV == null) {
        break missingId;
      }

      return new PersonPopupBottomDialogBinding((LinearLayout) rootView, deleteIv, deleteLl,
          deleteTv, titleLineV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
