package cast.framework.media;

import android.view.Choreographer;

/**
 * Stand-in for the cast framework's internal frame callback: doFrame runs on the frame that a
 * FramePoster posted it for.
 */
public abstract class FrameCallbackHolder {
  private final Choreographer.FrameCallback frameCallback = this::doFrame;

  public abstract void doFrame(long frameTimeNanos);

  Choreographer.FrameCallback getFrameCallback() {
    return frameCallback;
  }
}
