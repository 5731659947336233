/*
 * Builds an ad configuration of app id, app key and a flat map of placement settings from one of
 * two sources. The constructor tries the server setting cached in GlobalCache when useServer is
 * true. It falls back to the local ODM advert list when that is off or yields neither id nor key.
 * Server data arrives as a positional string array unpacked into named keys, while local data
 * fills only five basic placement ids. The getters rebuild keys by appending a suffix to a
 * placement prefix such as "splash_" and parse numbers, returning fixed defaults when a value is
 * absent.
 */
package com.dalvafen.modulelogin.ad.config;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.ad.IADConfiguration;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAGeneral;
import com.bravora.commonutils.utils.JAGson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ad配置信息
 */
public class AdConfiguration implements IADConfiguration {

    /**
     * app id
     */
    private String mAppId;
    /**
     * app key
     */
    private String mAppKey;

    /**
     * 其他参数
     */
    private Map<String, String> mPlacements;

    /**
     *
     * @param useServer 是否使用服务端的配置
     * @param fromServerType 从哪个服务端返回的配置
     * @param fromLocalType   从本地缓存中获取的配置
     */
    public AdConfiguration( boolean useServer, String fromServerType, int fromLocalType ) {
        // The server is consulted only when useServer is true. Local loading runs when useServer
        // is false or the server path finds no id and no key. After a failed server attempt its
        // map stays filled unless handleExtraIds later clears it.
        if( !useServer || !initConfigurationFromServer( fromServerType ) ) {
            initConfigurationFromLocal( fromLocalType );
        }
    }

    /**
     * 从服务返回的配置
     * @param fromServerType   从哪个服务端返回的配置
     * @return
     */
    private boolean initConfigurationFromServer( String fromServerType ) {
        // The array is read strictly by position, so its order must match the put sequence below.
        // It needs at least 40 elements, or indexing throws ArrayIndexOutOfBoundsException.
        String[] configuration = GlobalCache.getADSetting().getConfiguration4( fromServerType );
        int currentPosition = 0;
        mAppId = configuration[currentPosition++];
        mAppKey = configuration[currentPosition++];
        mPlacements = new HashMap<>();

        mPlacements.put( "splash_", configuration[currentPosition++]);
        mPlacements.put( "native_", configuration[currentPosition++]);
        mPlacements.put( "interstitial_", configuration[currentPosition++]);
        mPlacements.put( "splash_source", configuration[currentPosition++]);
        mPlacements.put( "cloud_reward_", configuration[currentPosition++]);
        mPlacements.put( "dev_interact_", configuration[currentPosition++]);
        // currentPosition-1 reuses the element just stored under "dev_interact_", so the id and
        // the icon are the same string; the url takes the next element.
        // getPlacementIcon("dev_interact_") finds it by appending "icon".
        mPlacements.put( "dev_interact_icon", configuration[currentPosition-1]);
        mPlacements.put( "dev_interact_url", configuration[currentPosition++]);
        mPlacements.put( "pre_interact_", configuration[currentPosition++]);
        // Same pattern as the dev_interact_ entries: the icon shares the preceding element and the
        // url takes the next one.
        mPlacements.put( "pre_interact_icon", configuration[currentPosition-1]);
        mPlacements.put( "pre_interact_url", configuration[currentPosition++]);
        mPlacements.put( "alarm_native_", configuration[currentPosition++]);

        mPlacements.put( "big_small_image", configuration[currentPosition++]);
        mPlacements.put( "alarm_big_small_image", configuration[currentPosition++]);
        mPlacements.put( "ad_formats_", configuration[currentPosition++]);

        // Each of the five prefixes gets the same five suffixed keys. getPlacementLimitNum and its
        // sibling getters rebuild them as prefix plus suffix, e.g. "native_" + "ecpm" gives
        // "native_ecpm".
        mPlacements.put( "splash_limit_num", configuration[currentPosition++]);
        mPlacements.put( "splash_ecpm", configuration[currentPosition++]);
        mPlacements.put( "splash_no_device_get", configuration[currentPosition++]);
        mPlacements.put( "splash_pay_cloud_get", configuration[currentPosition++]);
        mPlacements.put( "splash_black_list", configuration[currentPosition++]);

        mPlacements.put( "native_limit_num", configuration[currentPosition++]);
        mPlacements.put( "native_ecpm", configuration[currentPosition++]);
        mPlacements.put( "native_no_device_get", configuration[currentPosition++]);
        mPlacements.put( "native_pay_cloud_get", configuration[currentPosition++]);
        mPlacements.put( "native_black_list", configuration[currentPosition++]);

        mPlacements.put( "interstitial_limit_num", configuration[currentPosition++]);
        mPlacements.put( "interstitial_ecpm", configuration[currentPosition++]);
        mPlacements.put( "interstitial_no_device_get", configuration[currentPosition++]);
        mPlacements.put( "interstitial_pay_cloud_get", configuration[currentPosition++]);
        mPlacements.put( "interstitial_black_list", configuration[currentPosition++]);

        mPlacements.put( "dev_interact_limit_num", configuration[currentPosition++]);
        mPlacements.put( "dev_interact_ecpm", configuration[currentPosition++]);
        mPlacements.put( "dev_interact_no_device_get", configuration[currentPosition++]);
        mPlacements.put( "dev_interact_pay_cloud_get", configuration[currentPosition++]);
        mPlacements.put( "dev_interact_black_list", configuration[currentPosition++]);

        mPlacements.put( "pre_interact_limit_num", configuration[currentPosition++]);
        mPlacements.put( "pre_interact_ecpm", configuration[currentPosition++]);
        mPlacements.put( "pre_interact_no_device_get", configuration[currentPosition++]);
        mPlacements.put( "pre_interact_pay_cloud_get", configuration[currentPosition++]);
        mPlacements.put( "pre_interact_black_list", configuration[currentPosition++]);

        // Success needs only one of id or key to be non-empty, the same test isReady uses.
        // Placement values play no part.
        return !TextUtils.isEmpty(mAppId) || !TextUtils.isEmpty(mAppKey) ;
    }

