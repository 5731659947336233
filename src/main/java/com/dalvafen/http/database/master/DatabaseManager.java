/*
 * Maps a database tag to a newly built open helper for the matching schema. Every call creates a
 * new helper, and an unknown tag gives null.
 */
package com.dalvafen.http.database.master;

import android.content.Context;

public class DatabaseManager {
    public static final int USER_DB = 1;
    public static final int DEVICE_DB = 2;

    public static CommonDaoMaster.DevOpenHelper getHelper(Context pContext, int pDbTag) {
        switch (pDbTag) {
            case USER_DB:
                return new UserDaoMaster.DevOpenHelper(pContext, pDbTag);
            case DEVICE_DB:
                return new DeviceDaoMaster.DevOpenHelper(pContext, pDbTag);
            default:
                return null;
        }
    }
}
