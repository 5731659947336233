/*
 * Holds typed references to the views of the main_dialog_select_weekday_layout resource under a
 * LinearLayout root: three text views, a JARecyclerView and one view looked up without a cast.
 * Both inflate overloads end in bind, which can also be called on a tree inflated elsewhere. bind
 * checks each child in a fixed order and throws on the first one missing.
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

public final class MainDialogSelectWeekdayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogLeftTv;

  @NonNull
  public final TextView dialogRightTv;

  @NonNull
  public final JARecyclerView recyclerView;

  @NonNull
  public final View selectLine;

  @NonNull
  public final TextView selectWeekTv;

  private MainDialogSelectWeekdayLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogLeftTv, @NonNull TextView dialogRightTv,
      @NonNull JARecyclerView recyclerView, @NonNull View selectLine,
      @NonNull TextView selectWeekTv) {
    this.rootView = rootView;
    this.dialogLeftTv = dialogLeftTv;
    this.dialogRightTv = dialogRightTv;
    this.recyclerView = recyclerView;
    this.selectLine = selectLine;
    this.selectWeekTv = selectWeekTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogSelectWeekdayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no container to resolve
    // against and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogSelectWeekdayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately by addView below rather than by inflate. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.main_dialog_select_weekday_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogSelectWeekdayLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_left_tv;
      TextView dialogLeftTv = (TextView) rootView.findViewById(id);
      if (dialogLeftTv == null) {
        break missingId;
      }

      id = R.id.dialog_right_tv;
      TextView dialogRightTv = (TextView) rootView.findViewById(id);
      if (dialogRightTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The cast requires the view with this ID to be a JARecyclerView or a subclass. A view of
      // another type makes bind throw ClassCastException rather than the missing-view exception.
      JARecyclerView recyclerView = (JARecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_line;
      View selectLine = rootView.findViewById(id);
      if (selectLine == null) {
        break missingId;
      }

      id = R.id.select_week_tv;
      TextView selectWeekTv = (TextView) rootView.findViewById(id);
      if (selectWeekTv == null) {
        break missingId;
      }

      return new MainDialogSelectWeekdayLayoutBinding((LinearLayout) rootView, dialogLeftTv,
          dialogRightTv, recyclerView, selectLine, selectWeekTv);
    }
    // id still holds the ID of the first lookup that returned null. For example, if dialog_left_tv
    // and dialog_right_tv exist but recycler_view does not, the message names recycler_view, and
    // select_line and select_week_tv are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
