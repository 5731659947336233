/*
 * Binds the views of the main_dialog_select_layout resource to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree from that layout and
 * hands it to bind. bind can also take a tree inflated elsewhere. It looks up each required child
 * by ID and builds the holder through the private constructor, or throws before any holder exists
 * if a lookup fails.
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

public final class MainDialogSelectLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCardTv;

  @NonNull
  public final TextView dialogDeveloperTv;

  /**
   * Looked up as a plain View with no cast, so a view of any type with this ID is accepted.
   */
  @NonNull
  public final View dialogGridLineView;

  @NonNull
  public final TextView dialogGridTv;

  @NonNull
  public final TextView dialogLinearTv;

  @NonNull
  public final View dialogStaggeredLineView;

  @NonNull
  public final TextView dialogStaggeredTv;

  private MainDialogSelectLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogCardTv,
      @NonNull TextView dialogDeveloperTv, @NonNull View dialogGridLineView,
      @NonNull TextView dialogGridTv, @NonNull TextView dialogLinearTv,
      @NonNull View dialogStaggeredLineView, @NonNull TextView dialogStaggeredTv) {
    this.rootView = rootView;
    this.dialogCardTv = dialogCardTv;
    this.dialogDeveloperTv = dialogDeveloperTv;
    this.dialogGridLineView = dialogGridLineView;
    this.dialogGridTv = dialogGridTv;
    this.dialogLinearTv = dialogLinearTv;
    this.dialogStaggeredLineView = dialogStaggeredLineView;
    this.dialogStaggeredTv = dialogStaggeredTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it. Attaching
    // is left to addView below, so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.main_dialog_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogSelectLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so when a lookup returns null and the block
    // is left early, id names exactly that view. For example, if dialog_developer_tv is absent, id
    // holds R.id.dialog_developer_tv, the card view already found is discarded, and later IDs are
    // never searched.
    missingId: {
      id = R.id.dialog_card_tv;
      TextView dialogCardTv = (TextView) rootView.findViewById(id);
      if (dialogCardTv == null) {
        break missingId;
      }

      id = R.id.dialog_developer_tv;
      TextView dialogDeveloperTv = (TextView) rootView.findViewById(id);
      if (dialogDeveloperTv == null) {
        break missingId;
      }

      id = R.id.dialog_grid_line_view;
      View dialogGridLineView = rootView.findViewById(id);
      if (dialogGridLineView == null) {
        break missingId;
      }

      id = R.id.dialog_grid_tv;
      TextView dialogGridTv = (TextView) rootView.findViewById(id);
      if (dialogGridTv == null) {
        break missingId;
      }

      id = R.id.dialog_linear_tv;
      TextView dialogLinearTv = (TextView) rootView.findViewById(id);
      if (dialogLinearTv == null) {
        break missingId;
      }

      id = R.id.dialog_staggered_line_view;
      View dialogStaggeredLineView = rootView.findViewById(id);
      if (dialogStaggeredLineView == null) {
        break missingId;
      }

      id = R.id.dialog_staggered_tv;
      TextView dialogStaggeredTv = (TextView) rootView.findViewById(id);
      if (dialogStaggeredTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root cast throws ClassCastException if
      // the layout's top element is not a LinearLayout.
      return new MainDialogSelectLayoutBinding((LinearLayout) rootView, dialogCardTv,
          dialogDeveloperTv, dialogGridLineView, dialogGridTv, dialogLinearTv,
          dialogStaggeredLineView, dialogStaggeredTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
