/*
 * Implements every push operation of BasePushController as a no-op. Each of the six overrides
 * returns 0 at once, sends no request and never calls the listener, so callers get no result
 * through the callback.
 */
package com.dalvafen.http.api.push;

import com.dalvafen.http.api.base.BasePushController;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 仅占位
 */
public class EseePushController extends BasePushController {
    /**
     * All six overrides follow this shape, so code that selects this controller must treat a
     * returned 0 as no request issued.
     */
    @Override
    public <T extends BaseInfo> long register(String lang, String token, int dev, Type type, JAResultListener<Integer, T> listener) {
        return 0;
    }

    @Override
    public <T extends BaseInfo> long mapping(String account_id, int life, Type type, JAResultListener<Integer, T> listener) {
        return 0;
    }

    @Override
    public <T extends BaseInfo> long mapping(List<String> account_id_list, int life, Type type, JAResultListener<Integer, T> listener) {
        return 0;
    }

    @Override
    public <T extends BaseInfo> long unMapping(String account_id, Type type, JAResultListener<Integer, T> listener) {
        return 0;
    }

    @Override
    public <T extends BaseInfo> long unMappings(List<String> account_id_list, int life, Type type, JAResultListener<Integer, T> listener) {
        return 0;
    }

    @Override
    public <T extends BaseInfo> long unrgister(String lang, String token, int dev, Type type, JAResultListener<Integer, T> listener) {
        return 0;
    }
}
