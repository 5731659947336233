/*
 * Binds a single TF-card text view whose layout is inflated straight into a required parent.
 * inflate rejects a null parent, attaches the layout's views to it and binds the parent, so
 * getRoot is that container. bind finds tfcard_tv under the given view and throws a
 * NullPointerException naming that id when it is absent.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

import java.util.Objects;

public final class MainItemX35DeviceTfcardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tfcardTv;

  private MainItemX35DeviceTfcardBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tfcardTv) {
    this.rootView = rootView;
    this.tfcardTv = tfcardTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35DeviceTfcardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before inflation, with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate adds the views to parent; the parent it returns is not kept.
    inflater.inflate(R.layout.main_item_x35_device_tfcard, parent);
    // bind searches all of parent, so the field points at the first tfcard_tv found in that tree.
    return bind(parent);
  }

  @NonNull
  public static MainItemX35DeviceTfcardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required id, so any failure reports tfcard_tv.
      id = R.id.tfcard_tv;
      AppCompatTextView tfcardTv = rootView.findViewById(id);
      if (tfcardTv == null) {
        break missingId;
      }

      return new MainItemX35DeviceTfcardBinding(rootView, tfcardTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
