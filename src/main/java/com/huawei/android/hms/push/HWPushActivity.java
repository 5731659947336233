/*
 * Handles a push notification tap: it takes the query part of a URI whose scheme contains
 * eseescheme, passes it to ApplicationHelper as a push-handling broadcast and closes itself at
 * once, whether or not anything was sent.
 */
package com.huawei.android.hms.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.LogUtil;

public class HWPushActivity extends Activity {
    public static final String HW_INTENT_SCHEME = "eseescheme";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            LogUtil.d("HWPush intent-->" + intent.toString());
            String scheme = intent.getScheme();
            LogUtil.d("HWPush scheme-->" + scheme);
            if (!TextUtils.isEmpty(scheme)) {
                String extraInfo = null;
                // contains, not equals, so any scheme with eseescheme inside it passes this check.
                if (scheme.contains(HW_INTENT_SCHEME)) {
                    String data = intent.getDataString();
                    if (!TextUtils.isEmpty(data)) {
                        LogUtil.d("HWPush dataString-->" + data);
                        int index = data.indexOf("?");
                        if (index != -1) {
                            extraInfo = data.substring(index + 1);
                        }
                    }
                }
                if (!TextUtils.isEmpty(extraInfo)) {
                    ApplicationHelper.getInstance().sendPushHandleBroadcast(HWPushActivity.this, extraInfo);
                }
            }
        }

        finish();
    }


}
