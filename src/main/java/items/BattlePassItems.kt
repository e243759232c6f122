package items

/** An eBon order's state in the battle-pass list. */
enum class OrderStatus { CANCELED }

/** An eBon order as the battle-pass list shows it. */
interface Order {
    val status: OrderStatus
}

/** A battle-pass list row showing one order. */
interface OrderItem {
    val order: Order
}

/** The battle-pass banner row; a tap opens the battle-pass page when it allows it. */
interface BattlePassItem {
    val isClickable: Boolean
}
