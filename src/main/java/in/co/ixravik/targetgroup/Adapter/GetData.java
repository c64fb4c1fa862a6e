/*
 * Holds one record as loose String fields, each with a getter and setter and no checks, so every
 * field stays null until its setter runs. The gallery adapters read it by position:
 * GridViewAdapter uses the album cover, name and id, and GridViewAdapter1 uses the image path,
 * name and id.
 */
package in.co.ixravik.targetgroup.Adapter;

public class GetData {

    /**
     * The fields are package-private, so classes in this package can read or set them without the
     * accessors.
     */
    String images,seo_post_title,seo_post_date,offer_exp_date,seo_post_content,seo_post_path,seo_post_time,seo_post_image,seo_main_domain;
    /**
     * GridViewAdapter calls equals on seo_album_cover, and GridViewAdapter1 on seo_image_path,
     * with no null check. Records those adapters show need these fields set, and an empty value
     * sends them to the placeholder branch.
     */
    String seo_album_cover,seo_album_id,seo_album_name,seo_image_id,seo_image_path,seo_image_name,event_start_time,event_end_time;
    String amount,seo_currency_type,seo_store_id,store_color,store_size,seo_about_us,seo_about_time;

    /**
     * Returns the text exactly as set, with no parsing, or null if setAmount was never called.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSeo_currency_type() {
        return seo_currency_type;
    }

    public void setSeo_currency_type(String seo_currency_type) {
        this.seo_currency_type = seo_currency_type;
    }

    public String getSeo_store_id() {
        return seo_store_id;
    }

    public void setSeo_store_id(String seo_store_id) {
        this.seo_store_id = seo_store_id;
    }

    public String getStore_color() {
        return store_color;
    }

    public void setStore_color(String store_color) {
        this.store_color = store_color;
    }

    public String getStore_size() {
        return store_size;
    }

    public void setStore_size(String store_size) {
        this.store_size = store_size;
    }

    public String getEvent_start_time() {
        return event_start_time;
    }

    public void setEvent_start_time(String event_start_time) {
        this.event_start_time = event_start_time;
    }

    public String getEvent_end_time() {
        return event_end_time;
    }

    public void setEvent_end_time(String event_end_time) {
        this.event_end_time = event_end_time;
    }

    /**
     * GridViewAdapter1 writes this id into a TextView of its tile.
     */
    public String getSeo_image_id() {
        return seo_image_id;
    }

    public void setSeo_image_id(String seo_image_id) {
        this.seo_image_id = seo_image_id;
    }

    /**
     * GridViewAdapter1 shows this as the tile caption and passes it to the full view under
     * "seo_image_name".
     */
    public String getSeo_image_name() {
        return seo_image_name;
    }

    public void setSeo_image_name(String seo_image_name) {
        this.seo_image_name = seo_image_name;
    }

    /**
     * GridViewAdapter1 builds its image address from this path and also passes it on to
     * Fullviewgalleryimage under "seo_image_path".
     */
    public String getSeo_image_path() {
        return seo_image_path;
    }

    public void setSeo_image_path(String seo_image_path) {
        this.seo_image_path = seo_image_path;
    }

    /**
     * GridViewAdapter stores this id under the "ALBUMID" preference key when its tile is tapped.
     */
    public String getSeo_album_id() {
        return seo_album_id;
    }

    public void setSeo_album_id(String seo_album_id) {
        this.seo_album_id = seo_album_id;
    }

    public String getSeo_album_name() {
        return seo_album_name;
    }

    public void setSeo_album_name(String seo_album_name) {
        this.seo_album_name = seo_album_name;
    }

    /**
     * GridViewAdapter loads an image from this value, appended to its base address, only when the
     * value is non-empty; otherwise it shows the default placeholder.
     */
    public String getSeo_album_cover() {
        return seo_album_cover;
    }

    public void setSeo_album_cover(String seo_album_cover) {
        this.seo_album_cover = seo_album_cover;
    }

    public String getSeo_about_us() {
        return seo_about_us;
    }

    public void setSeo_about_us(String seo_about_us) {
        this.seo_about_us = seo_about_us;
    }

    public String getSeo_post_time() {
        return seo_post_time;
    }

    public void setSeo_post_time(String seo_post_time) {
        this.seo_post_time = seo_post_time;
    }

    public String getSeo_post_date() {
        return seo_post_date;
    }

    public void setSeo_post_date(String seo_post_date) {
        this.seo_post_date = seo_post_date;
    }

    public String getOffer_exp_date() {
        return offer_exp_date;
    }

    public void setOffer_exp_date(String offer_exp_date) {
        this.offer_exp_date = offer_exp_date;
    }

    public String getSeo_about_time() {
        return seo_about_time;
    }

    public void setSeo_about_time(String seo_about_time) {
        this.seo_about_time = seo_about_time;
    }

    public String getSeo_post_title() {
        return seo_post_title;
    }

    public void setSeo_post_title(String seo_post_title) {
        this.seo_post_title = seo_post_title;
    }

    public String getSeo_post_image() {
        return seo_post_image;
    }

    public void setSeo_post_image(String seo_post_image) {
        this.seo_post_image = seo_post_image;
    }

    public String getSeo_main_domain() {
        return seo_main_domain;
    }

    public void setSeo_main_domain(String seo_main_domain) {
        this.seo_main_domain = seo_main_domain;
    }

    public String getSeo_post_path() {
        return seo_post_path;
    }

    public void setSeo_post_path(String seo_post_path) {
        this.seo_post_path = seo_post_path;
    }

    public String getSeo_post_content() {
        return seo_post_content;
    }

    public void setSeo_post_content(String seo_post_content) {
        this.seo_post_content = seo_post_content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

}
