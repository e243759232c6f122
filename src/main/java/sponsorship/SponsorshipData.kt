package sponsorship

import app.sponsorship.SponsorItem
import com.valnetec.cooking.repo.RewardInfo
import com.valnetec.cooking.repo.SponsorsResponse
import items.AdapterItem

/**
 * What the sponsorship screens show. For a new user entering a code: the points the code brings
 * (scoreConsumed), the score to reach before the sponsor can claim (scoreRemaining) and both sides'
 * points together (totalPrice). On the referral dashboard: the points of friends already claimed
 * (scoreConsumed), of friends still pending (scoreRemaining), their sum, the invite code and the rows.
 */
data class SponsorshipData(
    val totalPrice: Int,
    val scoreConsumed: Int,
    val scoreRemaining: Int,
    val inviteCode: String? = null,
    val integralInviteList: List<AdapterItem>? = null
) {
    companion object {
        @JvmStatic
        fun of(sponsors: SponsorsResponse, info: RewardInfo): SponsorshipData {
            // Status 0 pending, 1 expired, 2 used (see SponsorViewHolder).
            val used = sponsors.sponsored.count { it.status == 2 } * info.sponsorScore
            val pending = sponsors.sponsored.count { it.status == 0 } * info.sponsorScore
            return SponsorshipData(used + pending, used, pending, sponsors.code, sponsors.sponsored.map { SponsorItem(it, info.sponsorScore) })
        }
    }
}
