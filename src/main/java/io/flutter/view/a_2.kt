package io.flutter.view

/** R8 name of the accessibility bridge's channel handler; [a] is the bridge ([j]). */
class a_2(@JvmField val a: Any?)
