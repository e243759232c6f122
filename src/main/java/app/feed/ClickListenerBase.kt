package app.feed

import com.mikepenz.fastadapter.listeners.ClickEventHook
import items.AdapterItem

/** Click hook on a view of the app's list rows (FastAdapter ClickEventHook: onBind picks the view, onClick handles it). */
abstract class ClickListenerBase : ClickEventHook<AdapterItem>()
