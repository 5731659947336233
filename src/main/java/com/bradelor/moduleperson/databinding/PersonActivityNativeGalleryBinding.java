/*
 * Binds the layout person_activity_native_gallery, rooted at a FrameLayout, to a LinearLayout, a
 * GalleryViewPager and an included section. bind finds the first two by ID, then finds the
 * included section's root and passes it to PersonPopupBottomDialogBinding.bind. The resulting
 * nested binding is stored in a field, so one call resolves the outer layout and the included one.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.widget.GalleryViewPager;

public final class PersonActivityNativeGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout galleryDeleteLl;

  @NonNull
  public final GalleryViewPager galleryVp;

  /**
   * Holds a nested binding rather than a view; the included section's views are reached through
   * it.
   */
  @NonNull
  public final PersonPopupBottomDialogBinding personPopupBottom;

  private PersonActivityNativeGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout galleryDeleteLl, @NonNull GalleryViewPager galleryVp,
      @NonNull PersonPopupBottomDialogBinding personPopupBottom) {
    this.rootView = rootView;
    this.galleryDeleteLl = galleryDeleteLl;
    this.galleryVp = galleryVp;
    this.personPopupBottom = personPopupBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityNativeGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityNativeGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; parent, when given, only supplies layout parameters
    // for the root.
    View root = inflater.inflate(R.layout.person_activity_native_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityNativeGalleryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.gallery_delete_ll;
      LinearLayout galleryDeleteLl = rootView.findViewById(id);
      if (galleryDeleteLl == null) {
        break missingId;
      }

      id = R.id.gallery_vp;
      GalleryViewPager galleryVp = rootView.findViewById(id);
      if (galleryVp == null) {
        break missingId;
      }

      id = R.id.person_popup_bottom;
      // Kept as a plain View because this method only checks that the included root exists and
      // leaves its type to the nested binding.
      View personPopupBottom = rootView.findViewById(id);
      if (personPopupBottom == null) {
        break missingId;
      }
      // PersonPopupBottomDialogBinding receives only this subtree and handles the lookups for the
      // included section.
      PersonPopupBottomDialogBinding binding_personPopupBottom = PersonPopupBottomDialogBinding.bind(personPopupBottom);

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new PersonActivityNativeGalleryBinding((FrameLayout) rootView, galleryDeleteLl,
          galleryVp, binding_personPopupBottom);
    }
    // Only the three IDs checked in this method can appear in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
