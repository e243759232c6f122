package container

/** One service registered with a ContainerBuilder. */
interface ServiceRegistration
