package cast.framework.media;

/**
 * Stand-in for the cast framework's internal frame poster: runs a frame callback on the next
 * display frame.
 */
public abstract class FramePoster {
  public abstract void postFrame(FrameCallbackHolder holder);
}
