/*
 * Binds the alert-message layout, whose root is a LinearLayout, and exposes its child views and
 * two nested bindings as final fields. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor. bind looks up each required view by ID in a fixed order. If
 * any ID does not resolve, it throws a NullPointerException naming that ID, so a caller never gets
 * a binding with a null field. A view of the wrong class, or a root that is not a LinearLayout,
 * fails with ClassCastException at the matching cast.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

/**
 * Every field is final and set once in the constructor, so an instance keeps the views found at
 * bind time; inflating a new hierarchy needs a new binding.
 */
public final class MainFragmentX35AlertMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it was given to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built by IncludeDateWeekLayoutBinding.bind from the view under common_date,
   * not that raw view.
   */
  @NonNull
  public final IncludeDateWeekLayoutBinding commonDate;

  @NonNull
  public final LinearLayout eventLl;

  @NonNull
  public final LinearLayout filterContentLl;

  @NonNull
  public final AppCompatImageView filterIv;

  /**
   * The view under filter_type_rv must be a JARecyclerView or a subclass, or the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final JARecyclerView filterTypeRv;

  @NonNull
  public final AppCompatTextView gotoBuyTv;

  @NonNull
  public final AppCompatTextView ignoreMessageCloseTv;

  @NonNull
  public final FrameLayout ignoreMessageContentFl;

  @NonNull
  public final AppCompatTextView ignoreMessageTv;

  @NonNull
  public final SmartRefreshLayout listContentSrl;

  /**
   * Like commonDate, this holds a nested binding made from the view under list_holder_layout.
   */
  @NonNull
  public final MainMessageListHolderLayoutBinding listHolderLayout;

  @NonNull
  public final RecyclerView messageListRv;

  @NonNull
  public final AppCompatTextView messageTv;

  @NonNull
  public final AppCompatTextView newsTv;

  @NonNull
  public final AppCompatImageView notifyCloseIv;

  @NonNull
  public final FrameLayout notifyContentFl;

  @NonNull
  public final AppCompatTextView notifyRemindTv;

  @NonNull
  public final AppCompatImageView picIv;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no argument reaching it is
   * null.
   */
  private MainFragmentX35AlertMessageBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDateWeekLayoutBinding commonDate, @NonNull LinearLayout eventLl,
      @NonNull LinearLayout filterContentLl, @NonNull AppCompatImageView filterIv,
      @NonNull JARecyclerView filterTypeRv, @NonNull AppCompatTextView gotoBuyTv,
      @NonNull AppCompatTextView ignoreMessageCloseTv,
      @NonNull FrameLayout ignoreMessageContentFl, @NonNull AppCompatTextView ignoreMessageTv,
      @NonNull SmartRefreshLayout listContentSrl,
      @NonNull MainMessageListHolderLayoutBinding listHolderLayout,
      @NonNull RecyclerView messageListRv, @NonNull AppCompatTextView messageTv,
      @NonNull AppCompatTextView newsTv, @NonNull AppCompatImageView notifyCloseIv,
      @NonNull FrameLayout notifyContentFl, @NonNull AppCompatTextView notifyRemindTv,
      @NonNull AppCompatImageView picIv) {
    this.rootView = rootView;
    this.commonDate = commonDate;
    this.eventLl = eventLl;
    this.filterContentLl = filterContentLl;
    this.filterIv = filterIv;
    this.filterTypeRv = filterTypeRv;
    this.gotoBuyTv = gotoBuyTv;
    this.ignoreMessageCloseTv = ignoreMessageCloseTv;
    this.ignoreMessageContentFl = ignoreMessageContentFl;
    this.ignoreMessageTv = ignoreMessageTv;
    this.listContentSrl = listContentSrl;
    this.listHolderLayout = listHolderLayout;
    this.messageListRv = messageListRv;
    this.messageTv = messageTv;
    this.newsTv = newsTv;
    this.notifyCloseIv = notifyCloseIv;
    this.notifyContentFl = notifyContentFl;
    this.notifyRemindTv = notifyRemindTv;
    this.picIv = picIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from; the caller decides
   * where the root goes.
   */
  @NonNull
  public static MainFragmentX35AlertMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own root, which bind
   * expects, while a given parent still supplies layout params; attaching is then done with
   * addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static MainFragmentX35AlertMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_x35_alert_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first and breaks out of the labelled block on null; leaving the block
   * early means id still holds the ID that failed, and views after it are never looked up.
   */
  @NonNull
  public static MainFragmentX35AlertMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_date;
      View commonDate = rootView.findViewById(id);
      if (commonDate == null) {
        break missingId;
      }
      // Nested bind runs right after the include is found, before the remaining lookups.
      IncludeDateWeekLayoutBinding binding_commonDate = IncludeDateWeekLayoutBinding.bind(commonDate);

      id = R.id.event_ll;
      // findViewById searches the whole hierarchy under rootView, not just direct children; the
      // cast throws ClassCastException if the view under event_ll is not a LinearLayout.
      LinearLayout eventLl = (LinearLayout) rootView.findViewById(id);
      if (eventLl == null) {
        break missingId;
      }

      id = R.id.filter_content_ll;
      LinearLayout filterContentLl = (LinearLayout) rootView.findViewById(id);
      if (filterContentLl == null) {
        break missingId;
      }

      id = R.id.filter_iv;
      AppCompatImageView filterIv = (AppCompatImageView) rootView.findViewById(id);
      if (filterIv == null) {
        break missingId;
      }

      id = R.id.filter_type_rv;
      JARecyclerView filterTypeRv = (JARecyclerView) rootView.findViewById(id);
      if (filterTypeRv == null) {
        break missingId;
      }

      id = R.id.goto_buy_tv;
      AppCompatTextView gotoBuyTv = (AppCompatTextView) rootView.findViewById(id);
      if (gotoBuyTv == null) {
        break missingId;
      }

      // The resource entry is ignore_message_close_Tv with a capital T, and the R.id field name
      // must match it exactly.
      id = R.id.ignore_message_close_Tv;
      AppCompatTextView ignoreMessageCloseTv = (AppCompatTextView) rootView.findViewById(id);
      if (ignoreMessageCloseTv == null) {
        break missingId;
      }

      id = R.id.ignore_message_content_fl;
      FrameLayout ignoreMessageContentFl = (FrameLayout) rootView.findViewById(id);
      if (ignoreMessageContentFl == null) {
        break missingId;
      }

      id = R.id.ignore_message_tv;
      AppCompatTextView ignoreMessageTv = (AppCompatTextView) rootView.findViewById(id);
      if (ignoreMessageTv == null) {
        break missingId;
      }

      id = R.id.list_content_srl;
      SmartRefreshLayout listContentSrl = (SmartRefreshLayout) rootView.findViewById(id);
      if (listContentSrl == null) {
        break missingId;
      }

      id = R.id.list_holder_layout;
      View listHolderLayout = rootView.findViewById(id);
      if (listHolderLayout == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so it never receives a null view.
      MainMessageListHolderLayoutBinding binding_listHolderLayout = MainMessageListHolderLayoutBinding.bind(listHolderLayout);

      id = R.id.message_list_rv;
      RecyclerView messageListRv = (RecyclerView) rootView.findViewById(id);
      if (messageListRv == null) {
        break missingId;
      }

      id = R.id.message_tv;
      AppCompatTextView messageTv = (AppCompatTextView) rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.news_tv;
      AppCompatTextView newsTv = (AppCompatTextView) rootView.findViewById(id);
      if (newsTv == null) {
        break missingId;
      }

      id = R.id.notify_close_iv;
      AppCompatImageView notifyCloseIv = (AppCompatImageView) rootView.findViewById(id);
      if (notifyCloseIv == null) {
        break missingId;
      }

      id = R.id.notify_content_fl;
      FrameLayout notifyContentFl = (FrameLayout) rootView.findViewById(id);
      if (notifyContentFl == null) {
        break missingId;
      }

      id = R.id.notify_remind_tv;
      AppCompatTextView notifyRemindTv = (AppCompatTextView) rootView.findViewById(id);
      if (notifyRemindTv == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      AppCompatImageView picIv = (AppCompatImageView) rootView.findViewById(id);
      if (picIv == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root cast here throws ClassCastException
      // if the layout root is not a LinearLayout, even though all children were found.
      return new MainFragmentX35AlertMessageBinding((LinearLayout) rootView, binding_commonDate,
          eventLl, filterContentLl, filterIv, filterTypeRv, gotoBuyTv, ignoreMessageCloseTv,
          ignoreMessageContentFl, ignoreMessageTv, listContentSrl, binding_listHolderLayout,
          messageListRv, messageTv, newsTv, notifyCloseIv, notifyContentFl, notifyRemindTv, picIv);
    }
    // getResourceName turns the numeric ID back into package:type/entry form; for example, if
    // event_ll is absent, id is still R.id.event_ll and the message ends with :id/event_ll.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an exception naming the view rather than as a null field discovered
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
