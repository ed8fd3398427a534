package app.calendar;

import android.content.Intent;

/**
 * Callback that receives an Intent.
 */
public interface IntentCallback {
  /**
   * Receives the resulting Intent from whoever holds this callback.
   */
  void onIntentResult(Intent data);
}
