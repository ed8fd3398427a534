/*
 * Delayed task posted once the first-tried native ad is shown. It opens IntroActivity and finishes
 * the screen only if isCanNavigate still holds when it runs.
 */
package gujarati.newyear.calender;

import android.content.Intent;

class IntroRedirectRunnable implements Runnable {
    final LoadingStartScreen screen;

    IntroRedirectRunnable(LoadingStartScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        if (LoadingStartScreen.isCanNavigate(screen)) {
            Intent intent = new Intent(screen, IntroActivity.class);
            screen.startActivity(intent);
            screen.finish();
        }
    }
}
