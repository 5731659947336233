/*
 * Shows a paged list of the user's login records fetched from the server, with pull-to-refresh and
 * a load-more step when the list is scrolled to its end. onCreate sends the first request and
 * wires the views. Every response is posted to mHandler, so requestData's callback runs on the
 * main thread after onCreate has returned and can use mManagerVertical. Paging state lives in
 * mStart, mCount and mTotal: each successful non-empty response advances mStart, and loadMore
 * compares it with the parsed total to choose the next request. A load-more locks vertical
 * scrolling and pull-to-refresh until its response arrives.
 */
package com.bradelor.moduleperson.activity.information;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bradelor.moduleperson.adapter.LoginRecordAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.databinding.PersonActivityLoginRecordBinding;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginInfoDetail;
import com.dalvafen.http.pojo.user.LoginRecordInfo;
import com.dalvafen.modulelogin.R;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.ScrollLinearLayoutManager;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.List;

public class LoginRecordActivity extends BaseActivity {

    /*************************************ui控件** Start <BR>************************************/
    private LoginRecordAdapter mAdapter;

    private PersonActivityLoginRecordBinding mBinding;
    /************************************ui控件** End<BR>************************************/

    /**
     * 滚动方向RecyclerView
     */
    private ScrollLinearLayoutManager mManagerVertical;

    /** recycleview每次请求的开始位置**/
    private int mStart = 0;

    /** recycleview每次请求的总条数**/
    private int mCount = 10;

    /** 一共多少条数据 **/
    private String mTotal;

    /**
     * Created on the main thread while the activity is constructed, so it posts network callbacks
     * back to the UI thread; postDelayLoad also uses it to delay load-more requests by one second.
     */
    private Handler mHandler = new Handler();

    /**
     * 是否显示尾部
     */
    private boolean mIs_show_foot = false;

    /**
     * 是否认为还有更多
     */
    private boolean mIs_refresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PersonActivityLoginRecordBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        bindBack();
        setThemeTitle(getSourceString(SrcStringManager.SRC_person_login_log));
        UserCache.getInstance().getAccessToken();
        showLoading();
        // Start 0, count 10, loading dialog shown and an empty refresh tag, so a failure here
        // swaps in the no-network layout instead of showing a toast.
        requestData(UserCache.getInstance().getAccessToken(), 0, 10, true, "");

        mBinding.tvNoLog.setText(getSourceString(SrcStringManager.SRC_person_no_login_log));
        mBinding.tvNoNet.setText(getSourceString(SrcStringManager.SRC_cloud_network_weakness_prompt));
        mBinding.reload.setText(getSourceString(SrcStringManager.SRC_me_cloudStore_reload));

        mBinding.reload.setOnClickListener(view -> onClickReload());

        String suggest = getSourceString(SrcStringManager.SRC_person_login_log_prompt);
        SpannableStringBuilder suggestBuilder = new SpannableStringBuilder(suggest);
        int modifyPasswordMsgIndex = -1;
        // Only login type 0 looks for the change-password link; for any other type the index stays
        // -1 and the prompt is shown as plain text, as it also is when indexOf finds no match.
        if (UserCache.getInstance().getLoginType() == 0){
            modifyPasswordMsgIndex = suggest.indexOf(getSourceString(SrcStringManager
                    .SRC_person_login_log_change_password));
        }
        if (modifyPasswordMsgIndex != -1) {
            ClickableSpan modifyPasswordSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    RouterUtil.navigation("/ModulePerson/ModifyPasswordActivity");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.src_c1));
                    ds.setUnderlineText(true);
                }
            };
            // The span covers exactly the link text: with the text found at index 12 and a length
            // of 4, characters 12 to 15 become clickable.
            suggestBuilder.setSpan(modifyPasswordSpan, modifyPasswordMsgIndex,
                    modifyPasswordMsgIndex + getSourceString(SrcStringManager.SRC_person_login_log_change_password).length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mBinding.tvSuggest.setText(suggestBuilder);
            mBinding.tvSuggest.setHighlightColor(getResources().getColor(R.color.src_trans));
            // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan,
            // and the link would not respond.
            mBinding.tvSuggest.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            mBinding.tvSuggest.setText(suggest);
        }


        // A "status" extra of "false" shows the no-network layout at once; the pending first
        // response can still replace it.
        String noLogin = getIntent().getStringExtra("status");
        if ("false".equals(noLogin)) {
            mBinding.logLayout.setVisibility(View.GONE);
            mBinding.layoutNoLog.setVisibility(View.GONE);
            mBinding.layoutNoNet.setVisibility(View.VISIBLE);

        }


        mManagerVertical = new ScrollLinearLayoutManager(this);
        mManagerVertical.setOrientation(RecyclerView.VERTICAL);
        mBinding.loginLogRecyclerview.setLayoutManager(mManagerVertical);
