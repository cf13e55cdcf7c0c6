/*
 * Null-check helper that returns its argument unchanged, or throws NullPointerException when the
 * argument is null.
 */
package cast.framework.media;

import java.util.Objects;

public final class Checks {
  public static <T> T requireNonNull(T object) {
    return Objects.requireNonNull(object);
  }
}
