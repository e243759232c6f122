package com.valnetec.cooking.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import app.sponsorship.UseSponsorBindingInflater

/** Binding of res/layout/sponsorship.xml, in the order the app's UseSponsorBindingInflater passes the views. */
class SponsorshipBinding(
    private val rootView: ConstraintLayout,
    @JvmField val useSponsorScore: TextView,
    @JvmField val useSponsorBack: AppCompatImageView,
    @JvmField val useSponsorMask: View,
    @JvmField val timerText: AppCompatTextView,
    @JvmField val usernameInput: AppCompatEditText,
    @JvmField val useSponsorContent: ConstraintLayout,
    @JvmField val useSponsorContentParent: CoordinatorLayout,
    @JvmField val useSponsorTotalPrice: TextView,
    @JvmField val codeInput: AppCompatEditText,
    @JvmField val useSponsorBtn: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SponsorshipBinding = UseSponsorBindingInflater(inflater)
    }
}
