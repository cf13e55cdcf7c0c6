/*
 * Declares an empty package-private class with no members or behavior.
 */
package cast.remote;

final class Placeholder {
}
