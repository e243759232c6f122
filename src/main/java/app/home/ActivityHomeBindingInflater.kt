package app.home

import android.view.LayoutInflater
import com.valnetec.cooking.databinding.ActivityHomeBinding

/** The home screen's binding inflater (ActivityHomeBinding::inflate). */
object ActivityHomeBindingInflater : (LayoutInflater) -> ActivityHomeBinding {
    override fun invoke(inflater: LayoutInflater): ActivityHomeBinding = ActivityHomeBinding.inflate(inflater)
}
