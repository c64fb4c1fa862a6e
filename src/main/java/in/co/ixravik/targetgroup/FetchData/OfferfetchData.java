package in.co.ixravik.targetgroup.FetchData;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import in.co.ixravik.targetgroup.Adapter.EventAdapter;
import in.co.ixravik.targetgroup.Adapter.GetData;
import in.co.ixravik.targetgroup.Networkconstant;
import in.co.ixravik.targetgroup.ServiceHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the offers into the static fetchoffer, then attaches them to the RecyclerView on the UI
 * thread.
 */
public class OfferfetchData extends AsyncTask<Void,Void,Void> {
    public static ProgressDialog pDialog;
    Context context;
    RecyclerView recyclerView;

    /**
     * OfferDescription indexes this list by the tapped position, so it is refilled in place.
     */
    public static List<GetData> fetchoffer = new ArrayList<>();

    public OfferfetchData(RecyclerView rv, FragmentActivity activity) {
        this.recyclerView = rv;
        this.context = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fetchoffer.clear();
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        recyclerView.setAdapter(new EventAdapter(context, fetchoffer));
        pDialog.dismiss();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        String jsonStroffer = new ServiceHandler().makeServiceCall(Networkconstant.offer, 1);
        // A null response leaves the list empty.
        if (jsonStroffer != null) {
            try {
                JSONArray offers = new JSONObject(jsonStroffer).getJSONArray("Offer Post");
                for (int i = 0; i < offers.length(); i++) {
                    JSONObject c = offers.getJSONObject(i);
                    GetData gd = new GetData();
                    gd.setSeo_post_title(c.getString("seo_post_title"));
                    gd.setSeo_post_image(c.getString("seo_post_image"));
                    gd.setSeo_post_content(c.getString("seo_post_content"));
                    gd.setSeo_post_date(c.getString("seo_post_date"));
                    gd.setSeo_post_time(c.getString("seo_post_time"));
                    gd.setOffer_exp_date(c.getString("offer_exp_date"));
                    fetchoffer.add(gd);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
