/*
 * Shows a notice that cannot be cancelled, fills a text view with a formatted message built from a
 * service length, and closes when the receive view is tapped.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravora.commonutils.R;
import com.bravora.modulesrc.SrcStringManager;

public class CloudStoragePackageDialog extends CommonDialog implements View.OnClickListener {

    private TextView mCloudPackageNameTv;
    private TextView mReceiveTv;

    public CloudStoragePackageDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_battery_cloud_result_dialog_layout);
        initView();
        // Back press and taps outside are both blocked, so a tap on the receive view is the only
        // way shown here to close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        mCloudPackageNameTv = findViewById(R.id.cloud_package_name_tv);
        mReceiveTv = findViewById(R.id.receive_tv);

        if(mReceiveTv != null){
            mReceiveTv.setOnClickListener(this);
        }
    }

    /**
     * serviceLength is turned into a string and passed as the format argument, e.g. 30 becomes
     * "30". Before onCreate the view is null and nothing happens.
     */
    public void setCloudPackageName(int serviceLength){
        if(mCloudPackageNameTv != null){
            mCloudPackageNameTv.setText(String.format(mContext.getString(SrcStringManager.SRC_cloud_storage_been_given), String.valueOf(serviceLength)));
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
