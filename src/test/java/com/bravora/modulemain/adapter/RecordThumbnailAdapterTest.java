package com.bravora.modulemain.adapter;

import static org.junit.Assert.assertEquals;

import com.bravora.modulemain.pojo.RecordItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The card's recordings as the list lays them out: overlapping recordings are cut so that each moment shows once. */
@RunWith(RobolectricTestRunner.class)
public class RecordThumbnailAdapterTest {

    @Test
    public void motionClipInsideARecordingSplitsItAroundTheClip() {
        RecordThumbnailAdapter adapter = new RecordThumbnailAdapter(RuntimeEnvironment.getApplication(), true, 1f);
        adapter.setData(Arrays.asList(record(0, 0, 60000), record(1, 20000, 30000)));

        // the padding entries stand first and last
        List<String> shown = new ArrayList<>();
        for (int i = 1; i < adapter.getItemCount() - 1; i++) {
            RecordItemInfo item = adapter.getItem(i);
            shown.add(item.getType() + ":" + item.getStartTime() + "-" + item.getEndTime() + "/" + item.getDuration());
        }
        assertEquals(Arrays.asList("0:0-19000/19000", "1:20000-30000/10000", "0:31000-60000/29000"), shown);
    }

    /** A recording of type (0 a plain recording, 1 a motion clip) from start to end (ms). */
    private static RecordItemInfo record(int type, long start, long end) {
        RecordItemInfo record = new RecordItemInfo();
        record.setType(type);
        record.setStartTime(start);
        record.setEndTime(end);
        record.setDuration(end - start);
        return record;
    }
}
