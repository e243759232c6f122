package container

/** The services a ContainerBuilder built. */
interface ServiceContainer : e_2
