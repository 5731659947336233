/*
 * Holds the views of a help item layout: a LinearLayout root with a content TextView and an
 * ImageView. Both inflate overloads end in bind, which looks up the text, then the image, by id. A
 * binding comes back only when both are found; otherwise a NullPointerException names the missing
 * one.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonItemHelpImageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView helpItemContentTv;

  @NonNull
  public final ImageView helpItemIv;

  private PersonItemHelpImageTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView helpItemContentTv, @NonNull ImageView helpItemIv) {
    this.rootView = rootView;
    this.helpItemContentTv = helpItemContentTv;
    this.helpItemIv = helpItemIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemHelpImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemHelpImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns this layout's root for bind; the manual addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.person_item_help_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemHelpImageTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a null lookup, control breaks to the throw with id holding that view's id. For example,
    // the message names help_item_iv when only the image is absent.
    missingId: {
      id = R.id.help_item_content_tv;
      TextView helpItemContentTv = rootView.findViewById(id);
      if (helpItemContentTv == null) {
        break missingId;
      }

      id = R.id.help_item_iv;
      ImageView helpItemIv = rootView.findViewById(id);
      if (helpItemIv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new PersonItemHelpImageTextBinding((LinearLayout) rootView, helpItemContentTv,
          helpItemIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
