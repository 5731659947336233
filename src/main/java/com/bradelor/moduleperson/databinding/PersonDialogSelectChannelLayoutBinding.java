/*
 * Binds a LinearLayout-rooted channel selection layout to four typed children: two TextViews, a
 * JARecyclerView and a plain View. The inflate overloads inflate
 * R.layout.person_dialog_select_channel_layout and pass it to bind. bind looks each child up in
 * order and builds the object only if all four exist. Otherwise it throws naming the first absent
 * id.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class PersonDialogSelectChannelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogConfirmTv;

  @NonNull
  public final JARecyclerView recyclerView;

  @NonNull
  public final TextView selectChannelTv;

  /**
   * Typed as plain View; bind applies no cast, so any view class at R.id.select_line is accepted.
   */
  @NonNull
  public final View selectLine;

  private PersonDialogSelectChannelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogConfirmTv, @NonNull JARecyclerView recyclerView,
      @NonNull TextView selectChannelTv, @NonNull View selectLine) {
    this.rootView = rootView;
    this.dialogConfirmTv = dialogConfirmTv;
    this.recyclerView = recyclerView;
    this.selectChannelTv = selectChannelTv;
    this.selectLine = selectLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonDialogSelectChannelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonDialogSelectChannelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.person_dialog_select_channel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonDialogSelectChannelLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run dialog_confirm_tv, recycler_view, select_channel_tv, select_line. id is set
    // before each, so a break leaves it on the first absent one.
    missingId: {
      id = R.id.dialog_confirm_tv;
      TextView dialogConfirmTv = (TextView) rootView.findViewById(id);
      if (dialogConfirmTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The cast requires a JARecyclerView or a subclass at R.id.recycler_view; another class
      // throws ClassCastException here.
      JARecyclerView recyclerView = (JARecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_channel_tv;
      TextView selectChannelTv = (TextView) rootView.findViewById(id);
      if (selectChannelTv == null) {
        break missingId;
      }

      id = R.id.select_line;
      View selectLine = rootView.findViewById(id);
      if (selectLine == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new PersonDialogSelectChannelLayoutBinding((LinearLayout) rootView, dialogConfirmTv,
          recyclerView, selectChannelTv, selectLine);
    }
    // getResourceName turns the failing int id into its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
