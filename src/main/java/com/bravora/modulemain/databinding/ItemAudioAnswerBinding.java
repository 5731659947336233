/*
 * Binds the item_audio_answer layout, a LinearLayoutCompat root with two image buttons, a text
 * view and an image view. bind finds the four children by ID in turn and aborts at the first one
 * missing, naming it in a NullPointerException. After that, the root is stored twice: as rootView
 * for getRoot and as the public rootLl field. Both inflate overloads delegate to bind after
 * inflating.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class ItemAudioAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton recordDeleteIb;

  @NonNull
  public final AppCompatTextView recordNameTv;

  @NonNull
  public final AppCompatImageView recordPlayIv;

  @NonNull
  public final AppCompatImageButton recordRenameIb;

  /**
   * This field refers to the same object as rootView. It is exposed publicly under the layout's
   * own ID name.
   */
  @NonNull
  public final LinearLayoutCompat rootLl;

  private ItemAudioAnswerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton recordDeleteIb, @NonNull AppCompatTextView recordNameTv,
      @NonNull AppCompatImageView recordPlayIv, @NonNull AppCompatImageButton recordRenameIb,
      @NonNull LinearLayoutCompat rootLl) {
    this.rootView = rootView;
    this.recordDeleteIb = recordDeleteIb;
    this.recordNameTv = recordNameTv;
    this.recordPlayIv = recordPlayIv;
    this.recordRenameIb = recordRenameIb;
    this.rootLl = rootLl;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters while the attach step stays
    // under the caller's control.
    View root = inflater.inflate(R.layout.item_audio_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioAnswerBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves id set to the view that could not be found. For example, a missing
    // record_play_iv means the exception reports that ID, even though record_delete_ib and
    // record_name_tv were found.
    int id;
    missingId: {
      id = R.id.record_delete_ib;
      AppCompatImageButton recordDeleteIb = rootView.findViewById(id);
      if (recordDeleteIb == null) {
        break missingId;
      }

      id = R.id.record_name_tv;
      AppCompatTextView recordNameTv = rootView.findViewById(id);
      if (recordNameTv == null) {
        break missingId;
      }

      id = R.id.record_play_iv;
      AppCompatImageView recordPlayIv = rootView.findViewById(id);
      if (recordPlayIv == null) {
        break missingId;
      }

      id = R.id.record_rename_ib;
      AppCompatImageButton recordRenameIb = rootView.findViewById(id);
      if (recordRenameIb == null) {
        break missingId;
      }

      // This assignment comes after all four lookups. A root of the wrong type therefore throws a
      // ClassCastException only when every child exists.
      LinearLayoutCompat rootLl = (LinearLayoutCompat) rootView;

      return new ItemAudioAnswerBinding((LinearLayoutCompat) rootView, recordDeleteIb, recordNameTv,
          recordPlayIv, recordRenameIb, rootLl);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
