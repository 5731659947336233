/*
 * Gives typed, direct access to the views of the downloaded_tips_dialog_layout resource: a
 * LinearLayout root and seven children, held in public final fields. Both inflate overloads build
 * the view tree and pass its root to bind. bind finds every child by id and constructs the holder
 * only when all seven are present; otherwise it throws with the first absent id.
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

public final class DownloadedTipsDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnDownloadContinue;

    @NonNull
    public final LinearLayout btnLl;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView dialogCancelBtn;

    @NonNull
    public final TextView dialogConfirmBtn;

    @NonNull
    public final View dialogDivider;

    @NonNull
    public final View dividerHead;

    /**
     * Private, so every instance comes from bind after each reference has been checked non-null.
     */
    private DownloadedTipsDialogLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnDownloadContinue, @NonNull LinearLayout btnLl,
            @NonNull TextView contentTv, @NonNull TextView dialogCancelBtn,
            @NonNull TextView dialogConfirmBtn, @NonNull View dialogDivider,
            @NonNull View dividerHead) {
        this.rootView = rootView;
        this.btnDownloadContinue = btnDownloadContinue;
        this.btnLl = btnLl;
        this.contentTv = contentTv;
        this.dialogCancelBtn = dialogCancelBtn;
        this.dialogConfirmBtn = dialogConfirmBtn;
        this.dialogDivider = dialogDivider;
        this.dividerHead = dividerHead;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadedTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadedTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; with attach false the inflater returns the
        // layout's own root rather than the parent, which is what bind expects.
        View root = inflater.inflate(R.layout.downloaded_tips_dialog_layout, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must itself be a LinearLayout, or the cast in the return throws ClassCastException;
     * the seven ids may sit anywhere in its subtree.
     */
    @NonNull
    public static DownloadedTipsDialogLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // Lookups run in field order and the first failure wins: with btn_download_continue
            // found but btn_ll absent, id still holds R.id.btn_ll at the break, so the message
            // names btn_ll.
            id = R.id.btn_download_continue;
            TextView btnDownloadContinue = rootView.findViewById(id);
            if (btnDownloadContinue == null) {
                break missingId;
            }

            id = R.id.btn_ll;
            LinearLayout btnLl = rootView.findViewById(id);
            if (btnLl == null) {
                break missingId;
            }

            id = R.id.content_tv;
            TextView contentTv = rootView.findViewById(id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.dialog_cancel_btn;
            TextView dialogCancelBtn = rootView.findViewById(id);
            if (dialogCancelBtn == null) {
                break missingId;
            }

            id = R.id.dialog_confirm_btn;
            TextView dialogConfirmBtn = rootView.findViewById(id);
            if (dialogConfirmBtn == null) {
                break missingId;
            }

            id = R.id.dialog_divider;
            View dialogDivider = rootView.findViewById(id);
            if (dialogDivider == null) {
                break missingId;
            }

            id = R.id.divider_head;
            View dividerHead = rootView.findViewById(id);
            if (dividerHead == null) {
                break missingId;
            }

            return new DownloadedTipsDialogLayoutBinding((LinearLayout) rootView,
                    btnDownloadContinue, btnLl, contentTv, dialogCancelBtn, dialogConfirmBtn,
                    dialogDivider, dividerHead);
        }
        // getResourceName expands the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
