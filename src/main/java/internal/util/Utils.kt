/*
 * Declares an empty class whose private constructor blocks creating it from outside.
 */
package internal.util

class Utils private constructor() {
}
