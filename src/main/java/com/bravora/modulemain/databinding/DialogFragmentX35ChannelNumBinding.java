/*
 * Binds the dialog_fragment_x35_channel_num layout, whose root is a ConstraintLayout, to four
 * typed fields: a back image, a JARecyclerView list, a title text and a FrameLayout. Both inflate
 * overloads pass the inflated root to bind. bind finds back_iv, list_rv, title_tv and toolbar_fl
 * in that order, and throws with the name of the first id it cannot find. Nothing else is stored,
 * and getRoot returns the root.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class DialogFragmentX35ChannelNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * Typed as JARecyclerView, so the view under list_rv must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final JARecyclerView listRv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final FrameLayout toolbarFl;

  private DialogFragmentX35ChannelNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull JARecyclerView listRv, @NonNull TextView titleTv,
      @NonNull FrameLayout toolbarFl) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.listRv = listRv;
    this.titleTv = titleTv;
    this.toolbarFl = toolbarFl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentX35ChannelNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives the root its LayoutParams. It must be non-null when attachToParent is true,
   * because it then receives addView.
   */
  @NonNull
  public static DialogFragmentX35ChannelNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_x35_channel_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentX35ChannelNumBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break skips the return and reaches the throw with id set to the failing lookup. If list_rv
    // and toolbar_fl were both absent, only list_rv would be named.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.list_rv;
      JARecyclerView listRv = rootView.findViewById(id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar_fl;
      FrameLayout toolbarFl = rootView.findViewById(id);
      if (toolbarFl == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children were found, so a root of
      // another class fails here.
      return new DialogFragmentX35ChannelNumBinding((ConstraintLayout) rootView, backIv, listRv,
          titleTv, toolbarFl);
    }
    // Converts the numeric id into its "package:id/name" form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
