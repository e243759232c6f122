/*
 * RecipeDetails holds a recipe's full data as a Room entity and a Gson-mapped model, and carries
 * it between Android components through a hand-written Parcelable. writeToParcel writes the
 * inherited InspirationBase fields first and then this class's own fields in a fixed order, and
 * CREATOR reads them back in that same order. requires, createdBy, rewards and madeOf are not
 * written, so after a round trip requires is an empty list and the others are null. The remaining
 * getters derive values without storing them: asset paths from assetsId, display colors with
 * resource fallbacks, display names, and serving-size choices.
 */
package com.valnetec.cooking.models.recipe

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.room.Entity
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.models.user.Affiliation
import com.valnetec.cooking.repo.InspirationBase
import com.valnetec.cooking.repo.InspirationData
import com.google.gson.annotations.SerializedName as c_2

/**
 * Recipe full details
 */
@Entity
data class RecipeDetails(
    var people: Int = 0,
    var title: String = "",
    var subtitle: String? = "",
    var slug: String? = null,
    var description: String? = null,
    var composition: String? = "",
    var status: String? = null,
    var cookTime: String? = null,
    var prepTime: String? = null,
    var round: Int = 0,
    var tip: String? = null,
    var minimum: Int = 0,
    var parentId: Long = 0,
    @field:c_2("cooked_by")
    var cookedBy: Long = 0,
    private var color: String? = null,
    private var color2: String? = null,
    var type: String? = null,
    var editable: Boolean = false,
    var rewardId: String? = null,
    var requires: List<Require> = ArrayList(),
    var assetsId: String? = null,
    var affiliation: Affiliation? = null,
    @field:c_2("created_by")
    var createdBy: CreatedBy? = null
) : InspirationBase(), Parcelable {

    var rewards: List<InspirationData>? = null

    @c_2("made_of")
    var madeOf: List<MadeOf>? = null

    /**
     * Two RecipeDetails are equal when id and people match, even if every other field differs; any
     * other type falls back to the base class's equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other is RecipeDetails) {
            val details = other as RecipeDetails
            return this.id == details.id && this.people == details.people
        }
        return super.equals(other)
    }

    /**
     * The write order here is a contract with createFromParcel: adding, removing or reordering a
     * field on one side only shifts every later read. The base fields go first because CREATOR
     * reads the base part before anything else.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(people)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(slug)
        parcel.writeString(description)
        parcel.writeString(composition)
        parcel.writeString(status)
        parcel.writeString(cookTime)
        parcel.writeString(prepTime)
        parcel.writeInt(round)
        parcel.writeString(tip)
        parcel.writeInt(minimum)
        parcel.writeLong(parentId)
        parcel.writeLong(cookedBy)
        parcel.writeString(color)
        parcel.writeString(color2)
        parcel.writeString(type)
        // Parcel has no boolean writer here, so editable travels as 1 or 0 and is read back as "==
        // 1".
        parcel.writeInt(if (editable) 1 else 0)
        parcel.writeString(rewardId)
        parcel.writeString(assetsId)
        parcel.writeParcelable(affiliation, flags)
    }

    /**
     * Built with the usual 31-multiplier fold over the fields that equals compares, people and id,
     * so equal recipes hash alike.
     */
    override fun hashCode(): Int {
        var result = people.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<RecipeDetails> {
        override fun createFromParcel(parcel: Parcel): RecipeDetails {
            // This consumes the bytes that super.writeToParcel wrote, leaving the parcel
            // positioned at people.
            val base = InspirationBase.CREATOR.createFromParcel(parcel) as InspirationBase
            val people = parcel.readInt()
            // A null title is turned into "" because title is non-null in the constructor.
            val title = parcel.readString() ?: ""
            val subtitle = parcel.readString()
            val slug = parcel.readString()
            val description = parcel.readString()
            val composition = parcel.readString()
            val status = parcel.readString()
            val cookTime = parcel.readString()
            val prepTime = parcel.readString()
            val round = parcel.readInt()
            val tip = parcel.readString()
            val minimum = parcel.readInt()
            val parentId = parcel.readLong()
            val cookedBy = parcel.readLong()
            val color = parcel.readString()
            val color2 = parcel.readString()
            val type = parcel.readString()
            val editable = parcel.readInt() == 1
            val rewardId = parcel.readString()
            val assetsId = parcel.readString()
            val affiliation =
                parcel.readParcelable<Affiliation>(Affiliation::class.java.classLoader)
            // requires gets a fresh empty list and createdBy keeps its null default, since neither
            // was parceled.
            val recipeDetails = RecipeDetails(
                people,
                title,
                subtitle,
                slug,
                description,
                composition,
                status,
                cookTime,
                prepTime,
                round,
                tip,
                minimum,
                parentId,
                cookedBy,
                color,
                color2,
                type,
                editable,
                rewardId,
                ArrayList(),
                assetsId,
                affiliation
            )
            // The constructor takes no base fields, so they are copied onto the new instance from
            // the separately read base object.
            recipeDetails.id = base.id
            recipeDetails.likes = base.likes
            recipeDetails.liked = base.liked
            recipeDetails.url = base.url
            recipeDetails.recipe = base.recipe
            recipeDetails.user = base.user
            return recipeDetails
        }

        override fun newArray(size: Int): Array<RecipeDetails?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Any exception from Color.parseColor, such as one from a null or malformed color string,
     * falls back to colorAccent. Resolving that fallback needs MyApp.appContext to be set, because
     * the !! would throw from inside the catch block.
     */
    val parseColor: Int
        get() = try {
            Color.parseColor(color)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(MyApp.appContext!!, R.color.colorAccent)
        }
    val parseColor2: Int
        get() = try {
            Color.parseColor(color2)
        } catch (e: Exception) {
            e.printStackTrace()
            ContextCompat.getColor(MyApp.appContext!!, R.color.colorPrimary)
        }

    /**
     * These paths are relative and built by string templating, so a null assetsId yields
     * "videos/null.mp4".
     */
    val video: String
        get() = "videos/$assetsId.mp4"

    val image: String
        get() = "images/$assetsId.png"

    val covers: String
        get() = "covers/$assetsId.jpg"

    val thumbnail: String
        get() = "posters/$assetsId.jpg"

    val ingredientLeft: String
        get() = "ingredients2/" + assetsId + "_left.png"

    val ingredientRight: String
        get() = "ingredients2/" + assetsId + "_right.png"

    /**
     * With a null subtitle this is the title followed by a bare newline.
     */
    val nameWithReturn: String
        get() = title + "\n" + (subtitle ?: "")

    val recipeName: String
        get() = "$title ${subtitle ?: ""}"

    /**
     * This lists the multiples of minimum from 1 to 32 as strings. For example, minimum 4 gives
     * "4", "8", … "32", eight entries. A minimum of 0 or less, or one above 32, gives an empty
     * list.
     */
    val peoplePossibilities: List<String>
        get() {
            val strings = ArrayList<String>()
            if (minimum > 0) {
                for (i in 1..32) {
                    if (i % minimum == 0) {
                        strings.add(Integer.toString(i))
                    }
                }
            }
            return strings
        }

    override fun toString(): String {
        // When madeOf is null, the string template prints "madeOf: null".
        return "name: " + recipeName + ", madeOf: " + madeOf?.joinToString { it.toString() }
    }
}
