/*
 * Keeps a login flag and a phone number in the private "Login_Status" preferences file.
 * storeUserDetail sets both and commits them synchronously. isLoggedIn and getUserDetails read
 * them back, and logoutUser clears the whole file.
 */
package in.co.ixravik.targetgroup.Utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionManager {
    public static final String KEY_PHONE = "phone";
    private static final String PREF_NAME = "Login_Status";
    private static final String IS_LOGIN = "IsLoggedIn";
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    SharedPreferences pref;
    /**
     * Static, so each constructor call replaces the editor used by every SessionManager instance.
     */
    public static SharedPreferences.Editor editor;
    Context _context;

    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void storeUserDetail(String Mobile) {
        editor.putBoolean(IS_LOGIN, true);
        editor.putString(KEY_PHONE, Mobile);
        editor.commit();
    }

    public void checkLogin() {
        if (!this.isLoggedIn()) {
        }

    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        // The phone number is null when nothing has been stored under KEY_PHONE.
        user.put(KEY_PHONE, pref.getString(KEY_PHONE, null));
        return user;
    }

    public void logoutUser() {
        // clear removes every key in Login_Status, including the login flag, so isLoggedIn then
        // returns false.
        editor.clear();
        editor.commit();

    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

}
