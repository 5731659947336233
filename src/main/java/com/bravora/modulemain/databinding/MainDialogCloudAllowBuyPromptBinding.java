/*
 * Binds the cloud purchase prompt's close icon, benefits list and confirm text so callers can wire
 * them directly. inflate builds the tree and hands it to bind. bind looks up the three views in a
 * fixed order and throws, naming the first one that is absent.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

/**
 * Binding for main_dialog_cloud_allow_buy_prompt.
 */
public final class MainDialogCloudAllowBuyPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView cloudBenefitsRv;

  @NonNull
  public final TextView confirmTv;

  private MainDialogCloudAllowBuyPromptBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull RecyclerView cloudBenefitsRv, @NonNull TextView confirmTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.cloudBenefitsRv = cloudBenefitsRv;
    this.confirmTv = confirmTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogCloudAllowBuyPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogCloudAllowBuyPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_dialog_cloud_allow_buy_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogCloudAllowBuyPromptBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the constructor and reaches the throw below, with id set
    // to the lookup that failed.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.cloud_benefits_rv;
      RecyclerView cloudBenefitsRv = rootView.findViewById(id);
      if (cloudBenefitsRv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view. The root must be a LinearLayout for the
      // cast to work.
      return new MainDialogCloudAllowBuyPromptBinding((LinearLayout) rootView, closeIv,
          cloudBenefitsRv, confirmTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
