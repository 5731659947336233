/*
 * Wraps common_cloud_storage_benefits_gif_item: inflate creates the tree, bind finds the
 * gif_desc_tv text and gif_iv image by id, and the binding keeps them with the ConstraintLayout
 * root; a missing id ends in a NullPointerException naming it.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class CommonCloudStorageBenefitsGifItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gifDescTv;

  @NonNull
  public final ImageView gifIv;

  private CommonCloudStorageBenefitsGifItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView gifDescTv, @NonNull ImageView gifIv) {
    this.rootView = rootView;
    this.gifDescTv = gifDescTv;
    this.gifIv = gifIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCloudStorageBenefitsGifItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the root is created detached and without container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCloudStorageBenefitsGifItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the layout's own root, which bind expects,
    // rather than the parent.
    View root = inflater.inflate(R.layout.common_cloud_storage_benefits_gif_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCloudStorageBenefitsGifItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run gif_desc_tv then gif_iv; if both are missing only gif_desc_tv is reported, since
    // id keeps the first failing value when the block is left.
    missingId: {
      id = R.id.gif_desc_tv;
      TextView gifDescTv = rootView.findViewById(id);
      if (gifDescTv == null) {
        break missingId;
      }

      id = R.id.gif_iv;
      ImageView gifIv = rootView.findViewById(id);
      if (gifIv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new CommonCloudStorageBenefitsGifItemBinding((ConstraintLayout) rootView, gifDescTv,
          gifIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
