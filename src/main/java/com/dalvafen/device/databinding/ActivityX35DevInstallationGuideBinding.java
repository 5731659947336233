/*
 * Binds the views of the layout activity_x35_dev_installation_guide into one object with a
 * LinearLayout root and 45 child views, exposed as public final fields. By name, the fields fall
 * into a guide_right set, eight numbered guide_wrong row containers, four numbered guide_wrong_eg
 * sets of five views each, a guide_wrong title and container, and five tip and title texts. Both
 * inflate methods funnel into bind, which looks up every child by id in a fixed order and only
 * then calls the private constructor, so any instance holds all 45 views non-null. The object
 * keeps no state beyond these references and never reassigns them.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

/**
 * The type is final and its constructor private, so bind is the only way to obtain an instance.
 */
public final class ActivityX35DevInstallationGuideBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind finds all the fields below by searching
   * from it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The nine guideRight fields come from ids beginning guide_right and are the first views bind
   * looks up.
   */
  @NonNull
  public final AppCompatImageView guideRightDayIv;

  @NonNull
  public final LinearLayout guideRightDayNightLl;

  @NonNull
  public final LinearLayout guideRightDayNightTvLl;

  @NonNull
  public final AppCompatTextView guideRightDayTv;

  @NonNull
  public final AppCompatImageView guideRightIv;

  @NonNull
  public final LinearLayout guideRightLl;

  @NonNull
  public final AppCompatImageView guideRightNightIv;

  @NonNull
  public final AppCompatTextView guideRightNightTv;

  @NonNull
  public final AppCompatTextView guideRightTv;

  /**
   * There is one IvLl and one TvLl container for each of the numbers 1 to 4; bind finds all eight
   * before any guideWrongEg field.
   */
  @NonNull
  public final LinearLayout guideWrong1IvLl;

  @NonNull
  public final LinearLayout guideWrong1TvLl;

  @NonNull
  public final LinearLayout guideWrong2IvLl;

  @NonNull
  public final LinearLayout guideWrong2TvLl;

  @NonNull
  public final LinearLayout guideWrong3IvLl;

  @NonNull
  public final LinearLayout guideWrong3TvLl;

  @NonNull
  public final LinearLayout guideWrong4IvLl;

  @NonNull
  public final LinearLayout guideWrong4TvLl;

  /**
   * Each of the numbers 1 to 4 has five views, fetched by bind in this order: day image, day text,
   * night image, night text, then the plain text; sets go 1, 2, 3, 4.
   */
  @NonNull
  public final AppCompatImageView guideWrongEg1DayIv;

  @NonNull
  public final AppCompatTextView guideWrongEg1DayTv;

  @NonNull
  public final AppCompatImageView guideWrongEg1NightIv;

  @NonNull
  public final AppCompatTextView guideWrongEg1NightTv;

  @NonNull
  public final AppCompatTextView guideWrongEg1Tv;

  @NonNull
  public final AppCompatImageView guideWrongEg2DayIv;

  @NonNull
  public final AppCompatTextView guideWrongEg2DayTv;

  @NonNull
  public final AppCompatImageView guideWrongEg2NightIv;

  @NonNull
  public final AppCompatTextView guideWrongEg2NightTv;

  @NonNull
  public final AppCompatTextView guideWrongEg2Tv;

  @NonNull
  public final AppCompatImageView guideWrongEg3DayIv;

  @NonNull
  public final AppCompatTextView guideWrongEg3DayTv;

  @NonNull
  public final AppCompatImageView guideWrongEg3NightIv;

  @NonNull
  public final AppCompatTextView guideWrongEg3NightTv;

  @NonNull
  public final AppCompatTextView guideWrongEg3Tv;

  @NonNull
  public final AppCompatImageView guideWrongEg4DayIv;

  @NonNull
  public final AppCompatTextView guideWrongEg4DayTv;

  @NonNull
  public final AppCompatImageView guideWrongEg4NightIv;

  @NonNull
  public final AppCompatTextView guideWrongEg4NightTv;

  @NonNull
  public final AppCompatTextView guideWrongEg4Tv;

  /**
   * These three are looked up after all twenty guideWrongEg views.
   */
  @NonNull
  public final LinearLayout guideWrongLl;

  @NonNull
  public final AppCompatImageView guideWrongTitleIv;

  @NonNull
  public final AppCompatTextView guideWrongTitleTv;

  /**
   * The three tip texts and the two title texts are the last five lookups in bind, with
   * title_tip_tv checked last of all.
   */
  @NonNull
  public final AppCompatTextView tipTv1;

  @NonNull
  public final AppCompatTextView tipTv2;

  @NonNull
  public final AppCompatTextView tipTv3;

  @NonNull
  public final AppCompatTextView titleTipDescTv;

  @NonNull
  public final AppCompatTextView titleTipTv;

  /**
   * Stores the references as given without checks; the non-null rule rests on bind, its only
   * caller, having tested each one. Parameter order matches the field order and the lookup order
   * in bind, so adding a view means changing all three together.
   */
  private ActivityX35DevInstallationGuideBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView guideRightDayIv, @NonNull LinearLayout guideRightDayNightLl,
      @NonNull LinearLayout guideRightDayNightTvLl, @NonNull AppCompatTextView guideRightDayTv,
      @NonNull AppCompatImageView guideRightIv, @NonNull LinearLayout guideRightLl,
      @NonNull AppCompatImageView guideRightNightIv, @NonNull AppCompatTextView guideRightNightTv,
      @NonNull AppCompatTextView guideRightTv, @NonNull LinearLayout guideWrong1IvLl,
      @NonNull LinearLayout guideWrong1TvLl, @NonNull LinearLayout guideWrong2IvLl,
      @NonNull LinearLayout guideWrong2TvLl, @NonNull LinearLayout guideWrong3IvLl,
      @NonNull LinearLayout guideWrong3TvLl, @NonNull LinearLayout guideWrong4IvLl,
      @NonNull LinearLayout guideWrong4TvLl, @NonNull AppCompatImageView guideWrongEg1DayIv,
      @NonNull AppCompatTextView guideWrongEg1DayTv,
      @NonNull AppCompatImageView guideWrongEg1NightIv,
      @NonNull AppCompatTextView guideWrongEg1NightTv, @NonNull AppCompatTextView guideWrongEg1Tv,
      @NonNull AppCompatImageView guideWrongEg2DayIv, @NonNull AppCompatTextView guideWrongEg2DayTv,
      @NonNull AppCompatImageView guideWrongEg2NightIv,
      @NonNull AppCompatTextView guideWrongEg2NightTv, @NonNull AppCompatTextView guideWrongEg2Tv,
      @NonNull AppCompatImageView guideWrongEg3DayIv, @NonNull AppCompatTextView guideWrongEg3DayTv,
      @NonNull AppCompatImageView guideWrongEg3NightIv,
      @NonNull AppCompatTextView guideWrongEg3NightTv, @NonNull AppCompatTextView guideWrongEg3Tv,
      @NonNull AppCompatImageView guideWrongEg4DayIv, @NonNull AppCompatTextView guideWrongEg4DayTv,
      @NonNull AppCompatImageView guideWrongEg4NightIv,
      @NonNull AppCompatTextView guideWrongEg4NightTv, @NonNull AppCompatTextView guideWrongEg4Tv,
      @NonNull LinearLayout guideWrongLl, @NonNull AppCompatImageView guideWrongTitleIv,
      @NonNull AppCompatTextView guideWrongTitleTv, @NonNull AppCompatTextView tipTv1,
      @NonNull AppCompatTextView tipTv2, @NonNull AppCompatTextView tipTv3,
      @NonNull AppCompatTextView titleTipDescTv, @NonNull AppCompatTextView titleTipTv) {
    // Every assignment stores a reference, so the fields point at the views inside the inflated
    // tree and changes made through them act on that tree.
    this.rootView = rootView;
    this.guideRightDayIv = guideRightDayIv;
    this.guideRightDayNightLl = guideRightDayNightLl;
    this.guideRightDayNightTvLl = guideRightDayNightTvLl;
    this.guideRightDayTv = guideRightDayTv;
    this.guideRightIv = guideRightIv;
    this.guideRightLl = guideRightLl;
    this.guideRightNightIv = guideRightNightIv;
    this.guideRightNightTv = guideRightNightTv;
    this.guideRightTv = guideRightTv;
    this.guideWrong1IvLl = guideWrong1IvLl;
    this.guideWrong1TvLl = guideWrong1TvLl;
    this.guideWrong2IvLl = guideWrong2IvLl;
    this.guideWrong2TvLl = guideWrong2TvLl;
    this.guideWrong3IvLl = guideWrong3IvLl;
    this.guideWrong3TvLl = guideWrong3TvLl;
    this.guideWrong4IvLl = guideWrong4IvLl;
    this.guideWrong4TvLl = guideWrong4TvLl;
    this.guideWrongEg1DayIv = guideWrongEg1DayIv;
    this.guideWrongEg1DayTv = guideWrongEg1DayTv;
    this.guideWrongEg1NightIv = guideWrongEg1NightIv;
    this.guideWrongEg1NightTv = guideWrongEg1NightTv;
    this.guideWrongEg1Tv = guideWrongEg1Tv;
    this.guideWrongEg2DayIv = guideWrongEg2DayIv;
    this.guideWrongEg2DayTv = guideWrongEg2DayTv;
    this.guideWrongEg2NightIv = guideWrongEg2NightIv;
    this.guideWrongEg2NightTv = guideWrongEg2NightTv;
    this.guideWrongEg2Tv = guideWrongEg2Tv;
    this.guideWrongEg3DayIv = guideWrongEg3DayIv;
    this.guideWrongEg3DayTv = guideWrongEg3DayTv;
    this.guideWrongEg3NightIv = guideWrongEg3NightIv;
    this.guideWrongEg3NightTv = guideWrongEg3NightTv;
    this.guideWrongEg3Tv = guideWrongEg3Tv;
    this.guideWrongEg4DayIv = guideWrongEg4DayIv;
    this.guideWrongEg4DayTv = guideWrongEg4DayTv;
    this.guideWrongEg4NightIv = guideWrongEg4NightIv;
    this.guideWrongEg4NightTv = guideWrongEg4NightTv;
    this.guideWrongEg4Tv = guideWrongEg4Tv;
    this.guideWrongLl = guideWrongLl;
    this.guideWrongTitleIv = guideWrongTitleIv;
    this.guideWrongTitleTv = guideWrongTitleTv;
    this.tipTv1 = tipTv1;
    this.tipTv2 = tipTv2;
    this.tipTv3 = tipTv3;
    this.titleTipDescTv = titleTipDescTv;
    this.titleTipTv = titleTipTv;
  }

  /**
   * Returns the same LinearLayout on every call, the one bind received and cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container and the caller must add it to a view tree itself.
   */
  @NonNull
  public static ActivityX35DevInstallationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX35DevInstallationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout parameters for that container, while
    // false keeps it from attaching; attaching happens below only when asked, and then the same
    // root goes to bind.
    View root = inflater.inflate(R.layout.activity_x35_dev_installation_guide, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null this throws a NullPointerException before any
      // binding takes place.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the 45 ids one after another and stops at the first one findViewById cannot resolve, so
   * later ids are never checked; if all are found it builds the binding, otherwise it throws.
   */
  @NonNull
  public static ActivityX35DevInstallationGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the return at its end and lands on the exception
    // code below, with id left at the value of the failing lookup.
    missingId: {
      // For example, if guide_right_day_iv resolves but guide_right_day_night_ll does not, the
      // second break fires with id set to R.id.guide_right_day_night_ll and the remaining 43
      // lookups are skipped.
      id = R.id.guide_right_day_iv;
      // Assigning to a typed local casts the found view, so a view of another class under this id
      // throws ClassCastException instead of reaching the exception below.
      AppCompatImageView guideRightDayIv = rootView.findViewById(id);
      if (guideRightDayIv == null) {
        break missingId;
      }

      id = R.id.guide_right_day_night_ll;
      LinearLayout guideRightDayNightLl = rootView.findViewById(id);
      if (guideRightDayNightLl == null) {
        break missingId;
      }

      id = R.id.guide_right_day_night_tv_ll;
      LinearLayout guideRightDayNightTvLl = rootView.findViewById(id);
      if (guideRightDayNightTvLl == null) {
        break missingId;
      }

      id = R.id.guide_right_day_tv;
      AppCompatTextView guideRightDayTv = rootView.findViewById(id);
      if (guideRightDayTv == null) {
        break missingId;
      }

      id = R.id.guide_right_iv;
      AppCompatImageView guideRightIv = rootView.findViewById(id);
      if (guideRightIv == null) {
        break missingId;
      }

      id = R.id.guide_right_ll;
      LinearLayout guideRightLl = rootView.findViewById(id);
      if (guideRightLl == null) {
        break missingId;
      }

      id = R.id.guide_right_night_iv;
      AppCompatImageView guideRightNightIv = rootView.findViewById(id);
      if (guideRightNightIv == null) {
        break missingId;
      }

      id = R.id.guide_right_night_tv;
      AppCompatTextView guideRightNightTv = rootView.findViewById(id);
      if (guideRightNightTv == null) {
        break missingId;
      }

      id = R.id.guide_right_tv;
      AppCompatTextView guideRightTv = rootView.findViewById(id);
      if (guideRightTv == null) {
        break missingId;
      }

      // The row containers are fetched in pairs, iv_ll then tv_ll, for the numbers 1 through 4.
      id = R.id.guide_wrong_1_iv_ll;
      LinearLayout guideWrong1IvLl = rootView.findViewById(id);
      if (guideWrong1IvLl == null) {
        break missingId;
      }

      id = R.id.guide_wrong_1_tv_ll;
      LinearLayout guideWrong1TvLl = rootView.findViewById(id);
      if (guideWrong1TvLl == null) {
        break missingId;
      }

      id = R.id.guide_wrong_2_iv_ll;
      LinearLayout guideWrong2IvLl = rootView.findViewById(id);
      if (guideWrong2IvLl == null) {
        break missingId;
      }

      id = R.id.guide_wrong_2_tv_ll;
      LinearLayout guideWrong2TvLl = rootView.findViewById(id);
      if (guideWrong2TvLl == null) {
        break missingId;
      }

      id = R.id.guide_wrong_3_iv_ll;
      LinearLayout guideWrong3IvLl = rootView.findViewById(id);
      if (guideWrong3IvLl == null) {
        break missingId;
      }

      id = R.id.guide_wrong_3_tv_ll;
      LinearLayout guideWrong3TvLl = rootView.findViewById(id);
      if (guideWrong3TvLl == null) {
        break missingId;
      }

      id = R.id.guide_wrong_4_iv_ll;
      LinearLayout guideWrong4IvLl = rootView.findViewById(id);
      if (guideWrong4IvLl == null) {
        break missingId;
      }

      id = R.id.guide_wrong_4_tv_ll;
      LinearLayout guideWrong4TvLl = rootView.findViewById(id);
      if (guideWrong4TvLl == null) {
        break missingId;
      }

      // The twenty guide_wrong_eg views are looked up set by set from here, all five of number 1
      // before any of number 2.
      id = R.id.guide_wrong_eg_1_day_iv;
      AppCompatImageView guideWrongEg1DayIv = rootView.findViewById(id);
      if (guideWrongEg1DayIv == null) {
        break missingId;
      }

      id = R.id.guide_wrong_eg_1_day_tv;
      AppCompatTextView guideWrongEg1DayTv = rootView.findViewById(id);
      if (guideWrongEg1DayTv == null) {
        break missingId;
      }

      id = R.id.guide_wrong_eg_1_night_iv;
      AppCompatImageView guideWrongEg1NightIv = rootView.findViewById(id);
      if (guideWrongEg1NightIv == null) {
        break missingId;
      }

      id = R.id.guide_wrong_eg_1_night_tv;
      AppCompatTextView guideWrongEg1NightTv = rootView.findViewById(id);
      if (guideWrongEg1NightTv == null) {
        break missingId;
      }

      id = R.id.guide_wrong_eg_1_tv;
      AppCompatTextView guideWrongEg1Tv = rootView.findViewById(id);
      if (guideWrongEg1Tv == null) {
        break missingId;
      }

      id = R.id.guide_wrong_eg_2_day_iv;
      AppCompatImageView guideWrongEg2DayIv = rootView.findViewById(id);
      if (guideWrongEg2DayIv == null) {
        break missingId;
      }

      id = R.id.guide_wrong_eg_2_day_tv;
      AppCompatTextView guideWrongEg2DayTv = rootView.findViewById(id);
      if (guideWrongEg2DayTv == null) {
        break missingId;
      }

      id = R.id.guide_wrong_eg_2_night_iv;
      AppCompatImageView guideWrongEg2NightIv = rootView.findViewById(id);
      if (guideWrongEg2NightIv == null) {
        break missingId;
      }

      id = R.id.guide_wrong_eg_2_night_tv;
      AppCompatTextView guideWrongEg2NightTv = rootView.findViewById(id);
      if (guideWrongEg2NightTv == null) {
        break missingId;
      }

      id = R.id.guide_wrong_eg_2_tv;
      AppCompatTextView guideWrongEg2Tv = rootView.findViewById(id);
      if (guideWrongEg2Tv == null) {
        break missingId;
      }

      id = R.id.guide_wrong_eg_3_day_iv;
      AppCompatImageView guideWrongEg3DayIv = rootView.findViewById(id);
      if (guideWrongEg3DayIv == null) {
        break missingId;
      }

      id = R.id.guide_wrong_eg_3_day_tv;
      AppCompatTextView guideWrongEg3DayTv = rootView.findViewById(id);
      if (guideWrongEg3DayTv == null) {
        break missingId;
      }

      id = R.id.guide_wrong_eg_3_night_iv;
      AppCompatImageView guideWrongEg3NightIv = rootView.findViewById(id);
      if (guideWrongEg3NightIv == null) {
        break missingId;
      }

      id = R.id.guide_wrong_eg_3_night_tv;
      AppCompatTextView guideWrongEg3NightTv = rootView.findViewById(id);
      if (guideWrongEg3NightTv == null) {
        break missingId;
      }

      id = R.id.guide_wrong_eg_3_tv;
      AppCompatTextView guideWrongEg3Tv = rootView.findViewById(id);
      if (guideWrongEg3Tv == null) {
        break missingId;
      }

      id = R.id.guide_wrong_eg_4_day_iv;
      AppCompatImageView guideWrongEg4DayIv = rootView.findViewById(id);
      if (guideWrongEg4DayIv == null) {
        break missingId;
      }

      id = R.id.guide_wrong_eg_4_day_tv;
      AppCompatTextView guideWrongEg4DayTv = rootView.findViewById(id);
      if (guideWrongEg4DayTv == null) {
        break missingId;
      }

      id = R.id.guide_wrong_eg_4_night_iv;
      AppCompatImageView guideWrongEg4NightIv = rootView.findViewById(id);
      if (guideWrongEg4NightIv == null) {
        break missingId;
      }

      id = R.id.guide_wrong_eg_4_night_tv;
      AppCompatTextView guideWrongEg4NightTv = rootView.findViewById(id);
      if (guideWrongEg4NightTv == null) {
        break missingId;
      }

      id = R.id.guide_wrong_eg_4_tv;
      AppCompatTextView guideWrongEg4Tv = rootView.findViewById(id);
      if (guideWrongEg4Tv == null) {
        break missingId;
      }

      // After the numbered sets come the guide_wrong container, its title image and its title
      // text, in that order.
      id = R.id.guide_wrong_ll;
      LinearLayout guideWrongLl = rootView.findViewById(id);
      if (guideWrongLl == null) {
        break missingId;
      }

      id = R.id.guide_wrong_title_iv;
      AppCompatImageView guideWrongTitleIv = rootView.findViewById(id);
      if (guideWrongTitleIv == null) {
        break missingId;
      }

      id = R.id.guide_wrong_title_tv;
      AppCompatTextView guideWrongTitleTv = rootView.findViewById(id);
      if (guideWrongTitleTv == null) {
        break missingId;
      }

      id = R.id.tip_tv_1;
      AppCompatTextView tipTv1 = rootView.findViewById(id);
      if (tipTv1 == null) {
        break missingId;
      }

      id = R.id.tip_tv_2;
      AppCompatTextView tipTv2 = rootView.findViewById(id);
      if (tipTv2 == null) {
        break missingId;
      }

      id = R.id.tip_tv_3;
      AppCompatTextView tipTv3 = rootView.findViewById(id);
      if (tipTv3 == null) {
        break missingId;
      }

      id = R.id.title_tip_desc_tv;
      AppCompatTextView titleTipDescTv = rootView.findViewById(id);
      if (titleTipDescTv == null) {
        break missingId;
      }

      // This is the 45th and last lookup; only when it succeeds does control reach the return
      // below.
      id = R.id.title_tip_tv;
      AppCompatTextView titleTipTv = rootView.findViewById(id);
      if (titleTipTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind gets a root of another type, even with every
      // child present. Argument order must match the constructor exactly, since many neighbouring
      // parameters share a type and a swap would still compile.
      return new ActivityX35DevInstallationGuideBinding((LinearLayout) rootView, guideRightDayIv,
          guideRightDayNightLl, guideRightDayNightTvLl, guideRightDayTv, guideRightIv, guideRightLl,
          guideRightNightIv, guideRightNightTv, guideRightTv, guideWrong1IvLl, guideWrong1TvLl,
          guideWrong2IvLl, guideWrong2TvLl, guideWrong3IvLl, guideWrong3TvLl, guideWrong4IvLl,
          guideWrong4TvLl, guideWrongEg1DayIv, guideWrongEg1DayTv, guideWrongEg1NightIv,
          guideWrongEg1NightTv, guideWrongEg1Tv, guideWrongEg2DayIv, guideWrongEg2DayTv,
          guideWrongEg2NightIv, guideWrongEg2NightTv, guideWrongEg2Tv, guideWrongEg3DayIv,
          guideWrongEg3DayTv, guideWrongEg3NightIv, guideWrongEg3NightTv, guideWrongEg3Tv,
          guideWrongEg4DayIv, guideWrongEg4DayTv, guideWrongEg4NightIv, guideWrongEg4NightTv,
          guideWrongEg4Tv, guideWrongLl, guideWrongTitleIv, guideWrongTitleTv, tipTv1, tipTv2,
          tipTv3, titleTipDescTv, titleTipTv);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, such as one
    // ending in id/title_tip_tv, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown although no null was dereferenced, to signal that the root passed to bind does not
    // hold the expected views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
