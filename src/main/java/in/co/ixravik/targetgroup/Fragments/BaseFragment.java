package in.co.ixravik.targetgroup.Fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Screens shown in HomeActivity's container. Each one takes part in the options menu.
 */
public class BaseFragment extends Fragment {

    protected Context mContext;
    /**
     * Kept from the last attach, so a BaseFragment that is never attached can still tell the user.
     */
    private static Context appContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        appContext = context.getApplicationContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    public void setTitle(String title) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
    }

    /**
     * Shows the up arrow; HomeActivity takes it back through the back stack.
     */
    public void animateToBackArrow() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void showInternetDialog() {
        Toast.makeText(appContext, "No internet connection", Toast.LENGTH_LONG).show();
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void setTypeFace(TextView textView, String fontPath) {
        textView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), fontPath));
    }

    /**
     * Pads the container's bottom by the navigation bar's height.
     */
    public void setContainerAboveNavigationBar(ViewGroup container) {
        ViewCompat.setOnApplyWindowInsetsListener(container, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), insets.getSystemWindowInsetBottom());
                return insets;
            }
        });
    }
}
