/*
 * Binds the main_item_setting_edit_t1_layout row, a LinearLayout with a title text and an
 * EditText, to typed fields. inflate creates the layout and passes the root to bind. bind checks
 * for the edit field first, then the title, and throws naming whichever is absent first.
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
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemSettingEditT1LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText itemEditEdt;

  @NonNull
  public final TextView itemTitleTv;

  private MainItemSettingEditT1LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText itemEditEdt, @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.itemEditEdt = itemEditEdt;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemSettingEditT1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemSettingEditT1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, the root is added to parent by
    // hand, which then must not be null.
    View root = inflater.inflate(R.layout.main_item_setting_edit_t1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemSettingEditT1LayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves the ID of the view not found.
    missingId: {
      id = R.id.item_edit_edt;
      EditText itemEditEdt = (EditText) rootView.findViewById(id);
      if (itemEditEdt == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = (TextView) rootView.findViewById(id);
      if (itemTitleTv == null) {
        break missingId;
      }

      return new MainItemSettingEditT1LayoutBinding((LinearLayout) rootView, itemEditEdt,
          itemTitleTv);
    }
    // Example: if item_edit_edt exists but item_title_tv does not, id equals R.id.item_title_tv,
    // and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
