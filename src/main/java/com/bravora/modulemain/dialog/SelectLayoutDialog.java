/*
 * Offers a choice of list layout and announces the choice through a local broadcast instead of a
 * callback. Tapping an option maps its view id to one of the TYPE_ constants and puts that int
 * under DIALOG_CONTENT in an Intent with action DIALOG_ACTION. The intent is sent with
 * LocalBroadcastManager and the dialog is dismissed, so receivers must register for that action
 * locally.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainDialogSelectLayoutBinding;

public class SelectLayoutDialog extends CommonDialog {

    private static  final  String TAG = "SelectLayoutDialog";

    public static  final int TYPE_CARD = 0;
    public static  final int TYPE_LINEAR = 1;
    public static  final int TYPE_GRID = 2;
    public static  final int TYPE_STAGGERED = 3;
    public static  final int TYPE_DEVELOPER = 4;

    /**
     * Action and extra key that receivers use to filter the broadcast and read the chosen type.
     */
    public static final String DIALOG_ACTION = "dialog_select_item";
    public static final String DIALOG_CONTENT = "dialog_content";


    private MainDialogSelectLayoutBinding mBinding;

    public SelectLayoutDialog(Context context) {
        super(context);
    }

    public SelectLayoutDialog(Context context, int themeId) {
        super(context, themeId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainDialogSelectLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // The staggered option is hidden, so although it gets a click listener below, it cannot be
        // tapped until it is made visible again.
        mBinding.dialogStaggeredTv.setVisibility(View.GONE);
        mBinding.dialogStaggeredLineView.setVisibility(View.GONE);

        mBinding.dialogCardTv.setOnClickListener(this::onClickItem);
        mBinding.dialogLinearTv.setOnClickListener(this::onClickItem);
        mBinding.dialogStaggeredTv.setOnClickListener(this::onClickItem);
        mBinding.dialogGridTv.setOnClickListener(this::onClickItem);
        mBinding.dialogDeveloperTv.setOnClickListener(this::onClickItem);

    }

    void onClickItem(View view) {
        int id = view.getId();

        // Any id not matched below keeps this default, so an unexpected view still sends TYPE_CARD
        // (0).
        int type = TYPE_CARD;
        Intent intent = new Intent(DIALOG_ACTION);
        Bundle bundle = new Bundle();
        if (id == R.id.dialog_linear_tv) {
            type = TYPE_LINEAR;
        } else if (id == R.id.dialog_staggered_tv) {
            type = TYPE_STAGGERED;
        } else if (id == R.id.dialog_grid_tv) {
            type = TYPE_GRID;
        } else {
            if (id == R.id.dialog_card_tv) {
                type = TYPE_CARD;
            } else if (id == R.id.dialog_developer_tv) {
                type = TYPE_DEVELOPER;
            }
        }
        bundle.putInt(DIALOG_CONTENT, type);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        dismiss();
    }
}
