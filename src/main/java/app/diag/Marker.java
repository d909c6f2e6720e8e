/*
 * Declares an interface with no members, used only as a marker.
 */
package app.diag;

public interface Marker {
}
