// Stand-in for androidx.camera:camera-core (CameraX; not served here): still-picture capture. There is no camera device here: a capture
// writes a plain placeholder picture (one solid colour, JPEG) where the app asks (its file, or a new MediaStore row) and reports the
// saved uri to its callback on the given executor; a write that fails reports ERROR_FILE_IO, as CameraX does.
package androidx.camera.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    private final MutableOptionsBundle config;

    ImageCapture(MutableOptionsBundle config) {
        this.config = config;
    }

    public int getFlashMode() {
        try {
            return config.a(ImageCaptureConfig.K);
        } catch (IllegalArgumentException e) {
            return FLASH_MODE_OFF;
        }
    }

    public void setFlashMode(int flashMode) {
        config.n(ImageCaptureConfig.K, flashMode);
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        try {
            Uri saved = save(options);
            executor.execute(() -> callback.onImageSaved(new OutputFileResults(saved)));
        } catch (Exception e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(
                    ImageCaptureException.ERROR_FILE_IO, "Cannot save capture result to specified location", e)));
        }
    }

    /** Writes the placeholder picture where the options say; the uri it was saved under. */
    private static Uri save(OutputFileOptions options) throws Exception {
        Uri saved = options.file != null ? Uri.fromFile(options.file)
                : options.contentResolver.insert(options.saveCollection, options.contentValues);
        try (OutputStream out = options.file != null ? new FileOutputStream(options.file)
                : options.contentResolver.openOutputStream(saved)) {
            Bitmap picture = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.rgb(230, 150, 60));
            picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return saved;
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() { return savedUri; }
    }

    /** Where a capture is written: a file, or a new MediaStore row. */
    public static final class OutputFileOptions {
        final File file;
        final ContentResolver contentResolver;
        final Uri saveCollection;
        final ContentValues contentValues;

        OutputFileOptions(File file, ContentResolver resolver, Uri collection, ContentValues values) {
            this.file = file;
            this.contentResolver = resolver;
            this.saveCollection = collection;
            this.contentValues = values;
        }

        public static final class Builder {
            private final File file;
            private final ContentResolver contentResolver;
            private final Uri saveCollection;
            private final ContentValues contentValues;

            public Builder(File file) {
                this(file, null, null, null);
            }

            public Builder(ContentResolver resolver, Uri saveCollection, ContentValues values) {
                this(null, resolver, saveCollection, values);
            }

            private Builder(File file, ContentResolver resolver, Uri collection, ContentValues values) {
                this.file = file;
                this.contentResolver = resolver;
                this.saveCollection = collection;
                this.contentValues = values;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file, contentResolver, saveCollection, contentValues);
            }
        }
    }

    public static final class Builder {
        /** The options being built (this build's name for the builder's MutableOptionsBundle). */
        public final MutableOptionsBundle a = MutableOptionsBundle.create();

        public Builder setFlashMode(int flashMode) {
            a.n(ImageCaptureConfig.K, flashMode);
            return this;
        }

        public ImageCapture build() { return new ImageCapture(a); }
    }
}
