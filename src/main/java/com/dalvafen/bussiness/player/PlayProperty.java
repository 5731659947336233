/*
 * Batches property writes for a Player. put collects pairs locally, commit hands the whole batch
 * to the operator Player installs and then empties it, and get reads current values back through
 * that same operator.
 */
package com.dalvafen.bussiness.player;

import android.util.ArrayMap;

import com.dalvafen.bussiness.player.listener.PlayPropertyOperator;

import java.util.Map;

/**
 * 配置player的属性值
 */
public class PlayProperty {

    private PlayPropertyOperator mOperator;
    private Map<String, Object> mMap = new ArrayMap<>();

    protected PlayProperty() {
        // 仅允许内部实例化对象
    }

    protected void setOnPropertyOperator(PlayPropertyOperator operator) {
        mOperator = operator;
    }

    public PlayProperty put(String propName, Object value) {
        mMap.put(propName, value);
        return this;
    }

    public Object get(String propName) {
        return get(propName, 0);
    }

    public Object get(String propName, int channel) {
        // Returns null until an operator has been installed.
        return mOperator != null ? mOperator.get(propName, channel) : null;
    }

    public void clear() {
        mMap.clear();
    }

    public void commit() {
        // An empty batch skips the callback; otherwise the map is cleared only after the operator
        // returns.
        if(!mMap.isEmpty()) {
            mOperator.onPropertyChanged(mMap);
            mMap.clear();
        }
    }

}
