/*
 * Binds the system-message layout: a LinearLayout root with a SmartRefreshLayout, a message
 * RecyclerView, a no-data text, image and container, a reset text and another container. inflate
 * builds main_fragment_x35_system_message and passes its root to bind. bind finds each view by ID
 * in field order and stops at the first missing one, throwing a NullPointerException that carries
 * that ID's resource name. Otherwise it hands every view to the private constructor.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravora.modulemain.R;

public final class MainFragmentX35SystemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under list_content_srl must be a SmartRefreshLayout or a subclass, or the cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout listContentSrl;

  @NonNull
  public final RecyclerView messageRecyclerview;

  @NonNull
  public final AppCompatTextView noDataTv;

  @NonNull
  public final AppCompatImageView noSystemMessageIv;

  @NonNull
  public final LinearLayout noSystemMessageLl;

  /**
   * Typed as a text view, so the layout must place an AppCompatTextView, or a subclass, under
   * reset_load_data.
   */
  @NonNull
  public final AppCompatTextView resetLoadData;

  @NonNull
  public final LinearLayout systemMessageLl;

  /**
   * Reached only from bind, after all seven lookups have found a view.
   */
  private MainFragmentX35SystemMessageBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout listContentSrl, @NonNull RecyclerView messageRecyclerview,
      @NonNull AppCompatTextView noDataTv, @NonNull AppCompatImageView noSystemMessageIv,
      @NonNull LinearLayout noSystemMessageLl, @NonNull AppCompatTextView resetLoadData,
      @NonNull LinearLayout systemMessageLl) {
    this.rootView = rootView;
    this.listContentSrl = listContentSrl;
    this.messageRecyclerview = messageRecyclerview;
    this.noDataTv = noDataTv;
    this.noSystemMessageIv = noSystemMessageIv;
    this.noSystemMessageLl = noSystemMessageLl;
    this.resetLoadData = resetLoadData;
    this.systemMessageLl = systemMessageLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentX35SystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentX35SystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_x35_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null rootView fails at the first findViewById call with a NullPointerException from the
   * language, not the missing-view message.
   */
  @NonNull
  public static MainFragmentX35SystemMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The alert-message layout uses the same list_content_srl name, so the R.id value is shared,
      // but this lookup searches only the hierarchy under rootView.
      id = R.id.list_content_srl;
      SmartRefreshLayout listContentSrl = (SmartRefreshLayout) rootView.findViewById(id);
      if (listContentSrl == null) {
        break missingId;
      }

      id = R.id.message_recyclerview;
      RecyclerView messageRecyclerview = (RecyclerView) rootView.findViewById(id);
      if (messageRecyclerview == null) {
        break missingId;
      }

      id = R.id.no_data_tv;
      AppCompatTextView noDataTv = (AppCompatTextView) rootView.findViewById(id);
      if (noDataTv == null) {
        break missingId;
      }

      id = R.id.no_system_message_iv;
      AppCompatImageView noSystemMessageIv = (AppCompatImageView) rootView.findViewById(id);
      if (noSystemMessageIv == null) {
        break missingId;
      }

      id = R.id.no_system_message_ll;
      LinearLayout noSystemMessageLl = (LinearLayout) rootView.findViewById(id);
      if (noSystemMessageLl == null) {
        break missingId;
      }

      id = R.id.reset_load_data;
      AppCompatTextView resetLoadData = (AppCompatTextView) rootView.findViewById(id);
      if (resetLoadData == null) {
        break missingId;
      }

      id = R.id.system_message_ll;
      LinearLayout systemMessageLl = (LinearLayout) rootView.findViewById(id);
      if (systemMessageLl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child was found.
      return new MainFragmentX35SystemMessageBinding((LinearLayout) rootView, listContentSrl,
          messageRecyclerview, noDataTv, noSystemMessageIv, noSystemMessageLl, resetLoadData,
          systemMessageLl);
    }
    // For example, if no_data_tv is absent, id is R.id.no_data_tv and the message ends with
    // :id/no_data_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
