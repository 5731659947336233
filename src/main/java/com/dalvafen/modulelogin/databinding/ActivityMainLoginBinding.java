/*
 * Wraps the views of the main login layout so callers reach them through typed fields instead of
 * repeated lookups. A binding comes from inflate, which builds the layout and hands its root to
 * bind, or from bind alone when the view tree already exists. bind looks up each required child by
 * id in a fixed order and passes them all to the private constructor, so every public field is set
 * once and is never null. If any id is not found under the root, no binding is created and a
 * NullPointerException names that id.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.view.ThirdpartyLoginView;

/**
 * All fields are final and set only by the constructor; the class holds no logic beyond the lookup
 * done in bind.
 */
public final class ActivityMainLoginBinding implements ViewBinding {
  /**
   * The same ConstraintLayout that bind received, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RadioGroup chinaLoginTabLayout;

  @NonNull
  public final ConstraintLayout clOldWayLoginHint;

  @NonNull
  public final RadioButton emailLoginTv;

  @NonNull
  public final TextView eseeCloudV;

  @NonNull
  public final ImageView ivCloseHint;

  @NonNull
  public final TextView lastLoginTv;

  @NonNull
  public final FrameLayout loginContentFl;

  @NonNull
  public final AppCompatTextView loginExperienceTv;

  @NonNull
  public final View loginPatternV;

  @NonNull
  public final TextView loginProblemTv;

  /**
   * Refers to the root view itself rather than a child found by id, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout loginRoot;

  @NonNull
  public final View loginTypeLineV1;

  @NonNull
  public final View loginTypeLineV2;

  @NonNull
  public final RadioGroup nonChinaLoginTabLayout;

  @NonNull
  public final View nonChinaLoginTypeLineV1;

  @NonNull
  public final RadioButton oneClickLoginTv;

  @NonNull
  public final RadioButton phoneNumberLoginTv;

  @NonNull
  public final RadioButton pswLoginTv;

  @NonNull
  public final ThirdpartyLoginView thirdLoginLayout;

  @NonNull
  public final TextView thirdLoginTitle;

  @NonNull
  public final TextView titleWelcome;

  @NonNull
  public final TextView tvOldWayHint;

  @NonNull
  public final RadioButton verifyCodeLoginTv;

  /**
   * Private so an instance can only come from bind, which has already checked every argument for
   * null. Arguments must arrive in parameter order; swapping two of the same type, such as the
   * RadioButtons, would still compile but wire the wrong view.
   */
  private ActivityMainLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull RadioGroup chinaLoginTabLayout, @NonNull ConstraintLayout clOldWayLoginHint,
      @NonNull RadioButton emailLoginTv, @NonNull TextView eseeCloudV,
      @NonNull ImageView ivCloseHint, @NonNull TextView lastLoginTv,
      @NonNull FrameLayout loginContentFl, @NonNull AppCompatTextView loginExperienceTv,
      @NonNull View loginPatternV, @NonNull TextView loginProblemTv,
      @NonNull ConstraintLayout loginRoot, @NonNull View loginTypeLineV1,
      @NonNull View loginTypeLineV2, @NonNull RadioGroup nonChinaLoginTabLayout,
      @NonNull View nonChinaLoginTypeLineV1, @NonNull RadioButton oneClickLoginTv,
      @NonNull RadioButton phoneNumberLoginTv, @NonNull RadioButton pswLoginTv,
      @NonNull ThirdpartyLoginView thirdLoginLayout, @NonNull TextView thirdLoginTitle,
      @NonNull TextView titleWelcome, @NonNull TextView tvOldWayHint,
      @NonNull RadioButton verifyCodeLoginTv) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.chinaLoginTabLayout = chinaLoginTabLayout;
    this.clOldWayLoginHint = clOldWayLoginHint;
    this.emailLoginTv = emailLoginTv;
    this.eseeCloudV = eseeCloudV;
    this.ivCloseHint = ivCloseHint;
    this.lastLoginTv = lastLoginTv;
    this.loginContentFl = loginContentFl;
    this.loginExperienceTv = loginExperienceTv;
    this.loginPatternV = loginPatternV;
    this.loginProblemTv = loginProblemTv;
    this.loginRoot = loginRoot;
    this.loginTypeLineV1 = loginTypeLineV1;
    this.loginTypeLineV2 = loginTypeLineV2;
    this.nonChinaLoginTabLayout = nonChinaLoginTabLayout;
    this.nonChinaLoginTypeLineV1 = nonChinaLoginTypeLineV1;
    this.oneClickLoginTv = oneClickLoginTv;
    this.phoneNumberLoginTv = phoneNumberLoginTv;
    this.pswLoginTv = pswLoginTv;
    this.thirdLoginLayout = thirdLoginLayout;
    this.thirdLoginTitle = thirdLoginTitle;
    this.titleWelcome = titleWelcome;
    this.tvOldWayHint = tvOldWayHint;
    this.verifyCodeLoginTv = verifyCodeLoginTv;
  }

  /**
   * Returns the ConstraintLayout all fields were looked up from, which is the view to place on
   * screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so the caller must attach getRoot itself.
   */
  @NonNull
  public static ActivityMainLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is used directly in addView.
   */
  @NonNull
  public static ActivityMainLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to
    // parent while leaving attachment to the addView below. With attachToRoot true the inflater
    // would return parent instead of the layout root, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.activity_main_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere as long as its root is a ConstraintLayout containing every
   * id below; a root of another type throws ClassCastException at the cast.
   */
  @NonNull
  public static ActivityMainLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in this order and stop at the first failure, so the message names only the first
    // missing id; for example, if barrier is found but china_login_tab_layout is not, id still
    // holds R.id.china_login_tab_layout when control leaves the block. findViewById searches the
    // root and all its descendants, so a child may sit at any depth.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.china_login_tab_layout;
      RadioGroup chinaLoginTabLayout = rootView.findViewById(id);
      if (chinaLoginTabLayout == null) {
        break missingId;
      }

      id = R.id.cl_old_way_login_hint;
      ConstraintLayout clOldWayLoginHint = rootView.findViewById(id);
      if (clOldWayLoginHint == null) {
        break missingId;
      }

      id = R.id.email_login_tv;
      RadioButton emailLoginTv = rootView.findViewById(id);
      if (emailLoginTv == null) {
        break missingId;
      }

      id = R.id.esee_cloud_v;
      TextView eseeCloudV = rootView.findViewById(id);
      if (eseeCloudV == null) {
        break missingId;
      }

      id = R.id.iv_close_hint;
      ImageView ivCloseHint = rootView.findViewById(id);
      if (ivCloseHint == null) {
        break missingId;
      }

      id = R.id.last_login_tv;
      TextView lastLoginTv = rootView.findViewById(id);
      if (lastLoginTv == null) {
        break missingId;
      }

      id = R.id.login_content_fl;
      FrameLayout loginContentFl = rootView.findViewById(id);
      if (loginContentFl == null) {
        break missingId;
      }

      id = R.id.login_experience_tv;
      AppCompatTextView loginExperienceTv = rootView.findViewById(id);
      if (loginExperienceTv == null) {
        break missingId;
      }

      id = R.id.login_pattern_v;
      View loginPatternV = rootView.findViewById(id);
      if (loginPatternV == null) {
        break missingId;
      }

      id = R.id.login_problem_tv;
      TextView loginProblemTv = rootView.findViewById(id);
      if (loginProblemTv == null) {
        break missingId;
      }

      // The root doubles as loginRoot, so it is cast rather than searched for by id.
      ConstraintLayout loginRoot = (ConstraintLayout) rootView;

      id = R.id.login_type_line_v1;
      View loginTypeLineV1 = rootView.findViewById(id);
      if (loginTypeLineV1 == null) {
        break missingId;
      }

      id = R.id.login_type_line_v2;
      View loginTypeLineV2 = rootView.findViewById(id);
      if (loginTypeLineV2 == null) {
        break missingId;
      }

      id = R.id.non_china_login_tab_layout;
      RadioGroup nonChinaLoginTabLayout = rootView.findViewById(id);
      if (nonChinaLoginTabLayout == null) {
        break missingId;
      }

      id = R.id.non_china_login_type_line_v1;
      View nonChinaLoginTypeLineV1 = rootView.findViewById(id);
      if (nonChinaLoginTypeLineV1 == null) {
        break missingId;
      }

      id = R.id.one_click_login_tv;
      RadioButton oneClickLoginTv = rootView.findViewById(id);
      if (oneClickLoginTv == null) {
        break missingId;
      }

      id = R.id.phone_number_login_tv;
      RadioButton phoneNumberLoginTv = rootView.findViewById(id);
      if (phoneNumberLoginTv == null) {
        break missingId;
      }

      id = R.id.psw_login_tv;
      RadioButton pswLoginTv = rootView.findViewById(id);
      if (pswLoginTv == null) {
        break missingId;
      }

      id = R.id.third_login_layout;
      ThirdpartyLoginView thirdLoginLayout = rootView.findViewById(id);
      if (thirdLoginLayout == null) {
        break missingId;
      }

      id = R.id.third_login_title;
      TextView thirdLoginTitle = rootView.findViewById(id);
      if (thirdLoginTitle == null) {
        break missingId;
      }

      id = R.id.title_welcome;
      TextView titleWelcome = rootView.findViewById(id);
      if (titleWelcome == null) {
        break missingId;
      }

      id = R.id.tv_old_way_hint;
      TextView tvOldWayHint = rootView.findViewById(id);
      if (tvOldWayHint == null) {
        break missingId;
      }

      id = R.id.verify_code_login_tv;
      RadioButton verifyCodeLoginTv = rootView.findViewById(id);
      if (verifyCodeLoginTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again and is the same object as
      // loginRoot.
      return new ActivityMainLoginBinding((ConstraintLayout) rootView, barrier, chinaLoginTabLayout,
          clOldWayLoginHint, emailLoginTv, eseeCloudV, ivCloseHint, lastLoginTv, loginContentFl,
          loginExperienceTv, loginPatternV, loginProblemTv, loginRoot, loginTypeLineV1,
          loginTypeLineV2, nonChinaLoginTabLayout, nonChinaLoginTypeLineV1, oneClickLoginTv,
          phoneNumberLoginTv, pswLoginTv, thirdLoginLayout, thirdLoginTitle, titleWelcome,
          tvOldWayHint, verifyCodeLoginTv);
    }
    // Runs only after a break; getResourceName turns the int id into its package:type/entry name
    // and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
