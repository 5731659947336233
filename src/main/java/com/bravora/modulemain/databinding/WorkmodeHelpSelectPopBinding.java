/*
 * Binds the children of the workmode_help_select_pop layout to typed final fields, so callers
 * reach each view without looking it up again. Both inflate overloads inflate the layout, may add
 * it to a parent, and pass the root to bind. bind is the only caller of the private constructor.
 * It looks up every child id in a fixed order and throws, naming the resource, at the first one it
 * cannot find, so a returned binding always has every field filled.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

/**
 * Instances never change: every field is final and set once in the constructor, so a binding stays
 * tied to the view tree it was built from.
 */
public final class WorkmodeHelpSelectPopBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; bind casts the given root to this type, so a
   * layout whose top element is another class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds a child that bind found; none can be null, because bind throws before
   * it constructs anything if a lookup fails.
   */
  @NonNull
  public final Button playBackHelpBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView wkTitle1;

  @NonNull
  public final TextView wkTitle1Content;

  @NonNull
  public final TextView wkTitle2;

  @NonNull
  public final TextView wkTitle2Content;

  @NonNull
  public final TextView wkTitle3;

  @NonNull
  public final TextView wkTitle3Content;

  @NonNull
  public final TextView wkTitle4;

  @NonNull
  public final TextView wkTitle4Content1;

  @NonNull
  public final TextView wkTitle4Content2;

  @NonNull
  public final TextView wkTitle5;

  @NonNull
  public final TextView wkTitle5Content1;

  @NonNull
  public final TextView wkTitle5Content2;

  @NonNull
  public final TextView wkTitle5Content3;

  @NonNull
  public final TextView wkTitle6;

  @NonNull
  public final TextView wkTitle6Content;

  @NonNull
  public final LinearLayout wkTitleLl6;

  private WorkmodeHelpSelectPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button playBackHelpBtn, @NonNull TextView title, @NonNull TextView wkTitle1,
      @NonNull TextView wkTitle1Content, @NonNull TextView wkTitle2,
      @NonNull TextView wkTitle2Content, @NonNull TextView wkTitle3,
      @NonNull TextView wkTitle3Content, @NonNull TextView wkTitle4,
      @NonNull TextView wkTitle4Content1, @NonNull TextView wkTitle4Content2,
      @NonNull TextView wkTitle5, @NonNull TextView wkTitle5Content1,
      @NonNull TextView wkTitle5Content2, @NonNull TextView wkTitle5Content3,
      @NonNull TextView wkTitle6, @NonNull TextView wkTitle6Content,
      @NonNull LinearLayout wkTitleLl6) {
    this.rootView = rootView;
    this.playBackHelpBtn = playBackHelpBtn;
    this.title = title;
    this.wkTitle1 = wkTitle1;
    this.wkTitle1Content = wkTitle1Content;
    this.wkTitle2 = wkTitle2;
    this.wkTitle2Content = wkTitle2Content;
    this.wkTitle3 = wkTitle3;
    this.wkTitle3Content = wkTitle3Content;
    this.wkTitle4 = wkTitle4;
    this.wkTitle4Content1 = wkTitle4Content1;
    this.wkTitle4Content2 = wkTitle4Content2;
    this.wkTitle5 = wkTitle5;
    this.wkTitle5Content1 = wkTitle5Content1;
    this.wkTitle5Content2 = wkTitle5Content2;
    this.wkTitle5Content3 = wkTitle5Content3;
    this.wkTitle6 = wkTitle6;
    this.wkTitle6Content = wkTitle6Content;
    this.wkTitleLl6 = wkTitleLl6;
  }

  /**
   * Returns the same ConstraintLayout on every call; the narrowed return type lets callers use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached. With a null parent the inflater has no container to build the root's layout
   * parameters from, so those are dropped until the view is added somewhere.
   */
  @NonNull
  public static WorkmodeHelpSelectPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkmodeHelpSelectPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than
    // parent; parent is still used to build the root's layout parameters, and bind must receive
    // the layout root.
    View root = inflater.inflate(R.layout.workmode_help_select_pop, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called directly on a view inflated elsewhere, provided its tree holds every id
   * below with matching view classes.
   */
  @NonNull
  public static WorkmodeHelpSelectPopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The order of lookups only decides which id is reported when several are absent: if both
    // title and wk_title3 are missing, the error names title, because its break comes first.
    missingId: {
      // findViewById searches rootView and its descendants; the cast throws ClassCastException if
      // the view under this id is not a Button.
      id = R.id.play_back_help_btn;
      Button playBackHelpBtn = (Button) rootView.findViewById(id);
      if (playBackHelpBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wk_title1;
      TextView wkTitle1 = (TextView) rootView.findViewById(id);
      if (wkTitle1 == null) {
        break missingId;
      }

      id = R.id.wk_title1_content;
      TextView wkTitle1Content = (TextView) rootView.findViewById(id);
      if (wkTitle1Content == null) {
        break missingId;
      }

      id = R.id.wk_title2;
      TextView wkTitle2 = (TextView) rootView.findViewById(id);
      if (wkTitle2 == null) {
        break missingId;
      }

      id = R.id.wk_title2_content;
      TextView wkTitle2Content = (TextView) rootView.findViewById(id);
      if (wkTitle2Content == null) {
        break missingId;
      }

      id = R.id.wk_title3;
      TextView wkTitle3 = (TextView) rootView.findViewById(id);
      if (wkTitle3 == null) {
        break missingId;
      }

      id = R.id.wk_title3_content;
      TextView wkTitle3Content = (TextView) rootView.findViewById(id);
      if (wkTitle3Content == null) {
        break missingId;
      }

      id = R.id.wk_title4;
      TextView wkTitle4 = (TextView) rootView.findViewById(id);
      if (wkTitle4 == null) {
        break missingId;
      }

      id = R.id.wk_title4_content1;
      TextView wkTitle4Content1 = (TextView) rootView.findViewById(id);
      if (wkTitle4Content1 == null) {
        break missingId;
      }

      id = R.id.wk_title4_content2;
      TextView wkTitle4Content2 = (TextView) rootView.findViewById(id);
      if (wkTitle4Content2 == null) {
        break missingId;
      }

      id = R.id.wk_title5;
      TextView wkTitle5 = (TextView) rootView.findViewById(id);
      if (wkTitle5 == null) {
        break missingId;
      }

      id = R.id.wk_title5_content1;
      TextView wkTitle5Content1 = (TextView) rootView.findViewById(id);
      if (wkTitle5Content1 == null) {
        break missingId;
      }

      id = R.id.wk_title5_content2;
      TextView wkTitle5Content2 = (TextView) rootView.findViewById(id);
      if (wkTitle5Content2 == null) {
        break missingId;
      }

      id = R.id.wk_title5_content3;
      TextView wkTitle5Content3 = (TextView) rootView.findViewById(id);
      if (wkTitle5Content3 == null) {
        break missingId;
      }

      id = R.id.wk_title6;
      TextView wkTitle6 = (TextView) rootView.findViewById(id);
      if (wkTitle6 == null) {
        break missingId;
      }

      id = R.id.wk_title6_content;
      TextView wkTitle6Content = (TextView) rootView.findViewById(id);
      if (wkTitle6Content == null) {
        break missingId;
      }

      id = R.id.wk_title_ll_6;
      LinearLayout wkTitleLl6 = (LinearLayout) rootView.findViewById(id);
      if (wkTitleLl6 == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast of rootView is the last check and fails
      // for a non-ConstraintLayout root.
      return new WorkmodeHelpSelectPopBinding((ConstraintLayout) rootView, playBackHelpBtn, title,
          wkTitle1, wkTitle1Content, wkTitle2, wkTitle2Content, wkTitle3, wkTitle3Content, wkTitle4,
          wkTitle4Content1, wkTitle4Content2, wkTitle5, wkTitle5Content1, wkTitle5Content2,
          wkTitle5Content3, wkTitle6, wkTitle6Content, wkTitleLl6);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // an entry such as wk_title6_content rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never hold a binding with an absent
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
