/*
 * Implements the cloud-service calls of BaseCloudController: each method either sends a parameter
 * map through doCall under the ESEE client tag or talks directly to object storage through the OSS
 * SDK. The legacy "/cloud/..." and "/custom/..." calls first obtain a nonce through an anonymous
 * NonceAbstract. Its getMessageNonce callback derives a verify value from the nonce and request
 * id, fills a map whose "method" entry names the server action, stamps the request with the
 * callback's tag and sends it; the outer method returns getTag(). The "NewAppApi" calls skip the
 * nonce and send an access token directly, and two of them add a sign string built from their own
 * fields. The storage methods build a new OSSClient from the STS credentials, bucket and endpoint
 * held in a TokenInfo or StsChannelInfo, list or fetch recording objects under a
 * user/device/channel path, and report through the listener with 1 on success and -1 on failure.
 */
package com.dalvafen.http.api.cloud;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.api.base.BaseAPI;
import com.dalvafen.http.api.base.BaseCloudController;
import com.dalvafen.http.api.nonce.ConfusionManager;
import com.dalvafen.http.api.nonce.NonceAbstract;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.request.JARequestBuild;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.StsChannelInfo;
import com.dalvafen.http.pojo.cloud.TokenInfo;
import com.dalvafen.http.pojo.nonce.NonceInfo;
import com.dalvafen.http.utils.LanguageUtil;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.DeviceIdUtils;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields, only two static constants, so calls never share per-request data: every
 * method builds its own parameter map and request object, and every storage method builds its own
 * OSS client.
 */
public class EseeCloudController extends BaseCloudController {

    /**
     * Log tag for the debug lines and for the storage error lines in getVideoIndex and
     * getVideoInfo; the failure handlers in both getCatalog overloads log under the literal "oss"
     * instead.
     */
    private static final String TAG = "EseeCloudController";
    /**
     * Passed to every doCall and to every NonceAbstract constructor, so both the nonce fetch and
     * the follow-up request go through the ESEE client of JAHttpManager; changing it here moves
     * every call in the class at once.
     */
    private static final JAHttpManager.ClientTag CLIENT_TAG = JAHttpManager.ClientTag.ESEE;


    /**
     * Posts method "list" to /custom/clist for the given bundle once a nonce is available. Unlike
     * the other nonce calls it sends no app_bundle field; the caller's bundle travels as
     * real_bundle, alongside os_type 1 and the running app's version name. The value returned is
     * the nonce helper's tag, not a doCall result, because the request is only assembled inside
     * the callback.
     */
    @Override
    public <T extends BaseInfo> long customApp(final String bundle, final Type type, final JAResultListener<Integer, T> listener) {
        // The anonymous subclass is the whole request: getMessageNonce receives either a NonceInfo
        // or null plus the IOException behind the failure, and the tag it must put on the HTTP
        // request. Every nonce-gated method below follows this same shape.
        long tag = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long tag, IOException e) {
                // A null nonce ends the call here: the listener gets code -1 together with the
                // IOException, no request to /custom/clist is built, and verify is never computed
                // from missing values.
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }
                // Two-argument form: verify is derived only from the nonce and the request id. The
                // device-specific calls further down pass the eseeid as a middle argument instead,
                // so the same nonce yields a different verify there.
                String verify = ConfusionManager.stringCloudConfusion(nonceInfo.getNonce(),
                        nonceInfo.getRequest_id());

