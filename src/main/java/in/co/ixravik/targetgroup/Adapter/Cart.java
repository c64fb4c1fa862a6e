package in.co.ixravik.targetgroup.Adapter;

/**
 * Plain holder for one cart row. Every value, including quantity and amounts, is kept as a String.
 * CartAdapter parses seo_buy_amount with Integer.parseInt, so that field must hold a whole
 * number for the row to bind.
 */
public class Cart {
    private String seo_cart_id;
    private String seo_product_id;
    private String seo_product_name;
    private String seo_buy_quantity;
    private String seo_buy_color;
    private String seo_buy_size;
    /**
     * CartAdapter shows this field in the buy-amount view and adds it to the running total.
     */
    private String seo_buy_amount;
    private String seo_buy_mobile;
    private String seo_product_amount;
    private String seo_user_id;

    public String getSeo_cart_id()
    {
        return seo_cart_id;
    }

    public void setSeo_cart_id(String seo_cart_id)
    {
        this.seo_cart_id = seo_cart_id;
    }

    public String getSeo_product_id()
    {
        return seo_product_id;
    }

    public void setSeo_product_id(String seo_product_id)
    {
        this.seo_product_id = seo_product_id;
    }

    public String getSeo_product_name()
    {
        return seo_product_name;
    }

    public void setSeo_product_name(String seo_product_name)
    {
        this.seo_product_name = seo_product_name;
    }

    public String getSeo_buy_quantity()
    {
        return seo_buy_quantity;
    }

    public void setSeo_buy_quantity(String seo_buy_quantity)
    {
        this.seo_buy_quantity = seo_buy_quantity;
    }

    public String getSeo_buy_color()
    {
        return seo_buy_color;
    }

    public void setSeo_buy_color(String seo_buy_color)
    {
        this.seo_buy_color = seo_buy_color;
    }

    public String getSeo_buy_size()
    {
        return seo_buy_size;
    }

    public void setSeo_buy_size(String seo_buy_size)
    {
        this.seo_buy_size = seo_buy_size;
    }

    public String getSeo_buy_amount()
    {
        return seo_buy_amount;
    }

    public void setSeo_buy_amount(String seo_buy_amount)
    {
        this.seo_buy_amount = seo_buy_amount;
    }

    public String getSeo_buy_mobile()
    {
        return seo_buy_mobile;
    }

    public void setSeo_buy_mobile(String seo_buy_mobile)
    {
        this.seo_buy_mobile = seo_buy_mobile;
    }

    public String getSeo_product_amount()
    {
        return seo_product_amount;
    }

    public void setSeo_product_amount(String seo_product_amount)
    {
        this.seo_product_amount = seo_product_amount;
    }

    public String getSeo_user_id()
    {
        return seo_user_id;
    }

    public void setSeo_user_id(String seo_user_id) {
        this.seo_user_id = seo_user_id;
    }

}
