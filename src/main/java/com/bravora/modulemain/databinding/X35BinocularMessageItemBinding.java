/*
 * Binds the children of the x35_binocular_message_item layout, a LinearLayout root holding two
 * ImageViews and two TextViews, to typed final fields. inflate may attach the view and then calls
 * bind. bind finds the four children by id, takes the root itself as systemMessageItemLl, and
 * throws with the resource name of the first child it cannot find.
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

public final class X35BinocularMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowRightIv;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final TextView sendTv;

  /**
   * Same object as the private rootView; bind assigns it from the root, not by lookup.
   */
  @NonNull
  public final LinearLayout systemMessageItemLl;

  @NonNull
  public final TextView titleTv;

  private X35BinocularMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowRightIv, @NonNull ImageView playIv, @NonNull TextView sendTv,
      @NonNull LinearLayout systemMessageItemLl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.arrowRightIv = arrowRightIv;
    this.playIv = playIv;
    this.sendTv = sendTv;
    this.systemMessageItemLl = systemMessageItemLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35BinocularMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35BinocularMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's LinearLayout root, which bind
    // requires.
    View root = inflater.inflate(R.layout.x35_binocular_message_item, parent, false);
    // parent must not be null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35BinocularMessageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.arrow_right_iv;
      ImageView arrowRightIv = (ImageView) rootView.findViewById(id);
      if (arrowRightIv == null) {
        break missingId;
      }

      id = R.id.play_iv;
      ImageView playIv = (ImageView) rootView.findViewById(id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.send_tv;
      TextView sendTv = (TextView) rootView.findViewById(id);
      if (sendTv == null) {
        break missingId;
      }

      // Taken from the root between lookups: no id is assigned, so a later failure still reports
      // the id of the lookup that failed.
      LinearLayout systemMessageItemLl = (LinearLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a LinearLayout fails the
      // earlier cast with ClassCastException.
      return new X35BinocularMessageItemBinding((LinearLayout) rootView, arrowRightIv, playIv,
          sendTv, systemMessageItemLl, titleTv);
    }
    // Resolves the int id left by the failing break into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
