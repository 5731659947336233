/*
 * Binds the lv_lte_update_dialog_layout layout, a LinearLayout root with a ProgressBar and a
 * TextView. bind resolves the progress bar first, then the text view. It returns a binding only
 * when both exist, and otherwise throws a NullPointerException with the first missing ID's name.
 * The inflate overloads inflate the layout and then hand the root to bind.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class LvLteUpdateDialogLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar dialogLoadingBlackPb;

    @NonNull
    public final TextView dialogLoadingTv;

    private LvLteUpdateDialogLayoutBinding(@NonNull LinearLayout rootView,
        @NonNull ProgressBar dialogLoadingBlackPb, @NonNull TextView dialogLoadingTv) {
        this.rootView = rootView;
        this.dialogLoadingBlackPb = dialogLoadingBlackPb;
        this.dialogLoadingTv = dialogLoadingTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LvLteUpdateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LvLteUpdateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here means parent contributes only layout parameters. The conditional
        // addView that follows does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.lv_lte_update_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LvLteUpdateDialogLayoutBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup. If the progress bar is missing, the text view is
        // never searched for and the error names dialog_loading_black_pb.
        int id;
        missingId: {
            id = R.id.dialog_loading_black_pb;
            ProgressBar dialogLoadingBlackPb = rootView.findViewById(id);
            if (dialogLoadingBlackPb == null) {
                break missingId;
            }

            id = R.id.dialog_loading_tv;
            TextView dialogLoadingTv = rootView.findViewById(id);
            if (dialogLoadingTv == null) {
                break missingId;
            }

            // Reached only after both lookups succeed. The root must be a LinearLayout for this
            // cast to work.
            return new LvLteUpdateDialogLayoutBinding((LinearLayout) rootView, dialogLoadingBlackPb,
                dialogLoadingTv);
        }
        // getResourceName converts the numeric ID into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
