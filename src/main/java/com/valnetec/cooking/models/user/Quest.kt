/*
 * Quest is the model for a quest: Gson fills it from JSON by the serialized names, it travels
 * between Android components as a Parcelable, and it turns its end date into a time-left label or
 * a finished check. writeToParcel and Creator.createFromParcel must stay in step field by field,
 * because a parcel has no field names and each nullable value is written as a 0/1 flag followed by
 * its payload. calculateTimeRemaining and isFinished each read the clock separately and subtract
 * it from endDate.
 */
package com.valnetec.cooking.models.user

import android.os.Parcel
import android.os.Parcelable
import com.valnetec.cooking.MyApp
import com.valnetec.cooking.R
import com.valnetec.cooking.models.recipe.RecipeDetails
import com.google.gson.annotations.SerializedName as c_2
import java.util.Calendar
import java.util.Date

/**
 * createFromParcel passes its values by position, so reordering, adding or removing a constructor
 * parameter means changing both parcel methods in the same order.
 */
data class Quest(

    @c_2("id")
    val id: String?,

    @c_2("emoji")
    val emoji: String?,

    @c_2("item_id")
    val itemId: String?,

    @c_2("slug")
    val slug: String?,

    @c_2("highlight")
    val highlight: Boolean = false,

    @c_2("description")
    val description: String?,

    @c_2("description_playlist")
    val descriptionPlaylist: String?,

    @c_2("background")
    val background: String?,

    @c_2("title") val title: String?,

    @c_2("url") val url: String?,

    @c_2("type") val type: QuestType?,

    @c_2("points") val points: Int?,

    @c_2("status") val status: Int?,

    @c_2("description_photo") val descriptionPhoto: String?,

    @c_2("question") val question: String?,

    @c_2("cooked") val cooked: MutableList<QuestCooked>?,

    @c_2("inspirations") val inspirations: MutableList<Inspiration>?,

    @c_2("rules") val rules: MutableList<String>?,

    @c_2("colors") val colors: MutableList<Pair>?,

    @c_2("streak") val streak: Int = 0,

    @c_2("cookedSize") var cookedSize: Int = 0,

    @c_2("claimed") var claimed: Boolean = false,

    @c_2("interstitial") var interstitial: Boolean = false,

    @c_2("interstitial_questions") var interstitialQuestions: MutableList<InterstitialQuestions>? = null,

    @c_2("can_claim") var canClaim: Boolean = false,

    @c_2("localFoodModeration") var localFoodModeration: Boolean = true,

    @c_2("end_date") var endDate: Date? = null,

    @c_2("recipe") var recipe: RecipeDetails? = null,

    @c_2("showInspirations") var showInspirations: Boolean = true
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(emoji)
        parcel.writeString(itemId)
        parcel.writeString(slug)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (highlight) 1 else 0)
        parcel.writeString(description)
        parcel.writeString(descriptionPlaylist)
        parcel.writeString(background)
        parcel.writeString(title)
        parcel.writeString(url)

        // A 0 flag alone means null; a 1 flag is followed by the value, so the reader checks the
        // flag before reading anything else.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The type is written inline through its own writeToParcel instead of writeParcelable,
            // so the reader must call QuestType.CREATOR directly with no class name to read.
            type.writeToParcel(parcel, flags)
        }

        // The flag keeps a null points value apart from an actual 0.
        if (points == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(points)
        }

        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        parcel.writeString(descriptionPhoto)
        parcel.writeString(question)

        if (cooked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the items so the reader knows how many items to read.
            parcel.writeInt(cooked.size)
            cooked.forEach { it.writeToParcel(parcel, flags) }
        }
        if (inspirations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(inspirations.size)
            inspirations.forEach { it.writeToParcel(parcel, flags) }
        }
        // writeStringList encodes null itself, and createStringArrayList reads it back as null, so
        // no separate flag is needed here.
        parcel.writeStringList(rules)

        if (colors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(colors.size)
            colors.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(streak)
        parcel.writeInt(cookedSize)
        parcel.writeInt(if (claimed) 1 else 0)
        parcel.writeInt(if (interstitial) 1 else 0)

        if (interstitialQuestions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The non-null assertions are needed because interstitialQuestions is a var, so Kotlin
            // cannot smart-cast it after the null check.
            parcel.writeInt(interstitialQuestions!!.size)
            interstitialQuestions!!.forEach { it.writeToParcel(parcel, flags) }
        }

        parcel.writeInt(if (canClaim) 1 else 0)
        parcel.writeInt(if (localFoodModeration) 1 else 0)
        // The Date is written as a Serializable and cast back to Date? on reading.
        parcel.writeSerializable(endDate)
        // writeParcelable stores the class name with the recipe, which is why the reader supplies
        // a class loader.
        parcel.writeParcelable(recipe, flags)
        parcel.writeInt(if (showInspirations) 1 else 0)
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Quest> {
        // Reads the fields in the order written by writeToParcel; lists are a presence flag, a size and the items
        override fun createFromParcel(parcel: Parcel): Quest {
            return Quest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else QuestType.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Boxes the int because the constructor parameter is a nullable Int.
                    Integer.valueOf(parcel.readInt())
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Integer.valueOf(parcel.readInt())
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<QuestCooked>(size).apply {
                        repeat(size) { add(QuestCooked.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<Inspiration>(size).apply {
                        repeat(size) { add(Inspiration.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<Pair>(size).apply {
                        repeat(size) { add(Pair.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<InterstitialQuestions>(size).apply {
                        repeat(size) { add(InterstitialQuestions.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readSerializable() as Date?,
                parcel.readParcelable<RecipeDetails>(Quest::class.java.classLoader),
                parcel.readInt() != 0
            )
        }

        /**
         * Entries start as null.
         */
        override fun newArray(size: Int): Array<Quest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android framework
         * looks for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Quest> = Creator()
    }

    fun calculateTimeRemaining(): String {
        val now = Calendar.getInstance().time
        // This is null when there is no endDate, and negative once the end has passed.
        val timeRemaining = endDate?.time?.minus(now.time)

        // A null or negative difference falls through to the finished text, and exactly zero still
        // counts as remaining.
        if (timeRemaining != null && timeRemaining >= 0) {
            // Integer division truncates at each step, so 90 minutes 30 seconds left gives 90
            // minutes, which then becomes 1 hour.
            val timeInMinutes = (timeRemaining / (1000 * 60))
            if (timeInMinutes < 60) {
                // The non-null assertion throws if MyApp.instance has not been set yet.
                return MyApp.instance!!
                    .getString(R.string.tv_min_remaining, timeInMinutes)
            }

            val timeInHours = (timeInMinutes / 60)
            if (timeInHours < 24) {
                return MyApp.instance!!
                    .getString(R.string.tv_hour_remaining, timeInHours)
            }

            // For example, 3000 minutes is 50 hours, which becomes 2 days.
            val timeInDays = (timeInHours / 24)
            return MyApp.instance!!
                .getString(R.string.tv_day_remaining, timeInDays)
        }

        return MyApp.instance!!.getString(R.string.tv_questions_finished)
    }

    // Uses the same test as calculateTimeRemaining, so a quest with no endDate counts as finished,
    // and one at exactly zero remaining does not.
    fun isFinished(): Boolean {
        val now = Calendar.getInstance().time
        val timeRemaining = endDate?.time?.minus(now.time)

        return timeRemaining == null || timeRemaining < 0
    }

}
