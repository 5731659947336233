/*
 * Fetches the demo video catalogue from the server and turns it into demo device wrappers plus a
 * section index. refresh starts an asynchronous request; its callback either merges the data or
 * empties the list, and both paths end in performComplete, which swaps in the new read list and
 * notifies the listener. mergeDeviceList groups section entries by device key and channel id, then
 * builds one wrapper per device, storing it in mMap. The query methods read mVideoMaps and mMap,
 * so they return null or empty results until a refresh has succeeded.
 */
package com.dalvafen.modulelist.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.app.jagles.realDevice.DemoDevice;
import com.app.jagles.realDevice.JACamera;
import com.app.jagles.realDevice.JADevProperty;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDeviceBuilder;
import com.dalvafen.bussiness.device.common.CamProperty;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.http.pojo.device.VideoDemoListInfo;
import com.dalvafen.http.utils.LanguageUtil;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.pojo.wrapper.DemoWrapper;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>DESC       演示列表的管理类
 */
public class DemoListManager {
    /**可读的集合*/
    private List<DeviceWrapper> mReadList = new ArrayList<>();
    /**所有设备的集合*/
    private final HashMap<String, DeviceWrapper> mMap = new HashMap<>();
    /**视频演示数据*/
    private Map<String, VideoDemoListInfo.DataBean> mVideoMaps;

    public DemoListManager() {

    }

    /**
     * Flattens every wrapper into its per-channel demo entries, in device order and then channel
     * order; channels without demo data are skipped.
     */
    public List<DemosInfo> getList() {
        if (mReadList.isEmpty()) {
            return new ArrayList<>();
        }
        List<DemosInfo> result = new ArrayList<>();
        for (DeviceWrapper wrapper : mReadList) {
            for (int i = 0; i < wrapper.getChannelCount(); i += 1) {
                DemosInfo demosInfo = wrapper.getDemoInfo(i);
                if (demosInfo != null) {
                    result.add(demosInfo);
                }
            }
        }

        return result;
    }

    /**
     * 获取演示视频组类型
     * @return          演示视频组类型
     */
    public List<String> getVideoSectionList() {
        // Keys come from a LinkedHashMap, so sections appear in the order the server listed them;
        // the list is a fresh copy.
        if(mVideoMaps!=null){
            return new ArrayList<>(mVideoMaps.keySet());
        }
        return null;
    }

    /**
     * Returns null for an empty section name, an unknown section, or before any successful
     * refresh.
     */
    public String getVideoSectionIcon(String section) {
        if (!TextUtils.isEmpty(section) && mVideoMaps != null) {
            VideoDemoListInfo.DataBean videoInfo = mVideoMaps.get(section);
            if (videoInfo != null) {
                return videoInfo.getSection_icon();
            }
        }
        return null;
    }

