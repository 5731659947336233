/*
 * Gives typed, non-null access to the root LinearLayout of one layout and four of its child views.
 * Both inflate overloads end in bind, which looks each child up by id and either returns a new
 * instance or throws, so an instance never holds a null view; after that it only keeps references.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JAProcessView;
import com.bravora.commonutils.weight.JARecyclerView;

public final class DeviceActivitySearchGuideBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind casts the passed view to LinearLayout, so a root of
   * any other type throws ClassCastException before an instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JARecyclerView guideRv;

  @NonNull
  public final JAProcessView processPv;

  @NonNull
  public final TextView settingTv;

  @NonNull
  public final TextView wifiTv;

  private DeviceActivitySearchGuideBinding(@NonNull LinearLayout rootView,
      @NonNull JARecyclerView guideRv, @NonNull JAProcessView processPv,
      @NonNull TextView settingTv, @NonNull TextView wifiTv) {
    this.rootView = rootView;
    this.guideRv = guideRv;
    this.processPv = processPv;
    this.settingTv = settingTv;
    this.wifiTv = wifiTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivitySearchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivitySearchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the parent only supplies layout
    // params and bind receives the inflated root rather than the parent; attaching is done by hand
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_search_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivitySearchGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Setting id before each lookup means a break leaves id holding the first missing view; if
    // guide_rv is found but process_pv is not, id ends as R.id.process_pv and the last two lookups
    // never run.
    missingId: {
      id = R.id.guide_rv;
      JARecyclerView guideRv = rootView.findViewById(id);
      if (guideRv == null) {
        break missingId;
      }

      id = R.id.process_pv;
      JAProcessView processPv = rootView.findViewById(id);
      if (processPv == null) {
        break missingId;
      }

      id = R.id.setting_tv;
      TextView settingTv = rootView.findViewById(id);
      if (settingTv == null) {
        break missingId;
      }

      id = R.id.wifi_tv;
      TextView wifiTv = rootView.findViewById(id);
      if (wifiTv == null) {
        break missingId;
      }

      return new DeviceActivitySearchGuideBinding((LinearLayout) rootView, guideRv, processPv,
          settingTv, wifiTv);
    }
    // getResourceName gives the full name, package:id/entry, so the message names the view, for
    // example ending in id/process_pv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
