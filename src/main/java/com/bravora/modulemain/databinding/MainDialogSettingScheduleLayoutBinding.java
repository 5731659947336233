/*
 * Holds typed references to the views of the main_dialog_setting_schedule_layout resource, whose
 * root is a CardView. The holder covers two image views, a from and a to pair of text views, and,
 * for each of the seven weekday prefixes mon to sun, a LinearLayout, a TextView and a plain View.
 * Both inflate overloads end in bind, which looks up twenty-seven children in alphabetical ID
 * order and throws on the first one missing. The root is stored twice, as rootView and as
 * scheduleCv, so both fields refer to the same CardView.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainDialogSettingScheduleLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object as scheduleCv.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cancelIv;

  @NonNull
  public final ImageView confirmIv;

  /**
   * Each weekday's LinearLayout, TextView and View triple is required. A layout that lacks any one
   * of the twenty-one fails bind.
   */
  @NonNull
  public final LinearLayout friLl;

  @NonNull
  public final TextView friTv;

  /**
   * friV and the other weekday V fields are looked up without a cast, so a view of any type with
   * those IDs is accepted.
   */
  @NonNull
  public final View friV;

  @NonNull
  public final TextView fromTitleTv;

  @NonNull
  public final TextView fromTv;

  @NonNull
  public final LinearLayout monLl;

  @NonNull
  public final TextView monTv;

  @NonNull
  public final View monV;

  @NonNull
  public final LinearLayout satLl;

  @NonNull
  public final TextView satTv;

  @NonNull
  public final View satV;

  /**
   * Not found by ID. bind assigns the root view here, so this field can never be reported missing
   * and always equals rootView.
   */
  @NonNull
  public final CardView scheduleCv;

  @NonNull
  public final LinearLayout sunLl;

  @NonNull
  public final TextView sunTv;

  @NonNull
  public final View sunV;

  @NonNull
  public final LinearLayout thuLl;

  @NonNull
  public final TextView thuTv;

  @NonNull
  public final View thuV;

  @NonNull
  public final TextView toTitleTv;

  @NonNull
  public final TextView toTv;

  @NonNull
  public final LinearLayout tueLl;

  @NonNull
  public final TextView tueTv;

  @NonNull
  public final View tueV;

  @NonNull
  public final LinearLayout wedLl;

  @NonNull
  public final TextView wedTv;

  @NonNull
  public final View wedV;

  /**
   * Takes the root plus one argument per field. Many parameters share a type, so swapping two
   * TextView or View arguments would still compile but would bind the wrong views.
   */
  private MainDialogSettingScheduleLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView cancelIv, @NonNull ImageView confirmIv, @NonNull LinearLayout friLl,
      @NonNull TextView friTv, @NonNull View friV, @NonNull TextView fromTitleTv,
      @NonNull TextView fromTv, @NonNull LinearLayout monLl, @NonNull TextView monTv,
      @NonNull View monV, @NonNull LinearLayout satLl, @NonNull TextView satTv, @NonNull View satV,
      @NonNull CardView scheduleCv, @NonNull LinearLayout sunLl, @NonNull TextView sunTv,
      @NonNull View sunV, @NonNull LinearLayout thuLl, @NonNull TextView thuTv, @NonNull View thuV,
      @NonNull TextView toTitleTv, @NonNull TextView toTv, @NonNull LinearLayout tueLl,
      @NonNull TextView tueTv, @NonNull View tueV, @NonNull LinearLayout wedLl,
      @NonNull TextView wedTv, @NonNull View wedV) {
    this.rootView = rootView;
    this.cancelIv = cancelIv;
    this.confirmIv = confirmIv;
    this.friLl = friLl;
    this.friTv = friTv;
    this.friV = friV;
    this.fromTitleTv = fromTitleTv;
    this.fromTv = fromTv;
    this.monLl = monLl;
    this.monTv = monTv;
    this.monV = monV;
    this.satLl = satLl;
    this.satTv = satTv;
    this.satV = satV;
    this.scheduleCv = scheduleCv;
    this.sunLl = sunLl;
    this.sunTv = sunTv;
    this.sunV = sunV;
    this.thuLl = thuLl;
    this.thuTv = thuTv;
    this.thuV = thuV;
    this.toTitleTv = toTitleTv;
    this.toTv = toTv;
    this.tueLl = tueLl;
    this.tueTv = tueTv;
    this.tueV = tueV;
    this.wedLl = wedLl;
    this.wedTv = wedTv;
    this.wedV = wedV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogSettingScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogSettingScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the CardView's layout attributes be resolved
    // against parent, while the attach is left to addView. A true attachToParent therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.main_dialog_setting_schedule_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogSettingScheduleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so breaking out of this block leaves id naming the
    // first view not found, and later IDs are not searched. For example, with cancel_iv and
    // confirm_iv present and fri_ll absent, the block is left at the third lookup and fri_ll is
    // reported.
    missingId: {
      id = R.id.cancel_iv;
      ImageView cancelIv = (ImageView) rootView.findViewById(id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.confirm_iv;
      ImageView confirmIv = (ImageView) rootView.findViewById(id);
      if (confirmIv == null) {
        break missingId;
      }

      id = R.id.fri_ll;
      LinearLayout friLl = (LinearLayout) rootView.findViewById(id);
      if (friLl == null) {
        break missingId;
      }

      id = R.id.fri_tv;
      TextView friTv = (TextView) rootView.findViewById(id);
      if (friTv == null) {
        break missingId;
      }

      id = R.id.fri_v;
      View friV = rootView.findViewById(id);
      if (friV == null) {
        break missingId;
      }

      id = R.id.from_title_tv;
      TextView fromTitleTv = (TextView) rootView.findViewById(id);
      if (fromTitleTv == null) {
        break missingId;
      }

      id = R.id.from_tv;
      TextView fromTv = (TextView) rootView.findViewById(id);
      if (fromTv == null) {
        break missingId;
      }

      id = R.id.mon_ll;
      LinearLayout monLl = (LinearLayout) rootView.findViewById(id);
      if (monLl == null) {
        break missingId;
      }

      id = R.id.mon_tv;
      TextView monTv = (TextView) rootView.findViewById(id);
      if (monTv == null) {
        break missingId;
      }

      id = R.id.mon_v;
      View monV = rootView.findViewById(id);
      if (monV == null) {
        break missingId;
      }

      id = R.id.sat_ll;
      LinearLayout satLl = (LinearLayout) rootView.findViewById(id);
      if (satLl == null) {
        break missingId;
      }

      id = R.id.sat_tv;
      TextView satTv = (TextView) rootView.findViewById(id);
      if (satTv == null) {
        break missingId;
      }

      id = R.id.sat_v;
      View satV = rootView.findViewById(id);
      if (satV == null) {
        break missingId;
      }

      // The root is taken as the schedule card directly. This cast throws ClassCastException if
      // the layout's top element is not a CardView, before the sun, thu, to, tue and wed lookups
      // run.
      CardView scheduleCv = (CardView) rootView;

      id = R.id.sun_ll;
      LinearLayout sunLl = (LinearLayout) rootView.findViewById(id);
      if (sunLl == null) {
        break missingId;
      }

      id = R.id.sun_tv;
      TextView sunTv = (TextView) rootView.findViewById(id);
      if (sunTv == null) {
        break missingId;
      }

      id = R.id.sun_v;
      View sunV = rootView.findViewById(id);
      if (sunV == null) {
        break missingId;
      }

      id = R.id.thu_ll;
      LinearLayout thuLl = (LinearLayout) rootView.findViewById(id);
      if (thuLl == null) {
        break missingId;
      }

      id = R.id.thu_tv;
      TextView thuTv = (TextView) rootView.findViewById(id);
      if (thuTv == null) {
        break missingId;
      }

      id = R.id.thu_v;
      View thuV = rootView.findViewById(id);
      if (thuV == null) {
        break missingId;
      }

      id = R.id.to_title_tv;
      TextView toTitleTv = (TextView) rootView.findViewById(id);
      if (toTitleTv == null) {
        break missingId;
      }

      id = R.id.to_tv;
      TextView toTv = (TextView) rootView.findViewById(id);
      if (toTv == null) {
        break missingId;
      }

      id = R.id.tue_ll;
      LinearLayout tueLl = (LinearLayout) rootView.findViewById(id);
      if (tueLl == null) {
        break missingId;
      }

      id = R.id.tue_tv;
      TextView tueTv = (TextView) rootView.findViewById(id);
      if (tueTv == null) {
        break missingId;
      }

      id = R.id.tue_v;
      View tueV = rootView.findViewById(id);
      if (tueV == null) {
        break missingId;
      }

      id = R.id.wed_ll;
      LinearLayout wedLl = (LinearLayout) rootView.findViewById(id);
      if (wedLl == null) {
        break missingId;
      }

      id = R.id.wed_tv;
      TextView wedTv = (TextView) rootView.findViewById(id);
      if (wedTv == null) {
        break missingId;
      }

      id = R.id.wed_v;
      View wedV = rootView.findViewById(id);
      if (wedV == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups succeed. The argument list must follow the
      // constructor's parameter order exactly.
      return new MainDialogSettingScheduleLayoutBinding((CardView) rootView, cancelIv, confirmIv,
          friLl, friTv, friV, fromTitleTv, fromTv, monLl, monTv, monV, satLl, satTv, satV,
          scheduleCv, sunLl, sunTv, sunV, thuLl, thuTv, thuV, toTitleTv, toTv, tueLl, tueTv, tueV,
          wedLl, wedTv, wedV);
    }
    // getResourceName converts the numeric ID to a package:type/entry string so the message names
    // the view. For example, the name ends in id/wed_v when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
