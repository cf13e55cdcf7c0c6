/*
 * Declares a package-private final class that has no fields, methods or constructors.
 */
package app.session;

final class SessionConstants {
}
