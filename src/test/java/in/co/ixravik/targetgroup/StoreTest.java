/*
 * Exercises the store: the grid on HomeActivity, category and product lists, the product screen
 * StoreProducetDes, and the cart, ask-for-price and call-back forms it opens. A tap's started
 * intent is captured and used to build the next activity, or a product is picked by writing the
 * preferences entry a tap would write, so each screen is tested on its own. Tests edit
 * ShopServer.shop and set ShopServer.down; the @After hook clears down and reparses the content,
 * while carts and enquiries keep growing across tests.
 */
package in.co.ixravik.targetgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;


import in.co.ixravik.targetgroup.Adapter.GridViewAdapter2;
import in.co.ixravik.targetgroup.Adapter.GridViewAdapter3;
import in.co.ixravik.targetgroup.Description.StoreProducetDes;
import in.co.ixravik.targetgroup.Fragments.StoreItems;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopapi.ShopServer;

public class StoreTest extends AppTest {

    @After
    public void restoreShop() throws Exception {
        // down is cleared here so a test that sets it cannot leave later tests getting 503
        // replies.
        ShopServer.down = false;
        ShopServer.load();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the grid's cells and taps the one at the position; returns the screen it opens. */
    private static Intent tapCell(android.app.Activity activity, final GridView grid, int position) throws Exception {
        // getChildAt counts laid-out cells, so position matches the adapter position only while
        // the grid is scrolled to the top.
        waitUntil(() -> grid.getChildCount() > 0);
        // The tap goes to the cell's R.id.itemclick view, the one the tests expect to open the
        // next screen.
        grid.getChildAt(position).findViewById(R.id.itemclick).performClick();
        // The intent is taken from the queue, not run; callers build the next activity from it.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static GridView storeGrid(HomeActivity home) throws Exception {
        final GridView grid = home.findViewById(R.id.gridView);
        // The wait ends once the store reply has given the grid an adapter; its class shows which
        // kind of rows came back.
        waitUntil(() -> grid.getAdapter() != null);
        return grid;
    }

    /** Picks the product as a tap on its GridViewAdapter3 cell does. */
    private static void pickProduct(String id) {
        // The entry goes into the null-named preferences under PRO_ID as a full details address,
        // with the id as its productID parameter.
        RuntimeEnvironment.getApplication().getSharedPreferences((String) null, Context.MODE_PRIVATE).edit()
                .putString("PRO_ID", "http://api.example/android-api-client-product-details.php?clientID=1548&productID=" + id).commit();
    }

    /** The product's screen, opened as GridViewAdapter3 opens it, once its details are shown. */
    private static StoreProducetDes openProduct(String id) throws Exception {
        pickProduct(id);
        final StoreProducetDes product = Robolectric.setupActivity(StoreProducetDes.class);
        // A non-empty name is the sign the details reply was applied; a missing product never gets
        // there, which is why the missing-product test builds its screen directly.
        waitUntil(() -> text(product.getWindow().getDecorView(), R.id.prod_name).length() > 0);
        return product;
    }

    private static AlertDialog latestDialog() {
        // ShadowDialog gives the last dialog shown, cast to the support AlertDialog the tests
        // expect.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static Map<String, String> lastEnquiry() {
        // load never clears enquiries, so entries from earlier tests stay and the newest is at the
        // end.
        return ShopServer.enquiries.get(ShopServer.enquiries.size() - 1);
    }

    @Test
    public void storeShowsCategoriesThenTheirProductsThenDetails() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        GridView categories = storeGrid(home);
        assertTrue(categories.getAdapter() instanceof GridViewAdapter2);
        // Three categories in the content give three cells through GridViewAdapter2, the adapter
        // for category rows.
        assertEquals(3, categories.getAdapter().getCount());
        waitUntil(() -> categories.getChildCount() > 0);
        assertEquals("Clothing", text(categories.getChildAt(0), R.id.grid_item_title));
        // The count of 2 is the number of products the server finds with that category.
        assertEquals("Product Range(2)", text(categories.getChildAt(0), R.id.grid_item_count));
        // Category cells hide the price view.
        assertEquals(View.GONE, categories.getChildAt(0).findViewById(R.id.inrdisp).getVisibility());

        // Category products
        StoreItems items = Robolectric.buildActivity(StoreItems.class, tapCell(home, categories, 0)).setup().get();
        GridView products = items.findViewById(R.id.gridViewy);
        waitUntil(() -> products.getAdapter() != null);
        assertEquals(2, products.getAdapter().getCount());
        waitUntil(() -> products.getChildCount() > 0);
        assertEquals("Cotton Shirt", text(products.getChildAt(0), R.id.grid_item_title));

        // Product details
        final StoreProducetDes product = Robolectric.buildActivity(StoreProducetDes.class, tapCell(items, products, 0)).setup().get();
        // The slider shows a dot per image, so two dots means the image list arrived as well as
        // the details.
        waitUntil(() -> ((LinearLayout) product.findViewById(R.id.SliderDots)).getChildCount() == 2);
        assertEquals("Cotton Shirt", text(product.getWindow().getDecorView(), R.id.prod_name));
        View screen = product.getWindow().getDecorView();
        assertEquals("Weave", text(screen, R.id.prod_brandname));
        assertEquals("Breathable cotton with a slim fit.", text(screen, R.id.prod_detailstext));
        assertEquals("shirt, cotton", text(screen, R.id.prod_tagtext));
        assertEquals("In stock", text(screen, R.id.prod_stocktext));
        assertEquals("499", text(screen, R.id.prod_rss));
        assertEquals("50", text(screen, R.id.prod_delivery_charges_rs));
        assertEquals("Wash cold", text(screen, R.id.prod_notetext));
        assertEquals("Ships in 2 days", text(screen, R.id.prod_shipping));
        assertEquals("7 day return", text(screen, R.id.prod_retrunpolicy));
        assertEquals(4f, ((RatingBar) product.findViewById(R.id.ratingBar)).getRating(), 0f);
        assertEquals(2, ((ViewPager) product.findViewById(R.id.viewPagerimg)).getAdapter().getCount());
        assertEquals(View.VISIBLE, product.findViewById(R.id.garment).getVisibility());
        assertEquals("Blue", ((Spinner) product.findViewById(R.id.garmentcolor)).getAdapter().getItem(1));
        assertEquals(3, ((Spinner) product.findViewById(R.id.garmentsize)).getAdapter().getCount());
    }

