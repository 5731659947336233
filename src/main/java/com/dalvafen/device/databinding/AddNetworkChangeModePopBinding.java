/*
 * Gives typed access to the views of the add_network_change_mode_pop layout. It holds two mode
 * rows, local and Wi-Fi, each with a LinearLayout container, an image and a text, plus a
 * mode_question_ll row. Either inflate overload inflates the layout and passes the root to bind.
 * bind resolves seven views and fails with the name of the first missing one. The root must be a
 * LinearLayout.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class AddNetworkChangeModePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView localModeIv;

  @NonNull
  public final LinearLayout localModeLl;

  @NonNull
  public final TextView localModeTv;

  @NonNull
  public final LinearLayout modeQuestionLl;

  @NonNull
  public final ImageView wifiModeIv;

  @NonNull
  public final LinearLayout wifiModeLl;

  @NonNull
  public final TextView wifiModeTv;

  private AddNetworkChangeModePopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView localModeIv, @NonNull LinearLayout localModeLl,
      @NonNull TextView localModeTv, @NonNull LinearLayout modeQuestionLl,
      @NonNull ImageView wifiModeIv, @NonNull LinearLayout wifiModeLl,
      @NonNull TextView wifiModeTv) {
    this.rootView = rootView;
    this.localModeIv = localModeIv;
    this.localModeLl = localModeLl;
    this.localModeTv = localModeTv;
    this.modeQuestionLl = modeQuestionLl;
    this.wifiModeIv = wifiModeIv;
    this.wifiModeLl = wifiModeLl;
    this.wifiModeTv = wifiModeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNetworkChangeModePopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, leaving the caller to place the root in whatever
    // container shows it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNetworkChangeModePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only shapes layout params, and
    // addView attaches, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.add_network_change_mode_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNetworkChangeModePopBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in field order: the local row, then mode_question_ll, then the Wi-Fi row. If
    // several IDs are missing, the earliest in that order is the one reported.
    missingId: {
      id = R.id.local_mode_iv;
      ImageView localModeIv = rootView.findViewById(id);
      if (localModeIv == null) {
        break missingId;
      }

      id = R.id.local_mode_ll;
      LinearLayout localModeLl = rootView.findViewById(id);
      if (localModeLl == null) {
        break missingId;
      }

      id = R.id.local_mode_tv;
      TextView localModeTv = rootView.findViewById(id);
      if (localModeTv == null) {
        break missingId;
      }

      id = R.id.mode_question_ll;
      LinearLayout modeQuestionLl = rootView.findViewById(id);
      if (modeQuestionLl == null) {
        break missingId;
      }

      id = R.id.wifi_mode_iv;
      ImageView wifiModeIv = rootView.findViewById(id);
      if (wifiModeIv == null) {
        break missingId;
      }

      id = R.id.wifi_mode_ll;
      LinearLayout wifiModeLl = rootView.findViewById(id);
      if (wifiModeLl == null) {
        break missingId;
      }

      id = R.id.wifi_mode_tv;
      TextView wifiModeTv = rootView.findViewById(id);
      if (wifiModeTv == null) {
        break missingId;
      }

      // Only reached with all seven views non-null. The cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new AddNetworkChangeModePopBinding((LinearLayout) rootView, localModeIv, localModeLl,
          localModeTv, modeQuestionLl, wifiModeIv, wifiModeLl, wifiModeTv);
    }
    // Resolves the failing int ID to its resource name before building the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
