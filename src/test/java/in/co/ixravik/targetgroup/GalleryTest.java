package in.co.ixravik.targetgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import in.co.ixravik.targetgroup.Adapter.GetData;
import in.co.ixravik.targetgroup.Adapter.GridViewAdapter1;
import in.co.ixravik.targetgroup.FetchData.GalleryfetchData;
import in.co.ixravik.targetgroup.Fragments.GallerySubItem;
import in.co.ixravik.targetgroup.Utility.SessionManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GalleryTest extends AppTest {

    private static String title(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.album_title)).getText().toString();
    }

    @Test
    public void albumsOpenTheirPhotosWhichRefresh() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        shadowOf(home).clickMenuItem(R.id.menu_gallery);
        waitUntil(() -> home.findViewById(R.id.gallery) != null && ((GridView) home.findViewById(R.id.gallery)).getChildCount() == 2);
        GridView albums = home.findViewById(R.id.gallery);
        assertEquals("Annual Meet", title(albums, 1));

        albums.getChildAt(0).findViewById(R.id.itemclick).performClick();
        GallerySubItem photos = Robolectric.buildActivity(GallerySubItem.class, shadowOf(home).getNextStartedActivity()).setup().get();
        GridView grid = photos.findViewById(R.id.gallery1);
        waitUntil(() -> grid.getChildCount() == 2);
        assertEquals("Front desk", title(grid, 0));
        assertEquals("Shoe wall", title(grid, 1));

        // Pulling to refresh twice, the second before the first load ends, loads the album again
        // without doubling it
        ListAdapter before = grid.getAdapter();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(photos.findViewById(R.id.swipeContainer));
        refresh.onRefresh();
        refresh.onRefresh();
        waitForTasks();
        waitUntil(() -> grid.getAdapter() != before && grid.getChildCount() == 2);
        assertEquals(2, grid.getAdapter().getCount());

        // A reply without the image list (here the about text) empties the grid
        ListAdapter loadedAdapter = grid.getAdapter();
        photos.urlgallery = "http://api.example/android-api-about.php?clientID=1548&seo_album_id=";
        refresh.onRefresh();
        waitUntil(() -> grid.getAdapter() != loadedAdapter);
        assertEquals(0, grid.getAdapter().getCount());

        shadowOf(photos).clickMenuItem(android.R.id.home);
        assertTrue(photos.isFinishing());

        // A reply without the album list (here the about text) shows no albums
        GalleryfetchData other = new GalleryfetchData(albums, home);
        other.urlgallery = "http://api.example/android-api-about.php?clientID=1548";
        other.execute();
        waitForTasks();
        assertEquals(0, albums.getAdapter().getCount());
        assertFalse(GalleryfetchData.pDialog.isShowing());
    }

    @Test
    public void photoOpensFullView() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        List<GetData> list = new ArrayList<>();
        for (String name : new String[] {"Stage", "Front desk"}) {
            GetData photo = new GetData();
            photo.setSeo_image_name(name);
            photo.setSeo_image_path("uploads/albums/" + name + ".jpg");
            list.add(photo);
        }
        GridView grid = new GridView(home);
        grid.setAdapter(new GridViewAdapter1(home, list));
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.getChildAt(1).findViewById(R.id.itemclick).performClick();
        waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Fullviewgalleryimage);
        assertEquals("Front desk", ((TextView) home.findViewById(R.id.fullimage_name)).getText().toString());
        assertEquals("uploads/albums/Front desk.jpg",
                home.getSupportFragmentManager().findFragmentById(R.id.container).getArguments().getString("seo_image_path"));
    }

    @Test
    public void sessionKeepsAndForgetsThePhone() {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        assertFalse(session.isLoggedIn());
        session.storeUserDetail("9876566666");
        assertTrue(new SessionManager(RuntimeEnvironment.getApplication()).isLoggedIn());
        assertEquals("9876566666", session.getUserDetails().get(SessionManager.KEY_PHONE));
        session.logoutUser();
        assertFalse(session.isLoggedIn());
        assertNull(session.getUserDetails().get(SessionManager.KEY_PHONE));
    }
}
