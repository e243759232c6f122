package reflection

/** A reflected function or constructor. */
interface FollowersViewModel
