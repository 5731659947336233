/*
 * Tests of X35SystemMessageAdapter that build a list of one date title row followed by message
 * rows. Each test adds rows in the same order: addTitleItem first, then addClickableItem, so the
 * title sits at position 0 and the first message at position 1. The first two tests use the
 * adapter on its own with the application context and read its counts or its change notifications.
 * The third attaches the adapter to a RecyclerView in a visible activity, so that rows are laid
 * out and their layout params can be read.
 */
package com.bravora.modulemain.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The system messages' list: date title rows with the messages of that day beneath them. */
@RunWith(RobolectricTestRunner.class)
public class X35SystemMessageAdapterTest {

    @Test
    public void aMessageUnderItsDateTitleIsRemovedByItsTitle() {
        X35SystemMessageAdapter adapter = new X35SystemMessageAdapter(RuntimeEnvironment.getApplication());
        adapter.addTitleItem("05-01", "Wednesday");
        // The sixth argument, "Notice", is the title that removeMessageItem later matches on. No
        // RecyclerView is attached, so nothing is laid out and only the adapter's own counts are
        // checked.
        adapter.addClickableItem("2100123456", 0, "", adapter.PUSH_SYSTEM_MESSAGE_ANNOUNCEMENT, 1714521600,
                "Notice", "The service pauses tonight", null);

        // Removal goes by the message's title rather than its position. The expected counts trace
        // as: before, one title and one message make getItemCount() 2 and getMessageItemCount() 1;
        // after, 1 and 0.
        adapter.removeMessageItem("Notice");

        assertEquals("the message is gone", 0, adapter.getMessageItemCount());
        assertEquals("its date title stays", 1, adapter.getItemCount());
    }

    @Test
    public void theListIsToldOfTheRemovedRow() {
        X35SystemMessageAdapter adapter = new X35SystemMessageAdapter(RuntimeEnvironment.getApplication());
        adapter.addTitleItem("05-01", "Wednesday");
        adapter.addClickableItem("2100123456", 0, "", adapter.PUSH_SYSTEM_MESSAGE_ANNOUNCEMENT, 1714521600,
                "Notice", "The service pauses tonight", null);
        List<Integer> removed = new ArrayList<>();
        // The observer keeps only the start position of each removal notice. The expected list [1]
        // shows that exactly one removal was sent, at the message's row below the title at 0,
        // rather than a full data-set change.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed.add(positionStart);
            }
        });

        adapter.removeMessageItem("Notice");

        assertEquals("the message's row (under its date title) is removed from the list shown", List.of(1), removed);
    }

    @Test
    public void aMessageFollowedByAnotherOfItsDayLosesTheListsEndMargin() {
        // The list needs a real, visible window so that LinearLayoutManager lays rows out and view
        // holders with layout params exist.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().visible().get();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        screen.setContentView(list);
        X35SystemMessageAdapter adapter = new X35SystemMessageAdapter(screen);
        list.setAdapter(adapter);
        adapter.addTitleItem("05-01", "Wednesday");
        adapter.addClickableItem("2100123456", 0, "", adapter.PUSH_SYSTEM_MESSAGE_ANNOUNCEMENT, 1714521600,
                "Notice", "The service pauses tonight", null);
        // Idling the main looper lets the list lay out and bind the first message while it is
        // still the only row of its day. The final check therefore covers a row that was already
        // bound before the second message arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // This message's time value is 3600 above the first one's and it is added under the same
        // title, so it becomes a second row of the same day, at position 2.
        adapter.addClickableItem("2100123456", 0, "", adapter.PUSH_SYSTEM_MESSAGE_ANNOUNCEMENT, 1714525200,
                "Back", "The service is back", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Position 1 is the first message. The cast holds because RecyclerView's LayoutParams
        // extend MarginLayoutParams.
        ViewGroup.MarginLayoutParams first = (ViewGroup.MarginLayoutParams) list.findViewHolderForAdapterPosition(1).itemView.getLayoutParams();
        assertEquals("the first message, now inside its day, has no end margin below it", 0, first.bottomMargin);
    }
}
