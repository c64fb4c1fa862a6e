/*
 * Checks the home activity's menu-driven screens: the about text, the event and offer lists, and
 * the detail fragments a row opens. Tests reach each screen by simulated menu clicks and row taps,
 * then read it through small helpers. Tests that edit ShopServer.shop rely on the @After hook,
 * which reparses the content file so the next test starts from it again.
 */
package in.co.ixravik.targetgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import in.co.ixravik.targetgroup.Description.EventDescription;
import in.co.ixravik.targetgroup.Description.OfferDescription;
import in.co.ixravik.targetgroup.FetchData.AboutusFetchData;
import in.co.ixravik.targetgroup.FetchData.EventfetchData;
import in.co.ixravik.targetgroup.Fragments.Posts;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import shopapi.ShopServer;

public class HomeScreensTest extends AppTest {

    /**
     * JUnit 4 makes a new instance for each test method, so every test gets its own freshly set-up
     * activity.
     */
    private final HomeActivity home = Robolectric.setupActivity(HomeActivity.class);

    @After
    public void restoreShop() throws Exception {
        // load replaces ShopServer.shop with a new parse of the content file, undoing the in-place
        // edits some tests make.
        ShopServer.load();
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private boolean upArrow() {
        return (home.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    private boolean shareShown() {
        return ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_share).isVisible();
    }

    /** Opens a list from the menu and taps its row at the position. */
    private void openRow(int menuItem, final int position) throws Exception {
        shadowOf(home).clickMenuItem(menuItem);
        // Waits first for the Posts fragment with a RecyclerView that has an adapter, and after
        // the click for the container to hold something else, so callers can assert on the detail
        // fragment at once.
        waitUntil(() -> shown() instanceof Posts && home.findViewById(R.id.rv_posts) != null
                && ((RecyclerView) home.findViewById(R.id.rv_posts)).getAdapter() != null);
        final RecyclerView rv = home.findViewById(R.id.rv_posts);
        // findViewHolderForAdapterPosition gives null until that row has been laid out, so the
        // click has to wait for it.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitUntil(() -> !(shown() instanceof Posts));
    }

    @Test
    public void aboutUsShowsTheServersText() throws Exception {
        shadowOf(home).clickMenuItem(R.id.menu_about);
        // The view can exist before the reply fills it, so the wait is on the text itself.
        waitUntil(() -> home.findViewById(R.id.tvaboutus) != null && text(R.id.tvaboutus).startsWith("Target Group"));
        assertTrue(text(R.id.tvaboutus).contains("Clothing, footwear, tours and services"));

        // A second visit shows the text as it is now
        ShopServer.shop.put("about", "<p>New address from June.</p>");
        // Clicking the menu item again starts a new fetch, which picks up the edited about entry.
        shadowOf(home).clickMenuItem(R.id.menu_about);
        waitUntil(() -> text(R.id.tvaboutus).startsWith("New address from June."));

        // A reply without the about text (here the events) leaves the text as it was
        AboutusFetchData other = new AboutusFetchData((TextView) home.findViewById(R.id.tvaboutus), home);
        // The events address answers with a valid reply that has no about text in it.
        other.urlaboutus = EventfetchData.urlevents;
        other.execute();
        waitForTasks();
        // The progress dialog must be dismissed even when the reply brings nothing to show.
        assertFalse(AboutusFetchData.pDialog.isShowing());
        assertTrue(text(R.id.tvaboutus).startsWith("New address from June."));
    }

    @Test
    public void eventsReplyWithoutEventsShowsAnEmptyList() throws Exception {
        String events = EventfetchData.urlevents;
        // urlevents is static and shared by every test, so it is swapped inside try and restored
        // in finally even when an assertion fails.
        EventfetchData.urlevents = "http://api.example/android-api-about.php?clientID=1548";
        try {
            shadowOf(home).clickMenuItem(R.id.menu_events);
            // Runs the fragment transaction now, so the list fragment and its fetch exist before
            // the test waits for tasks.
            home.getSupportFragmentManager().executePendingTransactions();
            waitForTasks();
            assertEquals(0, ((RecyclerView) home.findViewById(R.id.rv_posts)).getAdapter().getItemCount());
            assertFalse(EventfetchData.pDialog.isShowing());
        } finally {
            EventfetchData.urlevents = events;
        }
    }

    @Test
    public void eventsListOpensDetailsAndShares() throws Exception {
        openRow(R.id.menu_events, 1);
        assertTrue(shown() instanceof EventDescription);
        assertEquals("Trekking Workshop", home.getSupportActionBar().getTitle().toString());
        assertEquals("Learn to pack for a three day trek.", text(R.id.tv).trim());
        assertEquals("Event Start : 2026-06-12 09:00", text(R.id.tvstarttime));
        assertEquals("Event End : 2026-06-12 13:00", text(R.id.tvendtime));
        assertEquals("Event Post : 2026-05-30", text(R.id.tvexp));

        assertTrue(shareShown());
        shadowOf(home).clickMenuItem(R.id.action_share);
        // Share goes through a chooser: the started intent is ACTION_CHOOSER, and the ACTION_SEND
        // it wraps under EXTRA_INTENT carries the event's link as EXTRA_TEXT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://storefront.example/trekking-workshop", send.getStringExtra(Intent.EXTRA_TEXT));

        // Up goes back to the list, where there is no up arrow and no Share
        assertTrue(upArrow());
        // android.R.id.home is the item id the up arrow sends.
        shadowOf(home).clickMenuItem(android.R.id.home);
        waitUntil(() -> shown() instanceof Posts);
        // Both the up arrow and the Share item belong to the detail screen and must be undone on
        // return.
        assertFalse(upArrow());
        assertFalse(shareShown());
    }

    @Test
    public void offersListOpensDetails() throws Exception {
        openRow(R.id.menu_offers, 0);
        assertTrue(shown() instanceof OfferDescription);
        assertEquals("Flat 20% Off Shirts", home.getSupportActionBar().getTitle().toString());
        assertEquals("On every cotton shirt this week.", text(R.id.tv).trim());
        assertEquals("Offer Post : 2026-07-01,09:00", text(R.id.tvstarttime));
        assertEquals("Offer Exp. : 2026-07-08,09:00", text(R.id.tvendtime));

        home.onBackPressed();
        waitUntil(() -> shown() instanceof Posts);
    }
}
