/*
 * Binds the activity_login_tip layout to its ConstraintLayout root and seven child views: the
 * TextViews answer_1, login_tip_title and question_1, the ImageView common_title_back_iv, the
 * NestedScrollView content, the AppCompatTextView know_it_tv and the plain View view_dot_1.
 * Callers get the views either through inflate, which creates the tree, or through bind on an
 * existing root. Both paths check all seven ids before the private constructor runs, so no field
 * is ever null.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;

public final class ActivityLoginTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answer1;

  @NonNull
  public final ImageView commonTitleBackIv;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final AppCompatTextView knowItTv;

  @NonNull
  public final TextView loginTipTitle;

  @NonNull
  public final TextView question1;

  @NonNull
  public final View viewDot1;

  private ActivityLoginTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView answer1,
      @NonNull ImageView commonTitleBackIv, @NonNull NestedScrollView content,
      @NonNull AppCompatTextView knowItTv, @NonNull TextView loginTipTitle,
      @NonNull TextView question1, @NonNull View viewDot1) {
    this.rootView = rootView;
    this.answer1 = answer1;
    this.commonTitleBackIv = commonTitleBackIv;
    this.content = content;
    this.knowItTv = knowItTv;
    this.loginTipTitle = loginTipTitle;
    this.question1 = question1;
    this.viewDot1 = viewDot1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go through the seven ids in field order, answer_1 first and view_dot_1 last, and
    // stop at the first null. If only view_dot_1 is missing, six lookups succeed and the message
    // names view_dot_1.
    missingId: {
      id = R.id.answer_1;
      TextView answer1 = rootView.findViewById(id);
      if (answer1 == null) {
        break missingId;
      }

      id = R.id.common_title_back_iv;
      ImageView commonTitleBackIv = rootView.findViewById(id);
      if (commonTitleBackIv == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants, so this finds the layout's own content
      // view and never one outside the inflated tree.
      id = R.id.content;
      NestedScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.know_it_tv;
      AppCompatTextView knowItTv = rootView.findViewById(id);
      if (knowItTv == null) {
        break missingId;
      }

      id = R.id.login_tip_title;
      TextView loginTipTitle = rootView.findViewById(id);
      if (loginTipTitle == null) {
        break missingId;
      }

      id = R.id.question_1;
      TextView question1 = rootView.findViewById(id);
      if (question1 == null) {
        break missingId;
      }

      id = R.id.view_dot_1;
      // viewDot1 is kept as a plain View, so a view of any class with this id passes without a
      // narrowing cast.
      View viewDot1 = rootView.findViewById(id);
      if (viewDot1 == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; for any other root type the cast throws
      // ClassCastException.
      return new ActivityLoginTipBinding((ConstraintLayout) rootView, answer1, commonTitleBackIv,
          content, knowItTv, loginTipTitle, question1, viewDot1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
