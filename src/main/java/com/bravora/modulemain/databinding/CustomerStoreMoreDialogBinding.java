/*
 * Gives typed access to the six views of the customer_store_more_dialog layout, whose root is a
 * ConstraintLayout. Both inflate methods end in bind, which looks up each child by resource id and
 * passes the results to the private constructor, so an instance exists only when every lookup
 * found a view. A missing view stops construction with a NullPointerException that names that
 * view's id. All fields are final and set once, at construction.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class CustomerStoreMoreDialogBinding implements ViewBinding {
  /**
   * Private so the root is reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button customerStoreMoreDialogCancel;

  @NonNull
  public final TextView customerStoreMoreDialogCopyTv;

  @NonNull
  public final ImageView customerStoreMoreDialogImageView1;

  @NonNull
  public final ImageView customerStoreMoreDialogImageView2;

  @NonNull
  public final TextView customerStoreMoreDialogRefreshTv;

  @NonNull
  public final TextView customerStoreMoreDialogTitle;

  private CustomerStoreMoreDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button customerStoreMoreDialogCancel, @NonNull TextView customerStoreMoreDialogCopyTv,
      @NonNull ImageView customerStoreMoreDialogImageView1,
      @NonNull ImageView customerStoreMoreDialogImageView2,
      @NonNull TextView customerStoreMoreDialogRefreshTv,
      @NonNull TextView customerStoreMoreDialogTitle) {
    this.rootView = rootView;
    this.customerStoreMoreDialogCancel = customerStoreMoreDialogCancel;
    this.customerStoreMoreDialogCopyTv = customerStoreMoreDialogCopyTv;
    this.customerStoreMoreDialogImageView1 = customerStoreMoreDialogImageView1;
    this.customerStoreMoreDialogImageView2 = customerStoreMoreDialogImageView2;
    this.customerStoreMoreDialogRefreshTv = customerStoreMoreDialogRefreshTv;
    this.customerStoreMoreDialogTitle = customerStoreMoreDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build the root's layout params from, and
   * nothing is attached; the caller must place the root itself.
   */
  @NonNull
  public static CustomerStoreMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerStoreMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here; parent only supplies layout params, and the
    // addView below attaches when requested. A true flag with a null parent therefore fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.customer_store_more_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerStoreMoreDialogBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id first, and a break leaves it unchanged, so after the labeled block
    // id holds the first id that was not found. Example: if the cancel button is absent, the first
    // check breaks with id equal to R.id.customer_store_more_dialog_cancel, and the exception
    // names that entry.
    int id;
    missingId: {
      id = R.id.customer_store_more_dialog_cancel;
      Button customerStoreMoreDialogCancel = rootView.findViewById(id);
      if (customerStoreMoreDialogCancel == null) {
        break missingId;
      }

      id = R.id.customer_store_more_dialog_copy_tv;
      TextView customerStoreMoreDialogCopyTv = rootView.findViewById(id);
      if (customerStoreMoreDialogCopyTv == null) {
        break missingId;
      }

      id = R.id.customer_store_more_dialog_imageView1;
      ImageView customerStoreMoreDialogImageView1 = rootView.findViewById(id);
      if (customerStoreMoreDialogImageView1 == null) {
        break missingId;
      }

      id = R.id.customer_store_more_dialog_imageView2;
      ImageView customerStoreMoreDialogImageView2 = rootView.findViewById(id);
      if (customerStoreMoreDialogImageView2 == null) {
        break missingId;
      }

      id = R.id.customer_store_more_dialog_refresh_tv;
      TextView customerStoreMoreDialogRefreshTv = rootView.findViewById(id);
      if (customerStoreMoreDialogRefreshTv == null) {
        break missingId;
      }

      id = R.id.customer_store_more_dialog_title;
      TextView customerStoreMoreDialogTitle = rootView.findViewById(id);
      if (customerStoreMoreDialogTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. The cast requires the root to be a
      // ConstraintLayout.
      return new CustomerStoreMoreDialogBinding((ConstraintLayout) rootView,
          customerStoreMoreDialogCancel, customerStoreMoreDialogCopyTv,
          customerStoreMoreDialogImageView1, customerStoreMoreDialogImageView2,
          customerStoreMoreDialogRefreshTv, customerStoreMoreDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
