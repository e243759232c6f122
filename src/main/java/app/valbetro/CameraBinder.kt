/*
 * Binds a CameraX preview and still-capture pipeline for the fragment to its back camera. bind()
 * first waits for an ExtensionsManager, then chooses the PreviewView mode from the device model.
 * It builds a Preview that feeds the fragment's view and an ImageCapture stored on the fragment,
 * and binds both to the fragment's lifecycle. The fragment's binding must exist when bind() runs.
 */
package app.valbetro

import android.os.Build
import android.util.Log
import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.extensions.ExtensionsManager
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.util.Preconditions
import com.valnetec.cooking.databinding.FragmentRewardCameraBinding as FragmentValbeTroBinding
import com.valnetec.cooking.ui.home.camera.ValbeTroFragment

class CameraBinder(
    private val fragment: ValbeTroFragment,
    private val cameraProvider: ProcessCameraProvider,
) {

    fun bind() {
        val extensionsManagerFuture =
            ExtensionsManager.getInstanceAsync(fragment.requireContext(), cameraProvider)
        // get() blocks until the manager is ready; a failed future throws here, outside the try
        // below, so bind() exits before any view is touched.
        val extensionsManager = extensionsManagerFuture.get()

        val excludedModels = fragment.excludedModels
        // Substring match against the device model: an entry "SM-A" excludes a device reporting
        // "SM-A515F".
        val isModelExcluded = excludedModels.any { Build.MODEL.contains(it) }

        val binding = fragment.binding!! as FragmentValbeTroBinding
        // COMPATIBLE uses a TextureView and is given to excluded models; other devices get
        // PERFORMANCE, which prefers a SurfaceView.
        binding.preview.implementationMode = if (isModelExcluded) {
            PreviewView.ImplementationMode.COMPATIBLE
        } else {
            PreviewView.ImplementationMode.PERFORMANCE
        }

        binding.preview.scaleType = PreviewView.ScaleType.FILL_CENTER
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(binding.preview.surfaceProvider)

        // This builder is not used afterwards
        ResolutionSelector.Builder().a = AspectRatioStrategy.d
        val builder = ImageCapture.Builder()
        val mutableConfig = builder.a
        mutableConfig.n(ImageCaptureConfig.J, Integer.valueOf(1))
        mutableConfig.n(ImageCaptureConfig.K, Integer.valueOf(fragment.flashMode))
        mutableConfig.n(ImageOutputConfig.n, Size(720, 1280))
        // Throws IllegalArgumentException unless 80 lies in 1..100; the same 80 is then stored
        // below.
        Preconditions.checkArgumentInRange(
            80,
            1,
            100,
            "jpegQuality"
        )
        mutableConfig.n(
            ImageCaptureConfig.R,
            Integer.valueOf(80)
        )
        // This instance is passed to each bindToLifecycle call below.
        fragment.imageCapture = builder.build()

        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        // A failure in any branch is only logged, and fragment.imageCapture stays set to the
        // instance built above.
        try {
            cameraProvider.f()
            if (extensionsManager.d(cameraSelector)) {
                // Excluded models bind the plain back-camera selector, as the outer else branch
                // does, instead of the selector derived through extensionsManager.
                if (excludedModels.any { Build.MODEL.contains(it) }) {
                    cameraProvider.bindToLifecycle(
                        fragment,
                        cameraSelector,
                        preview,
                        fragment.imageCapture
                    )
                } else {
                    val extensionCameraSelector = extensionsManager.a(cameraSelector)
                    cameraProvider.bindToLifecycle(
                        fragment,
                        extensionCameraSelector,
                        preview,
                        fragment.imageCapture
                    )
                }
            } else {
                cameraProvider.bindToLifecycle(
                    fragment,
                    cameraSelector,
                    preview,
                    fragment.imageCapture
                )
            }
        } catch (e: Exception) {
            Log.e("CameraXApp", "Use case binding failed", e)
        }
    }
}
