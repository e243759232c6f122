package uploads

import android.content.Context
import android.os.AsyncTask
import java.io.File

/** Background file work of the screenshot uploads; kind 2 deletes the saved screenshots once an upload is over. */
@Suppress("DEPRECATION")
class UploadImageAsync(val context: Context, val kind: Int) : AsyncTask<Void, Void, Unit>() {
    override fun doInBackground(vararg params: Void?) {
        if (kind == 2) File(context.filesDir, "screenshots").deleteRecursively()
    }
}