    @Test
    public void storeWithoutCategoriesShowsProducts() throws Exception {
        // With an empty category list the server sends the products themselves, as store_type 2
        // rows, so the grid must switch to GridViewAdapter3 with one cell per product.
        ShopServer.shop.put("categories", new JSONArray());
        // A fractional rating string checks that 4.5 reaches the RatingBar unrounded.
        ShopServer.shop.getJSONArray("products").getJSONObject(0).put("seo_product_rating", "4.5");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        GridView products = storeGrid(home);
        assertTrue(products.getAdapter() instanceof GridViewAdapter3);
        assertEquals(6, products.getAdapter().getCount());
        waitUntil(() -> products.getChildCount() > 0);
        assertEquals("Cotton Shirt", text(products.getChildAt(0), R.id.grid_item_title));
        assertEquals("499", text(products.getChildAt(0), R.id.amtdisp));
        assertEquals(4.5f, ((RatingBar) products.getChildAt(0).findViewById(R.id.ratingBar)).getRating(), 0f);
    }

    @Test
    public void emptyAndFailedFeedsAreReported() throws Exception {
        // With neither categories nor products the store reply has no rows, which the app reports
        // as no data.
        ShopServer.shop.put("categories", new JSONArray()).put("products", new JSONArray());
        Robolectric.setupActivity(HomeActivity.class);
        waitUntil(() -> "There Is No Data Available".equals(ShadowToast.getTextOfLatestToast()));

        // down makes every request a 503, which the app reports as a failed fetch.
        ShopServer.down = true;
        Robolectric.setupActivity(HomeActivity.class);
        waitUntil(() -> "Failed to fetch data!".equals(ShadowToast.getTextOfLatestToast()));

        // Leaving the store before its reply comes shows nothing (the server is held up meanwhile)
        ShopServer.down = false;
        ShadowToast.reset();
        HomeActivity left;
        // answer is static synchronized, so holding ShopServer's class lock keeps the store
        // request waiting until this block has moved the activity to the about screen; after
        // release the late reply must raise no toast.
        synchronized (ShopServer.class) {
            left = Robolectric.setupActivity(HomeActivity.class);
            shadowOf(left).clickMenuItem(R.id.menu_about);
            // Runs the fragment swap now, while the reply is still held.
            left.getSupportFragmentManager().executePendingTransactions();
        }
        waitForTasks();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void addToCartAsksForTheNumberAndSendsIt() throws Exception {
        StoreProducetDes product = openProduct("101");
        ((Spinner) product.findViewById(R.id.garmentcolor)).setSelection(1);
        ((Spinner) product.findViewById(R.id.garmentsize)).setSelection(2);
        // Colour index 1 and size index 2 were picked above, and one increment takes the quantity
        // from 1 to 2; the cart row below must carry all three.
        product.findViewById(R.id.btninc).performClick();
        product.findViewById(R.id.mycart).performClick();

        AlertDialog dialog = latestDialog();
        EditText mobile = dialog.findViewById(R.id.edtMobile);
        mobile.setText("12345");
        dialog.findViewById(R.id.btnDone).performClick();
        // A five-digit number is refused in the dialog and the form stays open.
        assertEquals("Please Enter Valid Mobile", mobile.getError().toString());
        mobile.setText("9876522222");
        dialog.findViewById(R.id.btnDone).performClick();
        // The second Done, with a valid number, and then the dialog's positive button complete the
        // add; the screen then finishes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil(product::isFinishing);
        assertEquals("Item Add To Cart!!", ShadowToast.getTextOfLatestToast());
        // Carts are keyed by the posted mobile and each row is the posted form, so these fields
        // show exactly what the app sent.
        JSONObject row = ShopServer.carts.get("9876522222").get(0);
        assertEquals("101", row.getString("seo_product_id"));
        assertEquals("2", row.getString("seo_buy_quantity"));
        assertEquals("Blue", row.getString("seo_buy_color"));
        assertEquals("XL", row.getString("seo_buy_size"));
    }

    @Test
    public void askForPriceChecksItsFieldsThenSends() throws Exception {
        StoreProducetDes product = openProduct("301");
        // Product 301's button reads Ask for price, so the same button opens the enquiry form
        // instead of the cart.
        assertEquals("Ask for price", ((TextView) product.findViewById(R.id.mycart)).getText().toString());
        product.findViewById(R.id.mycart).performClick();
        AlertDialog dialog = latestDialog();
        EditText mobile = dialog.findViewById(R.id.edtMobile);
        EditText name = dialog.findViewById(R.id.edtName);
        EditText message = dialog.findViewById(R.id.edtDec);
        View send = dialog.findViewById(R.id.btnDone);

        mobile.setText("98765");
        // Each check is made with the fields before it already valid: a short mobile, then a
        // two-letter name, then a two-letter message each get an error.
        send.performClick();
        assertEquals("Please Enter Valid Mobile", mobile.getError().toString());
        mobile.setText("9876533333");
        name.setText("Al");
        send.performClick();
        assertEquals("Please Enter Name", name.getError().toString());
        name.setText("Alice");
        message.setText("hi");
        send.performClick();
        assertEquals("Please Enter valid Massage", message.getError().toString());
        message.setText("Price for two people?");
        send.performClick();

        waitUntil(product::isFinishing);
        assertEquals("Thank you, the price will be sent to you", ShadowToast.getTextOfLatestToast());
        // The server keeps the posted fields as they are, so these keys are the app's own form
        // names.
        assertEquals("Price for two people?", lastEnquiry().get("seo_cus_msg"));
        assertEquals("301", lastEnquiry().get("seo_enquiry_productid"));
    }

    @Test
    public void requestCallBackChecksItsFieldsThenSends() throws Exception {
        StoreProducetDes product = openProduct("302");
        // Product 302's button reads Request call back and opens the shorter two-field form.
        assertEquals("Request call back", ((TextView) product.findViewById(R.id.mycart)).getText().toString());
        product.findViewById(R.id.mycart).performClick();
        AlertDialog dialog = latestDialog();
        EditText mobile = dialog.findViewById(R.id.edtreqMobile);
        EditText name = dialog.findViewById(R.id.edtreqName);
        View send = dialog.findViewById(R.id.btnreqsend);

        mobile.setText("abc");
        // A mobile of letters is refused; with a valid one the empty name is refused next.
        send.performClick();
        assertEquals("Please Enter Valid Mobile", mobile.getError().toString());
        mobile.setText("9876544444");
        send.performClick();
        assertEquals("Please Enter Name", name.getError().toString());
        name.setText("Bob Builder");
        send.performClick();

        waitUntil(product::isFinishing);
        assertEquals("Thank you, we will call you back", ShadowToast.getTextOfLatestToast());
        assertEquals("Bob Builder", lastEnquiry().get("seo_enquiry_cusname"));
        assertEquals("9876544444", lastEnquiry().get("seo_cus_mobile"));
    }

    @Test
    public void unratedOrMissingProductsStillOpen() throws Exception {
        // An empty rating string must give 0 stars rather than stop the screen.
        ShopServer.shop.getJSONArray("products").getJSONObject(1).put("seo_product_rating", "");
        StoreProducetDes unrated = openProduct("102");
        assertEquals(0f, ((RatingBar) unrated.findViewById(R.id.ratingBar)).getRating(), 0f);

        // A product that is gone shows the error and an empty screen
        pickProduct("999");
        // Built directly, since openProduct's wait for a name would never end here.
        StoreProducetDes gone = Robolectric.setupActivity(StoreProducetDes.class);
        waitForTasks();
        // No product matches 999, so the details reply holds an empty list; the toast must start
        // with the app's JSON error text and the name stays empty.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Json parsing error"));
        assertEquals("", text(gone.getWindow().getDecorView(), R.id.prod_name));
    }

    @Test
    public void quantityNeverGoesBelowOne() throws Exception {
        StoreProducetDes product = openProduct("303");
        EditText quantity = product.findViewById(R.id.prod_qtytext);
        product.findViewById(R.id.btninc).performClick();
        assertEquals("2", quantity.getText().toString());
        // Two decrements bring 2 back to 1; the third must leave it at 1.
        for (int i = 0; i < 3; i++) {
            product.findViewById(R.id.btndec).performClick();
        }
        assertEquals("1", quantity.getText().toString());
    }

    @Test
    public void eachStoreTypeShowsItsOwnRows() throws Exception {
        // Each id is one store type in the content: 201 footwear, 301 a tour, 302 a ventures
        // product with a unit type, 102 one with no brand; each screen shows its own rows and
        // hides the others.
        StoreProducetDes footwear = openProduct("201");
        assertEquals(View.VISIBLE, footwear.findViewById(R.id.footware).getVisibility());
        assertEquals(View.GONE, footwear.findViewById(R.id.garment).getVisibility());
        assertEquals("10", ((Spinner) footwear.findViewById(R.id.footersize)).getAdapter().getItem(3));

        StoreProducetDes tour = openProduct("301");
        assertEquals(View.VISIBLE, tour.findViewById(R.id.toutDays).getVisibility());
        assertEquals("3", text(tour.getWindow().getDecorView(), R.id.prod_toutDaystxt));
        assertEquals("Flights", text(tour.getWindow().getDecorView(), R.id.tourexcludetxt));
        assertEquals(View.GONE, tour.findViewById(R.id.ventures).getVisibility());
        // Tours also hide the actual-amount row.
        assertEquals(View.GONE, tour.findViewById(R.id.lin_actual_amt).getVisibility());

        StoreProducetDes ventures = openProduct("302");
        assertEquals(View.VISIBLE, ventures.findViewById(R.id.ventures).getVisibility());
        assertEquals("sq. ft.", text(ventures.getWindow().getDecorView(), R.id.prod_unittype));
        assertEquals(View.GONE, ventures.findViewById(R.id.toutDays).getVisibility());

        StoreProducetDes noseller = openProduct("102");
        assertEquals(View.GONE, noseller.findViewById(R.id.brand).getVisibility());
        assertEquals(View.GONE, noseller.findViewById(R.id.footware).getVisibility());
        assertEquals(View.GONE, noseller.findViewById(R.id.tourinclude).getVisibility());
        // With no special type the button keeps its Add To Cart label.
        assertEquals("Add To Cart", ((TextView) noseller.findViewById(R.id.mycart)).getText().toString());
    }
}
