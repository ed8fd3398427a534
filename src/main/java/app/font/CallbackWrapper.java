/*
 * Wraps a ResultCallback so both outcomes are posted to a Handler. The callback therefore runs on
 * that handler's thread even when the font load runs on a background thread.
 */
package app.font;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

/**
 * Delivers a font request's outcome to its ResultCallback on the given handler, or on the
 * calling thread's looper (the main looper if it has none) when the handler is null.
 */
class CallbackWrapper {
    private final FontsContract.ResultCallback callback;
    private final Handler handler;

    CallbackWrapper(FontsContract.ResultCallback callback, Handler handler) {
        this.callback = callback;
        // The looper is chosen at construction, so a wrapper built on a thread without a looper
        // delivers on the main thread.
        this.handler = handler != null ? handler
                : new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    void onFontRetrieved(final Typeface typeface) {
        handler.post(() -> callback.onFontRetrieved(typeface));
    }

    void onError(final int reason) {
        handler.post(() -> callback.onError(reason));
    }
}
