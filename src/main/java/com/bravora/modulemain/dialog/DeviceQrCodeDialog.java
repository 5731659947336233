/*
 * Shows a device's ID and QR code in a dialog fragment and can save that content as an image. The
 * device is found in DeviceListManager by the "uid_key" argument before the views are filled. The
 * QR bitmap is built from the device's uid. On the save click, the content layout is rendered from
 * its drawing cache and written to public storage, and a media-scan broadcast is sent. A missing
 * storage permission is requested instead of saving; when request 101 comes back denied, a tip
 * dialog offers to open the permission settings page.
 */
package com.bravora.modulemain.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalvafen.device.pojo.CodeExtra;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.utils.EncodingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.util.Locale;

public class DeviceQrCodeDialog extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "DeviceQrCodeDialog";

    private LinearLayout mContentLl;
    private TextView mTitleTv;
    private TextView mIdTv;
    private ImageView mQrcodeIv;
    private TextView mDescriptionTv;

    private TextView mCancelBtn;
    private TextView mConfirmBtn;
    private CommonTipDialog mSDWriteDialog;
    private DeviceWrapper mWrapper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied in onCreate so the style is in place before the dialog itself is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.common_utils_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_device_qrcode, container, false);

        // The order matters: intiView reads mWrapper, which initData fills.
        initData();
        intiView(rootView);

        return rootView;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removes any fragment already under this tag, and this instance, before showing. Any
        // exception is printed and swallowed, so the dialog may simply not appear.
        try {
            Fragment oldFragment = manager.findFragmentByTag(tag);
            if (oldFragment != null) {
                manager.beginTransaction().remove(oldFragment).commit();
            }
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing argument bundle or an unknown uid leaves mWrapper null, and then the ID
            // text and QR image stay unset.
            String uid = arguments.getString("uid_key");
            mWrapper = DeviceListManager.getDefault().findDevice(uid);
        }
    }

    private void intiView(View rootView) {
        mContentLl = rootView.findViewById(R.id.content_ll);
        mTitleTv = rootView.findViewById(R.id.title_tv);
        mIdTv = rootView.findViewById(R.id.id_tv);
        mQrcodeIv = rootView.findViewById(R.id.qrcode_iv);
        mDescriptionTv = rootView.findViewById(R.id.description_tv);
        mCancelBtn = rootView.findViewById(R.id.dialog_cancel_btn);
        mConfirmBtn = rootView.findViewById(R.id.dialog_confirm_btn);

        mTitleTv.setText(SrcStringManager.SRC_deviceSetting_save_device_QRcode);
        mDescriptionTv.setText(SrcStringManager.SRC_deviceSetting_save_device_QRcode_describe);
        mCancelBtn.setText(SrcStringManager.SRC_cancel);
        mConfirmBtn.setText(SrcStringManager.SRC_me_photo_album_save);

        if (mWrapper != null && getContext() != null) {
            // Appends a positional placeholder to the localized label, so the text reads "<label>:
            // <uid>".
            String id = getContext().getString(SrcStringManager.SRC_device_id) + ": %1$s";
            mIdTv.setText(String.format(id, mWrapper.getUID()));
            // The QR payload is built from the uid, 55 for gateways or 49 otherwise, and 1. A null
            // bitmap leaves the image view as laid out.
            Bitmap bitmap = EncodingUtil.createQRCodeImage(CodeExtra.genExtraCodeWithParams(mWrapper.getUID(),
                    mWrapper.isGateway() ? 55 : 49, 1));
            if (bitmap != null) {
                mQrcodeIv.setImageBitmap(bitmap);
            }
        }

        mCancelBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);

        checkRTL();

        // Only the cancel and save clicks close the dialog; back presses and outside touches do
        // not.
        setCancelable(false);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    private void checkRTL() {
        // Swaps the backgrounds only when the default locale lays out right to left; in
        // left-to-right locales each button keeps its own background.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            Drawable background = mCancelBtn.getBackground();
            mCancelBtn.setBackground(mConfirmBtn.getBackground());
            mConfirmBtn.setBackground(background);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            int screenWidth = getResources().getDisplayMetrics().widthPixels;

            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            // Width is 95% of the screen width (for example, 1080 px gives 1026 px), and the
            // height wraps the content.
            attributes.width = (int) (screenWidth * 0.95);
            window.setLayout(attributes.width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }


    @Override
    public void onClick(View v) {
        // Only a view whose id equals the CommonDialog positive id saves; any other click just
        // dismisses.
        if (v.getId() == CommonDialog.POSITIVE_ID) {
            if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
                PermissionUtil.requestSDCardWrite(getContext());
                // Returning here skips dismiss, so the dialog stays open while the permission is
                // requested.
                return;
            }

            // Renders the content layout as it currently appears on screen into a bitmap, and that
            // bitmap is what gets saved.
            if (!mContentLl.isDrawingCacheEnabled()) {
                mContentLl.setDrawingCacheEnabled(true);
            }
            mContentLl.buildDrawingCache();
            Bitmap bitmap = mContentLl.getDrawingCache();

            if (bitmap != null && mWrapper != null) {
                // The name takes the form "<app name>_qrcode_<uid>_<millis>.png"; the timestamp
                // gives repeated saves distinct names.
                String fileName = AppVersionUtil.getAppName(getContext()) + "_qrcode_"
                        + mWrapper.getUID() + "_" + System.currentTimeMillis() + ".png";
                String filePath = FileUtil.picFileSaveToPublic(getContext(), fileName, bitmap);
                // An empty path returned by the save helper is treated as a failed save.
                if (TextUtils.isEmpty(filePath)) {
                    JAToast2.makeText(getContext(), getString(SrcStringManager.SRC_setting_save_failed)).show();
                } else {
                    JAToast2.makeText(getContext(), getString(SrcStringManager.SRC_save_success)).show();

                    //通知系统相册刷新
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(new File(filePath)));
                    getContext().sendBroadcast(intent);
                }
            } else {
                // A missing drawing-cache bitmap or a missing device also counts as a failed save.
                JAToast2.makeText(getContext(), getString(SrcStringManager.SRC_setting_save_failed)).show();
            }
        }

        // Reached after every click outcome except the permission-request path.
        dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only request code 101 with non-empty results. On SDK 33 and later the first
        // three results are checked, otherwise only the first; any negative (denied) result shows
        // the tip dialog.
        if (grantResults.length > 0 && requestCode == 101) {
            if (Build.VERSION.SDK_INT >= 33) {
                if (grantResults[0] < 0 || grantResults[1] < 0 || grantResults[2] < 0) {
                    showSDWriteDialog();
                }
            } else {
                if (grantResults[0] < 0) {
                    showSDWriteDialog();
                }
            }
        }
    }

    private void showSDWriteDialog() {
        // Built once on first need, with its texts set right after the first show. Later calls
        // reuse it and show it again only if it is hidden.
        if (mSDWriteDialog == null) {
            mSDWriteDialog = new CommonTipDialog(getContext());
            mSDWriteDialog.show();
            mSDWriteDialog.mContentTv.setText(SrcStringManager.SRC_permissions_file_read_write);
            mSDWriteDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mSDWriteDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_go_to_open);
            mSDWriteDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // Confirm opens the app's permission page; cancel and dismiss add nothing
                    // beyond the tip dialog's own handling.
                    PermissionUtil.gotoPermissionPage(DeviceQrCodeDialog.this.getContext());
                }

                @Override
                public void cancel(View view) {
                }

                @Override
                public void dismiss(boolean autoDismiss) {
                }
            });
        }
        if (!mSDWriteDialog.isShowing()) {
            mSDWriteDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Closes the tip dialog if it is open and drops the reference, so it does not outlive the
        // fragment.
        if (mSDWriteDialog != null) {
            if (mSDWriteDialog.isShowing()) {
                mSDWriteDialog.dismiss();
            }

            mSDWriteDialog = null;
        }
        super.onDestroy();
    }
}
