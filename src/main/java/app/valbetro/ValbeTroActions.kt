/*
 * Runs a camera fragment action chosen by clickIndex, one instance per control. 0 toggles the
 * flash, 1 switches the camera, 2 leaves the current challenge, and 3 marks the quest preference
 * and shows the capture pop-up. Any other index either handles the camera permission or takes a
 * picture. Every branch works directly on ValbeTroFragment state, so the fragment's view must
 * exist when the action runs.
 */
package app.valbetro

import valbetro.CameraState

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.home.camera.ValbeTroFragment
import session.Session
import java.io.File

/**
 * A no-argument function object, so it can be used wherever a () -> Unit callback is expected.
 */
class ValbeTroActions(
    private val fragment: ValbeTroFragment,
    private val clickIndex: Int
) : () -> Unit {

    override fun invoke() {
        when (clickIndex) {
            0 -> {
                fragment.apply {
                    // The !! throws if the fragment's binding is null, for example after its view
                    // has been destroyed.
                    val binding = this.binding!!
                    // Toggles the flash between on and off
                    var flashMode = ImageCapture.FLASH_MODE_ON
                    // ON goes to OFF and OFF goes to ON, which is the default kept in flashMode.
                    // Any other mode, such as auto, goes to OFF.
                    when (this.flashMode) {
                        ImageCapture.FLASH_MODE_ON -> {
                            binding.valbeTroFlash.setImageResource(R.drawable.ic_flash_off)
                            flashMode = ImageCapture.FLASH_MODE_OFF
                        }
                        ImageCapture.FLASH_MODE_OFF -> {
                            binding.valbeTroFlash.setImageResource(R.drawable.ic_flash_on)
                        }
                        else -> {
                            binding.valbeTroFlash.setImageResource(R.drawable.ic_flash_off)
                            flashMode = ImageCapture.FLASH_MODE_OFF
                        }
                    }
                    this.flashMode = flashMode
                    // Updates the live ImageCapture use case only if one exists; the stored mode
                    // is kept either way.
                    imageCapture?.flashMode = flashMode
                }
            }
            1 -> {
                fragment.switchCamera()
            }
            2 -> {
                fragment.apply {
                    analytics.logEvent("leave_challenge")
                    // Clears the quest and recipe data and redraws the UI in the plain capture
                    // state.
                    currentState = CameraState.CAPTURE
                    quest = null
                    recipeName = null
                    recipeImage = null
                    updateUi(null)
                }
            }
            3 -> {
                Session.questPref.set(true)
                fragment.showPopUpCaptureLayout()
            }
            else -> {
                fragment.apply {
                    if (currentState == CameraState.PERMISSION) {
                        // Camera permission was refused before
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
                            // The permission dialog can no longer be shown: open the app settings
                            analytics.logEvent("camera_authorizeInSettings_event")
                            val intent = Intent().apply {
                                action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                data = Uri.fromParts("package", requireActivity().packageName, null)
                            }
                            requireActivity().startActivity(intent)
                        } else {
                            // Ask for the permission again
                            permissionLauncher.launch(ValbeTroFragment.requiredPermissions, null)
                        }
                    } else if (cameraEnabled) {
                        imageCapture?.apply {
                            // Pictures go to a recipePictures folder under the app's private files
                            // directory, which is created on first use.
                            val inputFolder = requireContext().filesDir.absolutePath +
                                    File.separator + "recipePictures"
                            val directory = File(inputFolder)
                            if (!directory.exists()) directory.mkdirs()

                            // Always uses the same file name, so each capture overwrites the
                            // previous picture.
                            val file = File(inputFolder + File.separator + "image" + ".jpeg")
                            val outputOptions = ImageCapture.OutputFileOptions
                                .Builder(file)
                                .build()

                            // cameraEnabled is cleared before takePicture, so further taps skip
                            // the capture branch while this one is in progress.
                            cameraEnabled = false

                            // The result is delivered on the main thread to ImageSaveCallback,
                            // which gets the fragment.
                            takePicture(
                                outputOptions,
                                ContextCompat.getMainExecutor(requireContext()),
                                ImageSaveCallback(fragment)
                            )
                        }
                    }
                }
            }
        }
    }
}
