/*
 * Binds a card item with a title label and a FrameLayout content area under a CardView root. The
 * inflate overloads create the card unattached, add it to parent when asked, and pass it to bind.
 * bind looks up the two children in order, throws a NullPointerException naming the first missing
 * id, and only then casts the root to CardView.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemX35DeviceTeachBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is a FrameLayout found by id under the card, separate from the root.
   */
  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final AppCompatTextView titleTv;

  private MainItemX35DeviceTeachBinding(@NonNull CardView rootView,
      @NonNull FrameLayout contentFl, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.contentFl = contentFl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35DeviceTeachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemX35DeviceTeachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so this returns the card; attaching with attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.main_item_x35_device_teach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemX35DeviceTeachBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // content_fl is checked first. If both children are missing, the error names content_fl,
      // because title_tv is never looked up.
      id = R.id.content_fl;
      FrameLayout contentFl = rootView.findViewById(id);
      if (contentFl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed. A root that is not a CardView therefore
      // throws ClassCastException here, and only when both children exist.
      return new MainItemX35DeviceTeachBinding((CardView) rootView, contentFl, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
