/*
 * Binds a layout holding eight AppCompatImageView views, match1Iv to match8Iv, and eight
 * JAFrameImageView views, thumbnail1Iv to thumbnail8Iv, to final public fields. inflate attaches
 * the layout's views directly to the caller's parent and binds that parent, so getRoot returns the
 * parent rather than a new view. bind searches the root for all sixteen ids, the eight match ids
 * first and then the eight thumbnail ids. It builds the binding only when every id is found;
 * otherwise it throws a NullPointerException that names the first missing id.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JAFrameImageView;
import com.bravora.modulemain.R;

import java.util.Objects;

public final class MainItemX35DeviceThumbnailNvr8Binding implements ViewBinding {
  private final View rootView;

  @NonNull
  public final AppCompatImageView match1Iv;

  @NonNull
  public final AppCompatImageView match2Iv;

  @NonNull
  public final AppCompatImageView match3Iv;

  @NonNull
  public final AppCompatImageView match4Iv;

  @NonNull
  public final AppCompatImageView match5Iv;

  @NonNull
  public final AppCompatImageView match6Iv;

  @NonNull
  public final AppCompatImageView match7Iv;

  @NonNull
  public final AppCompatImageView match8Iv;

  @NonNull
  public final JAFrameImageView thumbnail1Iv;

  @NonNull
  public final JAFrameImageView thumbnail2Iv;

  @NonNull
  public final JAFrameImageView thumbnail3Iv;

  @NonNull
  public final JAFrameImageView thumbnail4Iv;

  @NonNull
  public final JAFrameImageView thumbnail5Iv;

  @NonNull
  public final JAFrameImageView thumbnail6Iv;

  @NonNull
  public final JAFrameImageView thumbnail7Iv;

  @NonNull
  public final JAFrameImageView thumbnail8Iv;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind passes
   * each view in only after checking it for null.
   */
  private MainItemX35DeviceThumbnailNvr8Binding(@NonNull View rootView,
      @NonNull AppCompatImageView match1Iv, @NonNull AppCompatImageView match2Iv,
      @NonNull AppCompatImageView match3Iv, @NonNull AppCompatImageView match4Iv,
      @NonNull AppCompatImageView match5Iv, @NonNull AppCompatImageView match6Iv,
      @NonNull AppCompatImageView match7Iv, @NonNull AppCompatImageView match8Iv,
      @NonNull JAFrameImageView thumbnail1Iv, @NonNull JAFrameImageView thumbnail2Iv,
      @NonNull JAFrameImageView thumbnail3Iv, @NonNull JAFrameImageView thumbnail4Iv,
      @NonNull JAFrameImageView thumbnail5Iv, @NonNull JAFrameImageView thumbnail6Iv,
      @NonNull JAFrameImageView thumbnail7Iv, @NonNull JAFrameImageView thumbnail8Iv) {
    this.rootView = rootView;
    this.match1Iv = match1Iv;
    this.match2Iv = match2Iv;
    this.match3Iv = match3Iv;
    this.match4Iv = match4Iv;
    this.match5Iv = match5Iv;
    this.match6Iv = match6Iv;
    this.match7Iv = match7Iv;
    this.match8Iv = match8Iv;
    this.thumbnail1Iv = thumbnail1Iv;
    this.thumbnail2Iv = thumbnail2Iv;
    this.thumbnail3Iv = thumbnail3Iv;
    this.thumbnail4Iv = thumbnail4Iv;
    this.thumbnail5Iv = thumbnail5Iv;
    this.thumbnail6Iv = thumbnail6Iv;
    this.thumbnail7Iv = thumbnail7Iv;
    this.thumbnail8Iv = thumbnail8Iv;
  }

  /**
   * Returns the view that was passed to bind; with inflate that is the parent, which may hold
   * other children besides this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * requireNonNull makes a null parent fail with the message "parent". bind then searches all of
   * parent, so if parent already holds a view with one of these ids, for instance from an earlier
   * call on the same parent, findViewById may return that view rather than the new one.
   */
  @NonNull
  public static MainItemX35DeviceThumbnailNvr8Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.main_item_x35_device_thumbnail_nvr_8, parent);
    return bind(parent);
  }

  @NonNull
  public static MainItemX35DeviceThumbnailNvr8Binding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Lookups run in constructor-argument order, and the first null jumps past the return.
    // Example: if every match view is present but thumbnail_4_iv is absent, eleven lookups succeed
    // and id is left at R.id.thumbnail_4_iv. The message then ends with that id's name from
    // getResourceName, in package:id/thumbnail_4_iv form.
    missingId: {
      id = R.id.match_1_iv;
      // The cast is checked at run time: if a view with this id exists but is not an
      // AppCompatImageView, a ClassCastException is thrown instead of the missing-view error.
      AppCompatImageView match1Iv = (AppCompatImageView) rootView.findViewById(id);
      if (match1Iv == null) {
        break missingId;
      }

      id = R.id.match_2_iv;
      AppCompatImageView match2Iv = (AppCompatImageView) rootView.findViewById(id);
      if (match2Iv == null) {
        break missingId;
      }

      id = R.id.match_3_iv;
      AppCompatImageView match3Iv = (AppCompatImageView) rootView.findViewById(id);
      if (match3Iv == null) {
        break missingId;
      }

      id = R.id.match_4_iv;
      AppCompatImageView match4Iv = (AppCompatImageView) rootView.findViewById(id);
      if (match4Iv == null) {
        break missingId;
      }

      id = R.id.match_5_iv;
      AppCompatImageView match5Iv = (AppCompatImageView) rootView.findViewById(id);
      if (match5Iv == null) {
        break missingId;
      }

      id = R.id.match_6_iv;
      AppCompatImageView match6Iv = (AppCompatImageView) rootView.findViewById(id);
      if (match6Iv == null) {
        break missingId;
      }

      id = R.id.match_7_iv;
      AppCompatImageView match7Iv = (AppCompatImageView) rootView.findViewById(id);
      if (match7Iv == null) {
        break missingId;
      }

      id = R.id.match_8_iv;
      AppCompatImageView match8Iv = (AppCompatImageView) rootView.findViewById(id);
      if (match8Iv == null) {
        break missingId;
      }

      // Thumbnail lookups start only after all eight match views are found, so a layout missing
      // both a match view and a thumbnail view reports the match id.
      id = R.id.thumbnail_1_iv;
      JAFrameImageView thumbnail1Iv = (JAFrameImageView) rootView.findViewById(id);
      if (thumbnail1Iv == null) {
        break missingId;
      }

      id = R.id.thumbnail_2_iv;
      JAFrameImageView thumbnail2Iv = (JAFrameImageView) rootView.findViewById(id);
      if (thumbnail2Iv == null) {
        break missingId;
      }

      id = R.id.thumbnail_3_iv;
      JAFrameImageView thumbnail3Iv = (JAFrameImageView) rootView.findViewById(id);
      if (thumbnail3Iv == null) {
        break missingId;
      }

      id = R.id.thumbnail_4_iv;
      JAFrameImageView thumbnail4Iv = (JAFrameImageView) rootView.findViewById(id);
      if (thumbnail4Iv == null) {
        break missingId;
      }

      id = R.id.thumbnail_5_iv;
      JAFrameImageView thumbnail5Iv = (JAFrameImageView) rootView.findViewById(id);
      if (thumbnail5Iv == null) {
        break missingId;
      }

      id = R.id.thumbnail_6_iv;
      JAFrameImageView thumbnail6Iv = (JAFrameImageView) rootView.findViewById(id);
      if (thumbnail6Iv == null) {
        break missingId;
      }

      id = R.id.thumbnail_7_iv;
      JAFrameImageView thumbnail7Iv = (JAFrameImageView) rootView.findViewById(id);
      if (thumbnail7Iv == null) {
        break missingId;
      }

      id = R.id.thumbnail_8_iv;
      JAFrameImageView thumbnail8Iv = (JAFrameImageView) rootView.findViewById(id);
      if (thumbnail8Iv == null) {
        break missingId;
      }

      return new MainItemX35DeviceThumbnailNvr8Binding(rootView, match1Iv, match2Iv, match3Iv,
          match4Iv, match5Iv, match6Iv, match7Iv, match8Iv, thumbnail1Iv, thumbnail2Iv,
          thumbnail3Iv, thumbnail4Iv, thumbnail5Iv, thumbnail6Iv, thumbnail7Iv, thumbnail8Iv);
    }
    // This line is reached only through a break, so id holds a real lookup id. The failure
    // surfaces as a NullPointerException, and callers catching by type must expect that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
