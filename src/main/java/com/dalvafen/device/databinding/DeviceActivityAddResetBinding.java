/*
 * Holds typed references into the device_activity_add_reset layout: a Button, four TextViews and
 * an ImageView under a LinearLayout root. Inflate produces the view tree and passes it to bind.
 * Bind checks each id in turn and calls the private constructor only when all six are present.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityAddResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView prompt1Tv;

  @NonNull
  public final TextView prompt2Tv;

  @NonNull
  public final TextView prompt3Tv;

  @NonNull
  public final TextView prompt4Tv;

  @NonNull
  public final ImageView resetIv;

  /**
   * Only bind calls this, after confirming every argument is non-null.
   */
  private DeviceActivityAddResetBinding(@NonNull LinearLayout rootView, @NonNull Button okBtn,
      @NonNull TextView prompt1Tv, @NonNull TextView prompt2Tv, @NonNull TextView prompt3Tv,
      @NonNull TextView prompt4Tv, @NonNull ImageView resetIv) {
    this.rootView = rootView;
    this.okBtn = okBtn;
    this.prompt1Tv = prompt1Tv;
    this.prompt2Tv = prompt2Tv;
    this.prompt3Tv = prompt3Tv;
    this.prompt4Tv = prompt4Tv;
    this.resetIv = resetIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAddResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout attributes on the root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAddResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build matching LayoutParams. Attachment is done separately below
    // so the returned root is the inflated view. A null parent with attachToParent true cannot be
    // attached.
    View root = inflater.inflate(R.layout.device_activity_add_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAddResetBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup means a break leaves id on the first missing view. For
    // example, with ok_btn, prompt1_tv and prompt2_tv present but prompt3_tv absent, id ends as
    // R.id.prompt3_tv and the checks for prompt4_tv and reset_iv are skipped.
    missingId: {
      id = R.id.ok_btn;
      Button okBtn = (Button) rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.prompt1_tv;
      TextView prompt1Tv = (TextView) rootView.findViewById(id);
      if (prompt1Tv == null) {
        break missingId;
      }

      id = R.id.prompt2_tv;
      TextView prompt2Tv = (TextView) rootView.findViewById(id);
      if (prompt2Tv == null) {
        break missingId;
      }

      id = R.id.prompt3_tv;
      TextView prompt3Tv = (TextView) rootView.findViewById(id);
      if (prompt3Tv == null) {
        break missingId;
      }

      id = R.id.prompt4_tv;
      TextView prompt4Tv = (TextView) rootView.findViewById(id);
      if (prompt4Tv == null) {
        break missingId;
      }

      id = R.id.reset_iv;
      ImageView resetIv = (ImageView) rootView.findViewById(id);
      if (resetIv == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. A root that is not a LinearLayout fails this
      // cast.
      return new DeviceActivityAddResetBinding((LinearLayout) rootView, okBtn, prompt1Tv, prompt2Tv,
          prompt3Tv, prompt4Tv, resetIv);
    }
    // getResourceName returns the id as package:type/entry, which the exception message then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
