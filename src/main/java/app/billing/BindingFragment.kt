package app.billing

import android.content.Context

/** Reflection helper: calls a static or instance method of a class loaded by the context's class loader. */
object BindingFragment {
    @JvmStatic
    fun invokeMethod(context: Context, className: String, methodName: String, obj: Any?, args: Array<Any?>): Any? {
        val cls = context.classLoader.loadClass(className)
        val method = cls.methods.first { it.name == methodName && it.parameterTypes.size == args.size }
        return method.invoke(obj, *args)
    }
}