    /**
     * Each section entry is resolved to a device wrapper, and then the matching channels of that
     * device are collected. Entries without a usable key, and entries whose device is not in mMap,
     * are silently skipped.
     */
    public List<DemosInfo> getVideoDemoBySection(String section) {

        if(TextUtils.isEmpty(section) || mVideoMaps == null || mVideoMaps.isEmpty())
            return null;

        VideoDemoListInfo.DataBean videoInfo = mVideoMaps.get(section);
        if (videoInfo != null && videoInfo.getSection_data() != null && !videoInfo.getSection_data().isEmpty()) {

            List<DemosInfo> tmpList = new ArrayList<>();
            List<VideoDemoListInfo.DataBean.SectionDataBean> sectionDataInfos = videoInfo.getSection_data();
        	for (VideoDemoListInfo.DataBean.SectionDataBean sectionDataInfo : sectionDataInfos){
                String UID = null;
                // The lookup key must match the one used when the wrapper was stored: mode 0 uses
                // the eseeid directly, and mode 2 uses the encoded URL, as createDDNSDeviceWrapper
                // does. Any other mode yields no key and the entry is skipped.
                if(sectionDataInfo.getDdns_mode() == 0 && !TextUtils.isEmpty(sectionDataInfo.getEseeid())){
                    UID = sectionDataInfo.getEseeid();
                } else if(sectionDataInfo.getDdns_mode() == 2 && !TextUtils.isEmpty(sectionDataInfo.getUrl())) {
                    UID = EncryptionUtil.encode(sectionDataInfo.getUrl().getBytes());
                }

                if(UID == null)
                    continue;

                DeviceWrapper wrapper = findDevice(UID);
                if(wrapper == null)
                    continue;

                DemosInfo tmpInfo;
                for (int index = 0; index < wrapper.getChannelCount(); index++) {
                    tmpInfo = wrapper.getDemoInfo(index);
                    if (tmpInfo != null && tmpInfo.getShareid() == sectionDataInfo.getShareid()) {
                        tmpList.add(tmpInfo);
                        // In demo mode 1 createDeviceWrapper copies the same entry onto every
                        // channel, so every channel carries the same shareid; stopping at the
                        // first match keeps duplicates out.
                        if(tmpInfo.getDemo_mode() == 1)
                            break;
                    }
                }
            }
            return tmpList;
        }
        return null;
    }


    /**
     * 根据设备唯一标识符(ESEEID)查找出设备封装实体（答案有可能为null）
     *
     * @param uid                   设备唯一标识符(ESEEID)
     * @return                      设备封装实体（答案有可能为null）
     */
    public DeviceWrapper findDevice(String uid) {
        return mMap.get(uid);
    }

    /**
     * Always returns true at once; the result arrives later through onRefreshCompleted. The
     * application context is passed on so the async callback does not hold an Activity.
     */
    public boolean refresh(final OnListChangedListener onListChangedListener, Context context) {
        getDemoList(onListChangedListener, context.getApplicationContext());
        return true;
    }

    private void getDemoList(final OnListChangedListener onListChangedListener, Context context) {

        String language = LanguageUtil.getCurrentLanguage();
        OpenAPIManager.getInstance().getDeviceController().getVideoDemoToList(AppVersionUtil.getAppVersionName(context), language, VideoDemoListInfo.class, new JAResultListener<Integer, VideoDemoListInfo>() {
            @Override
            public void onResultBack(Integer integer, VideoDemoListInfo baseInfo, IOException e) {
                // A result code of 1 with data means success. Any other outcome empties the
                // current list, and the listener is still told the refresh completed.
                if (integer == 1 && baseInfo.getData() != null) {
                    mergeDeviceList(baseInfo.getData(), onListChangedListener);
                } else {
                    if (!mReadList.isEmpty()) {
                        mReadList.clear();
                    }
                    performComplete(mReadList, onListChangedListener);
                }
            }
        });
    }

