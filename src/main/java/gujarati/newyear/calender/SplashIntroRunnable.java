/*
 * Delayed task posted once the fallback native ad is shown. It opens IntroActivity and finishes
 * the screen if isCanNavigate holds when it fires.
 */
package gujarati.newyear.calender;

import android.content.Intent;

class SplashIntroRunnable implements Runnable {
    final LoadingStartScreen screen;

    SplashIntroRunnable(LoadingStartScreen screen) {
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
