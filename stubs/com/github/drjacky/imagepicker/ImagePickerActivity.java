// Stand-in for Drjacky's ImagePicker (com.github.drjacky.imagepicker; JitPack only, not served
// here): the activity that picks an image and returns its URI as the result data. It asks the
// system picker (camera capture when the "extra.image_provider" extra names CAMERA) and answers
// RESULT_OK with the picked URI, or RESULT_CANCELED with the library's "extra.error" message.
package com.github.drjacky.imagepicker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import androidx.activity.result.ActivityResultLauncher;
import java.io.Serializable;
import java.util.ArrayList;

public class ImagePickerActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    private static final String KEY_CAPTURE_URI = "capture_uri";
    private Uri captureUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable(KEY_CAPTURE_URI);
            return;
        }
        Serializable provider = getIntent().getSerializableExtra("extra.image_provider");
        Intent request;
        if (provider != null && "CAMERA".equals(provider.toString())) {
            captureUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            request = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        } else {
            request = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
            String[] mimeTypes = getIntent().getStringArrayExtra("extra.mime_types");
            if (mimeTypes != null && mimeTypes.length > 0) request.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        try {
            startActivityForResult(request, REQUEST_PICK);
        } catch (android.content.ActivityNotFoundException e) {
            finishWithError("No app available to pick an image");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_CAPTURE_URI, captureUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        Uri picked = captureUri != null ? captureUri : (data == null ? null : data.getData());
        if (resultCode == RESULT_OK && picked != null) {
            setResult(RESULT_OK, new Intent().setData(picked));
            finish();
        } else {
            finishWithError("Task Cancelled");
        }
    }

    private void finishWithError(String message) {
        setResult(RESULT_CANCELED, new Intent().putExtra("extra.error", message));
        finish();
    }

    // The library's picking state under its R8 names, read by the app's result callbacks
    // (app.imagepicker): the gallery/camera/crop/compression providers, the launchers they use,
    // the expected item count d, the collected results h, the files left to crop, the crop output.
    public GalleryProvider f_3;
    public CameraProvider g;
    public CropProvider mCropProvider = new CropProvider(this);
    public CompressionProvider mCompressionProvider = new CompressionProvider(this);
    public ActivityResultLauncher<Intent> m, k, l;
    public int d;
    public ArrayList<Uri> h;
    public ArrayList<Uri> fileToCrop = new ArrayList<>();
    public Uri o_2;
    public Object n;

    /** One picked image (from the camera when fromCamera): returned as the result. */
    public void g(Uri uri, boolean fromCamera) {
        i(uri);
    }

    /** Several picked images: returned together. */
    public void h(ArrayList<Uri> uris) {
        setResult(RESULT_OK, new Intent().putExtra("extra.multiple_file_path", uris));
        finish();
    }

    /** The final (cropped or compressed) image: returned as the result. */
    public void i(Uri uri) {
        setResult(RESULT_OK, new Intent().setData(uri));
        finish();
    }

    /** Base of the providers: a is the picker; b(message) finishes it with that error. */
    public static class Provider {
        public final ImagePickerActivity a;
        Provider(ImagePickerActivity activity) { a = activity; }
        public void b(int messageRes) { a.finishWithError(a.getString(messageRes)); }
        public void a() {}
    }

    public static class GalleryProvider extends Provider {
        public ArrayList<Uri> c;
        public GalleryProvider(ImagePickerActivity activity) { super(activity); }
    }

    public static class CameraProvider extends Provider {
        public Uri d;
        public CameraProvider(ImagePickerActivity activity) { super(activity); }
    }

    public static class CropProvider extends Provider {
        public boolean c;
        public Bitmap.CompressFormat k;
        public CropProvider(ImagePickerActivity activity) { super(activity); }
    }

    /** Compression is not asked of this stand-in: d says no image needs it, c hands it on as is. */
    public static class CompressionProvider extends Provider {
        public CompressionProvider(ImagePickerActivity activity) { super(activity); }
        public boolean d(Uri uri) { return false; }
        public void c(Uri uri, Bitmap.CompressFormat format) { a.i(uri); }
    }
}
