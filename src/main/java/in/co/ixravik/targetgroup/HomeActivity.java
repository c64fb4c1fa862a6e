package in.co.ixravik.targetgroup;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import in.co.ixravik.targetgroup.Fragments.AboutUs;
import in.co.ixravik.targetgroup.Fragments.Gallery;
import in.co.ixravik.targetgroup.Fragments.NewStore;
import in.co.ixravik.targetgroup.Fragments.Posts;
import in.co.ixravik.targetgroup.Fragments.ViewCart;
import in.co.ixravik.targetgroup.storage.SharedPreferenceUtil;

/**
 * The screen after sign-in: a toolbar, and the container that the store, cart and other screens
 * are shown in.
 */
public class HomeActivity extends AppCompatActivity {

    public static AppBarLayout appBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        SharedPreferenceUtil.init(this);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        final FragmentManager fm = getSupportFragmentManager();
        // The up arrow shows while there is a screen to go back to
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                getSupportActionBar().setDisplayHomeAsUpEnabled(fm.getBackStackEntryCount() > 0);
            }
        });
        if (savedInstanceState == null) {
            show(new NewStore(), false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_cart:
                show(new ViewCart(), true);
                return true;
            case R.id.menu_store:
                show(new NewStore(), false);
                return true;
            case R.id.menu_about:
                show(new AboutUs(), false);
                return true;
            case R.id.menu_events:
                show(Posts.newInstance(false), false);
                return true;
            case R.id.menu_offers:
                show(Posts.newInstance(true), false);
                return true;
            case R.id.menu_gallery:
                show(new Gallery(), false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void show(Fragment fragment, boolean backStack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment);
        if (backStack) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }
}
