/*
 * Checks that HeadImageAdapter.getPosition finds a resource id at its index after two ids are
 * added, e.g. the second id gives 1.
 */
package com.bravora.modulemain.adapter;

import static org.junit.Assert.assertEquals;

import com.bravora.modulemain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The head pictures' list: a picture is found at its place in it. */
@RunWith(RobolectricTestRunner.class)
public class HeadImageAdapterTest {

    @Test
    public void pictureIsFoundAtItsPlace() {
        HeadImageAdapter adapter = new HeadImageAdapter(RuntimeEnvironment.getApplication());
        adapter.addData(Arrays.asList(R.mipmap.equipment_tip_1, R.mipmap.tf_videotape_icon));
        // Position 1 is the second id added, so positions count from zero.
        assertEquals(1, adapter.getPosition(R.mipmap.tf_videotape_icon));
    }
}
