/*
 * Shows one store product and lets the user add it to a cart, ask for its price or request a call
 * back, each through a form-encoded POST to a remote store API. onCreate binds the views, wires
 * the quantity stepper and the cart button, then starts GetPrductData, which parses the product
 * into String fields and queues GetImagedata for the image slider. GetPrductData's onPostExecute
 * lays out the sections for the store type and labels the cart button, and a click opens the
 * dialog matching that label. Each dialog, once its checks pass, starts AddDataToCart, AskForPrice
 * or RequestForCall, which read the shared product fields.
 */
package in.co.ixravik.targetgroup.Description;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import in.co.ixravik.targetgroup.R;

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

import static android.content.ContentValues.TAG;

/**
 * The String fields prefixed with "s" hold raw values from the product reply and stay null until
 * GetPrductData has parsed one, so the cart, price and call-back tasks depend on that fetch having
 * completed first.
 */
public class StoreProducetDes extends AppCompatActivity {
    /**
     * Copied from pro_id in onCreate and sent as the productID form value by GetPrductData.
     */
    public String PRODCT_ID;
    /**
     * Read from shared preferences under the key "PRO_ID", falling back to the literal "pro_id"
     * when nothing is stored there.
     */
    public String pro_id;
    public String PRO_ID;
    TextView unit,unittype,tourincludetxt,tourexcludetxt,prod_toutDaystxt;
    LinearLayout ventures,tourinclude,toutDays,footware,garment;
    LinearLayout details,lin_actual_amt,lin_total_amt,brand,tag,note,stock,deliverych,shipping,returnpolicy;
    TextView product_name,product_brandname,product_tags,product_qty,product_description,
            product_stock,product_actualamount,product_totalamount,
            delivery_charges,product_note,product_amountype,shippingdetails,product_retrunpolicy;
    /**
     * Filled only when the product's storetype is "tour", and shown in the tour-days and
     * include/exclude rows.
     */
    String tourincludes,tourexcludes;
    String tourdays;
    private TextView mTitle2;
    private Toolbar toolbar2;
    Spinner garmentcolorspiner,garmentsizespiner,footwaresizespiner;
    /**
     * Static, so it holds the app bar of the most recently created instance of this screen.
     */
    public static AppBarLayout appBarLayout;
    Button cart, inc, dec;
    ImageView product_imageview;
    EditText prductqty;
    View view;
    RatingBar ratingBar;
    ArrayAdapter<String> spinnerArrayAdaptersize;
    String sproduct,seo_product_imgid,simg;
    String sproduct_name;
    String sproduct_brandname;
    String sproduct_description;
   String  datafootsize;
    String sproduct_tags;
    String  datasize,datacolor;
    String sproduct_stock;
    String sproduct_amountype;
    String sproduct_actualamount;
    String sproduct_totalamount, sproduct_note, sdelivery_charges,
            sproduct_rating,
            sshippingdetails, sproduct_retrunpolicy, sproduct_qty, sproduct_paymentmethod, storetype, venturesunit, venturesunittype,garmentsize,footwaresize,garmentcolor;
    /**
     * One indicator per slider image, built in GetImagedata.onPostExecute; dot i stands for pager
     * page i.
     */
    private ImageView[] dots;
    private int dotscount;
    /**
     * Static copies of the call-back dialog's name and mobile; RequestForCall reads these rather
     * than req_name and req_mobile.
     */
    public static String requst_name;
    public static String requse_mobile;
    /**
     * "0" marks that no mobile number is known; mno1 ends up holding the number AddDataToCart
     * sends, either loaded from preferences or just entered in the cart dialog.
     */
    String mno = "0", mno1 = "0";
    /**
     * Shared by every task: each task's onPreExecute replaces it with a new dialog, and its
     * doInBackground dismisses whichever dialog is stored here at that moment.
     */
    ProgressDialog progressDialog;
    /**
     * Raw text of the latest product or image reply, stored before either is parsed.
     */
    public String response;
    ViewPager  viewPager;
    LinearLayout sliderDotspanel;
    private Context context;

    /**
     * Color and size actually sent with a cart request; AddDataToCart sets gsize and gcolor on
     * each request from the spinners or to empty strings.
     */
    String gcolor,gsize,selectedgcolor,selectedgsize,selectedfsize,fsize;


    /**
     * The product's image id is appended to this base to form the image request URL.
     */
    public String ImageUrl = "http://store-api.example/android-api-client-product-images.php?clientID=1548&seo_product_imgid=";
    public String req_mobile, req_name, ask_mobile, ask_name,ask_msg;
    public String POST;

