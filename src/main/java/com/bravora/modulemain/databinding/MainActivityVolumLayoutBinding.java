/*
 * Binds main_activity_volum_layout, a LinearLayout with two parallel groups named input and
 * output. Each group is a container, a SeekBar and a TextView. The inflate overloads create the
 * layout and pass the root to bind. bind looks up the six children in a fixed order. It throws
 * with the first missing id's name, or else returns a binding with every field set.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainActivityVolumLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.inputLayput, with the same spelling as the field. Unlike most ids here, it
   * is camel case, and outputLayput follows the same pattern.
   */
  @NonNull
  public final LinearLayout inputLayput;

  /**
   * The binding only finds this SeekBar. Its range, progress and listener are left as the layout
   * or callers set them.
   */
  @NonNull
  public final SeekBar inputSeekBar;

  @NonNull
  public final TextView itemInputTv;

  @NonNull
  public final TextView itemOutputTv;

  @NonNull
  public final LinearLayout outputLayput;

  @NonNull
  public final SeekBar outputSeekBar;

  private MainActivityVolumLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout inputLayput, @NonNull SeekBar inputSeekBar,
      @NonNull TextView itemInputTv, @NonNull TextView itemOutputTv,
      @NonNull LinearLayout outputLayput, @NonNull SeekBar outputSeekBar) {
    this.rootView = rootView;
    this.inputLayput = inputLayput;
    this.inputSeekBar = inputSeekBar;
    this.itemInputTv = itemInputTv;
    this.itemOutputTv = itemOutputTv;
    this.outputLayput = outputLayput;
    this.outputSeekBar = outputSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityVolumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityVolumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches by hand if asked, so bind always gets this layout's
    // root. A null parent cannot be combined with attachToParent true.
    View root = inflater.inflate(R.layout.main_activity_volum_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityVolumLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run input group first, then the output group. That order decides which id is
      // named when several are missing.
      id = R.id.inputLayput;
      LinearLayout inputLayput = rootView.findViewById(id);
      if (inputLayput == null) {
        break missingId;
      }

      id = R.id.input_seek_bar;
      SeekBar inputSeekBar = rootView.findViewById(id);
      if (inputSeekBar == null) {
        break missingId;
      }

      id = R.id.item_input_tv;
      TextView itemInputTv = rootView.findViewById(id);
      if (itemInputTv == null) {
        break missingId;
      }

      id = R.id.item_output_tv;
      TextView itemOutputTv = rootView.findViewById(id);
      if (itemOutputTv == null) {
        break missingId;
      }

      id = R.id.outputLayput;
      LinearLayout outputLayput = rootView.findViewById(id);
      if (outputLayput == null) {
        break missingId;
      }

      id = R.id.output_seek_bar;
      SeekBar outputSeekBar = rootView.findViewById(id);
      if (outputSeekBar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must be a LinearLayout for this cast.
      return new MainActivityVolumLayoutBinding((LinearLayout) rootView, inputLayput, inputSeekBar,
          itemInputTv, itemOutputTv, outputLayput, outputSeekBar);
    }
    // The id left over from the failed check becomes a readable package:id/entry name. For
    // example, a missing output_seek_bar is the last one checked, and it is reported under that
    // entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
