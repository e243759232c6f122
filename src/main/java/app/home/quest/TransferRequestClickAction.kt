/*
 * Runs one button action of TransferRequestActivity, chosen by the integer given at construction.
 * 0 goes back, 1 opens a chooser for a camera photo or an image or PDF file, 2 removes the
 * attached document, and any other value validates the form and submits it. The code works
 * directly on the activity's binding, photo fields, patterns, slot and view model, so those must
 * be ready before invoke runs.
 */
package app.home.quest

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import app.callbacks.ClickAction
import app.util2.isValidEmail
import app.util2.setGone
import app.util2.setVisible
import com.valnetec.cooking.R
import com.valnetec.cooking.ui.home.quest.transfer.TransferRequestActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TransferRequestClickAction(private val activity: TransferRequestActivity, private val action: Int) : ClickAction {

    override fun invoke() {
        activity.apply {
            when (action) {
                0 -> { // Go back
                    onBackPressed()
                }
                1 -> { // Take a photo or choose an image or PDF document
                    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    val cameraIntents = arrayOf(cameraIntent)
                    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
                        Date()
                    )
                    val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    // createTempFile adds a random part to the prefix, so repeated taps do not
                    // overwrite each other; a null storageDir falls back to the system temporary
                    // directory.
                    val imageFile = File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)

                    // The camera writes into this file instead of returning the image, so its path
                    // is kept on the activity for handling the result.
                    currentPhotoPath = imageFile.absolutePath

                    // The authority must match a FileProvider declared for the app, and the file
                    // must lie in a path it exposes, or getUriForFile throws
                    // IllegalArgumentException.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        this,
                        "${applicationContext.packageName}.fileprovider",
                        imageFile)

                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    val fileIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    fileIntent.type = "*/*"
                    fileIntent.addCategory(Intent.CATEGORY_OPENABLE)
                    fileIntent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "application/pdf"))
                    val chooser = Intent.createChooser(fileIntent, "Choisissez une option")
                    // The camera intent is added as an extra entry in the document picker's
                    // chooser, so one dialog offers both sources.
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents)
                    startActivityForResult(chooser, 3)
                }
                // Clearing photoUri makes the submit branch reject the form until a new document
                // is attached. The upload controls reappear and the file group is hidden.
                2 -> {
                    photoUri = null
                    binding.transferRequestIdIv.setVisible()
                    binding.transferRequestIdEdit.setVisible()
                    binding.transferRequestIdFileGroup.setGone()
                }
                else -> {
                    // Checks run in the order IBAN, BIC, attached document, email, and the first
                    // failure shows its toast and stops, so one tap reports only one error. The
                    // text is trimmed first, and matches requires the whole string to fit the
                    // pattern.
                    val ibanMatcher = ibanPattern.matcher(binding.transferRequestIbanEdit.text?.trim().toString())
                    if (! ibanMatcher.matches()) {
                        binding.transferRequestIbanFieldError.setVisible()
                        binding.transferRequestIbanFieldErrorTv.setVisible()
                        Toast.makeText(this, getString(R.string.transfer_iban_error), Toast.LENGTH_LONG).show()
                    }
                    else {
                        val swiftMatcher = swiftPattern.matcher(binding.transferRequestBicEdit.text?.trim().toString())
                        if (! swiftMatcher.matches()) {
                            binding.transferRequestBicFieldError.setVisible()
                            binding.transferRequestBicFieldErrorTv.setVisible()
                            Toast.makeText(this, getString(R.string.transfer_bic_error), Toast.LENGTH_LONG).show()
                        }
                        else {
                            if (photoUri == null) {
                                Toast.makeText(this, getString(R.string.transfer_id_error), Toast.LENGTH_LONG).show()
                            }
                            else {
                                if (! binding.transferRequestEmailEdit.text?.trim().toString().isValidEmail()) {
                                    Toast.makeText(this, getString(R.string.transfer_email_error), Toast.LENGTH_LONG).show()
                                }
                                else {
                                    // The cast throws if the activity's view model is not a
                                    // TransferViewModel.
                                    val model = viewModel as TransferViewModel
                                    // All values are read from the views here, on the calling
                                    // thread, before the coroutine moves to the IO dispatcher.
                                    val iban = binding.transferRequestIbanEdit.text?.trim().toString()
                                    val bic = binding.transferRequestBicEdit.text?.trim().toString()
                                    val uri = photoUri!!
                                    val email = binding.transferRequestEmailEdit.text?.trim().toString()
                                    // Throws NullPointerException if the activity has no slot at
                                    // this point.
                                    val slotId = slot!!.id
                                    // The request runs in viewModelScope, so it ends when the view
                                    // model is cleared rather than when this screen is paused.
                                    model.viewModelScope.launch(Dispatchers.IO) {
                                        model.submitTransferRequest(uri, iban, bic, email, slotId)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
