/*
 * Shows one event from the list that EventfetchData fills, chosen by the position argument, with
 * its image, title, HTML body and start, end and post times. onCreateView inflates the layout and
 * init binds the views straight away, so the list must already hold that position. The options
 * menu hides the cart item and lets the user share the event's link.
 */
package in.co.ixravik.targetgroup.Description;

import android.content.Context;
import android.content.Intent;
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
import in.co.ixravik.targetgroup.FetchData.EventfetchData;
import in.co.ixravik.targetgroup.Fragments.BaseFragment;
import in.co.ixravik.targetgroup.HomeActivity;
import in.co.ixravik.targetgroup.R;

import java.util.List;

public class EventDescription extends BaseFragment {
    private ImageView iv;
    private TextView tv;
    private TextView tvexp;
    private TextView tvstarttime;
    private View rootView;
    private TextView tvendtime;
    /** The shown event. */
    private GetData gd;
    private List<GetData> list = EventfetchData.fetchevents;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_event_description, container, false);
        init();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Sets the context field inherited from BaseFragment.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Arguments must be set before the fragment is shown. A missing position key falls back to 0,
     * and an index past the end of the list throws IndexOutOfBoundsException.
     */
    private void init() {
        animateToBackArrow();
        iv = (ImageView) rootView.findViewById(R.id.iv);
        tvstarttime = (TextView) rootView.findViewById(R.id.tvstarttime);
        tvendtime = (TextView) rootView.findViewById(R.id.tvendtime);
        tv = (TextView) rootView.findViewById(R.id.tv);
        tvexp = (TextView) rootView.findViewById(R.id.tvexp);
        // Expands, with animation, the app bar that HomeActivity holds statically.
        HomeActivity.appBarLayout.setExpanded(true, true);
        int position = getArguments().getInt("position", 0);
        gd = list.get(position);
        setTitle(gd.getSeo_post_title());
        // An empty image path shows the placeholder. Otherwise the path is appended to the API
        // host, and Glide also falls back to the placeholder if loading fails.
        if (!gd.getSeo_post_image().equals("")) {
            String url = "http://api.example/" + gd.getSeo_post_image();
            Glide.with(this).load(url).placeholder(R.drawable.defaultplaceholder).error(R.drawable.defaultplaceholder).into(iv);
        } else {
            iv.setImageResource(R.drawable.defaultplaceholder);
        }
        // The content arrives as HTML markup, so it is rendered instead of being shown as raw
        // tags.
        tv.setText(Html.fromHtml(gd.getSeo_post_content()));
        tvstarttime.setText("Event Start : " + gd.getEvent_start_time() );
        tvendtime.setText("Event End : " + gd.getEvent_end_time() );
        // EventfetchData stores the feed's seo_post_date through setSeo_post_time, so this line
        // shows the post date.
        tvexp.setText("Event Post : " + gd.getSeo_post_time() );
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_share:

                // Share sends the shown event's link, built from its domain and path.
                String url = "http://" + gd.getSeo_main_domain() + "/" + gd.getSeo_post_path();


                Intent in1 = new Intent(Intent.ACTION_SEND);
                in1.setType("text/plain");
                in1.putExtra(Intent.EXTRA_SUBJECT, "Sharing URL");
                in1.putExtra(Intent.EXTRA_TEXT, url);
                startActivity(Intent.createChooser(in1, "Share URL"));


                break;
            default:
                break;
        }

        // Every item, share included, ends by returning the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The inflated menu must contain action_cart and action_share, or findItem returns null.
        menu.findItem(R.id.action_cart).setVisible(false);
        menu.findItem(R.id.action_share).setVisible(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
