/*
 * Delayed task posted by FirstAdFailListener. When it fires, it opens IntroActivity and finishes
 * the splash screen, but only if isCanNavigate still holds at that moment.
 */
package gujarati.newyear.calender;

import android.content.Intent;

class FirstAdRetryRunnable implements Runnable {
    final FirstAdFailListener listener;

    FirstAdRetryRunnable(FirstAdFailListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (LoadingStartScreen.isCanNavigate(listener.screen)) {
            Intent intent = new Intent(listener.screen, IntroActivity.class);
            listener.screen.startActivity(intent);
            listener.screen.finish();
        }
    }
}
