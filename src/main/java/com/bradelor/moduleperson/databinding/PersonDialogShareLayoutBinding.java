/*
 * Wraps the inflated share dialog layout, a LinearLayout root with a title, a QR code image and
 * cancel and sure text views, so callers reach each child through a final field instead of
 * repeated lookups. Both inflate overloads end in bind, which resolves the four children by id
 * once and builds the holder. getRoot hands the root back for use as dialog content.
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

public final class PersonDialogShareLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView qrcodeIv;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  private PersonDialogShareLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView qrcodeIv, @NonNull TextView sure, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.qrcodeIv = qrcodeIv;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonDialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonDialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachment false lets the inflater build the root's layout
    // params from parent without adding it; attachment, when asked for, is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.person_dialog_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonDialogShareLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    // Views are looked up in the fixed order cancel, qrcode_iv, sure, title; if cancel is present
    // but qrcode_iv is not, id still holds R.id.qrcode_iv at the break and that name is the one
    // reported.
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.qrcode_iv;
      ImageView qrcodeIv = (ImageView) rootView.findViewById(id);
      if (qrcodeIv == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = (TextView) rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new PersonDialogShareLayoutBinding((LinearLayout) rootView, cancel, qrcodeIv, sure,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
