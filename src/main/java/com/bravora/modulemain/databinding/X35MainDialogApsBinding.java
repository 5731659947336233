/*
 * Holds direct references to a dialog layout's list and skip text view, each looked up once by id.
 * Both inflate overloads inflate the layout and pass the root to bind. bind builds the binding
 * only when every required view is found; otherwise it throws, naming the missing id.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class X35MainDialogApsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JARecyclerView listRv;

  @NonNull
  public final AppCompatTextView skipTv;

  private X35MainDialogApsBinding(@NonNull LinearLayout rootView, @NonNull JARecyclerView listRv,
      @NonNull AppCompatTextView skipTv) {
    this.rootView = rootView;
    this.listRv = listRv;
    this.skipTv = skipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35MainDialogApsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35MainDialogApsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater derive layout params from it;
    // the attach, if requested, happens separately below.
    View root = inflater.inflate(R.layout.x35_main_dialog_aps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35MainDialogApsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before breaking out, so the message after the block names the
    // first view that was not found.
    missingId: {
      id = R.id.list_rv;
      JARecyclerView listRv = rootView.findViewById(id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.skip_tv;
      AppCompatTextView skipTv = rootView.findViewById(id);
      if (skipTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new X35MainDialogApsBinding((LinearLayout) rootView, listRv, skipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
