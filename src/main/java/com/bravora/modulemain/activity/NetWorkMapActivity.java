/*
 * Builds a search box above a RecyclerView of service providers and loads the full list with an
 * empty keyword on creation. Each search logs the query, asks the network map controller using the
 * user's access token, and parses the answer in the callback. The resulting ServiceProviderInfo
 * items are posted through mHandler to refresh the adapter. Tapping a row that has a phone number
 * logs the action and opens the dialer with that number. mLogger times the stay from creation
 * until onDestroy, where timing stops, the log is uploaded and the logger is dropped.
 */
package com.bravora.modulemain.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.networkmap.ServiceProviderInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.router.RouterPath;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.adapter.ServiceProviderAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.helper.log.ServiceMapLogCollector;
import com.bravora.modulemain.helper.log.ServiceMapLogger;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The service providers (shops and repairers) near the user, in a list: the search box filters
 * them by name, and a provider's row dials its number. (No map is drawn: the list is what the map
 * screen's bottom sheet shows.)
 */
@Route(path = RouterPath.ModuleMain.NetWorkMapActivity)
public class NetWorkMapActivity extends BaseActivity {

    /**
     * Bound to the main looper, so results from the network callback update views on the UI thread
     * whatever thread the callback runs on; onDestroy clears its queue.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ServiceProviderAdapter mAdapter;
    private EditText mSearchEt;
    private ServiceMapLogCollector mLogger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mSearchEt = new EditText(this);
        mSearchEt.setSingleLine(true);
        mSearchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchEt.setPadding(padding, padding, padding, padding);
        // Handles both the keyboard's search action and a hardware Enter key; returning true marks
        // the event as handled.
        mSearchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // Input of only spaces is trimmed to an empty keyword, the same query used at
                // start-up.
                search(v.getText().toString().trim());
                return true;
            }
            return false;
        });
        root.addView(mSearchEt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView listRv = new RecyclerView(this);
        listRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ServiceProviderAdapter(this);
        mAdapter.setOnItemClickListener((info, position) -> {
            // Rows without a mobile number do nothing; ACTION_DIAL only fills in the dialer and
            // places no call itself.
            if (info != null && !TextUtils.isEmpty(info.getMobile())) {
                if (mLogger != null) {
                    mLogger.navigate();
                }
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info.getMobile())));
            }
        });
        listRv.setAdapter(mAdapter);
        // A height of 0 with weight 1 lets the list take all the space left below the search box.
        root.addView(listRv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        // Created before the first search so that search logs it; the null checks elsewhere cover
        // the time after onDestroy clears it.
        mLogger = new ServiceMapLogger();
        mLogger.startStayMapTime();
        search("");
    }

    private void search(String keyword) {
        if (mLogger != null) {
            mLogger.searchMapData();
        }
        OpenAPIManager.getInstance().getNetworkMapController().searchServiceProvider(
                UserCache.getInstance().getAccessToken(), keyword, "", BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer result, BaseInfo info, IOException e) {
                        // Only a result code of 1 counts as success; any other or null code makes
                        // the adapter get an empty list, and the IOException argument is not read.
                        final List<ServiceProviderInfo> providers = parseProviders(result != null && result == 1 ? info : null);
                        mHandler.post(() -> {
                            // A result arriving while the screen is finishing is dropped;
                            // onDestroy also removes any result still queued.
                            if (isFinishing()) {
                                return;
                            }
                            mAdapter.setServiceProviderData(providers);
                            // viewMapData is logged only when at least one provider came back.
                            if (mLogger != null && !providers.isEmpty()) {
                                mLogger.viewMapData();
                            }
                        });
                    }
                });
    }

    /**
     * The providers in an answer, which is either a list or an object carrying the list in
     * "data" (or "data.list").
     */
    private static List<ServiceProviderInfo> parseProviders(BaseInfo info) {
        // Always returns a list, never null, so the caller can test isEmpty directly.
        List<ServiceProviderInfo> providers = new ArrayList<>();
        // The text parsed is info.toString(); a null answer or an empty text gives an empty list.
        if (info == null || TextUtils.isEmpty(info.toString())) {
            return providers;
        }
        try {
            String text = info.toString().trim();
            JSONArray array;
            // Example: text starting with "[" is read as the list itself; {"data":[…]} uses data;
            // {"data":{"list":[…]}} uses data.list; any other shape, such as no data or a string
            // in data, becomes an empty array.
            if (text.startsWith("[")) {
                array = new JSONArray(text);
            } else {
                JSONObject object = new JSONObject(text);
                Object data = object.opt("data");
                if (data instanceof JSONObject) {
                    data = ((JSONObject) data).opt("list");
                }
                array = data instanceof JSONArray ? (JSONArray) data : new JSONArray();
            }
            // The JSONArray is written back to a string so Gson can map the items using the
            // generic list type captured by the TypeToken.
            List<ServiceProviderInfo> parsed = JAGson.getInstance().fromJson(array.toString(),
                    new TypeToken<List<ServiceProviderInfo>>() {
                    }.getType());
            if (parsed != null) {
                providers.addAll(parsed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return providers;
    }

    @Override
    protected void onDestroy() {
        // Pending result posts are removed first, so no adapter update runs after destruction.
        mHandler.removeCallbacksAndMessages(null);
        if (mLogger != null) {
            // Timing is stopped before the upload; mLogger is then set to null, so a late row tap
            // skips logging.
            mLogger.stopStayMapTime();
            mLogger.upload();
            mLogger = null;
        }
        super.onDestroy();
    }
}
