package com.bradelor.moduleperson.pojo;

/**
 * A channel row of a channel picker: the 0-based channel id, whether it is checked, and whether
 * it can still be checked.
 */
public class ChannelInfo {

    private int id;
    private boolean checked;
    private boolean enabled = true;

    public int getId() {
        return id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
