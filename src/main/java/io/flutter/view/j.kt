package io.flutter.view

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

/** R8 name of the Flutter accessibility bridge: sends accessibility events for virtual nodes of the view [a]. */
class j(@JvmField val a: View) {
    /** A new event of [eventType] from node [virtualViewId] of the view. */
    fun d(virtualViewId: Int, eventType: Int): AccessibilityEvent {
        val event = AccessibilityEvent.obtain(eventType)
        event.packageName = a.context.packageName
        event.setSource(a, virtualViewId)
        return event
    }

    /** Sends [event] while accessibility is on. */
    fun h(event: AccessibilityEvent) {
        val manager = a.context.getSystemService(AccessibilityManager::class.java)
        if (manager != null && manager.isEnabled) a.parent?.requestSendAccessibilityEvent(a, event)
    }

    /** Sends an event of [eventType] from node [virtualViewId]. */
    fun g(virtualViewId: Int, eventType: Int) = h(d(virtualViewId, eventType))
}
