/*
 * Wraps an inflated device_activity_group_select_channel layout with a LinearLayout root and keeps
 * direct references to three of its children, so callers skip repeated lookups. Both inflate
 * overloads end in bind, and bind can also be called on a tree inflated elsewhere. bind resolves
 * every child before it builds the object, so a returned instance never holds a null field.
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
import com.bravora.commonutils.weight.JARecyclerView;

public final class DeviceActivityGroupSelectChannelBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final JARecyclerView channelListRv;

  public final TextView emptyTv;

  public final LinearLayout promptLl;

  private DeviceActivityGroupSelectChannelBinding(LinearLayout rootView,
      JARecyclerView channelListRv, TextView emptyTv, LinearLayout promptLl) {
    this.rootView = rootView;
    this.channelListRv = channelListRv;
    this.emptyTv = emptyTv;
    this.promptLl = promptLl;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static DeviceActivityGroupSelectChannelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and false, the tree is built standalone: no container supplies layout
    // params and nothing is attached, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static DeviceActivityGroupSelectChannelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, even when attachToParent is true, so the parent still
    // supplies layout params while attaching is left to addView below; if attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.device_activity_group_select_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceActivityGroupSelectChannelBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.channel_list_rv;
      JARecyclerView channelListRv = (JARecyclerView) rootView.findViewById(id);
      if (channelListRv == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = (TextView) rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.prompt_ll;
      LinearLayout promptLl = (LinearLayout) rootView.findViewById(id);
      if (promptLl == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other root class
      // throws ClassCastException here.
      return new DeviceActivityGroupSelectChannelBinding((LinearLayout) rootView, channelListRv,
          emptyTv, promptLl);
    }
    // getResourceName returns the full package:id/entry form, so if only empty_tv is absent the
    // message ends with id/empty_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
