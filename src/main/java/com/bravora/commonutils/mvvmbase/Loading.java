/*
 * Holds the state of a loading indicator: whether to show it, its message, dim and cancel flags,
 * and an optional operation with its code. Each shorter constructor passes one more default to the
 * next, ending in the full one.
 */
package com.bravora.commonutils.mvvmbase;

public class Loading {

    /**
     * Default operationCode used by every constructor that takes no operation, paired there with a
     * null operation.
     */
    public static final int LOADING_NO_OPERATION = 0x100999;

    /**
     * 显示 隐藏
     */
    private boolean isShow;

    /**
     * loading提示内容
     */
    private String msg;

    /**
     * 是否绘制透明背景
     */
    private boolean dim;

    /**
     * 能否取消
     */
    private boolean cancelable;

    /**
     * 需要执行的操作指令 {@link #operationCode}
     */
    private String operation;

    /**
     * operation的相关编码 {@link #LOADING_NO_OPERATION}
     */
    private int operationCode;

    /**
     * Example: new Loading(false) gives msg "", dim false, cancelable true, operation null and
     * operationCode LOADING_NO_OPERATION.
     */
    public Loading(boolean isShow) {
        this(isShow, "");
    }

    public Loading(boolean isShow, String msg) {
        this(isShow, msg, false);
    }

    public Loading(boolean isShow, String msg, boolean dim) {
        this(isShow, msg, dim, true);
    }

    public Loading(boolean isShow, String msg, boolean dim, boolean cancelable) {
        this(isShow, msg, dim, cancelable, null, LOADING_NO_OPERATION);
    }

    /**
     * Stores each argument as given with no checks, so msg and operation may be null; every field
     * also has a setter, so an instance can still change after it is passed on.
     */
    public Loading(boolean isShow, String msg, boolean dim, boolean cancelable, String operation, int operationCode) {
        this.isShow = isShow;
        this.msg = msg;
        this.dim = dim;
        this.cancelable = cancelable;
        this.operation = operation;
        this.operationCode = operationCode;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isDim() {
        return dim;
    }

    public void setDim(boolean dim) {
        this.dim = dim;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public int getOperationCode() {
        return operationCode;
    }

    public void setOperationCode(int operationCode) {
        this.operationCode = operationCode;
    }

}
