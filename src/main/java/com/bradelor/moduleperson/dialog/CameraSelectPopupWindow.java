/*
 * Wraps a full-screen PopupWindow that offers camera, photo and cancel choices. Taps on any of the
 * three are forwarded to a single onPopItemClickLinner, which tells them apart by the clicked
 * view. The popup is only built in init, so show, dissmiss and isShowing do nothing until init has
 * run.
 */
package com.bradelor.moduleperson.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradelor.moduleperson.R;

public class CameraSelectPopupWindow implements View.OnClickListener{
    private TextView cameraTx,phtotTx,cancleTx;
    private View view;
    private PopupWindow pop;
    private Context context;
    private onPopItemClickLinner clickLinner;


    public CameraSelectPopupWindow(Context context){
        this.context = context;
    }

    public void setOnPopItemClickLinner(onPopItemClickLinner clickLinner){
        this.clickLinner = clickLinner;
    }

    /**
     * layoutId must contain TextViews with ids camera, photo and cancle. Calling it again builds a
     * new popup and drops the old reference, which can then no longer be dismissed through this
     * object.
     */
    public void init(int layoutId) {
        view = LayoutInflater.from(context).inflate(layoutId, null);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // An empty ColorDrawable gives the full-screen popup a transparent backdrop.
        pop.setBackgroundDrawable(new ColorDrawable());

        cameraTx = (TextView) view.findViewById(R.id.camera);
        phtotTx= (TextView) view.findViewById(R.id.photo);
        cancleTx= (TextView) view.findViewById(R.id.cancle);

        cancleTx.setOnClickListener(this);
        phtotTx.setOnClickListener(this);
        cameraTx.setOnClickListener(this);
    }

    public CameraSelectPopupWindow show(View rlMain){
        // Showing is skipped before init and while already showing, so repeated calls cannot stack
        // popups.
        if (null != pop && !pop.isShowing()) {
            pop.showAtLocation(rlMain, Gravity.BOTTOM, 0, 0);
        }
        return this;
    }

    public View getView(){
        return view;
    }

    public void dissmiss(){
        if (pop!=null && pop.isShowing()){
            pop.dismiss();
        }
    }

    public boolean isShowing() {
        return pop != null && pop.isShowing();
    }

    @Override
    public void onClick(View v) {
        // Forwards without a null check, so a listener must be set before the popup is shown.
        clickLinner.onPopItemClick(v);
    }


    public interface onPopItemClickLinner{
        public void onPopItemClick(View v);
    }
}
