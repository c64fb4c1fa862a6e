/*
 * Fills a grid of album tiles from GetData records, loading each cover image with Glide at 40% of
 * the screen width. On tap it saves the album id to shared preferences and opens GallerySubItem,
 * which reads it from there. getView does all the work for each tile and reuses the passed-in view
 * when there is one. Only the two-argument constructor sets the activity and list the adapter
 * needs.
 */
package in.co.ixravik.targetgroup.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import in.co.ixravik.targetgroup.Fragments.GallerySubItem;
import in.co.ixravik.targetgroup.Fullviewgalleryimage;
import in.co.ixravik.targetgroup.R;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<GetData> list;
    Dialog customDialog;
    Button close;
    int width;
    int height;
    private LinearLayout itemclick;
    private String ALBUMID;
    private String albumid;

    /**
     * Stores nothing; getCount and getView read activity and list, which only the other
     * constructor sets.
     */
    public GridViewAdapter(Fullviewgalleryimage fullviewgalleryimage) {
    }

    public GridViewAdapter(Activity activity, List<GetData> fetchgallery) {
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
        // Screen size is read on every call; on a screen 1080 px wide the cover is requested at
        // 432 by 200 px.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
        // The inflater is created once from the activity and kept for later tiles.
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
        // equals is called on the cover directly, so it must be non-null; an empty cover takes the
        // else branch.
        if ( !gd.getSeo_album_cover() .equals("")) {

            String string =    "http://storefront.example/"+gd.getSeo_album_cover();
            Glide.with(activity).load(string).override((int)(width *0.4), 200).placeholder(R.drawable.defaultplaceholder).into(albumimage);

            album_title.setText(gd.getSeo_album_name());
            albumid.setText(gd.getSeo_album_id());
            albumid.setVisibility(View.GONE);
            // Overwritten on each bind, so this field holds the id of whichever tile was bound
            // last, not the one tapped.
            this.albumid = albumid.getText().toString();

        } else {
            // The title and the id text are not set here, so a reused view keeps the text of the
            // row it showed before.
            albumimage.setImageResource(R.drawable.defaultplaceholder);

        }
        // A new listener replaces the previous one on each bind, and the captured gd makes each
        // tile save its own album id.
        itemclick.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {

                                             Fullviewgalleryimage fm = new Fullviewgalleryimage();
                                             Bundle args = new Bundle();
                                             args.putInt("position", position);

                                             // The selected album id is handed to GallerySubItem through shared preferences
                                             SharedPreferences prefs = activity.getSharedPreferences(ALBUMID, Context.MODE_PRIVATE);
                                             SharedPreferences.Editor editor = prefs.edit();
                                             editor.putString("ALBUMID", gd.getSeo_album_id());
                                             // commit writes synchronously, so the value is stored
                                             // before GallerySubItem is started.
                                             editor.commit();

                                             Intent i = new Intent (activity, GallerySubItem.class);
                                             v.getContext().startActivity(i);

                                         }

                                     }
        );
        return convertView;
    }
}
