/*
 * Shows a list of five permission rows: location, microphone, notification, camera and album. Each
 * row's switch reflects whether that permission is currently granted. initView creates the
 * adapter, initData fills it with rows keyed by localized titles, and onResume re-reads every
 * grant so the switches stay current. Tapping a row either asks for the missing permission or
 * opens the app's system settings page when it is already granted. Grant results come back through
 * onRequestPermissionsResult, except for the camera row, which uses its own callback.
 */
package com.bradelor.moduleperson.activity.privacy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.PrivacySettingRecycleAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.databinding.PersonActivityPrivacySettingBinding;
import com.hjq.permissions.OnPermissionCallback;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class PrivacySettingActivity extends BaseActivity implements PrivacySettingRecycleAdapter.onItemClickListener {

    private Context mContext;
    private PrivacySettingRecycleAdapter mAdapter;

    private PersonActivityPrivacySettingBinding mBinding;

    /**
     * These title strings double as row keys: rows are added under them in initData and found
     * again by getItemByTitle and equals in onItemClick, so both sides must use the same strings.
     */
    private String titleLocation;
    private String titleMicroPhone;
    private String titleNotification;
    private String titleCamera;
    private String titleAlbum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PersonActivityPrivacySettingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mContext = this;
        // initView must run first, because initData adds rows to the mAdapter that initView
        // creates.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads each grant whenever the screen comes back, so changes made on the system
        // settings page opened from a row show up on return.
        if (mAdapter != null ) {

            mAdapter.getItemByTitle(titleNotification).setCheck(PermissionUtil.isNotificationEnabled(mContext));
            mAdapter.getItemByTitle(titleLocation).setCheck(PermissionUtil.isHasLocationPermission(mContext));
            mAdapter.getItemByTitle(titleMicroPhone).setCheck(PermissionUtil.isHasRecordPermission(mContext));
            mAdapter.getItemByTitle(titleCamera).setCheck(PermissionUtil.isHasCameraPermission(mContext));
            mAdapter.getItemByTitle(titleAlbum).setCheck(PermissionUtil.isHasSDCardWritePermission(mContext));
            // A single full refresh after all five setCheck calls redraws every row at once.
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        bindBack();
        setThemeTitle(SrcStringManager.SRC_person_privacy_set);

        mBinding.tipsTv.setText(SrcStringManager.SRC_person_privacy_set_instructions);

        mAdapter = new PrivacySettingRecycleAdapter(this);
        mAdapter.setOnItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mBinding.privacySettingRecyclerview.setAdapter(mAdapter);
        mBinding.privacySettingRecyclerview.setLayoutManager(manager);

    }

    private void initData() {
        titleLocation = getString(SrcStringManager.SRC_person_location_permission);
        titleMicroPhone = getString(SrcStringManager.SRC_person_microphone_permssions);
        titleNotification = getString(SrcStringManager.SRC_person_Notification_permission);
        titleCamera = getString(SrcStringManager.SRC_person_Camera_permissions);
        titleAlbum = getString(SrcStringManager.SRC_person_Album_permissions);

        // The order of these calls sets the on-screen row order, and each row's first check state
        // is the grant held at creation time.
        mAdapter.addClickableItem(titleLocation, getString(SrcStringManager.SRC_person_location_permission_instructions), R.mipmap.icon_location_permission, PermissionUtil.isHasLocationPermission(mContext));
        mAdapter.addClickableItem(titleMicroPhone, getString(SrcStringManager.SRC_person_microphone_permssions_instructions),R.mipmap.icon_microphone_permission,PermissionUtil.isHasRecordPermission(mContext));
        mAdapter.addClickableItem(titleNotification, getString(SrcStringManager.SRC_person_Notification_permission_instructions),R.mipmap.icon_notification_permission,PermissionUtil.isNotificationEnabled(mContext));
        mAdapter.addClickableItem(titleCamera, getString(SrcStringManager.SRC_person_Camera_permissions_instructions), R.mipmap.icon_camera_permissions, PermissionUtil.isHasCameraPermission(mContext));
        mAdapter.addClickableItem(titleAlbum, getString(SrcStringManager.SRC_person_Album_permissions_instructions), R.mipmap.icon_album_permissions, PermissionUtil.isHasSDCardWritePermission(mContext));

    }

    @Override
    public void onItemClick(View view, PrivacySettingRecycleAdapter.PrivacySettingItemInfo itemInfo) {
        // Dispatches on the tapped row's title; a title that matches none of the five does
        // nothing.
        String title = itemInfo.getTitle();
        if (title.equals(titleLocation)){
            // For location, microphone and album: if already granted, the settings page is opened,
            // where the user can revoke it. Otherwise a runtime request is made, and its result
            // arrives in onRequestPermissionsResult.
            if (PermissionUtil.isHasLocationPermission(mContext)){
                PermissionUtil.gotoPermissionPage(mContext);
            }else{
                PermissionUtil.requestLocationPermission(mContext);
            }
        }else if (title.equals(titleMicroPhone)){
            if (PermissionUtil.isHasRecordPermission(mContext)){
                PermissionUtil.gotoPermissionPage(mContext);
            }else{
                PermissionUtil.requestRecordPermission(mContext);
            }
        }else if (title.equals(titleNotification)){
            // The notification row skips any grant check and always opens the app details settings
            // page.
            gotoNotifcationSetting();
        }else if (title.equals(titleCamera)){
            // Camera uses a different helper with a callback that marks the row granted directly,
            // so it never reaches the request-code switch below.
            if (!XXPermissionManagerUtil.isHasCameraPermission(this)){
                XXPermissionManagerUtil.checkCameraPermissionAndRequest(this, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        mAdapter.getItemByTitle(titleCamera).setCheck(true);
                        mAdapter.refreshClickableItem(titleCamera);
                    }
                });
            }else{
                PermissionUtil.gotoPermissionPage(mContext);
            }
        }else if (title.equals(titleAlbum)){
            if (PermissionUtil.isHasSDCardWritePermission(mContext)){
                PermissionUtil.gotoPermissionPage(mContext);
            }else{
                PermissionUtil.requestSDCardWrite(mContext);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry of grantResults is checked. For example, code 102 with
        // grantResults[0] granted turns on the location row; 101 maps to album and 104 to
        // microphone, and any other code changes nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //允许
            switch (requestCode) {
                case 101:
                    mAdapter.getItemByTitle(titleAlbum).setCheck(true);
                    mAdapter.refreshClickableItem(titleAlbum);
                    break;
                case 102:
                    mAdapter.getItemByTitle(titleLocation).setCheck(true);
                    mAdapter.refreshClickableItem(titleLocation);
                    break;
                case 104:
                    mAdapter.getItemByTitle(titleMicroPhone).setCheck(true);
                    mAdapter.refreshClickableItem(titleMicroPhone);
                    break;
                default:
                    break;
            }
        } else {
            // On denial, shouldShowRequestPermissionRationale returning false for the first
            // permission means the system will not show the prompt again, as happens after the
            // user blocks further requests. In that case the user is sent to the settings page
            // instead.
            if (permissions.length > 0) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    //禁止
                    PermissionUtil.gotoPermissionPage(mContext);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Opens this app's details page in system settings, not a notification-specific screen;
     * onResume then picks up any change when the user returns.
     */
    public void gotoNotifcationSetting() {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package URI built from getPackageName makes settings open on this app's own entry.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }
}
