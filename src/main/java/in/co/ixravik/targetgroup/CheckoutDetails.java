package in.co.ixravik.targetgroup;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Places the order of the cart of the stored mobile number, shows the server's answer and closes.
 */
public class CheckoutDetails extends AppCompatActivity {

    String MOBILENO;
    String mno1;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The number the cart was filled under, as ViewCart reads it
        SharedPreferences prefs = getSharedPreferences(MOBILENO, MODE_PRIVATE);
        mno1 = prefs.getString("MOBILENO", "0");
        new PlaceOrder().execute();
    }

    private class PlaceOrder extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(CheckoutDetails.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String data = URLEncoder.encode("seo_cus_mobile", "UTF-8") + "=" + URLEncoder.encode(mno1, "UTF-8");
                data += "&" + URLEncoder.encode("seo_user_id", "UTF-8") + "=" + URLEncoder.encode(Networkconstant.clientId, "UTF-8");

                URLConnection conn = new URL(Networkconstant.check_out).openConnection();
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data);
                wr.flush();

                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                return sb.toString();
            } catch (Exception ex) {
                Log.d("CheckoutDetails", String.valueOf(ex.getLocalizedMessage()));
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            String message = "Plese Check Your Connection";
            if (result != null) {
                try {
                    message = new JSONObject(result).getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Toast.makeText(CheckoutDetails.this, message, Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
