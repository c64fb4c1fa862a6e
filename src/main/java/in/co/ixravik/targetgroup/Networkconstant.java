/*
 * Holds the client id and the endpoint URLs built from it, as interface constants that are
 * implicitly public, static and final.
 */
package in.co.ixravik.targetgroup;

public interface Networkconstant {

    /**
     * Each URL below that embeds clientId is joined at compile time, e.g. aboutus becomes
     * ...about.php?clientID=1548; MobileVerification also sends this value as seo_user_id.
     */
    public String clientId="1548";
    /**
     * URLs ending in "=" or "?" are prefixes: the caller appends an id or a query, e.g.
     * store_category_products followed by a category id.
     */
    public String store_category_products="http://sampleco.example/sampleco-android-api-client-store-category-products?clientID="+clientId+"&categoryID="; //Single Category Product Link
    public String aboutus="http://sampleco.example/sampleco-android-api-about.php?clientID="+clientId;    //About Us Link
    public String gallery="http://sampleco.example/sampleco-android-api-client-album.php?clientID="+clientId;    //Photo Gallery Link
    public String offer="http://sampleco.example/sampleco-android-api-posts-offer.php?clientID="+clientId;  //Offers Links
    public String event="http://sampleco.example/sampleco-android-api-posts-event.php?clientID="+clientId;   //Event Link
    public String posturl="http://sampleco.example/sampleco-android-api-posts-posting.php?clientID="+clientId;    //Post Link
    public String gallerysub="http://sampleco.example/sampleco-android-api-client-album-image.php?clientID="+clientId+"&seo_album_id="; //Photo gallery inside Link
    /**
     * These endpoints carry no clientId in the URL itself.
     */
    public String addcart="http://sampleco.example/sampleco-android-api-client-addtocart.php";
    public String view_cart="http://sampleco.example/sampleco-android-api-client-fetchcart.php";
    public String reqcallback="http://sampleco.example/sampleco-android-api-client-store-request-call-back.php";
    public String askprice="http://sampleco.example/sampleco-android-api-client-store-ask-for-price.php";
    public String get_detail="http://sampleco.example/sampleco-android-api-user-details.php";
    public String check_out="http://sampleco.example/sampleco-android-api-client-checkout.php?";
    public String store_product_images="http://sampleco.example/sampleco-android-api-client-product-images.php?clientID="+clientId+"&seo_product_imgid=";
    public String store__product_detail="http://sampleco.example/sampleco-android-api-client-product-details.php?clientID="+clientId+"&productID=";

    public String checkout_temp="http://sampleco.example/sampleco-android-api-client-checkout-temp.php";
    /**
     * Boxed Double constants, also implicitly static final; unlike the strings they are not
     * compile-time constants.
     */
    Double latitude = 23.0023304;
     Double longitude = 72.6550589;
    public String store="http://sampleco.example/sampleco-android-api-client-store.php?clientID="+clientId;     //Product Link

}
