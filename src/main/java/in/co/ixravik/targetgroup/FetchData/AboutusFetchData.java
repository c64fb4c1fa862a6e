/*
 * Loads the about-us text from the API off the main thread and puts it into a TextView as rendered
 * HTML. onPreExecute empties the shared static list and shows a modal progress dialog.
 * doInBackground fills the list from the About Us array, and onPostExecute shows the first entry
 * and closes the dialog.
 */
package in.co.ixravik.targetgroup.FetchData;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import in.co.ixravik.targetgroup.Adapter.GetData;
import in.co.ixravik.targetgroup.ServiceHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutusFetchData extends AsyncTask<Void,Void,Void>{
    /**
     * Cleared before each run, like the other fetchers, so onPostExecute shows the text just
     * loaded at index 0.
     */
    public static List<GetData> fetchAboutus = new ArrayList<>();
    /**
     * Static, so it holds the dialog of the latest run.
     */
    public static ProgressDialog pDialog;
    Activity activity;
    TextView tv;
    public String urlaboutus = "http://api.example/android-api-about.php?clientID=1548";

    public AboutusFetchData(TextView tvaboutus, FragmentActivity activity) {
        this.tv = tvaboutus;
        this.activity = activity;
    }


    @Override
    protected Void doInBackground(Void... voids) {

        ServiceHandler shaboutus = new ServiceHandler();
        // A null response skips parsing and leaves the list empty.
        String jsonStraboutus = shaboutus.makeServiceCall(urlaboutus, 1);
        if (jsonStraboutus != null) {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj = new JSONObject(jsonStraboutus);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Text that is not JSON, or JSON without the array, adds nothing
            JSONArray PostingPost = new JSONArray();
            try {
                PostingPost = jsonObj.getJSONArray("About Us");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < PostingPost.length(); i++) {
                GetData gd = new GetData();
                JSONObject c = null;
                try {
                    c = PostingPost.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    // Only seo_about_us is read from each element. A missing key leaves that
                    // item's text unset, but the item is still added.
                    gd.setSeo_about_us(c.getString("seo_about_us"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fetchAboutus.add(gd);
                Log.e("fetchaboutus", String.valueOf(fetchAboutus));

            }

        }

        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fetchAboutus.clear();
        // Not cancelable, so the user waits until onPostExecute dismisses it, which happens on
        // both of its branches.
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // Only the first entry is shown. With no entries the TextView keeps its current text and
        // only the dialog closes.
        if (fetchAboutus.size() > 0) {
            GetData gd = fetchAboutus.get(0);
            tv.setText(Html.fromHtml(gd.getSeo_about_us()));

            pDialog.dismiss();
        }else{
            pDialog.dismiss();

        }
    }
}
