/*
 * Holds typed references to the ten views of the activity_x35_device_4g_failed_reason layout: a
 * contact text view plus three numbered sets of title, content and layout views. Both inflate
 * overloads end in bind, which looks up every view by id under the root. It calls the private
 * constructor only after all ten are found, so no field is ever null. Any missing id makes bind
 * throw rather than return a partly filled binding.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class ActivityX35Device4gFailedReasonBinding implements ViewBinding {
  /**
   * The inflated root, reachable only through getRoot. bind casts the view it is given to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView contactUsTv;

  @NonNull
  public final TextView failedReason4gContent1;

  @NonNull
  public final TextView failedReason4gContent2;

  @NonNull
  public final TextView failedReason4gContent3;

  @NonNull
  public final LinearLayout failedReason4gDecLayout1;

  @NonNull
  public final LinearLayout failedReason4gDecLayout2;

  @NonNull
  public final LinearLayout failedReason4gDecLayout3;

  @NonNull
  public final TextView failedReason4gTitle1;

  @NonNull
  public final TextView failedReason4gTitle2;

  @NonNull
  public final TextView failedReason4gTitle3;

  /**
   * Called only from bind, once every lookup has succeeded. Each field is assigned once and never
   * reassigned.
   */
  private ActivityX35Device4gFailedReasonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView contactUsTv, @NonNull TextView failedReason4gContent1,
      @NonNull TextView failedReason4gContent2, @NonNull TextView failedReason4gContent3,
      @NonNull LinearLayout failedReason4gDecLayout1,
      @NonNull LinearLayout failedReason4gDecLayout2,
      @NonNull LinearLayout failedReason4gDecLayout3, @NonNull TextView failedReason4gTitle1,
      @NonNull TextView failedReason4gTitle2, @NonNull TextView failedReason4gTitle3) {
    this.rootView = rootView;
    this.contactUsTv = contactUsTv;
    this.failedReason4gContent1 = failedReason4gContent1;
    this.failedReason4gContent2 = failedReason4gContent2;
    this.failedReason4gContent3 = failedReason4gContent3;
    this.failedReason4gDecLayout1 = failedReason4gDecLayout1;
    this.failedReason4gDecLayout2 = failedReason4gDecLayout2;
    this.failedReason4gDecLayout3 = failedReason4gDecLayout3;
    this.failedReason4gTitle1 = failedReason4gTitle1;
    this.failedReason4gTitle2 = failedReason4gTitle2;
    this.failedReason4gTitle3 = failedReason4gTitle3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityX35Device4gFailedReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX35Device4gFailedReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params; the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_x35_device_4g_failed_reason, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    // Binding comes after the attach, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityX35Device4gFailedReasonBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried, and the
    // code after the block reports it. Example: if failed_reason_4g_content_2 is absent,
    // contact_us_tv and content_1 are found, content_2 breaks, and the seven later lookups are
    // never made. When several ids are missing, only the first in this order is named.
    missingId: {
      id = R.id.contact_us_tv;
      AppCompatTextView contactUsTv = rootView.findViewById(id);
      if (contactUsTv == null) {
        break missingId;
      }

      id = R.id.failed_reason_4g_content_1;
      TextView failedReason4gContent1 = rootView.findViewById(id);
      if (failedReason4gContent1 == null) {
        break missingId;
      }

      id = R.id.failed_reason_4g_content_2;
      TextView failedReason4gContent2 = rootView.findViewById(id);
      if (failedReason4gContent2 == null) {
        break missingId;
      }

      id = R.id.failed_reason_4g_content_3;
      TextView failedReason4gContent3 = rootView.findViewById(id);
      if (failedReason4gContent3 == null) {
        break missingId;
      }

      id = R.id.failed_reason_4g_dec_layout_1;
      LinearLayout failedReason4gDecLayout1 = rootView.findViewById(id);
      if (failedReason4gDecLayout1 == null) {
        break missingId;
      }

      id = R.id.failed_reason_4g_dec_layout_2;
      LinearLayout failedReason4gDecLayout2 = rootView.findViewById(id);
      if (failedReason4gDecLayout2 == null) {
        break missingId;
      }

      id = R.id.failed_reason_4g_dec_layout_3;
      LinearLayout failedReason4gDecLayout3 = rootView.findViewById(id);
      if (failedReason4gDecLayout3 == null) {
        break missingId;
      }

      id = R.id.failed_reason_4g_title_1;
      TextView failedReason4gTitle1 = rootView.findViewById(id);
      if (failedReason4gTitle1 == null) {
        break missingId;
      }

      id = R.id.failed_reason_4g_title_2;
      TextView failedReason4gTitle2 = rootView.findViewById(id);
      if (failedReason4gTitle2 == null) {
        break missingId;
      }

      id = R.id.failed_reason_4g_title_3;
      TextView failedReason4gTitle3 = rootView.findViewById(id);
      if (failedReason4gTitle3 == null) {
        break missingId;
      }

      return new ActivityX35Device4gFailedReasonBinding((LinearLayout) rootView, contactUsTv,
          failedReason4gContent1, failedReason4gContent2, failedReason4gContent3,
          failedReason4gDecLayout1, failedReason4gDecLayout2, failedReason4gDecLayout3,
          failedReason4gTitle1, failedReason4gTitle2, failedReason4gTitle3);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
