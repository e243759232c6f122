/*
 * Supplies a function from LayoutInflater to the transfer request binding, inflated with no
 * parent; INFLATER_REFERENCE holds one shared instance.
 */
package app.home.quest

import android.view.LayoutInflater
import com.valnetec.cooking.databinding.TransferRequestBinding as ActivityTransferRequestBinding

class TransferRequestBindingFactory: (LayoutInflater) -> ActivityTransferRequestBinding {
    override fun invoke(inflater: LayoutInflater): ActivityTransferRequestBinding = ActivityTransferRequestBinding.inflate(inflater)
    companion object {
        val INFLATER_REFERENCE = TransferRequestBindingFactory()
    }
}
