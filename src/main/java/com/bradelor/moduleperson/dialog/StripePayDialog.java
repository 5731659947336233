/*
 * A bottom-anchored dialog fragment that reads card details from a Stripe CardInputWidget,
 * validates them and asks Stripe for a token, reporting each outcome with a short toast.
 * onCreateView inflates the layout and binds the views and click handlers, and onStart then
 * stretches the window to full width at the bottom of the screen. The order id and amount from
 * setData are kept in fields and read only by executeStripe, which passes them to the cloud
 * controller's Stripe pay request.
 */
package com.bradelor.moduleperson.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.StripeInfo;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardInputWidget;
import com.bravora.commonutils.R;

import java.io.IOException;

public class StripePayDialog extends DialogFragment {

    /**
     * Root view inflated in onCreateView; initView looks up every child view from it.
     */
    private View mContentView;
    /**卡支付模块*/
    private CardInputWidget mCardInputWidget;
    private Button mConfirmBtn;

    private TextView mTitleTv;
    private TextView mTipsTv;
    private TextView mCancelTv;

    private String mOrderId;
    private int mPayment;

    /**
     * Card taken from the widget on the latest confirm tap.
     */
    private Card mCard;

    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The animation style is set on the window attributes before the content is built, so it
        // is already in place when the dialog is shown.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.common_dialog_fragment_bottom_default;
        mContext = getActivity();
        // Inflated with a null parent, so the root's layout params are not applied; onStart sets
        // the window width and gravity instead.
        mContentView = LayoutInflater.from(mContext).inflate(com.bradelor.moduleperson.R.layout.person_dialog_cloud_stripe, null);
        initData();
        initView();
        // Must run after initView, since it sets listeners on the buttons that initView finds; in
        // the other order the buttons would still be null.
        addLister();
        return mContentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window attributes are changed after super.onStart, when the dialog and its window
        // exist.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // A plain white background replaces the dialog theme's background so the sheet fills the
        // screen edge to edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView(){
        mTitleTv = mContentView.findViewById(com.bradelor.moduleperson.R.id.title_tv);
        mTipsTv = mContentView.findViewById(com.bradelor.moduleperson.R.id.tips_tv);
        mCancelTv = mContentView.findViewById(com.bradelor.moduleperson.R.id.cancel_tv);
        mCardInputWidget = mContentView.findViewById(com.bradelor.moduleperson.R.id.card_input_widget);
        mConfirmBtn = mContentView.findViewById(com.bradelor.moduleperson.R.id.confirm_btn);
    }

    private void initData(){

    }

    private void addLister(){
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCard gives null when the widget cannot build a card from what was typed,
                // which leads to the "card null" branch.
                mCard = mCardInputWidget.getCard();
                if (mCard != null && mCard.validateCard()){
                    //生成Token
                    Stripe stripe = new Stripe(mContext, PaymentConfiguration.getInstance().getPublishableKey());
                    stripe.createToken(
                            mCard,
                            new TokenCallback() {
                                @Override
                                public void onError(Exception error) {
                                    //获取token失败
                                    Toast.makeText(mContext, "error", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSuccess(Token token) {
                                    Toast.makeText(mContext, "getToken", Toast.LENGTH_SHORT).show();
                                }
                            }
                    );

                }else{
                    // Number is checked before CVC, so only the first failing field is reported; a
                    // card whose number and CVC pass but which still fails validateCard shows no
                    // message.
                    if (mCard != null){
                        if (!mCard.validateNumber()){
                            Toast.makeText(mContext, "number error", Toast.LENGTH_SHORT).show();
                        }else if (!mCard.validateCVC()){
                            Toast.makeText(mContext, "cvc error", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(mContext, "card null", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Call this before payment starts, because executeStripe reads both fields.
     */
    public void setData(String orderId, int payment){
        mOrderId = orderId;
        mPayment = payment;
    }

    private void executeStripe(Token token){
        // Sends the app bundle, the stored order id, the constant 1 and the stored amount, and
        // asks for the reply to be parsed as StripeInfo.
        OpenAPIManager.getInstance().getCloudController().executeStripePay(VRCamOpenApi.REAL_APP_BUNDLE, mOrderId, 1, mPayment, StripeInfo.class, new JAResultListener<Integer, StripeInfo>() {
            @Override
            public void onResultBack(Integer reqCode, StripeInfo result, IOException exception) {

            }
        });
    }

}