    /**
     * 从本地缓存中获取的配置
     * @param fromLocalType  从哪个渠道获取的配置
     */
    private void initConfigurationFromLocal( int fromLocalType ) {
        JALog.i("Ad_Common", "initConfigurationFromLocal");
        // Only the first advert whose type equals fromLocalType is used; the break below skips any
        // later advert of that type. With no match, id and key keep whatever the server attempt
        // stored, or stay null.
        List<JAGeneral.AdvertBean> advert = JAODMManager.mJAODMManager.getJaGeneral().getAdvert();
        if (advert != null && !advert.isEmpty()) {
            for (JAGeneral.AdvertBean advertBean : advert) {
                if (advertBean.getType() != fromLocalType){
                    continue;
                }
                // Id and key are taken even from a disabled advert, so isReady can be true while
                // no placements were loaded.
                mAppId = advertBean.getId();
                mAppKey = advertBean.getKey();
                if ( advertBean.isEnable() ) {
                    handleExtraIds(advertBean);
                }
                break;
            }
        }
    }

    /**
     * 处理已开启的配置
     * @param advertBean   odm中返回的广告配置信息
     */
    private void handleExtraIds( JAGeneral.AdvertBean advertBean ) {
        String id;
        // An existing map is cleared first. This drops everything a failed server attempt stored,
        // including limits, ecpm values and black lists, so only the ids below remain.
        if( mPlacements == null ) {
            mPlacements = new HashMap<>();
        }else {
            mPlacements.clear();
        }

        // Each id is stored only when non-empty, so a missing id leaves its key absent and
        // getPlacementViaName returns null for it.
        id = advertBean.getSplash();
        if (!TextUtils.isEmpty(id)) {
            mPlacements.put("splash_", id);
        }

        id = advertBean.getNativeId();
        if (!TextUtils.isEmpty(id)) {
            mPlacements.put("native_", id);
        }

        id = advertBean.getInterstitialId();
        if (!TextUtils.isEmpty(id)) {
            mPlacements.put("interstitial_", id);
        }

        id = advertBean.getSplashSource();
        if (!TextUtils.isEmpty(id)) {
            mPlacements.put("splash_source", id);
        }

        id = advertBean.getRewardId();
        if (!TextUtils.isEmpty(id)) {
            mPlacements.put("cloud_reward_", id);
        }
    }

    @Override
    public boolean isReady() {
        return !TextUtils.isEmpty(mAppId) || !TextUtils.isEmpty(mAppKey);
    }

