/*
 * Binds a LinearLayout pop-up with fourteen typed children: three image views, four text views, a
 * LinearLayout, a FrameLayout, an EditText, a JARecyclerView, a RadioGroup and two RadioButtons.
 * inflate creates the root without attaching it, adds it to a parent only when the flag is set,
 * and hands it to bind. bind resolves every child in a fixed order and returns a fully populated
 * binding, or throws naming the first ID it could not find, so no field is left null.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

/**
 * The fields are public and final and set once in the private constructor, so callers read the
 * views directly but cannot replace them.
 */
public final class PreviewPresetPopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView presetCloseIv;

    @NonNull
    public final TextView presetFastCallTv;

    @NonNull
    public final TextView presetFastDelTv;

    @NonNull
    public final LinearLayout presetFastLl;

    @NonNull
    public final TextView presetFastSettingTv;

    @NonNull
    public final ImageView presetHelpIv;

    @NonNull
    public final FrameLayout presetNormalFl;

    @NonNull
    public final EditText presetNumEt;

    @NonNull
    public final ImageView presetRightIv;

    @NonNull
    public final JARecyclerView presetRv;

    @NonNull
    public final TextView presetTitleTv;

    @NonNull
    public final RadioButton presetTypeFastRb;

    @NonNull
    public final RadioButton presetTypeNormalRb;

    @NonNull
    public final RadioGroup presetTypeRg;

    /**
     * The parameters come in the same alphabetical order as the field declarations and the lookups
     * in bind, so adding a view means keeping all three in step.
     */
    private PreviewPresetPopBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView presetCloseIv, @NonNull TextView presetFastCallTv,
            @NonNull TextView presetFastDelTv, @NonNull LinearLayout presetFastLl,
            @NonNull TextView presetFastSettingTv, @NonNull ImageView presetHelpIv,
            @NonNull FrameLayout presetNormalFl, @NonNull EditText presetNumEt,
            @NonNull ImageView presetRightIv, @NonNull JARecyclerView presetRv,
            @NonNull TextView presetTitleTv, @NonNull RadioButton presetTypeFastRb,
            @NonNull RadioButton presetTypeNormalRb, @NonNull RadioGroup presetTypeRg) {
        this.rootView = rootView;
        this.presetCloseIv = presetCloseIv;
        this.presetFastCallTv = presetFastCallTv;
        this.presetFastDelTv = presetFastDelTv;
        this.presetFastLl = presetFastLl;
        this.presetFastSettingTv = presetFastSettingTv;
        this.presetHelpIv = presetHelpIv;
        this.presetNormalFl = presetNormalFl;
        this.presetNumEt = presetNumEt;
        this.presetRightIv = presetRightIv;
        this.presetRv = presetRv;
        this.presetTitleTv = presetTitleTv;
        this.presetTypeFastRb = presetTypeFastRb;
        this.presetTypeNormalRb = presetTypeNormalRb;
        this.presetTypeRg = presetTypeRg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreviewPresetPopBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, which gives a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreviewPresetPopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.preview_preset_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreviewPresetPopBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A view missing late in the list is found only after every earlier search: if only
        // preset_type_rg is missing, thirteen lookups succeed, then id is left at
        // R.id.preset_type_rg and the error names it.
        missingId: {
            id = R.id.preset_close_iv;
            ImageView presetCloseIv = rootView.findViewById(id);
            if (presetCloseIv == null) {
                break missingId;
            }

            id = R.id.preset_fast_call_tv;
            TextView presetFastCallTv = rootView.findViewById(id);
            if (presetFastCallTv == null) {
                break missingId;
            }

            id = R.id.preset_fast_del_tv;
            TextView presetFastDelTv = rootView.findViewById(id);
            if (presetFastDelTv == null) {
                break missingId;
            }

            id = R.id.preset_fast_ll;
            LinearLayout presetFastLl = rootView.findViewById(id);
            if (presetFastLl == null) {
                break missingId;
            }

            id = R.id.preset_fast_setting_tv;
            TextView presetFastSettingTv = rootView.findViewById(id);
            if (presetFastSettingTv == null) {
                break missingId;
            }

            id = R.id.preset_help_iv;
            ImageView presetHelpIv = rootView.findViewById(id);
            if (presetHelpIv == null) {
                break missingId;
            }

            id = R.id.preset_normal_fl;
            FrameLayout presetNormalFl = rootView.findViewById(id);
            if (presetNormalFl == null) {
                break missingId;
            }

            // This lookup is typed; a view with this ID that is not an EditText fails with
            // ClassCastException instead of the missing-view exception.
            id = R.id.preset_num_et;
            EditText presetNumEt = rootView.findViewById(id);
            if (presetNumEt == null) {
                break missingId;
            }

            id = R.id.preset_right_iv;
            ImageView presetRightIv = rootView.findViewById(id);
            if (presetRightIv == null) {
                break missingId;
            }

            id = R.id.preset_rv;
            JARecyclerView presetRv = rootView.findViewById(id);
            if (presetRv == null) {
                break missingId;
            }

            id = R.id.preset_title_tv;
            TextView presetTitleTv = rootView.findViewById(id);
            if (presetTitleTv == null) {
                break missingId;
            }

            id = R.id.preset_type_fast_rb;
            RadioButton presetTypeFastRb = rootView.findViewById(id);
            if (presetTypeFastRb == null) {
                break missingId;
            }

            id = R.id.preset_type_normal_rb;
            RadioButton presetTypeNormalRb = rootView.findViewById(id);
            if (presetTypeNormalRb == null) {
                break missingId;
            }

            // The group and its two buttons are looked up separately, and bind does not check that
            // the buttons sit inside presetTypeRg.
            id = R.id.preset_type_rg;
            RadioGroup presetTypeRg = rootView.findViewById(id);
            if (presetTypeRg == null) {
                break missingId;
            }

            // Reached only after all fourteen views are non-null; the LinearLayout cast applies to
            // the root itself.
            return new PreviewPresetPopBinding((LinearLayout) rootView, presetCloseIv,
                    presetFastCallTv, presetFastDelTv, presetFastLl, presetFastSettingTv,
                    presetHelpIv, presetNormalFl, presetNumEt, presetRightIv, presetRv,
                    presetTitleTv, presetTypeFastRb, presetTypeNormalRb, presetTypeRg);
        }
        // Reached only through a break, at which point id holds the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
