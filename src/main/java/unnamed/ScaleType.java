/*
 * Six constant scale modes with no fields or behavior of their own.
 */
package unnamed;

public enum ScaleType {
    CENTER,
    CENTER_CROP,
    CENTER_INSIDE,
    FIT_CENTER,
    FIT_XY,
    NONE
}
