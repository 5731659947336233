/*
 * Inflates device_activity_add_ip and keeps typed references to its root LinearLayout and seven
 * child views, covering the title row, list, not-found text and the other action. Each inflate
 * call ends in bind. bind finds all seven views by id and fails on the first one that is absent,
 * so the holder is only ever built with every field set.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class DeviceActivityAddIpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView commonTitleRightFl;

  @NonNull
  public final JARecyclerView devItemRv;

  @NonNull
  public final TextView notFoundTv;

  @NonNull
  public final AppCompatTextView otherTv;

  @NonNull
  public final LinearLayout titleLayoutLl;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * This constructor is private and only bind calls it, after every lookup has succeeded. It
   * therefore stores its arguments without checking them.
   */
  private DeviceActivityAddIpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull AppCompatTextView commonTitleRightFl,
      @NonNull JARecyclerView devItemRv, @NonNull TextView notFoundTv,
      @NonNull AppCompatTextView otherTv, @NonNull LinearLayout titleLayoutLl,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.commonTitleRightFl = commonTitleRightFl;
    this.devItemRv = devItemRv;
    this.notFoundTv = notFoundTv;
    this.otherTv = otherTv;
    this.titleLayoutLl = titleLayoutLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAddIpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached, and
    // the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAddIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build the root's layout params from
    // that parent without adding the root yet. The addView below does the attaching, and it needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.device_activity_add_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAddIpBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups share one id variable. Each assignment comes before its findViewById, so
    // leaving the block early leaves id pointing at the first view that could not be found.
    missingId: {
      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.common_title_right_fl;
      AppCompatTextView commonTitleRightFl = rootView.findViewById(id);
      if (commonTitleRightFl == null) {
        break missingId;
      }

      id = R.id.dev_item_rv;
      JARecyclerView devItemRv = rootView.findViewById(id);
      if (devItemRv == null) {
        break missingId;
      }

      id = R.id.not_found_tv;
      TextView notFoundTv = rootView.findViewById(id);
      if (notFoundTv == null) {
        break missingId;
      }

      id = R.id.other_tv;
      AppCompatTextView otherTv = rootView.findViewById(id);
      if (otherTv == null) {
        break missingId;
      }

      id = R.id.title_layout_ll;
      // findViewById searches the whole tree under rootView. title_layout_ll and the views inside
      // it are therefore found whether they sit directly under the root or deeper.
      LinearLayout titleLayoutLl = rootView.findViewById(id);
      if (titleLayoutLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException if it
      // is not.
      return new DeviceActivityAddIpBinding((LinearLayout) rootView, cancelTv, commonTitleRightFl,
          devItemRv, notFoundTv, otherTv, titleLayoutLl, titleTv);
    }
    // This is reached only through a break. It turns the failing id into its resource name, for
    // example one ending in id/title_tv, and reports it in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
