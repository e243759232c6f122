package com.valnetec.cooking.manager

import android.os.Parcel
import android.os.Parcelable

/**
 * Layout of a home widget (WidgetResponse.type); Gson reads the constant name.
 */
enum class WidgetType : Parcelable {
    HORIZONTAL_CIRCLE,
    HORIZONTAL_CIRCLE_NEW,
    HORIZONTAL_SQUARE,
    VERTICAL_LIST,
    MOSAIC,
    HIGHLIGHT,
    QUEST;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetType> = object : Parcelable.Creator<WidgetType> {
            override fun createFromParcel(source: Parcel): WidgetType = valueOf(source.readString()!!)
            override fun newArray(size: Int): Array<WidgetType?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
