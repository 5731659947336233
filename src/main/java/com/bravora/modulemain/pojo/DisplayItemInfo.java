/*
 * Bean pairing a display mode parameter with four icon ids: pressed, normal, and the displayed
 * icon for portrait and landscape. Every field is an int that stays 0 until set.
 */
package com.bravora.modulemain.pojo;

/**
 * A display mode choice of the live surface: its mode parameter and the icons for its states.
 */
public class DisplayItemInfo {

    /**
     * The mode value this choice stands for.
     */
    private int modeParameter;
    private int iconPress;
    private int iconNormal;
    private int iconDisplay;
    /**
     * Landscape counterpart of iconDisplay.
     */
    private int iconDisplayLand;

    public int getModeParameter() {
        return modeParameter;
    }

    public void setModeParameter(int modeParameter) {
        this.modeParameter = modeParameter;
    }

    public int getIconPress() {
        return iconPress;
    }

    public void setIconPress(int iconPress) {
        this.iconPress = iconPress;
    }

    public int getIconNormal() {
        return iconNormal;
    }

    public void setIconNormal(int iconNormal) {
        this.iconNormal = iconNormal;
    }

    public int getIconDisplay() {
        return iconDisplay;
    }

    public void setIconDisplay(int iconDisplay) {
        this.iconDisplay = iconDisplay;
    }

    public int getIconDisplayLand() {
        return iconDisplayLand;
    }

    public void setIconDisplayLand(int iconDisplayLand) {
        this.iconDisplayLand = iconDisplayLand;
    }
}
