package in.co.ixravik.targetgroup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import in.co.ixravik.targetgroup.Fragments.BaseFragment;

/**
 * One album photo at full size, from the "seo_image_path" and "seo_image_name" arguments.
 */
public class Fullviewgalleryimage extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fullview, container, false);
        ImageView image = (ImageView) view.findViewById(R.id.fullimage);
        Glide.with(this).load("http://storefront.example/" + getArguments().getString("seo_image_path"))
                .placeholder(R.drawable.defaultplaceholder).into(image);
        ((TextView) view.findViewById(R.id.fullimage_name)).setText(getArguments().getString("seo_image_name"));
        return view;
    }
}
