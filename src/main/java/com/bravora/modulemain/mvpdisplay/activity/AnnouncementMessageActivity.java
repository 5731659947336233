/*
 * Shows one announcement's text under a themed title with a back control. The text is read from
 * the "message_content" extra only when the "from" extra is 12; for any other value, or when
 * "from" is missing and defaults to 0, the view shows the initial empty string.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.os.Bundle;

import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.modulemain.databinding.ActivityAnnouncementMessageBinding;
import com.bravora.modulesrc.SrcStringManager;

@Route(path = RouterPath.ModuleMain.AnnouncementMessageActivity)
public class AnnouncementMessageActivity extends BaseActivity {

    private ActivityAnnouncementMessageBinding mBinding;
    private int mFromType = -1;
    private String mMessageContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityAnnouncementMessageBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        intView();

    }

    private void intView(){
        bindBack();
        setThemeTitle(SrcStringManager.SRC_person_Announcement_message);
        Intent mainIntent = getIntent();
        mFromType = mainIntent.getIntExtra("from", 0);
        // 来自公告消息时显示消息内容
        if (mFromType == 12) {
            mMessageContent = mainIntent.getStringExtra("message_content");
        }

        mBinding.announcementContentTv.setText(mMessageContent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
