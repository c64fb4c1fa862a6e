/*
 * Second step of first-visitor verification: takes the OTP the user types and posts it to the
 * step-2 endpoint on a background AsyncTask. The request also carries the mobile number left in
 * MobileVerification.otpMobileNo and a fixed user id. VerifyOtp shows a blocking progress dialog,
 * writes the form body, reads the whole reply and passes it to finalMessage, which parses JSON and
 * branches on the exact "message" text. On "Mobile Verified" the number is saved to preferences
 * and HomeActivity replaces this screen, while any other message is shown as a toast and the user
 * can retry. MobileVerification must set otpMobileNo before this activity starts, since both the
 * request and the opening toast read it.
 */
package in.co.ixravik.targetgroup;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class OtpVerify extends AppCompatActivity {

    public static String otp2 = null;
    String MOBILENOS;
    String response;
    EditText otp;
    String mno;
    String otpno;
    String MNO;
    String otp3;
    ProgressDialog progress;
    Button verify;
    int requestCode;
    int resultCode;
    Intent data;
    String GET_TEXT_REQUEST_CODE;
    String MOBILENUMBER;
    String OTPNO;
    /**
     * Sent as seo_user_id; it holds the same value as Networkconstant.clientId but is a separate
     * field, so changing one does not change the other.
     */
    public String UID="1548";

    /**
     * Step-2 endpoint; the body built in doInBackground is posted here.
     */
    private String path2 = "http://sampleco.example/sampleco-android-api-client-first-visitor-verify-step-2.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verify);
        otp = (EditText) findViewById(R.id.edtotpnum);
        verify = (Button) findViewById(R.id.btnotp);
        verify.setText(R.string.verify);
        verify.setAllCaps(false);
        // Echoes the number the OTP was sent to, read from the static field MobileVerification set
        // before starting this screen.
        Toast.makeText(this, MobileVerification.otpMobileNo, Toast.LENGTH_LONG).show();
        otp2 = otp.getText().toString().trim();

        // Click Event Verify Otp
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only emptiness is checked here; whether the code is right is decided by the
                // server's reply.
                if (otp.getText().length() == 0) {
                    otp.setError("Please Enter OTP Number");
                    otp.requestFocus(0);
                } else {
                    // A fresh task per click, since an AsyncTask instance runs only once; the
                    // non-cancelable modal dialog stops repeat clicks while it runs.
                    new VerifyOtp().execute();
                }
            }
        });

    }

    /**
     * Inner class, so it uses the activity's otp field and progress dialog and calls runOnUiThread
     * and finish on it.
     */
    public class VerifyOtp extends AsyncTask<String, Void, String> {

  @Override
        protected void onPreExecute() {
            progress = new ProgressDialog(OtpVerify.this);
            progress.setMessage("Please wait...");
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            progress.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... voids) {
            String text = "";
            BufferedReader reader = null;
            MOBILENOS = mno;
            // Re-reads the field at send time, so the code sent is what is typed when the task
            // runs, not the value captured in onCreate; it is not trimmed here.
            otp2 = otp.getText().toString();

// Send data
            List<NameValuePair> nameValuePairs1 = new ArrayList<>();
            nameValuePairs1.add(new BasicNameValuePair("seo_cus_mobile", MobileVerification.otpMobileNo));
            nameValuePairs1.add(new BasicNameValuePair("seo_user_id",UID));
            nameValuePairs1.add(new BasicNameValuePair("otp",otp2));



            try {
                // With number 9876543210 and code 4321 the full body becomes
                // seo_cus_mobile=9876543210&seo_user_id=1548&otp=4321, each part URL-encoded as
                // UTF-8.
                String data = URLEncoder.encode("seo_cus_mobile", "UTF-8") + "="
                        + URLEncoder.encode(MobileVerification.otpMobileNo, "UTF-8");

                data += "&" + URLEncoder.encode("seo_user_id", "UTF-8") + "="
                        + URLEncoder.encode(UID, "UTF-8");
                // Logged before the otp is appended so the code stays out of the log
                System.out.println("The URL String is :" + data);
                data += "&" + URLEncoder.encode("otp", "UTF-8") + "="
                        + URLEncoder.encode(otp2, "UTF-8");

                URL url = new URL(path2);
                // Create the urlConnection
                URLConnection conn = url.openConnection();

                // Turns the request into a POST carrying the body; the body is written and flushed
                // before getInputStream reads the reply.
                conn.setDoOutput(true);

                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());

                wr.write(data);
                wr.flush();

                // Get the server response

                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                // Lines are re-joined with "\n", so an empty body stays "" and takes the
                // connection-error branch in finalMessage.
                StringBuilder sb = new StringBuilder();
                String line = null;

                // Read Server Response
                while ((line = reader.readLine()) != null) {
                    // Append server response in string
                    sb.append(line + "\n");
                }


                text = sb.toString();

                System.out.println("Text Response from Server : " + text);

                // Called on the background thread before onPostExecute; the preference write and
                // the toasts inside it are posted with runOnUiThread.
                finalMessage(text);

                return null;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            return null;
        }

        /**
         *
         * On Post Task
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog is still open when the request failed before a response arrived
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        }

        /**
         *
         * Handles the response from the server
         */
        void finalMessage(String server_response)
        {
            // Closing the dialog here leaves nothing for onPostExecute to dismiss when a reply was
            // read.
            progress.dismiss();

            System.out.println(" *****  *****   *****   JSON RESPONSE STRING : " + server_response);

            response = server_response;
            if (!server_response.equals("")) {


                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(server_response);

                    // A reply missing "message" or "success" throws JSONException, caught below,
                    // so neither branch runs.
                    final String json_response_message = jsonObj
                            .getString("message");
                    System.out
                            .println("    *****   Message = " + json_response_message);

                    String json_response_success = jsonObj.getString("success");

                    System.out
                            .println("    *****   Success = " + json_response_success);



                    // Exact, case-sensitive match; any other text goes to the toast branch and the
                    // user stays on this screen to try again.
                    if (json_response_message.equals("Mobile Verified")) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // The number is stored under key "MOBILENUMBER", the same key
                                // MobileVerification writes for a returning visitor; commit()
                                // writes synchronously.
                                SharedPreferences.Editor editor = getSharedPreferences(MOBILENUMBER, MODE_PRIVATE).edit();
                                editor.putString("MOBILENUMBER", MobileVerification.otpMobileNo);
                                editor.commit();
                                Toast.makeText(OtpVerify.this,  json_response_message,
                                        Toast.LENGTH_LONG).show();
                            }
                        });
                        Intent i = new Intent(OtpVerify.this, HomeActivity.class);

                        startActivity(i);
                        // finish() removes the OTP screen from the back stack so Back from
                        // HomeActivity does not return to it.
                        finish();
                    } else {

                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(OtpVerify.this, json_response_message,
                                        Toast.LENGTH_LONG).show();
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else {//Handle response if error
                /**
                 *
                 * Toast When there is no Response from server
                 */
                runOnUiThread(new Runnable() {
                    public void run() {


                        // Only an empty reply body reaches this toast; exceptions thrown during
                        // the request are caught in doInBackground and do not call finalMessage.
                        Toast.makeText(OtpVerify.this, "Plese Check Your Connection",
                                Toast.LENGTH_LONG).show();

                    }
                });
            }
        }

    }

}
