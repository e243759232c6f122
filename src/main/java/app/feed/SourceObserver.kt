package app.feed

import androidx.lifecycle.Observer

/** Relays the current categories source (observed forever) into the feed's stateLiveData, which the list shows. */
class SourceObserver(private val viewModel: RecipeFeedViewModel) : Observer<Any> {
    override fun onChanged(value: Any) {
        viewModel.stateLiveData.value = value
    }
}
