/*
 * Shows a customer's cart as a list. Once the host activity exists, a background task posts the
 * stored mobile number and a client id to a cart endpoint. It parses the JSON reply into Cart
 * objects and hands them to a CartAdapter on the RecyclerView. A blocking progress dialog is shown
 * for the duration of the request. The checkout button opens CheckoutDetails; it is enabled when
 * the reply lists items and disabled when the list is empty.
 */
package in.co.ixravik.targetgroup.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import in.co.ixravik.targetgroup.Adapter.Cart;
import in.co.ixravik.targetgroup.Adapter.CartAdapter;
import in.co.ixravik.targetgroup.CheckoutDetails;
import in.co.ixravik.targetgroup.FetchData.HttpCallback;
import in.co.ixravik.targetgroup.Networkconstant;
import in.co.ixravik.targetgroup.R;
import in.co.ixravik.targetgroup.storage.SharedPreferenceUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own checkout click listener and as an HttpCallback whose response triggers a fresh
 * cart fetch.
 */
public class ViewCart extends BaseFragment implements HttpCallback, View.OnClickListener {

    /**
     * Static, so it is shared by every instance of this fragment; onCreateView replaces it each
     * time a view is created.
     */
    private static RecyclerView rvCart;
    /**
     * Recreated empty in onCreateView; each FetchData run appends the items it parses and then
     * hands the list to a new adapter.
     */
    private static List<Cart> listCartItem;
    Activity activity;
    /**
     * Customer mobile number sent as the seo_cus_mobile form field of the cart request.
     */
    String mno1;
    public static TextView tvAmount;
    private static float totalAmount = 0;
    private TextView tvPayableAmount;
    private Button btnCheckOut;
    /**
     * Shared between FetchData and onResponse: created and shown in onPreExecute, and dismissed
     * once the request ends.
     */
    private ProgressDialog pDialog;

