/*
 * Reads and writes two local tables through a DaoSession the caller hands in: remembered login
 * accounts ordered by an integer priority with 0 as the newest, and pin-to-top rows keyed by
 * connect key and scoped either as local or per user name. Login passwords are stored as
 * ESEE_PREFIX plus the password, encrypted, and getUsualLoginUsers reverses this. addLoginUser
 * keeps priorities dense by shifting the others and renumbering through sortLoginPriority, and
 * drops the oldest account when the list is full. Only the two list getters report back, each with
 * result tag 1 and a JSON string.
 */
package com.dalvafen.http.database.request;

import android.text.TextUtils;

import com.dalvafen.http.database.gen.DaoSession;
import com.dalvafen.http.database.gen.LocalUsualLoginUserDao;
import com.dalvafen.http.database.gen.SettingTopInfoDao;
import com.dalvafen.http.pojo.device.DeviceSettingTopInfo;
import com.dalvafen.http.pojo.device.DeviceSettingTopListInfo;
import com.dalvafen.http.pojo.device.database.SettingTopInfo;
import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.dalvafen.http.pojo.user.UsualLoginUserList;
import com.dalvafen.http.pojo.user.database.LocalUsualLoginUser;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 用户数据库操作服务类
 */
public class UserDBDataServer {

    /**
     * Prepended before encryption and stripped after decryption; a stored value whose decryption
     * lacks it is handed out as stored.
     */
    private static final String ESEE_PREFIX = "Esee3";

    private static final String TAG = "UserDBDataServer";

    /**
     * Returns the first record whose name equals user, or null; names read from the table must be
     * non-null or equals throws.
     */
    private static LocalUsualLoginUser getLoginInfoBefore(List<LocalUsualLoginUser> loginInfos, String user) {
        if (loginInfos.size() > 0) {
            for (LocalUsualLoginUser loginUser : loginInfos) {
                String userNow = loginUser.getName();
                if (userNow.equals(user)) {
                    return loginUser;
                }
            }
        }
        return null;
    }

    /**
     * Renumbers priorities to startPri, startPri+1 and so on in current priority order and reports
     * whether any changed. It sorts a copy of the list, but the elements are the same objects, so
     * the new values show in loginInfos; the stable sort keeps list order among ties. Example:
     * priorities 3, 0, 5 with startPri 1 become 2, 1, 3 in list position.
     */
    private static boolean sortLoginPriority(List<LocalUsualLoginUser> loginInfos, int startPri) {
        boolean hasChange = false;
        int loginInfosSize = loginInfos.size();
        if (loginInfosSize > 0) {
            List<LocalUsualLoginUser> sortLoginUsers = new ArrayList<>(loginInfos);
            Collections.sort(sortLoginUsers, new Comparator<LocalUsualLoginUser>() {
                @Override
                public int compare(LocalUsualLoginUser o1, LocalUsualLoginUser o2) {
                    return Integer.compare(o1.getPriority(), o2.getPriority());
                }
            });
            int lastPriority = -1;
            for (LocalUsualLoginUser loginRecord : sortLoginUsers) {
                if (lastPriority == -1) {
                    if (loginRecord.getPriority() != startPri) {
                        loginRecord.setPriority(startPri);
                        hasChange = true;
                    }
                } else {
                    if (loginRecord.getPriority() != lastPriority + 1) {
                        loginRecord.setPriority(lastPriority + 1);
                        hasChange = true;
                    }
                }
                // Reading back after a possible set makes the next record follow the value just
                // written.
                lastPriority = loginRecord.getPriority();
            }
        }
        return hasChange;
    }