    /**
     * Rebuilds the section index and the device list from the server sections. The new device list
     * replaces the old one, but mMap is only added to, so wrappers from earlier refreshes stay
     * findable.
     */
    private void mergeDeviceList(List<VideoDemoListInfo.DataBean> dataBean, OnListChangedListener onListChangedListener) {

        // The map is reused and cleared, so sections missing from this response disappear; a
        // repeated section name keeps only its last entry.
        if(mVideoMaps == null) {
            mVideoMaps = new LinkedHashMap<>();
        } else {
            mVideoMaps.clear();
        }

        // Groups entries first by device key and then by channel id. Mode 0 keys by eseeid and
        // every other mode by the raw URL. A second entry for the same device and channel
        // overwrites the first.
        Map<String, SparseArray<VideoDemoListInfo.DataBean.SectionDataBean>> infoMap = new LinkedHashMap<>();
        String uid = null;
        SparseArray<VideoDemoListInfo.DataBean.SectionDataBean> sectionDataInfos = null;
        for (VideoDemoListInfo.DataBean dataInfo : dataBean) {

            mVideoMaps.put(dataInfo.getSection_name(), dataInfo);

            if (dataInfo.getSection_data() != null) {
                for (VideoDemoListInfo.DataBean.SectionDataBean sectionDataInfo : dataInfo.getSection_data()) {
                    uid = null;
                    if(sectionDataInfo.getDdns_mode() == 0){
                        uid = sectionDataInfo.getEseeid();
                    } else {
                        uid = sectionDataInfo.getUrl();
                    }

                    sectionDataInfos = infoMap.get(uid);
                    if (sectionDataInfos == null) {
                        sectionDataInfos = new SparseArray<>();
                        infoMap.put(uid, sectionDataInfos);
                    }
                    // SparseArray keeps keys sorted, so valueAt(0) later returns the entry with
                    // the lowest channel id.
                    sectionDataInfos.put(sectionDataInfo.getChannelid(), sectionDataInfo);
                }
            }
        }

        List<DeviceWrapper> tmpList = new ArrayList<>(infoMap.size());
        Set<String> keys = infoMap.keySet();

        for (String key : keys) {
            sectionDataInfos = infoMap.get(key);
            // The lowest-channel entry decides the mode for the whole device; modes other than 0
            // and 2 leave wrapper null, and the device is skipped.
            VideoDemoListInfo.DataBean.SectionDataBean sectionDevInfo = sectionDataInfos.valueAt(0);
            DeviceWrapper wrapper = null;
            try{
                if(sectionDevInfo.getDdns_mode() == 0) {
                    wrapper = createDeviceWrapper(sectionDataInfos);
                } else if (sectionDevInfo.getDdns_mode() == 2) {
                    wrapper = createDDNSDeviceWrapper(sectionDataInfos);
                }
            }catch (Exception ignored){

            }

            // Failed builds are swallowed above, so only devices whose wrapper was created are
            // indexed and listed.
            if (wrapper != null) {
                mMap.put(wrapper.getUID(), wrapper);
                tmpList.add(wrapper);
            }
        }

        // Notifies with the new list even when it is empty.
        performComplete(tmpList, onListChangedListener);
    }

    /**
     * 专门针对普通DDNS地址的方案进行处理
     *
     * @param demoInfos             分享视频具体通道信息集合
     * @return                      演示设备封装实体
     */
    private DeviceWrapper createDDNSDeviceWrapper(SparseArray<VideoDemoListInfo.DataBean.SectionDataBean> demoInfos) {

        // A DDNS demo is modelled as a single-channel device built from the lowest-channel entry
        // only; any other channels grouped under the same URL are ignored.
        VideoDemoListInfo.DataBean.SectionDataBean sectionDataInfo = demoInfos.valueAt(0);
        DemosInfo demosInfo = new DemosInfo();
        demosInfo.setShareid(sectionDataInfo.getShareid());
        demosInfo.setDesc(sectionDataInfo.getDesc());
        demosInfo.setDdns_mode(sectionDataInfo.getDdns_mode());
        demosInfo.setUrl(sectionDataInfo.getUrl());
        demosInfo.setPlaycount(sectionDataInfo.getPlaycount());
        demosInfo.setPraisecount(sectionDataInfo.getPraisecount());
        demosInfo.setPreviewUrl(sectionDataInfo.getPreview_url());

        JADevProperty property = new JADevProperty();
        // The encoded URL becomes the device id, which is the same key getVideoDemoBySection
        // builds for mode 2 entries.
        property.eseeId = EncryptionUtil.encode(sectionDataInfo.getUrl().getBytes());
        property.ddns = sectionDataInfo.getUrl();

        CamProperty camProperty = new CamProperty();
        camProperty.channel = 0;
        camProperty.setExtra(demosInfo);

        MonitorDeviceBuilder deviceBuilder = new MonitorDeviceBuilder();
        deviceBuilder.setProperty(property);
        deviceBuilder.add(new JACamera(camProperty));

        DemoDevice device = new DemoDevice(deviceBuilder);

        return new DemoWrapper(device);
    }

