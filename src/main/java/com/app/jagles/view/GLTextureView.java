/*
 * Shows OpenGL-rendered video on a TextureView by listening to its own SurfaceTexture lifecycle.
 * When a surface becomes available it sets the renderer's viewport, wraps the surface and renderer
 * in a new GLRenderHelper, then runs every registered PrepareCallback so render settings can be
 * applied to that helper. Layout changes go to the helper and size changes go to the renderer. The
 * helper is torn down and nulled when the surface is destroyed or destroy() is called, so
 * getRenderHelper() returns null before the first surface and after teardown.
 */
package com.app.jagles.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.app.jagles.video.GLRenderHelper;
import com.app.jagles.video.GLRendererImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供TextureView视频播放显示支持
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "GLTextureView";
    /**
     * Null until a surface is available and again after teardown; callers must check it.
     */
    private GLRenderHelper mHelper = null;
    /**
     * Created once in init and kept across surfaces, so a new helper reuses the same renderer.
     */
    private GLRendererImpl mRenderer;

    /**渲染参数设置结束后的反馈监听*/
    protected List<PrepareCallback> mPrepareList = new ArrayList<>();

    public GLTextureView(Context context) {
        super(context);
        init(context);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GLTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Registering the view as its own listener lets the surface callbacks below drive the
        // helper's lifecycle; every constructor reaches this through init.
        setSurfaceTextureListener(this);
        mRenderer = new GLRendererImpl(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Layout can run before any surface exists, hence the null check.
        if(null != mHelper) {
            mHelper.onViewLayout();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The viewport is set before the helper is built, so the helper starts with the surface's
        // size.
        mRenderer.setViewport(width, height);

        mHelper = new GLRenderHelper(surfaceTexture, mRenderer);

        //应用渲染参数设置
        if(null != mPrepareList && mPrepareList.size() > 0) {
            // Callbacks stay in the list after firing, so they run again for each new surface.
            for(PrepareCallback c : mPrepareList) {
                c.onPrepare();
            }
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if(null != mHelper) {
            mHelper.destory();
            mHelper = null;
        }
        // Returning true lets TextureView release the SurfaceTexture itself; nothing renders into
        // it afterwards.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        if(null != mRenderer) {
            // Only the renderer is resized; the helper and its surface are kept.
            mRenderer.resize(width, height);
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public GLRenderHelper getRenderHelper() {
        return mHelper;
    }

    /**
     * Same teardown as the destroyed callback; because mHelper is nulled, a second call does
     * nothing.
     */
    public void destroy() {
        if(null != mHelper) {
            mHelper.destory();
            mHelper = null;
        }
    }

    public interface PrepareCallback {
        void onPrepare();
    }

    /**
     * 添加参数设置完毕后的反馈监听
     * @param callback
     */
    public void addOnPrepareCallBack(PrepareCallback callback) {
        // The contains check uses equals, so adding the same callback twice registers it once.
        if(!mPrepareList.contains(callback)) {
            mPrepareList.add(callback);
        }
    }
}
