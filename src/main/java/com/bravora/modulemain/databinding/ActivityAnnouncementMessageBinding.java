/*
 * View binding for the announcement message layout, whose LinearLayout root holds one required
 * AppCompatTextView. Both inflate overloads inflate the layout and pass the root to bind, which
 * looks the text view up by id and throws NullPointerException naming the id when it is absent.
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

public final class ActivityAnnouncementMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView announcementContentTv;

  private ActivityAnnouncementMessageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView announcementContentTv) {
    this.rootView = rootView;
    this.announcementContentTv = announcementContentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnouncementMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnouncementMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent used only for layout params, and added by
    // addView afterwards; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_announcement_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnouncementMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The break leaves the block with id still holding the id just tried, which the code below
    // turns into a resource name for the message; the root is cast to LinearLayout, so another
    // root type throws ClassCastException.
    missingId: {
      id = R.id.announcement_content_tv;
      AppCompatTextView announcementContentTv = rootView.findViewById(id);
      if (announcementContentTv == null) {
        break missingId;
      }

      return new ActivityAnnouncementMessageBinding((LinearLayout) rootView,
          announcementContentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
