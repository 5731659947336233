/*
 * Binds a LinearLayout-rooted item layout with two required children, a date text and a
 * JARecyclerView. inflate works as in the other binding: it inflates without attaching, attaches
 * on request and then calls bind. bind finds the text first and the list second, and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class MainActivityVideoDownloadItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemResourceDateTv;

  @NonNull
  public final JARecyclerView itemResourceRecyclerview;

  private MainActivityVideoDownloadItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemResourceDateTv,
      @NonNull JARecyclerView itemResourceRecyclerview) {
    this.rootView = rootView;
    this.itemResourceDateTv = itemResourceDateTv;
    this.itemResourceRecyclerview = itemResourceRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityVideoDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityVideoDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As above, attachToParent requires a non-null parent; with attachToRoot false, inflate
    // returns the item root itself.
    View root = inflater.inflate(R.layout.main_activity_video_download_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityVideoDownloadItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.item_resource_date_tv;
      TextView itemResourceDateTv = rootView.findViewById(id);
      if (itemResourceDateTv == null) {
        break missingId;
      }

      id = R.id.item_resource_recyclerview;
      JARecyclerView itemResourceRecyclerview = rootView.findViewById(id);
      if (itemResourceRecyclerview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new MainActivityVideoDownloadItemBinding((LinearLayout) rootView, itemResourceDateTv,
          itemResourceRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
