/*
 * Binds the person_include_main_title_bar layout, a RelativeLayout title bar, to typed fields for
 * its back icon, function button and icon, title text, right-hand text and two divider views. The
 * inflate overloads create the tree and pass its root to bind. bind fills seven fields by ID
 * lookup and the eighth, titleBarLayout, from the root itself. It either returns a binding whose
 * fields are all non-null or throws naming the missing view.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonIncludeMainTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View commonTitleBottomLine;

  @NonNull
  public final ImageView titleBarBackIv;

  @NonNull
  public final Button titleBarFuncBtn;

  @NonNull
  public final ImageView titleBarFuncIv;

  /**
   * Same object as the root, not a separate child view; changes through either reference affect
   * one view.
   */
  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final TextView titleBarRightView;

  @NonNull
  public final TextView titleBarThemeTv;

  @NonNull
  public final View titleLineV;

  private PersonIncludeMainTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull View commonTitleBottomLine, @NonNull ImageView titleBarBackIv,
      @NonNull Button titleBarFuncBtn, @NonNull ImageView titleBarFuncIv,
      @NonNull RelativeLayout titleBarLayout, @NonNull TextView titleBarRightView,
      @NonNull TextView titleBarThemeTv, @NonNull View titleLineV) {
    this.rootView = rootView;
    this.commonTitleBottomLine = commonTitleBottomLine;
    this.titleBarBackIv = titleBarBackIv;
    this.titleBarFuncBtn = titleBarFuncBtn;
    this.titleBarFuncIv = titleBarFuncIv;
    this.titleBarLayout = titleBarLayout;
    this.titleBarRightView = titleBarRightView;
    this.titleBarThemeTv = titleBarThemeTv;
    this.titleLineV = titleLineV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonIncludeMainTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonIncludeMainTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent so that parent can supply layout params, but it is not
    // attached at this point, so the returned root is the inflated view.
    View root = inflater.inflate(R.layout.person_include_main_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonIncludeMainTitleBarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.common_title_bottom_line;
      View commonTitleBottomLine = rootView.findViewById(id);
      if (commonTitleBottomLine == null) {
        break missingId;
      }

      id = R.id.title_bar_back_iv;
      // findViewById is generic, so assigning to ImageView casts the found view; a view with this
      // ID of another type throws ClassCastException instead of reaching the null check.
      ImageView titleBarBackIv = rootView.findViewById(id);
      if (titleBarBackIv == null) {
        break missingId;
      }

      id = R.id.title_bar_func_btn;
      Button titleBarFuncBtn = rootView.findViewById(id);
      if (titleBarFuncBtn == null) {
        break missingId;
      }

      id = R.id.title_bar_func_iv;
      ImageView titleBarFuncIv = rootView.findViewById(id);
      if (titleBarFuncIv == null) {
        break missingId;
      }

      // The root is taken without a lookup, in the position titleBarLayout has among the fields,
      // so the constructor's argument order matches the field order.
      RelativeLayout titleBarLayout = (RelativeLayout) rootView;

      id = R.id.title_bar_right_view;
      TextView titleBarRightView = rootView.findViewById(id);
      if (titleBarRightView == null) {
        break missingId;
      }

      id = R.id.title_bar_theme_tv;
      TextView titleBarThemeTv = rootView.findViewById(id);
      if (titleBarThemeTv == null) {
        break missingId;
      }

      id = R.id.title_line_v;
      View titleLineV = rootView.findViewById(id);
      if (titleLineV == null) {
        break missingId;
      }

      // The layout's top view must be a RelativeLayout; the root is cast twice, once for rootView
      // and once for titleBarLayout, and both casts yield the same object.
      return new PersonIncludeMainTitleBarBinding((RelativeLayout) rootView,
          commonTitleBottomLine, titleBarBackIv, titleBarFuncBtn, titleBarFuncIv, titleBarLayout,
          titleBarRightView, titleBarThemeTv, titleLineV);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies the ID
    // unambiguously across modules.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
