/*
 * Wraps ActivityRecipePagerSlideBinding.inflate as a one-argument function reference, so the
 * shared INSTANCE can be passed wherever a LayoutInflater-to-binding function is taken.
 */
package app.feed

import android.view.LayoutInflater
import com.valnetec.cooking.databinding.ActivityRecipePagerSlideBinding

class RecipePagerSlideBindingInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function1<LayoutInflater, Any?> {
    override fun invoke(inflater: LayoutInflater): ActivityRecipePagerSlideBinding {
        return ActivityRecipePagerSlideBinding.inflate(inflater)
    }

    companion object {
        /**
         * The arguments describe the referenced function: one parameter, the owner class, the name
         * inflate and its JVM signature.
         */
        @JvmField
        val INSTANCE = RecipePagerSlideBindingInflater(
            1,
            ActivityRecipePagerSlideBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;)Lcom/valnetec/cooking/databinding/ActivityRecipePagerSlideBinding;",
            0
        )
    }
}