    String MOBILENO;
    /**
     * Holds the raw cart response in a field, so a failed request returns whatever an earlier
     * request left here.
     */
    String text = "";
    double mnonum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.viewcart, container, false);
        setContainerAboveNavigationBar(rootView);

        rvCart = (RecyclerView) rootView.findViewById(R.id.rv_recycler_view);
        rvCart.setNestedScrollingEnabled(false);
        tvPayableAmount = rootView.findViewById(R.id.tvPayableAmount);
        tvAmount = rootView.findViewById(R.id.tvAmount);
        btnCheckOut = rootView.findViewById(R.id.btnCheckOut);
        setTypeFace(tvPayableAmount, getString(R.string.font_avenir_lt_std_medium));
        setTypeFace(tvAmount, getString(R.string.font_avenir_lt_std_heavy));
        setTypeFace(btnCheckOut, getString(R.string.font_avenir_lt_std_medium));

        listCartItem = new ArrayList<>();
        animateToBackArrow();
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences(MOBILENO, Context.MODE_PRIVATE);
        // Falls back to "0" as the mobile number when no MOBILENO entry is stored.
        mno1 = sharedpreferences.getString("MOBILENO", "0");

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rvCart.setLayoutManager(llm);

        btnCheckOut.setAllCaps(false);
        btnCheckOut.setVisibility(View.VISIBLE);
        btnCheckOut.setText("Checkout");
        btnCheckOut.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        btnCheckOut.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the cart menu item while this screen is shown.
        menu.findItem(R.id.action_cart).setVisible(false);
    }

    private void showMobileNumberDialog() {
        View mobileDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_mobile_number, null);

        final AlertDialog mobileDialog = new AlertDialog.Builder(mContext).create();
        mobileDialog.setView(mobileDialogView);

        Button btnDone = mobileDialogView.findViewById(R.id.btnDone);
        final EditText edtMobile = mobileDialogView.findViewById(R.id.edtMobile);

        setTypeFace(edtMobile, getString(R.string.font_avenir_lt_std_medium));
        setTypeFace(btnDone, getString(R.string.font_avenir_lt_std_medium));

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumber = edtMobile.getText().toString().trim();

                if (phoneNumber.isEmpty()) {
                    Toast.makeText(mContext, "Please enter phone number", Toast.LENGTH_LONG).show();
                } else if (phoneNumber.length() < 8) {
                    Toast.makeText(mContext, "Invalid phone number", Toast.LENGTH_LONG).show();
                } else {
                    mobileDialog.dismiss();
                    SharedPreferenceUtil.putValue("mobile", edtMobile.getText().toString());
                }
            }
        });


        mobileDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.my_cart));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Started here rather than in onCreateView so that mContext and the views are ready for
        // FetchData's dialog and adapter.
        new FetchData().execute();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // FetchData needs mContext for its progress dialog and adapter, and onAttach runs before
        // onActivityCreated starts the task.
        this.mContext = context;
    }

    @Override
    public void onResponse(String response, int action) {
        Log.i("VIEW CART", "RESPONSE:" + response);
        pDialog.dismiss();

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showToast("Checkout successfully ");
                new FetchData().execute();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Any click routed here starts CheckoutDetails; no cart data is put in the intent.
        Intent intent = new Intent(getActivity(), CheckoutDetails.class);
        startActivity(intent);
    }

    /**
     * Sends the cart request off the UI thread and builds the list back on it; a new instance is
     * created for each fetch because an AsyncTask can run only once.
     */
    private class FetchData extends AsyncTask<Object, Object, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(mContext);
            pDialog.setMessage("Please wait...");
            // Not cancelable, so the user cannot dismiss the dialog and interact with the screen
            // until the cart request ends.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(Object... arg0) {

            try {
                URL url;

                String fetchcart = "http://api.example/android-api-client-fetchcart.php";

                // Builds a URL-encoded form body; for mobile 9876543210 it starts
                // "seo_cus_mobile=9876543210&seo_user_id=" followed by the encoded client id.
                String data1 = URLEncoder.encode("seo_cus_mobile", "UTF-8") + "="
                        + URLEncoder.encode(mno1, "UTF-8");
                data1 += "&" + URLEncoder.encode("seo_user_id", "UTF-8") + "=" + URLEncoder.encode(Networkconstant.clientId, "UTF-8");
                System.out.print("Cart Details : " + data1);
                url = new URL(fetchcart);

                URLConnection conn = url.openConnection();
                // With doOutput set, the HTTP connection sends the form as a POST body. The body
                // must be written and flushed before getInputStream reads the reply.
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(
                        conn.getOutputStream());

                wr.write(data1);
                wr.flush();

                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(conn.getInputStream()));

                // Each line is stored with a trailing newline, which the JSON parser treats as
                // whitespace.
                StringBuilder sb = new StringBuilder();
                String line = null;

                // Read Server Response
                while ((line = reader.readLine()) != null) {
                    // Append server response in string
                    sb.append(line + "\n");
                }

                text = sb.toString();
            } catch (Exception ex) {
                // Network or encoding failures are only logged, and the method still returns the
                // text field.
                Log.d("ContentValues", String.valueOf(ex.getLocalizedMessage()));

            }
            pDialog.dismiss();
            return text;
        }

        @SuppressLint("StringFormatInvalid")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.i("View Cart", "RESPONSE:" + result);
            if (result != null) {
                try {
                    // An empty or malformed reply makes this throw JSONException, which is only
                    // printed. The list then stays as it was, and an adapter is still set below.
                    JSONObject jsonObject = new JSONObject(result);
                    // The reply must be an object with an array under the key "Store FetchCart";
                    // for example, {"Store FetchCart":[{...},{...}]} yields two Cart items. A
                    // missing key throws JSONException.
                    JSONArray storedata1 = jsonObject.getJSONArray("Store FetchCart");

                    if (storedata1.length() > 0) {

                        for (int i = 0; i < storedata1.length(); i++) {

                            Cart cart = new Cart();

                            JSONObject cartJson = storedata1.getJSONObject(i);
                            // Every field is read with getString, so an element missing any of
                            // these keys throws and ends the loop; items added before it are kept.
                            cart.setSeo_cart_id(cartJson.getString("seo_cart_id"));
                            cart.setSeo_buy_mobile(cartJson.getString("seo_cus_mobile"));
                            cart.setSeo_user_id(cartJson.getString("seo_user_id"));
                            cart.setSeo_product_id(cartJson.getString("seo_product_id"));
                            cart.setSeo_product_name(cartJson.getString("seo_product_name"));
                            cart.setSeo_product_amount(cartJson.getString("seo_product_amount"));
                            cart.setSeo_buy_quantity(cartJson.getString("seo_buy_quantity"));
                            cart.setSeo_buy_color(cartJson.getString("seo_buy_color"));
                            cart.setSeo_buy_size(cartJson.getString("seo_buy_size"));
                            cart.setSeo_buy_amount(cartJson.getString("seo_buy_amount"));
                            listCartItem.add(cart);

                            // Enabled inside the loop, so a single parsed item is enough to allow
                            // checkout.
                            btnCheckOut.setEnabled(true);

                        }
                    } else {
                        // An empty array disables checkout and tells the user that the cart is
                        // empty.
                        btnCheckOut.setEnabled(false);
                        showToast("No items in your cart");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                showToast("No items in your cart");
            }

             // A new adapter is attached after every fetch, including failed or empty ones, so the
             // RecyclerView shows the current contents of listCartItem.
             CartAdapter cartAdapter = new CartAdapter(mContext, listCartItem);
             rvCart.setAdapter(cartAdapter);
             cartAdapter.notifyDataSetChanged();
            }
        }


}
