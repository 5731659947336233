/*
 * Gives typed, non-null access to the views of main_dialog_x35_message_filter. The inflate
 * overloads build the view tree and pass its root to bind. bind looks up nine child views by id
 * and hands them with the root to the private constructor. It throws on the first view that is
 * absent, so a returned binding always has all nine. Callers work directly on the public final
 * fields: two JARecyclerView lists, six AppCompatTextViews and a LinearLayout.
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

public final class MainDialogX35MessageFilterBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot. bind casts to LinearLayout, so the
   * layout's root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBtnLl;

  @NonNull
  public final JARecyclerView deviceListJrv;

  @NonNull
  public final AppCompatTextView deviceTv;

  @NonNull
  public final JARecyclerView eventListJrv;

  @NonNull
  public final AppCompatTextView expandListTv;

  @NonNull
  public final AppCompatTextView messageTv;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView tvReset;

  @NonNull
  public final AppCompatTextView tvSure;

  /**
   * Private, so instances come only from bind, which calls this after all nine lookups have
   * succeeded.
   */
  private MainDialogX35MessageFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBtnLl, @NonNull JARecyclerView deviceListJrv,
      @NonNull AppCompatTextView deviceTv, @NonNull JARecyclerView eventListJrv,
      @NonNull AppCompatTextView expandListTv, @NonNull AppCompatTextView messageTv,
      @NonNull AppCompatTextView titleTv, @NonNull AppCompatTextView tvReset,
      @NonNull AppCompatTextView tvSure) {
    this.rootView = rootView;
    this.bottomBtnLl = bottomBtnLl;
    this.deviceListJrv = deviceListJrv;
    this.deviceTv = deviceTv;
    this.eventListJrv = eventListJrv;
    this.expandListTv = expandListTv;
    this.messageTv = messageTv;
    this.titleTv = titleTv;
    this.tvReset = tvReset;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogX35MessageFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes produce no LayoutParams; whoever
    // receives the root must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogX35MessageFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent.
    // When attachToParent is true, the addView below attaches the root and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.main_dialog_x35_message_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogX35MessageFilterBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each lookup stores its id before searching, and a miss breaks out of this block with that id
    // intact. For example, if tv_reset is missing, the first seven lookups pass and id is left at
    // R.id.tv_reset for the message below.
    missingId: {
      id = R.id.bottom_btn_ll;
      LinearLayout bottomBtnLl = rootView.findViewById(id);
      if (bottomBtnLl == null) {
        break missingId;
      }

      id = R.id.device_list_jrv;
      JARecyclerView deviceListJrv = rootView.findViewById(id);
      if (deviceListJrv == null) {
        break missingId;
      }

      id = R.id.device_tv;
      AppCompatTextView deviceTv = rootView.findViewById(id);
      if (deviceTv == null) {
        break missingId;
      }

      id = R.id.event_list_jrv;
      JARecyclerView eventListJrv = rootView.findViewById(id);
      if (eventListJrv == null) {
        break missingId;
      }

      id = R.id.expand_list_tv;
      AppCompatTextView expandListTv = rootView.findViewById(id);
      if (expandListTv == null) {
        break missingId;
      }

      id = R.id.message_tv;
      AppCompatTextView messageTv = rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppCompatTextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      AppCompatTextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException when the root
      // passed in is not a LinearLayout.
      return new MainDialogX35MessageFilterBinding((LinearLayout) rootView, bottomBtnLl,
          deviceListJrv, deviceTv, eventListJrv, expandListTv, messageTv, titleTv, tvReset, tvSure);
    }
    // Converts the failing numeric id to its package:type/name form so the NullPointerException
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
