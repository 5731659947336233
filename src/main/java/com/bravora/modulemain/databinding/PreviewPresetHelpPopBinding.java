/*
 * Binds a LinearLayout help pop-up with four children, all typed as TextView. The inflate
 * overloads create the root detached, add it to a parent only on request, and pass it to bind.
 * bind finds the four children or throws with the name of the first one missing.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class PreviewPresetHelpPopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView confirmBtn;

    @NonNull
    public final TextView presetTextTv1;

    @NonNull
    public final TextView presetTextTv2;

    @NonNull
    public final TextView presetTitleTv;

    private PreviewPresetHelpPopBinding(@NonNull LinearLayout rootView,
            @NonNull TextView confirmBtn, @NonNull TextView presetTextTv1,
            @NonNull TextView presetTextTv2, @NonNull TextView presetTitleTv) {
        this.rootView = rootView;
        this.confirmBtn = confirmBtn;
        this.presetTextTv1 = presetTextTv1;
        this.presetTextTv2 = presetTextTv2;
        this.presetTitleTv = presetTitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreviewPresetHelpPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreviewPresetHelpPopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.preview_preset_help_pop, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreviewPresetHelpPopBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // For example, if preset_text_tv2 is missing, confirm_btn and preset_text_tv1 are found,
        // id is set to R.id.preset_text_tv2, that lookup returns null, and the exception names
        // preset_text_tv2; preset_title_tv is never searched.
        missingId: {
            id = R.id.confirm_btn;
            TextView confirmBtn = rootView.findViewById(id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.preset_text_tv1;
            TextView presetTextTv1 = rootView.findViewById(id);
            if (presetTextTv1 == null) {
                break missingId;
            }

            id = R.id.preset_text_tv2;
            TextView presetTextTv2 = rootView.findViewById(id);
            if (presetTextTv2 == null) {
                break missingId;
            }

            id = R.id.preset_title_tv;
            TextView presetTitleTv = rootView.findViewById(id);
            if (presetTitleTv == null) {
                break missingId;
            }

            return new PreviewPresetHelpPopBinding((LinearLayout) rootView, confirmBtn,
                    presetTextTv1, presetTextTv2, presetTitleTv);
        }
        // The message joins the fixed prefix with the resource name, so it reads "Missing required
        // view with ID:" followed directly by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
