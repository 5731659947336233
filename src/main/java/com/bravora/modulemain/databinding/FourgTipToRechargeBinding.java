/*
 * Binds the fourg_tip_to_recharge layout to an object with typed fields for its LinearLayout root
 * and eight children: a button row, two Buttons, a CheckBox with its label, content and title
 * texts, and a plain View. The inflate overloads build the tree and pass its root to bind. bind
 * resolves each child by id in turn and builds the holder only once every lookup succeeds; the
 * first absent id ends it with a NullPointerException.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class FourgTipToRechargeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout dialogBottomBtnLl;

    /**
     * Typed as Button even though another binding in this module reads the same dialog_cancel_btn
     * id as a TextView; ids are shared across layouts, so the field type only has to match the
     * view this layout declares under that id.
     */
    @NonNull
    public final Button dialogCancelBtn;

    @NonNull
    public final TextView dialogCheckTv;

    @NonNull
    public final CheckBox dialogCheckbox;

    @NonNull
    public final Button dialogConfirmBtn;

    @NonNull
    public final TextView dialogContentTv;

    @NonNull
    public final TextView dialogTitleTv;

    @NonNull
    public final View line;

    /**
     * Private; bind is the only caller and passes the views in declaration order.
     */
    private FourgTipToRechargeBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout dialogBottomBtnLl, @NonNull Button dialogCancelBtn,
            @NonNull TextView dialogCheckTv, @NonNull CheckBox dialogCheckbox,
            @NonNull Button dialogConfirmBtn, @NonNull TextView dialogContentTv,
            @NonNull TextView dialogTitleTv, @NonNull View line) {
        this.rootView = rootView;
        this.dialogBottomBtnLl = dialogBottomBtnLl;
        this.dialogCancelBtn = dialogCancelBtn;
        this.dialogCheckTv = dialogCheckTv;
        this.dialogCheckbox = dialogCheckbox;
        this.dialogConfirmBtn = dialogConfirmBtn;
        this.dialogContentTv = dialogContentTv;
        this.dialogTitleTv = dialogTitleTv;
        this.line = line;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FourgTipToRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FourgTipToRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only; with attach false the inflater returns the
        // LinearLayout root, which bind needs, rather than the parent.
        View root = inflater.inflate(R.layout.fourg_tip_to_recharge, parent, false);
        // Requires a non-null parent when true, as addView is invoked on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FourgTipToRechargeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.dialog_bottom_btn_ll;
            LinearLayout dialogBottomBtnLl = rootView.findViewById(id);
            if (dialogBottomBtnLl == null) {
                break missingId;
            }

            id = R.id.dialog_cancel_btn;
            // findViewById's result is cast to Button at this assignment, so a view of another
            // type under this id throws ClassCastException instead of returning null.
            Button dialogCancelBtn = rootView.findViewById(id);
            if (dialogCancelBtn == null) {
                break missingId;
            }

            id = R.id.dialog_check_tv;
            TextView dialogCheckTv = rootView.findViewById(id);
            if (dialogCheckTv == null) {
                break missingId;
            }

            id = R.id.dialog_checkbox;
            CheckBox dialogCheckbox = rootView.findViewById(id);
            if (dialogCheckbox == null) {
                break missingId;
            }

            id = R.id.dialog_confirm_btn;
            Button dialogConfirmBtn = rootView.findViewById(id);
            if (dialogConfirmBtn == null) {
                break missingId;
            }

            id = R.id.dialog_content_tv;
            TextView dialogContentTv = rootView.findViewById(id);
            if (dialogContentTv == null) {
                break missingId;
            }

            id = R.id.dialog_title_tv;
            TextView dialogTitleTv = rootView.findViewById(id);
            if (dialogTitleTv == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            return new FourgTipToRechargeBinding((LinearLayout) rootView, dialogBottomBtnLl,
                    dialogCancelBtn, dialogCheckTv, dialogCheckbox, dialogConfirmBtn,
                    dialogContentTv, dialogTitleTv, line);
        }
        // Reached only through a break, when id holds the first missing view; getResourceName
        // turns it into a readable package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
