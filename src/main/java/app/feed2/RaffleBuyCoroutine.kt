/*
 * Buys the ticket count typed on the raffle screen when it is above zero, using an empty quest id
 * and zero points if the quest is null.
 */
package app.feed2

import com.valnetec.cooking.ui.home.quest.details.RaffleActivity

class RaffleBuyCoroutine(private val activity : RaffleActivity) {
    suspend fun run() {
        val currentAmount : Int = activity.binding.ticketNum.text.toString().toInt()
        if (currentAmount > 0)
        {
            val vm = activity.viewModel
            val questId = activity.quest?.id ?: ""
            val points = activity.quest?.points ?: 0
            vm.buyRaffleTicket(questId, activity.binding.ticketNum.text.toString().toInt(), points)
        }
    }
}
