/*
 * Walks the app's screens the way a user would, starting from its launcher intent. Each step
 * builds the activity for the current intent and advances the main looper in small slices, so
 * delayed posts run. It then prints the texts of the visible views, draws the window into a
 * fixed-size PNG, and follows the first intent that activity started. The walk ends when a screen
 * starts nothing, or after ten steps.
 */
package gujarati.newyear.calender;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Not a test: starts the app from its launcher activity and lets it run as a device would,
 * printing each activity it reaches with its visible texts and saving a screenshot under
 * target/. Run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTry {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A null intent ends the walk: either the package has no launcher activity, or the last
        // screen started nothing. The ten-step cap ends the walk when screens keep launching one
        // another.
        for (int step = 1; intent != null && step <= 10; step++) {
            // The class name comes from the intent's component, and asSubclass throws
            // ClassCastException if that class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // 100 slices of 100 ms give ten seconds of looper time. The 5 ms real sleep in each
            // slice lets work on other threads post its results back before the next slice runs.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(5);
            }
            View root = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            System.out.println("ACTIVITY " + step + ": " + type.getName() + "\n  texts: " + texts);
            screenshot(root, new File("target/screenshot-" + step + "-" + type.getSimpleName() + ".png"));
            // Takes the first intent this activity started; null stops the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A hidden or gone view is skipped together with its whole subtree, so texts inside an
        // invisible container are not listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are included because they extend TextView; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void screenshot(View root, File file) throws Exception {
        // EXACTLY specs force the decor view to the bitmap's 1080x1920 size whatever the emulated
        // display is. Layout must follow measure before draw, or the views keep zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/ on the first run; the result is ignored, and a failure would show up in
        // the FileOutputStream constructor.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The PNG format is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file);
    }
}