    /**
     * Sent with every request: as clientID for the product and image fetches and as seo_user_id
     * for the cart, price and call-back posts.
     */
    String clientID = "1548";
    /**
     * Endpoint for AddDataToCart; the next two serve RequestForCall and AskForPrice.
     */
    public String addcart="http://store-api.example/android-api-client-addtocart.php";
   String  MOBILENO;
    public String reqcallback="http://store-api.example/android-api-client-store-request-call-back.php";
    public String askprice="http://store-api.example/android-api-client-store-ask-for-price.php";
    /**
     * Quantity stepper value, starting at 1; the decrement handler never lets it fall below 1.
     */
    int count = 1;
    /**
     * Filled by GetImagedata's background step, then handed to ViewPagerAdapter2, which reads this
     * same list object.
     */
    List<String> imgs=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every findViewById below depends on this layout being set first; an id absent from it
        // would leave its field null.
        setContentView(R.layout.fragment_store_producet_des);
        toolbar2 = (Toolbar) findViewById(R.id.toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        toolbar2.setTitle("");
        mTitle2 = (TextView) toolbar2.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitle2.setText(R.string.store);

        // The preferences file name comes from the PRO_ID field, while the value itself is looked
        // up under the fixed key "PRO_ID".
        SharedPreferences prefs = getSharedPreferences(PRO_ID, MODE_PRIVATE);
        pro_id = prefs.getString("PRO_ID", "pro_id");
        System.out.print("*********///////***@@@@@@@@@@   User Id   @@@@@@@@@@@@@@@ *****/////*****"+pro_id);
        PRODCT_ID=pro_id;
        cart = (Button) findViewById(R.id.mycart);
        cart.setAllCaps(false);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        product_name = (TextView) findViewById(R.id.prod_name);
        product_brandname = (TextView) findViewById(R.id.prod_brandname);
        product_tags = (TextView) findViewById(R.id.prod_tagtext);
        prductqty = (EditText) findViewById(R.id.prod_qtytext);
        product_qty = (TextView) findViewById(R.id.prod_Qty);
        product_description = (TextView) findViewById(R.id.prod_detailstext);
        unit = (TextView) findViewById(R.id.prod_unit);
        unittype = (TextView) findViewById(R.id.prod_unittype);

        tourincludetxt = (TextView) findViewById(R.id.tourincludetxt);
        tourexcludetxt = (TextView) findViewById(R.id.tourexcludetxt);
        prod_toutDaystxt = (TextView) findViewById(R.id.prod_toutDaystxt);
        garmentcolorspiner=(Spinner)findViewById(R.id.garmentcolor);
        garmentsizespiner=(Spinner)findViewById(R.id.garmentsize);
        footwaresizespiner=(Spinner)findViewById(R.id.footersize);
        inc = (Button) findViewById(R.id.btninc);
        dec = (Button) findViewById(R.id.btndec);
        product_stock = (TextView) findViewById(R.id.prod_stocktext);
        product_actualamount = (TextView) findViewById(R.id.prod_rss);
        product_totalamount = (TextView) findViewById(R.id.prod_rst);
        delivery_charges = (TextView) findViewById(R.id.prod_delivery_charges_rs);
        product_note = (TextView) findViewById(R.id.prod_notetext);
        shippingdetails = (TextView) findViewById(R.id.prod_shipping);
        product_retrunpolicy = (TextView) findViewById(R.id.prod_retrunpolicy);
        // The text starts at "1" to match count; sproduct_qty is read again from the field when
        // the user confirms the cart dialog, so a number typed straight into the field wins over
        // count.
        sproduct_qty = "1";
        prductqty.setText("1");
        sproduct_qty = prductqty.getText().toString();

        details = (LinearLayout) findViewById(R.id.details);
        lin_actual_amt = (LinearLayout) findViewById(R.id.lin_actual_amt);
        lin_total_amt = (LinearLayout) findViewById(R.id.lin_total_amt);
        brand = (LinearLayout) findViewById(R.id.brand);
        tag = (LinearLayout) findViewById(R.id.tag);
        note = (LinearLayout) findViewById(R.id.note);
        stock = (LinearLayout) findViewById(R.id.stock);
        deliverych = (LinearLayout) findViewById(R.id.deliverych);
        shipping = (LinearLayout) findViewById(R.id.shipping);
        returnpolicy = (LinearLayout) findViewById(R.id.returnpolicy);

        ventures = (LinearLayout) findViewById(R.id.ventures);
        tourinclude = (LinearLayout) findViewById(R.id.tourinclude);
        toutDays = (LinearLayout) findViewById(R.id.toutDays);
        footware = (LinearLayout) findViewById(R.id.footware);
        garment = (LinearLayout) findViewById(R.id.garment);


        // Increase has no upper bound; each tap overwrites the field with count, discarding any
        // number typed there, since count does not follow typed edits.
        inc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                prductqty.setText(String.valueOf(count));

            }
        });
        dec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamps at 1: from count 1 a tap gives 0, which is reset to 1, so the field shows
                // 1 either way.
                count--;
                if (count < 1) {
                    count = 1;
                    prductqty.setText(String.valueOf(count));
                } else {
                    prductqty.setText(String.valueOf(count));
                }

            }
        });

        // Which dialog opens depends only on the button's text, so the label chosen after loading
        // decides the action.
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison is case-sensitive: the "Add To Cart" label set in
                // GetPrductData.onPostExecute matches no branch and reaches the cart dialog
                // through the final else, while "Ask for price" and "Request call back" match
                // their own branches.
                String carttext = cart.getText().toString();
                if(carttext.equals("Add to Cart")){
                    Addcartmathod();
                }else if(carttext.equals("Ask for price")){
                    Askforpricemathod();
                }else if(carttext.equals("Request call back")){
                    Requstforcallbackmathod();
                }else {
                    Addcartmathod();
                }

            }
        });


        // Starts the product fetch once per creation; the detail views keep their layout defaults
        // until its onPostExecute runs.
        new GetPrductData().execute();

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Any menu item, including the toolbar's up arrow enabled in onCreate, closes the screen and
     * reports the event as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        StoreProducetDes.this.finish();


        return true;
    }
    /**
     * Shows the cart confirmation dialog. If a mobile number is already saved the input row is
     * hidden; otherwise the user enters one and saves it with Done. If YES is tapped before Done
     * has saved a number, mno1 still holds "0" and that value is what AddDataToCart posts as the
     * customer mobile.
     */
    public void Addcartmathod() {
        LayoutInflater li = LayoutInflater.from(StoreProducetDes.this);
        View promptsView = li.inflate(R.layout.dialog_mobile_number, null);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(StoreProducetDes.this);

        // set dialog layout to alertdialog builder
        alertDialog.setView(promptsView);

        final EditText userInput = (EditText) promptsView.findViewById(R.id.edtMobile);

        final Button done = (Button) promptsView.findViewById(R.id.btnDone);

        // The MOBILENO field names the preferences file; the number itself lives under the key
        // "MOBILENO", defaulting to "0".
        SharedPreferences prefs = getSharedPreferences(MOBILENO, MODE_PRIVATE);
        mno1 = prefs.getString("MOBILENO", "0");
        // Any stored value other than "0" counts as a saved number; it is not checked again here.
        if (!mno1.equals("0")) {
            userInput.setVisibility(View.GONE);
            done.setVisibility(View.GONE);
            alertDialog.setMessage("Add To Cart");
        }else{
            userInput.setVisibility(View.VISIBLE);
            done.setVisibility(View.VISIBLE);
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // mno takes the text before validation, but it reaches preferences and mno1
                    // only when the check below passes.
                    mno = userInput.getText().toString();

                    // Both conditions must hold. Patterns.PHONE accepts digits with separators
                    // such as spaces, dashes or a leading '+', and the length check counts those
                    // characters too, so "98765 43210" (11 characters) passes while "12345"
                    // matches the pattern but fails on length.
                    if (Patterns.PHONE.matcher(userInput.getText()).matches() && userInput.length() >= 10) {
                        Toast.makeText(StoreProducetDes.this, "Mobile No Added", Toast.LENGTH_SHORT).show();
                            // Saving Mobile no. in sharepreference
                        SharedPreferences.Editor editor = getSharedPreferences(MOBILENO, MODE_PRIVATE).edit();
                        // commit() writes synchronously, so the number is stored before the
                        // handler returns and later opens of this dialog skip the input row.
                        editor.putString("MOBILENO", mno);
                        editor.commit();
                        mno1 = mno;
                        userInput.setVisibility(View.GONE);
                        done.setVisibility(View.GONE);
                        alertDialog.setMessage("Add To Cart");


                    } else {
                        userInput.setError("Please Enter Valid Mobile");
                        userInput.requestFocus(0);
                    }

                }
            });
        }

        // The YES button below is available whether or not a number has been saved.
        alertDialog.setIcon(R.drawable.phone_ic);
        // set dialog buttons
        alertDialog
                .setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Quantity is taken from the text field at confirm time, not from
                                // count.
                                sproduct_qty = prductqty.getText().toString();
                                // The post runs in the background; the alert closes on YES and the
                                // task's own progress dialog takes over the screen.
                                new AddDataToCart().execute();

                            }
                        })
                .setNegativeButton("NO",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        // create alert dialog
        AlertDialog alertDialog1 = alertDialog.create();

        // show it
        alertDialog1.show();
    }

    /**
     * Builds the ask-for-price dialog. Its send button checks mobile, then name, then message,
     * stopping at the first failure with an error on that field; only when all three pass does
     * AskForPrice start, and the dialog stays open until the activity finishes or the user closes
     * it.
     */
    public void Askforpricemathod() {
        LayoutInflater li = LayoutInflater.from(StoreProducetDes.this);
        View promptsView = li.inflate(R.layout.dialog_ask_for_price, null);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(StoreProducetDes.this);

        // set ask_for_price .xml to alertdialog builder
        alertDialog.setView(promptsView);

        final EditText userInputmobile = (EditText) promptsView.findViewById(R.id.edtMobile);
        final EditText userInputname = (EditText) promptsView.findViewById(R.id.edtName);
        final EditText userInputmsg = (EditText) promptsView.findViewById(R.id.edtDec);

        // Sending goes through this layout button rather than a dialog button, so a failed check
        // leaves the dialog open for correction.
        Button askforprice = (Button) promptsView.findViewById(R.id.btnDone);
        askforprice.setAllCaps(false);

        alertDialog.setMessage("Enter Details");

        askforprice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stored in fields before validation because AskForPrice reads ask_name,
                // ask_mobile and ask_msg from the activity, not from the dialog.
                ask_mobile = userInputmobile.getText().toString();
                ask_name=userInputname.getText().toString();
                ask_msg=userInputmsg.getText().toString();


                // Fails when the text is not phone-shaped or is shorter than 10 characters, and
                // returns so the later fields are not checked.
                if (!Patterns.PHONE.matcher(userInputmobile.getText()).matches() || userInputmobile.length() < 10) {
                    userInputmobile.setError("Please Enter Valid Mobile");
                    userInputmobile.requestFocus(0);
                    return;
                }
               // Accepts names of 3 to 29 characters: "Al" (2) and any name of 30 or more fall to
               // the error branch.
               if (userInputname.getText().length() != 0 && userInputname.getText().length() > 2&& userInputname.getText().length() < 30){

                }else {
                    userInputname.setError("Please Enter Name");
                    userInputname.requestFocus(0);
                    return;
                }
                // The message needs at least 3 characters; only then is the enquiry sent.
                if (userInputmsg.getText().length() != 0 && userInputmsg.getText().length() >= 3) {

                    new AskForPrice().execute();

                } else {
                    userInputmsg.setError("Please Enter valid Massage");
                    userInputmsg.requestFocus(0);
                }

            }
        });


        // set dialog button

        alertDialog.setNegativeButton("Close",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        // create alert dialog
        AlertDialog alertDialog1 = alertDialog.create();

        // show it
        alertDialog1.show();
    }

    /**
     * Same pattern as the price dialog with two fields: the mobile is checked first, then the name
     * length (3 to 29 characters), and only then does RequestForCall start.
     */
    public void Requstforcallbackmathod() {
        LayoutInflater li = LayoutInflater.from(StoreProducetDes.this);
        View promptsView = li.inflate(R.layout.dialog_request_for_call_back, null);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(StoreProducetDes.this);

        // set request_for_call_back .xml to alertdialog builder
        alertDialog.setView(promptsView);

        final EditText reqmobile = (EditText) promptsView.findViewById(R.id.edtreqMobile);
        final EditText reqInputname = (EditText) promptsView.findViewById(R.id.edtreqName);

        Button reqcall = (Button) promptsView.findViewById(R.id.btnreqsend);
        reqcall.setAllCaps(false);

        alertDialog.setMessage("Enter Details");

        reqcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Written to the static copies before the checks, since RequestForCall reads
                // requst_name and requse_mobile.
                req_name = reqInputname.getText().toString();
                requst_name = req_name;
                req_mobile = reqmobile.getText().toString();
                requse_mobile = req_mobile;

                // Same mobile rule as the other dialogs: phone-shaped and at least 10 characters.
                if (!Patterns.PHONE.matcher(reqmobile.getText()).matches() || reqmobile.length() < 10) {
                    reqmobile.setError("Please Enter Valid Mobile");
                    reqmobile.requestFocus(0);
                    return;
                }
                if (reqInputname.getText().length() != 0 && reqInputname.getText().length() > 2&& reqInputname.getText().length() < 30){

                    new RequestForCall().execute();

                } else {
                    reqInputname.setError("Please Enter Name");
                    reqInputname.requestFocus(0);
                }

            }
        });


        // set dialog button

        alertDialog.setNegativeButton("Close",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog1 = alertDialog.create();

        // show it
        alertDialog1.show();
    }

    /**
     * Pager adapter that inflates one storeimg page per path and loads the image with Glide,
     * showing the logo drawable while loading and when loading fails.
     */
    public class ViewPagerAdapter2 extends PagerAdapter {
        private LayoutInflater inflater;
        /**
         * Starts as the shared list and is replaced by whatever list the constructor receives;
         * GetImagedata passes imgs, so both refer to the same object.
         */
        private List<String> _imagePaths = imgs;
        Context context;

        public ViewPagerAdapter2(Context context, List<String> imagePaths) {
            this._imagePaths = imagePaths;
            this.context = context;
        }

        @Override
        public int getCount() {
            return this._imagePaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Each call inflates a fresh page, adds it to the container and returns the page itself as
         * the key, which isViewFromObject matches by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewLayout = inflater.inflate(R.layout.storeimg, container, false);
            ImageView imgDisplay = (ImageView) viewLayout.findViewById(R.id.imageView);
            // The position indexes straight into the path list, so page order follows the order
            // paths were appended to imgs.
            Glide.with(context).load(_imagePaths.get(position)).placeholder(R.drawable.logo).error(R.drawable.logo).into(imgDisplay);
            container.addView(viewLayout);
            return viewLayout;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    /**
     * Fetches the product's image list once GetPrductData has queued it, appends each path to
     * imgs, then builds the pager and the dot indicators on the UI thread.
     */
    private class GetImagedata extends AsyncTask<String, Void, String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Construct data
                String data = URLEncoder.encode("clientID", "UTF-8") + "=" + URLEncoder.encode(clientID, "UTF-8");
                data += "&" + URLEncoder.encode("seo_product_imgid", "UTF-8") + "=" + URLEncoder.encode(seo_product_imgid, "UTF-8");

                System.out.print("Image Details : " + data);

                // Send data
                URL url = new URL(ImageUrl + seo_product_imgid);
                URLConnection conn = url.openConnection();
                // setDoOutput(true) makes the connection send the body written below, which for an
                // HTTP URL turns the request into a POST.
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data);
                wr.flush();

                // Get the server response
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;

                // Read Server Response
                while ((line = reader.readLine()) != null) {
                    // Append server response in string
                    sb.append(line + "\n");
                }
                // Each line gains a trailing newline, so the text is non-empty once any line was
                // read; a reply with no lines stays "".
                String text = sb.toString();
                System.out.print("Image Data " + text);
                // Parsing happens here on the background thread, so imgs is complete before
                // onPostExecute reads it; an exception above skips this call and leaves imgs
                // empty.
                finalMessage(text);

            } catch (Exception ex) {
                Log.d(TAG, String.valueOf(ex.getLocalizedMessage()));
            }
            return null;
        }

        /**
         * Expects an object with a "Products Images" array whose entries each carry
         * "seo_image_path". Called from doInBackground, so its toasts go through runOnUiThread.
         */
        void finalMessage(String result) {
            response = result;
            if (!result.equals("")) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    JSONArray posts = jsonObj.getJSONArray("Products Images");
                    // looping through All data
                    for (int i = 0; i < posts.length(); i++) {
                        JSONObject post = posts.getJSONObject(i);
                        // A missing key throws JSONException partway through, keeping the paths
                        // already added before it.
                        simg = post.getString("seo_image_path");
                        imgs.add(simg);
                    }
                } catch (final JSONException e) {
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(StoreProducetDes.this,
                                    "Json parsing error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } else {
                Log.e(TAG, "Couldn't get Image from server.");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(StoreProducetDes.this,
                                "Couldn't get json from server. Check LogCat for possible errors!",
                                Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Views are looked up here rather than in onCreate; sliderDotspanel gains one new dot
            // per image each time this runs.
            sliderDotspanel = (LinearLayout) findViewById(R.id.SliderDots);
            viewPager = (ViewPager) findViewById(R.id.viewPagerimg);

            // Built when the image fetch ends, so with no images the pager shows no pages.
            ViewPagerAdapter2 viewPagerAdapter2 = new ViewPagerAdapter2(StoreProducetDes.this,imgs ) ;
            viewPager.setAdapter(viewPagerAdapter2);

            // With zero images no dots are created and the active-dot step below is skipped.
            dotscount = viewPagerAdapter2.getCount();
            dots = new ImageView[dotscount];

            for (int i = 0; i < dotscount; i++) {

                dots[i] = new ImageView(StoreProducetDes.this);
                dots[i].setImageDrawable(ContextCompat.getDrawable(StoreProducetDes.this, R.drawable.non_active_dot));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                // setMargins takes pixels: 8 on the left and right of each dot, none above or
                // below.
                params.setMargins(8, 0, 8, 0);

                sliderDotspanel.addView(dots[i], params);

            }

            // dots[0] exists only when at least one image came back, hence the guard.
            if (dotscount > 0) {
                dots[0].setImageDrawable(ContextCompat.getDrawable(StoreProducetDes.this, R.drawable.active_dot));
            }

            // Keeps the dot row in step with swipes; the scroll callbacks do nothing.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Resets every dot, then marks only the selected one; position stays below
                    // dotscount while imgs is unchanged, since the pager and the dot array take
                    // their size from the same list.
                    for (int i = 0; i < dotscount; i++) {
                        dots[i].setImageDrawable(ContextCompat.getDrawable(StoreProducetDes.this, R.drawable.non_active_dot));
                    }

                    dots[position].setImageDrawable(ContextCompat.getDrawable(StoreProducetDes.this, R.drawable.active_dot));

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Fetches the product record, stores its fields on the activity, queues the image fetch, and
     * in onPostExecute lays out the screen from those fields.
     */
    private class GetPrductData extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            // Not cancelable, so the user cannot act on the half-filled screen while the fetch
            // runs.
            progressDialog = new ProgressDialog(StoreProducetDes.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Construct data
                String data = URLEncoder.encode("clientID", "UTF-8") + "=" + URLEncoder.encode(clientID, "UTF-8");
                // PRODCT_ID appears both as this form value and, below, as the connection target.
                data += "&" + URLEncoder.encode("productID", "UTF-8") + "=" + URLEncoder.encode(PRODCT_ID, "UTF-8");

                System.out.print("Product Details : " + data);

                // Send data; the stored product id is used as the request URL
                URL url = new URL(PRODCT_ID);
                URLConnection conn = url.openConnection();
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data);
                wr.flush();

                // Get the server response
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;

                // Read Server Response
                while ((line = reader.readLine()) != null) {
                    // Append server response in string
                    sb.append(line + "\n");
                }
                String text = sb.toString();
                System.out.print("Post Data " + text);
                // Fields are set here on the background thread; AsyncTask runs onPostExecute only
                // after doInBackground returns, so the layout step sees them.
                finalMessage(text);

            } catch (Exception ex) {
                Log.d(TAG, String.valueOf(ex.getLocalizedMessage()));
            }
            // Reached whether the fetch succeeded or threw, since the catch above swallows the
            // exception.
            progressDialog.dismiss();
            return null;
        }

        /**
         * Only the first element of "Products Details" is read; an empty array throws
         * JSONException and leaves every field from that point on unset.
         */
        void finalMessage(String result) {
            response = result;
            if (!result.equals("")) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    JSONArray posts = jsonObj.getJSONArray("Products Details");
                        JSONObject post = posts.getJSONObject(0);

                        sproduct=post.getString("seo_product");
                        sproduct_name = post.getString("seo_product_name");
                        sproduct_brandname = post.getString("seo_product_brandname");
                        // The image task's background step uses seo_product_imgid, which is read
                        // further down; under AsyncTask's default serial executor that step runs
                        // only after this doInBackground returns, by which time the id is stored.
                        // If parsing throws before the id is read, the field stays null and the
                        // image task fails inside its own catch.
                        new GetImagedata().execute();
                        sproduct_description=post.getString("seo_product_description");
                        storetype=post.getString("storetype");
                        // Only these four types read extra keys; other types, including "noseller"
                        // and "service" handled in onPostExecute, carry none.
                        switch (storetype) {
                            case "ventures":
                                venturesunit = post.getString("seo_product_unit");
                                venturesunittype = post.getString("seo_product_unitype");
                                break;
                            case "tour":
                                tourdays = post.getString("seo_product_tourdays");
                                tourincludes = post.getString("seo_product_tourincludes");
                                tourexcludes = post.getString("seo_product_tourexcludes");
                                break;
                            case "footwear":
                                footwaresize = post.getString("seo_product_footwearsize");
                                break;
                            case "garment":
                                garmentcolor = post.getString("seo_product_garmentcolor");
                                garmentsize = post.getString("seo_product_garmentsize");

                                break;
                            default:
                                break;
                        }
                        // Read for every store type; a reply lacking any of these keys throws and
                        // leaves the fields after it null.
                        sproduct_tags = post.getString("seo_product_tags");
                        sproduct_stock = post.getString("seo_product_stock");
                        sproduct_amountype = post.getString("seo_product_amountype");
                        sproduct_actualamount = post.getString("seo_product_actualamount");
                        sproduct_totalamount = post.getString("seo_product_totalamount");
                        sproduct_note = post.getString("seo_product_note");
                        sdelivery_charges = post.getString("delivery_charges");
                        sproduct_rating = post.getString("seo_product_rating");
                        sshippingdetails = post.getString("seo_product_shippingdetails");
                        sproduct_retrunpolicy = post.getString("seo_product_retrunpolicy");
                        seo_product_imgid=post.getString("seo_product_imgid");
                        sproduct_paymentmethod = post.getString("seo_product_paymentmethod");
                } catch (final JSONException e) {
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(StoreProducetDes.this,
                                    "Json parsing error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } else {
                Log.e(TAG, "Couldn't get json from server.");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(StoreProducetDes.this,
                                "Couldn't get json from server. Check LogCat for possible errors!",
                                Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A failed fetch, or a reply missing a field, leaves the last field read unset, and
            // there is no product to fill the screen with
            if (sproduct_paymentmethod == null) {
                return;
            }
            // The label is set here, on the UI thread, where the view takes it
            if(sproduct_paymentmethod.equals("online") || sproduct_paymentmethod.equals("COD") || sproduct_paymentmethod.equals("both")){
                cart.setText("Add To Cart");
            }else if(sproduct_paymentmethod.equals("Request call back button")){
                cart.setText("Request call back");
            }else if(sproduct_paymentmethod.equals("Ask for price button")){
                cart.setText("Ask for price");
            }else{
                cart.setText("Add To Cart");
            }

            // The name is set unconditionally; the rows below are hidden when their value is
            // empty.
            product_name.setText(sproduct_name);
            // Hides the brand row for an empty name; the name text is set on both branches.
            if (sproduct_brandname.equals("") || sproduct_brandname == null) {
                brand.setVisibility(View.GONE);
                product_brandname.setText(sproduct_brandname);

            } else {
                product_brandname.setText(sproduct_brandname);
            }
            if (sproduct_description.equals("") || sproduct_description == null) {
                details.setVisibility(View.GONE);
            } else {
                product_description.setText(sproduct_description);
            }
            // Each store type shows its own section and hides the others; the garment row is set
            // only in the "garment" case and nowhere hidden here, so for other types its layout
            // default applies.
            switch (storetype) {
                case "ventures":
                    ventures.setVisibility(View.VISIBLE);
                    toutDays.setVisibility(View.GONE);
                    tourinclude.setVisibility(View.GONE);
                    unit.setText(venturesunit);
                    unittype.setText(venturesunittype);
                    break;
                // "noseller" and "service" hide the same four sections as the default case.
                case "noseller":
                    toutDays.setVisibility(View.GONE);
                    tourinclude.setVisibility(View.GONE);
                    ventures.setVisibility(View.GONE);
                    footware.setVisibility(View.GONE);

                    break;
                case "tour":
                    toutDays.setVisibility(View.VISIBLE);
                    tourinclude.setVisibility(View.VISIBLE);
                    ventures.setVisibility(View.GONE);
                    prod_toutDaystxt.setText(tourdays);
                    tourincludetxt.setText(tourincludes);
                    tourexcludetxt.setText(tourexcludes);

                    break;
                case "service":
                    toutDays.setVisibility(View.GONE);
                    tourinclude.setVisibility(View.GONE);
                    ventures.setVisibility(View.GONE);
                    footware.setVisibility(View.GONE);

                    break;
                // Sizes and colors arrive as comma-separated lists and become spinner entries in
                // order: "Red,Blue" gives "Red" and "Blue", "S, M" gives "S" and " M" with its
                // leading space kept, and an empty string gives a single blank entry.
                case "garment":
                    toutDays.setVisibility(View.GONE);
                    tourinclude.setVisibility(View.GONE);
                    ventures.setVisibility(View.GONE);
                    footware.setVisibility(View.GONE);
                    garment.setVisibility(View.VISIBLE);

                    datasize=garmentsize;
                    datacolor=garmentcolor;
                    String[] itemscolor = datacolor.split(",");
                    for (String item : itemscolor)
                    {
                        System.out.println("item = " + item);
                    }
                    String[] itemsize = datasize.split(",");
                    for (String item : itemsize)
                    {
                        System.out.println("item = " + item);
                    }
                    // The spinner starts on its first entry, which AddDataToCart sends if the user
                    // picks nothing else.
                    ArrayAdapter<String> spinnerArrayAdaptercolor = new ArrayAdapter<String>(StoreProducetDes.this,
                            android.R.layout.simple_spinner_item,itemscolor);
                    spinnerArrayAdaptercolor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    garmentcolorspiner.setAdapter(spinnerArrayAdaptercolor);

                    spinnerArrayAdaptersize = new ArrayAdapter<String>(StoreProducetDes.this,
                            android.R.layout.simple_spinner_item,itemsize);
                    spinnerArrayAdaptersize.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    garmentsizespiner.setAdapter(spinnerArrayAdaptersize);

                    break;
                // Same comma splitting as the garment lists, into the footwear size spinner; this
                // type has no color list.
                case "footwear":
                    toutDays.setVisibility(View.GONE);
                    tourinclude.setVisibility(View.GONE);
                    ventures.setVisibility(View.GONE);
                    footware.setVisibility(View.VISIBLE);
                    datafootsize=footwaresize;
                    String[] itemfootsize = datafootsize.split(",");
                    for (String item : itemfootsize)
                    {
                        System.out.println("item = " + item);
                    }
                    ArrayAdapter<String> spinnerArrayAdapterfootsize = new ArrayAdapter<String>(StoreProducetDes.this,
                            android.R.layout.simple_spinner_item,itemfootsize);
                    spinnerArrayAdapterfootsize.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    footwaresizespiner.setAdapter(spinnerArrayAdapterfootsize);
                    break;
                default:
                    toutDays.setVisibility(View.GONE);
                    tourinclude.setVisibility(View.GONE);
                    ventures.setVisibility(View.GONE);
                    footware.setVisibility(View.GONE);
                    break;
            }

            // A fractional rating such as "4.5" shows half a star; an empty one shows none
            float rates = sproduct_rating.equals("") ? 0 : Float.parseFloat(sproduct_rating);
            // The parsed value goes straight to the bar; a non-numeric rating other than "" would
            // throw NumberFormatException here.
            ratingBar.setRating(rates);
            if (sproduct_tags.equals("") || sproduct_tags == null) {
                tag.setVisibility(View.GONE);
            } else {
                product_tags.setText(sproduct_tags);
            }
            if (sproduct_stock.equals("") || sproduct_stock == null) {
                stock.setVisibility(View.GONE);
            } else {
                product_stock.setText(sproduct_stock);
            }
            // A zero or empty actual amount hides the price row; the cart request still sends the
            // amount string as it is.
            if (sproduct_actualamount.equals("0") || sproduct_actualamount == null || sproduct_actualamount.equals("")) {
                lin_actual_amt.setVisibility(View.GONE);
            } else {
                product_actualamount.setText(sproduct_actualamount);
            }
             // The total amount row is hidden on every load, though sproduct_totalamount is still
             // sent as seo_buy_amount with a cart request.
             lin_total_amt.setVisibility(View.GONE);
            if (sdelivery_charges.equals("") || sdelivery_charges == null) {
                deliverych.setVisibility(View.GONE);
            } else {
                delivery_charges.setText(sdelivery_charges);
            }
            // An empty note hides the note row; otherwise the note text is shown.
            if (sproduct_note.equals(null) || sproduct_note.equals("")) {
                note.setVisibility(View.GONE);
            } else {
                product_note.setText(sproduct_note);
            }
            if (sshippingdetails.equals("") || sshippingdetails == null) {
                shipping.setVisibility(View.GONE);
            } else {
                shippingdetails.setText(sshippingdetails);
            }
            if (sproduct_retrunpolicy.equals("") || sproduct_retrunpolicy == null) {
                returnpolicy.setVisibility(View.GONE);
            } else {
                product_retrunpolicy.setText(sproduct_retrunpolicy);
            }
        }
    }
    /**
     * Posts the customer's name, mobile and message with the product's name and id to the
     * price-enquiry endpoint, then reports the server's message.
     */
    private class AskForPrice extends AsyncTask<String, Void, String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(StoreProducetDes.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Construct data
                String data1 = URLEncoder.encode("seo_enquiry_cusname", "UTF-8") + "=" + URLEncoder.encode(ask_name, "UTF-8");
                // Every key and value passes through URLEncoder, so spaces or '&' in the user's
                // text cannot split the form body.
                data1 += "&" + URLEncoder.encode("seo_cus_mobile", "UTF-8") + "=" + URLEncoder.encode(ask_mobile, "UTF-8");
                data1 += "&" + URLEncoder.encode("seo_cus_msg", "UTF-8") + "=" + URLEncoder.encode(ask_msg, "UTF-8");
                data1 += "&" + URLEncoder.encode("seo_user_id", "UTF-8") + "=" + URLEncoder.encode(clientID, "UTF-8");
                data1 += "&" + URLEncoder.encode("seo_enquiry_productname", "UTF-8") + "=" + URLEncoder.encode(sproduct_name, "UTF-8");
                data1 += "&" + URLEncoder.encode("seo_enquiry_productid", "UTF-8") + "=" + URLEncoder.encode(sproduct, "UTF-8");
                System.out.print("ask price Details : " + data1);

                // Send data
                URL url = new URL(askprice);
                // Same POST-and-read sequence as the other tasks; the whole reply is collected
                // before finalMessage1 parses it.
                URLConnection conn = url.openConnection();
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data1);
                wr.flush();

                // Get the server response
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;

                // Read Server Response
                while ((line = reader.readLine()) != null) {
                    // Append server response in string
                    sb.append(line + "\n");
                }
                String text = sb.toString();
                System.out.print("call Data " + text);
                finalMessage1(text);

            } catch (Exception ex) {
                Log.d(TAG, String.valueOf(ex.getLocalizedMessage()));
            }
            progressDialog.dismiss();
            return null;
        }

        /**
         * Expects JSON with "message" and "success": "yes" shows the message and closes the
         * screen, any other value shows it and keeps the screen open. An empty reply produces no
         * feedback.
         */
        void finalMessage1(String server_response) {
            System.out.println(" *****  *****   *****   JSON RESPONSE STRING : " + server_response);

            if (!server_response.equals("")) {

                try {
                    JSONObject jsonObj = new JSONObject(server_response);
                    final String json_response_message = jsonObj.getString("message");
                    System.out.println("    *****   Message = " + json_response_message);
                    final String json_response_success = jsonObj.getString("success");
                    System.out.println("    *****   Success = " + json_response_success);
                    if(json_response_success.equals("yes")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The application context is used because the activity finishes
                                // right after this toast is queued.
                                Toast.makeText(getApplicationContext(), json_response_message, Toast.LENGTH_LONG).show();
                                StoreProducetDes.this.finish();
                            }
                        });
                    }else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(StoreProducetDes.this, json_response_message, Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Network error!!", Toast.LENGTH_LONG).show();
                    System.out.println("Exception Log : " + e.toString());

                }

            }

        }






        /**
         * Nothing left to do here: all user feedback happens in finalMessage1 during the
         * background step.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);


        }
    }

    /**
     * Same flow as AskForPrice without a message field, sent to the call-back endpoint and reading
     * the static name and mobile copies.
     */
    private class RequestForCall extends AsyncTask<String, Void, String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(StoreProducetDes.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Construct data
                String data1 = URLEncoder.encode("seo_enquiry_cusname", "UTF-8") + "=" + URLEncoder.encode(requst_name, "UTF-8");
                data1 += "&" + URLEncoder.encode("seo_cus_mobile", "UTF-8") + "=" + URLEncoder.encode(requse_mobile, "UTF-8");
                data1 += "&" + URLEncoder.encode("seo_user_id", "UTF-8") + "=" + URLEncoder.encode(clientID, "UTF-8");
                data1 += "&" + URLEncoder.encode("seo_enquiry_productname", "UTF-8") + "=" + URLEncoder.encode(sproduct_name, "UTF-8");
                data1 += "&" + URLEncoder.encode("seo_enquiry_productid", "UTF-8") + "=" + URLEncoder.encode(sproduct, "UTF-8");
                System.out.print("call Details : " + data1);

                // Send data
                URL url = new URL(reqcallback);
                URLConnection conn = url.openConnection();
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data1);
                wr.flush();

                // Get the server response
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;

                // Read Server Response
                while ((line = reader.readLine()) != null) {
                    // Append server response in string
                    sb.append(line + "\n");
                }
                String text = sb.toString();
                System.out.print("call Data " + text);
                finalMessage1(text);

            } catch (Exception ex) {
                Log.d(TAG, String.valueOf(ex.getLocalizedMessage()));
            }
            progressDialog.dismiss();
            return null;
        }

        /**
         * Same reply handling as AskForPrice: "yes" shows the server's message and finishes the
         * activity, any other value only shows it.
         */
        void finalMessage1(String server_response) {
            System.out.println(" *****  *****   *****   JSON RESPONSE STRING : " + server_response);

            if (!server_response.equals("")) {

                try {
                    JSONObject jsonObj = new JSONObject(server_response);
                    final String json_response_message = jsonObj.getString("message");
                    System.out.println("    *****   Message = " + json_response_message);
                    final String json_response_success = jsonObj.getString("success");
                    System.out.println("    *****   Success = " + json_response_success);
                    if(json_response_success.equals("yes")){
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), json_response_message, Toast.LENGTH_LONG).show();
                                StoreProducetDes.this.finish();
                            }
                        });
                    }else{
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(StoreProducetDes.this, json_response_message, Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Network error!!", Toast.LENGTH_LONG).show();
                    System.out.println("Exception Log : " + e.toString());

                }

            }

        }






        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);


        }
    }
    /**
     * Posts one cart line (customer mobile, product id and name, amounts, quantity and chosen
     * variant) and closes the screen when the server answers "yes".
     */
    private class AddDataToCart extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(StoreProducetDes.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Variant fields depend on the store type: garment sends both spinner choices,
                // footwear sends its size with an empty color, and every other type sends both
                // empty.
                if(storetype.equals("garment")){
                    selectedgcolor = garmentcolorspiner.getSelectedItem().toString();
                    selectedgsize = garmentsizespiner.getSelectedItem().toString();
                    gsize=selectedgsize;
                    gcolor=selectedgcolor;
                }else if(storetype.equals("footwear")){
                    selectedfsize = footwaresizespiner.getSelectedItem().toString();
                    gsize=selectedfsize;
                    gcolor="";

                }else {
                    gsize="";
                    gcolor="";
                }

                // Construct data
                String data1 = URLEncoder.encode("seo_cus_mobile", "UTF-8") + "=" + URLEncoder.encode(mno1, "UTF-8");
                // Amounts go as the raw strings from the product reply: the actual amount as
                // seo_product_amount and the total as seo_buy_amount.
                data1 += "&" + URLEncoder.encode("seo_user_id", "UTF-8") + "=" + URLEncoder.encode(clientID, "UTF-8");
                data1 += "&" + URLEncoder.encode("seo_product_id", "UTF-8") + "=" + URLEncoder.encode(sproduct, "UTF-8");
                data1 += "&" + URLEncoder.encode("seo_product_name", "UTF-8") + "=" + URLEncoder.encode(sproduct_name, "UTF-8");
                data1 += "&" + URLEncoder.encode("seo_product_amount", "UTF-8") + "=" + URLEncoder.encode(sproduct_actualamount, "UTF-8");
                // sproduct_qty is the text read when YES was tapped, for example "3" after two
                // taps on increase from the starting 1.
                data1 += "&" + URLEncoder.encode("seo_buy_quantity", "UTF-8") + "=" + URLEncoder.encode(sproduct_qty, "UTF-8");
                data1 += "&" + URLEncoder.encode("seo_buy_color", "UTF-8") + "=" + URLEncoder.encode(gcolor, "UTF-8");
                data1 += "&" + URLEncoder.encode("seo_buy_size", "UTF-8") + "=" + URLEncoder.encode(gsize, "UTF-8");
                data1 += "&" + URLEncoder.encode("seo_buy_amount", "UTF-8") + "=" + URLEncoder.encode(sproduct_totalamount, "UTF-8");
                System.out.print("************ Cart Details : **************" + data1 + "-*-*-*********---*- *-*-*-*");

                // Send data
                URL url = new URL(addcart);
                URLConnection conn = url.openConnection();
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data1);
                wr.flush();

                // Get the server response
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;

                // Read Server Response
                while ((line = reader.readLine()) != null) {
                    // Append server response in string
                    sb.append(line + "\n");
                }
                String text = sb.toString();
                System.out.print("**********Post Data **********" + text);
                // The reply is handled on the background thread; feedback reaches the UI through
                // runOnUiThread.
                finalMessage1(text);

            } catch (Exception ex) {
                Log.d(TAG, String.valueOf(ex.getLocalizedMessage()));
            }
            progressDialog.dismiss();
            return null;
        }

        /**
         * Same success check as the other tasks, on the "success" and "message" keys of the reply.
         */
        void finalMessage1(String server_response) {
            System.out.println(" *****  *****   *****   JSON RESPONSE STRING : " + server_response);

            if (!server_response.equals("")) {

                try {
                    JSONObject jsonObj = new JSONObject(server_response);
                    final String json_response_message = jsonObj.getString("message");
                    System.out.println("    *****   Message = " + json_response_message);
                    final String json_response_success = jsonObj.getString("success");
                    System.out.println("    *****   Success = " + json_response_success);
                    // Unlike the other two tasks, success shows a fixed confirmation instead of
                    // the server's message; any other answer still shows the server's message.
                    if(json_response_success.equals("yes")){
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), "Item Add To Cart!!", Toast.LENGTH_LONG).show();
                                StoreProducetDes.this.finish();

                            }
                        });
                    }else{
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(StoreProducetDes.this, json_response_message, Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Network error!!", Toast.LENGTH_LONG).show();
                    System.out.println("Exception Log : " + e.toString());

                }

            }

        }

        /**
         * Nothing left to do here: the outcome was already reported from finalMessage1.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);


        }
    }

}
