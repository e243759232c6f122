/*
 * Receives the integer a picker dialog reports when a value is confirmed.
 */
package app.recipe.details;

public interface IntegerCallback {
    void onResult(Integer result);
}
