/*
 * Holds the values for a tips dialog: an action code, title, message, cancel-button text and a
 * cancelable flag. Every constructor except the no-argument one chains down to the five-argument
 * one, filling in the no-action code, a null title or cancel text, and cancelable true.
 */
package com.bravora.commonutils.mvvmbase;

public class DialogMessage {

    /**
     * These defaults matter only for the no-argument constructor, because the five-argument
     * constructor overwrites all five fields.
     */
    private int code = DIALOG_MESSAGE_NO_ACTION;
    private String title = null;
    private String msg = "";
    private String cancel = "";
    private boolean cancelable = true;

    /**
     * Code used when the dialog triggers no action. The short constructors and showDialogMsg fill
     * it in.
     */
    public static final int DIALOG_MESSAGE_NO_ACTION = 1051033;

    public DialogMessage() { }

    public DialogMessage(int code, String title, String msg, String cancel, boolean cancelable) {
        this.code = code;
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        this.cancelable = cancelable;
    }

    public DialogMessage(String msg) {
        // new DialogMessage("x") ends with a null title, a null cancel text (not the "" default),
        // cancelable true and the no-action code.
        this(null, msg);
    }

    public DialogMessage(String title, String msg) {
        this(title, msg, null);
    }

    public DialogMessage(String title, String msg, String cancel) {
        this(title, msg, cancel, true);
    }

    public DialogMessage(String title, String msg, String cancel, boolean cancelable) {
        // Chaining here keeps cancelable as passed and sets the no-action code.
        this(DIALOG_MESSAGE_NO_ACTION, title, msg, cancel, cancelable);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

}
