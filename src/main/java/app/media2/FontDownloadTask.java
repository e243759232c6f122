/*
 * Fetches a font on a background thread, using a per-app cache folder named fonts. It first reuses
 * a cached file whose name fits the URL's name parts, then trims the folder to maxCount entries,
 * and only then downloads into a new temp file. On the main thread the result, even null, is
 * stored under the URL in FontLoader's shared cache before the listener is called.
 */
package app.media2;

import contacts.ContactObserver;
import compare.FileAgeComparator;
import util.DensityUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Pair;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

public final class FontDownloadTask extends AsyncTask {
    public Context context;
    public TypefaceListener listener;
    /**
     * The limit on cached font files; FontLoader sets it to 15.
     */
    public int maxCount;
    /**
     * Acts both as the download source and as the key for the cache entry written in
     * onPostExecute.
     */
    public String url;

    @Override
    public final Object doInBackground(Object[] params) {
        URL fontUrl = null;
        try {
            // A malformed URL throws here and the outer catch returns null before any file work
            // happens.
            fontUrl = new URL(this.url);
            Pair parts = DensityUtils.splitFileName(this.url);
            if (parts == null) {
                return null;
            }
            String prefix = (String) parts.first;
            String suffix = (String) parts.second;
            // If the folder can't be created, listFiles returns null, so the reuse and trim steps
            // are skipped. createTempFile then throws, and the task yields null.
            File dir = new File(this.context.getCacheDir(), "fonts");
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    ContactObserver.log();
                }
            }
            File[] files = dir.listFiles();
            // Reuse a previously downloaded font with the same name parts
            if (files != null) {
                ContactObserver.log();
                for (File cached : files) {
                    cached.getName();
                    ContactObserver.log();
                    // Matches the prefix and suffix around the digits that createTempFile puts
                    // between them, so another font whose name starts with this one is not taken.
                    // A file that fails to load is skipped and the next one is tried.
                    if (cached.isFile() && cached.getName().matches(java.util.regex.Pattern.quote(prefix) + "[0-9]+" + java.util.regex.Pattern.quote(suffix))) {
                        ContactObserver.log();
                        try {
                            Typeface cachedTypeface = Typeface.createFromFile(cached);
                            return cachedTypeface;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            ContactObserver.log();
            // Keep at most maxCount cached fonts
            if (files != null) {
                try {
                    if (files.length > this.maxCount) {
                        // Order comes from FileAgeComparator, and every entry from index maxCount
                        // onward is deleted. With 17 files and maxCount 15, the last two after
                        // sorting are removed. The listing predates the download, so the folder
                        // can end up holding maxCount + 1 files.
                        Arrays.sort(files, new FileAgeComparator(13));
                        for (File stale : Arrays.copyOfRange(files, this.maxCount, files.length)) {
                            ContactObserver.log();
                            if (!stale.delete()) {
                                stale.getPath();
                                ContactObserver.log();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (suffix != null && prefix != null) {
                // createTempFile rejects prefixes shorter than three characters with an
                // IllegalArgumentException, which the outer catch turns into null.
                if (!prefix.isEmpty()) {
                    File tempFile = File.createTempFile(prefix, suffix, dir);
                    FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                    byte[] buffer = new byte[1024];
                    InputStream openStream = FirebasePerfUrlConnection.openStream(fontUrl);
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(openStream);
                    // Copies the response in 1024-byte chunks until read signals end of stream
                    // with -1.
                    while (true) {
                        int read = bufferedInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    bufferedInputStream.close();
                    // If the downloaded bytes are not a usable font, createFromFile throws and the
                    // caught exception produces null.
                    Typeface downloaded = Typeface.createFromFile(tempFile);
                    return downloaded;
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        Typeface typeface = (Typeface) result;
        super.onPostExecute(typeface);
        // A null result is also stored. FontLoader.load treats a null entry as a miss, so the font
        // is fetched again next time.
        FontLoader.getInstance().cache.put(this.url, typeface);
        TypefaceListener typefaceListener = this.listener;
        // The listener may be null, in which case the result is only cached.
        if (typefaceListener != null) {
            typefaceListener.onLoaded(typeface);
        }
    }
}
