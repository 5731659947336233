/*
 * Binds a LinearLayout-rooted share layout to four typed children: a FrameLayout, two TextViews
 * and a JARecyclerView. The inflate overloads inflate R.layout.person_dialog_share and pass the
 * tree to bind. bind resolves each child in order, then calls the private constructor. If any
 * child is absent, it throws with that child's resource name.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class PersonDialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cancelFl and cancelTv are looked up separately, and bind fails if either one is absent.
   */
  @NonNull
  public final FrameLayout cancelFl;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final JARecyclerView shareRecyclerview;

  @NonNull
  public final TextView shareToTv;

  private PersonDialogShareBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout cancelFl,
      @NonNull TextView cancelTv, @NonNull JARecyclerView shareRecyclerview,
      @NonNull TextView shareToTv) {
    this.rootView = rootView;
    this.cancelFl = cancelFl;
    this.cancelTv = cancelTv;
    this.shareRecyclerview = shareRecyclerview;
    this.shareToTv = shareToTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the branch below controls attachment; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.person_dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonDialogShareBinding bind(@NonNull View rootView) {
    int id;
    // Order is cancel_fl, cancel_tv, share_recyclerview, share_to_tv. If share_recyclerview is
    // absent, id stays at R.id.share_recyclerview and the message names it.
    missingId: {
      id = R.id.cancel_fl;
      FrameLayout cancelFl = (FrameLayout) rootView.findViewById(id);
      if (cancelFl == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = (TextView) rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.share_recyclerview;
      JARecyclerView shareRecyclerview = (JARecyclerView) rootView.findViewById(id);
      if (shareRecyclerview == null) {
        break missingId;
      }

      id = R.id.share_to_tv;
      TextView shareToTv = (TextView) rootView.findViewById(id);
      if (shareToTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout.
      return new PersonDialogShareBinding((LinearLayout) rootView, cancelFl, cancelTv,
          shareRecyclerview, shareToTv);
    }
    // Runs only after a break, so id holds the first view that findViewById could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
