/*
 * Gives typed access to the views of the person_activity_quest_help_v2 layout: four text views,
 * three images, a button and an included title section, held in final fields beside the
 * LinearLayout root. inflate builds the tree and always goes through bind. bind checks the IDs in
 * a fixed order and stops at the first one that is absent, so the exception names only that first
 * missing view. The title section is exposed as a nested CommonIncludeTitleActivityBinding built
 * from the included view, not as a raw view.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;

public final class PersonActivityQuestHelpV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addHelpText1;

  @NonNull
  public final TextView addHelpText2;

  @NonNull
  public final TextView addHelpText3;

  @NonNull
  public final TextView addHelpText4;

  /**
   * Holds the binding built over the included title section rather than the included view itself.
   */
  @NonNull
  public final CommonIncludeTitleActivityBinding addHelpTitle;

  @NonNull
  public final ImageView helpImg1;

  @NonNull
  public final ImageView helpImg2;

  @NonNull
  public final ImageView helpImg3;

  @NonNull
  public final Button startModeBtn;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private PersonActivityQuestHelpV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView addHelpText1, @NonNull TextView addHelpText2, @NonNull TextView addHelpText3,
      @NonNull TextView addHelpText4, @NonNull CommonIncludeTitleActivityBinding addHelpTitle,
      @NonNull ImageView helpImg1, @NonNull ImageView helpImg2, @NonNull ImageView helpImg3,
      @NonNull Button startModeBtn) {
    this.rootView = rootView;
    this.addHelpText1 = addHelpText1;
    this.addHelpText2 = addHelpText2;
    this.addHelpText3 = addHelpText3;
    this.addHelpText4 = addHelpText4;
    this.addHelpTitle = addHelpTitle;
    this.helpImg1 = helpImg1;
    this.helpImg2 = helpImg2;
    this.helpImg3 = helpImg3;
    this.startModeBtn = startModeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityQuestHelpV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityQuestHelpV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that this call returns the layout's own root; a given
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.person_activity_quest_help_v2, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityQuestHelpV2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on a miss, id holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.add_help_text_1;
      TextView addHelpText1 = rootView.findViewById(id);
      if (addHelpText1 == null) {
        break missingId;
      }

      id = R.id.add_help_text_2;
      TextView addHelpText2 = rootView.findViewById(id);
      if (addHelpText2 == null) {
        break missingId;
      }

      id = R.id.add_help_text_3;
      TextView addHelpText3 = rootView.findViewById(id);
      if (addHelpText3 == null) {
        break missingId;
      }

      id = R.id.add_help_text_4;
      TextView addHelpText4 = rootView.findViewById(id);
      if (addHelpText4 == null) {
        break missingId;
      }

      id = R.id.add_help_title;
      // Looked up as a plain View because it is the root of an included layout; its typed form
      // comes from the nested binding created next.
      View addHelpTitle = rootView.findViewById(id);
      if (addHelpTitle == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind call always gets a view that was
      // found.
      CommonIncludeTitleActivityBinding binding_addHelpTitle = CommonIncludeTitleActivityBinding.bind(addHelpTitle);

      id = R.id.help_img_1;
      ImageView helpImg1 = rootView.findViewById(id);
      if (helpImg1 == null) {
        break missingId;
      }

      id = R.id.help_img_2;
      ImageView helpImg2 = rootView.findViewById(id);
      if (helpImg2 == null) {
        break missingId;
      }

      id = R.id.help_img_3;
      ImageView helpImg3 = rootView.findViewById(id);
      if (helpImg3 == null) {
        break missingId;
      }

      id = R.id.start_mode_btn;
      Button startModeBtn = rootView.findViewById(id);
      if (startModeBtn == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new PersonActivityQuestHelpV2Binding((LinearLayout) rootView, addHelpText1, addHelpText2,
          addHelpText3, addHelpText4, binding_addHelpTitle, helpImg1, helpImg2, helpImg3,
          startModeBtn);
    }
    // After a break, id still holds the ID of the lookup that failed. For example, if help_img_1
    // is found but help_img_2 is not, id equals R.id.help_img_2 and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
