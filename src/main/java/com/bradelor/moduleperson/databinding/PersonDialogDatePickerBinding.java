/*
 * Binds a LinearLayout-rooted date picker layout to typed fields: three TextPickerViews, two
 * Buttons, a TextView, a plain View, and the root itself exposed as dialogLl. Both inflate
 * overloads inflate R.layout.person_dialog_date_picker and defer to bind. bind resolves children
 * in a fixed order and builds the object only once every lookup has succeeded. Otherwise it
 * throws, naming the first id not found.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.TextPickerView;

public final class PersonDialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so bind applies no cast and any view class at R.id.center_view is
   * accepted.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final TextPickerView dayNpv;

  /**
   * Refers to the same object as rootView, so getRoot() and dialogLl return one reference.
   */
  @NonNull
  public final LinearLayout dialogLl;

  @NonNull
  public final Button leftBtn;

  @NonNull
  public final TextPickerView monthNpv;

  @NonNull
  public final Button rightBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextPickerView yearNpv;

  private PersonDialogDatePickerBinding(@NonNull LinearLayout rootView, @NonNull View centerView,
      @NonNull TextPickerView dayNpv, @NonNull LinearLayout dialogLl, @NonNull Button leftBtn,
      @NonNull TextPickerView monthNpv, @NonNull Button rightBtn, @NonNull TextView titleTv,
      @NonNull TextPickerView yearNpv) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.dayNpv = dayNpv;
    this.dialogLl = dialogLl;
    this.leftBtn = leftBtn;
    this.monthNpv = monthNpv;
    this.rightBtn = rightBtn;
    this.titleTv = titleTv;
    this.yearNpv = yearNpv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonDialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonDialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it below.
    View root = inflater.inflate(R.layout.person_dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonDialogDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups: center_view, day_npv, then the root is taken as dialogLl, then left_btn,
    // month_npv, right_btn, title_tv, year_npv. id is set before each search so a break reports
    // the right view.
    missingId: {
      id = R.id.center_view;
      View centerView = rootView.findViewById(id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.day_npv;
      TextPickerView dayNpv = (TextPickerView) rootView.findViewById(id);
      if (dayNpv == null) {
        break missingId;
      }

      // dialog_ll is the root view of this layout
      LinearLayout dialogLl = (LinearLayout) rootView;

      // The root cast just above runs after center_view and day_npv are found. A root that is not
      // a LinearLayout therefore throws ClassCastException before left_btn is searched.
      id = R.id.left_btn;
      Button leftBtn = (Button) rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.month_npv;
      TextPickerView monthNpv = (TextPickerView) rootView.findViewById(id);
      if (monthNpv == null) {
        break missingId;
      }

      id = R.id.right_btn;
      Button rightBtn = (Button) rootView.findViewById(id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.year_npv;
      // Last of the three TextPickerView casts. Each one requires that class or a subclass at its
      // id.
      TextPickerView yearNpv = (TextPickerView) rootView.findViewById(id);
      if (yearNpv == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held as dialogLl.
      return new PersonDialogDatePickerBinding((LinearLayout) rootView, centerView, dayNpv, dialogLl,
          leftBtn, monthNpv, rightBtn, titleTv, yearNpv);
    }
    // id never equals a dialog_ll lookup because that step cannot break, so the name reported is
    // always one of the seven searched ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
