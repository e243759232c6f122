/*
 * Derives whether a subscription counts as enabled, together with the state to report, from a
 * model's opt-in flag, stored status and address.
 */
package app.subscription

import models.SubscriptionModel
import models.SubscriptionState

import kotlin.Pair as Pair2

object SubscriptionStatusHelper {

    fun getSubscriptionEnabledAndStatus(model: SubscriptionModel): Pair2<Boolean, SubscriptionState> {
        var subscriptionEnabled = false
        // Enabled only for opted in, SUBSCRIBED and a non-empty address. An opted-in, SUBSCRIBED
        // model with an empty address yields (false, SUBSCRIBED), and not opted in yields (false,
        // UNSUBSCRIBE).
        val status = when {
            model.optedIn -> when {
                model.status == SubscriptionState.SUBSCRIBED && model.address.isNotEmpty() -> {
                    subscriptionEnabled = true
                    SubscriptionState.SUBSCRIBED
                }
                !model.optedIn -> SubscriptionState.UNSUBSCRIBE
                else -> model.status
            }
            !model.optedIn -> SubscriptionState.UNSUBSCRIBE
            else -> model.status
        }
        return Pair2(subscriptionEnabled, status)
    }
}
