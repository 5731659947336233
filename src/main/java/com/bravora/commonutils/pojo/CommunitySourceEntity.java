package com.bravora.commonutils.pojo;

import java.io.Serializable;
import java.util.Map;

/**
 * One content source of a community tab, e.g. {"real":{},"ctwing":{}}: the provider names with
 * their parameters.
 */
public class CommunitySourceEntity implements Serializable {

    private Map<String, Object> real;
    private Map<String, Object> ctwing;

    public Map<String, Object> getReal() {
        return real;
    }

    public void setReal(Map<String, Object> real) {
        this.real = real;
    }

    public Map<String, Object> getCtwing() {
        return ctwing;
    }

    public void setCtwing(Map<String, Object> ctwing) {
        this.ctwing = ctwing;
    }
}
