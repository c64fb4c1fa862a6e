/*
 * Shows the images of one photo album in a grid, with a toolbar and pull to refresh. onCreate
 * reads the album id from shared preferences and, when a connection is available, starts
 * GalleryfetchSubData. That task downloads the album's JSON on a worker thread and turns each
 * entry of its "album image" array into a GetData. On the UI thread it then copies those items
 * into the static fetchgallery list and sets a new GridViewAdapter5 on the grid. The adapter loads
 * each image with Glide, sized from the screen width.
 */
package in.co.ixravik.targetgroup.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import in.co.ixravik.targetgroup.Adapter.GetData;
import in.co.ixravik.targetgroup.Checknetwork;
import in.co.ixravik.targetgroup.Fullviewgalleryimage;
import in.co.ixravik.targetgroup.HomeActivity;
import in.co.ixravik.targetgroup.R;
import in.co.ixravik.targetgroup.ServiceHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GallerySubItem extends AppCompatActivity {

    public static ProgressDialog pDialog;
    /**
     * The album id read in onCreate is appended to this URL, so with the default "0" the request
     * ends in seo_album_id=0.
     */
    public String urlgallery = "http://api.example/android-api-client-album-image.php?clientID=1548&seo_album_id=";

    private View rootView;
    private RecyclerView rv;
    private String albumid;
    /**
     * Static list shared by every GalleryfetchSubData task. Each task fills its own list and copies
     * it in here when done, and GridViewAdapter5 keeps a reference to this same list.
     */
    public static List<GetData> fetchgallery = new ArrayList<GetData>();
    private GridView gridview;
    /**
     * Replaced by a new adapter after each finished fetch; it is the adapter the grid currently
     * shows.
     */
    GridViewAdapter5 gridViewAdapter;
    private String ALBUMID;
    TextView mTitle;
    Toolbar toolbar;
    private SwipeRefreshLayout swipeContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_sub);

        toolbar=(Toolbar)findViewById(R.id.toolbar);
        // Stored in HomeActivity's static field, so that field now points at this screen's app
        // bar.
        HomeActivity.appBarLayout = (AppBarLayout)findViewById(R.id.appBarLayout);

        /* Title at home page*/
        toolbar.setTitle("");
        mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // Set a toolbar to replace the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitle.setText(R.string.gallery);


        gridview = (GridView) findViewById(R.id.gallery1);

        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull starts a separate task, and tasks that finish later overwrite the grid
                // with their own results.
                new GalleryfetchSubData(gridview,GallerySubItem.this).execute();
                // The spinner is turned off right away rather than when the task ends, so the
                // newly loaded images are the only sign that a refresh finished.
                swipeContainer.setRefreshing(false);
            }
        });

        // Reads key "ALBUMID" from the preferences file named by the ALBUMID field; if the key is
        // absent the album id is "0". This must run before the task below, which builds its URL
        // from albumid.
        SharedPreferences prefssdate =getSharedPreferences(ALBUMID, Context.MODE_PRIVATE);
        albumid = prefssdate.getString("ALBUMID", "0");

        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(R.color.colorPrimaryDark,
                R.color.Darkgreen,
                R.color.Darkred);
        //     Call the AsynTask to fetch the json
        if(Checknetwork.isInternetAvailable(this)){
            // A fetch starts only with a connection; otherwise the grid stays empty until a pull
            // to refresh, which does not check the network.
            new GalleryfetchSubData(gridview,this).execute();

        }
        else
        {
            BaseFragment bf=new BaseFragment();
            bf.showInternetDialog();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item closes this screen, including the up arrow enabled in onCreate.
        finish();

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.gallery)); // set the top title
    }





    /*
    Fetches the images of the selected album and fills the grid
     */
    public class GalleryfetchSubData extends AsyncTask<Void, Void, Void> {
        /**
         * Used as the adapter's context and for reading the display metrics.
         */
        Activity activity;
        GridView g;
        /**
         * Each task has its own list, filled in doInBackground and read in onPostExecute.
         */
        List<GetData> images = new ArrayList<GetData>();

        /**
         * Takes a FragmentActivity, which this AppCompatActivity is, so both call sites can pass
         * the activity itself.
         */
        public GalleryfetchSubData(GridView gridview, FragmentActivity activity) {
            g=gridview;
            this.activity=activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Swapped in on the UI thread, so a refresh replaces the previous images instead of
            // appending to them, and the shown grid's list never changes under it.
            fetchgallery.clear();
            fetchgallery.addAll(images);
            // The new adapter holds the static list itself, so later clears and additions change
            // what it shows.
            gridViewAdapter = new GridViewAdapter5(activity,fetchgallery);
            g.setAdapter(gridViewAdapter);
            gridViewAdapter.notifyDataSetChanged();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ServiceHandler sh2 = new ServiceHandler();
            // A blocking call on the worker thread; a null reply skips parsing and leaves images
            // empty, which onPostExecute then shows as an empty grid.
            String jsonStr2 = sh2.makeServiceCall(urlgallery +albumid, 1);
            if (jsonStr2 != null) {
                // Starts from an empty object, so when the reply is not JSON the array lookup
                // below fails, is caught, and the array stays empty.
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj = new JSONObject(jsonStr2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Text that is not JSON, or JSON without the array, leaves the grid empty
                JSONArray Gallery = new JSONArray();
                try {
                    Gallery = jsonObj.getJSONArray("album image");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each element becomes one GetData, kept in the order of the reply.
                for (int i = 0; i < Gallery.length(); i++) {
                    GetData fb = new GetData();
                    JSONObject c = null;
                    try {
                        c = Gallery.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Fields are read in this order; if one key is missing, the later setters are
                    // skipped, but the item is still added with those fields left unset by this
                    // loop.
                    try {

                        fb.setSeo_image_id(c.getString("seo_image_id"));
                        fb.setSeo_image_name(c.getString("seo_image_name"));
                        fb.setSeo_image_path(c.getString("seo_image_path"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    images.add(fb);

                }
            }
            return null;
        }
    }



    /*
    Shows the album images in the grid view
     */
    public class GridViewAdapter5 extends BaseAdapter {

        private Activity activity;
        private List<GetData> list;
        private LayoutInflater inflater;
        /**
         * Recomputed from the display on every getView call.
         */
        int height, width;
        Dialog customDialog;
        View v;
        Button close;
        private String ALBUMID;
        private String albumid;



        public GridViewAdapter5 (Activity activity, List<GetData> fetchgallery) {
            this.activity = activity;
            this.list = fetchgallery;
        }

        public GridViewAdapter5 (Fullviewgalleryimage fullviewgalleryimage) {
        }

        @Override
        public int getCount() {
            // The size of the shared list at the moment the grid asks.
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position serves as the id, so ids are not stable across refreshes.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The display size is read on every call, and the image is then sized to 40% of the
            // width. Example: a 1080-pixel-wide screen gives an override of 432 by 200 pixels.
            DisplayMetrics displaymetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            height = displaymetrics.heightPixels;
            width = displaymetrics.widthPixels;

            // The inflater is fetched once and kept for later calls.
            if(inflater == null)
                inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled cell is reused as it is; only a missing cell is inflated.
            if(convertView==null) {
                convertView = inflater.inflate(R.layout.gallaryinflatelayout, null);
            }
            ImageView imageView = (ImageView)convertView.findViewById(R.id.albumimage);
            TextView album_name= (TextView)convertView.findViewById(R.id.album_title);
            TextView album_id= (TextView)convertView.findViewById(R.id.albumid);
            GetData gd = list.get(position);

            // A non-empty path is relative, so the host is put in front of it before Glide loads
            // it.
            if (!gd.getSeo_image_path().equals("")) {
                String url = "http://api.example/" + gd.getSeo_image_path();
                // Glide shows the placeholder until the scaled image arrives.
                Glide.with(activity)
                        .load(url)
                        .override((int) (width * 0.4), 200)
                        .placeholder(R.drawable.defaultplaceholder)
                        .into(imageView);

                album_name.setText(gd.getSeo_image_name());
                album_id.setText(gd.getSeo_image_id());
                // The id is filled in but hidden, so it stays on the cell without being shown.
                album_id.setVisibility(View.GONE);

            } else {

                // An empty path shows only the placeholder image, beside this item's own name.
                imageView.setImageResource(R.drawable.defaultplaceholder);
                album_name.setText(gd.getSeo_image_name());
                album_id.setText(gd.getSeo_image_id());

            }
            return convertView;
        }

    }

}
