package app.crop

import android.content.Intent
import android.net.Uri
import android.os.Bundle

/** uCrop's request builder: the crop intent and its option extras, starting with the input and output URIs. */
class Holder private constructor(source: Uri, destination: Uri) {
    val intent = Intent()
    val options = Bundle().apply {
        putParcelable("com.yalantis.ucrop.InputUri", source)
        putParcelable("com.yalantis.ucrop.OutputUri", destination)
    }

    companion object {
        @JvmStatic
        fun of(source: Uri, destination: Uri) = Holder(source, destination)
    }
}
