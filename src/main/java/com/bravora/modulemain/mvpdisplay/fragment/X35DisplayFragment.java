/*
 * Abstract base for playback fragments. Many view, render and toast calls are forwarded to the
 * X35SurfaceConfigContact.IView set through setIDisplayView. Gesture, page and permission
 * callbacks and the capability queries default to empty bodies or fixed values, which subclasses
 * can override. setIDisplayView must be called before any forwarding method, because those methods
 * use mIDisplayView without a null check. onDestroyView dismisses the SD write dialog if one is
 * held.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.app.Dialog;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.app.jagles.video.GLRenderHelper;
import com.app.jagles.view.GLTextureView;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.mvpdisplay.contact.X35SurfaceConfigContact;
import com.bravora.modulemain.mvpdisplay.view.X35IDisplayView;
import com.bravora.modulemain.widget.X35LensLinkageSensor;
import com.bravora.modulemain.widget.X35LensLinkageView;

/**
 * <p>播放页面Fragment基类</p>
 *
 */
public abstract class X35DisplayFragment<VB extends ViewBinding> extends BaseMVPFragment<VB>
        implements OnRenderChangedListener, X35IDisplayView {

    /**
     * Stored for subclasses through setViewHelper; this class only assigns it.
     */
    protected DisplayFunctionViewHelper mViewHelper;
    /**
     * Target of every forwarded call. It stays null until setIDisplayView runs.
     */
    protected X35SurfaceConfigContact.IView mIDisplayView;
    /**
     * Dismissed and cleared in onDestroyView.
     */
    private CommonTipDialog mSDWriteDialog;

    /**
     * Fragment是否可操作
     *
     * @param enable
     * @param byUser
     */
    public void setEnabled(boolean enable, boolean byUser) {
        // enable maps straight onto setUserVisibleHint, and byUser is ignored here.
        setUserVisibleHint(enable);
    }

    /**
     * 设置IView
     *
     * @param displayView
     */
    public final void setIDisplayView(X35SurfaceConfigContact.IView displayView) {
        // Final, so subclasses cannot change how the delegate is stored.
        mIDisplayView = displayView;
    }

    /**
     * 设置VIewHelper
     *
     * @param viewHelper
     */
    public void setViewHelper(DisplayFunctionViewHelper viewHelper) {
        mViewHelper = viewHelper;
    }

    @Override
    public boolean isLandscapeDisplay() {
        return mIDisplayView.isLandscapeDisplay();
    }

    @Override
    public Size getScreenSize() {
        return mIDisplayView.getScreenSize();
    }

    @Override
    public void onRenderInit(RenderPipe pipe) {
        // Render and GL helper setup go to the outer view, so it receives the pipe and helpers
        // created for this fragment.
        mIDisplayView.onRenderInit(pipe);
    }

    @Override
    public void onGLRenderHelperInit(GLRenderHelper helper) {
        mIDisplayView.onGLRenderHelperInit(helper);
    }

    @Override
    public void onGLRenderHelperInit1(GLRenderHelper helper) {
        mIDisplayView.onGLRenderHelperInit1(helper);
    }

    @Override
    public GLSurfaceViewOrg getGLSurfaceView() {
        return mIDisplayView.getGLSurfaceView();
    }

    /**
     * These texture, linkage view and sensor getters are not interface overrides, yet they forward
     * to the same delegate.
     */
    public GLTextureView getGLTextureView(){
        return mIDisplayView.getGLTextureView();
    }

    public GLTextureView getGLTextureView1(){
        return mIDisplayView.getGLTextureView1();
    }

    public X35LensLinkageView getLinkageView(){
        return mIDisplayView.getLinkageView();
    }
    public X35LensLinkageSensor getLinkageSensor(){
        return mIDisplayView.getLinkageSensor();
    }
    @Override
    public boolean isSurfaceCreated() {
        return mIDisplayView.isSurfaceCreated();
    }

    @Override
    public int getChannel() {
        return mIDisplayView.getChannel();
    }

    @Override
    public DisplayLogCollector getLogger() {
        return mIDisplayView.getLogger();
    }

    @Override
    public void setDisplayAspect(float aspect) {
        mIDisplayView.setDisplayAspect(aspect);
    }

    /**
     * Empty hooks for subclasses.
     */
    public void updateAspect(float secondsPerFrame) {

    }

    @Override
    public void onScaleZoomBack(float scaleViewX, float scaleViewY, float scaleViewZ) {

    }

    public void start() {

    }

    @Override
    public void showPlayButton() {
        mIDisplayView.showPlayButton();
    }

    @Override
    public void hidePlayButton() {
        mIDisplayView.hidePlayButton();
    }

    @Override
    public boolean isPlayButtonShowing() {
        return mIDisplayView.isPlayButtonShowing();
    }

    @Override
    public void showThumbCaptureResult() {
        mIDisplayView.showThumbCaptureResult();
    }

    @Override
    public void showCaptureResult(boolean success, String file, boolean longFile) {
        mIDisplayView.showCaptureResult(success, file, longFile);
    }

    @Override
    public void showRecordStatus(final int recordSecond) {
        mIDisplayView.showRecordStatus(recordSecond);
    }

    @Override
    public void hideRecordStatus() {
        mIDisplayView.hideRecordStatus();
    }

    @Override
    public void showToast(int toastResId) {
        // Only this overload is skipped when the fragment is not resumed. The other toast
        // overloads forward whatever the state.
        if (!isResumed()) {
            return;
        }
        mIDisplayView.showToast(toastResId);
    }

    @Override
    public void showToast(String content) {
        mIDisplayView.showToast(content);
    }

    @Override
    public void showToast(int toastResId, boolean showLong) {
        mIDisplayView.showToast(toastResId, showLong);
    }

    @Override
    public void showToast(String content, boolean showLong) {
        mIDisplayView.showToast(content, showLong);
    }

    @Override
    public void showToast(String content, boolean showLong, int gravity) {
        mIDisplayView.showToast(content, showLong, gravity);
    }

    @Override
    public void showAspectDialog() {
        mIDisplayView.showAspectDialog();
    }

    public void showOrHidePtzWhenViewChange(boolean show) {

    }

    @Override
    public void showChannelDialog(View who) {
        mIDisplayView.showChannelDialog(who);
    }

    @Override
    public void dismissChannelDialog() {
        mIDisplayView.dismissChannelDialog();
    }

    @Override
    public Dialog getCalendarDialog(boolean from) {
        return mIDisplayView.getCalendarDialog(from);
    }

    /**
     * Fixed defaults: isForceDemolition, isOneKeyCall and isShouldAlwaysShowPTZ return false,
     * while leave and back return true.
     */
    public boolean isForceDemolition() {
        return false;
    }

    @Override
    public void updateDeviceItemAfterExit() {
        mIDisplayView.updateDeviceItemAfterExit();
    }

    public boolean isOneKeyCall() {
        return false;
    }

    public boolean isShouldAlwaysShowPTZ() {
        return false;
    }

    public void exit(boolean exitMonitor) {

    }

    public boolean leave() {
        return true;
    }

    @Override
    public int getScene4PanoramaDoubleTap() {
        // Returns 0 unless a subclass overrides it.
        return 0;
    }

    /**
     * Page, selection, click, visibility and scroll callbacks do nothing in this base class.
     */
    @Override
    public void onPageChanged(int newPageIndex, int oldPageCount, int newPageCount, int newLockIndex) {

    }

    @Override
    public void onSelectScreenChanged(boolean recover, int oldIndex, int newIndex) {

    }

    @Override
    public void onSingleClicked(int lastPressIndex, int mode, int selectedIndex, int pressedIndex) {

    }

    @Override
    public void onDoubleClicked(int lastPressIndex, int mode, int selectedIndex, int pressedIndex) {

    }

    @Override
    public void onScreenVisibilityChanged(int scene, int[] visibleScreenArray, int[] invisibleScreenArray,
                                          int[] changedScreenArray) {

    }

    @Override
    public void onScroll(int direction) {

    }

    public void cancelVideoCall(String deviceId, int videoMode) {

    }

    public boolean isVideoCall() {
        return false;
    }
    public boolean isCalling() {
        return false;
    }

    public boolean back(boolean clickBack) {
        return true;
    }

    protected void requestSDWritePermission() {
        //检查并请求存储权限
        XXPermissionManagerUtil.checkStoragePermissionAndRequest(getActivity());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super. A showing dialog is dismissed and the reference is dropped, so it does
        // not outlive the view.
        if (mSDWriteDialog != null) {
            if (mSDWriteDialog.isShowing()) {
                mSDWriteDialog.dismiss();
            }
            mSDWriteDialog = null;
        }
    }

    /**
     * Permission results are ignored here; only subclasses can act on them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onFrameSizeChange(int lightVideoTypeReal) {

    }

    @Override
    public void onCruiseStop() {

    }

    /**
     * isSetEnable, isPlayback, isVideoCall and isCalling return false, while checkRecording
     * returns true.
     */
    public boolean isSetEnable() {
        return false;
    }

    public boolean isPlayback() {
        return false;
    }

    public boolean checkRecording() {
        return true;
    }

    @Override
    public void onCustomScaleChange(float pinchPercent, boolean end) {

    }
}
