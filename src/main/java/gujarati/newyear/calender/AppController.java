/*
 * Starts Firebase when the process starts and stores a static reference to the application. It
 * counts started activities through lifecycle callbacks and adds one to the stored open count in
 * PrefsHelper each time that count rises from zero.
 */
package gujarati.newyear.calender;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;

import prefs.PrefsHelper;

/**
 * The application: a process-wide instance that keeps the activity handed to it and counts the
 * app's opens (each time the app comes to the foreground) in PrefsHelper.
 */
public class AppController extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Null until onCreate runs; Android creates the application before any activity, so screens
     * always find it set.
     */
    private static AppController instance;
    private Activity activity;
    /**
     * Number of activities between onStart and onStop; it is zero when no screen is visible.
     */
    private int startedActivities;

    public static AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Runs once per process, before any activity starts.
        FirebaseApp.initializeApp(this);
        // Registers this object so that every activity's start and stop reach the counter below.
        registerActivityLifecycleCallbacks(this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The first start after the app was in the background (or not running) is one open.
        if (startedActivities++ == 0) {
            PrefsHelper prefs = new PrefsHelper(this);
            // Read and write happen on the main thread, where lifecycle callbacks arrive, so two
            // opens can't overlap.
            prefs.setAppOpenCount(prefs.getAppOpenCount() + 1);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When one activity opens another, the new one starts before the old one stops. The count
        // therefore stays above zero inside the app and reaches zero only when all screens are
        // hidden.
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
