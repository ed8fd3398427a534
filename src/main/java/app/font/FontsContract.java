/*
 * Wraps the androidx downloadable-font APIs behind static entry points. FontInfo and
 * FontFamilyResult carry what a provider returns. fetchFontFamily asks FontProvider for a family,
 * buildTypeface turns the returned FontInfo array into a Typeface through TypefaceCompat, and
 * requestFont routes a request to FontLoader synchronously or asynchronously.
 */
package app.font;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Handler;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.core.util.Preconditions;

public abstract class FontsContract {
    /**
     * Passes every value to the androidx FontInfo and also keeps its own copies, which its getters
     * return. A null uri fails Preconditions.checkNotNull with NullPointerException.
     */
    public static class FontInfo extends FontsContractCompat.FontInfo {
        private final boolean italic;
        private final int resultCode;
        /**
         * The index of the font inside a TrueType collection file, 0 for a file that holds a
         * single font.
         */
        private final int ttcIndex;
        private final Uri uri;
        /**
         * On the usual OpenType scale, 400 is regular and 700 is bold.
         */
        private final int weight;

        public FontInfo(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
            super(uri, ttcIndex, weight, italic, resultCode);
            this.uri = Preconditions.checkNotNull(uri);
            this.ttcIndex = ttcIndex;
            this.weight = weight;
            this.italic = italic;
            this.resultCode = resultCode;
        }

        /**
         * A static factory for callers in the same package, equal to the constructor.
         */
        static FontInfo create(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
            return new FontInfo(uri, ttcIndex, weight, italic, resultCode);
        }

        public int getResultCode() {
            return this.resultCode;
        }

        public int getTtcIndex() {
            return this.ttcIndex;
        }

        public Uri getUri() {
            return this.uri;
        }

        public int getWeight() {
            return this.weight;
        }

        public boolean isItalic() {
            return this.italic;
        }
    }

    public static class FontFamilyResult {
        private final FontInfo[] fonts;
        private final int statusCode;

        public FontFamilyResult(int statusCode, FontInfo[] fonts) {
            this.statusCode = statusCode;
            // The array is kept by reference and getFonts returns that same array, so changes a
            // caller makes to it show here.
            this.fonts = fonts;
        }

        static FontFamilyResult create(int statusCode, FontInfo[] fonts) {
            return new FontFamilyResult(statusCode, fonts);
        }

        public FontInfo[] getFonts() {
            return this.fonts;
        }

        public int getStatusCode() {
            return this.statusCode;
        }
    }

    /**
     * Implemented by callers of requestFont. onError gets a reason code and onFontRetrieved gets
     * the loaded Typeface.
     */
    public static abstract class ResultCallback {
        public abstract void onError(int reason);

        public abstract void onFontRetrieved(Typeface typeface);
    }

    public static Typeface buildTypeface(Context context, CancellationSignal cancellationSignal, FontInfo[] fonts) {
        // Always passes Typeface.NORMAL, so TypefaceCompat picks a normal-style match from the
        // given fonts. The cancellation signal can stop the load.
        return TypefaceCompat.createFromFontInfo(context, cancellationSignal, fonts, Typeface.NORMAL);
    }

    public static FontFamilyResult fetchFontFamily(Context context, CancellationSignal cancellationSignal, FontRequest fontRequest) throws PackageManager.NameNotFoundException {
        // NameNotFoundException comes from FontProvider.requestFontFamily and is passed on to the
        // caller.
        return FontProvider.requestFontFamily(context, fontRequest, cancellationSignal);
    }

    /**
     * The callback and handler are wrapped together before either path. If blocking is true the
     * font is fetched synchronously and returned, using both style and timeout (ms). Otherwise the
     * call is asynchronous and timeout is ignored.
     */
    public static Typeface requestFont(Context context, FontRequest fontRequest, int style, boolean blocking, int timeout, Handler handler, ResultCallback resultCallback) {
        CallbackWrapper callbackWrapper = new CallbackWrapper(resultCallback, handler);
        if (blocking) {
            return FontLoader.requestFontSync(context, fontRequest, callbackWrapper, style, timeout);
        }
        return FontLoader.requestFontAsync(context, fontRequest, style, null, callbackWrapper);
    }
}
