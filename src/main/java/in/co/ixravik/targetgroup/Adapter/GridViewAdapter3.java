/*
 * Binds product GridItems to grid cells and shows each one's title, image, price and rating.
 * getView reuses cells through ViewHolder tags and reads items from mGridData, which setGridData
 * can replace. A tap stores a detail URL built from the item id in SharedPreferences and then
 * starts StoreProducetDes.
 */
package in.co.ixravik.targetgroup.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import in.co.ixravik.targetgroup.Description.StoreProducetDes;
import in.co.ixravik.targetgroup.R;

import java.util.ArrayList;

public class GridViewAdapter3 extends ArrayAdapter<GridItem> {
    private Context mContext;
    String PRO_ID;
    int width;
    private int layoutResourceId;
    /**
     * Runs after the super constructor has stored the context, so the context passed in must be an
     * AppCompatActivity or building the adapter throws ClassCastException.
     */
    AppCompatActivity activity = (AppCompatActivity) getContext();

    private ArrayList<GridItem> mGridData = new ArrayList<>();
    /**
     * The product id is appended to this base, so id 42 gives a URL ending in productID=42.
     */
    private String FEED_URL = "http://api.example/android-api-client-product-details.php?clientID=1548&productID=";


    String tp,ProdId;

    public GridViewAdapter3(Context mContext, int layoutResourceId, ArrayList<GridItem> mGridData) {
        super(mContext, layoutResourceId, mGridData);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.mGridData = mGridData;
    }

    /**
     * getView reads from the list set here, and notifyDataSetChanged makes the grid rebind its
     * visible cells.
     */
    public void setGridData(ArrayList<GridItem> mGridData) {
        this.mGridData = mGridData;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View row = convertView;

        ViewHolder holder;
        if (row == null) {
            // This cast needs mContext to be an Activity. Inflating with attachToRoot false lets
            // the grid add the row itself.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.titleTextView = (TextView) row.findViewById(R.id.grid_item_title);
            holder.imageView = (ImageView) row.findViewById(R.id.grid_item_image);
            holder.rsSymbolTextView = (TextView) row.findViewById(R.id.inrdisp);
            holder.rupeeTextView = (TextView) row.findViewById(R.id.amtdisp);
            holder.ratingBar = (RatingBar) row.findViewById(R.id.ratingBar);
            holder.itemclick =(LinearLayout) row.findViewById(R.id.itemclick);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        GridItem item = mGridData.get(position);
        ProdId = item.getId();
        // Captured as a final local so each listener keeps its own row's URL instead of reading
        // the shared ProdId field later.
        final String newUrl = FEED_URL+ProdId;

        // Recycled rows must point at the product currently shown
        holder.itemclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor editor1 = activity.getSharedPreferences(PRO_ID, Context.MODE_PRIVATE).edit();
                editor1.putString("PRO_ID", newUrl);
                // commit writes synchronously, so the URL is stored before the detail activity
                // starts.
                editor1.commit();


                Intent i = new Intent(activity, StoreProducetDes.class);
                getContext().startActivity(i);
            }
        });

        holder.titleTextView.setText(item.getTitle());

        // Spaces are escaped so the URL loads; a path like a b.jpg becomes a%20b.jpg.
        String img = item.getImage().replaceAll(" ","%20");

        // Picasso cancels any earlier request for this reused ImageView, so a recycled row does
        // not end up with the previous item's image.
        Picasso.with(activity).load(img).placeholder(R.drawable.defaultplaceholder).into(holder.imageView);

        String rps = item.getRupees();
        // Only the exact string 0 hides the price and its symbol, so 0.00 would still show. The
        // else branch restores visibility because a recycled row may come from a hidden one.
        if (rps.equals("0")) {
            holder.rupeeTextView.setVisibility(View.GONE);
            holder.rsSymbolTextView.setVisibility(View.GONE);
        } else {
            holder.rupeeTextView.setVisibility(View.VISIBLE);
            holder.rsSymbolTextView.setVisibility(View.VISIBLE);
            holder.rupeeTextView.setText(rps);

        }
        String rate = item.getRatting();
        // "4" gives four stars and "4.5" four and a half; an empty rating gives none.
        float rates = rate.equals("") ? 0 : Float.parseFloat(rate);
        holder.ratingBar.setRating(rates);


        return row;
    }

    /**
     * Holds a row's child views so they are looked up once per inflated row.
     */
    static class ViewHolder {
        TextView titleTextView;
        ImageView imageView;
        TextView rupeeTextView;
        TextView rsSymbolTextView;

        RatingBar ratingBar;
        LinearLayout itemclick;

    }

}
