/*
 * Maps the shared-element name to the first item's title image when the pager fragment shows a
 * mosaic or vertical list. The image at layout position 0 is stored on the fragment, filled with
 * the repository's drawable and registered under the first requested name.
 */
package app.feed

import android.view.View
import android.widget.ImageView
import androidx.core.app.SharedElementCallback
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import com.valnetec.cooking.R
import com.valnetec.cooking.manager.WidgetType
import com.valnetec.cooking.ui.home.inspiration.RecipePagerFragment
import debug.DebugConfig

/**
 * Encapsulate SharedElementCallback.onMapSharedElements(...)
 */
class RecipePagerSharedElementCallback(
    private val fragment: RecipePagerFragment
) : SharedElementCallback() {

    override fun onMapSharedElements(names: List<String>?, sharedElements: MutableMap<String, View>?) {
        if (fragment.widgetType in listOf(WidgetType.MOSAIC, WidgetType.VERTICAL_LIST)) {
            // Requires a live binding and a RecyclerView as the pager's first child; otherwise
            // this line throws.
            val vg = fragment.binding!!.categoryVp[0] as RecyclerView
            val firstItem = vg.layoutManager
                ?.findViewByPosition(0)
                ?.findViewById<ImageView>(R.id.titleImage)
            // When position 0 is not laid out, sharedElements is left untouched and only the log
            // call runs.
            if (firstItem != null) {
                firstItem.transitionName
                fragment.titleImage = firstItem
                fragment.viewModel.apply {
                    fragment.titleImage!!.setImageDrawable(repository.drawable)
                }
                // Only the first requested name is mapped, and an empty or null names list maps
                // nothing.
                if (!names.isNullOrEmpty()) {
                    val image = fragment.titleImage
                    if (image != null && sharedElements != null) {
                        sharedElements[names[0]] = image
                    }
                }
            }
        }
        DebugConfig.logger.log()
    }
}
