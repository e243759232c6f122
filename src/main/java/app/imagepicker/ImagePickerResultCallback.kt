/*
 * Routes an activity result by the kind fixed at construction. Kind 0 reads one or several
 * returned uris, kind 1 reuses the uri held in activity.g.d, and any other kind reads a uCrop
 * output uri. On result code -1 the uris go to the picker activity's g, h, i or compression
 * provider. Any other code finishes the activity with code 0 and an "extra.error" message.
 * IOExceptions and missing uris pass a string resource id to b on the matching holder.
 */
package app.imagepicker

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.github.drjacky.imagepicker.ImagePickerActivity
import java.io.IOException

class ImagePickerResultCallback(private val activity: ImagePickerActivity, kind: Int) : ActivityResultCallback<ActivityResult> {
    /**
     * Assigned only in init, so every call on this object takes the same branch.
     */
    private val kind: Int

    override fun onActivityResult(result: ActivityResult) {
        when (this.kind) {
            0 -> {
                // With no f_3 set on the activity, the result is dropped without finishing.
                val collector = activity.f_3
                if (collector != null) {
                    val pickerActivity = collector.a
                    if (result.resultCode == -1) {
                        val data = result.data
                        val clipData = data?.clipData
                        // ClipData is checked first, so when it is present data.data is ignored.
                        if (clipData != null) {
                            // Several items were returned
                            collector.c = ArrayList()
                            val count = clipData.itemCount
                            for (i in 0 until count) {
                                val uri = clipData.getItemAt(i).uri
                                collector.c!!.add(uri)
                            }
                            // d records how many uris are expected. For three items d is 3 and the
                            // whole list goes to h, while a one-item ClipData goes to g like a
                            // single uri. An empty ClipData gives d 0 and an empty list to h.
                            val totalUris = collector.c!!.size
                            pickerActivity.d = totalUris
                            try {
                                if (totalUris == 1) {
                                    pickerActivity.g(collector.c!!.first(), false)
                                } else {
                                    pickerActivity.h(collector.c!!)
                                }
                            } catch (ioException: IOException) {
                                collector.b(2132018224)
                            }
                        } else {
                            val inputUri = data?.data
                            if (inputUri != null) {
                                try {
                                    pickerActivity.d = 1
                                    pickerActivity.g(inputUri, false)
                                } catch (ioException: IOException) {
                                    collector.b(2132018227)
                                }
                            } else {
                                // A success code with neither ClipData nor a uri uses the same
                                // message id as a failed multi-item read.
                                collector.b(2132018224)
                            }
                        }
                    } else {
                        // Any result code other than -1 ends the whole picker, not just this step.
                        val intent = Intent()
                        val str = pickerActivity.getString(2132018230)
                        intent.putExtra("extra.error", str)
                        pickerActivity.setResult(0, intent)
                        pickerActivity.finish()
                    }
                }
            }

            1 -> {
                val camera = activity.g
                if (camera != null) {
                    val pickerActivity = camera.a
                    if (result.resultCode == -1) {
                        try {
                            // camera.d must be non-null here or the !! throws
                            // NullPointerException. Unlike kind 0, this passes true to g.
                            pickerActivity.g(camera.d!!, true)
                        } catch (ioException: IOException) {
                            camera.b(2132018227)
                        }
                    } else {
                        camera.a()
                        val intent = Intent()
                        val str = pickerActivity.getString(2132018230)
                        intent.putExtra("extra.error", str)
                        pickerActivity.setResult(0, intent)
                        pickerActivity.finish()
                    }
                }
            }

            else -> {
                // Kinds 2 and above, and negative kinds, land here. mCropProvider is used without
                // a null check.
                val crop = activity.mCropProvider
                val pickerActivity = crop.a
                if (result.resultCode == -1) {
                    // A success code that carries no data throws NullPointerException here.
                    val data = result.data!!
                    // uCrop stores its output uri under this extra key; a null value is reported
                    // through crop.b.
                    val uri = data.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
                    if (uri != null) {
                        // When crop.c is set, results are collected one at a time into h until it
                        // holds d uris. With d = 3, the first two results call h(fileToCrop) to
                        // continue, and the third returns all three under
                        // "extra.multiple_file_path" with code -1. If h is null, the add is
                        // skipped and h(fileToCrop) is called again.
                        if (crop.c) {
                            pickerActivity.h?.add(uri)
                            val results = pickerActivity.h
                            // All items have been handled: return them together
                            if (results != null && results.size == pickerActivity.d) {
                                val multipleResults = pickerActivity.h!!
                                val intent = Intent()
                                intent.putExtra("extra.multiple_file_path", multipleResults)
                                pickerActivity.setResult(-1, intent)
                                pickerActivity.finish()
                            } else {
                                pickerActivity.h(pickerActivity.fileToCrop)
                            }
                        } else {
                            // For a single crop, the uri is kept in o_2. It is then compressed
                            // with mCropProvider.k when mCompressionProvider.d accepts it, or
                            // otherwise passed straight to i.
                            pickerActivity.o_2 = uri
                            if (pickerActivity.g != null) {
                                uri.path
                                pickerActivity.n = null
                            }
                            if (pickerActivity.mCompressionProvider.d(uri)) {
                                pickerActivity.mCompressionProvider.c(uri, pickerActivity.mCropProvider.k)
                            } else {
                                pickerActivity.i(uri)
                            }
                        }
                    } else {
                        crop.b(2132018227)
                    }
                } else {
                    crop.a()
                    val intent = Intent()
                    val str = pickerActivity.getString(2132018230)
                    intent.putExtra("extra.error", str)
                    pickerActivity.setResult(0, intent)
                    pickerActivity.finish()
                }
            }
        }
    }

    init {
        this.kind = kind
    }
}
