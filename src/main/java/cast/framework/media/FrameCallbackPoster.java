/*
 * Posts frame callbacks through the Choreographer, so the posted work runs on the next display
 * frame.
 */
package cast.framework.media;

import android.annotation.TargetApi;
import android.view.Choreographer;

@TargetApi(16)
final class FrameCallbackPoster extends FramePoster {
  /**
   * Choreographer.getInstance is per-thread and throws if the constructing thread has no Looper,
   * so instances must be created on a looper thread.
   */
  private Choreographer choreographer = Choreographer.getInstance();
  public FrameCallbackPoster() {}

  @Override
  public final void postFrame(FrameCallbackHolder holder) {
    choreographer.postFrameCallback(holder.getFrameCallback());
  }
}
