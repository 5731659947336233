package com.bravora.modulemain.pojo;

import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * A request from a helper to the list view: what to show (type), for which device and channel,
 * with the result and any extra values the view needs.
 */
public class ViewCommand {
    public DeviceWrapper wrapper;
    public int result;
    public int type;
    public int channel;
    public Object[] extras;
}
