/*
 * Adapts flow values to one of four targets, with mode deciding which type target and value are
 * cast to. Mode 0 turns result states into UI state on a LiveData scope. Mode 1 hands each value
 * to an event handler and waits for it. Mode 2 stores the value. Any other mode feeds successful
 * UI-state lists into a view model. A target or value of the wrong type throws ClassCastException
 * inside emit.
 */
package app.core

import androidx.lifecycle.LiveDataScope
import app.feed2.InspirationViewModel
import app.recipe.ui.ContactsUiState
import dispatch.Event
import events.EventScope
import flows.StateStore
import flows.StoreState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector
import results.ResultError
import results.ResultState
import results.ResultSuccess

class LiveDataEmitter(
    val target: Any,
    val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            // States that are neither success nor error emit nothing.
            0 -> {
                val state = value as ResultState
                @Suppress("UNCHECKED_CAST")
                val scope = target as LiveDataScope<ContactsUiState>
                if (state is ResultSuccess) {
                    scope.emit(ContactsUiState(30, state.value, false, false, null))
                } else if (state is ResultError) {
                    scope.emit(ContactsUiState(16, null, false, false, state.message))
                }
            }
            1 -> {
                // emit does not return until the handler completes this deferred, so the upstream
                // flow advances one handled event at a time.
                val dispatchScope = CompletableDeferred<Unit>()
                (target as EventScope).handler(Event(value, dispatchScope))
                // wait until the event has been handled
                dispatchScope.await()
            }
            2 -> {
                (target as StateStore).current.set(value as StoreState)
            }
            else -> {
                val items = value as ContactsUiState
                // Failed states and null data are dropped without touching the view model.
                if (items.success) {
                    val data = items.data
                    if (data != null) {
                        @Suppress("UNCHECKED_CAST")
                        val list = data as List<Any>
                        val viewModel = target as InspirationViewModel
                        viewModel.pendingItems.addAll(list)
                        // postValue, unlike setValue, may be called off the main thread.
                        viewModel.switchLiveData.postValue(list)
                    }
                }
            }
        }
    }
}
