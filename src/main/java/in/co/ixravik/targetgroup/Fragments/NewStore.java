/*
 * Shows the store as a grid of either categories or products. onCreateView starts AsyncHttpTask
 * when a connection is available. The task shows a blocking progress dialog, downloads FEED_URL
 * with Apache HttpClient and reads the body into one string with streamToString. parseResult turns
 * that string's "Store Products" entries into GridItems, reading different keys for store_type "1"
 * and "2", and records the accepted type in tp. onPostExecute then uses tp to choose
 * GridViewAdapter2 or GridViewAdapter3 for the grid, or shows a toast.
 */
package in.co.ixravik.targetgroup.Fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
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

public class NewStore extends BaseFragment {

    private static final String TAG = NewStore.class.getSimpleName();
    private ProgressBar mProgressBar;
    private GridView mGridView,mGridView2 ;
    private ArrayList<GridItem> mGridData;
    View view;
    /**
     * Holds the store_type of the last entry parseResult accepted; "0" means none was accepted,
     * and onPostExecute chooses the adapter from it.
     */
    String tp = "0";
    public static ProgressDialog progressDialog;
    /**
     * Fetched once per onCreateView; this screen has no refresh.
     */
    private String FEED_URL = "http://api.example/android-api-client-store.php?clientID=1548";

    public NewStore() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view =  inflater.inflate(R.layout.fragment_new_store, container, false);
        mGridView = (GridView) view.findViewById(R.id.gridView);
        // A fresh list is made each time the view is created, so reopening the fragment does not
        // keep earlier items.
        mGridData = new ArrayList<>();
        setTitle("Store");
        mGridView2=(GridView)view.findViewById(R.id.gridView3);
        // Without a connection no task runs and the grid stays empty.
        if(Checknetwork.isInternetAvailable(getActivity())) {
            //Start download
            new AsyncHttpTask().execute(FEED_URL);
        } else{
            showInternetDialog();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.store)); // set the top title
    }


    /**
     * readLine drops line breaks, so the lines are joined with nothing between them; JSON parses
     * the same either way. Example: the lines {"a": and 1} become {"a":1}.
     */
    String streamToString(InputStream stream) throws IOException {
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
    private void parseResult(String result) {
        try {
            // Any JSONException, including a missing key in one entry, stops the loop; entries
            // added before it stay in mGridData.
            JSONObject response = new JSONObject(result);
            JSONArray posts = response.optJSONArray("Store Products");

            for (int i = 0; i < posts.length(); i++) {
                JSONObject post = posts.getJSONObject(i);
                GridItem item = new GridItem();
                // Entries whose type is neither "1" nor "2" are skipped and leave tp unchanged.
                String type=post.getString("store_type");

                // Type "1" is a category, read as image, id, name and product count.
                if(type.equals("1")){
                    String image=post.getString("seo_category_img");
                    item.setCat_image(image);

                    String id=post.getString("seo_category_id");
                    item.setCat_id(id);

                    String title=post.getString("seo_category_name");
                    item.setCat_title(title);

                    String productcount=post.getString("totalproduct_in_category");
                    item.setCat_product(productcount);

                    // Each accepted entry overwrites tp, so in a mixed feed the last one decides
                    // the adapter for all items. Example: types 1, 1, 2 give tp "2", and
                    // GridViewAdapter3 shows all three.
                    tp = "1";
                    Log.d("Image", image);
                    mGridData.add(item);

                } else if(type.equals("2")){
                    // Type "2" is a product, read as id, image, name, amount and rating.
                    String id=post.getString("seo_product_id");
                    item.setId(id);

                    String image=post.getString("product_image");
                    item.setImage(image);

                    String title=post.getString("seo_product_name");
                    item.setTitle(title);

                    String productamount=post.getString("seo_product_actualamount");
                    item.setRupees(productamount);
                        String ratting=post.getString("seo_product_rating");
                        item.setRatting(ratting);
                    tp = "2";
                    mGridData.add(item);

                }


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Download json file and parse the feeds
     */
    public class AsyncHttpTask extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }


        @Override
        protected Integer doInBackground(String... params) {
            // Stays 0 when the request throws, so onPostExecute reports a failure.
            Integer result = 0;
            try {
                // Create Apache HttpClient
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse httpResponse = httpclient.execute(new HttpGet(params[0]));
                int statusCode = httpResponse.getStatusLine().getStatusCode();
                // Only a 200 status is parsed; any other status also yields 0.
                if (statusCode == HttpStatus.SC_OK) {
                    String response = streamToString(httpResponse.getEntity().getContent());
                    parseResult(response);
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
            // Download complete. Lets update UI, unless the fragment was left meanwhile and
            // getActivity() is null, with no screen left to show the result or a toast on
            if (getActivity() == null) {
                return;
            }
            if (result == 1) {

                // A successful download with no accepted entries ends here.
                if(tp.equals("0")||tp.equals("")){
                    Toast.makeText(getActivity(), "There Is No Data Available", Toast.LENGTH_SHORT).show();


                } else if(tp.equals("1")){
                    if(getActivity() != null) {

                        GridViewAdapter2 mGridAdapter7 = new GridViewAdapter2(getActivity(), R.layout.grid_item_layout, mGridData);
                        mGridView.setAdapter(mGridAdapter7);
                        mGridAdapter7.setGridData(mGridData);
                    }

                }else if(tp.equals("2")){
                    if(getActivity() != null) {
                        GridViewAdapter3 gv8 = new GridViewAdapter3(getActivity(), R.layout.grid_item_layout, mGridData);
                        mGridView.setAdapter(gv8);
                        gv8.setGridData(mGridData);
                    }

                } else{
                    Toast.makeText(getActivity(), "There Is No Data Available", Toast.LENGTH_SHORT).show();
                }



            }  else {
                // Reached on a non-200 status or on any exception in doInBackground.
                Toast.makeText(getActivity(), "Failed to fetch data!", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
