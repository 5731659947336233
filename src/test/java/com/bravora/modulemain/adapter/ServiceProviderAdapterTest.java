/*
 * Checks that a recycled provider row drops its old description chips. A RecyclerView in a bare
 * activity is bound to one provider whose description yields two chips. It then gets a new
 * one-provider list without a description, and the same first row must hold no chips.
 */
package com.bravora.modulemain.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;
import com.dalvafen.http.pojo.networkmap.ServiceProviderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The service map's list of providers: each row shows its own provider's description chips. */
@RunWith(RobolectricTestRunner.class)
public class ServiceProviderAdapterTest {

    @Test
    public void aProviderWithoutDescriptionShowsNoChipsOfTheRowsLastProvider() {
        // A plain activity hosts the list, so only the adapter's own row layout is under test.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ServiceProviderAdapter adapter = new ServiceProviderAdapter(activity);
        list.setAdapter(adapter);

        // The description uses the ideographic comma as its separator, and the test expects it to
        // give two chips.
        adapter.setServiceProviderData(Collections.singletonList(provider("Shop", "Repair、Install")));
        // Measuring and laying out by hand binds the row right away instead of waiting for a
        // frame; 1080 by 1920 px is the laid-out size.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ViewGroup chips = list.getChildAt(0).findViewById(R.id.description_ll);
        assertEquals("the first provider's two chips", 2, chips.getChildCount());

        // the next search gives one provider with no description; its row reuses the first one's
        adapter.setServiceProviderData(Collections.singletonList(provider("Workshop", null)));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        chips = list.getChildAt(0).findViewById(R.id.description_ll);
        assertEquals("no chips are left from the earlier provider", 0, chips.getChildCount());
    }

    /**
     * Only the name and description are set; every other field of the provider keeps its default.
     */
    private static ServiceProviderInfo provider(String name, String description) {
        ServiceProviderInfo info = new ServiceProviderInfo();
        info.setName(name);
        info.setDescription(description);
        return info;
    }
}
