/*
 * Binds the share_qrccode_x35_bitmap layout, whose root is a RelativeLayout. It looks up the same
 * five ids as the share_qrccode_bitmap binding, but types the text and image views as
 * AppCompatTextView and AppCompatImageView. The inflate overloads produce the root and pass it to
 * bind. bind checks each lookup for null and throws with the first missing id's resource name, so
 * a binding is only built when all five views are present.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class ShareQrccodeX35BitmapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView appname;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Holds the LinearLayout with id layout, which the constructor receives as its parameter named
   * layout.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final AppCompatImageView qrccode;

  @NonNull
  public final AppCompatTextView shareContent;

  private ShareQrccodeX35BitmapBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView appname, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout layout, @NonNull AppCompatImageView qrccode,
      @NonNull AppCompatTextView shareContent) {
    this.rootView = rootView;
    this.appname = appname;
    this.icon = icon;
    this.layout_2 = layout;
    this.qrccode = qrccode;
    this.shareContent = shareContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareQrccodeX35BitmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareQrccodeX35BitmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only takes effect through the addView call below. Requesting it with a null
    // parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.share_qrccode_x35_bitmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareQrccodeX35BitmapBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id on the view that was
    // missing. For example, if icon is absent, the error names icon and the three later lookups
    // are skipped.
    missingId: {
      id = R.id.appname;
      // The views are assigned to AppCompat types. A view with one of these ids that is only a
      // plain TextView or ImageView would make the assignment throw ClassCastException instead of
      // reaching the missing-id message.
      AppCompatTextView appname = rootView.findViewById(id);
      if (appname == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.qrccode;
      AppCompatImageView qrccode = rootView.findViewById(id);
      if (qrccode == null) {
        break missingId;
      }

      id = R.id.share_content;
      AppCompatTextView shareContent = rootView.findViewById(id);
      if (shareContent == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException for a root of another type.
      return new ShareQrccodeX35BitmapBinding((RelativeLayout) rootView, appname, icon, layout,
          qrccode, shareContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
