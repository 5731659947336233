/*
 * Binds the http_item_menu layout, a LinearLayout root holding a RelativeLayout and two TextViews,
 * to typed fields. Both inflate overloads inflate the layout unattached and then delegate to bind,
 * which requires all three children and throws otherwise.
 */
package com.dalvafen.juanhttp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.juanhttp.R;

public final class HttpItemMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final RelativeLayout itemRl;

  @NonNull
  public final TextView tagTv;

  private HttpItemMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTv,
      @NonNull RelativeLayout itemRl, @NonNull TextView tagTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.itemRl = itemRl;
    this.tagTv = tagTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HttpItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HttpItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so parent may be null only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.http_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HttpItemMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order content_tv, item_rl, tag_tv, and id always holds the ID being
    // searched. The exception therefore names the first missing view, for example tag_tv when only
    // the last lookup fails.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.item_rl;
      RelativeLayout itemRl = rootView.findViewById(id);
      if (itemRl == null) {
        break missingId;
      }

      id = R.id.tag_tv;
      TextView tagTv = rootView.findViewById(id);
      if (tagTv == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is of
      // another type.
      return new HttpItemMenuBinding((LinearLayout) rootView, contentTv, itemRl, tagTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
