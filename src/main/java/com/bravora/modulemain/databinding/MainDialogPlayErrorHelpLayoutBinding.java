/*
 * Gives typed access to the main_dialog_play_error_help_layout views under a RelativeLayout root:
 * a confirm TextView, thirteen numbered tip TextViews and an online service TextView. inflate
 * builds the root from that layout and hands it to bind, which resolves all fifteen children by id
 * before calling the private constructor. If any lookup returns null, bind stops there and throws
 * a NullPointerException naming that id, so a returned binding never holds a null field.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainDialogPlayErrorHelpLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView confirmTv;

  /**
   * The fields follow the string order of their names, so tips 10 to 13 come before tips 1 to 9.
   * The constructor and bind keep that same order.
   */
  @NonNull
  public final TextView helpTip10Tv;

  @NonNull
  public final TextView helpTip11Tv;

  @NonNull
  public final TextView helpTip12Tv;

  @NonNull
  public final TextView helpTip13Tv;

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

  @NonNull
  public final TextView helpTip9Tv;

  @NonNull
  public final TextView onlineServiceTv;

  /**
   * Takes the root and all fifteen views by position in field order. Every tip parameter is a
   * TextView, so swapping two arguments would still compile and bind the wrong tips.
   */
  private MainDialogPlayErrorHelpLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView confirmTv, @NonNull TextView helpTip10Tv, @NonNull TextView helpTip11Tv,
      @NonNull TextView helpTip12Tv, @NonNull TextView helpTip13Tv, @NonNull TextView helpTip1Tv,
      @NonNull TextView helpTip2Tv, @NonNull TextView helpTip3Tv, @NonNull TextView helpTip4Tv,
      @NonNull TextView helpTip5Tv, @NonNull TextView helpTip6Tv, @NonNull TextView helpTip7Tv,
      @NonNull TextView helpTip8Tv, @NonNull TextView helpTip9Tv,
      @NonNull TextView onlineServiceTv) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.helpTip10Tv = helpTip10Tv;
    this.helpTip11Tv = helpTip11Tv;
    this.helpTip12Tv = helpTip12Tv;
    this.helpTip13Tv = helpTip13Tv;
    this.helpTip1Tv = helpTip1Tv;
    this.helpTip2Tv = helpTip2Tv;
    this.helpTip3Tv = helpTip3Tv;
    this.helpTip4Tv = helpTip4Tv;
    this.helpTip5Tv = helpTip5Tv;
    this.helpTip6Tv = helpTip6Tv;
    this.helpTip7Tv = helpTip7Tv;
    this.helpTip8Tv = helpTip8Tv;
    this.helpTip9Tv = helpTip9Tv;
    this.onlineServiceTv = onlineServiceTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogPlayErrorHelpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogPlayErrorHelpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, addView below does the attaching, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.main_dialog_play_error_help_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogPlayErrorHelpLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.confirm_tv;
      TextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      // Lookups follow the field order. A layout missing both help_tip10_tv and help_tip2_tv
      // therefore reports help_tip10_tv, the one checked first.
      id = R.id.help_tip10_tv;
      TextView helpTip10Tv = rootView.findViewById(id);
      if (helpTip10Tv == null) {
        break missingId;
      }

      id = R.id.help_tip11_tv;
      TextView helpTip11Tv = rootView.findViewById(id);
      if (helpTip11Tv == null) {
        break missingId;
      }

      id = R.id.help_tip12_tv;
      TextView helpTip12Tv = rootView.findViewById(id);
      if (helpTip12Tv == null) {
        break missingId;
      }

      id = R.id.help_tip13_tv;
      TextView helpTip13Tv = rootView.findViewById(id);
      if (helpTip13Tv == null) {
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

      id = R.id.help_tip9_tv;
      TextView helpTip9Tv = rootView.findViewById(id);
      if (helpTip9Tv == null) {
        break missingId;
      }

      // This is the last lookup. Only when it succeeds does control reach the constructor below
      // rather than the throw after the block.
      id = R.id.online_service_tv;
      TextView onlineServiceTv = rootView.findViewById(id);
      if (onlineServiceTv == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. A root of another type throws ClassCastException
      // even though every child was found.
      return new MainDialogPlayErrorHelpLayoutBinding((RelativeLayout) rootView, confirmTv,
          helpTip10Tv, helpTip11Tv, helpTip12Tv, helpTip13Tv, helpTip1Tv, helpTip2Tv, helpTip3Tv,
          helpTip4Tv, helpTip5Tv, helpTip6Tv, helpTip7Tv, helpTip8Tv, helpTip9Tv, onlineServiceTv);
    }
    // getResourceName expands the numeric id left in id into its package-qualified name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
