package cast.framework.media;

/**
 * Stand-in for the cast framework's internal namespace helper: the URN a cast message namespace
 * goes by on the wire.
 */
public final class Namespaces {

  public static String get(String namespace) {
    return "urn:x-cast:" + namespace;
  }
}
