package in.co.ixravik.targetgroup.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.co.ixravik.targetgroup.FetchData.AboutusFetchData;
import in.co.ixravik.targetgroup.R;

public class AboutUs extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        new AboutusFetchData((TextView) view.findViewById(R.id.tvaboutus), getActivity()).execute();
        setTitle("About Us");
        return view;
    }
}
