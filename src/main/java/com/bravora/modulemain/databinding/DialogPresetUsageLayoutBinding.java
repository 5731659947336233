/*
 * Holds typed references to the views of the dialog_preset_usage_layout layout, whose root is a
 * RelativeLayout: two TextViews and a JARecyclerView. Both inflate overloads inflate the layout
 * and pass it to bind. bind looks each view up by ID and constructs the instance only when none is
 * missing.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class DialogPresetUsageLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final TextView helpTip1Tv;

    @NonNull
    public final JARecyclerView mainPresetUsageListJaRv;

    /**
     * Private, so every instance comes from bind with all three views found.
     */
    private DialogPresetUsageLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView confirmTv, @NonNull TextView helpTip1Tv,
            @NonNull JARecyclerView mainPresetUsageListJaRv) {
        this.rootView = rootView;
        this.confirmTv = confirmTv;
        this.helpTip1Tv = helpTip1Tv;
        this.mainPresetUsageListJaRv = mainPresetUsageListJaRv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPresetUsageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPresetUsageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout parameters to the inflated root; when attachToParent is
        // true the root is added below, which fails with a null parent.
        View root = inflater.inflate(R.layout.dialog_preset_usage_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPresetUsageLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each search, so a break leaves it at the failed lookup; the order
        // confirm_tv, help_tip1_tv, main_preset_usage_list_ja_rv decides which one is reported
        // when several are absent.
        missingId: {
            id = R.id.confirm_tv;
            TextView confirmTv = (TextView) rootView.findViewById(id);
            if (confirmTv == null) {
                break missingId;
            }

            id = R.id.help_tip1_tv;
            TextView helpTip1Tv = (TextView) rootView.findViewById(id);
            if (helpTip1Tv == null) {
                break missingId;
            }

            id = R.id.main_preset_usage_list_ja_rv;
            JARecyclerView mainPresetUsageListJaRv = (JARecyclerView) rootView.findViewById(id);
            if (mainPresetUsageListJaRv == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if it is not a RelativeLayout.
            return new DialogPresetUsageLayoutBinding((RelativeLayout) rootView, confirmTv,
                    helpTip1Tv, mainPresetUsageListJaRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
