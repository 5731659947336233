/*
 * Binds the alert message list item, a LinearLayout root holding two LinearLayouts, five
 * AppCompatTextViews and a JARecyclerView. inflate produces the root, and bind resolves the eight
 * children in a fixed order. bind aborts on the first missing child with a NullPointerException
 * that carries its resource name. The binding keeps every view in a final field, and the root is
 * reachable both through getRoot and as alertMsgNormalItemLl.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainItemX35AlertMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alertMsgNormalItemLl;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final LinearLayout contentTitleLl;

  @NonNull
  public final AppCompatTextView dateTv;

  @NonNull
  public final AppCompatTextView deviceNameTv;

  @NonNull
  public final AppCompatTextView emptyTv;

  /**
   * The lookup under this ID must find a JARecyclerView or a subclass, or the cast throws.
   */
  @NonNull
  public final JARecyclerView eventListRv;

  @NonNull
  public final AppCompatTextView moreEventTv;

  @NonNull
  public final AppCompatTextView unreadNumTv;

  private MainItemX35AlertMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertMsgNormalItemLl, @NonNull LinearLayout contentLl,
      @NonNull LinearLayout contentTitleLl, @NonNull AppCompatTextView dateTv,
      @NonNull AppCompatTextView deviceNameTv, @NonNull AppCompatTextView emptyTv,
      @NonNull JARecyclerView eventListRv, @NonNull AppCompatTextView moreEventTv,
      @NonNull AppCompatTextView unreadNumTv) {
    this.rootView = rootView;
    this.alertMsgNormalItemLl = alertMsgNormalItemLl;
    this.contentLl = contentLl;
    this.contentTitleLl = contentTitleLl;
    this.dateTv = dateTv;
    this.deviceNameTv = deviceNameTv;
    this.emptyTv = emptyTv;
    this.eventListRv = eventListRv;
    this.moreEventTv = moreEventTv;
    this.unreadNumTv = unreadNumTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35AlertMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemX35AlertMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_item_x35_alert_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemX35AlertMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // alertMsgNormalItemLl is the root cast to LinearLayout. A root of another type throws
      // ClassCastException here, before any lookup.
      LinearLayout alertMsgNormalItemLl = (LinearLayout) rootView;

      // Lookups run in a fixed order, and id is overwritten before each one, so a break reports
      // the first absent view. If content_ll is present but content_title_ll is not, the message
      // names content_title_ll.
      id = R.id.content_ll;
      LinearLayout contentLl = (LinearLayout) rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.content_title_ll;
      LinearLayout contentTitleLl = (LinearLayout) rootView.findViewById(id);
      if (contentTitleLl == null) {
        break missingId;
      }

      id = R.id.date_tv;
      AppCompatTextView dateTv = (AppCompatTextView) rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      AppCompatTextView deviceNameTv = (AppCompatTextView) rootView.findViewById(id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      AppCompatTextView emptyTv = (AppCompatTextView) rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.event_list_rv;
      JARecyclerView eventListRv = (JARecyclerView) rootView.findViewById(id);
      if (eventListRv == null) {
        break missingId;
      }

      id = R.id.more_event_tv;
      AppCompatTextView moreEventTv = (AppCompatTextView) rootView.findViewById(id);
      if (moreEventTv == null) {
        break missingId;
      }

      id = R.id.unread_num_tv;
      AppCompatTextView unreadNumTv = (AppCompatTextView) rootView.findViewById(id);
      if (unreadNumTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root is passed twice, as rootView
      // and as alertMsgNormalItemLl.
      return new MainItemX35AlertMessageBinding((LinearLayout) rootView, alertMsgNormalItemLl,
          contentLl, contentTitleLl, dateTv, deviceNameTv, emptyTv, eventListRv, moreEventTv,
          unreadNumTv);
    }
    // id is the ID of the lookup that returned null; getResourceName gives its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