                String url = VRCamOpenApi.getHostName() + "/custom/clist";
                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "list");
                entity.put("verify", verify);
                // The request id sent here is the same one fed into verify just above; both must
                // come from the same NonceInfo so that verify and request_id describe one nonce.
                entity.put("request_id", nonceInfo.getRequest_id());
                entity.put("real_bundle", bundle);
                // os_type is the fixed value 1, the same constant sent as osType by ratioControlAd
                // and as os_type by the three payment-sign calls.
                entity.put("os_type", 1);
                entity.put("app_version", DeviceIdUtils.getAppVersionName());

                JARequestBuild request = new JARequestBuild();
                request.setUrl(url);
                request.setEntity(entity);
                // The request carries the tag handed to the callback; the methods without a nonce
                // step never call setTag and return doCall's own value instead.
                request.setTag(tag);
                doCall(CLIENT_TAG, request.build(), type, listener);
            }
        }.getTag();
        return tag;

    }

    /**
     * Posts straight to the adExposureRatioControl endpoint with no nonce; instead a sign is built
     * from the same five values that go into the map, and the method returns whatever doCall
     * returns.
     */
    @Override
    public <T extends BaseInfo> long ratioControlAd(final String ad_position, final Type type, final JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/ThirdAdAppApi/adExposureRatioControl";
        String appBound = VRCamOpenApi.REAL_APP_BUNDLE;
        String appLanguage = LanguageUtil.getCurrentLanguage();
        String appVersion = DeviceIdUtils.getAppVersionName();
        // The signed text joins each key name with its value in alphabetical key order, with the
        // os type written literally as "osType1". For position "home", bundle "b", language "en"
        // and version "2.0" it is "adPositionhomeappBoundbappLanguageenappVersion2.0osType1". Any
        // change to a key or value in the map below must be mirrored here, or sign no longer
        // corresponds to the fields sent.
        String sign = EncryptionUtil.encodeWithKey(1, "adPosition"+ad_position+"appBound"+ appBound + "appLanguage" + appLanguage + "appVersion" + appVersion+"osType1");

        HashMap<String, Object> entity = new HashMap<>();
        entity.put("adPosition", ad_position);
        entity.put("appBound", appBound);
        entity.put("appLanguage", appLanguage);
        entity.put("appVersion", appVersion);
        // Must stay 1 to match the literal "osType1" inside the signed text above.
        entity.put("osType", 1);
        entity.put("sign", sign);
        JARequestBuild request = new JARequestBuild();
        request.setUrl(url);
        request.setEntity(entity);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    /**
     * Asks /cloud/osscloud for the cloud status of one device (method "status"). Because the
     * eseeid is also an input to verify, the eseeid placed in the map must be the same value
     * passed to stringCloudConfusion.
     */
    @Override
    public <T extends BaseInfo> long getCloudStatus(final String access_token, final String eseeid,
                                             final Type type, final JAResultListener<Integer, T> listener) {

        long tag = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long tag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }
                // Three-argument form: nonce, then eseeid, then request id; the order of these
                // arguments is part of how verify is derived, so it has to match the form used by
                // the other device calls.
                String verify = ConfusionManager.stringCloudConfusion(nonceInfo.getNonce(),
                        eseeid, nonceInfo.getRequest_id());

                String url = VRCamOpenApi.getHostName() + "/cloud/osscloud";
                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "status");
                entity.put("verify", verify);
                // app_bundle here is always VRCamOpenApi.REAL_APP_BUNDLE. In cloudUnBind and the
                // goods, order, payment and STS calls it comes from a bundle parameter, and
                // customApp sends real_bundle instead.
                entity.put("app_bundle", VRCamOpenApi.REAL_APP_BUNDLE);
                entity.put("request_id", nonceInfo.getRequest_id());
                entity.put("access_token", access_token);
                entity.put("eseeid", eseeid);

                JARequestBuild request = new JARequestBuild();
                request.setUrl(url);
                request.setEntity(entity);
                request.setTag(tag);
                doCall(CLIENT_TAG, request.build(), type, listener);
            }
        }.getTag();
        return tag;
    }

    /**
     * Binds a cloud channel to a device through method "cloudBind". The channel travels under the
     * key cloudChannel, whereas operate, trialDevice and getStsToken use "channel" and cloudUnBind
     * uses "channels"; these key names are not interchangeable between calls.
     */
    @Override
    public <T extends BaseInfo> long cloudBind(final String accessToken, final String eseeid, final String channel, final Type type,
                                        final JAResultListener<Integer, T> listener) {
        long tag = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long tag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }
                // verify includes the eseeid, tying the nonce to the device named in this request.
                String verify = ConfusionManager.stringCloudConfusion(nonceInfo.getNonce(),
                        eseeid, nonceInfo.getRequest_id());

                String url = VRCamOpenApi.getHostName() + "/cloud/osscloud";
                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "cloudBind");
                entity.put("app_bundle", VRCamOpenApi.REAL_APP_BUNDLE);
                entity.put("verify", verify);
                entity.put("request_id", nonceInfo.getRequest_id());
                entity.put("eseeid", eseeid);
                entity.put("access_token", accessToken);
                entity.put("cloudChannel", channel);

                JARequestBuild request = new JARequestBuild();
                request.setUrl(url);
                request.setEntity(entity);
                request.setTag(tag);
                doCall(CLIENT_TAG, request.build(), type, listener);
            }
        }.getTag();
        return tag;
    }

    /**
     * Counterpart of cloudBind on the same endpoint with method "cloudUnBind". The bundle is
     * supplied by the caller rather than taken from REAL_APP_BUNDLE, and the channel string goes
     * out under the plural key channels.
     */
    @Override
    public <T extends BaseInfo> long cloudUnBind(final String bundle, final String accessToken, final String eseeid, final String channel, final Type type,
                                          final JAResultListener<Integer, T> listener) {
        long tag = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(final NonceInfo info, long tag, IOException e) {
                // A failed nonce fetch reports -1 with the IOException; nothing is sent.
                if (info == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }
                String verify = ConfusionManager.stringCloudConfusion(info.getNonce(),
                        eseeid, info.getRequest_id());

                String url = VRCamOpenApi.getHostName() + "/cloud/osscloud";
                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "cloudUnBind");
                entity.put("verify", verify);
                entity.put("app_bundle", bundle);
                entity.put("request_id", info.getRequest_id());
                entity.put("eseeid", eseeid);
                entity.put("channels", channel);
                entity.put("access_token", accessToken);

                JARequestBuild request = new JARequestBuild();
                request.setUrl(url);
                request.setEntity(entity);
                request.setTag(tag);

                doCall(CLIENT_TAG, request.build(), type, listener);
            }
        }.getTag();
        return tag;
    }

    /**
     * One entry point for both directions on /cloud/osscloud. The bind flag only selects the
     * method name; the endpoint, verify derivation and every other field are identical, so a
     * caller switching direction passes the same token, eseeid and channel both times.
     */
    @Override
    public <T extends BaseInfo> long operate(final String accessToken, final String eseeid, final String channel,
                                     final boolean bind, final Type type, final JAResultListener<Integer, T> listener) {
        long tag = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long tag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }
                String verify = ConfusionManager.stringCloudConfusion(nonceInfo.getNonce(),
                        eseeid, nonceInfo.getRequest_id());

                String url = VRCamOpenApi.getHostName() + "/cloud/osscloud";
                HashMap<String, Object> entity = new HashMap<>();
                // bind=true sends method "bind" and bind=false sends "unbind"; no other field
                // depends on the flag.
                entity.put("method", bind ? "bind" : "unbind");
                entity.put("verify", verify);
                entity.put("app_bundle", VRCamOpenApi.REAL_APP_BUNDLE);
                entity.put("request_id", nonceInfo.getRequest_id());
                entity.put("access_token", accessToken);
                entity.put("eseeid", eseeid);
                entity.put("channel", channel);

                JARequestBuild request = new JARequestBuild();
                request.setUrl(url);
                request.setEntity(entity);
                request.setTag(tag);
                doCall(CLIENT_TAG, request.build(), type, listener);
            }
        }.getTag();
        return tag;
    }

    /**
     * Starts a trial for one device channel through method "trial". Apart from the method name,
     * and the debug line before sending, its payload is the same as operate's, including the
     * eseeid-bearing verify.
     */
    @Override
    public <T extends BaseInfo> long trialDevice(final String accessToken, final String eseeid, final String channel, final Type type, final JAResultListener<Integer, T> listener) {
        long tag = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long tag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }
                String verify = ConfusionManager.stringCloudConfusion(nonceInfo.getNonce(),
                        eseeid, nonceInfo.getRequest_id());

                String url = VRCamOpenApi.getHostName() + "/cloud/osscloud";
                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "trial");
                entity.put("verify", verify);
                entity.put("app_bundle", VRCamOpenApi.REAL_APP_BUNDLE);
                entity.put("request_id", nonceInfo.getRequest_id());
                entity.put("access_token", accessToken);
                entity.put("eseeid", eseeid);
                entity.put("channel", channel);

                JARequestBuild request = new JARequestBuild();
                request.setUrl(url);
                request.setEntity(entity);
                request.setTag(tag);
                // the entity holds the access token, so only non-secret fields are logged
                Log.d(TAG, "getMessageNonce: " + "trialDevice-->" + "eseeid=" + eseeid + ", channel=" + channel);
                doCall(CLIENT_TAG, request.build(), type, listener);

            }
        }.getTag();
        return tag;
    }

    /**
     * Requests the account's cloud-service list through method "eseeCloudList". No single device
     * is named, so verify uses only the nonce and request id; the cloud language code from
     * LanguageUtil is attached as language.
     */
    @Override
    public <T extends BaseInfo> long getCloudList(final String accessToken, final String eseeid_time,
                                           final Type type, final JAResultListener<Integer, T> listener) {
        long tag;
        tag = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long tag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }
                String verify = ConfusionManager.stringCloudConfusion(nonceInfo.getNonce(),
                        nonceInfo.getRequest_id());

                String url = VRCamOpenApi.getHostName() + "/cloud/osscloud";
                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "eseeCloudList");
                entity.put("verify", verify);
                entity.put("app_bundle", VRCamOpenApi.REAL_APP_BUNDLE);
                entity.put("request_id", nonceInfo.getRequest_id());
                entity.put("access_token", accessToken);
                entity.put("language", LanguageUtil.getCloudLanguage());
                // cloud_id is optional: null or an empty string leave the key out entirely rather
                // than sending an empty value, while any non-empty text such as "123_456" is sent
                // verbatim.
                if (eseeid_time != null && eseeid_time.length() > 0) {
                    entity.put("cloud_id", eseeid_time);
                }

                JARequestBuild request = new JARequestBuild();
                request.setUrl(url);
                request.setEntity(entity);
                request.setTag(tag);
                doCall(CLIENT_TAG, request.build(), type, listener);
            }
        }.getTag();
        return tag;
    }

    /**
     * Fetches free goods from /cloud/goods through method "getFreeGoods_v2". No access token is
     * sent, only REAL_APP_BUNDLE, the cloud language as goods_language and the nonce-derived
     * verify and request id.
     */
    @Override
    public <T extends BaseInfo> long getFreeGoods(final Type type, final JAResultListener<Integer, T> listener) {

        long tag = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long tag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }

                String verify = ConfusionManager.stringCloudConfusion(nonceInfo.getNonce(), nonceInfo.getRequest_id());
                String url = VRCamOpenApi.getHostName() + "/cloud/goods";

                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "getFreeGoods_v2");
                entity.put("verify", verify);
                entity.put("request_id", nonceInfo.getRequest_id());
                entity.put("app_bundle", VRCamOpenApi.REAL_APP_BUNDLE);
                // The goods calls name the language field goods_language, while getCloudList uses
                // language; the key depends on the endpoint.
                entity.put("goods_language", LanguageUtil.getCloudLanguage());

                JARequestBuild request = new JARequestBuild();
                request.setUrl(url);
                request.setEntity(entity);
                request.setTag(tag);
                doCall(CLIENT_TAG, request.build(), type, listener);
            }
        }.getTag();
        return tag;
    }

    /**
     * Queries trial status for one device through method "trial_status" on /cloud/osscloud.
     */
    @Override
    public <T extends BaseInfo> long getCloudTrialStatus(final String accessToken, final String eseeid,
                                                  final Type type, final JAResultListener<Integer, T> listener) {
        long tag;
        tag = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long tag, IOException e) {
                // A failed nonce fetch still reports -1 to the listener; on success the map
                // carries method, eseeid and access_token.
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }
                String url = VRCamOpenApi.getHostName() + "/cloud/osscloud";
                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "trial_status");
                entity.put("eseeid", eseeid);
                entity.put("access_token", accessToken);
                JARequestBuild request = new JARequestBuild();
                request.setUrl(url);
                request.setEntity(entity);
                request.setTag(tag);
                doCall(CLIENT_TAG, request.build(), type, listener);
            }
        }.getTag();
        return tag;
    }


    /**
     * Creates a promotional cloud service for one device channel via method
     * "cloudCreateByPromo_v2". The good_id parameter is sent under goods_id and spec under
     * spe_type.
     */
    @Override
    public <T extends BaseInfo> long addServiceByPromo(final String accessToken, final String eseeid, final int good_id,
                                                    final String channel, final String spec, final Type type, final JAResultListener<Integer, T> listener) {
        long tag = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long tag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }

                String url = VRCamOpenApi.getHostName() + "/cloud/osscloud";

                // Uses the three-argument verify with the eseeid, as the other calls that name one
                // device do.
                String verify = ConfusionManager.stringCloudConfusion(nonceInfo.getNonce(), eseeid, nonceInfo.getRequest_id());

                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "cloudCreateByPromo_v2");
                entity.put("verify", verify);
                entity.put("request_id", nonceInfo.getRequest_id());
                entity.put("goods_id", good_id);
                entity.put("eseeid", eseeid);
                entity.put("channel", channel);
                entity.put("access_token", accessToken);
                entity.put("app_bundle", VRCamOpenApi.REAL_APP_BUNDLE);
                // spec is optional: null omits spe_type, while any non-null value, an empty string
                // included, is sent as is.
                if (spec != null) {
                    entity.put("spe_type", spec);
                }
                JARequestBuild request = new JARequestBuild();
                request.setUrl(url);
                request.setEntity(entity);
                request.setTag(tag);
                doCall(CLIENT_TAG, request.build(), type, listener);
            }
        }.getTag();
        return tag;
    }


    /**
     * Fetches one goods item by numeric id from /cloud/goods through method "getGoods", for the
     * caller's bundle and in the cloud language.
     */
    @Override
    public <T extends BaseInfo> long getGoodsInfo(final String bundle, final int good_id,
                                           final Type type, final JAResultListener<Integer, T> listener) {
        long tag = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long tag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }
                String verify = ConfusionManager.stringCloudConfusion(nonceInfo.getNonce(), nonceInfo.getRequest_id());

                String url = VRCamOpenApi.getHostName() + "/cloud/goods";

                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "getGoods");
                entity.put("verify", verify);
                entity.put("request_id", nonceInfo.getRequest_id());
                entity.put("app_bundle", bundle);
                entity.put("goods_id", good_id);
                entity.put("goods_language", LanguageUtil.getCloudLanguage());

                JARequestBuild request = new JARequestBuild();
                request.setUrl(url);
                request.setEntity(entity);
                request.setTag(tag);
                doCall(CLIENT_TAG, request.build(), type, listener);
            }
        }.getTag();
        return tag;
    }

    /**
     * Same endpoint and verify as getGoodsInfo, but method "goodsList" and no goods_id, so the
     * request is not limited to one item.
     */
    @Override
    public <T extends BaseInfo> long getGoodsList(final String bundle, final Type type, final JAResultListener<Integer, T> listener) {
        long tag;
        tag = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long tag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }
                String verify = ConfusionManager.stringCloudConfusion(nonceInfo.getNonce(), nonceInfo.getRequest_id());

                String url = VRCamOpenApi.getHostName() + "/cloud/goods";

                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "goodsList");
                entity.put("verify", verify);
                entity.put("request_id", nonceInfo.getRequest_id());
                entity.put("app_bundle", bundle);
                entity.put("goods_language", LanguageUtil.getCloudLanguage());

                JARequestBuild request = new JARequestBuild();
                request.setUrl(url);
                request.setEntity(entity);
                request.setTag(tag);
                doCall(CLIENT_TAG, request.build(), type, listener);
            }
        }.getTag();
        return tag;
    }

    /**
     * Asks /cloud/pay to compute a price through method "calculate_price" for buy_count units of
     * goods_id. Neither an access token nor a language is sent, only the bundle and the nonce
     * fields.
     */
    @Override
    public <T extends BaseInfo> long getGoodsPrice(final String bundle, final int good_id, final int count,
                                            final Type type, final JAResultListener<Integer, T> listener) {

        long tag = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long tag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }
                String verify = ConfusionManager.stringCloudConfusion(nonceInfo.getNonce(), nonceInfo.getRequest_id());
                String url = VRCamOpenApi.getHostName() + "/cloud/pay";

                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "calculate_price");
                entity.put("verify", verify);
                entity.put("app_bundle", bundle);
                entity.put("request_id", nonceInfo.getRequest_id());
                entity.put("goods_id", good_id);
                entity.put("buy_count", count);

                JARequestBuild request = new JARequestBuild();
                request.setUrl(url);
                request.setEntity(entity);
                request.setTag(tag);
                doCall(CLIENT_TAG, request.build(), type, listener);
            }
        }.getTag();
        return tag;
    }

    /**
     * Settles an order through method "zero_pay". This payment step is sent to /cloud/osscloud,
     * not /cloud/pay where the other order calls go.
     */
    @Override
    public <T extends BaseInfo> long getZeroPay(final String bundle, final String access_token, final String orderId,
                                         final Type type, final JAResultListener<Integer, T> listener) {
        long tag = new NonceAbstract(CLIENT_TAG) {

            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long tag, IOException e) {
                if (nonceInfo == null) {
                    // This call and cancelOrder report a missing nonce with -2 instead of the -1
                    // used by every other nonce call here, so a listener that checks only for -1
                    // does not match these failures.
                    BaseAPI.resultCallback(-2, e, listener);
                    return;
                }
                String verify = ConfusionManager.stringCloudConfusion(nonceInfo.getNonce(), nonceInfo.getRequest_id());
                String url = VRCamOpenApi.getHostName() + "/cloud/osscloud";
                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "zero_pay");
                entity.put("app_bundle", bundle);
                entity.put("verify", verify);
                entity.put("order_id", orderId);
                entity.put("access_token", access_token);
                entity.put("request_id", nonceInfo.getRequest_id());

                JARequestBuild request = new JARequestBuild();
                request.setUrl(url);
                request.setEntity(entity);
                request.setTag(tag);
                doCall(CLIENT_TAG, request.build(), type, listener);
            }
        }.getTag();
        return tag;
    }

    /**
     * Reads the access token from UserCache at call time rather than taking it as a parameter. It
     * uses VRCamOpenApi.APP_BUNDLE, not REAL_APP_BUNDLE, in both the sign text and the appBundle
     * field, so the two must stay the same constant.
     */
    @Override
    public <T extends BaseInfo> long getUserContract(int payType, int contractType, Type type, final JAResultListener<Integer, T> listener) {
        String accessToken = UserCache.getInstance().getAccessToken();
        // The signed text joins key names and values in alphabetical key order; order_type carries
        // contractType and pay_type carries payType. With token "t", bundle "b", contractType 2
        // and payType 1 it reads "accessTokentappBundleborder_type2pay_type1". The map must hold
        // these exact values under these exact keys for the sign to correspond.
        String sign = EncryptionUtil.encodeWithKey(3, "accessToken"+accessToken+"appBundle"+VRCamOpenApi.APP_BUNDLE+"order_type"+contractType+"pay_type"+payType);
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/UserContractInfo/getUserContract";
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("accessToken", accessToken);
        entity.put("appBundle", VRCamOpenApi.APP_BUNDLE);
        entity.put("pay_type", payType);
        entity.put("order_type", contractType);
        entity.put("sign", sign);
        JARequestBuild request = new JARequestBuild();
        request.setUrl(url);
        request.setEntity(entity);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    /**
     * Asks the Payment endpoint to stop a contract, using the cached access token. It has no nonce
     * and no sign; only the five fields below are sent, with appId and payType as ints.
     */
    @Override
    public <T extends BaseInfo> long applyStopContract(String contractNum, String contractId, int appId, int payType, Type type, final JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/Payment/applyStopContract";
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("accessToken", UserCache.getInstance().getAccessToken());
        entity.put("contractNum", contractNum);
        entity.put("contractId", contractId);
        entity.put("appId", appId);
        entity.put("payType", payType);
        JARequestBuild request = new JARequestBuild();
        request.setUrl(url);
        request.setEntity(entity);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    /**
     * Deletes an order through method "payDel" on /cloud/pay; only verify, order id, access token
     * and request id are sent.
     */
    @Override
    public <T extends BaseInfo> long cancelOrder(String bundle, final String access_token, final String orderId,
                                          final Type type, final JAResultListener<Integer, T> listener) {

        long tag = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long tag, IOException e) {
                if (nonceInfo == null) {
                    // Reports a missing nonce as -2, matching getZeroPay.
                    BaseAPI.resultCallback(-2, e, listener);
                    return;
                }

                // Uses ConfusionManager.stringConfusion rather than stringCloudConfusion; it is
                // the only call in this class that does, so copying another method's verify line
                // here changes which function derives the value.
                String verify = ConfusionManager.stringConfusion(nonceInfo.getNonce(), nonceInfo.getRequest_id());

                String url = VRCamOpenApi.getHostName() + "/cloud/pay";
                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "payDel");
                entity.put("verify", verify);
                entity.put("order_id", orderId);
                entity.put("access_token", access_token);
                entity.put("request_id", nonceInfo.getRequest_id());

                JARequestBuild request = new JARequestBuild();
                request.setUrl(url);
                request.setEntity(entity);
                request.setTag(tag);
                doCall(CLIENT_TAG, request.build(), type, listener);
            }
        }.getTag();
        return tag;
    }

    /**
     * Creates an order through method "payAdd" for count units of goodId on one device channel,
     * with order_type fixed at 1. Even though an eseeid is sent, verify uses only the nonce and
     * request id.
     */
    @Override
    public <T extends BaseInfo> long getRenewOrder(final String bundle, final String access_token, final int goodId,
                                            final int count, final String eseeid, final String channel, final Type type, final JAResultListener<Integer, T> listener) {

        long tag = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long tag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }
                String verify = ConfusionManager.stringCloudConfusion(nonceInfo.getNonce(), nonceInfo.getRequest_id());
                String url = VRCamOpenApi.getHostName() + "/cloud/pay";

                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "payAdd");
                entity.put("verify", verify);
                entity.put("app_bundle", bundle);
                entity.put("request_id", nonceInfo.getRequest_id());
                entity.put("access_token", access_token);
                entity.put("goods_id", goodId);
                entity.put("buy_count", count);
                entity.put("order_type", 1);
                entity.put("eseeid", eseeid);
                entity.put("channel", channel);

                // the entity holds the access token, so only non-secret fields are logged
                Log.d(TAG, "getMessageNonce: " + "getRenewOrder entity->" + "goods_id=" + goodId + ", buy_count=" + count
                        + ", eseeid=" + eseeid + ", channel=" + channel);
                JARequestBuild request = new JARequestBuild();
                request.setUrl(url);
                request.setEntity(entity);
                request.setTag(tag);
                doCall(CLIENT_TAG, request.build(), type, listener);
            }
        }.getTag();
        return tag;
    }

    /**
     * Fetches one order through method "getPay" with the cloud language. The order id is an int
     * here, whereas getZeroPay, cancelOrder and the sign calls take it as a String.
     */
    @Override
    public <T extends BaseInfo> long getOrderInfo(final String bundle, final String access_token, final int orderId,
                                           final Type type, final JAResultListener<Integer, T> listener) {

        long tag = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long tag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }
                String verify = ConfusionManager.stringCloudConfusion(nonceInfo.getNonce(), nonceInfo.getRequest_id());

                String url = VRCamOpenApi.getHostName() + "/cloud/pay";

                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "getPay");
                entity.put("verify", verify);
                entity.put("app_bundle", bundle);
                entity.put("request_id", nonceInfo.getRequest_id());
                entity.put("access_token", access_token);
                entity.put("order_id", orderId);
                entity.put("goods_language", LanguageUtil.getCloudLanguage());

                JARequestBuild request = new JARequestBuild();
                request.setUrl(url);
                request.setEntity(entity);
                request.setTag(tag);
                doCall(CLIENT_TAG, request.build(), type, listener);
            }
        }.getTag();
        return tag;
    }

    /**
     * Requests a signed order through method "orderSign" on /cloud/alipay, with pay_type fixed at
     * 1. No access token is sent; the order id and bundle identify the order.
     */
    @Override
    public <T extends BaseInfo> long getAliSignOrder(final String bundle, final String orderId,
                                              final Type type, final JAResultListener<Integer, T> listener) {
        long tag = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long tag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }
                String verify = ConfusionManager.stringCloudConfusion(nonceInfo.getNonce(), nonceInfo.getRequest_id());
                String url = VRCamOpenApi.getHostName() + "/cloud/alipay";

                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "orderSign");
                entity.put("verify", verify);
                entity.put("app_bundle", bundle);
                entity.put("request_id", nonceInfo.getRequest_id());
                entity.put("order_id", orderId);
                entity.put("pay_type", 1);
                JARequestBuild request = new JARequestBuild();
                request.setUrl(url);
                request.setEntity(entity);
                request.setTag(tag);
                doCall(CLIENT_TAG, request.build(), type, listener);
            }
        }.getTag();
        return tag;
    }

    /**
     * Posts the client-side payment outcome back to /cloud/alipay as method "pay_check". result
     * and resultStatus are forwarded unchanged along with the access token and order id.
     */
    @Override
    public <T extends BaseInfo> long validateAliOrder(final String bundle, final String access_token, final String orderId,
                                               final String result, final int resultStatus, final Type type, final JAResultListener<Integer, T> listener) {

        long tag = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long tag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }
                String verify = ConfusionManager.stringCloudConfusion(nonceInfo.getNonce(), nonceInfo.getRequest_id());
                String url = VRCamOpenApi.getHostName() + "/cloud/alipay";

                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "pay_check");
                entity.put("verify", verify);
                entity.put("app_bundle", bundle);
                entity.put("request_id", nonceInfo.getRequest_id());
                entity.put("access_token", access_token);
                entity.put("order_id", orderId);
                entity.put("result", result);
                entity.put("resultStatus", resultStatus);

                JARequestBuild request = new JARequestBuild();
                request.setUrl(url);
                request.setEntity(entity);
                request.setTag(tag);
                doCall(CLIENT_TAG, request.build(), type, listener);
            }
        }.getTag();
        return tag;
    }

    /**
     * Posts to cardPackagePreEntrust with the cached access token. The order id goes under
     * order_num, payType under platform and orderType under trade_type. channelId is always put as
     * payment_id, so a null or empty id is still sent.
     */
    @Override
    public <T extends BaseInfo> long getPaySignOrder4G(String orderId, int payType, int orderType, String channelId, Type type, final JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/Payment/cardPackagePreEntrust";
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("accessToken", UserCache.getInstance().getAccessToken());
        entity.put("order_num", orderId);
        entity.put("platform", payType);
        entity.put("trade_type", orderType);
        entity.put("language", LanguageUtil.getCloudLanguage());
        entity.put("os_type", 1);
        entity.put("payment_id", channelId);
        JARequestBuild request = new JARequestBuild();
        request.setUrl(url);
        request.setEntity(entity);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    /**
     * Same fields as getPaySignOrder4G, including the unconditional payment_id, but posted to
     * cardPackageContractOrder; the two methods differ only in the URL.
     */
    @Override
    public <T extends BaseInfo> long getPaySignOrderAli(String orderId, int payType, int orderType, String channelId, Type type, final JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/Payment/cardPackageContractOrder";
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("accessToken", UserCache.getInstance().getAccessToken());
        entity.put("order_num", orderId);
        entity.put("platform", payType);
        entity.put("trade_type", orderType);
        entity.put("language", LanguageUtil.getCloudLanguage());
        entity.put("os_type", 1);
        entity.put("payment_id", channelId);
        JARequestBuild request = new JARequestBuild();
        request.setUrl(url);
        request.setEntity(entity);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    /**
     * Cloud-order variant posted to cloudPreEntrust; here the order id goes under order_id, not
     * order_num as in the two card-package calls.
     */
    @Override
    public <T extends BaseInfo> long getPaySignOrder(String orderId, int payType, int orderType, String channelId, Type type, final JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/Payment/cloudPreEntrust";
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("accessToken", UserCache.getInstance().getAccessToken());
        entity.put("order_id", orderId);
        entity.put("platform", payType);
        entity.put("trade_type", orderType);
        entity.put("language", LanguageUtil.getCloudLanguage());
        entity.put("os_type", 1);
        // payment_id is added only for a non-empty channelId. TextUtils.isEmpty treats null and ""
        // alike, so both leave the key out, unlike the two card-package variants above.
        if (!TextUtils.isEmpty(channelId)) {
            entity.put("payment_id", channelId);
        }
        JARequestBuild request = new JARequestBuild();
        request.setUrl(url);
        request.setEntity(entity);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    /**
     * Same payload as getAliSignOrder (method "orderSign", pay_type 1) but sent to /cloud/wxpay.
     */
    @Override
    public <T extends BaseInfo> long getWeChatSignOrder(final String bundle, final String orderId,
                                                 final Type type, final JAResultListener<Integer, T> listener) {

        long tag = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long tag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }
                String verify = ConfusionManager.stringCloudConfusion(nonceInfo.getNonce(), nonceInfo.getRequest_id());
                String url = VRCamOpenApi.getHostName() + "/cloud/wxpay";

                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "orderSign");
                entity.put("verify", verify);
                entity.put("app_bundle", bundle);
                entity.put("request_id", nonceInfo.getRequest_id());
                entity.put("order_id", orderId);
                entity.put("pay_type", 1);

                JARequestBuild request = new JARequestBuild();
                request.setUrl(url);
                request.setEntity(entity);
                request.setTag(tag);
                doCall(CLIENT_TAG, request.build(), type, listener);
            }
        }.getTag();
        return tag;
    }

    /**
     * Requests a LinkVisual order signature. orderNum and platform come from the caller, tradeType
     * is fixed at 1, and the access token is read from UserCache at call time.
     */
    @Override
    public <T extends BaseInfo> long getLinkVisualSignOrder(String orderNum, int payType, Type type, final JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/LinkVisualApi/sign";
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("accessToken", UserCache.getInstance().getAccessToken());
        entity.put("orderNum", orderNum);
        entity.put("platform", payType);
        entity.put("tradeType", 1);
        entity.put("language", LanguageUtil.getCloudLanguage());
        entity.put("appBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        JARequestBuild request = new JARequestBuild();
        request.setUrl(url);
        request.setEntity(entity);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    /**
     * Lists LinkVisual cloud services for the cached user in the cloud language. It sends no start
     * or count, unlike the two goods-list calls further down.
     */
    @Override
    public <T extends BaseInfo> long getLinkVisualCloudServiceList(Type type, final JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/LinkVisualApi/getCloudServiceList";
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("accessToken", UserCache.getInstance().getAccessToken());
        entity.put("language", LanguageUtil.getCloudLanguage());
        entity.put("appBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        JARequestBuild request = new JARequestBuild();
        request.setUrl(url);
        request.setEntity(entity);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    /**
     * Sets a device's open status on the LinkVisual side. status is sent unchanged as openStatus;
     * no check limits its range before the request.
     */
    @Override
    public <T extends BaseInfo> long setLvCloudStatus(String eseeId, int status, Type type, final JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/LinkVisualApi/openStatusDevice";
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("eseeid", eseeId);
        entity.put("accessToken", UserCache.getInstance().getAccessToken());
        entity.put("openStatus", status);
        entity.put("language", LanguageUtil.getCloudLanguage());
        entity.put("appBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        JARequestBuild request = new JARequestBuild();
        request.setUrl(url);
        request.setEntity(entity);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    /**
     * Queries an order on /cloud/wxpay through method "orderquery". Its fields match
     * getWeChatSignOrder, so the same bundle and order id serve both calls.
     */
    @Override
    public <T extends BaseInfo> long queryWeChatOrder(final String bundle, final String orderId,
                                               final Type type, final JAResultListener<Integer, T> listener) {

        long tag = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long tag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }
                String verify = ConfusionManager.stringCloudConfusion(nonceInfo.getNonce(), nonceInfo.getRequest_id());
                String url = VRCamOpenApi.getHostName() + "/cloud/wxpay";

                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "orderquery");
                entity.put("verify", verify);
                entity.put("app_bundle", bundle);
                entity.put("request_id", nonceInfo.getRequest_id());
                entity.put("order_id", orderId);
                entity.put("pay_type", 1);

                JARequestBuild request = new JARequestBuild();
                request.setUrl(url);
                request.setEntity(entity);
                request.setTag(tag);
                doCall(CLIENT_TAG, request.build(), type, listener);
            }
        }.getTag();
        return tag;
    }

    /**
     * Takes the access token as a parameter, unlike getLinkVisualSignOrder which reads it from
     * UserCache; no language is sent.
     */
    @Override
    public <T extends BaseInfo> long queryLinkVisualOrder(String accessToken, String orderNum, int payType, Type type, final JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/LinkVisualApi/orderQuery";
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("accessToken", accessToken);
        entity.put("orderNum", orderNum);
        entity.put("platform", payType);
        entity.put("appBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        JARequestBuild request = new JARequestBuild();
        request.setUrl(url);
        request.setEntity(entity);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    /**
     * Fetches a token for the order from /cloud/paypal through method "token".
     */
    @Override
    public <T extends BaseInfo> long getPaypalToken(final String bundle, final String orderId,
                                             final Type type, final JAResultListener<Integer, T> listener) {
        long tag = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long tag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }
                String verify = ConfusionManager.stringCloudConfusion(nonceInfo.getNonce(), nonceInfo.getRequest_id());
                String url = VRCamOpenApi.getHostName() + "/cloud/paypal";

                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "token");
                entity.put("verify", verify);
                entity.put("app_bundle", bundle);
                entity.put("request_id", nonceInfo.getRequest_id());
                entity.put("order_id", orderId);

                JARequestBuild request = new JARequestBuild();
                // The only request in this class built with setEntityForGET instead of setEntity;
                // here the map is also set before the URL rather than after.
                request.setEntityForGET(entity);
                request.setUrl(url);
                request.setTag(tag);
                doCall(CLIENT_TAG, request.build(), type, listener);
            }
        }.getTag();
        return tag;
    }

    /**
     * Completes the order through method "execute", passing the client-obtained nonce as
     * paypal_nonce. That nonce is separate from the NonceInfo used for verify and request_id.
     */
    @Override
    public <T extends BaseInfo> long executePaypalOrder(final String bundle, final String orderId, final String nonce,
                                                 final Type type, final JAResultListener<Integer, T> listener) {

        long tag = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long tag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }
                String verify = ConfusionManager.stringCloudConfusion(nonceInfo.getNonce(), nonceInfo.getRequest_id());
                String url = VRCamOpenApi.getHostName() + "/cloud/paypal";

                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "execute");
                entity.put("app_bundle", bundle);
                entity.put("verify", verify);
                entity.put("request_id", nonceInfo.getRequest_id());
                entity.put("order_id", orderId);
                entity.put("paypal_nonce", nonce);

                JARequestBuild request = new JARequestBuild();
                request.setUrl(url);
                request.setEntity(entity);
                request.setTag(tag);
                doCall(CLIENT_TAG, request.build(), type, listener);
            }
        }.getTag();
        return tag;
    }


    /**
     * Requests a key for the order through method "getKey" on /cloud/stripe; it carries the same
     * fields as getPaypalToken but is built with setEntity.
     */
    @Override
    public <T extends BaseInfo> long getStripeKey(final String bundle, final String orderId,
                                           final Type type, final JAResultListener<Integer, T> listener) {
        long tag = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long tag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }
                String verify = ConfusionManager.stringCloudConfusion(nonceInfo.getNonce(), nonceInfo.getRequest_id());
                String url = VRCamOpenApi.getHostName() + "/cloud/stripe";

                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "getKey");
                entity.put("app_bundle", bundle);
                entity.put("verify", verify);
                entity.put("request_id", nonceInfo.getRequest_id());
                entity.put("order_id", orderId);

                JARequestBuild request = new JARequestBuild();
                request.setUrl(url);
                request.setEntity(entity);
                request.setTag(tag);
                doCall(CLIENT_TAG, request.build(), type, listener);
            }
        }.getTag();
        return tag;
    }

    /**
     * Charges the order through method "stripePay". The int token goes out as stripe_token and
     * count as pay_amount; both are boxed into the map as Integers.
     */
    @Override
    public <T extends BaseInfo> long executeStripePay(final String bundle, final String orderId, final int token,
                                               final int count, final Type type, final JAResultListener<Integer, T> listener) {
        long tag = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long tag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }
                String verify = ConfusionManager.stringCloudConfusion(nonceInfo.getNonce(), nonceInfo.getRequest_id());
                String url = VRCamOpenApi.getHostName() + "/cloud/stripe";

                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "stripePay");
                entity.put("app_bundle", bundle);
                entity.put("verify", verify);
                entity.put("request_id", nonceInfo.getRequest_id());
                entity.put("order_id", orderId);
                entity.put("stripe_token", token);
                entity.put("pay_amount", count);

                JARequestBuild request = new JARequestBuild();
                request.setUrl(url);
                request.setEntity(entity);
                request.setTag(tag);
                doCall(CLIENT_TAG, request.build(), type, listener);
            }
        }.getTag();
        return tag;
    }


    /**
     * Requests temporary storage credentials for one device channel through method "gettoken" on
     * /cloud/tmptoken. The channel is sent under channel, and the eseeid is both a field and an
     * input to verify.
     */
    @Override
    public <T extends BaseInfo> long getStsToken(final String bundle, final String access_token,
                                          final String eseeid, final String cloudChannel, final Type type,
                                          final JAResultListener<Integer, T> listener) {
        long tag = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long tag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }
                String verify = ConfusionManager.stringCloudConfusion(nonceInfo.getNonce(),
                        eseeid, nonceInfo.getRequest_id());
                String url = VRCamOpenApi.getHostName() + "/cloud/tmptoken";

                HashMap<String, Object> entity = new HashMap<>();
                entity.put("method", "gettoken");
                entity.put("verify", verify);
                entity.put("app_bundle", bundle);
                entity.put("request_id", nonceInfo.getRequest_id());
                entity.put("access_token", access_token);
                entity.put("eseeid", eseeid);
                entity.put("channel", cloudChannel);

                JARequestBuild request = new JARequestBuild();
                request.setUrl(url);
                request.setEntity(entity);
                request.setTag(tag);
                doCall(CLIENT_TAG, request.build(), type, listener);
            }
        }.getTag();
        return tag;
    }

    /**
     * Lists the entries directly below one device channel's recording folder. The path uses the
     * first entry of info.getPrefix(), so that list must be non-empty or get(0) throws before any
     * request is made. For filePrefix "rec", usr_id 42, eseeid "123" and channelKey "ch0" the
     * prefix is "rec/42/123/ch0/".
     */
    @Override
    public OSSAsyncTask getCatalog(Context activity, TokenInfo info, String newEseeid, final JAResultListener<Integer, List<String>> listener) {

        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(info.getAccessKeyId(), info.getAccessKeySecret(),  info.getSecurityToken());
        // A new client is built on every call from the STS key id, secret and security token;
        // nothing is cached between calls, so fresh credentials take effect on the next call.
        OSS oss = new OSSClient(activity, info.getEndpoint(), provider);

        ListObjectsRequest listObjects = new ListObjectsRequest(info.getBucket());
        Log.d(TAG, "getCatalog: " + info.getPrefix().get(0).getFilePrefix() + "/" + info.getUsr_id() + "/" + newEseeid + "/" + info.getPrefix().get(0).getChannelKey() + "/");
        listObjects.setPrefix(info.getPrefix().get(0).getFilePrefix() + "/" + info.getUsr_id() + "/" + newEseeid + "/" + info.getPrefix().get(0).getChannelKey() + "/");
        // The "/" delimiter stops the listing one level down: keys below the prefix are grouped
        // into common prefixes such as "rec/42/123/ch0/A/" instead of every object underneath
        // being returned.
        listObjects.setDelimiter("/");

        // Returns the SDK's task handle at once; the result arrives later through the callback
        // below.
        return oss.asyncListObjects(listObjects, new OSSCompletedCallback<ListObjectsRequest, ListObjectsResult>() {
            @Override
            public void onSuccess(ListObjectsRequest request, final ListObjectsResult result) {
                // A null result produces no callback at all, so the listener hears nothing in that
                // case; otherwise it gets 1 and the common-prefix strings.
                if (result != null) {
                    Log.d(TAG, "onSuccess: " + "catalog size->" + result.getCommonPrefixes().size());
                    listener.onResultBack(1, result.getCommonPrefixes(), null);
                }
            }

            @Override
            public void onFailure(ListObjectsRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Client errors are only printed, and service errors log code, request id, host id
                // and raw message under "oss". The listener is told -1 with no data after this
                // logging, whichever exception was set.
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("oss", "get AyncListObjects-->ERROR! " + "ErrorCode" + serviceException.getErrorCode());
                    Log.e("oss", "get AyncListObjects-->ERROR! " + "RequestId" + serviceException.getRequestId());
                    Log.e("oss", "get AyncListObjects-->ERROR! " + "HostId" + serviceException.getHostId());
                    Log.e("oss", "get AyncListObjects-->ERROR! " + "RawMessage" + serviceException.getRawMessage());
                }
                listener.onResultBack(-1, null, null);
            }

        });

    }

    /**
     * Same listing as the TokenInfo overload, but StsChannelInfo supplies prefix and channel
     * directly, so there is no list to index. With prefix "rec", usr_id 42, eseeid "123" and
     * channel "1" the prefix becomes "rec/42/123/1/".
     */
    @Override
    public OSSAsyncTask getCatalog(Context activity, StsChannelInfo info, String newEseeId, final JAResultListener<Integer, List<String>> listener) {

        Log.d(TAG, "getCatalog: " + "--->" + info.getEndpoint());
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(info.getAccessKeyId(), info.getAccessKeySecret(),  info.getSecurityToken());
        OSS oss = new OSSClient(activity, info.getEndpoint(), provider);

        ListObjectsRequest listObjects = new ListObjectsRequest(info.getBucket());
        Log.d(TAG, "getCatalog: " + info.getPrefix() + "/" + info.getUsr_id() + "/" + newEseeId + "/" + info.getChannel() + "/");
        listObjects.setPrefix(info.getPrefix() + "/" + info.getUsr_id() + "/" + newEseeId + "/" + info.getChannel() + "/");
        // As in the other overload, the delimiter keeps the result to one level of folder names.
        listObjects.setDelimiter("/");

        return oss.asyncListObjects(listObjects, new OSSCompletedCallback<ListObjectsRequest, ListObjectsResult>() {
            @Override
            public void onSuccess(ListObjectsRequest request, final ListObjectsResult result) {
                // Only a non-null result reaches the listener, as 1 with the common prefixes.
                if (result != null) {
                    Log.d(TAG, "onSuccess: " + "catalog size->" + result.getCommonPrefixes().size());
                    listener.onResultBack(1, result.getCommonPrefixes(), null);
                }
            }

            @Override
            public void onFailure(ListObjectsRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("oss", "get AyncListObjects-->ERROR! " + "ErrorCode" + serviceException.getErrorCode());
                    Log.e("oss", "get AyncListObjects-->ERROR! " + "RequestId" + serviceException.getRequestId());
                    Log.e("oss", "get AyncListObjects-->ERROR! " + "HostId" + serviceException.getHostId());
                    Log.e("oss", "get AyncListObjects-->ERROR! " + "RawMessage" + serviceException.getRawMessage());
                }
                // Failure is reported after the logging, as in the TokenInfo overload.
                listener.onResultBack(-1, null, null);
            }

        });

    }

    /**
     * Downloads one recording's index file asynchronously. The key is built from the first prefix
     * entry of info like getCatalog's, so the same non-empty precondition applies; with the
     * example values and time "T" it is "rec/42/123/ch0/T/index/T.index".
     */
    @Override
    public OSSAsyncTask getVideoIndex(Context activity, TokenInfo info, String newEseeid, String time, String channelKey, String prefix, final JAResultListener<Integer, GetObjectResult> listener) {

        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(info.getAccessKeyId(), info.getAccessKeySecret(),  info.getSecurityToken());
        OSS oss = new OSSClient(activity, info.getEndpoint(), provider);
        String objectKey = info.getPrefix().get(0).getFilePrefix() + "/" + info.getUsr_id() + "/" + newEseeid + "/"  + info.getPrefix().get(0).getChannelKey() + "/" + time
                + "/index/" + time + ".index";
        // A single-object fetch by exact key, so there is no delimiter or marker; a wrong time
        // yields a failure callback, not an empty result.
        GetObjectRequest get = new GetObjectRequest(info.getBucket(), objectKey);
        return oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // Only a non-null result reaches the listener, as 1 with the raw GetObjectResult;
                // reading its content is left to the listener.
                if (result != null) {
                    listener.onResultBack(1, result, null);
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Here the listener is told -1 before anything is logged, the reverse of
                // getCatalog; a listener that throws would therefore keep the error details from
                // being logged.
                listener.onResultBack(-1, null, null);
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e(TAG, "get AyncListObjects-->ERROR! " + "ErrorCode" + serviceException.getErrorCode());
                    Log.e(TAG, "get AyncListObjects-->ERROR! " + "RequestId" + serviceException.getRequestId());
                    Log.e(TAG, "get AyncListObjects-->ERROR! " + "HostId" + serviceException.getHostId());
                    Log.e(TAG, "get AyncListObjects-->ERROR! " + "RawMessage" + serviceException.getRawMessage());
                }
            }

        });

    }

    /**
     * Same as the TokenInfo overload with the path segments taken from prefix and channel: prefix
     * "rec", usr_id 42, eseeid "123", channel "1" and time "T" give
     * "rec/42/123/1/T/index/T.index".
     */
    @Override
    public OSSAsyncTask getVideoIndex(Context activity, StsChannelInfo info, String newEseeid, String time, final JAResultListener<Integer, GetObjectResult> listener) {

        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(info.getAccessKeyId(), info.getAccessKeySecret(),  info.getSecurityToken());
        OSS oss = new OSSClient(activity, info.getEndpoint(), provider);
        String objectKey = info.getPrefix() + "/" + info.getUsr_id() + "/" + newEseeid + "/"  + info.getChannel() + "/" + time
                + "/index/" + time + ".index";
        GetObjectRequest get = new GetObjectRequest(info.getBucket(), objectKey);
        return oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                if (result != null) {
                    listener.onResultBack(1, result, null);
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Failure reaches the listener before the logging, as in the other getVideoIndex.
                listener.onResultBack(-1, null, null);
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e(TAG, "get AyncListObjects-->ERROR! " + "ErrorCode" + serviceException.getErrorCode());
                    Log.e(TAG, "get AyncListObjects-->ERROR! " + "RequestId" + serviceException.getRequestId());
                    Log.e(TAG, "get AyncListObjects-->ERROR! " + "HostId" + serviceException.getHostId());
                    Log.e(TAG, "get AyncListObjects-->ERROR! " + "RawMessage" + serviceException.getRawMessage());
                }
            }

        });

    }


    /**
     * Lists the segment objects of one recording. The prefix appends time, "/m3u8/", time again
     * and channelKey with no separator, so channelKey "_a" and time "T" give
     * "rec/42/123/ch0/T/m3u8/T_a". No delimiter is set, so every object whose key starts with that
     * text is listed, nested or not.
     */
    @Override
    public OSSAsyncTask getVideoInfo(Context activity, TokenInfo info, String newEseeid, String time, String channelKey, String prefix, final JAResultListener<Integer, ListObjectsResult> listener) {
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(info.getAccessKeyId(), info.getAccessKeySecret(),  info.getSecurityToken());
        OSS oss = new OSSClient(activity, info.getEndpoint(), provider);
        ListObjectsRequest objects = new ListObjectsRequest(info.getBucket());
        objects.setPrefix(info.getPrefix().get(0).getFilePrefix() + "/" + info.getUsr_id() + "/" + newEseeid + "/" + info.getPrefix().get(0).getChannelKey() + "/" + time +
                "/m3u8/" + time + channelKey);
        Log.d(TAG, "getVideoObject: " + info.getPrefix().get(0).getFilePrefix() + "/" + info.getUsr_id() + "/" + newEseeid + "/" + info.getPrefix().get(0).getChannelKey() + "/" + time
                + "/2/index/" + time +"_" + newEseeid + "_" + channelKey);
        // The prefix argument is used as the listing marker, not as a key prefix: a non-empty
        // value makes the listing resume after that key, "" starts from the beginning, and null
        // throws here before any request is sent.
        if (!prefix.equals("")) {
            objects.setMarker(prefix);
        }

        return oss.asyncListObjects(objects, new OSSCompletedCallback<ListObjectsRequest, ListObjectsResult>() {
            @Override
            public void onSuccess(ListObjectsRequest request, final ListObjectsResult result) {
                // Success hands over the whole ListObjectsResult, so the listener can read the
                // object summaries and, when the listing is truncated, the next marker to pass
                // back in as prefix.
                if (result != null) {
                    Log.d(TAG, "onSuccess: " + "object size->" + result.getObjectSummaries().size());
                    listener.onResultBack(1, result, null);
                }
            }

            @Override
            public void onFailure(ListObjectsRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The listener hears of failure before the logging.
                listener.onResultBack(-1, null, null);
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e(TAG, "get AyncListObjects-->ERROR! " + "ErrorCode" + serviceException.getErrorCode());
                    Log.e(TAG, "get AyncListObjects-->ERROR! " + "RequestId" + serviceException.getRequestId());
                    Log.e(TAG, "get AyncListObjects-->ERROR! " + "HostId" + serviceException.getHostId());
                    Log.e(TAG, "get AyncListObjects-->ERROR! " + "RawMessage" + serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Lists a recording's segment objects for StsChannelInfo credentials. Here the key prefix ends
     * at "/m3u8/" with no channelKey appended, e.g. "rec/42/123/1/T/m3u8/"; marker handling and
     * callbacks match the TokenInfo overload.
     */
    @Override
    public OSSAsyncTask getVideoInfo(Context activity, StsChannelInfo info, String newEseeid, String time, String channelKey, String prefix, final JAResultListener<Integer, ListObjectsResult> listener) {
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(info.getAccessKeyId(), info.getAccessKeySecret(),  info.getSecurityToken());
        OSS oss = new OSSClient(activity, info.getEndpoint(), provider);
        ListObjectsRequest objects = new ListObjectsRequest(info.getBucket());
        objects.setPrefix(info.getPrefix() + "/" + info.getUsr_id() + "/" + newEseeid + "/" + info.getChannel() + "/" + time + "/m3u8/");
        Log.d(TAG, "getVideoObject: " + info.getPrefix() + "/" + info.getUsr_id() + "/" + newEseeid + "/" + info.getChannel() + "/" + time + "/m3u8/");
        // Same marker rule: "" lists from the start, a key resumes after it, and null throws.
        if (!prefix.equals("")) {
            objects.setMarker(prefix);
        }

        return oss.asyncListObjects(objects, new OSSCompletedCallback<ListObjectsRequest, ListObjectsResult>() {
            @Override
            public void onSuccess(ListObjectsRequest request, final ListObjectsResult result) {
                // The full result, with its summaries and truncation state, goes to the listener
                // as code 1.
                if (result != null) {
                    Log.d(TAG, "onSuccess: " + "object size->" + result.getObjectSummaries().size());
                    listener.onResultBack(1, result, null);
                }
            }

            @Override
            public void onFailure(ListObjectsRequest request, ClientException clientExcepion, ServiceException serviceException) {
                listener.onResultBack(-1, null, null);
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e(TAG, "get AyncListObjects-->ERROR! " + "ErrorCode" + serviceException.getErrorCode());
                    Log.e(TAG, "get AyncListObjects-->ERROR! " + "RequestId" + serviceException.getRequestId());
                    Log.e(TAG, "get AyncListObjects-->ERROR! " + "HostId" + serviceException.getHostId());
                    Log.e(TAG, "get AyncListObjects-->ERROR! " + "RawMessage" + serviceException.getRawMessage());
                }
            }
        });
    }


    /**
     * Returns a presigned URL for objectKey, valid for 30 * 60 = 1800 seconds, from a client built
     * on the STS credentials. It returns synchronously; on ClientException it prints the trace and
     * returns null, so callers must handle null.
     */
    @Override
    public String getVideoSpanShot(Context activity, TokenInfo info, String objectKey) {
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(info.getAccessKeyId(), info.getAccessKeySecret(),  info.getSecurityToken());
        OSS oss = new OSSClient(activity, info.getEndpoint(), provider);
        String resultUrl = null;
        try {
            resultUrl = oss.presignConstrainedObjectURL(info.getBucket(), objectKey, 30 * 60);
        } catch (ClientException e) {
            e.printStackTrace();
        }
        return resultUrl;
    }

    /**
     * Identical to the TokenInfo overload apart from the credential type; objectKey is used
     * exactly as given, so the caller supplies the full key.
     */
    @Override
    public String getVideoSpanShot(Context activity, StsChannelInfo info, String objectKey) {
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(info.getAccessKeyId(), info.getAccessKeySecret(),  info.getSecurityToken());
        OSS oss = new OSSClient(activity, info.getEndpoint(), provider);
        String resultUrl = null;
        try {
            resultUrl = oss.presignConstrainedObjectURL(info.getBucket(), objectKey, 30 * 60);
        } catch (ClientException e) {
            e.printStackTrace();
        }
        return resultUrl;
    }


    /**
     * 获取lv免费的产品
     */
    @Override
    public <T extends BaseInfo> long getLvFreeGoods(String accessToken, Type type, JAResultListener<Integer, T> listener) {
        // Takes the access token as an argument and sends it with the cloud language and
        // REAL_APP_BUNDLE; there is no nonce and no sign.
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/LinkVisualApi/getFreeGoods";
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("accessToken", accessToken);
        entity.put("language", LanguageUtil.getCloudLanguage());
        entity.put("appBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        JARequestBuild request = new JARequestBuild();
        request.setUrl(url);
        request.setEntity(entity);

        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    /**
     * Unties one device on the LinkVisual side; only the access token, eseeid and bundle are sent.
     */
    @Override
    public <T extends BaseInfo> long unBindLvDevice(String accessToken, String eseeId, Type type, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/LinkVisualApi/untieDevice";
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("accessToken", accessToken);
        entity.put("eseeid", eseeId);
        entity.put("appBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        JARequestBuild request = new JARequestBuild();
        request.setUrl(url);
        request.setEntity(entity);

        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    /**
     * srcEseeId and dstEseeId are sent as srcEseeid and dstEseeid, so swapping the arguments swaps
     * which device fills each field.
     */
    @Override
    public <T extends BaseInfo> long bindLvDevice(String accessToken, String srcEseeId, String dstEseeId, Type type, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/LinkVisualApi/bindDevice";
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("accessToken", accessToken);
        entity.put("srcEseeid", srcEseeId);
        entity.put("dstEseeid", dstEseeId);
        entity.put("appBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        JARequestBuild request = new JARequestBuild();
        request.setUrl(url);
        request.setEntity(entity);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }


    /**
     * Queries the LinkVisual trial status for one device with the caller's access token; no
     * language is sent.
     */
    @Override
    public <T extends BaseInfo> long getLvTrialStatus(String accessToken, String eseeId, Type type, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/LinkVisualApi/getTrialStatus";
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("accessToken", accessToken);
        entity.put("eseeid", eseeId);
        entity.put("appBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        JARequestBuild request = new JARequestBuild();
        request.setUrl(url);
        request.setEntity(entity);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    /**
     * goodsIds is sent as one string, so combining several ids into the format the endpoint
     * accepts is up to the caller.
     */
    @Override
    public <T extends BaseInfo> long checkLvGoodsLimit(String accessToken, String eseeId, String goodsIds, Type type, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/LinkVisualApi/checkGoodsLimit";
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("accessToken", accessToken);
        entity.put("eseeid", eseeId);
        entity.put("goodsIds", goodsIds);
        entity.put("appBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        JARequestBuild request = new JARequestBuild();
        request.setUrl(url);
        request.setEntity(entity);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    /**
     * Asks the Order endpoint about the account's orders using only the access token and
     * REAL_APP_BUNDLE.
     */
    @Override
    public <T extends BaseInfo> long getOrderCountIsSet(String accessToken, Type type, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/Order/getOrderCountIsset";
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("accessToken", accessToken);
        entity.put("appBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        JARequestBuild request = new JARequestBuild();
        request.setUrl(url);
        request.setEntity(entity);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    /**
     * Creates a free LinkVisual order; goodId is sent as the int field goodsId.
     */
    @Override
    public <T extends BaseInfo> long createLvFreeOrder(String accessToken, String eseeId, int goodId, Type type, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/LinkVisualApi/createFreeOrder";
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("accessToken", accessToken);
        entity.put("eseeid", eseeId);
        entity.put("appBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        entity.put("goodsId", goodId);
        JARequestBuild request = new JARequestBuild();
        request.setUrl(url);
        request.setEntity(entity);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    /**
     * Asks whether a device may buy cloud storage. iccid is optional: TextUtils.isEmpty drops both
     * null and "", while eseeid is always sent, even when null.
     */
    @Override
    public <T extends BaseInfo> long deviceCanBuyOssCloud(String accessToken, String ICCID, String eseeid, Type type, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/DeviceApi/deviceCanBuyOssCloud";
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("accessToken", accessToken);
        if (!TextUtils.isEmpty(ICCID)) {
            entity.put("iccid", ICCID);
        }
        entity.put("eseeid", eseeid);
        JARequestBuild request = new JARequestBuild();
        request.setUrl(url);
        request.setEntity(entity);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    /**
     * Requests the cloud goods list from offset 0 with a count of 999 in a single request; no
     * follow-up page is requested here. The language goes under goodsLanguage.
     */
    @Override
    public <T extends BaseInfo> long getOssCloudGoodsList(String accessToken, Type type, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/OssCloudGoods/goodsList";
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("accessToken", accessToken);
        entity.put("appBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        entity.put("goodsLanguage", LanguageUtil.getCloudLanguage());
        entity.put("start", 0);
        entity.put("count", 999);
        JARequestBuild request = new JARequestBuild();
        request.setUrl(url);
        request.setEntity(entity);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    /**
     * Same paging values as getOssCloudGoodsList against the LinkVisual goods endpoint, but the
     * language is sent under language rather than goodsLanguage.
     */
    @Override
    public <T extends BaseInfo> long getLinkVisualOssCloudGoodsList(String accessToken, Type type, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/LinkVisualApi/getGoodsListLkv";
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("accessToken", accessToken);
        entity.put("appBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        entity.put("language", LanguageUtil.getCloudLanguage());
        entity.put("start", 0);
        entity.put("count", 999);
        JARequestBuild request = new JARequestBuild();
        request.setUrl(url);
        request.setEntity(entity);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }


    /**
     * Reads the access token from UserCache; the ecseids parameter is sent under the key eseeids
     * exactly as passed.
     */
    @Override
    public <T extends BaseInfo> long getFreeCloudGoods(String ecseids, Type type, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/OssCloudGoods/getFreeCloudGoods";
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("accessToken", UserCache.getInstance().getAccessToken());
        entity.put("appBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        entity.put("goodsLanguage", LanguageUtil.getCloudLanguage());
        entity.put("eseeids", ecseids);
        JARequestBuild request = new JARequestBuild();
        request.setUrl(url);
        request.setEntity(entity);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    /**
     * Creates a free cloud service for one device channel with the cached access token. speType is
     * put even when null, and goodsId and promoType are sent as ints.
     */
    @Override
    public <T extends BaseInfo> long createFreeCloudService(int goodsId, String eseeId, String channel, String speType, int promoType, Type type, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/OssCloudGoods/createFreeCloudService";
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("accessToken", UserCache.getInstance().getAccessToken());
        entity.put("appBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        entity.put("goodsId", goodsId);
        entity.put("eseeid", eseeId);
        entity.put("channel", channel);
        entity.put("speType", speType);
        entity.put("promoType", promoType);
        JARequestBuild request = new JARequestBuild();
        request.setUrl(url);
        request.setEntity(entity);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    /**
     * Fetches an activity's details for the devices listed in eseeids, with the cached access
     * token and the cloud language.
     */
    @Override
    public <T extends BaseInfo> long getActiveDetail(String activityCode, int activityType, String eseeids, Type type, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/OssCloudGoods/activityDetailGet";
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("accessToken", UserCache.getInstance().getAccessToken());
        entity.put("appBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        entity.put("language", LanguageUtil.getCloudLanguage());
        entity.put("activityCode", activityCode);
        entity.put("activityType", activityType);
        entity.put("eseeids", eseeids);
        JARequestBuild request = new JARequestBuild();
        request.setUrl(url);
        request.setEntity(entity);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    /**
     * Joins an activity for one device channel. Its fields mirror createFreeCloudService except
     * that activityCode takes the place of goodsId.
     */
    @Override
    public <T extends BaseInfo> long activityParticipate(String activityCode, String eseeid, String channel, String speType, int promoType, Type type, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/OssCloudGoods/activityParticipate";
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("accessToken", UserCache.getInstance().getAccessToken());
        entity.put("appBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        entity.put("activityCode", activityCode);
        entity.put("eseeid", eseeid);
        entity.put("channel", channel);
        entity.put("speType", speType);
        entity.put("promoType", promoType);
        JARequestBuild request = new JARequestBuild();
        request.setUrl(url);
        request.setEntity(entity);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    /**
     * deviceListStr is sent unchanged as deviceInfoList, so it must already be serialized in the
     * form the endpoint reads.
     */
    @Override
    public <T extends BaseInfo> long checkDeviceShowBuyEntry(String accessToken, String deviceListStr, Type type, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/OssCloudGoods/checkDeviceShowBuyEntry";
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("accessToken", accessToken);
        entity.put("appBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        entity.put("deviceInfoList", deviceListStr);
        JARequestBuild request = new JARequestBuild();
        request.setUrl(url);
        request.setEntity(entity);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }
}
