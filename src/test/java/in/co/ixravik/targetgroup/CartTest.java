package in.co.ixravik.targetgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import in.co.ixravik.targetgroup.Fragments.ViewCart;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import shopapi.ShopServer;

public class CartTest extends AppTest {

    private static final String MOBILE = "9876555555";

    private static JSONObject row(String id, String name, String amount, String quantity, String buyAmount) throws Exception {
        return new JSONObject().put("seo_cart_id", id).put("seo_cus_mobile", MOBILE).put("seo_user_id", "1548")
                .put("seo_product_id", id).put("seo_product_name", name).put("seo_product_amount", amount)
                .put("seo_buy_quantity", quantity).put("seo_buy_color", "").put("seo_buy_size", "").put("seo_buy_amount", buyAmount);
    }

    /** HomeActivity with the stored number, its cart opened from the menu. */
    private static HomeActivity openCart() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.getSharedPreferences((String) null, Context.MODE_PRIVATE).edit().putString("MOBILENO", MOBILE).commit();
        shadowOf(home).clickMenuItem(R.id.action_cart);
        waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ViewCart
                && ((RecyclerView) home.findViewById(R.id.rv_recycler_view)).getAdapter() != null);
        return home;
    }

    @Test
    public void cartListsRowsWithTheirTotalThenChecksOut() throws Exception {
        ShopServer.carts.put(MOBILE, new ArrayList<>(Arrays.asList(row("501", "Cotton Shirt", "499", "2", "998"), row("502", "Running Shoes", "1299", "1", "1349"))));
        HomeActivity home = openCart();
        RecyclerView rv = home.findViewById(R.id.rv_recycler_view);
        waitUntil(() -> rv.getChildCount() == 2);
        assertEquals("Running Shoes", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_seo_product_name)).getText().toString());
        assertEquals("2", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_seo_product_qty)).getText().toString());
        assertEquals("998", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_seo_buy_amount)).getText().toString());
        assertEquals("2347", ((TextView) home.findViewById(R.id.tvAmount)).getText().toString().trim());
        // Rows bound again keep the same total
        rv.getAdapter().notifyDataSetChanged();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        assertEquals("2347", ((TextView) home.findViewById(R.id.tvAmount)).getText().toString().trim());
        assertFalse(((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_cart).isVisible());

        View checkout = home.findViewById(R.id.btnCheckOut);
        assertTrue(checkout.isEnabled());
        checkout.performClick();
        CheckoutDetails details = Robolectric.buildActivity(CheckoutDetails.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitUntil(details::isFinishing);
        assertEquals("Order placed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShopServer.orders.get(ShopServer.orders.size() - 1).getJSONArray("items").length());

        // The cart opened again is empty
        HomeActivity again = openCart();
        waitUntil(() -> "No items in your cart".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.findViewById(R.id.btnCheckOut).isEnabled());
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.rv_recycler_view)).getAdapter().getItemCount());
    }
}
