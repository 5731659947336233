/*
 * Binds the main_item_x35_setting_edit_t1_layout layout to fields for a hint text, an edit field
 * and a title, with the LinearLayout root also exposed as itemBgLl. bind checks the children in a
 * fixed order and throws, naming the first one it cannot find.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemX35SettingEditT1LayoutBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; bind passes the same object as itemBgLl.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView hintTv;

  @NonNull
  public final LinearLayout itemBgLl;

  @NonNull
  public final EditText itemEditEdt;

  @NonNull
  public final TextView itemTitleTv;

  private MainItemX35SettingEditT1LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView hintTv, @NonNull LinearLayout itemBgLl,
      @NonNull EditText itemEditEdt, @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.hintTv = hintTv;
    this.itemBgLl = itemBgLl;
    this.itemEditEdt = itemEditEdt;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35SettingEditT1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemX35SettingEditT1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the root; attaching, when requested, is done
    // separately afterwards.
    View root = inflater.inflate(R.layout.main_item_x35_setting_edit_t1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemX35SettingEditT1LayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hint_tv;
      AppCompatTextView hintTv = rootView.findViewById(id);
      if (hintTv == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a missing hint_tv is reported before a wrong root
      // type, while a wrong root type is reported before a missing item_edit_edt.
      LinearLayout itemBgLl = (LinearLayout) rootView;

      id = R.id.item_edit_edt;
      EditText itemEditEdt = rootView.findViewById(id);
      if (itemEditEdt == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      // findViewById's result is cast to TextView on assignment, so the item_title_tv view must be
      // a TextView or a subclass such as AppCompatTextView, or ClassCastException is thrown.
      TextView itemTitleTv = rootView.findViewById(id);
      if (itemTitleTv == null) {
        break missingId;
      }

      return new MainItemX35SettingEditT1LayoutBinding((LinearLayout) rootView, hintTv, itemBgLl,
          itemEditEdt, itemTitleTv);
    }
    // For example, if item_edit_edt is absent, id still holds that id after hint_tv was found, and
    // the message names item_edit_edt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
