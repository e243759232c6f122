package main

import android.view.LayoutInflater
import com.valnetec.cooking.databinding.ActivityMainBinding

/** Builds the launcher screen's binding; its layout is a plain root that no code reads. */
object MainBindingInflater : (LayoutInflater) -> ActivityMainBinding {
    override fun invoke(inflater: LayoutInflater): ActivityMainBinding = ActivityMainBinding.inflate(inflater)
}
