/*
 * Inflates the playlist list layout into its binding and, when asked, attaches the view to the
 * given container.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valnetec.cooking.R
import com.valnetec.cooking.databinding.FragmentPlaylistListBinding

class FragmentPlaylistListBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentPlaylistListBinding {

    override operator fun invoke(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        withParentContainer: Boolean
    ): FragmentPlaylistListBinding = FragmentPlaylistListBinding.bind(
        layoutInflater.inflate(R.layout.fragment_playlist_list, container, false).apply {
            // The view is inflated with attachToRoot false and added by hand. With the flag set, a
            // null container throws at the !! check.
            if (withParentContainer) {
                container!!.addView(this)
            }
        }
    )
}
