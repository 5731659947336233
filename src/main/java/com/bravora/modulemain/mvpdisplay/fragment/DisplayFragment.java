/*
 * Abstract base for the fragments shown on a display screen. It implements the display view and
 * render-change listener contracts, and most of its methods forward the call unchanged to a
 * SurfaceConfigContact.IView host. The host is stored by setIDisplayView and must be set before
 * any forwarding method runs, or the call throws a NullPointerException. Lifecycle hooks, render
 * callbacks and gesture callbacks are either empty or return fixed defaults, so a subclass
 * overrides only the ones it reacts to.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.jagles.video.GLRenderHelper;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.mvpdisplay.contact.SurfaceConfigContact;
import com.bravora.modulemain.mvpdisplay.view.IDisplayView;

public abstract class DisplayFragment<VB extends ViewBinding> extends BaseMVPFragment<VB> implements IDisplayView, OnRenderChangedListener {
    /**
     * Host that receives every forwarded query and UI action; it is set once through
     * setIDisplayView and never cleared here.
     */
    protected SurfaceConfigContact.IView mIDisplayView;

    private CommonTipDialog mSDWriteDialog;
    /**
     * Helper handed in from outside through setViewHelper; it stays null until that call.
     */
    protected DisplayFunctionViewHelper mViewHelper;

    /**
     * Maps enabling onto the fragment's user-visible hint; the onlyAlpha flag is ignored at this
     * level.
     */
    public void setEnabled(boolean enabled, boolean onlyAlpha) {
        setUserVisibleHint(enabled);
    }

    /**
     * Default hook answer is true for leaving the screen; subclasses that must block the action
     * return false.
     */
    public boolean leave() {
        return true;
    }

    /**
     * Default hook answer is true for a back action, whether or not it came from the back button.
     */
    public boolean back(boolean onBackPressed) {
        return true;
    }

    /**
     * Exit hook, empty by default; the flag tells an override whether the exit comes from a
     * configuration change.
     */
    public void exit(boolean fromConfigChange) {

    }

    public final void setIDisplayView(SurfaceConfigContact.IView iDisplayView) {
        mIDisplayView = iDisplayView;
    }

    public void setViewHelper(DisplayFunctionViewHelper viewHelper) {
        this.mViewHelper = viewHelper;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
    }

    public void onCruiseStop() {

    }

    public void updateAspect(float aspect) {

    }

    public void start() {

    }

    /**
     * Orientation and screen size come from the host rather than from this fragment's own view.
     */
    @Override
    public boolean isLandscapeDisplay() {
        return mIDisplayView.isLandscapeDisplay();
    }

    @Override
    public Size getScreenSize() {
        return mIDisplayView.getScreenSize();
    }

    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        mIDisplayView.onRenderInit(renderPipe);
    }

    @Override
    public void onGLRenderHelperInit(GLRenderHelper glRenderHelper) {
        mIDisplayView.onGLRenderHelperInit(glRenderHelper);
    }

    @Override
    public GLSurfaceViewOrg getGLSurfaceView() {
        return mIDisplayView.getGLSurfaceView();
    }

    @Override
    public DisplayLogCollector getLogger() {
        return mIDisplayView.getLogger();
    }

    /**
     * Default is live view; a playback subclass returns true.
     */
    public boolean isPlayback() {
        return false;
    }

    public void onScaleZoomBack(float scaleX, float scaleY, float scaleZ) {
    }

    /**
     * Default scene value for a panorama double tap; subclasses supply their own.
     */
    @Override
    public int getScene4PanoramaDoubleTap() {
        return 0;
    }

    /**
     * Channel is read from the host each time rather than stored here.
     */
    public int getChannel() {
        return mIDisplayView.getChannel();
    }

    @Override
    public boolean isSurfaceCreated() {
        return mIDisplayView.isSurfaceCreated();
    }

    @Override
    public void setDisplayAspect(float aspect) {
        mIDisplayView.setDisplayAspect(aspect);
    }

    @Override
    public void setDisplayMode(int mode) {
        mIDisplayView.setDisplayMode(mode);
    }

    @Override
    public void setInstallMode(int installMode, boolean displayMode) {
        mIDisplayView.setInstallMode(installMode, displayMode);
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
    public void showCaptureResult(boolean success, String uri, boolean stay) {
        mIDisplayView.showCaptureResult(success, uri, stay);
    }

    @Override
    public void showRecordStatus(int seconds) {
        mIDisplayView.showRecordStatus(seconds);
    }

    @Override
    public void hideRecordStatus() {
        mIDisplayView.hideRecordStatus();
    }

    /**
     * Only this resource-id variant is dropped when the fragment is not resumed; the string and
     * danger variants always forward to the host.
     */
    @Override
    public void showToast(int stringResId) {
        if (!isResumed()) {
            return;
        }
        mIDisplayView.showToast(stringResId);
    }

    @Override
    public void showToast(String stringValue) {
        mIDisplayView.showToast(stringValue);
    }

    @Override
    public void showToast(int stringResId, boolean isDanger) {
        mIDisplayView.showToast(stringResId, isDanger);
    }

    @Override
    public void showToast(String stringValue, boolean isDanger) {
        mIDisplayView.showToast(stringValue, isDanger);
    }

    @Override
    public void showToast(String stringValue, boolean isDanger, int type) {
        mIDisplayView.showToast(stringValue, isDanger, type);
    }

    @Override
    public void showAspectDialog() {
        mIDisplayView.showAspectDialog();
    }

    @Override
    public void showChannelDialog(View anchor) {
        mIDisplayView.showChannelDialog(anchor);
    }

    @Override
    public void dismissChannelDialog() {
        mIDisplayView.dismissChannelDialog();
    }

    public void showDisplayModeWindow(View anchor) {
        mIDisplayView.showDisplayModeWindow(anchor);
    }

    public void dismissDisplayModeWindow() {
        mIDisplayView.dismissDisplayModeWindow();
    }

    /**
     * The storage check and request are delegated to the helper with the hosting activity, which
     * is null if the fragment is detached.
     */
    protected void requestSDWritePermission() {
        XXPermissionManagerUtil.checkStoragePermissionAndRequest(getActivity());
    }

    /**
     * After the view is torn down, a dialog that is still showing is dismissed and the reference
     * is cleared so the next view starts without one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSDWriteDialog != null) {
            if (mSDWriteDialog.isShowing()) {
                mSDWriteDialog.dismiss();
            }
            mSDWriteDialog = null;
        }
    }

    /**
     * Render and page callbacks from OnRenderChangedListener are empty by default; subclasses
     * override the ones they react to.
     */
    @Override
    public void onFrameSizeChange(int frameWidth) {
    }

    @Override
    public void onPageChanged(int position, int total, int currentPage, int totalPage) {
    }

    @Override
    public void onSingleClicked(int position, int total, int currentPage, int totalPage) {
    }

    @Override
    public void onDoubleClicked(int position, int total, int currentPage, int totalPage) {
    }

    @Override
    public void onScreenVisibilityChanged(int type, int[] expectShows, int[] realShows, int[] curHides) {
    }

    @Override
    public void onSelectScreenChanged(boolean force, int oldSelect, int newSelect) {

    }

    @Override
    public void onScroll(int playPosition) {

    }

    @Override
    public void onCustomScaleChange(float scaleX, boolean quick) {

    }
}
