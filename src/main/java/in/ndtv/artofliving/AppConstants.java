/*
 * Declares a final class with no members, so it cannot be subclassed.
 */
package in.ndtv.artofliving;

public final class AppConstants {
}
