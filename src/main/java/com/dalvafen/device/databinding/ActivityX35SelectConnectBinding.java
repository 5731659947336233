/*
 * Gives typed access to the views of the activity_x35_select_connect layout. The inflate overloads
 * inflate that layout and pass the root to bind. bind looks up fourteen child views by ID and
 * builds the binding only when every one is present. The layout has two parallel option groups,
 * one for Wi-Fi and one for wired, and each group has a ConstraintLayout container, a select
 * image, a title image and a title text. It also shares the cancel_tv, next_tv, question_iv and
 * title_layout_ll IDs with the gateway-wired binding, so both screens can drive those header views
 * the same way. The root must be a LinearLayout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class ActivityX35SelectConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final AppCompatImageView questionIv;

  @NonNull
  public final LinearLayout titleLayoutLl;

  @NonNull
  public final TextView x35SelectConnectText0;

  @NonNull
  public final TextView x35SelectConnectText1;

  /**
   * Container of the Wi-Fi option. Its select image and title views follow in the next three
   * fields, and the wired option below mirrors this shape.
   */
  @NonNull
  public final ConstraintLayout x35SelectConnectWifiLayout;

  @NonNull
  public final ImageView x35SelectConnectWifiSelectIv;

  @NonNull
  public final ImageView x35SelectConnectWifiTitleIv;

  @NonNull
  public final TextView x35SelectConnectWifiTitleTv;

  /**
   * Container of the wired option, paired with the three wired fields after it just as the Wi-Fi
   * fields are.
   */
  @NonNull
  public final ConstraintLayout x35SelectConnectWiredLayout;

  @NonNull
  public final ImageView x35SelectConnectWiredSelectIv;

  @NonNull
  public final ImageView x35SelectConnectWiredTitleIv;

  @NonNull
  public final TextView x35SelectConnectWiredTitleTv;

  private ActivityX35SelectConnectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull TextView nextTv,
      @NonNull AppCompatImageView questionIv, @NonNull LinearLayout titleLayoutLl,
      @NonNull TextView x35SelectConnectText0, @NonNull TextView x35SelectConnectText1,
      @NonNull ConstraintLayout x35SelectConnectWifiLayout,
      @NonNull ImageView x35SelectConnectWifiSelectIv,
      @NonNull ImageView x35SelectConnectWifiTitleIv, @NonNull TextView x35SelectConnectWifiTitleTv,
      @NonNull ConstraintLayout x35SelectConnectWiredLayout,
      @NonNull ImageView x35SelectConnectWiredSelectIv,
      @NonNull ImageView x35SelectConnectWiredTitleIv,
      @NonNull TextView x35SelectConnectWiredTitleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.nextTv = nextTv;
    this.questionIv = questionIv;
    this.titleLayoutLl = titleLayoutLl;
    this.x35SelectConnectText0 = x35SelectConnectText0;
    this.x35SelectConnectText1 = x35SelectConnectText1;
    this.x35SelectConnectWifiLayout = x35SelectConnectWifiLayout;
    this.x35SelectConnectWifiSelectIv = x35SelectConnectWifiSelectIv;
    this.x35SelectConnectWifiTitleIv = x35SelectConnectWifiTitleIv;
    this.x35SelectConnectWifiTitleTv = x35SelectConnectWifiTitleTv;
    this.x35SelectConnectWiredLayout = x35SelectConnectWiredLayout;
    this.x35SelectConnectWiredSelectIv = x35SelectConnectWiredSelectIv;
    this.x35SelectConnectWiredTitleIv = x35SelectConnectWiredTitleIv;
    this.x35SelectConnectWiredTitleTv = x35SelectConnectWiredTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityX35SelectConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the root itself, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX35SelectConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false, so the parent only supplies layout params.
    // Attaching happens through the explicit addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_x35_select_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so an inflated layout that lacks an expected ID fails here instead of
    // leaving a null field.
    return bind(root);
  }

  @NonNull
  public static ActivityX35SelectConnectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that was not
    // found. For example, if only x35_select_connect_wired_layout is absent, the first ten lookups
    // succeed and that ID is reported.
    missingId: {
      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.question_iv;
      AppCompatImageView questionIv = rootView.findViewById(id);
      if (questionIv == null) {
        break missingId;
      }

      id = R.id.title_layout_ll;
      LinearLayout titleLayoutLl = rootView.findViewById(id);
      if (titleLayoutLl == null) {
        break missingId;
      }

      id = R.id.x35_select_connect_text_0;
      TextView x35SelectConnectText0 = rootView.findViewById(id);
      if (x35SelectConnectText0 == null) {
        break missingId;
      }

      id = R.id.x35_select_connect_text_1;
      TextView x35SelectConnectText1 = rootView.findViewById(id);
      if (x35SelectConnectText1 == null) {
        break missingId;
      }

      id = R.id.x35_select_connect_wifi_layout;
      ConstraintLayout x35SelectConnectWifiLayout = rootView.findViewById(id);
      if (x35SelectConnectWifiLayout == null) {
        break missingId;
      }

      id = R.id.x35_select_connect_wifi_select_iv;
      ImageView x35SelectConnectWifiSelectIv = rootView.findViewById(id);
      if (x35SelectConnectWifiSelectIv == null) {
        break missingId;
      }

      id = R.id.x35_select_connect_wifi_title_iv;
      ImageView x35SelectConnectWifiTitleIv = rootView.findViewById(id);
      if (x35SelectConnectWifiTitleIv == null) {
        break missingId;
      }

      id = R.id.x35_select_connect_wifi_title_tv;
      TextView x35SelectConnectWifiTitleTv = rootView.findViewById(id);
      if (x35SelectConnectWifiTitleTv == null) {
        break missingId;
      }

      id = R.id.x35_select_connect_wired_layout;
      ConstraintLayout x35SelectConnectWiredLayout = rootView.findViewById(id);
      if (x35SelectConnectWiredLayout == null) {
        break missingId;
      }

      id = R.id.x35_select_connect_wired_select_iv;
      ImageView x35SelectConnectWiredSelectIv = rootView.findViewById(id);
      if (x35SelectConnectWiredSelectIv == null) {
        break missingId;
      }

      id = R.id.x35_select_connect_wired_title_iv;
      ImageView x35SelectConnectWiredTitleIv = rootView.findViewById(id);
      if (x35SelectConnectWiredTitleIv == null) {
        break missingId;
      }

      id = R.id.x35_select_connect_wired_title_tv;
      TextView x35SelectConnectWiredTitleTv = rootView.findViewById(id);
      if (x35SelectConnectWiredTitleTv == null) {
        break missingId;
      }

      // Runs only after all fourteen views were found. The root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ActivityX35SelectConnectBinding((LinearLayout) rootView, cancelTv, nextTv,
          questionIv, titleLayoutLl, x35SelectConnectText0, x35SelectConnectText1,
          x35SelectConnectWifiLayout, x35SelectConnectWifiSelectIv, x35SelectConnectWifiTitleIv,
          x35SelectConnectWifiTitleTv, x35SelectConnectWiredLayout, x35SelectConnectWiredSelectIv,
          x35SelectConnectWiredTitleIv, x35SelectConnectWiredTitleTv);
    }
    // Converts the failing int ID into its full resource name so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
