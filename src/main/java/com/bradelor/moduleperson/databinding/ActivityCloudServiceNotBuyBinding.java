/*
 * Holds typed references to the button, icons, rows and labels of the
 * activity_cloud_service_not_buy layout, whose root is a LinearLayout. inflate builds the tree and
 * calls bind. bind finds each id in turn and throws a NullPointerException naming the first one it
 * cannot find, so a returned binding has all seven views.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

/**
 * The root stays private and is returned by getRoot; the seven views are public and final.
 */
public final class ActivityCloudServiceNotBuyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buyBtn;

    @NonNull
    public final ImageView cloudServiceExplainIv;

    @NonNull
    public final RelativeLayout cloudServiceExplainRl;

    @NonNull
    public final TextView cloudServiceExplainTv;

    @NonNull
    public final ImageView cloudServiceRebindIv;

    @NonNull
    public final RelativeLayout cloudServiceRebindRl;

    @NonNull
    public final TextView cloudServiceRebindTv;

    /**
     * Only bind calls this, after it has checked every argument for null.
     */
    private ActivityCloudServiceNotBuyBinding(@NonNull LinearLayout rootView,
            @NonNull Button buyBtn, @NonNull ImageView cloudServiceExplainIv,
            @NonNull RelativeLayout cloudServiceExplainRl,
            @NonNull TextView cloudServiceExplainTv, @NonNull ImageView cloudServiceRebindIv,
            @NonNull RelativeLayout cloudServiceRebindRl, @NonNull TextView cloudServiceRebindTv) {
        this.rootView = rootView;
        this.buyBtn = buyBtn;
        this.cloudServiceExplainIv = cloudServiceExplainIv;
        this.cloudServiceExplainRl = cloudServiceExplainRl;
        this.cloudServiceExplainTv = cloudServiceExplainTv;
        this.cloudServiceRebindIv = cloudServiceRebindIv;
        this.cloudServiceRebindRl = cloudServiceRebindRl;
        this.cloudServiceRebindTv = cloudServiceRebindTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCloudServiceNotBuyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCloudServiceNotBuyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. When attachToParent is true, the root is
        // added manually and parent must be non-null.
        View root = inflater.inflate(R.layout.activity_cloud_service_not_buy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCloudServiceNotBuyBinding bind(@NonNull View rootView) {
        // Remembers the id of the latest lookup so the error below can name the missing view.
        int id;
        missingId: {
            // Lookups follow field order, from buy_btn to cloud_service_rebind_tv, and the first
            // null one ends the block.
            id = R.id.buy_btn;
            Button buyBtn = rootView.findViewById(id);
            if (buyBtn == null) {
                break missingId;
            }

            id = R.id.cloud_service_explain_iv;
            ImageView cloudServiceExplainIv = rootView.findViewById(id);
            if (cloudServiceExplainIv == null) {
                break missingId;
            }

            id = R.id.cloud_service_explain_rl;
            RelativeLayout cloudServiceExplainRl = rootView.findViewById(id);
            if (cloudServiceExplainRl == null) {
                break missingId;
            }

            id = R.id.cloud_service_explain_tv;
            TextView cloudServiceExplainTv = rootView.findViewById(id);
            if (cloudServiceExplainTv == null) {
                break missingId;
            }

            id = R.id.cloud_service_rebind_iv;
            ImageView cloudServiceRebindIv = rootView.findViewById(id);
            if (cloudServiceRebindIv == null) {
                break missingId;
            }

            id = R.id.cloud_service_rebind_rl;
            RelativeLayout cloudServiceRebindRl = rootView.findViewById(id);
            if (cloudServiceRebindRl == null) {
                break missingId;
            }

            id = R.id.cloud_service_rebind_tv;
            TextView cloudServiceRebindTv = rootView.findViewById(id);
            if (cloudServiceRebindTv == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, so a root of any other type throws
            // ClassCastException.
            return new ActivityCloudServiceNotBuyBinding((LinearLayout) rootView, buyBtn,
                    cloudServiceExplainIv, cloudServiceExplainRl, cloudServiceExplainTv,
                    cloudServiceRebindIv, cloudServiceRebindRl, cloudServiceRebindTv);
        }
        // Turns the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
