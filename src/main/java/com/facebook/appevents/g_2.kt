package com.facebook.appevents

/** Kotlin class check under its R8 name: i(klass) is the class when it carries Kotlin metadata, else null. */
object g_2 {
    @JvmStatic
    fun i(klass: Class<*>): Class<*>? = if (klass.isAnnotationPresent(Metadata::class.java)) klass else null
}
