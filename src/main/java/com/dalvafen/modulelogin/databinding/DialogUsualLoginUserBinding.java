/*
 * Binds the dialog_usual_login_user layout to typed references for a title, a list, a cancel
 * action and an other-account text. The inflate overloads create the tree and delegate to bind.
 * bind finds the four ids in order under the given root and either returns the binding or throws
 * with the first missing id's name.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class DialogUsualLoginUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelActionTv;

  @NonNull
  public final TextView otherAccountTv;

  @NonNull
  public final JARecyclerView recyclerView;

  @NonNull
  public final TextView titleTv;

  private DialogUsualLoginUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelActionTv, @NonNull TextView otherAccountTv,
      @NonNull JARecyclerView recyclerView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelActionTv = cancelActionTv;
    this.otherAccountTv = otherAccountTv;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUsualLoginUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUsualLoginUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflation never attaches. The addView below attaches
    // the view once when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_usual_login_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUsualLoginUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets every null check share one exit: a break skips the constructor and lands on
    // the error path, with id still set to the failed lookup.
    missingId: {
      id = R.id.cancel_action_tv;
      AppCompatTextView cancelActionTv = rootView.findViewById(id);
      if (cancelActionTv == null) {
        break missingId;
      }

      id = R.id.other_account_tv;
      TextView otherAccountTv = rootView.findViewById(id);
      if (otherAccountTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      JARecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a ConstraintLayout fails
      // on this cast.
      return new DialogUsualLoginUserBinding((ConstraintLayout) rootView, cancelActionTv,
          otherAccountTv, recyclerView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
