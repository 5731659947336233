/*
 * Exercises the two stores of HelpCenterInfoCache, obtained through database() and cache(), which
 * follow the current access token. The first test writes two device-company pairs and replaces
 * them with one. It then changes the token and calls clearAllInstance to check that the next store
 * holds nothing. The second test checks that a DataBean with nothing set gives no device when
 * looked up.
 */
package com.dalvafen.modulelist.cache.helpcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.http.pojo.helpcenter.SupportCenterInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The help centre's SQLite store keeps the companies of a user's devices and updates them in place. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterInfoCacheTest {

    /**
     * Arguments alternate eseeid and company name. Integer division drops an odd trailing
     * argument, so 5 arguments give 2 beans. companyNum is set to the bean count.
     */
    private static SupportCenterInfo.DataBean companies(String... eseeidAndCompany) {
        SupportCenterInfo.DataBean data = new SupportCenterInfo.DataBean();
        SupportCenterInfo.DataBean.DeviceBelongListBean[] beans = new SupportCenterInfo.DataBean.DeviceBelongListBean[eseeidAndCompany.length / 2];
        for (int i = 0; i < beans.length; i++) {
            beans[i] = new SupportCenterInfo.DataBean.DeviceBelongListBean();
            beans[i].setEseeid(eseeidAndCompany[2 * i]);
            beans[i].setCompany_name(eseeidAndCompany[2 * i + 1]);
        }
        data.setDeviceBelongList(Arrays.asList(beans));
        data.setCompanyNum(beans.length);
        return data;
    }

    @Test
    public void keepsTheDeviceCompaniesAndUpdatesThemInPlace() {
        UserCache.getInstance().setAccessToken("tok-4711-abc");
        HelpCenterInfoCache.IHelpInfoCache store = HelpCenterInfoCache.getInstance().database(RuntimeEnvironment.getApplication());
        store.setDeviceCompanyInfo(null, companies("1001", "North", "1002", "South"));
        assertEquals("South", store.getSingleDeviceCompanyInfo("1002").getCompany_name());

        // The second write replaces the stored list instead of merging with it, so 1002 is gone
        // afterwards.
        store.setDeviceCompanyInfo(null, companies("1001", "East"));
        assertEquals(1, store.getAllDeviceCompanyInfo().getDeviceBelongList().size());
        assertEquals("East", store.getSingleDeviceCompanyInfo("1001").getCompany_name());
        assertNull("a device dropped from the list is no longer found", store.getSingleDeviceCompanyInfo("1002"));

        UserCache.getInstance().setAccessToken("tok-4712-abc");
        // After the token change, the next database() call returns a store holding nothing for
        // this token.
        HelpCenterInfoCache.getInstance().clearAllInstance();
        assertNull("another user sees none of it",
                HelpCenterInfoCache.getInstance().database(RuntimeEnvironment.getApplication()).getAllDeviceCompanyInfo());
    }

    @Test
    public void companiesWithoutADeviceListFindNoDevice() {
        UserCache.getInstance().setAccessToken("tok-4713-abc");
        HelpCenterInfoCache.IHelpInfoCache cache = HelpCenterInfoCache.getInstance().cache(RuntimeEnvironment.getApplication());
        // A DataBean with nothing set. The lookup must return null rather than throw.
        cache.setDeviceCompanyInfo(null, new SupportCenterInfo.DataBean());
        assertNull(cache.getSingleDeviceCompanyInfo("1001"));
    }
}
