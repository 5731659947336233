/*
 * Binds main_item_x35_include_group_menu, a LinearLayout root holding delete, edit and playback
 * text views, with menuRootLl referring to the root itself. It is used both standalone through
 * inflate and by MainItemX35GroupCommonBinding.bind on its common_menu child. When reached that
 * way, a missing-id exception thrown here passes out of the outer bind unchanged.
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

import com.bravora.modulemain.R;

/**
 * 分组的操作按钮
 */
public final class MainItemX35IncludeGroupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView deleteTv;

  @NonNull
  public final AppCompatTextView editTv;

  /**
   * Same object as rootView; bind assigns the root to it rather than looking it up.
   */
  @NonNull
  public final LinearLayout menuRootLl;

  @NonNull
  public final AppCompatTextView playbackTv;

  private MainItemX35IncludeGroupMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView deleteTv, @NonNull AppCompatTextView editTv,
      @NonNull LinearLayout menuRootLl, @NonNull AppCompatTextView playbackTv) {
    this.rootView = rootView;
    this.deleteTv = deleteTv;
    this.editTv = editTv;
    this.menuRootLl = menuRootLl;
    this.playbackTv = playbackTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35IncludeGroupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemX35IncludeGroupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this menu's root rather than the parent.
    View root = inflater.inflate(R.layout.main_item_x35_include_group_menu, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemX35IncludeGroupMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Order is delete_tv, edit_tv, the root cast, then playback_tv. If delete_tv and playback_tv
    // are both absent, only delete_tv is reported.
    missingId: {
      id = R.id.delete_tv;
      AppCompatTextView deleteTv = (AppCompatTextView) rootView.findViewById(id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.edit_tv;
      AppCompatTextView editTv = (AppCompatTextView) rootView.findViewById(id);
      if (editTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, but only once delete_tv
      // and edit_tv were found.
      LinearLayout menuRootLl = (LinearLayout) rootView;

      id = R.id.playback_tv;
      AppCompatTextView playbackTv = (AppCompatTextView) rootView.findViewById(id);
      if (playbackTv == null) {
        break missingId;
      }

      return new MainItemX35IncludeGroupMenuBinding((LinearLayout) rootView, deleteTv, editTv,
          menuRootLl, playbackTv);
    }
    // Resolves the id left by the failing lookup into its resource name so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
