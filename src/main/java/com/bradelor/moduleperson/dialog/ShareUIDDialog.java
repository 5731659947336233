/*
 * Dialog that shows a QR code for a given string and can share it as a PNG image. update must be
 * called before show, since show puts the current bitmap into the image view. The confirm button
 * writes the bitmap to a file in the download directory and opens an image share if the file
 * exists. Dismissing clears the file path and recycles the bitmap, so update is needed again
 * before the next show.
 */
package com.bradelor.moduleperson.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.PersonDialogShareLayoutBinding;
import com.bradelor.moduleperson.utils.EncodingUtil;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;

/**
 * 描述： 分享二维码
 */

public class ShareUIDDialog extends CommonDialog {

    private static final String SUFFIX = ".png";
    private static final String QRCODE_NAME = "qrcode";
    private static final String TAG = "ShareDeviceDialog";
    private Context mContext;
    private Bitmap mBitmap;
    private String mQRCodePath = null;
    private PersonDialogShareLayoutBinding mBinding;

    public ShareUIDDialog(Context context) {
        super(context);
        mContext = context;
        releaseOnDismiss();
    }

    // Both constructors call this.
    private void releaseOnDismiss() {
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.d(TAG, "onDismiss: ");
                // Clearing the path makes the next confirm pick a new file name.
                mQRCodePath = null;
                // A recycled bitmap can no longer be drawn, so update must run again before the
                // dialog is shown next time.
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                }
            }
        });
    }

    public ShareUIDDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        releaseOnDismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PersonDialogShareLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());


        mBinding.cancel.setOnClickListener(this::onCancelClicked);
        mBinding.sure.setOnClickListener(this::onViewClicked);
    }

    public void update(String str) {
        mBitmap = EncodingUtil.createQRCodeImage(str);
    }

    @Override
    public void show() {
        // The views are set after super.show() because the binding is created in onCreate, which
        // runs during the first show.
        super.show();

        mBinding.title.setText(SrcStringManager.SRC_person_my_QR_code);
        mBinding.title.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));
        mBinding.qrcodeIv.setImageBitmap(mBitmap);
    }

    public void onCancelClicked(View view) {
        dismiss();
    }

    public void onViewClicked(View view) {
        if (mBitmap == null) {
            return;
        }

        if (mQRCodePath == null) {
            // The name is qrcode, then the current time in milliseconds, then .png. It is made
            // once per showing and reused by repeated taps, which overwrite the same file.
            mQRCodePath = FileUtil.getDownloadDir(QRCODE_NAME + System.currentTimeMillis() + SUFFIX);
        }

        EncodingUtil.createQRCodeFile(mQRCodePath, mBitmap);
        File file = new File(mQRCodePath);
        if (file.exists()) {
            // The last argument tells the share helper whether write permission for external
            // storage is held.
            IntentUtils.shareImage(mContext, file, "", PermissionUtil.isHasSDCardWritePermission(mContext));
        }

        if (isShowing()) {
            dismiss();
        }
    }


}
