/*
 * Value pair of a device id and a model name. It has no setters, and equals and hashCode both
 * compare the two fields, so instances behave consistently as set or map keys.
 */
package com.bravora.modulemain.pojo;

import java.util.Objects;

/**
 * A device id with the model name it reported; two are equal when both values are.
 */
public class DeviceModel {

    private String eseeid;
    private String module;

    public DeviceModel(String eseeid, String module) {
        this.eseeid = eseeid;
        this.module = module;
    }

    public String getEseeid() {
        return eseeid;
    }

    public String getModule() {
        return module;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also accepts subclasses and rejects null.
        if (!(o instanceof DeviceModel)) {
            return false;
        }
        DeviceModel that = (DeviceModel) o;
        // Objects.equals lets null fields match, so two instances with null ids and equal models
        // are equal.
        return Objects.equals(eseeid, that.eseeid) && Objects.equals(module, that.module);
    }

    @Override
    public int hashCode() {
        return Objects.hash(eseeid, module);
    }
}
