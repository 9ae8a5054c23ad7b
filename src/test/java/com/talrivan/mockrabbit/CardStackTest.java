/*
 * Drives the card-stack layout manager inside a Robolectric RecyclerView fed by a five-card
 * adapter, with a callback that logs swipe-aways and a settle step that lets queued scrolls and
 * animations finish before each check. One test swipes forward, rewinds, jumps, and then carries
 * the manager's saved state through a Parcel into a fresh manager. The other test calls
 * RandomCardBehavior's swipe decision directly, with chosen drag and fling values on a card 400
 * wide.
 */
package com.talrivan.mockrabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cardlayoutmanager.CardLayoutManager;
import com.example.cardlayoutmanager.CardViewCallback;
import com.example.cardlayoutmanager.RandomCardBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The card-stack layout manager library, used as its README example does. */
@RunWith(RobolectricTestRunner.class)
public class CardStackTest {

    static class Cards extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView card = new TextView(parent.getContext());
            // Every card asks for the list's full width and height.
            card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(card) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("card " + position);
        }

        @Override
        public int getItemCount() {
            // Five cards with four laid out at once: after a jump to position 3 only cards 3 and 4
            // remain, which is why two children are expected then.
            return 5;
        }
    }

    /** Records the swipe-away reports (detachCardAt) as "position:direction". */
    static class Swipes implements CardViewCallback {
        final List<String> away = new ArrayList<>();
        public void attachCard(View child, int index) { }
        public void attachCardAt(View child, int position, int direction) { }
        public void attachCardWithOffset(View child, int position, int xOffset, int yOffset) { }
        /**
         * Only this report is recorded; swiping card 0 away must add exactly one entry such as
         * "0:1".
         */
        public void detachCardAt(View child, int position, int direction) { away.add(position + ":" + direction); }
        public void detachCard(View child, int position) { }
    }

    private static void settle() {
        // Advances the main looper by three seconds of virtual time, so smooth scrolls and
        // animations posted to it run to the end before anything is asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The card drawn last, on top of the stack. */
    private static String top(RecyclerView list) {
        return ((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void cardsSwipeRewindJumpAndKeepTheirPlace() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        CardLayoutManager cards = new CardLayoutManager();
        Swipes swipes = new Swipes();
        cards.setCardViewCallback(swipes);
        list.setLayoutManager(cards);
        list.setAdapter(new Cards());
        activity.setContentView(list);
        settle();
        // Four of the five cards are laid out, and child 0, the bottom of the stack, is expected
        // at scale 0.9.
        assertEquals(4, list.getChildCount());
        assertEquals("card 0", top(list));
        assertEquals(0.9f, list.getChildAt(0).getScaleX(), 0.001f);

        list.smoothScrollToPosition(1);
        settle();
        assertEquals("card 1", top(list));
        assertEquals(1, swipes.away.size());
        // Either direction 1 or 2 is accepted for card 0, and the failure message shows the
        // recorded entry.
        assertTrue(swipes.away.get(0), swipes.away.get(0).matches("0:[12]"));

        list.smoothScrollToPosition(0);
        settle();
        assertEquals("card 0", top(list));
        // After the rewind, the top card must sit back with no horizontal offset.
        assertEquals(0f, list.getChildAt(list.getChildCount() - 1).getTranslationX(), 0f);

        // Jumps without animation, unlike the smooth scrolls above.
        list.scrollToPosition(3);
        settle();
        assertEquals(2, list.getChildCount());
        assertEquals("card 3", top(list));

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(cards.onSaveInstanceState(), 0);
        // Rewinds the parcel to its start; reading from the write position would find no data.
        parcel.setDataPosition(0);
        CardLayoutManager restored = new CardLayoutManager();
        // The manager's class loader lets the saved state's class be resolved when it is read
        // back.
        restored.onRestoreInstanceState(parcel.readParcelable(CardLayoutManager.class.getClassLoader()));
        list.setLayoutManager(restored);
        settle();
        assertEquals("card 3", top(list));
    }

    @Test
    public void minimumFlingVelocityDecidesASwipe() {
        View card = new View(Robolectric.buildActivity(Activity.class).get());
        card.layout(0, 0, 400, 600);
        RandomCardBehavior behavior = new RandomCardBehavior(LinearLayoutManager.HORIZONTAL);
        // With a minimum of 150 the limit is 3 × 150 = 450: 451 passes, 450 fails, and a larger
        // value in the last argument (452) also fails.
        behavior.setMinFlingVelocity(150);
        // a short drag counts only when flung faster than 3 x 150 along the swipe axis
        assertTrue(behavior.isSwipedAway(card, 0, 20, 0, 451, 0));
        assertTrue(behavior.isSwipedAway(card, 0, -20, 0, -451, 451));
        assertFalse(behavior.isSwipedAway(card, 0, 20, 0, 450, 0));
        assertFalse(behavior.isSwipedAway(card, 0, 20, 0, 451, 452));
        // The limit rises to 600, so the same 451 fling no longer counts.
        behavior.setMinFlingVelocity(200);
        assertFalse(behavior.isSwipedAway(card, 0, 20, 0, 451, 0));
        // half the card's width needs no fling
        assertTrue(behavior.isSwipedAway(card, 0, 200, 0, 0, 0));
        assertFalse(behavior.isSwipedAway(card, 0, 199, 0, 0, 0));
    }
}
