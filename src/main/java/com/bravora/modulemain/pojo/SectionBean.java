package com.bravora.modulemain.pojo;

/**
 * A coloured stretch of a subsection seek bar, from start to end in progress units.
 */
public class SectionBean {

    private int color;
    private int start;
    private int end;
    private boolean selected;

    public SectionBean(int color, int start, int end, boolean selected) {
        this.color = color;
        this.start = start;
        this.end = end;
        this.selected = selected;
    }

    public int getColor() {
        return color;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
