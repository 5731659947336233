/*
 * Binds a ConstraintLayout-rooted layout to five typed children: a JARecyclerView, two
 * ScrollTextViews, an AppCompatTextView and a TextView. Each inflate overload inflates
 * R.layout.person_dialog_find_content_setting and passes the tree to bind. bind searches for each
 * child by id in a fixed order and builds the object only when all five are found. Otherwise it
 * throws with the resource name of the first absent view.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.ScrollTextView;

public final class PersonDialogFindContentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JARecyclerView rvShowType;

  /**
   * ScrollTextView comes from the common utils widget package. bind's cast requires that class or
   * a subclass at both tv_btn_left and tv_btn_right.
   */
  @NonNull
  public final ScrollTextView tvBtnLeft;

  @NonNull
  public final ScrollTextView tvBtnRight;

  /**
   * Declared as AppCompatTextView, so the cast in bind fails unless the view at tv_sub_title is
   * that class or a subclass. tvTitle needs only to be a TextView.
   */
  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private PersonDialogFindContentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull JARecyclerView rvShowType, @NonNull ScrollTextView tvBtnLeft,
      @NonNull ScrollTextView tvBtnRight, @NonNull AppCompatTextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvShowType = rvShowType;
    this.tvBtnLeft = tvBtnLeft;
    this.tvBtnRight = tvBtnRight;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonDialogFindContentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonDialogFindContentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, parent must be non-null for addView
    // below.
    View root = inflater.inflate(R.layout.person_dialog_find_content_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonDialogFindContentSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup. If tv_btn_right is absent, for example, the first two
    // succeed and the break leaves id at R.id.tv_btn_right.
    missingId: {
      id = R.id.rv_show_type;
      JARecyclerView rvShowType = (JARecyclerView) rootView.findViewById(id);
      if (rvShowType == null) {
        break missingId;
      }

      id = R.id.tv_btn_left;
      // A view of a different class at this id throws ClassCastException at the cast, before the
      // null check is reached.
      ScrollTextView tvBtnLeft = (ScrollTextView) rootView.findViewById(id);
      if (tvBtnLeft == null) {
        break missingId;
      }

      id = R.id.tv_btn_right;
      ScrollTextView tvBtnRight = (ScrollTextView) rootView.findViewById(id);
      if (tvBtnRight == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppCompatTextView tvSubTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new PersonDialogFindContentSettingBinding((ConstraintLayout) rootView, rvShowType,
          tvBtnLeft, tvBtnRight, tvSubTitle, tvTitle);
    }
    // Only reached via a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
