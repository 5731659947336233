/*
 * Gives typed access to each view in the main_include_base_display_bottom_ptz_layout layout, so
 * callers can use them without looking them up again. Creation runs one way: inflate builds the
 * view tree from the layout resource, bind looks up each required child by its resource id, and
 * the private constructor stores them in final fields only after every lookup has succeeded. The
 * root LinearLayout is held twice, as the value of getRoot and as the displayPtzLl field. A
 * binding never changes once built, and a tree that lacks any required id causes a
 * NullPointerException that names that id instead of returning a binding.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARemoteSensor;
import com.bravora.modulemain.R;

/**
 * Implements ViewBinding so that getRoot exposes the bound tree. The class is final and its
 * constructor is private, so every instance comes from inflate or bind, which means each field has
 * been found in the tree before the object exists.
 */
public final class MainIncludeBaseDisplayBottomPtzLayoutBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout. It is the same object stored in displayPtzLl, so
   * changing one changes what the other refers to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The displayLandPtz fields form one group of controls, and the displayPtz fields that start
   * further down form another. None can be null, because bind throws before it reaches the
   * constructor if any lookup fails.
   */
  @NonNull
  public final ImageView displayLandPtzApertureAddIv;

  @NonNull
  public final ImageView displayLandPtzApertureIv;

  @NonNull
  public final ImageView displayLandPtzApertureLessIv;

  @NonNull
  public final TextView displayLandPtzApertureTv;

  @NonNull
  public final LinearLayout displayLandPtzControlApertureActionLl;

  @NonNull
  public final LinearLayout displayLandPtzControlFocusActionLl;

  @NonNull
  public final LinearLayout displayLandPtzControlLl;

  @NonNull
  public final LinearLayout displayLandPtzControlOptionLl;

  @NonNull
  public final LinearLayout displayLandPtzControlZoomActionLl;

  @NonNull
  public final ImageView displayLandPtzFocusAddIv;

  @NonNull
  public final ImageView displayLandPtzFocusIv;

  @NonNull
  public final ImageView displayLandPtzFocusLessIv;

  @NonNull
  public final TextView displayLandPtzFocusTv;

  @NonNull
  public final ImageView displayLandPtzZoomAddIv;

  @NonNull
  public final ImageView displayLandPtzZoomIv;

  @NonNull
  public final ImageView displayLandPtzZoomLessIv;

  @NonNull
  public final LinearLayout displayLandPtzZoomLl;

  @NonNull
  public final TextView displayLandPtzZoomTv;

  /**
   * From here on, most controls come as a FrameLayout (Fl) and an ImageView (Iv) with the same
   * stem, for example displayPtzApertureAddFl and displayPtzApertureAddIv. Each one has its own id
   * and its own lookup in bind.
   */
  @NonNull
  public final FrameLayout displayPtzApertureAddFl;

  @NonNull
  public final ImageView displayPtzApertureAddIv;

  @NonNull
  public final FrameLayout displayPtzApertureLessFl;

  @NonNull
  public final ImageView displayPtzApertureLessIv;

  @NonNull
  public final FrameLayout displayPtzBackFl;

  @NonNull
  public final LinearLayout displayPtzControlLl;

  @NonNull
  public final FrameLayout displayPtzCruiseFl;

  @NonNull
  public final ImageView displayPtzCruiseIv;

  @NonNull
  public final FrameLayout displayPtzDownFl;

  @NonNull
  public final ImageView displayPtzDownIv;

  @NonNull
  public final FrameLayout displayPtzFocalDistanceAddFl;

  @NonNull
  public final ImageView displayPtzFocalDistanceAddIv;

  @NonNull
  public final FrameLayout displayPtzFocalDistanceLessFl;

  @NonNull
  public final ImageView displayPtzFocalDistanceLessIv;

  @NonNull
  public final TextView displayPtzFocusTv;

  @NonNull
  public final TextView displayPtzIrisTv;

  @NonNull
  public final FrameLayout displayPtzLeftFl;

  @NonNull
  public final ImageView displayPtzLeftIv;

  /**
   * This field is not found by id. bind fills it by casting the root view, so it always refers to
   * the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout displayPtzLl;

  @NonNull
  public final FrameLayout displayPtzPresetPositionFl;

  /**
   * Its type is JARemoteSensor. The lookup in bind assigns to that type, so the view with this id
   * must be a JARemoteSensor, or bind throws ClassCastException instead of reporting a missing id.
   */
  @NonNull
  public final JARemoteSensor displayPtzRemoteSensor;

  @NonNull
  public final FrameLayout displayPtzRightFl;

  @NonNull
  public final ImageView displayPtzRightIv;

  @NonNull
  public final FrameLayout displayPtzSpeedFl;

  @NonNull
  public final FrameLayout displayPtzUpFl;

  @NonNull
  public final ImageView displayPtzUpIv;

  @NonNull
  public final FrameLayout displayPtzZoomAddFl;

  @NonNull
  public final ImageView displayPtzZoomAddIv;

  @NonNull
  public final FrameLayout displayPtzZoomLessFl;

  @NonNull
  public final ImageView displayPtzZoomLessIv;

  @NonNull
  public final TextView displayPtzZoomTv;

  /**
   * Stores every argument as given and does no checks, because bind has already rejected missing
   * views. The arguments are positional and many share a type, so if two ImageView arguments were
   * swapped here or in bind's call, the code would still compile but the wrong views would land in
   * the fields.
   */
  private MainIncludeBaseDisplayBottomPtzLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView displayLandPtzApertureAddIv,
      @NonNull ImageView displayLandPtzApertureIv, @NonNull ImageView displayLandPtzApertureLessIv,
      @NonNull TextView displayLandPtzApertureTv,
      @NonNull LinearLayout displayLandPtzControlApertureActionLl,
      @NonNull LinearLayout displayLandPtzControlFocusActionLl,
      @NonNull LinearLayout displayLandPtzControlLl,
      @NonNull LinearLayout displayLandPtzControlOptionLl,
      @NonNull LinearLayout displayLandPtzControlZoomActionLl,
      @NonNull ImageView displayLandPtzFocusAddIv, @NonNull ImageView displayLandPtzFocusIv,
      @NonNull ImageView displayLandPtzFocusLessIv, @NonNull TextView displayLandPtzFocusTv,
      @NonNull ImageView displayLandPtzZoomAddIv, @NonNull ImageView displayLandPtzZoomIv,
      @NonNull ImageView displayLandPtzZoomLessIv, @NonNull LinearLayout displayLandPtzZoomLl,
      @NonNull TextView displayLandPtzZoomTv, @NonNull FrameLayout displayPtzApertureAddFl,
      @NonNull ImageView displayPtzApertureAddIv, @NonNull FrameLayout displayPtzApertureLessFl,
      @NonNull ImageView displayPtzApertureLessIv, @NonNull FrameLayout displayPtzBackFl,
      @NonNull LinearLayout displayPtzControlLl, @NonNull FrameLayout displayPtzCruiseFl,
      @NonNull ImageView displayPtzCruiseIv, @NonNull FrameLayout displayPtzDownFl,
      @NonNull ImageView displayPtzDownIv, @NonNull FrameLayout displayPtzFocalDistanceAddFl,
      @NonNull ImageView displayPtzFocalDistanceAddIv,
      @NonNull FrameLayout displayPtzFocalDistanceLessFl,
      @NonNull ImageView displayPtzFocalDistanceLessIv, @NonNull TextView displayPtzFocusTv,
      @NonNull TextView displayPtzIrisTv, @NonNull FrameLayout displayPtzLeftFl,
      @NonNull ImageView displayPtzLeftIv, @NonNull LinearLayout displayPtzLl,
      @NonNull FrameLayout displayPtzPresetPositionFl,
      @NonNull JARemoteSensor displayPtzRemoteSensor, @NonNull FrameLayout displayPtzRightFl,
      @NonNull ImageView displayPtzRightIv, @NonNull FrameLayout displayPtzSpeedFl,
      @NonNull FrameLayout displayPtzUpFl, @NonNull ImageView displayPtzUpIv,
      @NonNull FrameLayout displayPtzZoomAddFl, @NonNull ImageView displayPtzZoomAddIv,
      @NonNull FrameLayout displayPtzZoomLessFl, @NonNull ImageView displayPtzZoomLessIv,
      @NonNull TextView displayPtzZoomTv) {
    this.rootView = rootView;
    this.displayLandPtzApertureAddIv = displayLandPtzApertureAddIv;
    this.displayLandPtzApertureIv = displayLandPtzApertureIv;
    this.displayLandPtzApertureLessIv = displayLandPtzApertureLessIv;
    this.displayLandPtzApertureTv = displayLandPtzApertureTv;
    this.displayLandPtzControlApertureActionLl = displayLandPtzControlApertureActionLl;
    this.displayLandPtzControlFocusActionLl = displayLandPtzControlFocusActionLl;
    this.displayLandPtzControlLl = displayLandPtzControlLl;
    this.displayLandPtzControlOptionLl = displayLandPtzControlOptionLl;
    this.displayLandPtzControlZoomActionLl = displayLandPtzControlZoomActionLl;
    this.displayLandPtzFocusAddIv = displayLandPtzFocusAddIv;
    this.displayLandPtzFocusIv = displayLandPtzFocusIv;
    this.displayLandPtzFocusLessIv = displayLandPtzFocusLessIv;
    this.displayLandPtzFocusTv = displayLandPtzFocusTv;
    this.displayLandPtzZoomAddIv = displayLandPtzZoomAddIv;
    this.displayLandPtzZoomIv = displayLandPtzZoomIv;
    this.displayLandPtzZoomLessIv = displayLandPtzZoomLessIv;
    this.displayLandPtzZoomLl = displayLandPtzZoomLl;
    this.displayLandPtzZoomTv = displayLandPtzZoomTv;
    this.displayPtzApertureAddFl = displayPtzApertureAddFl;
    this.displayPtzApertureAddIv = displayPtzApertureAddIv;
    this.displayPtzApertureLessFl = displayPtzApertureLessFl;
    this.displayPtzApertureLessIv = displayPtzApertureLessIv;
    this.displayPtzBackFl = displayPtzBackFl;
    this.displayPtzControlLl = displayPtzControlLl;
    this.displayPtzCruiseFl = displayPtzCruiseFl;
    this.displayPtzCruiseIv = displayPtzCruiseIv;
    this.displayPtzDownFl = displayPtzDownFl;
    this.displayPtzDownIv = displayPtzDownIv;
    this.displayPtzFocalDistanceAddFl = displayPtzFocalDistanceAddFl;
    this.displayPtzFocalDistanceAddIv = displayPtzFocalDistanceAddIv;
    this.displayPtzFocalDistanceLessFl = displayPtzFocalDistanceLessFl;
    this.displayPtzFocalDistanceLessIv = displayPtzFocalDistanceLessIv;
    this.displayPtzFocusTv = displayPtzFocusTv;
    this.displayPtzIrisTv = displayPtzIrisTv;
    this.displayPtzLeftFl = displayPtzLeftFl;
    this.displayPtzLeftIv = displayPtzLeftIv;
    this.displayPtzLl = displayPtzLl;
    this.displayPtzPresetPositionFl = displayPtzPresetPositionFl;
    this.displayPtzRemoteSensor = displayPtzRemoteSensor;
    this.displayPtzRightFl = displayPtzRightFl;
    this.displayPtzRightIv = displayPtzRightIv;
    this.displayPtzSpeedFl = displayPtzSpeedFl;
    this.displayPtzUpFl = displayPtzUpFl;
    this.displayPtzUpIv = displayPtzUpIv;
    this.displayPtzZoomAddFl = displayPtzZoomAddFl;
    this.displayPtzZoomAddIv = displayPtzZoomAddIv;
    this.displayPtzZoomLessFl = displayPtzZoomLessFl;
    this.displayPtzZoomLessIv = displayPtzZoomLessIv;
    this.displayPtzZoomTv = displayPtzZoomTv;
  }

  /**
   * Returns the stored root each time it is called, and that is the same instance as displayPtzLl.
   * Any view added to this object is visible to the rest of the binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Short form for callers that add the view to a container themselves. The root is inflated with
   * no parent, so it gets no LayoutParams from a container.
   */
  @NonNull
  public static MainIncludeBaseDisplayBottomPtzLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which keeps the parent.addView branch
    // in the three-argument form from running.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: if attachToParent is true, parent must not be null, or parent.addView throws
   * NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static MainIncludeBaseDisplayBottomPtzLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's LayoutParams
    // from parent without adding it. This call then returns the layout's own root rather than
    // parent, and bind needs that root.
    View root = inflater.inflate(R.layout.main_include_base_display_bottom_ptz_layout, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, but bind only searches the subtree under root. Adding
      // root to parent therefore does not change which views are found.
      parent.addView(root);
    }
    // Can throw NullPointerException if the inflated layout lacks one of the ids that bind
    // requires. In that case parent may already hold the new view.
    return bind(root);
  }

  /**
   * Also works on a tree inflated somewhere else, for example the root of an included layout, as
   * long as it carries every required id. rootView must be a LinearLayout, because it is cast both
   * to fill displayPtzLl and when the binding is built.
   */
  @NonNull
  public static MainIncludeBaseDisplayBottomPtzLayoutBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Labeled block. Any failed lookup breaks out to the code after the block and skips the return
    // at the end of it. Reaching the lines after the block therefore always means a lookup
    // returned null, and id names the view that failed.
    missingId: {
      // Lookups run in a fixed order and stop at the first null. For example, if
      // display_land_ptz_aperture_add_iv exists but display_land_ptz_aperture_iv does not, id
      // holds the second id when the break happens. Only that id is reported, even if views later
      // in the order are also missing.
      id = R.id.display_land_ptz_aperture_add_iv;
      // findViewById checks rootView itself and then its descendants, and returns the first match.
      // The result is cast to the declared type when assigned, so a view of another class with
      // this id throws ClassCastException instead of taking the missing-id path.
      ImageView displayLandPtzApertureAddIv = rootView.findViewById(id);
      if (displayLandPtzApertureAddIv == null) {
        break missingId;
      }

      id = R.id.display_land_ptz_aperture_iv;
      ImageView displayLandPtzApertureIv = rootView.findViewById(id);
      if (displayLandPtzApertureIv == null) {
        break missingId;
      }

      id = R.id.display_land_ptz_aperture_less_iv;
      ImageView displayLandPtzApertureLessIv = rootView.findViewById(id);
      if (displayLandPtzApertureLessIv == null) {
        break missingId;
      }

      id = R.id.display_land_ptz_aperture_tv;
      TextView displayLandPtzApertureTv = rootView.findViewById(id);
      if (displayLandPtzApertureTv == null) {
        break missingId;
      }

      id = R.id.display_land_ptz_control_aperture_action_ll;
      LinearLayout displayLandPtzControlApertureActionLl = rootView.findViewById(id);
      if (displayLandPtzControlApertureActionLl == null) {
        break missingId;
      }

      id = R.id.display_land_ptz_control_focus_action_ll;
      LinearLayout displayLandPtzControlFocusActionLl = rootView.findViewById(id);
      if (displayLandPtzControlFocusActionLl == null) {
        break missingId;
      }

      id = R.id.display_land_ptz_control_ll;
      LinearLayout displayLandPtzControlLl = rootView.findViewById(id);
      if (displayLandPtzControlLl == null) {
        break missingId;
      }

      id = R.id.display_land_ptz_control_option_ll;
      LinearLayout displayLandPtzControlOptionLl = rootView.findViewById(id);
      if (displayLandPtzControlOptionLl == null) {
        break missingId;
      }

      id = R.id.display_land_ptz_control_zoom_action_ll;
      LinearLayout displayLandPtzControlZoomActionLl = rootView.findViewById(id);
      if (displayLandPtzControlZoomActionLl == null) {
        break missingId;
      }

      id = R.id.display_land_ptz_focus_add_iv;
      ImageView displayLandPtzFocusAddIv = rootView.findViewById(id);
      if (displayLandPtzFocusAddIv == null) {
        break missingId;
      }

      id = R.id.display_land_ptz_focus_iv;
      ImageView displayLandPtzFocusIv = rootView.findViewById(id);
      if (displayLandPtzFocusIv == null) {
        break missingId;
      }

      id = R.id.display_land_ptz_focus_less_iv;
      ImageView displayLandPtzFocusLessIv = rootView.findViewById(id);
      if (displayLandPtzFocusLessIv == null) {
        break missingId;
      }

      id = R.id.display_land_ptz_focus_tv;
      TextView displayLandPtzFocusTv = rootView.findViewById(id);
      if (displayLandPtzFocusTv == null) {
        break missingId;
      }

      id = R.id.display_land_ptz_zoom_add_iv;
      ImageView displayLandPtzZoomAddIv = rootView.findViewById(id);
      if (displayLandPtzZoomAddIv == null) {
        break missingId;
      }

      id = R.id.display_land_ptz_zoom_iv;
      ImageView displayLandPtzZoomIv = rootView.findViewById(id);
      if (displayLandPtzZoomIv == null) {
        break missingId;
      }

      id = R.id.display_land_ptz_zoom_less_iv;
      ImageView displayLandPtzZoomLessIv = rootView.findViewById(id);
      if (displayLandPtzZoomLessIv == null) {
        break missingId;
      }

      id = R.id.display_land_ptz_zoom_ll;
      LinearLayout displayLandPtzZoomLl = rootView.findViewById(id);
      if (displayLandPtzZoomLl == null) {
        break missingId;
      }

      id = R.id.display_land_ptz_zoom_tv;
      TextView displayLandPtzZoomTv = rootView.findViewById(id);
      if (displayLandPtzZoomTv == null) {
        break missingId;
      }

      // The displayPtz group begins here. It follows the same pattern: set id, look up the view,
      // break on null.
      id = R.id.display_ptz_aperture_add_fl;
      FrameLayout displayPtzApertureAddFl = rootView.findViewById(id);
      if (displayPtzApertureAddFl == null) {
        break missingId;
      }

      id = R.id.display_ptz_aperture_add_iv;
      ImageView displayPtzApertureAddIv = rootView.findViewById(id);
      if (displayPtzApertureAddIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_aperture_less_fl;
      FrameLayout displayPtzApertureLessFl = rootView.findViewById(id);
      if (displayPtzApertureLessFl == null) {
        break missingId;
      }

      id = R.id.display_ptz_aperture_less_iv;
      ImageView displayPtzApertureLessIv = rootView.findViewById(id);
      if (displayPtzApertureLessIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_back_fl;
      FrameLayout displayPtzBackFl = rootView.findViewById(id);
      if (displayPtzBackFl == null) {
        break missingId;
      }

      id = R.id.display_ptz_control_ll;
      LinearLayout displayPtzControlLl = rootView.findViewById(id);
      if (displayPtzControlLl == null) {
        break missingId;
      }

      id = R.id.display_ptz_cruise_fl;
      FrameLayout displayPtzCruiseFl = rootView.findViewById(id);
      if (displayPtzCruiseFl == null) {
        break missingId;
      }

      id = R.id.display_ptz_cruise_iv;
      ImageView displayPtzCruiseIv = rootView.findViewById(id);
      if (displayPtzCruiseIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_down_fl;
      FrameLayout displayPtzDownFl = rootView.findViewById(id);
      if (displayPtzDownFl == null) {
        break missingId;
      }

      id = R.id.display_ptz_down_iv;
      ImageView displayPtzDownIv = rootView.findViewById(id);
      if (displayPtzDownIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_focal_distance_add_fl;
      FrameLayout displayPtzFocalDistanceAddFl = rootView.findViewById(id);
      if (displayPtzFocalDistanceAddFl == null) {
        break missingId;
      }

      id = R.id.display_ptz_focal_distance_add_iv;
      ImageView displayPtzFocalDistanceAddIv = rootView.findViewById(id);
      if (displayPtzFocalDistanceAddIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_focal_distance_less_fl;
      FrameLayout displayPtzFocalDistanceLessFl = rootView.findViewById(id);
      if (displayPtzFocalDistanceLessFl == null) {
        break missingId;
      }

      id = R.id.display_ptz_focal_distance_less_iv;
      ImageView displayPtzFocalDistanceLessIv = rootView.findViewById(id);
      if (displayPtzFocalDistanceLessIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_focus_tv;
      TextView displayPtzFocusTv = rootView.findViewById(id);
      if (displayPtzFocusTv == null) {
        break missingId;
      }

      id = R.id.display_ptz_iris_tv;
      TextView displayPtzIrisTv = rootView.findViewById(id);
      if (displayPtzIrisTv == null) {
        break missingId;
      }

      id = R.id.display_ptz_left_fl;
      FrameLayout displayPtzLeftFl = rootView.findViewById(id);
      if (displayPtzLeftFl == null) {
        break missingId;
      }

      id = R.id.display_ptz_left_iv;
      ImageView displayPtzLeftIv = rootView.findViewById(id);
      if (displayPtzLeftIv == null) {
        break missingId;
      }

      // No lookup and no change to id happen here; the root itself is taken as this view. If
      // rootView is not a LinearLayout, the ClassCastException is thrown at this point, after all
      // the lookups above have already succeeded.
      LinearLayout displayPtzLl = (LinearLayout) rootView;

      id = R.id.display_ptz_preset_position_fl;
      FrameLayout displayPtzPresetPositionFl = rootView.findViewById(id);
      if (displayPtzPresetPositionFl == null) {
        break missingId;
      }

      // Lookup for the JARemoteSensor. It breaks on null like the others, and a view of another
      // type with this id fails with ClassCastException when assigned.
      id = R.id.display_ptz_remote_sensor;
      JARemoteSensor displayPtzRemoteSensor = rootView.findViewById(id);
      if (displayPtzRemoteSensor == null) {
        break missingId;
      }

      id = R.id.display_ptz_right_fl;
      FrameLayout displayPtzRightFl = rootView.findViewById(id);
      if (displayPtzRightFl == null) {
        break missingId;
      }

      id = R.id.display_ptz_right_iv;
      ImageView displayPtzRightIv = rootView.findViewById(id);
      if (displayPtzRightIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_speed_fl;
      FrameLayout displayPtzSpeedFl = rootView.findViewById(id);
      if (displayPtzSpeedFl == null) {
        break missingId;
      }

      id = R.id.display_ptz_up_fl;
      FrameLayout displayPtzUpFl = rootView.findViewById(id);
      if (displayPtzUpFl == null) {
        break missingId;
      }

      id = R.id.display_ptz_up_iv;
      ImageView displayPtzUpIv = rootView.findViewById(id);
      if (displayPtzUpIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_zoom_add_fl;
      FrameLayout displayPtzZoomAddFl = rootView.findViewById(id);
      if (displayPtzZoomAddFl == null) {
        break missingId;
      }

      id = R.id.display_ptz_zoom_add_iv;
      ImageView displayPtzZoomAddIv = rootView.findViewById(id);
      if (displayPtzZoomAddIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_zoom_less_fl;
      FrameLayout displayPtzZoomLessFl = rootView.findViewById(id);
      if (displayPtzZoomLessFl == null) {
        break missingId;
      }

      id = R.id.display_ptz_zoom_less_iv;
      ImageView displayPtzZoomLessIv = rootView.findViewById(id);
      if (displayPtzZoomLessIv == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, all 48 lookups by id have found a view, and
      // together with the root they supply every constructor argument.
      id = R.id.display_ptz_zoom_tv;
      TextView displayPtzZoomTv = rootView.findViewById(id);
      if (displayPtzZoomTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout again for the rootView argument, and displayPtzLl holds
      // that same object. The argument order must match the constructor's parameter list exactly,
      // because the parameters are matched by position, not by name.
      return new MainIncludeBaseDisplayBottomPtzLayoutBinding((LinearLayout) rootView,
          displayLandPtzApertureAddIv, displayLandPtzApertureIv, displayLandPtzApertureLessIv,
          displayLandPtzApertureTv, displayLandPtzControlApertureActionLl,
          displayLandPtzControlFocusActionLl, displayLandPtzControlLl,
          displayLandPtzControlOptionLl, displayLandPtzControlZoomActionLl,
          displayLandPtzFocusAddIv, displayLandPtzFocusIv, displayLandPtzFocusLessIv,
          displayLandPtzFocusTv, displayLandPtzZoomAddIv, displayLandPtzZoomIv,
          displayLandPtzZoomLessIv, displayLandPtzZoomLl, displayLandPtzZoomTv,
          displayPtzApertureAddFl, displayPtzApertureAddIv, displayPtzApertureLessFl,
          displayPtzApertureLessIv, displayPtzBackFl, displayPtzControlLl, displayPtzCruiseFl,
          displayPtzCruiseIv, displayPtzDownFl, displayPtzDownIv, displayPtzFocalDistanceAddFl,
          displayPtzFocalDistanceAddIv, displayPtzFocalDistanceLessFl, displayPtzFocalDistanceLessIv,
          displayPtzFocusTv, displayPtzIrisTv, displayPtzLeftFl, displayPtzLeftIv, displayPtzLl,
          displayPtzPresetPositionFl, displayPtzRemoteSensor, displayPtzRightFl, displayPtzRightIv,
          displayPtzSpeedFl, displayPtzUpFl, displayPtzUpIv, displayPtzZoomAddFl,
          displayPtzZoomAddIv, displayPtzZoomLessFl, displayPtzZoomLessIv, displayPtzZoomTv);
    }
    // Only reached after a break. getResourceName turns the int id into its full resource name, in
    // the package:type/entry form, so the message names the view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never receives a binding with some fields
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
