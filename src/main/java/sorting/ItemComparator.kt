package sorting

import app.account.phone.Contact2

/** Orders list rows; kind 1 sorts phone contacts by name, ignoring case. */
class ItemComparator(val kind: Int) : Comparator<Contact2> {
    override fun compare(a: Contact2, b: Contact2): Int = a.name.compareTo(b.name, ignoreCase = true)
}
