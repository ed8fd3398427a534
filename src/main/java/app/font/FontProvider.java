/*
 * Fetches a font family from a font provider through androidx's FontsContractCompat and copies
 * each result into this package's FontsContract types. The method blocks until the provider
 * answers.
 */
package app.font;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.CancellationSignal;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

/**
 * Asks the font provider named by a request for its font family, through androidx's public
 * FontsContractCompat, and hands the answer back as this package's types.
 */
abstract class FontProvider {

    static FontsContract.FontFamilyResult requestFontFamily(Context context, FontRequest fontRequest, CancellationSignal cancellationSignal) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when the provider package in the request isn't installed.
        // The cancellation signal may stop the query part way.
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, cancellationSignal, fontRequest);
        FontsContractCompat.FontInfo[] found = result.getFonts();
        // A null font array becomes an empty one, so callers always get an array and only the
        // status code tells failure apart.
        FontsContract.FontInfo[] fonts = new FontsContract.FontInfo[found == null ? 0 : found.length];
        for (int i = 0; i < fonts.length; i++) {
            fonts[i] = FontsContract.FontInfo.create(found[i].getUri(), found[i].getTtcIndex(), found[i].getWeight(), found[i].isItalic(), found[i].getResultCode());
        }
        // The provider's status code is passed on unchanged alongside the copied fonts.
        return FontsContract.FontFamilyResult.create(result.getStatusCode(), fonts);
    }
}