    protected static void addLoginUser(String user, String pwd, int maxNum,
                                       DBRequest dBReq, DaoSession daoSession) {
        if (TextUtils.isEmpty(user)) {
            return;
        }
        LocalUsualLoginUserDao userDao = daoSession.getLocalUsualLoginUserDao();
        List<LocalUsualLoginUser> loginInfos = userDao.loadAll();
        // A non-positive limit is treated as 1, which keeps only the newest account.
        if (maxNum <= 0) {
            maxNum = 1;
        }
        int userPriority = -1;
        LocalUsualLoginUser removeUser = null;
        String pPwd = null;
        // A null password is stored as null, with no prefix or encryption.
        if (null != pwd) {
            pPwd = ESEE_PREFIX + pwd;
            pPwd = EncryptionUtil.encryptPassword(pPwd);
        }

        LocalUsualLoginUser dbUser = getLoginInfoBefore(loginInfos, user);
        if (null != dbUser) { // 有查到该用户：修改优先级置0，其他的依次+1
            dbUser.setPassword(pPwd);
            // Example: with priorities 0, 1, 2, 3 and the user at 2, the records at 0 and 1 move
            // to 1 and 2, the one at 3 stays, and the user becomes 0.
            userPriority = dbUser.getPriority();
            if (userPriority != 0) { // 不是第一个，需要刷新数据库优先级
                for (Iterator<LocalUsualLoginUser> iterator = loginInfos.iterator(); iterator.hasNext(); ) {
                    LocalUsualLoginUser loginInfo = iterator.next();
                    if (!loginInfo.equals(dbUser)) {
                        int priority = loginInfo.getPriority();
                        if (priority <= userPriority) {
                            loginInfo.setPriority(++priority);
                        }
                    }
                }
                dbUser.setPriority(0);
                // Renumbering from 0 closes gaps or duplicates left in stored data before all rows
                // are written in one transaction.
                sortLoginPriority(loginInfos, 0); // 优先级矫正
                userDao.updateInTx(loginInfos);
            } else {
                // Already first, so only the new password needs saving.
                userDao.update(dbUser);
            }
        } else {
            LocalUsualLoginUser newUsualUser = new LocalUsualLoginUser();
            newUsualUser.setName(user);
            newUsualUser.setPassword(pPwd);
            newUsualUser.setPriority(0);
            // Inserted before the loop; loginInfos was loaded earlier, so the new record is not
            // among the entries shifted below.
            userDao.insert(newUsualUser);
            for (Iterator<LocalUsualLoginUser> iterator = loginInfos.iterator();
                 iterator.hasNext(); ) {
                LocalUsualLoginUser loginInfo = iterator.next();
                int priority = loginInfo.getPriority() + 1;
                loginInfo.setPriority(priority);
                // Eviction happens only when the stored count equals maxNum exactly: with maxNum 3
                // and priorities 0, 1, 2, they become 1, 2, 3 and the record at 3 is deleted; with
                // more stored than maxNum nothing is removed.
                if (priority == maxNum && loginInfos.size() == maxNum) {
                    removeUser = loginInfo; // 如果是最老的一个用户，则优先级为最大值 则移除
                }
            }
            if (null != removeUser) {
                loginInfos.remove(removeUser);
                userDao.delete(removeUser);
            }
            // Survivors are renumbered from 1, since priority 0 now belongs to the inserted
            // account.
            sortLoginPriority(loginInfos, 1); // 优先级矫正
            // Skipped when there were no earlier accounts or the only one was evicted.
            if (loginInfos.size() > 0) {
                userDao.updateInTx(loginInfos);
            }
        }

    }

    public static void removeLoginUser(String user, DBRequest dBReq,
                                       DaoSession daoSession) {
        if (TextUtils.isEmpty(user)) {
            return;
        }
        LocalUsualLoginUserDao userDao = daoSession.getLocalUsualLoginUserDao();
        List<LocalUsualLoginUser> loginInfos = userDao.loadAll();
        // Deletes only the first record with this name; the others keep their priorities
        // unchanged.
        LocalUsualLoginUser dbUser = getLoginInfoBefore(loginInfos, user);
        if (null != dbUser) {
            userDao.delete(dbUser);
        }
    }

    public static void getUsualLoginUsers(DBRequest dBReq, DaoSession daoSession) {
        List<LocalUsualLoginUser> dbUsers = daoSession.getLocalUsualLoginUserDao()
                .loadAll();
        List<UsualLoginUserInfo> loginUsers = new ArrayList<>();
        // Entries come back in table load order, not sorted by priority; each carries its priority
        // for the caller to order by.
        for (Iterator<LocalUsualLoginUser> iterator = dbUsers.iterator();
             iterator.hasNext(); ) {
            LocalUsualLoginUser localUser = iterator.next();
            UsualLoginUserInfo usualLoginUser = new UsualLoginUserInfo();
            String user = localUser.getName();
            // Rows with empty names are left out of both the list and the count.
            if (TextUtils.isEmpty(user)) {
                continue;
            }
            usualLoginUser.setName(user);
            String pwd = localUser.getPassword();
            if (null != pwd) {
                String decrypted = EncryptionUtil.decryptPassword(pwd);
                if (decrypted.startsWith(ESEE_PREFIX)) {
                    pwd = decrypted.substring(ESEE_PREFIX.length());
                }
            }
            usualLoginUser.setPassword(pwd);
            usualLoginUser.setPriority(localUser.getPriority());
            loginUsers.add(usualLoginUser);
        }
        UsualLoginUserList loginUserList = new UsualLoginUserList();
        loginUserList.setCount(loginUsers.size());
        loginUserList.setList(loginUsers);
        // Result tag 1 with the serialized list; an empty table gives count 0 and an empty list.
        dBReq.callback(1, JAGson.getInstance().toJson(loginUserList), null);
    }

