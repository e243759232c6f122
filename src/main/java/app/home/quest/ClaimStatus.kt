package app.home.quest

/**
 * State of a quest claim (Claim.status); Gson and the parcel use the constant name.
 */
enum class ClaimStatus {
    PENDING,
    DOCS_VALIDATED,
    ACCEPTED,
    REFUSED,
    REFUSED_DOCS,
    PAID
}
