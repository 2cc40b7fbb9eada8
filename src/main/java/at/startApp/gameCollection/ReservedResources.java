/*
 * Declares an empty final class with no fields or methods.
 */
package at.startApp.gameCollection;

public final class ReservedResources {
}
