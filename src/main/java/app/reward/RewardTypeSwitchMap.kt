package app.reward

import com.valnetec.cooking.models.user.RewardType

/** Case numbers of the reward rows' switches on RewardType (the compiler's when-mapping, by ordinal). */
object RewardTypeSwitchMap {
    val ordinalMap = IntArray(RewardType.values().size).also {
        it[RewardType.SPONSOR.ordinal] = 1
        it[RewardType.QUEST.ordinal] = 2
        it[RewardType.RECIPE.ordinal] = 3
        it[RewardType.WELCOME.ordinal] = 4
        it[RewardType.SPONSORED.ordinal] = 5
        it[RewardType.GIFT.ordinal] = 6
        it[RewardType.RAFFLE.ordinal] = 7
        it[RewardType.EBON_REWARD.ordinal] = 8
        it[RewardType.VOUCHER_ORDER.ordinal] = 9
        it[RewardType.PLOTLINE.ordinal] = 10
        it[RewardType.WITHDRAWAL.ordinal] = 11
    }
}
