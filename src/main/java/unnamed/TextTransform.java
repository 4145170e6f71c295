/*
 * Two constants: NONE and UPPER_CASE.
 */
package unnamed;

public enum TextTransform {
    NONE, UPPER_CASE
}
