/*
 * Holds typed references to the exit button and three tip blocks of the
 * activity_firm_ware_update_exception_tip layout, each block a LinearLayout with a title and a
 * content TextView. Either inflate overload creates the view tree and hands it to bind. bind looks
 * up all ten child views and throws a NullPointerException naming the first one absent. Otherwise
 * it wraps them in a new instance, whose fields never change afterwards.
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
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class ActivityFirmWareUpdateExceptionTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once in the constructor, so a binding keeps pointing at
   * the views it was built from; a re-inflated tree needs a new binding.
   */
  @NonNull
  public final Button exitUpdateBt;

  @NonNull
  public final TextView tip1ContentTv;

  @NonNull
  public final LinearLayout tip1Ll;

  @NonNull
  public final TextView tip1TitleTv;

  @NonNull
  public final TextView tip2ContentTv;

  @NonNull
  public final LinearLayout tip2Ll;

  @NonNull
  public final TextView tip2TitleTv;

  @NonNull
  public final TextView tip3ContentTv;

  @NonNull
  public final LinearLayout tip3Ll;

  @NonNull
  public final TextView tip3TitleTv;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views already checked
   * for null.
   */
  private ActivityFirmWareUpdateExceptionTipBinding(@NonNull LinearLayout rootView,
      @NonNull Button exitUpdateBt, @NonNull TextView tip1ContentTv,
      @NonNull LinearLayout tip1Ll, @NonNull TextView tip1TitleTv,
      @NonNull TextView tip2ContentTv, @NonNull LinearLayout tip2Ll,
      @NonNull TextView tip2TitleTv, @NonNull TextView tip3ContentTv,
      @NonNull LinearLayout tip3Ll, @NonNull TextView tip3TitleTv) {
    this.rootView = rootView;
    this.exitUpdateBt = exitUpdateBt;
    this.tip1ContentTv = tip1ContentTv;
    this.tip1Ll = tip1Ll;
    this.tip1TitleTv = tip1TitleTv;
    this.tip2ContentTv = tip2ContentTv;
    this.tip2Ll = tip2Ll;
    this.tip2TitleTv = tip2TitleTv;
    this.tip3ContentTv = tip3ContentTv;
    this.tip3Ll = tip3Ll;
    this.tip3TitleTv = tip3TitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmWareUpdateExceptionTipBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so root gets layout params from parent without being added,
   * then adds it once by hand when asked; true with a null parent fails at parent.addView with a
   * NullPointerException.
   */
  @NonNull
  public static ActivityFirmWareUpdateExceptionTipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_firm_ware_update_exception_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmWareUpdateExceptionTipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception below.
    int id;
    // id is overwritten before every lookup, so a break leaves it holding the ID that failed, and
    // the return is reached only after all ten succeed; if tip1_ll and tip3_title_tv were both
    // absent, tip1_ll is reported because later lookups never run.
    missingId: {
      id = R.id.exit_update_bt;
      Button exitUpdateBt = rootView.findViewById(id);
      if (exitUpdateBt == null) {
        break missingId;
      }

      id = R.id.tip1_content_tv;
      TextView tip1ContentTv = rootView.findViewById(id);
      if (tip1ContentTv == null) {
        break missingId;
      }

      id = R.id.tip1_ll;
      LinearLayout tip1Ll = rootView.findViewById(id);
      if (tip1Ll == null) {
        break missingId;
      }

      id = R.id.tip1_title_tv;
      TextView tip1TitleTv = rootView.findViewById(id);
      if (tip1TitleTv == null) {
        break missingId;
      }

      id = R.id.tip2_content_tv;
      TextView tip2ContentTv = rootView.findViewById(id);
      if (tip2ContentTv == null) {
        break missingId;
      }

      id = R.id.tip2_ll;
      LinearLayout tip2Ll = rootView.findViewById(id);
      if (tip2Ll == null) {
        break missingId;
      }

      id = R.id.tip2_title_tv;
      TextView tip2TitleTv = rootView.findViewById(id);
      if (tip2TitleTv == null) {
        break missingId;
      }

      id = R.id.tip3_content_tv;
      TextView tip3ContentTv = rootView.findViewById(id);
      if (tip3ContentTv == null) {
        break missingId;
      }

      id = R.id.tip3_ll;
      LinearLayout tip3Ll = rootView.findViewById(id);
      if (tip3Ll == null) {
        break missingId;
      }

      id = R.id.tip3_title_tv;
      TextView tip3TitleTv = rootView.findViewById(id);
      if (tip3TitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityFirmWareUpdateExceptionTipBinding((LinearLayout) rootView, exitUpdateBt,
          tip1ContentTv, tip1Ll, tip1TitleTv, tip2ContentTv, tip2Ll, tip2TitleTv, tip3ContentTv,
          tip3Ll, tip3TitleTv);
    }
    // getResourceName turns the int ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
