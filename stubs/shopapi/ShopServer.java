/*
 * Stand-in for the shop's API server, which can't be reached from here. It answers the app's
 * calls on 127.0.0.1:80 (the API's host names point there through -Djdk.net.hosts.file), from
 * the shop's content in stubs/shop.json and from what the app posts, kept in memory.
 */
package shopapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopServer {

    /** The shop's content: about text, albums, events, offers, categories and products. */
    public static JSONObject shop;
    /** While set, every request is answered 503, as a server that is down. */
    public static volatile boolean down;
    public static final Map<String, List<JSONObject>> carts = new HashMap<>();
    public static final List<JSONObject> orders = new ArrayList<>();
    public static final List<Map<String, String>> enquiries = new ArrayList<>();
    public static final Map<String, String> otps = new HashMap<>();
    public static final Set<String> verified = new HashSet<>();

    private static HttpServer server;
    private static int cartIds;
    private static final SecureRandom random = new SecureRandom();

    /** Starts the server once; later calls find it running. */
    public static synchronized void start() throws IOException, JSONException {
        if (server != null) {
            return;
        }
        load();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", ShopServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> server.stop(0)));
    }

    /** Reads stubs/shop.json again, dropping changes made to the content. */
    public static synchronized void load() throws IOException, JSONException {
        shop = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs", "shop.json")), StandardCharsets.UTF_8));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        byte[] out;
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1)
                    .replaceFirst("^(sampleco|storefront)-", "").replaceFirst("\\.php$", "");
            // Posted form fields, then the query string's, which win (productID is posted as a URL)
            Map<String, String> params = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            params.putAll(form(exchange.getRequestURI().getRawQuery()));
            JSONObject reply = down ? null : answer(name, params);
            if (reply == null) {
                status = down ? 503 : 404;
                out = new byte[0];
            } else {
                out = reply.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
        } catch (JSONException e) {
            status = 500;
            out = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static synchronized JSONObject answer(String name, Map<String, String> p) throws JSONException {
        String mobile = p.get("seo_cus_mobile");
        // The content is one client's shop; another client id finds nothing
        if (p.containsKey("clientID") && !p.get("clientID").equals(shop.getString("clientID"))) {
            return null;
        }
        switch (name) {
            case "android-api-about":
                return wrap("About Us", new JSONArray().put(new JSONObject().put("seo_about_us", shop.getString("about"))));
            case "android-api-posts-event":
                return wrap("Event Post", shop.getJSONArray("events"));
            case "android-api-posts-offer":
                return wrap("Offer Post", shop.getJSONArray("offers"));
            case "android-api-client-album": {
                JSONArray rows = new JSONArray();
                for (JSONObject album : list(shop.getJSONArray("albums"))) {
                    rows.put(new JSONObject().put("seo_album_id", album.getString("id"))
                            .put("seo_album_name", album.getString("name")).put("seo_album_cover", album.getString("cover")));
                }
                return wrap("album", rows);
            }
            case "android-api-client-album-image": {
                JSONArray rows = new JSONArray();
                for (JSONObject album : list(shop.getJSONArray("albums"))) {
                    if (album.getString("id").equals(p.get("seo_album_id"))) {
                        for (JSONObject photo : list(album.getJSONArray("photos"))) {
                            rows.put(new JSONObject().put("seo_image_id", photo.getString("id"))
                                    .put("seo_image_name", photo.getString("name")).put("seo_image_path", photo.getString("path")));
                        }
                    }
                }
                return wrap("album image", rows);
            }
            case "android-api-client-store":
                return wrap("Store Products", store());
            case "android-api-client-store-category-products": {
                JSONArray rows = new JSONArray();
                for (JSONObject product : products()) {
                    if (product.getString("category").equals(p.get("categoryID"))) {
                        rows.put(new JSONObject().put("seo_product", product.getString("seo_product"))
                                .put("seo_image_path", product.getJSONArray("images").getString(0))
                                .put("seo_product_name", product.getString("seo_product_name"))
                                .put("seo_product_actualamount", product.getString("seo_product_actualamount"))
                                .put("seo_product_rating", product.getString("seo_product_rating")));
                    }
                }
                return wrap("Category Products", rows);
            }
            case "android-api-client-product-details": {
                JSONArray rows = new JSONArray();
                for (JSONObject product : products()) {
                    if (product.getString("seo_product").equals(p.get("productID"))) {
                        JSONObject details = new JSONObject(product.toString());
                        details.remove("category");
                        details.remove("images");
                        rows.put(details);
                    }
                }
                return wrap("Products Details", rows);
            }
            case "android-api-client-product-images": {
                JSONArray rows = new JSONArray();
                for (JSONObject product : products()) {
                    if (product.getString("seo_product_imgid").equals(p.get("seo_product_imgid"))) {
                        JSONArray images = product.getJSONArray("images");
                        for (int i = 0; i < images.length(); i++) {
                            rows.put(new JSONObject().put("seo_image_path", images.getString(i)));
                        }
                    }
                }
                return wrap("Products Images", rows);
            }
            case "android-api-client-addtocart": {
                JSONObject row = new JSONObject(p).put("seo_cart_id", String.valueOf(++cartIds));
                cart(mobile).add(row);
                return result("yes", row.getString("seo_product_name") + " added to the cart");
            }
            case "android-api-client-fetchcart":
                return wrap("Store FetchCart", new JSONArray(cart(mobile)));
            case "android-api-client-checkout": {
                List<JSONObject> cart = carts.remove(mobile);
                if (cart == null || cart.isEmpty()) {
                    return result("no", "Your cart is empty");
                }
                orders.add(new JSONObject().put("seo_cus_mobile", mobile).put("items", new JSONArray(cart)));
                return result("yes", "Order placed");
            }
            case "android-api-client-store-ask-for-price":
                enquiries.add(p);
                return result("yes", "Thank you, the price will be sent to you");
            case "android-api-client-store-request-call-back":
                enquiries.add(p);
                return result("yes", "Thank you, we will call you back");
            case "android-api-client-first-visitor-verify-step-1": {
                if (verified.contains(mobile)) {
                    return result("yes", "Returning Visitor");
                }
                String otp = String.valueOf(1000 + random.nextInt(9000));
                otps.put(mobile, otp);
                return result("yes", "OTP sent on mobile").put("otp", otp);
            }
            case "android-api-client-first-visitor-verify-step-2":
                if (otps.containsKey(mobile) && otps.get(mobile).equals(p.get("otp"))) {
                    otps.remove(mobile);
                    verified.add(mobile);
                    return result("yes", "Mobile Verified");
                }
                return result("no", "Invalid OTP");
            default:
                return null;
        }
    }

    /** Categories with their product counts, or the products themselves for a shop with none. */
    private static JSONArray store() throws JSONException {
        JSONArray rows = new JSONArray();
        List<JSONObject> products = products();
        for (JSONObject category : list(shop.getJSONArray("categories"))) {
            int count = 0;
            for (JSONObject product : products) {
                count += product.getString("category").equals(category.getString("seo_category_id")) ? 1 : 0;
            }
            rows.put(new JSONObject(category.toString()).put("store_type", "1").put("totalproduct_in_category", String.valueOf(count)));
        }
        if (rows.length() == 0) {
            for (JSONObject product : products) {
                rows.put(new JSONObject().put("store_type", "2").put("seo_product_id", product.getString("seo_product"))
                        .put("product_image", product.getJSONArray("images").getString(0))
                        .put("seo_product_name", product.getString("seo_product_name"))
                        .put("seo_product_actualamount", product.getString("seo_product_actualamount"))
                        .put("seo_product_rating", product.getString("seo_product_rating")));
            }
        }
        return rows;
    }

    private static List<JSONObject> products() throws JSONException {
        return list(shop.getJSONArray("products"));
    }

    private static List<JSONObject> cart(String mobile) {
        return carts.computeIfAbsent(mobile, k -> new ArrayList<>());
    }

    private static List<JSONObject> list(JSONArray array) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            items.add(array.getJSONObject(i));
        }
        return items;
    }

    private static JSONObject wrap(String key, JSONArray rows) throws JSONException {
        return new JSONObject().put(key, rows);
    }

    private static JSONObject result(String success, String message) throws JSONException {
        return new JSONObject().put("success", success).put("message", message);
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                // The first value of a repeated field is the one read
                fields.putIfAbsent(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
