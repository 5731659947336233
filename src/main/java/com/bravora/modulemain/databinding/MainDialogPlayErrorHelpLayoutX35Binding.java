/*
 * Gives typed access to the main_dialog_play_error_help_layout_x35 views under a LinearLayout
 * root: a confirm TextView, a divider held as a plain View and eight numbered tip TextViews.
 * inflate builds the root from that layout and passes it to bind, which looks up all ten children
 * by id in field order and constructs the binding only when every one is found. The first missing
 * id ends the lookups and is reported in a NullPointerException.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainDialogPlayErrorHelpLayoutX35Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmTv;

  /**
   * Typed as View, so a widget of any class carrying the dialog_divider id satisfies the binding.
   */
  @NonNull
  public final View dialogDivider;

  @NonNull
  public final TextView helpTip1Tv;

  @NonNull
  public final TextView helpTip2Tv;

  @NonNull
  public final TextView helpTip3Tv;

  @NonNull
  public final TextView helpTip4Tv;

  @NonNull
  public final TextView helpTip5Tv;

  @NonNull
  public final TextView helpTip6Tv;

  @NonNull
  public final TextView helpTip7Tv;

  @NonNull
  public final TextView helpTip8Tv;

  /**
   * All views arrive by position, and eight of them share the TextView type, so arguments in the
   * wrong order still compile.
   */
  private MainDialogPlayErrorHelpLayoutX35Binding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmTv, @NonNull View dialogDivider, @NonNull TextView helpTip1Tv,
      @NonNull TextView helpTip2Tv, @NonNull TextView helpTip3Tv, @NonNull TextView helpTip4Tv,
      @NonNull TextView helpTip5Tv, @NonNull TextView helpTip6Tv, @NonNull TextView helpTip7Tv,
      @NonNull TextView helpTip8Tv) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.dialogDivider = dialogDivider;
    this.helpTip1Tv = helpTip1Tv;
    this.helpTip2Tv = helpTip2Tv;
    this.helpTip3Tv = helpTip3Tv;
    this.helpTip4Tv = helpTip4Tv;
    this.helpTip5Tv = helpTip5Tv;
    this.helpTip6Tv = helpTip6Tv;
    this.helpTip7Tv = helpTip7Tv;
    this.helpTip8Tv = helpTip8Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogPlayErrorHelpLayoutX35Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogPlayErrorHelpLayoutX35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The addView call below attaches when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_dialog_play_error_help_layout_x35, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogPlayErrorHelpLayoutX35Binding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Ids such as confirm_tv and help_tip1_tv are the same constants used by the
      // main_dialog_play_error_help_layout binding. findViewById searches only within rootView, so
      // each binding finds the views of its own tree.
      id = R.id.confirm_tv;
      TextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.dialog_divider;
      View dialogDivider = rootView.findViewById(id);
      if (dialogDivider == null) {
        break missingId;
      }

      id = R.id.help_tip1_tv;
      TextView helpTip1Tv = rootView.findViewById(id);
      if (helpTip1Tv == null) {
        break missingId;
      }

      id = R.id.help_tip2_tv;
      TextView helpTip2Tv = rootView.findViewById(id);
      if (helpTip2Tv == null) {
        break missingId;
      }

      id = R.id.help_tip3_tv;
      TextView helpTip3Tv = rootView.findViewById(id);
      if (helpTip3Tv == null) {
        break missingId;
      }

      id = R.id.help_tip4_tv;
      TextView helpTip4Tv = rootView.findViewById(id);
      if (helpTip4Tv == null) {
        break missingId;
      }

      id = R.id.help_tip5_tv;
      TextView helpTip5Tv = rootView.findViewById(id);
      if (helpTip5Tv == null) {
        break missingId;
      }

      id = R.id.help_tip6_tv;
      TextView helpTip6Tv = rootView.findViewById(id);
      if (helpTip6Tv == null) {
        break missingId;
      }

      id = R.id.help_tip7_tv;
      TextView helpTip7Tv = rootView.findViewById(id);
      if (helpTip7Tv == null) {
        break missingId;
      }

      id = R.id.help_tip8_tv;
      TextView helpTip8Tv = rootView.findViewById(id);
      if (helpTip8Tv == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. A different root type throws ClassCastException here
      // even though all ten lookups passed.
      return new MainDialogPlayErrorHelpLayoutX35Binding((LinearLayout) rootView, confirmTv,
          dialogDivider, helpTip1Tv, helpTip2Tv, helpTip3Tv, helpTip4Tv, helpTip5Tv, helpTip6Tv,
          helpTip7Tv, helpTip8Tv);
    }
    // For example, a layout lacking help_tip5_tv fails after six successful lookups, and the
    // message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
