/*
 * Binds an event row whose layout is inflated directly into a caller-supplied parent: a tips icon,
 * an event label and a message label inside a LinearLayout. There is no standalone inflate here.
 * The parent is required, the layout's views are attached to it, and bind runs against the parent,
 * so the binding's root is the parent and not a view from this layout. bind can also be called on
 * any view that contains these ids, and it throws on the first one it cannot find.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

import java.util.Objects;

public final class MainItemX35DeviceEventCommonBinding implements ViewBinding {
  /**
   * This is whatever view bind received. After inflate, that is the caller's parent, so getRoot
   * returns the container rather than a view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView eventTv;

  @NonNull
  public final LinearLayout listCommonEventLayout;

  @NonNull
  public final AppCompatTextView messageTv;

  @NonNull
  public final ImageView tipsIv;

  private MainItemX35DeviceEventCommonBinding(@NonNull View rootView,
      @NonNull AppCompatTextView eventTv, @NonNull LinearLayout listCommonEventLayout,
      @NonNull AppCompatTextView messageTv, @NonNull ImageView tipsIv) {
    this.rootView = rootView;
    this.eventTv = eventTv;
    this.listCommonEventLayout = listCommonEventLayout;
    this.messageTv = messageTv;
    this.tipsIv = tipsIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35DeviceEventCommonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout needs somewhere to put its views, so a null parent fails here with the message
    // "parent" before inflation starts.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, the two-argument inflate adds the inflated views to parent. Its
    // return value is the parent, so it is not kept.
    inflater.inflate(R.layout.main_item_x35_device_event_common, parent);
    // Lookups then search the whole parent tree. The fields match the views just added only as
    // long as parent holds no earlier views with these ids.
    return bind(parent);
  }

  @NonNull
  public static MainItemX35DeviceEventCommonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The checks run in a fixed order and stop at the first miss. For example, a missing
      // message_tv leaves id at R.id.message_tv, and tips_iv is never looked up.
      id = R.id.event_tv;
      AppCompatTextView eventTv = rootView.findViewById(id);
      if (eventTv == null) {
        break missingId;
      }

      id = R.id.list_common_event_layout;
      LinearLayout listCommonEventLayout = rootView.findViewById(id);
      if (listCommonEventLayout == null) {
        break missingId;
      }

      id = R.id.message_tv;
      AppCompatTextView messageTv = rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.tips_iv;
      ImageView tipsIv = rootView.findViewById(id);
      if (tipsIv == null) {
        break missingId;
      }

      return new MainItemX35DeviceEventCommonBinding(rootView, eventTv, listCommonEventLayout,
          messageTv, tipsIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
