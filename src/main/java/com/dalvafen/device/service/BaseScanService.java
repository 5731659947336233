/*
 * Gives scan services an observer registry. Subclasses assign mObservable, and until they do,
 * adding or removing observers is skipped without error. When the service is destroyed, every
 * observer is dropped.
 */
package com.dalvafen.device.service;

import android.app.Service;

import java.util.Observer;

/**
 * 扫描服务基类：扫描结果通过 mObservable 通知给观察者。
 */
public abstract class BaseScanService extends Service {

    protected IObservable mObservable;

    public void addObserver(Observer observer) {
        if (mObservable != null) {
            mObservable.addObserver(observer);
        }
    }

    public void removeObserver(Observer observer) {
        if (mObservable != null) {
            mObservable.deleteObserver(observer);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mObservable != null) {
            mObservable.deleteObservers();
        }
    }
}
