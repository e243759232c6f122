package rollouts

class RolloutsState(val rolloutAssignments: Set<Any?>)
