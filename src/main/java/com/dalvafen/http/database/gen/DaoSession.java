/*
 * Builds a greenDAO session over one database that holds a single DAO for each of twenty entity
 * types, each with a private configuration. The constructor works in three passes: it copies and
 * sets up every configuration, then creates every DAO from its configuration, then registers each
 * DAO under its entity class. The session's generic entity operations use that registration to
 * reach the right DAO. The configurations stay as fields so that clear() can later empty each
 * one's entity cache. Callers reach the DAOs through the getters, which return the same instances
 * for the whole life of the session.
 */
package com.dalvafen.http.database.gen;

import com.dalvafen.http.pojo.cloud.database.CloudVideoInfo;
import com.dalvafen.http.pojo.device.database.AlarmMessageInfo;
import com.dalvafen.http.pojo.device.database.GlobalDeviceInfo;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.dalvafen.http.pojo.device.database.LocalCameraInfo;
import com.dalvafen.http.pojo.device.database.LocalDeviceFishParam;
import com.dalvafen.http.pojo.device.database.LocalDeviceInfo;
import com.dalvafen.http.pojo.device.database.LocalGroupInfo;
import com.dalvafen.http.pojo.device.database.LocalGroupJoinCameraInfo;
import com.dalvafen.http.pojo.device.database.LocalListInfo;
import com.dalvafen.http.pojo.device.database.LocalThumbsMapInfo;
import com.dalvafen.http.pojo.device.database.LocalToneInfo;
import com.dalvafen.http.pojo.device.database.PresetInfo;
import com.dalvafen.http.pojo.device.database.ReadSystemMessageInfo;
import com.dalvafen.http.pojo.device.database.SettingTopInfo;
import com.dalvafen.http.pojo.message.database.LocalLogInfo;
import com.dalvafen.http.pojo.message.database.LocalMessageInfo;
import com.dalvafen.http.pojo.message.database.MessageCountInfo;
import com.dalvafen.http.pojo.user.LocalPrivateStoreInfo;
import com.dalvafen.http.pojo.user.database.LocalUsualLoginUser;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * One configuration per entity type; each is this session's own copy, and it carries the
     * identity scope that caches loaded entities by key for that type.
     */
    private final DaoConfig cloudVideoInfoDaoConfig;
    private final DaoConfig alarmMessageInfoDaoConfig;
    private final DaoConfig globalDeviceInfoDaoConfig;
    private final DaoConfig localAudioAnswerInfoDaoConfig;
    private final DaoConfig localCameraInfoDaoConfig;
    private final DaoConfig localDeviceFishParamDaoConfig;
    private final DaoConfig localDeviceInfoDaoConfig;
    private final DaoConfig localGroupInfoDaoConfig;
    private final DaoConfig localGroupJoinCameraInfoDaoConfig;
    private final DaoConfig localListInfoDaoConfig;
    private final DaoConfig localThumbsMapInfoDaoConfig;
    private final DaoConfig localToneInfoDaoConfig;
    private final DaoConfig presetInfoDaoConfig;
    private final DaoConfig readSystemMessageInfoDaoConfig;
    private final DaoConfig settingTopInfoDaoConfig;
    private final DaoConfig localLogInfoDaoConfig;
    private final DaoConfig localMessageInfoDaoConfig;
    private final DaoConfig messageCountInfoDaoConfig;
    private final DaoConfig localPrivateStoreInfoDaoConfig;
    private final DaoConfig localUsualLoginUserDaoConfig;

    /**
     * The DAOs share this session and its database, and each reads and writes its own entity type
     * using the matching configuration above. They are created once in the constructor and never
     * replaced.
     */
    private final CloudVideoInfoDao cloudVideoInfoDao;
    private final AlarmMessageInfoDao alarmMessageInfoDao;
    private final GlobalDeviceInfoDao globalDeviceInfoDao;
    private final LocalAudioAnswerInfoDao localAudioAnswerInfoDao;
    private final LocalCameraInfoDao localCameraInfoDao;
    private final LocalDeviceFishParamDao localDeviceFishParamDao;
    private final LocalDeviceInfoDao localDeviceInfoDao;
    private final LocalGroupInfoDao localGroupInfoDao;
    private final LocalGroupJoinCameraInfoDao localGroupJoinCameraInfoDao;
    private final LocalListInfoDao localListInfoDao;
    private final LocalThumbsMapInfoDao localThumbsMapInfoDao;
    private final LocalToneInfoDao localToneInfoDao;
    private final PresetInfoDao presetInfoDao;
    private final ReadSystemMessageInfoDao readSystemMessageInfoDao;
    private final SettingTopInfoDao settingTopInfoDao;
    private final LocalLogInfoDao localLogInfoDao;
    private final LocalMessageInfoDao localMessageInfoDao;
    private final MessageCountInfoDao messageCountInfoDao;
    private final LocalPrivateStoreInfoDao localPrivateStoreInfoDao;
    private final LocalUsualLoginUserDao localUsualLoginUserDao;

    /**
     * The map must hold an entry for each of the twenty DAO classes used below; a missing entry
     * makes get return null, and the clone call on it fails. The type argument decides, through
     * initIdentityScope, whether entities are cached per session, and every configuration gets the
     * same choice.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // Cloning lets this session set its own identity scope without changing the template in
        // the shared map, so two sessions built from one map don't share cached entities.
        cloudVideoInfoDaoConfig = daoConfigMap.get(CloudVideoInfoDao.class).clone();
        cloudVideoInfoDaoConfig.initIdentityScope(type);

        alarmMessageInfoDaoConfig = daoConfigMap.get(AlarmMessageInfoDao.class).clone();
        alarmMessageInfoDaoConfig.initIdentityScope(type);

        globalDeviceInfoDaoConfig = daoConfigMap.get(GlobalDeviceInfoDao.class).clone();
        globalDeviceInfoDaoConfig.initIdentityScope(type);

        localAudioAnswerInfoDaoConfig = daoConfigMap.get(LocalAudioAnswerInfoDao.class).clone();
        localAudioAnswerInfoDaoConfig.initIdentityScope(type);

        localCameraInfoDaoConfig = daoConfigMap.get(LocalCameraInfoDao.class).clone();
        localCameraInfoDaoConfig.initIdentityScope(type);

        localDeviceFishParamDaoConfig = daoConfigMap.get(LocalDeviceFishParamDao.class).clone();
        localDeviceFishParamDaoConfig.initIdentityScope(type);

        localDeviceInfoDaoConfig = daoConfigMap.get(LocalDeviceInfoDao.class).clone();
        localDeviceInfoDaoConfig.initIdentityScope(type);

        localGroupInfoDaoConfig = daoConfigMap.get(LocalGroupInfoDao.class).clone();
        localGroupInfoDaoConfig.initIdentityScope(type);

        localGroupJoinCameraInfoDaoConfig = daoConfigMap.get(LocalGroupJoinCameraInfoDao.class).clone();
        localGroupJoinCameraInfoDaoConfig.initIdentityScope(type);

        localListInfoDaoConfig = daoConfigMap.get(LocalListInfoDao.class).clone();
        localListInfoDaoConfig.initIdentityScope(type);

        localThumbsMapInfoDaoConfig = daoConfigMap.get(LocalThumbsMapInfoDao.class).clone();
        localThumbsMapInfoDaoConfig.initIdentityScope(type);

        localToneInfoDaoConfig = daoConfigMap.get(LocalToneInfoDao.class).clone();
        localToneInfoDaoConfig.initIdentityScope(type);

        presetInfoDaoConfig = daoConfigMap.get(PresetInfoDao.class).clone();
        presetInfoDaoConfig.initIdentityScope(type);

        readSystemMessageInfoDaoConfig = daoConfigMap.get(ReadSystemMessageInfoDao.class).clone();
        readSystemMessageInfoDaoConfig.initIdentityScope(type);

        settingTopInfoDaoConfig = daoConfigMap.get(SettingTopInfoDao.class).clone();
        settingTopInfoDaoConfig.initIdentityScope(type);

        localLogInfoDaoConfig = daoConfigMap.get(LocalLogInfoDao.class).clone();
        localLogInfoDaoConfig.initIdentityScope(type);

        localMessageInfoDaoConfig = daoConfigMap.get(LocalMessageInfoDao.class).clone();
        localMessageInfoDaoConfig.initIdentityScope(type);

        messageCountInfoDaoConfig = daoConfigMap.get(MessageCountInfoDao.class).clone();
        messageCountInfoDaoConfig.initIdentityScope(type);

        localPrivateStoreInfoDaoConfig = daoConfigMap.get(LocalPrivateStoreInfoDao.class).clone();
        localPrivateStoreInfoDaoConfig.initIdentityScope(type);

        localUsualLoginUserDaoConfig = daoConfigMap.get(LocalUsualLoginUserDao.class).clone();
        localUsualLoginUserDaoConfig.initIdentityScope(type);

        // This pass must come after every configuration is prepared, because each DAO takes its
        // configuration when it is built. Passing this session lets a DAO refer back to it.
        cloudVideoInfoDao = new CloudVideoInfoDao(cloudVideoInfoDaoConfig, this);
        alarmMessageInfoDao = new AlarmMessageInfoDao(alarmMessageInfoDaoConfig, this);
        globalDeviceInfoDao = new GlobalDeviceInfoDao(globalDeviceInfoDaoConfig, this);
        localAudioAnswerInfoDao = new LocalAudioAnswerInfoDao(localAudioAnswerInfoDaoConfig, this);
        localCameraInfoDao = new LocalCameraInfoDao(localCameraInfoDaoConfig, this);
        localDeviceFishParamDao = new LocalDeviceFishParamDao(localDeviceFishParamDaoConfig, this);
        localDeviceInfoDao = new LocalDeviceInfoDao(localDeviceInfoDaoConfig, this);
        localGroupInfoDao = new LocalGroupInfoDao(localGroupInfoDaoConfig, this);
        localGroupJoinCameraInfoDao = new LocalGroupJoinCameraInfoDao(localGroupJoinCameraInfoDaoConfig, this);
        localListInfoDao = new LocalListInfoDao(localListInfoDaoConfig, this);
        localThumbsMapInfoDao = new LocalThumbsMapInfoDao(localThumbsMapInfoDaoConfig, this);
        localToneInfoDao = new LocalToneInfoDao(localToneInfoDaoConfig, this);
        presetInfoDao = new PresetInfoDao(presetInfoDaoConfig, this);
        readSystemMessageInfoDao = new ReadSystemMessageInfoDao(readSystemMessageInfoDaoConfig, this);
        settingTopInfoDao = new SettingTopInfoDao(settingTopInfoDaoConfig, this);
        localLogInfoDao = new LocalLogInfoDao(localLogInfoDaoConfig, this);
        localMessageInfoDao = new LocalMessageInfoDao(localMessageInfoDaoConfig, this);
        messageCountInfoDao = new MessageCountInfoDao(messageCountInfoDaoConfig, this);
        localPrivateStoreInfoDao = new LocalPrivateStoreInfoDao(localPrivateStoreInfoDaoConfig, this);
        localUsualLoginUserDao = new LocalUsualLoginUserDao(localUsualLoginUserDaoConfig, this);

        // Registering maps each entity class to its DAO, so that the session's generic calls,
        // given an entity object, can find the DAO by the object's class. If an entity class is
        // not registered, the session has no DAO for it.
        registerDao(CloudVideoInfo.class, cloudVideoInfoDao);
        registerDao(AlarmMessageInfo.class, alarmMessageInfoDao);
        registerDao(GlobalDeviceInfo.class, globalDeviceInfoDao);
        registerDao(LocalAudioAnswerInfo.class, localAudioAnswerInfoDao);
        registerDao(LocalCameraInfo.class, localCameraInfoDao);
        registerDao(LocalDeviceFishParam.class, localDeviceFishParamDao);
        registerDao(LocalDeviceInfo.class, localDeviceInfoDao);
        registerDao(LocalGroupInfo.class, localGroupInfoDao);
        registerDao(LocalGroupJoinCameraInfo.class, localGroupJoinCameraInfoDao);
        registerDao(LocalListInfo.class, localListInfoDao);
        registerDao(LocalThumbsMapInfo.class, localThumbsMapInfoDao);
        registerDao(LocalToneInfo.class, localToneInfoDao);
        registerDao(PresetInfo.class, presetInfoDao);
        registerDao(ReadSystemMessageInfo.class, readSystemMessageInfoDao);
        registerDao(SettingTopInfo.class, settingTopInfoDao);
        registerDao(LocalLogInfo.class, localLogInfoDao);
        registerDao(LocalMessageInfo.class, localMessageInfoDao);
        registerDao(MessageCountInfo.class, messageCountInfoDao);
        registerDao(LocalPrivateStoreInfo.class, localPrivateStoreInfoDao);
        registerDao(LocalUsualLoginUser.class, localUsualLoginUserDao);
    }
    
    /**
     * Empties the entity cache of every configuration, so objects loaded earlier are no longer
     * returned from the cache and later loads read rows from the database again. Rows in the
     * database are not touched. A new entity type added to the session needs a line here too, or
     * its cache will survive clear().
     */
    public void clear() {
        cloudVideoInfoDaoConfig.clearIdentityScope();
        alarmMessageInfoDaoConfig.clearIdentityScope();
        globalDeviceInfoDaoConfig.clearIdentityScope();
        localAudioAnswerInfoDaoConfig.clearIdentityScope();
        localCameraInfoDaoConfig.clearIdentityScope();
        localDeviceFishParamDaoConfig.clearIdentityScope();
        localDeviceInfoDaoConfig.clearIdentityScope();
        localGroupInfoDaoConfig.clearIdentityScope();
        localGroupJoinCameraInfoDaoConfig.clearIdentityScope();
        localListInfoDaoConfig.clearIdentityScope();
        localThumbsMapInfoDaoConfig.clearIdentityScope();
        localToneInfoDaoConfig.clearIdentityScope();
        presetInfoDaoConfig.clearIdentityScope();
        readSystemMessageInfoDaoConfig.clearIdentityScope();
        settingTopInfoDaoConfig.clearIdentityScope();
        localLogInfoDaoConfig.clearIdentityScope();
        localMessageInfoDaoConfig.clearIdentityScope();
        messageCountInfoDaoConfig.clearIdentityScope();
        localPrivateStoreInfoDaoConfig.clearIdentityScope();
        localUsualLoginUserDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor, so repeated calls give the same
     * object, bound to this session's database and cache.
     */
    public CloudVideoInfoDao getCloudVideoInfoDao() {
        return cloudVideoInfoDao;
    }

    public AlarmMessageInfoDao getAlarmMessageInfoDao() {
        return alarmMessageInfoDao;
    }

    public GlobalDeviceInfoDao getGlobalDeviceInfoDao() {
        return globalDeviceInfoDao;
    }

    public LocalAudioAnswerInfoDao getLocalAudioAnswerInfoDao() {
        return localAudioAnswerInfoDao;
    }

    public LocalCameraInfoDao getLocalCameraInfoDao() {
        return localCameraInfoDao;
    }

    public LocalDeviceFishParamDao getLocalDeviceFishParamDao() {
        return localDeviceFishParamDao;
    }

    public LocalDeviceInfoDao getLocalDeviceInfoDao() {
        return localDeviceInfoDao;
    }

    public LocalGroupInfoDao getLocalGroupInfoDao() {
        return localGroupInfoDao;
    }

    public LocalGroupJoinCameraInfoDao getLocalGroupJoinCameraInfoDao() {
        return localGroupJoinCameraInfoDao;
    }

    public LocalListInfoDao getLocalListInfoDao() {
        return localListInfoDao;
    }

    public LocalThumbsMapInfoDao getLocalThumbsMapInfoDao() {
        return localThumbsMapInfoDao;
    }

    public LocalToneInfoDao getLocalToneInfoDao() {
        return localToneInfoDao;
    }

    public PresetInfoDao getPresetInfoDao() {
        return presetInfoDao;
    }

    public ReadSystemMessageInfoDao getReadSystemMessageInfoDao() {
        return readSystemMessageInfoDao;
    }

    public SettingTopInfoDao getSettingTopInfoDao() {
        return settingTopInfoDao;
    }

    public LocalLogInfoDao getLocalLogInfoDao() {
        return localLogInfoDao;
    }

    public LocalMessageInfoDao getLocalMessageInfoDao() {
        return localMessageInfoDao;
    }

    public MessageCountInfoDao getMessageCountInfoDao() {
        return messageCountInfoDao;
    }

    public LocalPrivateStoreInfoDao getLocalPrivateStoreInfoDao() {
        return localPrivateStoreInfoDao;
    }

    public LocalUsualLoginUserDao getLocalUsualLoginUserDao() {
        return localUsualLoginUserDao;
    }

}
