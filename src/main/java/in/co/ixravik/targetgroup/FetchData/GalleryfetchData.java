/*
 * Fetches photo albums from the API in the background into the static fetchgallery list and shows
 * them in a GridView through a GridViewAdapter. onPreExecute clears the list and shows a blocking
 * progress dialog, doInBackground parses the album array, and onPostExecute attaches the adapter
 * and dismisses the dialog.
 */
package in.co.ixravik.targetgroup.FetchData;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import in.co.ixravik.targetgroup.Adapter.GetData;
import in.co.ixravik.targetgroup.Adapter.GridViewAdapter;
import in.co.ixravik.targetgroup.ServiceHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryfetchData extends AsyncTask<Void,Void,Void> {
    public static List<GetData> fetchgallery = new ArrayList<>();
    public static ProgressDialog pDialog;
    public String urlgallery = "http://api.example/android-api-client-album.php?clientID=1548";
    GridView g;
    Activity activity;
    GridViewAdapter gridViewAdapter;
    AppCompatActivity activity1;

    /**
     * The activity serves both as the adapter's context and as the owner of the progress dialog.
     */
    public GalleryfetchData(GridView gridview, FragmentActivity activity) {
        this.g = gridview;
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Cleared before the dialog shows so a repeat run does not append to the previous albums.
        fetchgallery.clear();
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // Built anew on each run, on the main thread, once every album has been added.
        gridViewAdapter = new GridViewAdapter(activity, fetchgallery);
        g.setAdapter(gridViewAdapter);
        gridViewAdapter.notifyDataSetChanged();
        pDialog.dismiss();

    }

    @Override
    protected Void doInBackground(Void... voids) {

        ServiceHandler sh2 = new ServiceHandler();
        String jsonStr2 = sh2.makeServiceCall(urlgallery, 1);
        // With no response nothing is parsed, and an empty grid is shown.
        if (jsonStr2 != null) {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj = new JSONObject(jsonStr2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Text that is not JSON, or JSON without the array, adds nothing
            JSONArray Gallery = new JSONArray();
            try {
                Gallery = jsonObj.getJSONArray("album");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < Gallery.length(); i++) {
                GetData fb = new GetData();
                JSONObject c = null;
                try {
                    c = Gallery.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A missing key skips the setters after it. Without seo_album_name the album keeps
                // its id but gets no name or cover, and it is still added.
                try {
                    fb.setSeo_album_id(c.getString("seo_album_id"));
                    fb.setSeo_album_name(c.getString("seo_album_name"));
                    fb.setSeo_album_cover(c.getString("seo_album_cover"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fetchgallery.add(fb);
            }

        }
        return null;
    }
}
