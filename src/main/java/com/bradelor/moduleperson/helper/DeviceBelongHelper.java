/*
 * Indexes a list of device-ownership entries by company id so that the entries for one company can
 * be looked up directly, either by the id or by any device id belonging to that company. Both
 * constructors funnel into the list constructor, which normalizes null and builds the grouping
 * once. After that, every lookup reads either the grouping or the raw list.
 */
package com.bradelor.moduleperson.helper;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.dalvafen.http.pojo.helpcenter.SupportCenterInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class DeviceBelongHelper {

    private List<SupportCenterInfo.DataBean.DeviceBelongListBean> mRawData;
    private SparseArray<List<SupportCenterInfo.DataBean.DeviceBelongListBean>>  mGroupData;


    /**
     * Parses the JSON as a DataBean and takes its device ownership list. A missing list is then
     * treated as empty by the other constructor.
     */
    public DeviceBelongHelper(String deviceBelongList){
        this(new Gson().fromJson(deviceBelongList, SupportCenterInfo.DataBean.class).getDeviceBelongList());
    }

    public DeviceBelongHelper(List<SupportCenterInfo.DataBean.DeviceBelongListBean> data){
        // A null list becomes empty, so group and every lookup still work and return nothing.
        mRawData = data == null ? Collections.emptyList() : data;
        group();
    }
    /**
     * Buckets entries by company_id in their original order. For example, entries with company ids
     * 5, 7, 5 give key 5 holding the first and third entries, and key 7 holding the second.
     */
    private void group(){
        mGroupData = new SparseArray<>();
        for (SupportCenterInfo.DataBean.DeviceBelongListBean dataBean : mRawData) {
            List<SupportCenterInfo.DataBean.DeviceBelongListBean> companyList = mGroupData.get(dataBean.getCompany_id());
            if (companyList == null){
                companyList = new ArrayList<>();
                mGroupData.put(dataBean.getCompany_id(), companyList);
            }
            companyList.add(dataBean);
        }
    }

    public SparseArray<List<SupportCenterInfo.DataBean.DeviceBelongListBean>> getGroupData(){
        return mGroupData;
    }

    public List<SupportCenterInfo.DataBean.DeviceBelongListBean> getCompanyAll(int companyId){
        // A company id with no entries returns an empty list rather than null.
        return mGroupData.get(companyId, Collections.emptyList());
    }

    /**
     * The first entry whose eseeid matches decides the company. The result is every entry of that
     * company, including the matched one. No match gives an empty list.
     */
    public List<SupportCenterInfo.DataBean.DeviceBelongListBean> getCompanyAllByDeviceId(String deviceId){
        for (SupportCenterInfo.DataBean.DeviceBelongListBean dataBean : mRawData) {
            if (TextUtils.equals(dataBean.getEseeid(), deviceId)){
                int company_id = dataBean.getCompany_id();
                return getCompanyAll(company_id);
            }
        }
        return Collections.emptyList();
    }

}
