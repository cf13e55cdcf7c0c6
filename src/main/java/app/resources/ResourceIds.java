package app.resources;

/**
 * Holds one compile-time integer constant named resourceId.
 */
public final class ResourceIds {
  public static final int resourceId = 2131886116;
}
