/*
 * Shows each cart row's product name, buy amount and quantity in a card. Each time a row binds, it
 * re-adds every row's buy amount and pushes the sum into the shared ViewCart.tvAmount view and the
 * static total2. The constructor keeps the list it is given rather than a copy, so rows added to
 * it later count from the next bind on. ViewCart.tvAmount must already point at a view before the
 * first row binds.
 */
package in.co.ixravik.targetgroup.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.co.ixravik.targetgroup.Fragments.ViewCart;
import in.co.ixravik.targetgroup.R;

import java.util.List;

/**
 * Binds Cart rows into cart_item_adapter cards and writes the sum of all rows' buy amounts into
 * ViewCart.tvAmount as each row is bound.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.MyViewHolder> {

    private List<Cart>cartItem;
    private LayoutInflater inflater;
    private Context context;
    /**
     * total is rebuilt from zero on every bind, while totalamt only keeps the amount of the row
     * bound last.
     */
    int total = 0,totalamt = 0;
    /**
     * Static, so the latest cart sum stays readable through the class after binding; amounts "120"
     * and "80" leave 200 here.
     */
    public static int total2;
    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView tv_seo_product_name;
        public TextView tv_seo_product_qty;
        public TextView tv_seo_buy_amount;
        public CardView mCardView;
        private ImageView imgProduct;
        public MyViewHolder(View v) {
            super(v);
            mCardView = (CardView) v.findViewById(R.id.card_view);
            tv_seo_product_name = v.findViewById(R.id.tv_seo_product_name);
            tv_seo_product_qty = v.findViewById(R.id.tv_seo_product_qty);
            tv_seo_buy_amount = v.findViewById(R.id.tv_seo_buy_amount);

        }
    }
    public CartAdapter(Context ctx, List<Cart> data) {

        this.context=ctx;
        cartItem=data;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item_adapter, parent, false);
        return new MyViewHolder(v);

    }


    @Override
    @SuppressLint("StringFormatInvalid")
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Cart product_list = cartItem.get(position);
        holder.tv_seo_product_name.setText(product_list.getSeo_product_name());
        holder.tv_seo_buy_amount.setText(product_list.getSeo_buy_amount());
        String totalAmount = holder.tv_seo_buy_amount.getText().toString();
        // A row whose buy amount is null or not a whole number makes Integer.parseInt throw, both
        // here and in the sum below, so that bind fails.
        totalamt = Integer.parseInt(totalAmount);
        System.out.print("**********totalamt************"+totalamt);
        // Summed over the whole list, so a row bound again, or not bound yet, counts once
        total = 0;
        for (Cart row : cartItem) {
            total += Integer.parseInt(row.getSeo_buy_amount());
        }
        System.out.print("///////////total/////"+total);
        total2 = total;
        // The leading space is part of the shown text, so a total of 200 reads " 200".
        ViewCart.tvAmount.setText(" "+total2);
        System.out.print("-----------total2--------"+total2);
        holder.tv_seo_product_qty.setText(product_list.getSeo_buy_quantity());
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public int getItemCount() {
        return cartItem.size();
    }


}
