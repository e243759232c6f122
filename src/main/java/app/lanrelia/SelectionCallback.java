/*
 * Receives the index a picker reports as chosen; Integer allows null.
 */
package app.lanrelia;

public interface SelectionCallback {
    void onSelected(Integer num);
}
