/*
 * Collects a mobile number, checks its shape locally, and posts it with the client id as a
 * URL-encoded form to the first-visitor step-1 endpoint on a background AsyncTask. The inner
 * Verifynumber task shows a blocking progress dialog, writes the form, reads the whole reply, and
 * hands it to finalMessage. finalMessage parses a JSON object and branches on its exact "message"
 * text. "OTP sent on mobile" stores the typed number in the static otpMobileNo and opens
 * OtpVerify, which reads that field for step 2. "Returning Visitor" saves the number to
 * preferences and opens HomeActivity, and any other message is shown as a toast.
 */
package in.co.ixravik.targetgroup;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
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

public class MobileVerification extends AppCompatActivity {

    String json_response_id;
    String MOBILENUMBER;
    ProgressDialog progress;
    String OTPNO;
    String Otp = null;
    String response;
    /**
     * Static so OtpVerify can read the number after this activity finishes; it is written only in
     * the "OTP sent on mobile" branch, just before OtpVerify is started, so it holds the last
     * number for which an OTP was sent.
     */
    public static String otpMobileNo = null;
    EditText number;
    Button verify;
    /**
     * Copy of the typed number taken at click time; the background task and the "Returning
     * Visitor" branch use this copy rather than re-reading the field.
     */
    String mno;
    String MOBILENOS;

    /**
     * Step-1 endpoint; the body built in doInBackground is posted here.
     */
    private String path = "http://sampleco.example/sampleco-android-api-client-first-visitor-verify-step-1.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_verification);
        number = (EditText)findViewById(R.id.edtMobilenum);
        verify = (Button)findViewById(R.id.btnverify);
        verify.setText(R.string.verify);
        verify.setAllCaps(false);
/*
 * ***********  Click to verify Mobile no and send it to the first visitor service     ********************
 */

        verify.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                String mobileno = number.getText().toString();
                mno = mobileno;

                // The length checks reject anything shorter than 10 characters before the pattern
                // runs, so "98765" fails on length. "9876543210" goes on to Patterns.PHONE, and
                // matches() must cover the whole string, so a value with letters such as
                // "98765abcde" fails.
                if (mobileno.length() == 0 || mobileno.length() < 10 || !Patterns.PHONE.matcher(mobileno).matches()) {

                    number.setError("Please Enter Mobile Number");
                    number.requestFocus(0);

                } else {
                    // A fresh task per valid click, since an AsyncTask instance runs only once;
                    // the non-cancelable modal dialog shown in onPreExecute stops repeat clicks
                    // while it is up.
                    new Verifynumber().execute();
                }
            }
        });


    }



    /**
     * Inner (non-static) class, so it reads mno and writes progress, MOBILENOS and response on the
     * enclosing activity.
     */
    class Verifynumber extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(MobileVerification.this);
            progress.setMessage("Please wait...");
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            progress.show();

        }



        @Override
        protected String doInBackground(String... voids) {
            String text = "";
            BufferedReader reader = null;
            MOBILENOS = mno;
// Send data
            List<NameValuePair> nameValuePairs1 = new ArrayList<>();
            nameValuePairs1.add(new BasicNameValuePair("seo_cus_mobile", MOBILENOS));
            nameValuePairs1.add(new BasicNameValuePair("seo_user_id", Networkconstant.clientId));


            try {
                // Builds a form-style body of key=value pairs joined by "&", each part URL-encoded
                // as UTF-8; with "9876543210" it becomes
                // seo_cus_mobile=9876543210&seo_user_id=1548.
                String data = URLEncoder.encode("seo_cus_mobile", "UTF-8") + "="
                        + URLEncoder.encode(MOBILENOS, "UTF-8");

                data += "&" + URLEncoder.encode("seo_user_id", "UTF-8") + "="
                        + URLEncoder.encode(Networkconstant.clientId, "UTF-8");

                System.out.println("The URL String is :" + data);
                URL url = new URL(path);
                // Create the urlConnection
                URLConnection conn = url.openConnection();

                // Enabling output turns the HTTP request into a POST carrying the body; the body
                // has to be written before getInputStream reads the reply.
                conn.setDoOutput(true);

                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());

                wr.write(data);
                wr.flush();

                // Get the server response

                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                // Each line is re-joined with "\n", so any non-empty reply ends in a newline and
                // an empty body stays "", which finalMessage treats as a connection problem.
                StringBuilder sb = new StringBuilder();
                String line = null;

                // Read Server Response
                while ((line = reader.readLine()) != null) {
                    // Append server response in string
                    sb.append(line + "\n");
                }


                text = sb.toString();

                System.out.println("Text Response from Server : " + text);

                // finalMessage runs here on the background thread, before onPostExecute; its toast
                // and OTP branches post their UI work with runOnUiThread.
                finalMessage(text);

                return null;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            // Reached only when one of the caught exceptions was thrown, in which case
            // finalMessage was not called.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog is still open when the request failed before a response arrived
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        }

