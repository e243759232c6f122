/*
 * Fetches Ebon orders and slot info from the reward API, posts whether any orders exist together
 * with the slots, then schedules a one-shot SponsoredRefreshTask on the view model's timer at the
 * earliest upcoming slot date. Failures at either stage are only printed.
 */
package app.quest

import app.analytics.SponsoredRefreshTask
import java.util.ArrayList
import java.util.Date
import logging.DebugLogger

internal suspend fun QuestViewModel.ebonSlotScheduleCoroutine() {
    try {
        val orders = getRewardApi().getEbonOrders()
        val slotInfo = getRewardApi().getSlots()
        try {
            unlockLiveData.postValue(Pair(orders.isNotEmpty(), slotInfo))
            val nextSponsoredDateList = ArrayList<Date>()
            slotInfo.slots.forEach {
                val dateList = ArrayList<Date>()
                // Slots whose nextDate is null are dropped, so a list with no dates schedules
                // nothing.
                it.slots.forEach { slot1 ->
                    dateList.addAll(slot1.mapNotNull { slot -> slot.nextDate })
                }
                nextSponsoredDateList.addAll(dateList)
            }
            // 가장 가까운 다음 슬롯 시각에 갱신 예약
            nextSponsoredDateList.minByOrNull { it.time }?.let { date ->
                DebugLogger.log(date.toString())
                // An earliest date already in the past ends the function without scheduling
                // anything, even if later dates exist.
                if (date.time < System.currentTimeMillis()) return
                timer.schedule(SponsoredRefreshTask(this, 1), date)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }
}
