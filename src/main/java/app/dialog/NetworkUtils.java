/*
 * Reports whether the system has an active network that is connected; the exit dialog uses it to
 * gate its confirm action.
 */
package app.dialog;

import android.content.Context;
import android.net.ConnectivityManager;

public abstract class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no active network, so the null check
        // comes first.
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }
}
