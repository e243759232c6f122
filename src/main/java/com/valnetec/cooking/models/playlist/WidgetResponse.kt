/*
 * Carries one widget's data (an id, display fields, a position and optional lists of recipes,
 * playlists and videos) and converts it to and from an Android Parcel by hand. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order: id, name, type, kind,
 * image, image2, position, then recipes, playlists and videos. Each nullable object or list is
 * preceded by an int flag, 0 for null and 1 for present. A present list's flag is followed by its
 * size and then its items. Recipes go through writeParcelable and readParcelable, while
 * WidgetType, playlist and video items write their fields inline and are read back through their
 * creators.
 */
package com.valnetec.cooking.models.playlist

import android.os.Parcel
import android.os.Parcelable
import com.valnetec.cooking.manager.WidgetType
import com.valnetec.cooking.models.recipe.RecipeDetails
import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

data class WidgetResponse(
    var id: String,
    var name: String? = null,
    var type: WidgetType? = null,
    var kind: String? = null,
    var image: String? = null,
    var image2: String? = null,
    var position: Int = 0,
    var recipes: List<RecipeDetails>? = null,
    var playlists: List<PlaylistsResponse>? = null,
    var videos: List<FoodTok>? = null,

    ): Parcelable {

    // Reversed view over the videos list, or null when there are none
    fun getVideoReversed(): List<FoodTok>? {
        return videos?.asReversed()
    }

    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(name)
    // WidgetType is written inline with no null marker of its own, so this flag tells the reader
    // whether to call the WidgetType creator at all.
    if (type == null) {
        parcel.writeInt(0)
    } else {
        parcel.writeInt(1)
        type!!.writeToParcel(parcel, flags)
    }
    parcel.writeString(kind)
    parcel.writeString(image)
    parcel.writeString(image2)
    parcel.writeInt(position)
    // A null list writes only 0, and two recipes write 1, 2, item, item. An empty list writes 1, 0
    // and is read back as an empty list, not null.
    if (recipes == null) {
        parcel.writeInt(0)
    } else {
        parcel.writeInt(1)
        val size  = recipes!!.size
        parcel.writeInt(size)
        for (item in recipes!!) {
            // writeParcelable records each item's class, so the reader can rebuild it with
            // readParcelable and a class loader.
            parcel.writeParcelable(item, flags)
        }
    }
    if (playlists == null) {
        parcel.writeInt(0)
    } else {
        parcel.writeInt(1)
        var size  = playlists!!.size
        parcel.writeInt(size)
        for (item in playlists!!) {
            // Playlist items carry no per-item header, so the reader must call the
            // PlaylistsResponse creator directly at this point in the stream.
            item.writeToParcel(parcel, flags)
        }
    }

    if (videos == null) {
        parcel.writeInt(0)
    } else {
        parcel.writeInt(1)
        var size  = videos!!.size
        parcel.writeInt(size)
        for (item in videos!!) {
            item.writeToParcel(parcel, flags)
        }
    }
}

    companion object CREATOR : Parcelable.Creator<WidgetResponse> {
        override fun createFromParcel(parcel: Parcel): WidgetResponse {
            // id is non-null in the constructor, so a null string read here throws.
            val id=parcel.readString()!!
             val  name=parcel.readString()
             val type=  parcel.readInt()
             // The presence flag is read first in every case; type1 stays null when the flag is 0.
             val   type1=if (type == 0) {
                    null
                } else {
                    WidgetType.CREATOR.createFromParcel(parcel)
                }
            val kind=parcel.readString()
            val image=parcel.readString()
            val image2=parcel.readString()
            val position=parcel.readInt()
             val   recipes: ArrayList<RecipeDetails?>
                var recipe=   if (parcel.readInt() == 0) {
                    null
                } else {
                    val i = parcel.readInt()
                   recipes = ArrayList(i)
                    for (j in 0 until i) {
                        // readParcelable may return null, so the list's element type is nullable
                        // until the cast before the constructor call.
                        recipes.add(parcel.readParcelable<RecipeDetails>(
                            WidgetResponse::class.java.classLoader))
                    }
                    recipes
                }
             val   playlists: ArrayList<PlaylistsResponse>
                var playlist= if (parcel.readInt() == 0) {
                    null
                } else {
                    val i = parcel.readInt()
                    playlists = ArrayList<PlaylistsResponse>(i)
                    for (j in 0 until i) {
                        // parcelableCreator supplies the PlaylistsResponse creator, which reads
                        // each item inline.
                        playlists.add(parcelableCreator<PlaylistsResponse>().createFromParcel(parcel))
                    }
                    playlists
                }


            val   videos: ArrayList<FoodTok>
            var video=if (parcel.readInt() == 0) {
                    null
                } else {
                    val i = parcel.readInt()
                    videos = ArrayList<FoodTok>(i)
                    for (j in 0 until i) {
                        videos.add(FoodTok.CREATOR.createFromParcel(parcel))
                    }
                    videos
                }
            // The cast assigns the nullable-element recipe list to the declared type without
            // checking the individual elements.
            @Suppress("UNCHECKED_CAST")
            return WidgetResponse(id, name, type1, kind, image, image2, position, recipe as List<RecipeDetails>? , playlist , video )
        }

        override fun newArray(size: Int): Array<WidgetResponse?> {
            return arrayOfNulls(size)
        }
    }

}
