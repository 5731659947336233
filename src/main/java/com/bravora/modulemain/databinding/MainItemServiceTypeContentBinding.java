/*
 * Binds the main_item_service_type_content card to typed fields: a CardView root, a title text, a
 * description text and an icon. inflate creates the layout and hands the root to bind. bind
 * requires the three children and throws a NullPointerException naming the first one it cannot
 * find. The root CardView is exposed both through getRoot and as the serviceProviderItemLl field.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemServiceTypeContentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind sets it to the same object as
   * serviceProviderItemLl.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView serviceProviderItemLl;

  @NonNull
  public final TextView typeContentDespTv;

  @NonNull
  public final ImageView typeContentIconIv;

  @NonNull
  public final TextView typeContentTitleTv;

  private MainItemServiceTypeContentBinding(@NonNull CardView rootView,
      @NonNull CardView serviceProviderItemLl, @NonNull TextView typeContentDespTv,
      @NonNull ImageView typeContentIconIv, @NonNull TextView typeContentTitleTv) {
    this.rootView = rootView;
    this.serviceProviderItemLl = serviceProviderItemLl;
    this.typeContentDespTv = typeContentDespTv;
    this.typeContentIconIv = typeContentIconIv;
    this.typeContentTitleTv = typeContentTitleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemServiceTypeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemServiceTypeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and in that case parent must
    // not be null. Passing parent with attach off lets the inflater still size the root from the
    // parent's layout params.
    View root = inflater.inflate(R.layout.main_item_service_type_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemServiceTypeContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself fills this field, with no ID lookup. A root that is not a CardView throws
      // ClassCastException before any child is checked.
      CardView serviceProviderItemLl = (CardView) rootView;

      id = R.id.type_content_desp_tv;
      TextView typeContentDespTv = (TextView) rootView.findViewById(id);
      if (typeContentDespTv == null) {
        break missingId;
      }

      id = R.id.type_content_icon_iv;
      ImageView typeContentIconIv = (ImageView) rootView.findViewById(id);
      if (typeContentIconIv == null) {
        break missingId;
      }

      id = R.id.type_content_title_tv;
      TextView typeContentTitleTv = (TextView) rootView.findViewById(id);
      if (typeContentTitleTv == null) {
        break missingId;
      }

      return new MainItemServiceTypeContentBinding((CardView) rootView, serviceProviderItemLl,
          typeContentDespTv, typeContentIconIv, typeContentTitleTv);
    }
    // Example: if type_content_desp_tv and type_content_icon_iv are found but
    // type_content_title_tv is not, id equals R.id.type_content_title_tv, and that name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
