/*
 * Binds item_private_dialog, a LinearLayout root with seven TextViews, to typed fields. Both
 * inflate overloads funnel into bind. Bind looks up all seven children by ID and builds the
 * binding only when every one is present. Otherwise it throws with the resource name of the first
 * missing one.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;

public final class ItemPrivateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView reject;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvSecond;

  /**
   * Private, so every instance comes from bind with all seven views already checked for null.
   */
  private ItemPrivateDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView agree,
      @NonNull TextView content, @NonNull TextView reject, @NonNull TextView title,
      @NonNull TextView tvFirst, @NonNull TextView tvLast, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.agree = agree;
    this.content = content;
    this.reject = reject;
    this.title = title;
    this.tvFirst = tvFirst;
    this.tvLast = tvLast;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true the root is added by
    // hand, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_private_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivateDialogBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order agree, content, reject, title, tv_first, tv_last, tv_second,
    // with id set before each one. For example, if reject and tv_last are both missing, the break
    // happens at reject, and only that name appears in the exception.
    missingId: {
      id = R.id.agree;
      TextView agree = rootView.findViewById(id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.reject;
      TextView reject = rootView.findViewById(id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = rootView.findViewById(id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_last;
      TextView tvLast = rootView.findViewById(id);
      if (tvLast == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for a root of any other type, after the
      // child lookups have already passed.
      return new ItemPrivateDialogBinding((LinearLayout) rootView, agree, content, reject, title,
          tvFirst, tvLast, tvSecond);
    }
    // getResourceName expands the failing ID in id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
