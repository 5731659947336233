/*
 * Logs page titles recorded before leaving a flow. exitType picks the source name, and verifySelf
 * passes only when a non-empty title list was given.
 */
package com.dalvafen.http.log.ans;

import java.util.List;

public class ExitLogger extends CommonANSLogger implements ExitCollector {

    private String SOURCE_TAG = "UserReg";
    private List<String> mTitleList;

    @Override
    public String getSource() {
        return SOURCE_TAG;
    }

    @Override
    public void exitType(int type) {
        // Types 0 and 1 select their own source names; any other type keeps the current one, which
        // is "UserReg" if it was never changed.
        switch (type) {
            case 0:
                SOURCE_TAG = "ExitUserReg";
                break;
            case 1:
                SOURCE_TAG = "ExitForgetPsWord";
                break;
        }
    }

    @Override
    public void PageTitleArray(List<String> titleList) {
        mTitleList = titleList;
    }

    @Override
    protected void beforeGenContent() {
        super.beforeGenContent();
        if(mTitleList != null && !mTitleList.isEmpty()) {
            put("PageTitle_Array", mTitleList);
        }
    }

    @Override
    protected boolean verifySelf() {
        return (mTitleList != null && !mTitleList.isEmpty());
    }

}
