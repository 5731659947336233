/*
 * Declares, without code, the push-server calls, each returning a long tag.
 */
package com.dalvafen.http.api.base;

import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Contract of the push-server registration: register/unregister a phone token and map/unmap
 * accounts (devices) to it.
 */
public abstract class BasePushController extends BaseAPI {

    public abstract <T extends BaseInfo> long register(String lang, String token, int dev, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long mapping(String account_id, int life, Type type, JAResultListener<Integer, T> listener);

    /**
     * The list overload maps many accounts in one call with a single life value.
     */
    public abstract <T extends BaseInfo> long mapping(List<String> account_id_list, int life, Type type, JAResultListener<Integer, T> listener);

    /**
     * The single-account unMapping takes no life, while the list form unMappings does.
     */
    public abstract <T extends BaseInfo> long unMapping(String account_id, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long unMappings(List<String> account_id_list, int life, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long unrgister(String lang, String token, int dev, Type type, JAResultListener<Integer, T> listener);
}
