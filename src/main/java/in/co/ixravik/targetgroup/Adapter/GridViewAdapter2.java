/*
 * Shows store categories in a grid, each tile with a Picasso-loaded image, a title and a product
 * count. On tap it stores that category's products URL in shared preferences and starts
 * StoreItems, which reads it from there. Rows come from the GridItem list given to the constructor
 * and later to setGridData. Each inflated row keeps its looked-up views in a ViewHolder tag, so
 * reused rows skip the findViewById calls. The constructor's context must be an Activity and an
 * AppCompatActivity, since getView and the activity field cast it.
 */
package in.co.ixravik.targetgroup.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import in.co.ixravik.targetgroup.Fragments.NewStore;
import in.co.ixravik.targetgroup.Fragments.StoreItems;
import in.co.ixravik.targetgroup.R;

import java.util.ArrayList;

public class GridViewAdapter2 extends ArrayAdapter<GridItem> {
    private static final String TAG = NewStore.class.getSimpleName();
    public View view;
    Fragment fragment = null;
    private GridViewAdapter3 mGridAdapter3;
    private GridView mGridView;
    ViewHolder holder;
    int width;
    ViewGroup container;
    private Context mContext;
    private int layoutResourceId;
    private ArrayList<GridItem> mGridData = new ArrayList<GridItem>();
    /**
     * Field initializers run after the super constructor call, so getContext already returns the
     * constructor's context here; the cast throws if that context is not an AppCompatActivity.
     */
    AppCompatActivity activity = (AppCompatActivity) getContext();

    String REG_ID;
    String CatId;
    String tp;
    private Context context;
    private String FEED_URL = "http://storefront.example/storefront-android-api-client-store-category-products?clientID=1548&categoryID=";
    public GridViewAdapter2(Context mContext, int layoutResourceId, ArrayList<GridItem> mGridData) {
        super(mContext, layoutResourceId, mGridData);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.mGridData = mGridData;

    }

    /**
     * Updates grid data and refresh grid items.
     */
    public void setGridData(ArrayList<GridItem> mGridData) {
        this.mGridData = mGridData;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A new row is inflated only when none is passed in, and its views are looked up once and
        // kept in the tag.
        if (row == null) {
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.gridview2data, parent, false);
            mGridView = (GridView) view.findViewById(R.id.gridView3);
            holder.cat_id = (TextView) row.findViewById(R.id.catid);
            holder.titleTextView = (TextView) row.findViewById(R.id.grid_item_title);
            holder.imageView = (ImageView) row.findViewById(R.id.grid_item_image);
            holder.itemclick=(LinearLayout) row.findViewById(R.id.itemclick);

            holder.productTextView = (TextView) row.findViewById(R.id.grid_item_count);
            holder.productTextView.setVisibility(View.VISIBLE);
            holder.rsSymbolTextView = (TextView) row.findViewById(R.id.inrdisp);
            holder.ratingBar = (RatingBar) row.findViewById(R.id.ratingBar);
            row.setTag(holder);
        } else {
            // holder is a field overwritten on every call, so it is only meaningful within the
            // current getView.
            holder = (ViewHolder) row.getTag();
        }
        GridItem item = mGridData.get(position);
        // CatId is a field overwritten by every bind, while the final newUrl below fixes the value
        // for this row's listener; category "7" gives a URL ending in "categoryID=7".
        CatId = item.getCat_id();
        holder.titleTextView.setText(item.getCat_title());
        // Spaces are encoded for the request, so "new shoes.jpg" becomes "new%20shoes.jpg"; a null
        // image path throws here.
        String img =item.getCat_image().replaceAll(" ", "%20");
        Picasso.with(activity).load(img).placeholder(R.drawable.defaultplaceholder).into(holder.imageView);
        // With 12 products this reads "Product Range(12)".
        holder.productTextView.setText("Product Range(" + item.getCat_product() + ")");
        holder.ratingBar.setVisibility(View.GONE);
        final String newUrl = FEED_URL + CatId;
        holder.itemclick.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {

                                                    // The category products URL is handed to StoreItems through shared preferences
                                                    SharedPreferences prefss = activity.getSharedPreferences(REG_ID, Context.MODE_PRIVATE);
                                                    SharedPreferences.Editor editor = prefss.edit();
                                                    editor.putString("REG_ID", newUrl);
                                                    editor.commit();

                                                    // The activity is started through getContext(), the
                                                    // same context the activity field was cast from.
                                                    final Intent i = new Intent(activity, StoreItems.class);
                                                    getContext().startActivity(i);
                                                }

                                            }
        );

        return row;
    }

    /**
     * Static, so it holds no reference to the adapter; there is one per inflated row, stored as
     * the row's tag.
     */
    static class ViewHolder {

        TextView titleTextView;
        ImageView imageView;
        TextView productTextView;
        TextView cat_id;
        TextView rsSymbolTextView;
        RatingBar ratingBar ;
        GridView mGridView2;
        LinearLayout itemclick;

    }
     public static ProgressDialog progressDialog;

}
