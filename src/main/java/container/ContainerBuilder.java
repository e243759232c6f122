/*
 * Builder contract: register classes, factory functions or instances, each returning a
 * ServiceRegistration, then call build for the ServiceContainer.
 */
package container;

import kotlin.jvm.functions.Function1;

public interface ContainerBuilder {
    <T> ServiceRegistration register(Class<T> cls);

    <T> ServiceRegistration register(Function1 function1);

    <T> ServiceRegistration register(T t);

    ServiceContainer build();
}
