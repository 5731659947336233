/*
 * Inflates or wraps the schedule-setting layout and holds direct references to its root
 * LinearLayout and seventeen identified child views. Both inflate overloads end in bind, which
 * looks up each child by resource ID in a fixed order. bind builds the instance only when every
 * child is found; otherwise it throws, naming the first absent ID. The fields are final and set
 * once, so callers read them instead of calling findViewById again. The root must be a
 * LinearLayout, because bind casts it before construction.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.DragRecyclerView;

public final class MainActivityScheduleSettingBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView contentHsv;

  @NonNull
  public final TabLayout dayTabTl;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView hourIndicateLeftTv;

  @NonNull
  public final TextView hourIndicateRightTv;

  @NonNull
  public final DragRecyclerView hourIndicateRv;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final TextView prompt2Tv;

  @NonNull
  public final TextView promptTv;

  @NonNull
  public final TextView saveToneTv;

  @NonNull
  public final LinearLayout scheduleLl;

  @NonNull
  public final TextView scheduleTitleTv;

  @NonNull
  public final LinearLayout selectToneLl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final SwitchButton toggleCb;

  @NonNull
  public final TextView toneNameTv;

  @NonNull
  public final TextView toneTitleTv;

  private MainActivityScheduleSettingBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView contentHsv, @NonNull TabLayout dayTabTl,
      @NonNull TextView descriptionTv, @NonNull TextView hourIndicateLeftTv,
      @NonNull TextView hourIndicateRightTv, @NonNull DragRecyclerView hourIndicateRv,
      @NonNull ImageView nextIv, @NonNull TextView prompt2Tv, @NonNull TextView promptTv,
      @NonNull TextView saveToneTv, @NonNull LinearLayout scheduleLl,
      @NonNull TextView scheduleTitleTv, @NonNull LinearLayout selectToneLl,
      @NonNull TextView titleTv, @NonNull SwitchButton toggleCb, @NonNull TextView toneNameTv,
      @NonNull TextView toneTitleTv) {
    this.rootView = rootView;
    this.contentHsv = contentHsv;
    this.dayTabTl = dayTabTl;
    this.descriptionTv = descriptionTv;
    this.hourIndicateLeftTv = hourIndicateLeftTv;
    this.hourIndicateRightTv = hourIndicateRightTv;
    this.hourIndicateRv = hourIndicateRv;
    this.nextIv = nextIv;
    this.prompt2Tv = prompt2Tv;
    this.promptTv = promptTv;
    this.saveToneTv = saveToneTv;
    this.scheduleLl = scheduleLl;
    this.scheduleTitleTv = scheduleTitleTv;
    this.selectToneLl = selectToneLl;
    this.titleTv = titleTv;
    this.toggleCb = toggleCb;
    this.toneNameTv = toneNameTv;
    this.toneTitleTv = toneTitleTv;
  }

  /**
   * Returns the same view that was passed to bind; after inflate, that is the inflated layout
   * root, whether or not it was attached to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the layout is inflated without a parent, so no parent
   * supplies its layout params, and it is left detached for the caller to place.
   */
  @NonNull
  public static MainActivityScheduleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when the flag is true, addView is called
   * on parent directly.
   */
  @NonNull
  public static MainActivityScheduleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the layout root itself rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.main_activity_schedule_setting, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, so the returned binding wraps the inflated root
      // whichever way the flag is set.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityScheduleSettingBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds exactly the ID that was not
    // found.
    int id;
    // A break from this label skips the constructor call and lands on the error path; the block
    // cannot fall through because it ends in a return.
    missingId: {
      id = R.id.content_hsv;
      NestedScrollView contentHsv = rootView.findViewById(id);
      if (contentHsv == null) {
        break missingId;
      }

      id = R.id.day_tab_tl;
      TabLayout dayTabTl = rootView.findViewById(id);
      if (dayTabTl == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = rootView.findViewById(id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.hour_indicate_left_tv;
      TextView hourIndicateLeftTv = rootView.findViewById(id);
      if (hourIndicateLeftTv == null) {
        break missingId;
      }

      id = R.id.hour_indicate_right_tv;
      TextView hourIndicateRightTv = rootView.findViewById(id);
      if (hourIndicateRightTv == null) {
        break missingId;
      }

      id = R.id.hour_indicate_rv;
      DragRecyclerView hourIndicateRv = rootView.findViewById(id);
      if (hourIndicateRv == null) {
        break missingId;
      }

      id = R.id.next_iv;
      ImageView nextIv = rootView.findViewById(id);
      if (nextIv == null) {
        break missingId;
      }

      id = R.id.prompt2_tv;
      TextView prompt2Tv = rootView.findViewById(id);
      if (prompt2Tv == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptTv = rootView.findViewById(id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.save_tone_tv;
      TextView saveToneTv = rootView.findViewById(id);
      if (saveToneTv == null) {
        break missingId;
      }

      id = R.id.schedule_ll;
      LinearLayout scheduleLl = rootView.findViewById(id);
      if (scheduleLl == null) {
        break missingId;
      }

      id = R.id.schedule_title_tv;
      TextView scheduleTitleTv = rootView.findViewById(id);
      if (scheduleTitleTv == null) {
        break missingId;
      }

      id = R.id.select_tone_ll;
      LinearLayout selectToneLl = rootView.findViewById(id);
      if (selectToneLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toggle_cb;
      SwitchButton toggleCb = rootView.findViewById(id);
      if (toggleCb == null) {
        break missingId;
      }

      id = R.id.tone_name_tv;
      TextView toneNameTv = rootView.findViewById(id);
      if (toneNameTv == null) {
        break missingId;
      }

      id = R.id.tone_title_tv;
      TextView toneTitleTv = rootView.findViewById(id);
      if (toneTitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a LinearLayout, even when all
      // children were found.
      return new MainActivityScheduleSettingBinding((LinearLayout) rootView, contentHsv, dayTabTl,
          descriptionTv, hourIndicateLeftTv, hourIndicateRightTv, hourIndicateRv, nextIv, prompt2Tv,
          promptTv, saveToneTv, scheduleLl, scheduleTitleTv, selectToneLl, titleTv, toggleCb,
          toneNameTv, toneTitleTv);
    }
    // getResourceName turns the numeric ID into its readable package-qualified resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
