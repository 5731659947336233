/*
 * Binds the dialog_country_area layout, whose root is a ConstraintLayout, to typed fields for a
 * cancel action, a check box, a list view, a search field with its icon, and a title. inflate
 * builds the tree and hands it to bind. bind resolves the six ids in order and returns a binding
 * only if every one is present; otherwise it throws, naming the first missing id. Callers reach
 * the root through getRoot.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class DialogCountryAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelActionTv;

  @NonNull
  public final CheckBox inputLineVertical;

  @NonNull
  public final JARecyclerView recyclerView;

  @NonNull
  public final EditText searchEdt;

  @NonNull
  public final ImageView searchIconIv;

  @NonNull
  public final TextView titleTv;

  private DialogCountryAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelActionTv, @NonNull CheckBox inputLineVertical,
      @NonNull JARecyclerView recyclerView, @NonNull EditText searchEdt,
      @NonNull ImageView searchIconIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelActionTv = cancelActionTv;
    this.inputLineVertical = inputLineVertical;
    this.recyclerView = recyclerView;
    this.searchEdt = searchEdt;
    this.searchIconIv = searchIconIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountryAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountryAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from that
    // container. When attachToParent is true, parent must not be null, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.dialog_country_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountryAreaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cancel_action_tv;
      AppCompatTextView cancelActionTv = rootView.findViewById(id);
      if (cancelActionTv == null) {
        break missingId;
      }

      id = R.id.input_line_vertical;
      CheckBox inputLineVertical = rootView.findViewById(id);
      if (inputLineVertical == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The found view is cast to JARecyclerView on assignment, so an id that exists with a
      // different view type throws ClassCastException; only an absent id reaches the named error
      // below.
      JARecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_edt;
      EditText searchEdt = rootView.findViewById(id);
      if (searchEdt == null) {
        break missingId;
      }

      id = R.id.search_icon_iv;
      ImageView searchIconIv = rootView.findViewById(id);
      if (searchIconIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogCountryAreaBinding((ConstraintLayout) rootView, cancelActionTv,
          inputLineVertical, recyclerView, searchEdt, searchIconIv, titleTv);
    }
    // Reached only through a break, with id holding the lookup that returned null. For example, a
    // layout lacking search_edt makes the message end in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
