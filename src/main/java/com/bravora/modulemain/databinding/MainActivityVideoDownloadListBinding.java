/*
 * Holds typed references to the views of the main_activity_video_download_list layout, so callers
 * reach them without repeated lookups. Either inflate overload creates the layout and passes its
 * root to bind. Callers that already have an inflated root can call bind directly. bind resolves
 * every required id below that root and only then calls the private constructor. A missing id
 * stops binding with an exception naming that id, so an instance that exists has all of its fields
 * set.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainActivityVideoDownloadListBinding implements ViewBinding {
  /**
   * The layout's outermost view. bind casts the root to LinearLayout only after all lookups
   * succeed, so a root of another type fails at that cast with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView cancelPromptIv;

  @NonNull
  public final ImageView dotIv;

  @NonNull
  public final TextView downloadProgressTv;

  @NonNull
  public final TextView downloadTv;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final TextView listNetworkTipTv;

  @NonNull
  public final LinearLayout listNotNetworkLl;

  @NonNull
  public final RelativeLayout promptRl;

  /**
   * Found by recycler_view, the same id name MainActivityVideoDownloadProgressBinding looks up.
   * The two do not clash because each lookup searches only below its own root. This class sets no
   * adapter on it.
   */
  @NonNull
  public final JARecyclerView recyclerView;

  @NonNull
  public final RelativeLayout resourceLayout;

  @NonNull
  public final TextView timePickerTv;

  @NonNull
  public final Button toTop;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private MainActivityVideoDownloadListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageView cancelPromptIv,
      @NonNull ImageView dotIv, @NonNull TextView downloadProgressTv, @NonNull TextView downloadTv,
      @NonNull TextView emptyTv, @NonNull TextView listNetworkTipTv,
      @NonNull LinearLayout listNotNetworkLl, @NonNull RelativeLayout promptRl,
      @NonNull JARecyclerView recyclerView, @NonNull RelativeLayout resourceLayout,
      @NonNull TextView timePickerTv, @NonNull Button toTop) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cancelPromptIv = cancelPromptIv;
    this.dotIv = dotIv;
    this.downloadProgressTv = downloadProgressTv;
    this.downloadTv = downloadTv;
    this.emptyTv = emptyTv;
    this.listNetworkTipTv = listNetworkTipTv;
    this.listNotNetworkLl = listNotNetworkLl;
    this.promptRl = promptRl;
    this.recyclerView = recyclerView;
    this.resourceLayout = resourceLayout;
    this.timePickerTv = timePickerTv;
    this.toTop = toTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityVideoDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityVideoDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag stays false so that parent is used only for layout params. If
    // the inflater attached the view it would return the parent instead of this layout's root, and
    // bind needs the layout's root.
    View root = inflater.inflate(R.layout.main_activity_video_download_list, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityVideoDownloadListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so after a break the id still names the view that
      // was not found. The order of these checks decides which view is reported when several are
      // missing.
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancel_prompt_iv;
      ImageView cancelPromptIv = rootView.findViewById(id);
      if (cancelPromptIv == null) {
        break missingId;
      }

      id = R.id.dot_iv;
      ImageView dotIv = rootView.findViewById(id);
      if (dotIv == null) {
        break missingId;
      }

      id = R.id.download_progress_tv;
      TextView downloadProgressTv = rootView.findViewById(id);
      if (downloadProgressTv == null) {
        break missingId;
      }

      id = R.id.download_tv;
      TextView downloadTv = rootView.findViewById(id);
      if (downloadTv == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.list_network_tip_tv;
      TextView listNetworkTipTv = rootView.findViewById(id);
      if (listNetworkTipTv == null) {
        break missingId;
      }

      id = R.id.list_not_network_ll;
      LinearLayout listNotNetworkLl = rootView.findViewById(id);
      if (listNotNetworkLl == null) {
        break missingId;
      }

      id = R.id.prompt_rl;
      RelativeLayout promptRl = rootView.findViewById(id);
      if (promptRl == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      JARecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resource_layout;
      RelativeLayout resourceLayout = rootView.findViewById(id);
      if (resourceLayout == null) {
        break missingId;
      }

      id = R.id.time_picker_tv;
      TextView timePickerTv = rootView.findViewById(id);
      if (timePickerTv == null) {
        break missingId;
      }

      id = R.id.toTop;
      Button toTop = rootView.findViewById(id);
      if (toTop == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new MainActivityVideoDownloadListBinding((LinearLayout) rootView, bottomLayout,
          cancelPromptIv, dotIv, downloadProgressTv, downloadTv, emptyTv, listNetworkTipTv,
          listNotNetworkLl, promptRl, recyclerView, resourceLayout, timePickerTv, toTop);
    }
    // getResourceName turns the numeric id into a package:type/entry name. For example, if only
    // dot_iv were absent, the message would end in id/dot_iv.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as an exception instead of a null return, so callers never hold a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
