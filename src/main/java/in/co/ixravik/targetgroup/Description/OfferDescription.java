/*
 * Shows one offer from the list OfferfetchData holds, chosen by the position argument, with its
 * image, title, HTML body and post and expiry lines. Views are found in init during onCreateView
 * and filled in onActivityCreated, which runs after it, so the fields are set before they are
 * used. The menu hides the cart item.
 */
package in.co.ixravik.targetgroup.Description;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import in.co.ixravik.targetgroup.Adapter.GetData;
import in.co.ixravik.targetgroup.FetchData.OfferfetchData;
import in.co.ixravik.targetgroup.Fragments.BaseFragment;
import in.co.ixravik.targetgroup.HomeActivity;
import in.co.ixravik.targetgroup.R;

import java.util.List;

public class OfferDescription extends BaseFragment {
    private ImageView iv;
    private TextView tv;
    private TextView tvstarttime;
    private View rootView;
    private TextView tvendtime;
    /**
     * Read when the fragment object is built, so it refers to whatever list
     * OfferfetchData.fetchoffer holds at that moment.
     */
    private List<GetData> list = OfferfetchData.fetchoffer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.activity_offerevent_description, container, false);
        init();
        return rootView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing position key falls back to 0, and a position past the end of the list throws
        // IndexOutOfBoundsException.
        int position = getArguments().getInt("position", 0);
        final GetData gd = list.get(position);
        setTitle(gd.getSeo_post_title());
        // Same image rule as the event screen: an empty path gives the placeholder, otherwise the
        // API host is prefixed and load errors show the placeholder.
        if (!gd.getSeo_post_image().equals("")) {
            String url = "http://api.example/" + gd.getSeo_post_image();
            Glide.with(this).load(url).placeholder(R.drawable.defaultplaceholder).error(R.drawable.defaultplaceholder).into(iv);
        } else {
            iv.setImageResource(R.drawable.defaultplaceholder);
        }
        tv.setText(Html.fromHtml(gd.getSeo_post_content()));
        // Date and time are joined by a comma with no space.
        tvstarttime.setText("Offer Post : " + gd.getSeo_post_date() +","+ gd.getSeo_post_time());
        tvendtime.setText("Offer Exp. : " + gd.getOffer_exp_date() +","+ gd.getSeo_post_time());
    }

    private void init() {
        animateToBackArrow();
        HomeActivity.appBarLayout.setExpanded(true, true);
        iv = (ImageView) rootView.findViewById(R.id.iv);
        tvstarttime = (TextView) rootView.findViewById(R.id.tvstarttime);
        tvendtime = (TextView) rootView.findViewById(R.id.tvendtime);
        tv = (TextView) rootView.findViewById(R.id.tv);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only the cart item is changed; share keeps whatever visibility the menu resource gives
        // it.
        menu.findItem(R.id.action_cart).setVisible(false);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
