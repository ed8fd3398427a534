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

/**
 * Static entry points for font-provider requests that delegate to FontProvider and FontLoader.
 */
public abstract class FontsContract {
    public static class FontInfo extends FontsContractCompat.FontInfo {
        private final boolean italic;
        private final int resultCode;
        private final int ttcIndex;
        private final Uri uri;
        private final int weight;

        public FontInfo(Uri uri, int i, int i2, boolean z, int i3) {
            super(uri, i, i2, z, i3);
            this.uri = (Uri) Preconditions.checkNotNull(uri);
            this.ttcIndex = i;
            this.weight = i2;
            this.italic = z;
            this.resultCode = i3;
        }

        static FontInfo create(Uri uri, int i, int i2, boolean z, int i3) {
            return new FontInfo(uri, i, i2, z, i3);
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

        /**
         * The array is stored as given, and getFonts returns that same array, so changes to it are
         * visible to all holders.
         */
        public FontFamilyResult(int i, FontInfo[] fontInfoArr) {
            this.statusCode = i;
            this.fonts = fontInfoArr;
        }

        static FontFamilyResult create(int i, FontInfo[] fontInfoArr) {
            return new FontFamilyResult(i, fontInfoArr);
        }

        public FontInfo[] getFonts() {
            return this.fonts;
        }

        public int getStatusCode() {
            return this.statusCode;
        }
    }

    public static abstract class ResultCallback {
        public abstract void onError(int i);

        public abstract void onFontRetrieved(Typeface typeface);
    }

    public static Typeface buildTypeface(Context context, CancellationSignal cancellationSignal, FontInfo[] fontInfoArr) {
        return TypefaceCompat.createFromFontInfo(context, cancellationSignal, fontInfoArr, 0);
    }

    /**
     * NameNotFoundException comes from the provider lookup and passes straight to the caller.
     */
    public static FontFamilyResult fetchFontFamily(Context context, CancellationSignal cancellationSignal, FontRequest fontRequest) throws PackageManager.NameNotFoundException {
        return FontProvider.requestFontFamily(context, fontRequest, cancellationSignal);
    }

    /**
     * The callback and handler are wrapped together before either path. If z is true the font is
     * fetched synchronously and returned, using both i and i2. Otherwise the call is asynchronous
     * and i2 is ignored.
     */
    public static Typeface requestFont(Context context, FontRequest fontRequest, int i, boolean z, int i2, Handler handler, ResultCallback resultCallback) {
        CallbackWrapper callbackWrapper = new CallbackWrapper(resultCallback, handler);
        if (z) {
            return FontLoader.requestFontSync(context, fontRequest, callbackWrapper, i, i2);
        }
        return FontLoader.requestFontAsync(context, fontRequest, i, null, callbackWrapper);
    }
}