    /**
     * 针对内部获取的EseeId的地址进行处理
     * @param demoInfos               每个通道信息集合
     * @return                      演示设备封装实体
     */
    private DeviceWrapper createDeviceWrapper(SparseArray<VideoDemoListInfo.DataBean.SectionDataBean> demoInfos) {
        // The channel count is derived from the highest channel id. For example, entries on
        // channels 0 and 2 give maxChannel 2 and count 3; channel 1 then has no entry and gets a
        // null extra.
        int maxChannel = 0;
        for (int i = 0; i < demoInfos.size(); i += 1) {
            maxChannel = Math.max(demoInfos.keyAt(i), maxChannel);
        }
        int count = maxChannel + 1;
        VideoDemoListInfo.DataBean.SectionDataBean dev = demoInfos.valueAt(0);
        // In demo mode 1 the server's ch_count overrides the derived count, so the device can have
        // more cameras than there are entries.
        if(dev.getDemo_mode() == 1) {
            count = dev.getCh_count();
        }

        JADevProperty property = new JADevProperty();
        property.eseeId = dev.getEseeid();
        property.verify = dev.getVerify();

        MonitorDeviceBuilder deviceBuilder = new MonitorDeviceBuilder();
        deviceBuilder.setProperty(property);

        List<MonitorCamera> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            CamProperty camProperty = new CamProperty();
            camProperty.channel = i;
            DemosInfo demosInfo = null;

            VideoDemoListInfo.DataBean.SectionDataBean tempInfo = null;
            // Mode 1 reuses the channel 0 entry for every camera; if the server sent no channel 0
            // entry, every camera gets a null extra.
            if(dev.getDemo_mode() == 1) {
                tempInfo = demoInfos.get(0);
            } else {
                tempInfo = demoInfos.get(i);
            }

            if (tempInfo != null) {
                demosInfo = new DemosInfo();
                demosInfo.setShareid(tempInfo.getShareid());
                demosInfo.setDesc(tempInfo.getDesc());
                demosInfo.setDdns_mode(tempInfo.getDdns_mode());
                demosInfo.setDevicetype(tempInfo.getDevicetype());
                demosInfo.setVerify(tempInfo.getVerify());
                demosInfo.setDemo_mode(tempInfo.getDemo_mode());
                demosInfo.setEseeid(tempInfo.getEseeid());
                // Mode 1 numbers channels by camera position, because the shared entry carries
                // only one channel id.
                if (dev.getDemo_mode() == 1) {
                    demosInfo.setChannelid(i);
                } else {
                    demosInfo.setChannelid(tempInfo.getChannelid());
                }
                demosInfo.setPlaycount(tempInfo.getPlaycount());
                demosInfo.setPraisecount(tempInfo.getPraisecount());
                demosInfo.setStatus(tempInfo.getStatus());
                demosInfo.setPreviewUrl(tempInfo.getPreview_url());
                demosInfo.setChannelCount(tempInfo.getCh_count());

            }
            // Every camera is created, even those without demo data, so channel indexes stay
            // aligned with positions.
            camProperty.setExtra(demosInfo);
            JACamera deviceCamera = new JACamera(camProperty);
            list.add(deviceCamera);
        }
        deviceBuilder.add(list);

        DemoDevice device = new DemoDevice(deviceBuilder);

        return new DemoWrapper(device);
    }

    /**
     * 融合完成后的结果返回
     *
     * @param totalWriteList                融合了所有可见设备的新数据
     */
    private void performComplete(List<DeviceWrapper> totalWriteList, final OnListChangedListener onListChangedListener) {
        // The reference is replaced instead of copied into, so a list from an earlier getList call
        // keeps the old data.
        mReadList = totalWriteList;
        if (onListChangedListener != null) {
            // Always reports error 0 and non-cache, including when the request failed and the list
            // was emptied.
            onListChangedListener.onRefreshCompleted(0, false);
        }
    }

}
