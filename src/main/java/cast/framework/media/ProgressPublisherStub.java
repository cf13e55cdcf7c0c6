/*
 * Bridges binder progress callbacks to a progress task by boxing the current and total values into
 * a two-element Long array, in that order.
 */
package cast.framework.media;

final class ProgressPublisherStub extends BitmapProgressPublisherStub {
  private final ProgressTask task;
  ProgressPublisherStub(ProgressTask task) {
    this.task = task;
  }
  @Override
  public final void onProgress(long current, long total) {
    task.publishProgress(new Long[] { Long.valueOf(current), Long.valueOf(total) });
  }
  @Override
  public final int getVersion() {
    // Same constant the base stub writes in its version reply.
    return 12451009;
  }
}
