/*
 * Names the five stages an interceptor can report from getType.
 */
package app.model;

public enum InterceptorStage {
    Before,
    Enrichment,
    Destination,
    Utility,
    Observe
}
