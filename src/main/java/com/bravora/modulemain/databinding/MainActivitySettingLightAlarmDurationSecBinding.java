/*
 * Binds the main_activity_setting_light_alarm_duration_sec layout, whose root is a LinearLayout,
 * into one object with typed fields for a TextView, a LinearLayout and a JARecyclerView. Both
 * inflate overloads end in bind, and bind also accepts a root the caller inflated elsewhere. bind
 * resolves the three children by id and throws rather than return a partly filled binding, so no
 * field of a returned instance is null.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainActivitySettingLightAlarmDurationSecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView durationSecTipsTv;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final JARecyclerView itemRv;

  private MainActivitySettingLightAlarmDurationSecBinding(@NonNull LinearLayout rootView,
      @NonNull TextView durationSecTipsTv, @NonNull LinearLayout itemLl,
      @NonNull JARecyclerView itemRv) {
    this.rootView = rootView;
    this.durationSecTipsTv = durationSecTipsTv;
    this.itemLl = itemLl;
    this.itemRv = itemRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static MainActivitySettingLightAlarmDurationSecBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivitySettingLightAlarmDurationSecBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens through addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_setting_light_alarm_duration_sec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivitySettingLightAlarmDurationSecBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.durationSecTips_tv;
      TextView durationSecTipsTv = rootView.findViewById(id);
      if (durationSecTipsTv == null) {
        break missingId;
      }

      id = R.id.item_ll;
      LinearLayout itemLl = rootView.findViewById(id);
      if (itemLl == null) {
        break missingId;
      }

      id = R.id.item_rv;
      JARecyclerView itemRv = rootView.findViewById(id);
      if (itemRv == null) {
        break missingId;
      }

      return new MainActivitySettingLightAlarmDurationSecBinding((LinearLayout) rootView,
          durationSecTipsTv, itemLl, itemRv);
    }
    // id still holds the failed lookup, so the message names the first missing view: item_ll if
    // the tips TextView was found and item_ll was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
