package lifecycle;

/** Lifecycle side of the Ignite service connection (IgniteServiceController); it declares nothing of its own here. */
public interface IgniteLifecycle {
}
