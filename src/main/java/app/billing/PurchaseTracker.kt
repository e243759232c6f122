package app.billing

/** The in-app billing service interface bound for Facebook's purchase logging (null until bound). */
object PurchaseTracker {
    @JvmStatic
    var billingService: Any? = null
}
