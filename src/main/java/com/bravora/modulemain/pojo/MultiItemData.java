/*
 * Bean for one entry of a multi-item picker: the value it selects, the title shown for it, and
 * four image resource ids for the selected, unselected, portrait display and landscape display
 * states. The ints stay 0 and the title null until set.
 */
package com.bravora.modulemain.pojo;

/**
 * One choice of a multi-item list (definition, split mode, channel …): its value, the title shown
 * and the images for the selected, unselected and displayed states.
 */
public class MultiItemData {

    /**
     * The value the entry selects when picked; the title is only what is shown.
     */
    private int value;
    private String title;
    private int selectedImgResId;
    private int unselectedImgResId;
    private int displayImgResId;
    /**
     * Landscape counterpart of displayImgResId.
     */
    private int displayLandImgResId;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSelectedImgResId() {
        return selectedImgResId;
    }

    public void setSelectedImgResId(int selectedImgResId) {
        this.selectedImgResId = selectedImgResId;
    }

    public int getUnselectedImgResId() {
        return unselectedImgResId;
    }

    public void setUnselectedImgResId(int unselectedImgResId) {
        this.unselectedImgResId = unselectedImgResId;
    }

    public int getDisplayImgResId() {
        return displayImgResId;
    }

    public void setDisplayImgResId(int displayImgResId) {
        this.displayImgResId = displayImgResId;
    }

    public int getDisplayLandImgResId() {
        return displayLandImgResId;
    }

    public void setDisplayLandImgResId(int displayLandImgResId) {
        this.displayLandImgResId = displayLandImgResId;
    }
}
