/*
 * Binds main_mesage_type_tab_x35, a LinearLayout holding two AppCompatTextView fields, tabNum and
 * tabText. inflate produces the tree and hands it to bind. bind finds tab_num and then tab_text,
 * returning the binding only when both exist. Otherwise the first missing one is named in a
 * NullPointerException.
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

public final class MainMesageTypeTabX35Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tabNum;

  @NonNull
  public final AppCompatTextView tabText;

  private MainMesageTypeTabX35Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tabNum, @NonNull AppCompatTextView tabText) {
    this.rootView = rootView;
    this.tabNum = tabNum;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMesageTypeTabX35Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMesageTypeTabX35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view for bind. Attaching then
    // happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_mesage_type_tab_x35, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMesageTypeTabX35Binding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by resource name.
    int id;
    // If tab_num is missing, bind stops at the first lookup and reports it without looking up
    // tab_text.
    missingId: {
      id = R.id.tab_num;
      AppCompatTextView tabNum = rootView.findViewById(id);
      if (tabNum == null) {
        break missingId;
      }

      id = R.id.tab_text;
      AppCompatTextView tabText = rootView.findViewById(id);
      if (tabText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException.
      return new MainMesageTypeTabX35Binding((LinearLayout) rootView, tabNum, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
