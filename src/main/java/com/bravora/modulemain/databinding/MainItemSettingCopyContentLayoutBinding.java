/*
 * Binds the main_item_setting_copy_content_layout row to typed fields: a LinearLayout root used as
 * the item background, plus title, description, content and copy-button views. inflate creates the
 * layout and passes the root to bind. bind resolves the four children in order and stops with a
 * NullPointerException at the first one absent. The root object is held both as rootView and as
 * itemBgLl.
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

import com.bravora.modulemain.R;

public final class MainItemSettingCopyContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemBgLl;

  @NonNull
  public final TextView itemContentTv;

  /**
   * Typed as TextView, so the element with this ID must be a TextView or a subclass for the cast
   * in bind to succeed.
   */
  @NonNull
  public final TextView itemCopyBtn;

  @NonNull
  public final TextView itemDescriptionTv;

  @NonNull
  public final TextView itemTitleTv;

  private MainItemSettingCopyContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemBgLl, @NonNull TextView itemContentTv,
      @NonNull TextView itemCopyBtn, @NonNull TextView itemDescriptionTv,
      @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.itemBgLl = itemBgLl;
    this.itemContentTv = itemContentTv;
    this.itemCopyBtn = itemCopyBtn;
    this.itemDescriptionTv = itemDescriptionTv;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemSettingCopyContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemSettingCopyContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The root is added to parent only when attachToParent is true,
    // so that case requires a non-null parent.
    View root = inflater.inflate(R.layout.main_item_setting_copy_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemSettingCopyContentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // itemBgLl is the root itself and needs no lookup. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout itemBgLl = (LinearLayout) rootView;

      id = R.id.item_content_tv;
      TextView itemContentTv = (TextView) rootView.findViewById(id);
      if (itemContentTv == null) {
        break missingId;
      }

      id = R.id.item_copy_btn;
      TextView itemCopyBtn = (TextView) rootView.findViewById(id);
      if (itemCopyBtn == null) {
        break missingId;
      }

      id = R.id.item_description_tv;
      TextView itemDescriptionTv = (TextView) rootView.findViewById(id);
      if (itemDescriptionTv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = (TextView) rootView.findViewById(id);
      if (itemTitleTv == null) {
        break missingId;
      }

      return new MainItemSettingCopyContentLayoutBinding((LinearLayout) rootView, itemBgLl,
          itemContentTv, itemCopyBtn, itemDescriptionTv, itemTitleTv);
    }
    // Example: if item_content_tv and item_copy_btn resolve but item_description_tv does not, id
    // holds R.id.item_description_tv, and its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
