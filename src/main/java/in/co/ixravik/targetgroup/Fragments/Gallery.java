package in.co.ixravik.targetgroup.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import in.co.ixravik.targetgroup.FetchData.GalleryfetchData;
import in.co.ixravik.targetgroup.R;

public class Gallery extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = (GridView) inflater.inflate(R.layout.fragment_gallery, container, false);
        new GalleryfetchData(grid, getActivity()).execute();
        setTitle(getString(R.string.gallery));
        return grid;
    }
}
