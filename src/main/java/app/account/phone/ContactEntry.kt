package app.account.phone

/** A phone contact as the contacts screens list and upload it. */
typealias ContactEntry = Contact2
