/*
 * Loads a font family for a FontRequest in one of two ways: synchronously with an optional
 * timeout, or asynchronously on an executor. Both paths run load, which asks FontProvider for the
 * family. load maps each failure status to a reason code and builds the typeface with
 * TypefaceCompat. An AtomicBoolean shared between load and the timeout path lets only the first
 * outcome reach the CallbackWrapper.
 */
package app.font;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat.FontFamilyResult;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fetches a font family from its provider and builds the typeface in the requested style. The
 * outcome goes to the CallbackWrapper: the typeface, or one of FontRequestCallback's
 * FAIL_REASON codes.
 */
abstract class FontLoader {
    /**
     * A cached pool creates threads as needed and reuses idle ones. It is shared by every timed
     * request and by asynchronous requests that pass no executor.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Returns the typeface, or null on failure or once timeout ms have passed; a timeout of -1
     * waits as long as the fetch takes, on the calling thread. Whichever of the fetch and the
     * timeout reports first is the request's one outcome.
     */
    static Typeface requestFontSync(Context context, FontRequest fontRequest, CallbackWrapper callback, int style, int timeout) {
        if (timeout == -1) {
            // With no timeout, load runs on the calling thread, and any runtime exception it
            // throws reaches the caller.
            return load(context, fontRequest, callback, style, new AtomicBoolean());
        }
        AtomicBoolean reported = new AtomicBoolean();
        Future<Typeface> future = EXECUTOR.submit(() -> load(context, fontRequest, callback, style, reported));
        try {
            // Any exception here leads to the error path below: a timeout, an interruption, or an
            // exception thrown inside load.
            return future.get(timeout, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            future.cancel(true);
            // If the fetch still completes later, its compareAndSet fails because the flag is
            // already set, so the callback gets only this error.
            if (reported.compareAndSet(false, true)) {
                callback.onError(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
            }
            return null;
        }
    }

    /**
     * Fetches on the executor (a shared background pool when null) and returns null at once.
     */
    static Typeface requestFontAsync(Context context, FontRequest fontRequest, int style, Executor executor, CallbackWrapper callback) {
        (executor != null ? executor : EXECUTOR).execute(() -> load(context, fontRequest, callback, style, new AtomicBoolean()));
        // The typeface reaches the caller only through the callback.
        return null;
    }

    private static Typeface load(Context context, FontRequest fontRequest, CallbackWrapper callback, int style, AtomicBoolean reported) {
        // Stays a load error when every check passes but TypefaceCompat returns null.
        int reason = FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR;
        try {
            FontsContract.FontFamilyResult result = FontProvider.requestFontFamily(context, fontRequest, null);
            FontsContract.FontInfo[] fonts = result.getFonts();
            // The checks run in order: wrong certificates, any other bad status, no fonts, then a
            // font's own failure code.
            if (result.getStatusCode() == FontFamilyResult.STATUS_WRONG_CERTIFICATES) {
                reason = FontRequestCallback.FAIL_REASON_WRONG_CERTIFICATES;
            } else if (result.getStatusCode() != FontFamilyResult.STATUS_OK) {
                reason = FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR;
            } else if (fonts.length == 0) {
                reason = FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND;
            } else if (resultCode(fonts) != FontRequestCallback.RESULT_OK) {
                // A provider's negative codes are its own; they are reported as a load error.
                reason = resultCode(fonts) < 0 ? FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR : resultCode(fonts);
            } else {
                Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, fonts, style);
                if (typeface != null) {
                    // The flag is set first, so a timeout that already reported an error blocks
                    // this success callback; the typeface is still returned.
                    if (reported.compareAndSet(false, true)) {
                        callback.onFontRetrieved(typeface);
                    }
                    return typeface;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing provider package is reported as PROVIDER_NOT_FOUND.
            reason = FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND;
        }
        if (reported.compareAndSet(false, true)) {
            callback.onError(reason);
        }
        return null;
    }

    /** The first font's result code that is not RESULT_OK, else RESULT_OK. */
    private static int resultCode(FontsContract.FontInfo[] fonts) {
        // Example: the codes RESULT_OK, FAIL_REASON_FONT_UNAVAILABLE and
        // FAIL_REASON_MALFORMED_QUERY give FAIL_REASON_FONT_UNAVAILABLE.
        for (FontsContract.FontInfo font : fonts) {
            if (font.getResultCode() != FontRequestCallback.RESULT_OK) {
                return font.getResultCode();
            }
        }
        return FontRequestCallback.RESULT_OK;
    }
}