// Handles the response from the server
        void finalMessage(String server_response)
        {
            final JSONObject jsonObj;
            // Closing the dialog as soon as a reply is read leaves onPostExecute finding it no
            // longer showing.
            progress.dismiss();

            System.out.println(" *****  *****   *****   JSON RESPONSE STRING : " + server_response);

            response = server_response;
            if (!server_response.equals("")) {
                /**
                 *
                 * Use of JSONObject to read the message from the
                 * response of the server and act on it
                 */

                try {
                    jsonObj = new JSONObject(server_response);

                    // getString throws JSONException when "message" or "success" is absent, which
                    // skips the switch entirely and only prints the stack trace.
                    final String json_response_message = jsonObj.getString("message");
                    System.out
                            .println("    *****   Message = " + json_response_message);

                    String json_response_success = jsonObj.getString("success");

                    System.out
                            .println("    *****   Success = " + json_response_success);



                    // Matching is exact and case-sensitive on the server's text, so both known
                    // messages must arrive verbatim; anything else falls to the toast.
                    switch (json_response_message) {
                        //Send Request to verify Mobile number
                        case "OTP sent on mobile":
                        {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // If the reply has no "otp" key the exception is caught
                                        // here, Otp keeps its previous value and navigation still
                                        // goes ahead.
                                        Otp = jsonObj.getString("otp");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    System.out.println("    *****   otp received");
                                    OTPNO = Otp;
                                    // Written before startActivity so OtpVerify.onCreate already
                                    // sees the number; it is read again from the field rather than
                                    // taken from mno.
                                    otpMobileNo = number.getText().toString();

                                    Intent i = new Intent(MobileVerification.this, OtpVerify.class);
                                    startActivity(i);
                                    // finish() drops this screen from the back stack, so Back from
                                    // the OTP screen does not return here.
                                    finish();


                                }
                            });
                            break;
                        }

                        // when Visitor is a Returning Visitor
                        case "Returning Visitor":
                        {
                            // Stores the number under key "MOBILENUMBER"; commit() writes
                            // synchronously before the switch to HomeActivity.
                            SharedPreferences.Editor editor = getSharedPreferences(MOBILENUMBER, MODE_PRIVATE).edit();
                            editor.putString("MOBILENUMBER", mno);
                            editor.commit();
                            Intent i = new Intent(MobileVerification.this, HomeActivity.class);
                            startActivity(i);
                            finish();
                            break;
                        }
                        default:
                        {
                                /*
                                 *
								 * * ******** Toast for Response**************
								 */
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // Shows the server's message text as it arrived.
                                    Toast.makeText(MobileVerification.this, json_response_message, Toast.LENGTH_LONG).show();
                                }
                            });
                            break;
                        }
                    }//End of Switch Case
                } catch (JSONException e) {

                    e.printStackTrace();
                }//End of Try Catch


            } else {//Handle response if error
                /**
                 *
                 * Toast When there is no Response from server
                 */
                runOnUiThread(new Runnable() {
                    public void run() {


                        // Only an empty reply body reaches this toast; exceptions during the
                        // request are caught in doInBackground instead.
                        Toast.makeText(MobileVerification.this, "Plese Check Your Connection",
                                Toast.LENGTH_LONG).show();

                    }
                });
            }
        }

    }


}
