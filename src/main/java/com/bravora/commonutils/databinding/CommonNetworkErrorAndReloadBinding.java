/*
 * Binds the common_network_error_and_reload layout, whose RelativeLayout root is itself
 * errorLayout and holds an error image, a reload text and a tips text. inflate builds the tree
 * from the resource and hands it to bind. bind checks error_iv, reload_btn and tips in that order
 * and throws on the first one that is absent, so a returned binding never has a null field.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class CommonNetworkErrorAndReloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final TextView reloadBtn;

  @NonNull
  public final TextView tips;

  private CommonNetworkErrorAndReloadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView errorIv, @NonNull RelativeLayout errorLayout,
      @NonNull TextView reloadBtn, @NonNull TextView tips) {
    this.rootView = rootView;
    this.errorIv = errorIv;
    this.errorLayout = errorLayout;
    this.reloadBtn = reloadBtn;
    this.tips = tips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonNetworkErrorAndReloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonNetworkErrorAndReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that suit it; attaching happens below
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_network_error_and_reload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNetworkErrorAndReloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.error_iv;
      ImageView errorIv = (ImageView) rootView.findViewById(id);
      if (errorIv == null) {
        break missingId;
      }

      // errorLayout and rootView are the same object, so no id has to match for it, but the root
      // must be a RelativeLayout or this cast throws.
      RelativeLayout errorLayout = (RelativeLayout) rootView;

      id = R.id.reload_btn;
      TextView reloadBtn = (TextView) rootView.findViewById(id);
      if (reloadBtn == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = (TextView) rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      return new CommonNetworkErrorAndReloadBinding((RelativeLayout) rootView, errorIv, errorLayout,
          reloadBtn, tips);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