    public static void getSettingTopList(boolean isLocal, String username, DBRequest dBReq,
                                         DaoSession daoSession) {
        SettingTopInfoDao settingTopInfoDao = daoSession.getSettingTopInfoDao();
        List<DeviceSettingTopInfo> result = new ArrayList<>();
        List<SettingTopInfo> settingTopInfoList;
        try {

            // Local rows are matched on the flag alone, ignoring username; other rows need flag 0
            // and a matching user name, bound as a query parameter.
            if (isLocal) {
                settingTopInfoList = settingTopInfoDao.queryRaw("where "
                        + SettingTopInfoDao.Properties.IsLocal.columnName
                        + " = 1");
            } else {
                settingTopInfoList = settingTopInfoDao.queryRaw("where "
                        + SettingTopInfoDao.Properties.IsLocal.columnName
                        + " = 0 and "
                        + SettingTopInfoDao.Properties.UserName.columnName
                        + " = ?", username);
            }
            if (null != settingTopInfoList) {
                for (SettingTopInfo deviceSettingTopInfo : settingTopInfoList) {
                    DeviceSettingTopInfo settingTopInfo = new DeviceSettingTopInfo();
                    settingTopInfo.setConnectKey(deviceSettingTopInfo.getConnectKey());
                    settingTopInfo.setSettingTopPriority(deviceSettingTopInfo.getSettingTopPriority());
                    result.add(settingTopInfo);
                }
            }
        } catch (Exception e) {
            // A query failure is only printed; the callback below still sends tag 1 with whatever
            // rows were collected, possibly none.
            e.printStackTrace();
        }
        DeviceSettingTopListInfo topListInfo = new DeviceSettingTopListInfo();
        topListInfo.setSettingTopInfoList(result);

        dBReq.callback(1, JAGson.getInstance().toJson(topListInfo), null);
    }

    public static void setSettingTop(boolean isLocal, String username, String connectKey,
                                     int priority, DaoSession daoSession) {
        if (TextUtils.isEmpty(connectKey)) {
            return;
        }
        SettingTopInfoDao settingTopInfoDao = daoSession.getSettingTopInfoDao();
        try {
            // Each call inserts a new row; nothing here looks for an existing row with the same
            // key and scope.
            SettingTopInfo settingTopInfo = new SettingTopInfo();
            settingTopInfo.setConnectKey(connectKey);
            settingTopInfo.setUserName(username);
            settingTopInfo.setIsLocal(isLocal);
            settingTopInfo.setSettingTopPriority(priority);
            settingTopInfoDao.insert(settingTopInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void cancelSettingTop(boolean isLocal, String username, String connectKey,
                                        DaoSession daoSession) {
        if (TextUtils.isEmpty(connectKey)) {
            return;
        }
        SettingTopInfoDao settingTopInfoDao = daoSession.getSettingTopInfoDao();
        List<SettingTopInfo> settingTopInfoList;
        try {
            // Scope mirrors getSettingTopList, narrowed to the given connect key; every matching
            // row is deleted, so repeated rows from several setSettingTop calls go together.
            if (isLocal) {
                settingTopInfoList = settingTopInfoDao.queryRaw("where "
                        + SettingTopInfoDao.Properties.IsLocal.columnName
                        + " = 1 and "
                        + SettingTopInfoDao.Properties.ConnectKey.columnName
                        + " = ?", connectKey);
            } else {
                settingTopInfoList = settingTopInfoDao.queryRaw("where "
                        + SettingTopInfoDao.Properties.IsLocal.columnName
                        + " = 0 and "
                        + SettingTopInfoDao.Properties.UserName.columnName
                        + " = ? and "
                        + SettingTopInfoDao.Properties.ConnectKey.columnName
                        + " = ?", username, connectKey);
            }
            if (null != settingTopInfoList) {
                for (SettingTopInfo settingTopInfoExist : settingTopInfoList) {
                    // Re-checks the key against each returned row before deleting it.
                    if (connectKey.equals(settingTopInfoExist.getConnectKey())) {
                        settingTopInfoDao.delete(settingTopInfoExist);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
