/*
 * Wraps the activity_verify_code_tip layout, exposing seventeen child views as typed final fields:
 * four numbered question and answer text pairs, four plain View dots, a NestedScrollView, two
 * AppCompatTextViews, a title text and a back icon. Both inflate overloads end in bind, which
 * looks up each view under the root and only then calls the private constructor. A binding
 * therefore exists only when the layout has all of them, and the first absent view aborts with a
 * NullPointerException that names its resource.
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

public final class ActivityVerifyCodeTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionTv;

  /**
   * answer1 to answer4 match question1 to question4 by number only. bind looks each up by its own
   * ID, so nothing in this class ties a question to its answer.
   */
  @NonNull
  public final TextView answer1;

  @NonNull
  public final TextView answer2;

  @NonNull
  public final TextView answer3;

  @NonNull
  public final TextView answer4;

  @NonNull
  public final ImageView commonTitleBackIv;

  /**
   * Held as NestedScrollView, so the content ID must be that class or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final AppCompatTextView knowItTv;

  @NonNull
  public final TextView question1;

  @NonNull
  public final TextView question2;

  @NonNull
  public final TextView question3;

  @NonNull
  public final TextView question4;

  @NonNull
  public final TextView verifyCodeTipTitle;

  /**
   * The four dots are typed as plain View, so bind needs no cast for them and a view of any class
   * may carry these IDs.
   */
  @NonNull
  public final View viewDot1;

  @NonNull
  public final View viewDot2;

  @NonNull
  public final View viewDot3;

  @NonNull
  public final View viewDot4;

  private ActivityVerifyCodeTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionTv, @NonNull TextView answer1, @NonNull TextView answer2,
      @NonNull TextView answer3, @NonNull TextView answer4, @NonNull ImageView commonTitleBackIv,
      @NonNull NestedScrollView content, @NonNull AppCompatTextView knowItTv,
      @NonNull TextView question1, @NonNull TextView question2, @NonNull TextView question3,
      @NonNull TextView question4, @NonNull TextView verifyCodeTipTitle, @NonNull View viewDot1,
      @NonNull View viewDot2, @NonNull View viewDot3, @NonNull View viewDot4) {
    // Only bind calls this, once all eighteen arguments are known to be non-null.
    this.rootView = rootView;
    this.actionTv = actionTv;
    this.answer1 = answer1;
    this.answer2 = answer2;
    this.answer3 = answer3;
    this.answer4 = answer4;
    this.commonTitleBackIv = commonTitleBackIv;
    this.content = content;
    this.knowItTv = knowItTv;
    this.question1 = question1;
    this.question2 = question2;
    this.question3 = question3;
    this.question4 = question4;
    this.verifyCodeTipTitle = verifyCodeTipTitle;
    this.viewDot1 = viewDot1;
    this.viewDot2 = viewDot2;
    this.viewDot3 = viewDot3;
    this.viewDot4 = viewDot4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyCodeTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyCodeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the return value as the layout root rather than parent,
    // which bind needs. A given parent still lets the inflater build matching layout params.
    // Passing attachToParent as true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_verify_code_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyCodeTipBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    // Lookups run in the listed order, and each break leaves id on the failing ID. If answer_3 and
    // view_dot_1 were both missing, the message would name answer_3, because it is checked
    // earlier.
    missingId: {
      id = R.id.action_tv;
      AppCompatTextView actionTv = (AppCompatTextView) rootView.findViewById(id);
      if (actionTv == null) {
        break missingId;
      }

      id = R.id.answer_1;
      TextView answer1 = (TextView) rootView.findViewById(id);
      if (answer1 == null) {
        break missingId;
      }

      id = R.id.answer_2;
      TextView answer2 = (TextView) rootView.findViewById(id);
      if (answer2 == null) {
        break missingId;
      }

      id = R.id.answer_3;
      TextView answer3 = (TextView) rootView.findViewById(id);
      if (answer3 == null) {
        break missingId;
      }

      id = R.id.answer_4;
      TextView answer4 = (TextView) rootView.findViewById(id);
      if (answer4 == null) {
        break missingId;
      }

      id = R.id.common_title_back_iv;
      ImageView commonTitleBackIv = (ImageView) rootView.findViewById(id);
      if (commonTitleBackIv == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = (NestedScrollView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.know_it_tv;
      AppCompatTextView knowItTv = (AppCompatTextView) rootView.findViewById(id);
      if (knowItTv == null) {
        break missingId;
      }

      id = R.id.question_1;
      TextView question1 = (TextView) rootView.findViewById(id);
      if (question1 == null) {
        break missingId;
      }

      id = R.id.question_2;
      TextView question2 = (TextView) rootView.findViewById(id);
      if (question2 == null) {
        break missingId;
      }

      id = R.id.question_3;
      TextView question3 = (TextView) rootView.findViewById(id);
      if (question3 == null) {
        break missingId;
      }

      id = R.id.question_4;
      TextView question4 = (TextView) rootView.findViewById(id);
      if (question4 == null) {
        break missingId;
      }

      id = R.id.verify_code_tip_title;
      TextView verifyCodeTipTitle = (TextView) rootView.findViewById(id);
      if (verifyCodeTipTitle == null) {
        break missingId;
      }

      id = R.id.view_dot_1;
      // No cast is needed here, since the field type is View itself; only presence is checked.
      View viewDot1 = rootView.findViewById(id);
      if (viewDot1 == null) {
        break missingId;
      }

      id = R.id.view_dot_2;
      View viewDot2 = rootView.findViewById(id);
      if (viewDot2 == null) {
        break missingId;
      }

      id = R.id.view_dot_3;
      View viewDot3 = rootView.findViewById(id);
      if (viewDot3 == null) {
        break missingId;
      }

      id = R.id.view_dot_4;
      View viewDot4 = rootView.findViewById(id);
      if (viewDot4 == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a ConstraintLayout.
      return new ActivityVerifyCodeTipBinding((ConstraintLayout) rootView, actionTv, answer1,
          answer2, answer3, answer4, commonTitleBackIv, content, knowItTv, question1, question2,
          question3, question4, verifyCodeTipTitle, viewDot1, viewDot2, viewDot3, viewDot4);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