    @Override
    public final String getAppId() {
        return mAppId;
    }

    @Override
    public final String getAppKey() {
        return mAppKey;
    }

    @Override
    public final String getPlacementViaName(String name) {
        // mPlacements stays null when the server path was skipped and the local path found no
        // enabled advert of the type. Every getter guards against that case.
        if( mPlacements != null ) {
            return mPlacements.get(name);
        }

        return null;
    }

    @Override
    public String getSplashSource() {
        if( mPlacements != null ) {
            return mPlacements.get( "splash_source" );
        }

        return null;
    }

    @Override
    public String getPlacementIcon(String name) {
        if( mPlacements != null ) {
            // The key is name plus "icon", so callers pass the prefix with its trailing
            // underscore, e.g. "pre_interact_" becomes "pre_interact_icon".
            return mPlacements.get( name + "icon");
        }

        return null;
    }

    @Override
    public String getPlacementUrl(String name) {
        if( mPlacements != null ) {
            return mPlacements.get( name + "url");
        }

        return null;
    }

    @Override
    public int getAdFormats() {
        if( mPlacements != null ) {
            String formatsStr = mPlacements.get( "ad_formats_");
            if( !TextUtils.isEmpty( formatsStr ) ) {
                // Integer.valueOf throws NumberFormatException on a non-numeric string. Only an
                // absent or empty value falls through to the default of 0.
                return Integer.valueOf( formatsStr );
            }
        }

        return 0;
    }

    @Override
    public int getNativeSize() {
        if( mPlacements != null ) {
            String sizeStr = mPlacements.get( "big_small_image" );
            if( !TextUtils.isEmpty( sizeStr )) {
                return  Integer.valueOf( sizeStr );
            }
        }

        // Defaults to 2 when the value is absent, unlike the other numeric getters.
        // getAlarmNativeSize does the same for "alarm_big_small_image".
        return 2;
    }

    @Override
    public int getAlarmNativeSize() {
        if( mPlacements != null ) {
            String sizeStr = mPlacements.get( "alarm_big_small_image" );
            if( !TextUtils.isEmpty( sizeStr )) {
                return  Integer.valueOf( sizeStr );
            }
        }

        return 2;
    }

    @Override
    public int getPlacementLimitNum( String name ) {
        if( mPlacements != null ) {
            String limitNumStr = mPlacements.get( name + "limit_num" );
            if( !TextUtils.isEmpty( limitNumStr ) ) {
                return Integer.valueOf( limitNumStr );
            }
        }

        // Returns -1 when the value is absent, as getPlacementEcpm does. getPlacementNoDeviceGet
        // and getPlacementPayCloudGet default to 0 instead.
        return -1;
    }

    @Override
    public int getPlacementEcpm( String name ) {
        if( mPlacements != null ) {
            String ecpmStr = mPlacements.get( name + "ecpm" );
            if( !TextUtils.isEmpty( ecpmStr ) ) {
                return Integer.valueOf( ecpmStr );
            }
        }

        return -1;
    }

    @Override
    public int getPlacementNoDeviceGet( String name ) {
        if( mPlacements != null ) {
            String noDeviceGetStr = mPlacements.get( name + "no_device_get" );
            if( !TextUtils.isEmpty( noDeviceGetStr ) ) {
                return Integer.valueOf( noDeviceGetStr );
            }
        }

        return 0;
    }

    @Override
    public int getPlacementPayCloudGet( String name ) {
        if( mPlacements != null ) {
            String payCloudGetStr = mPlacements.get( name + "pay_cloud_get" );
            if( !TextUtils.isEmpty( payCloudGetStr ) ) {
                return Integer.valueOf( payCloudGetStr );
            }
        }

        return 0;
    }

    @Override
    public List<String> getPlacementBlackList( String name ) {
        if( mPlacements != null ) {
            String blackListStr = mPlacements.get( name + "black_list" );
            if( !TextUtils.isEmpty( blackListStr ) ) {
                // The stored value is parsed as a JSON array of strings, e.g. ["a","b"] gives a
                // two-element list. An absent or empty value yields null rather than an empty
                // list.
                return JAGson.getInstance().fromJson( blackListStr, new TypeToken<List<String>>(){}.getType() );
            }
        }

        return null;
    }
}
