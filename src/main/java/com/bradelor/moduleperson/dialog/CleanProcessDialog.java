/*
 * Shows a cache-cleaning progress dialog whose icon spins until the caller stops it. onCreate sets
 * the layout and localized title. startAnitor starts an endless rotation and stopAnitor cancels
 * it. Because the image view is only found in onCreate, startAnitor works only after show has
 * created the dialog.
 */
package com.bradelor.moduleperson.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulesrc.SrcStringManager;

public class CleanProcessDialog extends CommonDialog {

    private Context mContext;
    private ImageView iv_process;
    private TextView tv_title;
    private RotateAnimation rotateAnimation;

    public CleanProcessDialog(Context context ) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_process_dialog);

        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_process = (ImageView) findViewById(R.id.iv_process);
        tv_title.setText(mContext.getResources().getString(SrcStringManager.SRC_person_set_cleaning_cache));
    }

    public void startAnitor(){
        // One full turn around the image centre every 1.5 seconds at constant speed, repeated
        // forever. Each call replaces the stored animation, so stopAnitor cancels only the latest
        // one.
        rotateAnimation = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);
        //用fillAfter(true)动画就不会消失,保持动画状态，此处的效果是停在最后一帧
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        iv_process.startAnimation(rotateAnimation);
    }

    public void stopAnitor(){
        // Does nothing if startAnitor was never called.
        if(rotateAnimation != null)
            rotateAnimation.cancel();
    }
}
