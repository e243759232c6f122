/*
 * Receives the outcome of a CameraX photo save for the camera fragment. On error it logs a failed
 * capture_event and re-enables the capture button and the camera. On success it decodes the saved
 * image, applies its EXIF orientation so the pixels are upright, and wraps it as an ML Kit
 * InputImage with rotation 0 for the fragment's labeler. The labelling success goes to a
 * CaptureResultHandler, and the failure goes to an ActionDispatcher whose onFailure re-enables the
 * camera and still delivers the Uri.
 */
package app.valbetro

import app.ui.listeners.ListenerAdapter
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.exifinterface.media.ExifInterface
import capture.CaptureResultHandler
import com.valnetec.cooking.ui.home.camera.ValbeTroFragment
import com.google.android.gms.common.internal.GmsLogger
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_vision_common.zzlg
import com.google.android.gms.internal.mlkit_vision_common.zzli
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.common.InputImage
import java.io.FileNotFoundException
import java.io.IOException

class ImageSaveCallback(val fragment: ValbeTroFragment) : ImageCapture.OnImageSavedCallback {


    /**
     * Runs on a failed save, so no labelling starts.
     */
    override fun onError(exc: ImageCaptureException) {
        val msg = "Photo capture failed: ${exc.message}"
        Log.e("CameraXApp", msg, exc)
        with(fragment) {
            this.analytics.logEvent(
                "capture_event",
                mapOf(Pair("quest", quest?.id ?: "none"),
                    Pair("questName", quest?.title ?: "none"),
                    Pair("success", false),
                    Pair("error", exc.message ?: "")))
            // The binding is dereferenced only while isViewActive is true, but cameraEnabled is
            // reset in every case.
            if(isViewActive) {
                binding!!.valbeTroBtn.isEnabled = true
            }
            cameraEnabled = true

        }
    }

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        // A null saved Uri returns without labelling and without re-enabling the camera.
        val savedUri = outputFileResults.savedUri ?: return
        val cameraFragment = fragment
        val context = cameraFragment.requireContext()
        Preconditions.checkNotNull(context, "Please provide a valid Context")
        Preconditions.checkNotNull(savedUri, "Please provide a valid imageUri")
        // Start time passed to the vision-common logging call below.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val contentResolver: ContentResolver = context.contentResolver
        val logger = GmsLogger("MLKitImageUtils", "")
        var bitmap: Bitmap
        try {
            // A null bitmap throws an IOException that is not caught here and leaves onImageSaved;
            // only FileNotFoundException is logged before it is rethrown.
            bitmap = MediaStore.Images.Media.getBitmap(contentResolver, savedUri)
                ?: throw IOException("The image Uri could not be resolved.")
            var orientation = 0
            // only local content and file uris carry readable EXIF rotation data
            if ("content" == savedUri.scheme || "file" == savedUri.scheme) {
                var exif: ExifInterface? = null
                try {
                    contentResolver.openInputStream(savedUri).use { stream ->
                        if (stream != null) {
                            exif = ExifInterface(stream)
                        }
                    }
                } catch (e: IOException) {
                    logger.e(
                        "MLKitImageUtils",
                        "failed to open file to read rotation meta data: $savedUri",
                        e
                    )
                }
                // A missing Orientation tag reads as 1, while an unopened stream leaves the value
                // 0; both reach the else branch below.
                orientation = exif?.getAttributeInt("Orientation", 1) ?: 0
            }
            var matrix: Matrix? = Matrix()
            val width = bitmap.width
            val height = bitmap.height
            // Standard EXIF values 2 to 8 map to mirror and rotate steps. For example, 6 rotates
            // 90 degrees clockwise, turning a 4000x3000 bitmap into 3000x4000; any other value
            // sets matrix to null and keeps the bitmap as decoded.
            when (orientation) {
                2 -> {
                    matrix = Matrix()
                    matrix.postScale(-1.0f, 1.0f)
                }
                3 -> matrix!!.postRotate(180.0f)
                4 -> matrix!!.postScale(1.0f, -1.0f)
                5 -> {
                    matrix!!.postRotate(90.0f)
                    matrix!!.postScale(-1.0f, 1.0f)
                }
                6 -> matrix!!.postRotate(90.0f)
                7 -> {
                    matrix!!.postRotate(-90.0f)
                    matrix!!.postScale(-1.0f, 1.0f)
                }
                8 -> matrix!!.postRotate(-90.0f)
                else -> matrix = null
            }
            if (matrix != null) {
                // createBitmap may return the source itself, so the original is recycled only when
                // a new bitmap was made.
                val rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
                if (bitmap !== rotated) {
                    bitmap.recycle()
                    bitmap = rotated
                }
            }
        } catch (e: FileNotFoundException) {
            logger.e("MLKitImageUtils", "Could not open file: $savedUri", e)
            throw e
        }
        // Rotation is 0 because the pixels were already turned upright above.
        val image = InputImage.fromBitmap(bitmap, 0)
        val imageHeight = bitmap.height
        val imageWidth = bitmap.width
        val allocationByteCount = bitmap.allocationByteCount
        zzli.zza(zzlg.zzb("vision-common"), -1, 4, elapsedRealtime, imageHeight, imageWidth, allocationByteCount, 0)
        val detector = cameraFragment.labeler
        // process() checks under the detector's lock that it is open and the image at least 32
        // pixels each way, then runs the labelling on the detector's executor.
        val task: Task<*> = detector.process(image)
        // The ActionDispatcher here serves only as the failure listener, so its kind 0 is never
        // consulted.
        val resultHandler = CaptureResultHandler(1, cameraFragment, savedUri, image)
        task.addOnSuccessListener(
            ListenerAdapter(
                7,
                resultHandler
            )
        ).addOnFailureListener(ActionDispatcher(0, cameraFragment, savedUri))
    }

}
