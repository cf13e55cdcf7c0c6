/*
 * Holds shared client keys for the cast APIs. A static initializer resolves a UTF-8 charset and a
 * multizone namespace value once, when the class loads.
 */
package cast.framework.media;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;

public final class CastConstants {
  /**
   * Each key is a separate instance, even though all five share the same type parameter.
   */
  public static final com.google.android.gms.common.api.Api.ClientKey<CastClient> castKey = new com.google.android.gms.common.api.Api.ClientKey<CastClient>();
  public static final com.google.android.gms.common.api.Api.ClientKey<CastClient> deviceKey = new com.google.android.gms.common.api.Api.ClientKey();
  public static final com.google.android.gms.common.api.Api.ClientKey<CastClient> mediaKey = new com.google.android.gms.common.api.Api.ClientKey();
  private static final com.google.android.gms.common.api.Api.ClientKey<CastClient> clientKey = new com.google.android.gms.common.api.Api.ClientKey();
  private static final com.google.android.gms.common.api.Api.ClientKey<CastClient> remoteKey = new com.google.android.gms.common.api.Api.ClientKey();
  private static final Charset UTF8;
  private static final String multizoneTag;
  static {
    // Left null when the charset cannot be loaded
    Charset charset = null;
    // Both charset exceptions are swallowed, so class loading never fails at this step; in that
    // case UTF8 stays null.
    try {
      charset = Charset.forName("UTF-8");
    } catch (IllegalCharsetNameException e) {
    } catch (UnsupportedCharsetException e) {
    }
    UTF8 = charset;
    multizoneTag = Namespaces.get("com.google.cast.multizone");
  }
}
