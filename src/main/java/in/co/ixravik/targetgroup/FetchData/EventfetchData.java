/*
 * Fetches event posts from the API in the background into the static fetchevents list and shows
 * them in the given RecyclerView through an EventAdapter. onPreExecute clears the list and shows a
 * blocking progress dialog, doInBackground parses the Event Post array, and onPostExecute attaches
 * a new adapter and closes the dialog. EventDescription reads its event from this same list by
 * index.
 */
package in.co.ixravik.targetgroup.FetchData;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import in.co.ixravik.targetgroup.Adapter.EventAdapter;
import in.co.ixravik.targetgroup.Adapter.GetData;
import in.co.ixravik.targetgroup.ServiceHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventfetchData extends AsyncTask<Void,Void,Void> {
    public static ProgressDialog pDialog;
    Context context;
    RecyclerView recyclerView;
    public static String urlevents = "http://api.example/android-api-posts-event.php?clientID=1548";

    /**
     * Shared with EventDescription, which indexes it by position. Each run clears it at the start,
     * so it stays empty until the new items are added.
     */
    public static List<GetData> fetchevents = new ArrayList<>();

    public EventfetchData(RecyclerView rv, FragmentActivity activity) {
        this.recyclerView = rv;
        this.context = activity;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fetchevents.clear();
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // A new adapter is built on every run, on the main thread, after all items have been
        // added.
        EventAdapter eventAdapter = new EventAdapter(context, fetchevents);
        recyclerView.setAdapter(eventAdapter);
        eventAdapter.notifyDataSetChanged();
        pDialog.dismiss();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        ServiceHandler shevents = new ServiceHandler();
        // A null response adds nothing, and onPostExecute then shows an empty list.
        String jsonStrevent = shevents.makeServiceCall(urlevents, 1);
        if (jsonStrevent != null) {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj = new JSONObject(jsonStrevent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Text that is not JSON, or JSON without the array, adds nothing
            JSONArray PostingPost = new JSONArray();
            try {
                PostingPost = jsonObj.getJSONArray("Event Post");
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

                // The setters run in order, so a missing key skips the ones after it. Without
                // event_end_time, the title, content and image are set, but the start time, date,
                // path and domain are not. The item is still added.
                try {
                    gd.setSeo_post_title(c.getString("seo_post_title"));
                    gd.setSeo_post_content(c.getString("seo_post_content"));
                    gd.setSeo_post_image(c.getString("seo_post_image"));
                    gd.setEvent_end_time(c.getString("event_end_time"));
                    gd.setEvent_start_time(c.getString("event_start_time"));
                    // The feed's seo_post_date goes into the post-time field, which
                    // EventDescription shows as Event Post.
                    gd.setSeo_post_time(c.getString("seo_post_date"));
                    gd.setSeo_post_path(c.getString("seo_post_path"));
                    gd.setSeo_main_domain(c.getString("seo_main_domain"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fetchevents.add(gd);

            }

        }
        return null;
    }
}
