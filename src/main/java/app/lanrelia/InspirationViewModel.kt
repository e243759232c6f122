package app.lanrelia

import androidx.lifecycle.viewModelScope
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch

/** The search field's debounced text consumer: each text starts a families search for the trimmed text. */
class InspirationViewModel(val owner: SearchRequireFragment) : Consumer<TextViewAfterTextChangeEvent> {
    override fun accept(event: TextViewAfterTextChangeEvent) {
        val viewModel = owner.familiesViewModel
        viewModel.viewModelScope.launch(block = viewModel.fetchFamilies(event.editable.toString().trim()))
    }
}
