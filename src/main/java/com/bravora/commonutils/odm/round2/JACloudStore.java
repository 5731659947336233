/*
 * Holds six string values as a mutable bean with one getter and setter each. Nothing is computed
 * or checked: a field stays null until its setter runs, and any string, null or empty included, is
 * stored exactly as given and read back unchanged.
 */
package com.bravora.commonutils.odm.round2;

public class JACloudStore {

    private String Head_Bg;
    private String back_Bg;
    private String Gradient_color;
    private String Gradient_color2;
    private String button_cl;
    private String a_al;

    public String getA_al() {
        return a_al;
    }

    public void setA_al(String a_al) {
        this.a_al = a_al;
    }

    public String getBack_Bg() {
        return back_Bg;
    }

    public void setBack_Bg(String back_Bg) {
        this.back_Bg = back_Bg;
    }

    public String getHead_Bg() {
        return Head_Bg;
    }

    /**
     * A plain assignment reaches the field here because the parameter head_Bg differs from the
     * field Head_Bg only in case.
     */
    public void setHead_Bg(String head_Bg) {
        Head_Bg = head_Bg;
    }

    public String getGradient_color() {
        return Gradient_color;
    }

    public void setGradient_color(String gradient_color) {
        Gradient_color = gradient_color;
    }

    public String getGradient_color2() {
        return Gradient_color2;
    }

    public void setGradient_color2(String gradient_color2) {
        Gradient_color2 = gradient_color2;
    }

    public String getButton_cl() {
        return button_cl;
    }

    public void setButton_cl(String button_cl) {
        this.button_cl = button_cl;
    }
}
