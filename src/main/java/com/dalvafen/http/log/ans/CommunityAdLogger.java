/*
 * Records community advertisement events. Most setters put their value straight into the content.
 * The report type picks the event source name, and beforeGenContent translates the aggregation id.
 * This beforeGenContent does not call super, so the shared CommonANSLogger fields, uid included,
 * are not added.
 */
package com.dalvafen.http.log.ans;

import android.text.TextUtils;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.ANSConstant;

import java.util.List;

public class CommunityAdLogger extends CommonANSLogger implements CommunityADCollector {

    protected String mAggregationId;

    private int mReportType;

    @Override
    public String getSource() {
        // The source name follows the code given to setADReportType; with no call or an unknown
        // code the result is null.
        if (mReportType == AD_REPORT_TYPE_LOAD) {
            return "CommunityADLoad";
        } else if (mReportType == AD_REPORT_TYPE_CLICK) {
            return "CommunityADClick";
        } else if (mReportType == AD_REPORT_TYPE_SHOW) {
            return "CommunityADShow";
        } else if (mReportType == AD_REPORT_TYPE_CLOSE) {
            return "CommunityADClose";
        }
        return null;
    }

    @Override
    protected void beforeGenContent() {
        if (!TextUtils.isEmpty(mAggregationId)) {
            // Only the ids "5", "7" and "8" are written, as "1", "2" and "3"; any other id leaves
            // AggregationId out.
            switch (mAggregationId) {
                case "5":
                    put("AggregationId", "1");
                    break;
                case "7":
                    put("AggregationId", "2");
                    break;
                case "8":
                    put("AggregationId", "3");
                    break;
            }
        }
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public void setPlacementId(String adPositionName) {
        put("PlacementId", adPositionName);
    }

    @Override
    public void setADType(String adType) {
        put("ADType", adType);
    }

    @Override
    public void setRequestId(String requestId) {
        put("RequestId", requestId);
    }

    @Override
    public void setDuration(long adDuration) {
        put("Duration", adDuration);
    }

    @Override
    public void setPlatform(String platform) {
        put("Platform", platform);
    }

    @Override
    public void setAggregationId(String adAggregationId) {
        mAggregationId = adAggregationId;
    }

    @Override
    public void setMsg(Object msg) {
        // A List is converted by ANSConstant.convertListStringByRule. If that returns null or
        // empty, or throws, the raw message is used instead, and a message that is not a List is
        // always put as given.
        Object object = null;
        try{
            if(msg instanceof List) {
                List list = ANSConstant.convertListStringByRule((List) msg);
                if(list != null && !list.isEmpty()) {
                    object = list;
                } else {
                    object = msg;
                }
            }
        } catch(Exception e) {
            // fall back to the raw message below
        }
        if(object == null) {
            object = msg;
        }
        put("Msg", object);
    }

    @Override
    public void setIsCache(boolean isCache) {
        put("IsCache", isCache);
    }

    @Override
    public void setGroupId(String groupId) {
        put("GroupId", groupId);
    }

    @Override
    public void setEcpm(double ecpm) {
        put("ecpm", ecpm);
    }

    @Override
    public void setADReportType(int type) {
        mReportType = type;
    }

    @Override
    public void setFirstTabName(String firstTabName) {
        if(!TextUtils.isEmpty(firstTabName)) {
            put("Firsttabname", firstTabName);
        }
    }

    @Override
    public void setSecondaryTabName(String secondaryTabName) {
        if(!TextUtils.isEmpty(secondaryTabName)) {
            put("secondarytabname", secondaryTabName);
        }
    }

    @Override
    public void setViewTime(long timeStamp) {
        // Zero is treated as unset and is not written.
        if(timeStamp != 0) {
            put("viewTime", timeStamp);
        }
    }

    /**
     * Fills RequestId with the value built by requestId() from the cached access token.
     */
    public void setRequestID() {
        setRequestId(requestId());
    }

    protected String requestId() {
        String token = UserCache.getInstance().getAccessToken();
        String requestId = null;
        if (!TextUtils.isEmpty(token)) {
            // Keeps the token text after its last '-' and appends "-" and the current time in
            // milliseconds, so token "ab-cd-ef" gives "ef-" followed by the millis. A token with
            // no '-' is kept whole because lastIndexOf returns -1. Without a token, the id is the
            // millis alone.
            requestId = token.substring(token.lastIndexOf('-') + 1) + "-" + System.currentTimeMillis();
        } else {
            requestId = String.valueOf(System.currentTimeMillis());
        }
        return requestId;
    }
}
