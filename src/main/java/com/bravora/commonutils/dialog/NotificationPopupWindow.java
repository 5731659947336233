/*
 * Shows a popup with an icon, a message and a close icon just below an anchor view. It is shifted
 * left in proportion to where the anchor sits across the screen. The layout is inflated and wired
 * in the constructor, and setResources fills it. show measures the content, computes the screen
 * position and passes the matching horizontal offset to the arrow view. The close icon dismisses
 * the popup.
 */
package com.bravora.commonutils.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravora.commonutils.R;
import com.bravora.commonutils.weight.AutoLocationView;

public class NotificationPopupWindow extends PopupWindow {
    
    private AutoLocationView mArrow;  //箭头
    private ImageView mIndicatorIv; //指示图标
    private TextView mContentTv;  //内容显示
    private ImageView mCloseIv; //关闭图标
    
    private View mRootView;//根布局

    /**
     * Kept as an Activity because show needs its WindowManager to read the screen width.
     */
    private Activity mContext;
    
    public NotificationPopupWindow(Activity context) {
        super(context);
        this.mContext = context;
        init();
    }
    
    private void init() {
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);
        setTouchable(true);
        setFocusable(true);

        initView();
    }
    
    private void initView() {
        //加载布局
        mRootView = LayoutInflater.from(mContext).inflate(
                R.layout.common_utils_popup_window_notification, null);
        mArrow = (AutoLocationView) mRootView.findViewById(R.id.window_alv_arrow);
        mIndicatorIv = (ImageView) mRootView.findViewById(R.id.window_indicator_iv);
        mContentTv = (TextView) mRootView.findViewById(R.id.window_content_tv);
        mCloseIv = (ImageView) mRootView.findViewById(R.id.window_close_iv);
        
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        
        //设置view
        setContentView(mRootView);
        
        //设置显示参数
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 设置内容
     * @param indicatorId 指示图标id
     * @param contentId 内容id
     * @param closeId 关闭图标id
     */
    public void setResources(int indicatorId, int contentId, int closeId) {
        // All three arguments are resource ids: drawables for the two icons and a string for the
        // message.
        mIndicatorIv.setImageResource(indicatorId);
        mContentTv.setText(contentId);
        mCloseIv.setImageResource(closeId);
    }
    
    /**
     * Places the popup directly under the anchor with no extra vertical gap.
     */
    public void show(View anchor) {
        show(anchor, 0);
    }
    
    /**
     * 显示对话框方法
     * @param anchor 相对view
     * @param yOffset y方向偏移量
     */
    public void show(View anchor, int yOffset) {
        //不限制大小的测量模式
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The window is WRAP_CONTENT, so the content's size is unknown before layout; measuring
        // with an unbounded spec gives its natural width and height for positioning.
        mRootView.measure(spec, spec);//提前测量RootView中的内容
        
        int contentViewWidth = mRootView.getMeasuredWidth();
        int contentViewHeight = mRootView.getMeasuredHeight();
        
        // 获取锚点view的高度
        int anchorViewHeight = anchor.getMeasuredHeight();
        
        // 获取锚点view在屏幕上的位置（左上角:x,y）
        int[] location = new int[2];
        // The anchor must already be laid out, since its measured height and screen position are
        // read here; before layout these values are not meaningful.
        anchor.getLocationOnScreen(location);
        
        // 得到屏幕的宽高
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        // percent is the anchor's left edge as a share of the screen width, and the popup moves
        // left by that share of its own width. For example, with a 1080 px screen, anchor x 540
        // and a 400 px popup, percent is 0.5, the popup x is 540 − 200 = 340, and the arrow offset
        // of 200 lands at screen x 540, the anchor's left edge.
        float percent = location[0] / (float) dm.widthPixels;// 在屏幕中的左右比例
        // y坐标：锚点下方再加偏移量
        location[1] = location[1] + anchorViewHeight + yOffset;
        // x坐标：按左右比例向左偏移
        location[0] = location[0] - (int) (contentViewWidth * percent);
        
        //显示对话框在特定位置
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1]);
        //设置子布局小三角形对应的view中心位置
        mArrow.setAnchor(anchor, (int) (contentViewWidth * percent), 0);
    }
    
}
