/*
 * Process-wide broadcaster for three kinds of notification: a cloud refresh result, a device
 * classification change carrying the device list and two counts, and a customer store refresh with
 * a uid and url. Callers register listeners on the shared instance from getInstance. A notify call
 * invokes every listener of the matching kind, in registration order, on the calling thread. Each
 * kind keeps its own copy-on-write list, so listeners may be added or removed while a notification
 * runs, and the running loop walks a snapshot that is unaffected.
 */
package com.bravora.modulemain.event;

import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 设备列表数据更新通知事件
 */
public class CloudRefreshEvent {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static CloudRefreshEvent mCloudRefreshEvent;
    /**
     * A copy-on-write list lets a listener remove itself inside its own callback without a
     * ConcurrentModificationException; the same holds for the other two lists.
     */
    private final List<OnCloudRefreshListener> mListeners = new CopyOnWriteArrayList<>();
    private final List<OnDeviceTypeChangeListener> mDevicesTypeListeners = new CopyOnWriteArrayList<>();
    private final List<OnCustomerStoreRefreshListener> mCustomerStoreRefreshListeners = new CopyOnWriteArrayList<>();

    /**
     * Returns the same object on every call after the first, so listeners registered through one
     * caller are notified by any other caller.
     */
    public static CloudRefreshEvent getInstance(){
        if(mCloudRefreshEvent == null){
            mCloudRefreshEvent = new CloudRefreshEvent();
        }
        return mCloudRefreshEvent;
    }

    /**
     * 结果通知
     */
    public void notifyCloudRefreshResult(boolean isSuccess){
        for(OnCloudRefreshListener listener:mListeners){
            listener.onCloudRefresh(isSuccess);
        }
    }

    /**
     * 添加监听
     */
    public void addOnCloudRefreshListener(OnCloudRefreshListener listener){
        if(listener != null){
            // contains uses equals, so registering the same listener twice keeps a single entry
            // and it is called once per notification.
            if(!mListeners.contains(listener)){
                mListeners.add(listener);
            }
        }
    }

    /**
     * 移除监听
     */
    public void removeOnCloudRefreshListener(OnCloudRefreshListener listener){
        if(listener != null){
            // Removing a listener that was never added leaves the list unchanged.
            mListeners.remove(listener);
        }
    }

    /**
     * 设备类型状态变化
     */
    public void notifyTabRefreshResult(List<DeviceWrapper> total, int hasCloudDevice, int has4GDevice){
        for(OnDeviceTypeChangeListener listener:mDevicesTypeListeners){
            listener.onDeviceChange(total, hasCloudDevice, has4GDevice);
        }
    }

    /**
     * 添加设备类型变化监听
     */
    public void addOnTabRefreshListener(OnDeviceTypeChangeListener listener){
        if(listener != null){
            if(!mDevicesTypeListeners.contains(listener)){
                mDevicesTypeListeners.add(listener);
            }
        }
    }

    /**
     * 移除
     */
    public void removeOnTabRefreshListener(OnDeviceTypeChangeListener listener){
        if(listener != null){
            mDevicesTypeListeners.remove(listener);
        }
    }

    public void notifyCustomerStoreRefreshResult(String uid, String url){
        for(OnCustomerStoreRefreshListener listener:mCustomerStoreRefreshListeners){
            listener.onCustomerStoreRefresh(uid, url);
        }
    }

    public void addOnCustomerStoreRefreshListener(OnCustomerStoreRefreshListener listener){
        if(listener != null){
            if(!mCustomerStoreRefreshListeners.contains(listener)){
                mCustomerStoreRefreshListeners.add(listener);
            }
        }
    }

    public void removeOnCustomerStoreRefreshListener(OnCustomerStoreRefreshListener listener){
        if(listener != null){
            mCustomerStoreRefreshListeners.remove(listener);
        }
    }

    public interface OnCloudRefreshListener{
        /**
         * 刷新结果
         */
        void onCloudRefresh(boolean isSuccess);
    }

    public interface OnCustomerStoreRefreshListener{
        void onCustomerStoreRefresh(String uid, String url);
    }

    /**
     * 设备归类状态变化通知
     */
    public interface OnDeviceTypeChangeListener{
        /**
         * 设备归类状态变化通知
         */
        void onDeviceChange(List<DeviceWrapper> total, int hasCloudDevice, int has4GDevice);
    }
}
