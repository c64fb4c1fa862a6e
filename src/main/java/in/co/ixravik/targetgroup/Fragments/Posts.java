package in.co.ixravik.targetgroup.Fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.co.ixravik.targetgroup.FetchData.EventfetchData;
import in.co.ixravik.targetgroup.FetchData.OfferfetchData;
import in.co.ixravik.targetgroup.R;

/**
 * The list of events, or of offers when its "offers" argument is set.
 */
public class Posts extends BaseFragment {

    public static Posts newInstance(boolean offers) {
        Posts posts = new Posts();
        Bundle args = new Bundle();
        args.putBoolean("offers", offers);
        posts.setArguments(args);
        return posts;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView rv = (RecyclerView) inflater.inflate(R.layout.fragment_posts, container, false);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (getArguments().getBoolean("offers")) {
            new OfferfetchData(rv, getActivity()).execute();
            setTitle("Offers");
        } else {
            new EventfetchData(rv, getActivity()).execute();
            setTitle("Events");
        }
        return rv;
    }
}
