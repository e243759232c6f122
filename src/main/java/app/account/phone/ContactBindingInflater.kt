package app.account.phone

import android.view.LayoutInflater
import android.view.ViewGroup

import com.valnetec.cooking.databinding.FragmentContactBinding

/**
 * A singleton function object, so every fragment shares one inflater instance.
 */
object ContactBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentContactBinding
{
	override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean) =
		FragmentContactBinding.inflate(p1, p2, p3)
}
