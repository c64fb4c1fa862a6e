package in.co.ixravik.targetgroup;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Checknetwork {

    /**
     * Whether the active network is connected.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
