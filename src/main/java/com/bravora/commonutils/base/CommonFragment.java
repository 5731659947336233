/*
 * Base fragment that, in onCreate, takes the shared JAODMManager and parses its theme color string
 * into mThemeColorId, and offers a helper that reads string resources.
 */
package com.bravora.commonutils.base;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bravora.commonutils.odm.JAODMManager;

public class CommonFragment extends Fragment {

    protected JAODMManager mODMManager;
    protected int mThemeColorId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mODMManager = JAODMManager.mJAODMManager;
        mThemeColorId = Color.parseColor(mODMManager.getJaodmConfigInfo().getThemeColor());
    }

    protected String getSourceString(int stringID){
        return getResources().getString(stringID);
    }
}
