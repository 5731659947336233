/*
 * Holds the views of the second help image layout, a LinearLayout root with one ImageView found by
 * id. bind is the only place the image is resolved; the inflate overloads just create the root and
 * pass it on.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonItemHelpImgV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView helpItemIv;

  private PersonItemHelpImgV2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView helpItemIv) {
    this.rootView = rootView;
    this.helpItemIv = helpItemIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemHelpImgV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemHelpImgV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root comes back for bind; the parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.person_item_help_img_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemHelpImgV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the image id is not found, the break skips the return and the exception names
    // help_item_iv.
    missingId: {
      id = R.id.help_item_iv;
      ImageView helpItemIv = rootView.findViewById(id);
      if (helpItemIv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PersonItemHelpImgV2Binding((LinearLayout) rootView, helpItemIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
