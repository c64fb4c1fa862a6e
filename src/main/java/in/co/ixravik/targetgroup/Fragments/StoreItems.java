/*
 * Lists the products of one store category in a grid. onCreate reads the category's feed URL from
 * shared preferences and, when a connection is available, passes it to AsyncHttpTaskProduct. The
 * task shows a blocking progress dialog, downloads the URL with Apache HttpClient and joins the
 * body into one string with streamToString1. parseResult1 turns each "Category Products" entry
 * into a product GridItem in mGridData, and onPostExecute shows those items through
 * GridViewAdapter3 or a failure toast.
 */
package in.co.ixravik.targetgroup.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import in.co.ixravik.targetgroup.Adapter.GridItem;
import in.co.ixravik.targetgroup.Adapter.GridViewAdapter2;
import in.co.ixravik.targetgroup.Adapter.GridViewAdapter3;
import in.co.ixravik.targetgroup.Checknetwork;
import in.co.ixravik.targetgroup.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreItems extends AppCompatActivity {

    /**
     * Uses NewStore's name, so this screen's log lines carry the same tag as the store list.
     */
    private static final String TAG = NewStore.class.getSimpleName();
    private ProgressBar mProgressBar;
    private GridView mGridView;
    private GridView mGridView2;
    private LinearLayout itemclick ;
    private ArrayList<GridItem> mGridData;
    private GridViewAdapter2 mGridAdapter2;
    private GridViewAdapter3 mGridAdapter3;
    View view;
    String catID;
    String CatId;
    String tp;
    public static ProgressDialog progressDialog;
    /**
     * The default target when no category URL was saved; it ends in "categoryID=" with no id.
     */
    private String FEED_URL2 = "http://api.example/android-api-client-store-category-products?clientID=1548&categoryID=";
    private String FEED_URL =  "http://api.example/android-api-client-store.php?clientID=1548";
    private SwipeRefreshLayout swipeContainer;
    public String REG_ID;
    public String CAT_ID;
    private TextView mTitle;
    Context context;
    /**
     * Static, so it holds this screen's app bar after onCreate until another instance replaces it.
     */
    public static AppBarLayout appBarLayout;
    private Toolbar toolbar;
    public String cat_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_items);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Set up actionbar and actionbar drawer toggle click
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        toolbar.setTitle("");
        mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // Set a toolbar to replace the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitle.setText(R.string.store); // Set Top Title
        mGridView = (GridView) findViewById(R.id.gridViewy);
        // A fresh list is made in each onCreate, so items from an earlier visit do not carry over.
        mGridData = new ArrayList<>();



        // The preferences file is named by the REG_ID field, while the key read below is the
        // string "REG_ID".
        SharedPreferences cat_id_title = getSharedPreferences(REG_ID, Context.MODE_PRIVATE);

        // "REG_ID" holds the whole feed URL of the category; without it FEED_URL2 is requested
        // with no category.
        cat_id = cat_id_title.getString("REG_ID", FEED_URL2);
        System.out.print("****///////*** Cat Id ***/////****"+cat_id);
        // CAT_ID is what the task receives as its only parameter.
        CAT_ID=cat_id;


        // Without a connection no request is made and the grid stays empty.
        if(Checknetwork.isInternetAvailable(this)) {
            //Start downloading the products of the category
            new AsyncHttpTaskProduct().execute(CAT_ID);
        } else{
            BaseFragment bf=new BaseFragment();
            bf.showInternetDialog();
        }

    }

    /**
     *  Defining the Toolbar in Storeitems page
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item closes this screen, including the up arrow.
        finish();

        return true;
    }

    /**
     *  Defining the back press in Storeitems page
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Works like NewStore's streamToString: the lines are joined with their breaks removed, and
     * the stream is closed after reading.
     */
    String streamToString1(InputStream stream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
        String line;
        String result = "";
        while ((line = bufferedReader.readLine()) != null) {
            result += line;
        }

        // Close stream
        if (null != stream) {
            stream.close();
        }
        return result;
    }

    /**
     * Parsing the feed results and get the list
     * @param result
     */
    private void parseResult1(String result) {
        try {
            JSONObject response = new JSONObject(result);
            // The products sit under "Category Products", and every entry is read as a product,
            // with no store_type check.
            JSONArray posts = response.optJSONArray("Category Products");

            for (int i = 0; i < posts.length(); i++) {
                JSONObject post = posts.getJSONObject(i);
                GridItem item = new GridItem();

                // The keys here are "seo_product" and "seo_image_path", unlike the store feed's
                // "seo_product_id" and "product_image".
                String id=post.getString("seo_product");
                item.setId(id);

                    String image=post.getString("seo_image_path");
                    item.setImage(image);

                    String title=post.getString("seo_product_name");
                    item.setTitle(title);

                    String productamount=post.getString("seo_product_actualamount");
                    item.setRupees(productamount);
                    String ratting=post.getString("seo_product_rating");
                    item.setRatting(ratting);

                // A missing key throws before this add, so that entry is dropped and the catch
                // below ends the loop, keeping earlier items.
                mGridData.add(item);


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *  Async task to fetch the data from list
     */
    public class AsyncHttpTaskProduct extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog is made for each run and stored in the static field, which then points
            // at the latest one.
            progressDialog = new ProgressDialog(StoreItems.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();


        }

        @Override
        protected Integer doInBackground(String... params) {
            Integer result = 0;
            try {
                // Create Apache HttpClient
                HttpClient httpclient = new DefaultHttpClient();
                // params[0] is the saved category URL or FEED_URL2.
                HttpResponse httpResponse = httpclient.execute(new HttpGet(params[0]));
                int statusCode = httpResponse.getStatusLine().getStatusCode();
                // Only a 200 status is parsed; any other status or an exception leaves result at
                // 0.
                if (statusCode == HttpStatus.SC_OK) {
                    String response = streamToString1(httpResponse.getEntity().getContent());
                    parseResult1(response);
                    result = 1;
                } else {
                    result = 0;
                }
            } catch (Exception e) {
                Log.d(TAG, String.valueOf(e.getLocalizedMessage()));
            }
            progressDialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Download complete. Lets update UI
            if (result == 1) {
                mGridAdapter3 = new GridViewAdapter3(StoreItems.this, R.layout.grid_item_layout, mGridData);

                mGridAdapter3.setGridData(mGridData);
                mGridView.setAdapter(mGridAdapter3);

            } else {
                Toast.makeText(StoreItems.this, "Failed to fetch data!", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
