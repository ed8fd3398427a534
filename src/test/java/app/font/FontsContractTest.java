/*
 * Tests FontsContract against a content provider registered in Robolectric. The request helper
 * installs a fake package that owns the provider and is signed with CERT, registers
 * TestFontProvider under its authority, and builds a FontRequest with whatever certificate the
 * test passes. Every outcome, a typeface or a failure reason, reaches the shared callback and is
 * appended to outcomes, so tests check that list in order after running the main looper.
 * Non-blocking and timed-out requests finish on another thread, so those tests sleep and idle in a
 * loop until outcomes fills.
 */
package app.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.BaseColumns;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat.Columns;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontsContractTest {
    /**
     * The installed package's signature; a request matches the provider only when it carries these
     * same bytes.
     */
    private static final byte[] CERT = {1, 2, 3};
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Appended in delivery order: an Integer failure reason or the Typeface itself.
     */
    private final List<Object> outcomes = new ArrayList<>();

    /** A font provider that answers every query with one regular font file. */
    public static class TestFontProvider extends ContentProvider {
        @Override public boolean onCreate() {
            return true;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // args[0] holds the request's query string, so the Slow query delays its answer by 300
            // ms, past short time limits.
            if ("name=Slow".equals(args[0])) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    // answers anyway, as a provider that ignores the cancel does
                }
            }
            MatrixCursor cursor = new MatrixCursor(new String[] {BaseColumns._ID, Columns.TTC_INDEX,
                    Columns.WEIGHT, Columns.ITALIC, Columns.RESULT_CODE});
            cursor.addRow(new Object[] {1, 0, 400, 0, Columns.RESULT_CODE_OK});
            return cursor;
        }

        /**
         * Each open writes a new temp file of 64 zero bytes, so buildTypeface is only checked to
         * return non-null.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                File file = File.createTempFile("font", ".ttf");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(new byte[64]);
                }
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                // Rethrown unchecked because openFile cannot declare IOException.
                throw new IllegalStateException(e);
            }
        }

        @Override public String getType(Uri uri) {
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final FontsContract.ResultCallback callback = new FontsContract.ResultCallback() {
        @Override public void onError(int reason) {
            outcomes.add(reason);
        }

        @Override public void onFontRetrieved(Typeface typeface) {
            outcomes.add(typeface);
        }
    };

    /** Installs the provider's app and returns a request for it carrying the given certificate. */
    private FontRequest request(byte[] certificate, String query) {
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "fonts.test";
        provider.packageName = "fonts.test.app";
        PackageInfo info = new PackageInfo();
        info.packageName = provider.packageName;
        // The package is always signed with CERT, whatever the request carries, so a request with
        // other bytes gets a wrong-certificate failure.
        info.signatures = new Signature[] {new Signature(CERT)};
        info.providers = new ProviderInfo[] {provider};
        shadowOf(context.getPackageManager()).installPackage(info);
        // Each call installs and registers again, so a test can build several requests against the
        // same authority.
        Robolectric.setupContentProvider(TestFontProvider.class, provider.authority);
        return new FontRequest(provider.authority, provider.packageName, query,
                Collections.singletonList(Collections.singletonList(certificate)));
    }

    private FontRequest request(byte[] certificate) {
        return request(certificate, "name=Test");
    }

    @Test
    public void fetchesTheFamilyAndBuildsItsTypeface() throws Exception {
        FontsContract.FontFamilyResult result = FontsContract.fetchFontFamily(context, null, request(CERT));
        // Status 0 means the fetch succeeded. Each font's URI is the provider authority plus the
        // row id, and its weight is taken from the row.
        assertEquals(0, result.getStatusCode());
        assertEquals(Uri.parse("content://fonts.test/1"), result.getFonts()[0].getUri());
        assertEquals(400, result.getFonts()[0].getWeight());
        assertNotNull(FontsContract.buildTypeface(context, null, result.getFonts()));
    }

    @Test
    public void requestFontDeliversTheTypefaceBlockingOrNot() throws Exception {
        // A blocking call with -1 returns the typeface directly and also posts it to the callback,
        // which runs once the looper idles.
        Typeface typeface = FontsContract.requestFont(context, request(CERT), Typeface.BOLD, true, -1, null, callback);
        assertNotNull(typeface);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(typeface), outcomes);

        // The non-blocking call returns null at once; the loop waits up to 250 × 20 ms = 5 s for
        // the second outcome.
        assertNull(FontsContract.requestFont(context, request(CERT), Typeface.NORMAL, false, 0, null, callback));
        for (int i = 0; i < 250 && outcomes.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Typeface.class, outcomes.get(1).getClass());
    }

    @Test
    public void failuresAreReportedWithTheirReason() {
        FontRequest unknown = new FontRequest("fonts.none", "fonts.none.app", "name=Test",
                Collections.singletonList(Collections.singletonList(CERT)));
        // No package provides fonts.none, so this fails with provider-not-found even though the
        // call blocks with a 1000 ms limit.
        assertNull(FontsContract.requestFont(context, unknown, Typeface.NORMAL, true, 1000, null, callback));
        // The bytes {9} differ from CERT, so the signature check fails. Outcomes are expected in
        // call order.
        assertNull(FontsContract.requestFont(context, request(new byte[] {9}), Typeface.NORMAL, true, -1, null, callback));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList(FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND,
                FontRequestCallback.FAIL_REASON_WRONG_CERTIFICATES), outcomes);
    }

    @Test
    public void aRequestThatTimesOutReportsOnlyTheTimeout() throws Exception {
        // The Slow provider sleeps 300 ms against a 50 ms limit, so the blocking call gives up and
        // returns null.
        assertNull(FontsContract.requestFont(context, request(CERT, "name=Slow"), Typeface.NORMAL, true, 50, null, callback));
        // About 500 ms of waiting (25 × 20 ms) lets the late provider answer arrive. The list must
        // still hold only the timeout failure, with no typeface after it.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Collections.singletonList(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR), outcomes);
    }
}