//下拉刷新
        mBinding.loginLogRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits one second, then reloads the first page tagged "pull"; the spinner is
                // stopped as soon as the request is sent, not when its response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        String accessToken = UserCache.getInstance().getAccessToken();
                        requestData(accessToken, 0, 10, false, "pull");
                        mBinding.loginLogRefresh.setRefreshing(false);
                    }
                }, 1000);
            }
        });

//recycleview滑动监听
        mBinding.loginLogRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A load-more starts only once scrolling has stopped and the list cannot move
                // further down (direction 1).
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // RecyclerView不可再向下滑动
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        // Pull-to-refresh is disabled while a load-more runs. The "up"
                        // response paths, or loadMore when no page is left, turn it back on.
                        mBinding.loginLogRefresh.setEnabled(false);
                        loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * @param refresh                               用于区分刷新的类型（是下来刷新，还是上拉加载）
     * @description 接口请求---获取登录记录
     */
    public void requestData(String accessToken, int start, final int count, final boolean isShowLoading, final String refresh) {
        OpenAPIManager.getInstance().getUserController().LoginRecord(accessToken, start, count, LoginRecordInfo.class, new JAResultListener<Integer, LoginRecordInfo>() {
            @Override
            public void onResultBack(final Integer status, final LoginRecordInfo loginRecordInfo, final IOException exception) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first load and a reload show the loading dialog, so only they
                        // dismiss it.
                        if (isShowLoading) {
                            dismissLoading();
                        }
                        // 1 表示请求成功
                        if (status != 1 || loginRecordInfo == null || loginRecordInfo.getData() == null) {
                            mIs_refresh = false;
                            // The first load has no list to keep, so a failure swaps in the
                            // no-network layout; refresh and load-more keep the list and show a
                            // toast instead.
                            if (isShowLoading) {
                                mBinding.logLayout.setVisibility(View.GONE);
                                mBinding.layoutNoLog.setVisibility(View.GONE);
                                mBinding.layoutNoNet.setVisibility(View.VISIBLE);
                            } else {
                                Toast.makeText(LoginRecordActivity.this, getSourceString(SrcStringManager.SRC_cloud_refresh_fail), Toast.LENGTH_SHORT).show();
                            }
                            // Ends the scroll lock that loadMore set before the request.
                            mManagerVertical.setmCanVerticalScroll(true);
                            // A failed load-more brings back pull-to-refresh and turns the footer
                            // into a tap-to-load-more prompt.
                            if (refresh.equals("up")) {
                                mBinding.loginLogRefresh.setEnabled(true);
                                mAdapter.setLoadStatus(LoginRecordAdapter.LoadStatus.CLICK_LOAD_MORE);
                                mAdapter.refresh();
                            }
                            return;
                        }
                        List<LoginInfoDetail> list = loginRecordInfo.getData().getList();
                        // An empty page shows the no-log layout and leaves mStart, mTotal and the
                        // adapter unchanged.
                        if (list == null || list.size() == 0) {
                            mBinding.logLayout.setVisibility(View.GONE);
                            mBinding.layoutNoLog.setVisibility(View.VISIBLE);
                            mBinding.layoutNoNet.setVisibility(View.GONE);
                            return;

                        } else {
                            mBinding.logLayout.setVisibility(View.VISIBLE);
                            mBinding.layoutNoLog.setVisibility(View.GONE);
                            mBinding.layoutNoNet.setVisibility(View.GONE);
                            // A pull reloads page one: mStart becomes mCount (10), and clearing
                            // mAdapter makes the code below build a fresh adapter, so the new rows
                            // replace the old ones instead of being appended.
                            if (refresh.equals("pull")) {
                                mIs_refresh = true;
                                mStart = 0;
                                mStart += mCount;
                                mAdapter = null;
                            } else {
                                //每次进行了一次查询时，将mIs_refresh设置为true,认为还有更多
                                mIs_refresh = true;
                                // After the first load mStart goes from 0 to 10, and after the
                                // next load-more from 10 to 20.
                                mStart += mCount;
                                if (refresh.equals("up")) {  //上拉加载
                                    // loadMore set mIs_show_foot when this request covered the
                                    // last page, so the footer now shows that there is no more
                                    // data and the flag is cleared.
                                    if (mIs_show_foot) {
                                        mAdapter.setLoadStatus(LoginRecordAdapter.LoadStatus.LOADING_NO_MORE);
                                        mIs_show_foot = false;
                                    } else {
                                        mAdapter.setLoadStatus(LoginRecordAdapter.LoadStatus.CLICK_LOAD_MORE);
                                    }
                                    mBinding.loginLogRefresh.setEnabled(true);
                                }
                            }

                        }
                        // Kept as the server's string; loadMore parses it to decide whether
                        // another page exists.
                        mTotal = loginRecordInfo.getData().getTotal();
                        // The adapter is null only on the first successful load or after a pull
                        // cleared it; otherwise rows go into the existing adapter.
                        if (mAdapter == null) {
                            mAdapter = new LoginRecordAdapter(LoginRecordActivity.this);
                            mBinding.loginLogRecyclerview.setAdapter(mAdapter);
                            mAdapter.setListener(new LoginRecordAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClickSection(final String section) {

                                }
                            });
                        }

                        for (int i = 0; i < list.size(); i++) {
                            LoginInfoDetail loginInfo = list.get(i);
                            mAdapter.ADDItem(loginInfo);
                        }
                        mAdapter.notifyDataSetChanged();
                        // Scrolling is unlocked only after the new rows are added and the list is
                        // refreshed.
                        mManagerVertical.setmCanVerticalScroll(true);

                    }
                });
            }
        });
    }

    /**
     * @description 加载更多
     */
    public void loadMore() {
        // runOnUiThread runs the block at once when it is called on the main thread, as it is from
        // the scroll listener.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int mNext_Start = mStart;
                int total = Integer.parseInt(mTotal);
                String accessToken = UserCache.getInstance().getAccessToken();

                //剩余条数多于一次请求的条数
                if (mNext_Start < total - mCount) {
                    mIs_show_foot = false;
                    mManagerVertical.setmCanVerticalScroll(false);
                    mAdapter.setLoadStatus(LoginRecordAdapter.LoadStatus.LOADING_MORE);
                    mAdapter.refresh();
                    postDelayLoad(accessToken, mNext_Start, mCount);
                } else if (mNext_Start >= total - mCount && mNext_Start < total) {
                    mManagerVertical.setmCanVerticalScroll(false);
                    mIs_show_foot = true;
                    mAdapter.setLoadStatus(LoginRecordAdapter.LoadStatus.LOADING_MORE);
                    mAdapter.refresh();
                    postDelayLoad(accessToken, mNext_Start, mCount);
                } else {
                    JAToast.show(LoginRecordActivity.this, SrcStringManager.SRC_MJRefreshBackFooterNoMoreDataText);
                    mBinding.loginLogRefresh.setEnabled(true);
                }

            }
        });
    }

    /**
     * Waits one second before sending the request; isShowLoading is false, so a failure only shows
     * a toast, and the "up" tag picks the load-more branches in requestData.
     */
    private void postDelayLoad(final String token, final int start, final int num) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestData(token, start, num, false, "up");
            }
        }, 1000);
    }

    /**
     * Resets paging to the first ten rows and repeats the first request with the loading dialog;
     * on success mStart then advances to 10.
     */
    public void onClickReload(){
        mStart = 0;
        mCount = 10;
        showLoading();
        requestData(UserCache.getInstance().getAccessToken(), 0, 10, true, "");
    }
}
