package com.dalvafen.http.database;

import static com.dalvafen.http.ApiRun.api;
import static com.dalvafen.http.ApiRun.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataAdapter;
import com.dalvafen.http.ApiRun;
import com.dalvafen.http.api.base.BaseAPI;
import com.dalvafen.http.database.gen.DaoMaster;
import com.dalvafen.http.database.master.DeviceDaoMaster;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.user.UsualLoginUserList;
import com.dalvafen.modulelogin.activity.SplashActivityTest;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stubs.server.StubServerRule;

/**
 * What a login leaves is found again at the next start: the signed-in user in UserCache, the login
 * users and the device list in the greenDAO store behind DataBus.
 */
@RunWith(RobolectricTestRunner.class)
// The restart test runs first: DataBus keeps the store of the first app started in this JVM.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DBDataAdapterTest {
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /** Hands a store answer on as the controllers do. */
    private static <T extends BaseInfo> BusCallback answer(Class<T> type, JAResultListener<Integer, T> listener) {
        return new BusCallback() {
            @Override
            public void onDataAvailable(int code, String result, IOException e) {
                BaseAPI.resultCallback(code, result, type, listener);
            }
        };
    }

    @Test
    public void loginUserAndDeviceListAreReadAfterARestart() throws Exception {
        String token = SplashActivityTest.signIn("mona@example.com", "pass-1234");
        long expireIn = UserCache.getInstance().getExpireIn();
        ApiRun.addCamera(token, "mona@example.com", "100200601", "Gate");
        // a list fetched from the server is written to the store (same runner, so done before this answer)
        assertEquals(1, call(l -> api().getDeviceController().getDeviceListV3(token, null, 1, true, false, DeviceListInfo.class, l)).status);
        assertEquals(1, call(l -> api().getUserController().getUsualLoginUsers(UsualLoginUserList.class, l)).status);

        // the next start sets the user cache up and opens the database anew
        UserCache.initialize(RuntimeEnvironment.getApplication());
        assertEquals(token, UserCache.getInstance().getAccessToken());
        assertEquals("mona@example.com", UserCache.getInstance().getUserName());
        assertEquals(UserCache.NON_CHINA_EMAIL_TYPE_LOGIN, UserCache.getInstance().getLoginType());
        assertEquals(expireIn, UserCache.getInstance().getExpireIn());
        DataAdapter restarted = new DBDataAdapter(RuntimeEnvironment.getApplication());
        ApiRun.Result<UsualLoginUserList> users = call(l -> restarted.doRequestForResult(51, answer(UsualLoginUserList.class, l)));
        assertEquals("mona@example.com", users.info.getList().get(0).getName());
        ApiRun.Result<DeviceListInfo> devices = call(l -> restarted.doRequestForResult(14, answer(DeviceListInfo.class, l), token, 4));
        assertEquals("100200601", devices.info.getList().get(0).getEseeid());
    }

    @Test
    public void upgradesDeviceStoreOfVersion12() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // the tables of version 12 that later steps alter
        db.execSQL("CREATE TABLE LOCAL_LIST_INFO (_id INTEGER PRIMARY KEY)");
        db.execSQL("CREATE TABLE LOCAL_LOG_INFO (_id INTEGER PRIMARY KEY)");
        new DeviceDaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), 2)
                .onUpgrade(new StandardDatabase(db), 12, DaoMaster.SCHEMA_VERSION);
        try (Cursor c = db.rawQuery("SELECT PRESET_MAGNIFICATION FROM PRESET_INFO", null)) {
            assertTrue(c.getColumnIndex("PRESET_MAGNIFICATION") >= 0);
        }
        db.close();
    }
}
