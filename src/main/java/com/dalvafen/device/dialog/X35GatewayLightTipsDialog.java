/*
 * Displays a fixed gateway light tip from a layout that touch-outside and the back key cannot
 * close. Only the view with id x35_gateway_light_tips_know closes it.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.dalvafen.device.R;
import com.bravora.commonutils.dialog.CommonDialog;

public class X35GatewayLightTipsDialog extends CommonDialog {

    public X35GatewayLightTipsDialog(@NonNull Context context) {
        super(context);
    }

    public X35GatewayLightTipsDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_dialog_gateway_light_tips);
        setCanceledOnTouchOutside(false);
        // With both set, the dismiss button below is the only way to close the dialog.
        setCancelable(false);

        initView();
    }

    private void initView() {
        TextView tvKnow = findViewById(R.id.x35_gateway_light_tips_know);
        // If the layout lacks this view, nothing is wired and the dialog has no way to close
        // itself.
        if (tvKnow != null) {
            tvKnow.setOnClickListener(v -> {
                dismiss();
            });
        }
    }
}
