/*
 * Contract for an interceptor: a stage, an intercept hook and a transform that passes the event
 * through by default.
 */
package app.model;

public interface Interceptor2 {
    void intercept(H.e_2 instance);

    default V.a_2 transform(V.a_2 event) {
        return event;
    }

    InterceptorStage getType();
}
