/*
 * Binds the fragment_setting_record_schedule layout: a LinearLayout root with an ImageView, five
 * TextViews and a JARecyclerView named scheduleListRv, all kept in public final fields. Inflation
 * passes the root to bind. bind finds the seven children in a fixed order and builds the holder
 * only when none is missing; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class FragmentSettingRecordScheduleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView commonBackIv;

    @NonNull
    public final TextView commonLeftTv;

    @NonNull
    public final TextView commonRightTv;

    @NonNull
    public final TextView commonTitleTv;

    @NonNull
    public final TextView deleteTv;

    @NonNull
    public final TextView operateTv;

    @NonNull
    public final JARecyclerView scheduleListRv;

    /**
     * Private, so the only way to an instance is bind, which ensures all seven arguments are
     * non-null.
     */
    private FragmentSettingRecordScheduleBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView commonBackIv, @NonNull TextView commonLeftTv,
            @NonNull TextView commonRightTv, @NonNull TextView commonTitleTv,
            @NonNull TextView deleteTv, @NonNull TextView operateTv,
            @NonNull JARecyclerView scheduleListRv) {
        this.rootView = rootView;
        this.commonBackIv = commonBackIv;
        this.commonLeftTv = commonLeftTv;
        this.commonRightTv = commonRightTv;
        this.commonTitleTv = commonTitleTv;
        this.deleteTv = deleteTv;
        this.operateTv = operateTv;
        this.scheduleListRv = scheduleListRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingRecordScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root carries no container layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingRecordScheduleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives correct layout params yet returns the
        // layout root itself, the view bind must receive.
        View root = inflater.inflate(R.layout.fragment_setting_record_schedule, parent, false);
        // True with a null parent fails on addView, so pass a parent whenever attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the LinearLayout root; the children may be nested at any depth, as
     * findViewById searches the whole subtree.
     */
    @NonNull
    public static FragmentSettingRecordScheduleBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // The common_ ids are checked first: if common_left_tv and delete_tv are both absent,
            // the block breaks at common_left_tv and only that id is reported.
            id = R.id.common_back_iv;
            ImageView commonBackIv = rootView.findViewById(id);
            if (commonBackIv == null) {
                break missingId;
            }

            id = R.id.common_left_tv;
            TextView commonLeftTv = rootView.findViewById(id);
            if (commonLeftTv == null) {
                break missingId;
            }

            id = R.id.common_right_tv;
            TextView commonRightTv = rootView.findViewById(id);
            if (commonRightTv == null) {
                break missingId;
            }

            id = R.id.common_title_tv;
            TextView commonTitleTv = rootView.findViewById(id);
            if (commonTitleTv == null) {
                break missingId;
            }

            id = R.id.delete_tv;
            TextView deleteTv = rootView.findViewById(id);
            if (deleteTv == null) {
                break missingId;
            }

            id = R.id.operate_tv;
            TextView operateTv = rootView.findViewById(id);
            if (operateTv == null) {
                break missingId;
            }

            id = R.id.schedule_list_rv;
            // Assigning to JARecyclerView casts the found view, so a view of another type under
            // schedule_list_rv throws ClassCastException instead of the missing-view error.
            JARecyclerView scheduleListRv = rootView.findViewById(id);
            if (scheduleListRv == null) {
                break missingId;
            }

            return new FragmentSettingRecordScheduleBinding((LinearLayout) rootView, commonBackIv,
                    commonLeftTv, commonRightTv, commonTitleTv, deleteTv, operateTv, scheduleListRv);
        }
        // getResourceName converts the id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
