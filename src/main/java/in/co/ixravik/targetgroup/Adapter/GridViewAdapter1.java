/*
 * Fills a grid of image tiles from GetData records, loading each picture with Glide from its image
 * path. On tap it swaps a Fullviewgalleryimage fragment, carrying that path and name, into
 * R.id.container. Screen metrics are read on each call, the inflater is made once, and a passed-in
 * view is reused. Only the two-argument constructor sets the activity and list that getCount and
 * getView read.
 */
package in.co.ixravik.targetgroup.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import in.co.ixravik.targetgroup.Fragments.BaseFragment;
import in.co.ixravik.targetgroup.Fullviewgalleryimage;
import in.co.ixravik.targetgroup.R;

import java.util.List;

public class GridViewAdapter1 extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<GetData> list;
    Dialog customDialog;
    AppCompatActivity activity1;
    View v;
    Button close;
    int width;
    int height;
    private LinearLayout itemclick;
    private String ALBUMID;
    private String albumid;

    public GridViewAdapter1(Fullviewgalleryimage fullviewgalleryimage) {
    }
    public GridViewAdapter1(Activity activity, List<GetData> fetchgallery) {
        this.activity = activity;
        this.list = fetchgallery;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Width drives the Glide size of 40% of it by 200 px, so a screen 720 px wide gives 288 by
        // 200.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
        if(inflater==null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if(convertView==null) {
            convertView = inflater.inflate(R.layout.gallaryinflatelayout, null);
        }
        ImageView albumimage=(ImageView)convertView.findViewById(R.id.albumimage);
        TextView album_title=(TextView)convertView.findViewById(R.id.album_title);
        TextView albumid =(TextView)convertView.findViewById(R.id.albumid);
        itemclick=(LinearLayout)convertView.findViewById(R.id.itemclick);
        final GetData gd = list.get(position);
        // The path must be non-null for equals; an empty path shows the placeholder.
        if ( !gd.getSeo_image_path() .equals("")) {

            String string =    "http://storefront.example/"+gd.getSeo_image_path();
            Glide.with(activity).load(string).override((int)(width *0.4), 200).placeholder(R.drawable.defaultplaceholder).into(albumimage);

            album_title.setText(gd.getSeo_image_name());
            albumid.setText(gd.getSeo_image_id());
            albumid.setVisibility(View.GONE);

        } else {
            // Unlike the image branch, this branch leaves the id TextView's visibility as it was,
            // so a reused view keeps whatever its last row set.
            albumimage.setImageResource(R.drawable.defaultplaceholder);
            album_title.setText(gd.getSeo_image_name());
            albumid.setText(gd.getSeo_image_id());

        }
        itemclick.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             // The tapped view's context must be an
                                             // AppCompatActivity, or this cast throws
                                             // ClassCastException; it supplies the support
                                             // fragment manager.
                                             activity1 = (AppCompatActivity) v.getContext();

                                             BaseFragment fm = new Fullviewgalleryimage();
                                             Bundle args = new Bundle();
                                             args.putString("seo_image_path", gd.getSeo_image_path());
                                             args.putString("seo_image_name", gd.getSeo_image_name());
                                             // Arguments are attached before the fragment is
                                             // added, which is the only point at which
                                             // setArguments is accepted.
                                             fm.setArguments(args);

                                             FragmentManager fragmentManager=activity1.getSupportFragmentManager();
                                             FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
                                             // Putting the transaction on the back stack lets Back
                                             // restore the grid that replace removes from
                                             // R.id.container.
                                             fragmentTransaction.addToBackStack(null);
                                             fragmentTransaction.replace(R.id.container,fm);
                                             // commit schedules the swap rather than running it at
                                             // once, so the new fragment appears on a later pass
                                             // of the main thread.
                                             fragmentTransaction.commit();

                                         }

                                     }
        );
        return convertView;
    }
}
