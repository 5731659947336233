/*
 * Binds the person_item_company_child layout, a ConstraintLayout row, to typed AppCompat fields
 * for a device ID text, name text, select text and an arrow icon. The inflate overloads create the
 * tree and pass its root to bind. bind looks up four views by ID and stores the root itself as
 * deviceListLl. Construction happens only after every lookup returns non-null, and otherwise bind
 * throws naming the first missing ID.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonItemCompanyChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView deviceIdTv;

  /**
   * Refers to the root ConstraintLayout itself, so it is identical to the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout deviceListLl;

  @NonNull
  public final AppCompatTextView deviceNameTv;

  @NonNull
  public final AppCompatTextView deviceSelectTv;

  @NonNull
  public final AppCompatImageView settingItemArrowIv;

  private PersonItemCompanyChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView deviceIdTv, @NonNull ConstraintLayout deviceListLl,
      @NonNull AppCompatTextView deviceNameTv, @NonNull AppCompatTextView deviceSelectTv,
      @NonNull AppCompatImageView settingItemArrowIv) {
    this.rootView = rootView;
    this.deviceIdTv = deviceIdTv;
    this.deviceListLl = deviceListLl;
    this.deviceNameTv = deviceNameTv;
    this.deviceSelectTv = deviceSelectTv;
    this.settingItemArrowIv = settingItemArrowIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemCompanyChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemCompanyChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; attachment, if requested, happens afterwards
    // via addView.
    View root = inflater.inflate(R.layout.person_item_company_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemCompanyChildBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.device_id_tv;
      AppCompatTextView deviceIdTv = rootView.findViewById(id);
      if (deviceIdTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast here and the one in the constructor call
      // throw ClassCastException otherwise.
      ConstraintLayout deviceListLl = (ConstraintLayout) rootView;

      id = R.id.device_name_tv;
      AppCompatTextView deviceNameTv = rootView.findViewById(id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.device_select_tv;
      AppCompatTextView deviceSelectTv = rootView.findViewById(id);
      if (deviceSelectTv == null) {
        break missingId;
      }

      id = R.id.setting_item_arrow_iv;
      // The view with this ID must be an AppCompatImageView or a subclass; a plain ImageView with
      // this ID would fail the implicit cast from findViewById.
      AppCompatImageView settingItemArrowIv = rootView.findViewById(id);
      if (settingItemArrowIv == null) {
        break missingId;
      }

      // Arguments follow field order, with the root supplied both as rootView and as deviceListLl.
      return new PersonItemCompanyChildBinding((ConstraintLayout) rootView, deviceIdTv,
          deviceListLl, deviceNameTv, deviceSelectTv, settingItemArrowIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
