/*
 * Binds the main_activity_add_tone layout: a LinearLayout root holding a JARecyclerView and a
 * TextView. inflate creates the views and bind finds both children by ID. If either is absent,
 * bind throws a NullPointerException naming the first missing ID instead of building the binding.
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

public final class MainActivityAddToneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JARecyclerView listRv;

  @NonNull
  public final TextView saveTv;

  private MainActivityAddToneBinding(@NonNull LinearLayout rootView,
      @NonNull JARecyclerView listRv, @NonNull TextView saveTv) {
    this.rootView = rootView;
    this.listRv = listRv;
    this.saveTv = saveTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityAddToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityAddToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that parent only supplies layout parameters. It is
    // attached below only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.main_activity_add_tone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityAddToneBinding bind(@NonNull View rootView) {
    // The list is looked up before the save text view, and id keeps whichever lookup failed so the
    // exception can report it.
    int id;
    missingId: {
      id = R.id.list_rv;
      JARecyclerView listRv = rootView.findViewById(id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = rootView.findViewById(id);
      if (saveTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException even though both
      // children were found.
      return new MainActivityAddToneBinding((LinearLayout) rootView, listRv, saveTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
