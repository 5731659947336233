/*
 * Shows a three-step help screen for adding a device. After inflating the layout, wiring back and
 * setting the title, it fills three text views by pairing each view id with the localized string
 * at the same index.
 */
package com.bradelor.moduleperson.activity.help;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.os.Bundle;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.modulesrc.SrcStringManager;

@Route(path = RouterPath.ModulePerson.AddHelpActivity)
public class AddHelpActivity extends BaseActivity {
    /**
     * Parallel to textIds, so index i of both arrays must describe the same step.
     */
    private static final int[] tvIds =
            new int[]{
                    R.id.add_help_text_1,
                    R.id.add_help_text_2,
                    R.id.add_help_text_3,
            };

    private static final int[] textIds =
            new int[]{
                    SrcStringManager.SRC_addDevice_openThePhone_setting,
                    SrcStringManager.SRC_addDevice_connect_the_same_wifi,
                    SrcStringManager.SRC_addDevice_waittingAndBack_APP,
            };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_add_help);
        bindBack();
        setThemeTitle(getSourceString(SrcStringManager.SRC_addDevice_add_help));
        // The fixed bound of 3 must match both array lengths: a longer pair of arrays leaves extra
        // steps unfilled, and a shorter one throws an index error.
        for (int i = 0; i < 3; i++) {
            TextView textView = findViewById(tvIds[i]);
            textView.setText(getSourceString(textIds[i]));
        }
    }
}
