/*
 * Wraps the card-rooted item layout main_item_x35_group_common in typed references to its
 * children, with the nested group menu exposed as its own binding. Callers either use one of the
 * two inflate overloads, which both end in bind, or pass an already inflated view straight to
 * bind. bind resolves every child once, so each field keeps pointing at the same view object the
 * tree holds for the binding's lifetime. A missing child stops construction with an exception
 * naming its id.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemX35GroupCommonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Built by passing the common_menu child to MainItemX35IncludeGroupMenuBinding.bind, so a view
   * missing inside the menu surfaces as that class's own missing-id exception.
   */
  @NonNull
  public final MainItemX35IncludeGroupMenuBinding commonMenu;

  /**
   * The same CardView object as rootView, because bind casts the root itself instead of looking up
   * a child.
   */
  @NonNull
  public final CardView contentCv;

  @NonNull
  public final FrameLayout majorFl;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatImageView playIv;

  @NonNull
  public final LinearLayout thumbnailContentLl;

  private MainItemX35GroupCommonBinding(@NonNull CardView rootView,
      @NonNull MainItemX35IncludeGroupMenuBinding commonMenu, @NonNull CardView contentCv,
      @NonNull FrameLayout majorFl, @NonNull AppCompatTextView nameTv,
      @NonNull AppCompatImageView playIv, @NonNull LinearLayout thumbnailContentLl) {
    this.rootView = rootView;
    this.commonMenu = commonMenu;
    this.contentCv = contentCv;
    this.majorFl = majorFl;
    this.nameTv = nameTv;
    this.playIv = playIv;
    this.thumbnailContentLl = thumbnailContentLl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35GroupCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemX35GroupCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attach stays
    // false so the inflater returns the inflated root itself rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.main_item_x35_group_common, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemX35GroupCommonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets a failed lookup jump straight to the error path while id still holds
    // the id that failed; for example, if name_tv is absent, id equals its id and the message
    // names name_tv.
    missingId: {
      id = R.id.common_menu;
      View commonMenu = rootView.findViewById(id);
      if (commonMenu == null) {
        break missingId;
      }
      MainItemX35IncludeGroupMenuBinding binding_commonMenu = MainItemX35IncludeGroupMenuBinding.bind(commonMenu);

      // No lookup is done here; a root that is not a CardView fails on this cast with
      // ClassCastException instead of reaching the missing-id message.
      CardView contentCv = (CardView) rootView;

      id = R.id.major_fl;
      FrameLayout majorFl = (FrameLayout) rootView.findViewById(id);
      if (majorFl == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = (AppCompatTextView) rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.play_iv;
      AppCompatImageView playIv = (AppCompatImageView) rootView.findViewById(id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.thumbnail_content_ll;
      LinearLayout thumbnailContentLl = (LinearLayout) rootView.findViewById(id);
      if (thumbnailContentLl == null) {
        break missingId;
      }

      return new MainItemX35GroupCommonBinding((CardView) rootView, binding_commonMenu, contentCv,
          majorFl, nameTv, playIv, thumbnailContentLl);
    }
    // Converts the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
