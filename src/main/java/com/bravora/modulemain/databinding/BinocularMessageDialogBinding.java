/*
 * Holds references to the binocular_message_dialog layout: a title text, an add text, a
 * JARecyclerView and the root LinearLayout. bind looks up three ids and takes the root itself for
 * rootLl, throwing a NullPointerException naming the first id it cannot find.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class BinocularMessageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final JARecyclerView messageRv;

  /**
   * Refers to the same object as rootView, because bind assigns the root to it directly instead of
   * searching for it.
   */
  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final TextView titleTv;

  private BinocularMessageDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView addTv,
      @NonNull JARecyclerView messageRv, @NonNull LinearLayout rootLl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addTv = addTv;
    this.messageRv = messageRv;
    this.rootLl = rootLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BinocularMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BinocularMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.binocular_message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BinocularMessageDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_tv;
      TextView addTv = rootView.findViewById(id);
      if (addTv == null) {
        break missingId;
      }

      id = R.id.message_rv;
      JARecyclerView messageRv = rootView.findViewById(id);
      if (messageRv == null) {
        break missingId;
      }

      // No lookup happens for rootLl and id is left unchanged; a root that is not a LinearLayout
      // throws ClassCastException here, before titleTv is checked.
      LinearLayout rootLl = (LinearLayout) rootView;

      // Lookups resume after rootLl; if title_tv is missing, the error names it because id is
      // reassigned just above.
      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new BinocularMessageDialogBinding((LinearLayout) rootView, addTv, messageRv, rootLl,
          titleTv);
    }
    // Converts the failed id to its resource name for the message; an id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
