/*
 * Gives typed access to the main_dialog_pir_hint_layout views: a LinearLayout root, a confirm
 * Button, a nested LinearLayout and a title TextView. Either inflate overload inflates the layout
 * and delegates to bind, which finds the three children by id and constructs the binding only when
 * none is missing.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainDialogPirHintLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView titleTv;

  private MainDialogPirHintLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmBtn, @NonNull LinearLayout contentLl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.contentLl = contentLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogPirHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogPirHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only lends layout params during inflation. Attaching happens
    // through addView, so passing true with a null parent throws.
    View root = inflater.inflate(R.layout.main_dialog_pir_hint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogPirHintLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.confirm_btn;
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      // contentLl is typed LinearLayout, so a view of another type carrying this id would fail the
      // assignment with ClassCastException.
      id = R.id.content_ll;
      LinearLayout contentLl = rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The root itself must be a
      // LinearLayout for this cast.
      return new MainDialogPirHintLayoutBinding((LinearLayout) rootView, confirmBtn, contentLl,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
