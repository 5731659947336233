/*
 * Tracks whether the account has any paid cloud storage that is still running, storing the answer
 * through HabitCache.setAvailableCloudStorage. loadCloudList starts a cloud service list request,
 * at most one at a time, and passes a successful, non-empty response to the first
 * updateAvailableCloudStorage overload. The second overload handles the Lv form of the list.
 */
package com.dalvafen.modulelist.helper.wrapper;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfoList;
import com.dalvafen.http.pojo.cloud.LvCloudServiceInfo;
import com.dalvafen.http.pojo.cloud.LvCloudServiceInfoList;
import com.dalvafen.modulelist.absInterface.CloudAPI;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;

import java.io.IOException;

public abstract class BaseCloudHelper implements CloudAPI {
    /**
     * Non-zero while a getCloudList request is in flight; loadCloudList starts no new request
     * until the callback resets it to 0.
     */
    private static volatile long sCloudServiceListTag = 0;

    public static void loadCloudList() {
        if (sCloudServiceListTag == 0) {
            sCloudServiceListTag = OpenAPIManager.getInstance().getCloudController().getCloudList(UserCache.getInstance().getAccessToken(), "", CloudServiceInfoList.class , new JAResultListener<Integer, CloudServiceInfoList>() {
                @Override
                public void onResultBack(final Integer integer, final CloudServiceInfoList cloudServiceInfoList, IOException e) {
                    // Cleared before the result is checked, so a failed request still lets the
                    // next loadCloudList call retry.
                    sCloudServiceListTag = 0;
                    if (integer == 1) {
                        if (cloudServiceInfoList.getCount() > 0) {
                            updateAvailableCloudStorage(cloudServiceInfoList);
                        }
                    }
                }
            });
        }
    }

    protected static void updateAvailableCloudStorage(final CloudServiceInfoList cloudServiceInfoList) {
        // The flag is cleared first, so a null list, or one holding only free or expired services,
        // leaves it false. A service counts when is_free is not 1 and its end time in seconds is
        // later than now: 1,700,000,000,000 ms gives 1,700,000,000 s, so an end time of
        // 1,700,000,100 sets the flag.
        HabitCache.setAvailableCloudStorage(false);
        long time = System.currentTimeMillis();
        if (cloudServiceInfoList.getList() == null) {
            return;
        }
        for (CloudServiceInfo info : cloudServiceInfoList.getList()) {
            if (info.getIs_free() != 1 && info.getCloud_endtime() > time / 1000) {
                HabitCache.setAvailableCloudStorage(true);
                break;
            }
        }
    }

    public static void updateAvailableCloudStorage(final LvCloudServiceInfoList cloudServiceInfoList) {
        // Unlike the other overload, this one never clears the flag, so it can only turn
        // availability on.
        if (cloudServiceInfoList.getData() == null || cloudServiceInfoList.getData().getList() == null) {
            return;
        }
        long time = System.currentTimeMillis();
        for (LvCloudServiceInfo info : cloudServiceInfoList.getData().getList()) {
            if (info.getIs_free() != 1 && info.getEndtime() > time / 1000) {
                HabitCache.setAvailableCloudStorage(true);
                break;
            }
        }
    }

}
