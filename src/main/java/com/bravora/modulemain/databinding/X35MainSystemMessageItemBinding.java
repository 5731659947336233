/*
 * Holds the views of a system-message list item: the root LinearLayout, the title, content and
 * time text views and a RoundSelectImageView. bind finds four of them by id and uses the root
 * itself as systemMessageItemLl. It either returns a complete binding or throws a
 * NullPointerException naming the first id not found, and inflate always hands it the layout's own
 * root.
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

import com.bravora.commonutils.weight.RoundSelectImageView;
import com.bravora.modulemain.R;

public final class X35MainSystemMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView systemMessageItemContentTv;

  @NonNull
  public final RoundSelectImageView systemMessageItemIv;

  /**
   * This is the same object as rootView, because bind takes the root rather than finding a child.
   */
  @NonNull
  public final LinearLayout systemMessageItemLl;

  @NonNull
  public final AppCompatTextView systemMessageItemTimeTv;

  @NonNull
  public final AppCompatTextView systemMessageItemTitleTv;

  private X35MainSystemMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView systemMessageItemContentTv,
      @NonNull RoundSelectImageView systemMessageItemIv, @NonNull LinearLayout systemMessageItemLl,
      @NonNull AppCompatTextView systemMessageItemTimeTv,
      @NonNull AppCompatTextView systemMessageItemTitleTv) {
    this.rootView = rootView;
    this.systemMessageItemContentTv = systemMessageItemContentTv;
    this.systemMessageItemIv = systemMessageItemIv;
    this.systemMessageItemLl = systemMessageItemLl;
    this.systemMessageItemTimeTv = systemMessageItemTimeTv;
    this.systemMessageItemTitleTv = systemMessageItemTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35MainSystemMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35MainSystemMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item root for bind, and the view is added to the
    // parent afterwards; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.x35_main_system_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35MainSystemMessageItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Lookups run in order (content, image, time, title), and each failure breaks out with id set
    // to the id just tried. For example, if only the time view is missing, the message names
    // system_message_item_time_tv.
    missingId: {
      id = R.id.system_message_item_content_tv;
      AppCompatTextView systemMessageItemContentTv = rootView.findViewById(id);
      if (systemMessageItemContentTv == null) {
        break missingId;
      }

      id = R.id.system_message_item_iv;
      RoundSelectImageView systemMessageItemIv = rootView.findViewById(id);
      if (systemMessageItemIv == null) {
        break missingId;
      }

      // The root needs no lookup and no missing check, but a root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout systemMessageItemLl = (LinearLayout) rootView;

      id = R.id.system_message_item_time_tv;
      AppCompatTextView systemMessageItemTimeTv = rootView.findViewById(id);
      if (systemMessageItemTimeTv == null) {
        break missingId;
      }

      id = R.id.system_message_item_title_tv;
      AppCompatTextView systemMessageItemTitleTv = rootView.findViewById(id);
      if (systemMessageItemTitleTv == null) {
        break missingId;
      }

      return new X35MainSystemMessageItemBinding((LinearLayout) rootView,
          systemMessageItemContentTv, systemMessageItemIv, systemMessageItemLl,
          systemMessageItemTimeTv, systemMessageItemTitleTv);
    }
    // Reached only by a break, so id always holds the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
