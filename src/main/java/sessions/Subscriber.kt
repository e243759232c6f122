package sessions

/** A component that subscribes to session changes (held by a Dependency until assigned). */
interface Subscriber
