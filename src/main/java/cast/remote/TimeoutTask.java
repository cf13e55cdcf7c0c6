/*
 * A TimerTask that, when its Timer fires, calls handleTimeout on the owning ItemTracker on the
 * timer's thread.
 */
package cast.remote;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask {
  private final ItemTracker owner;

  TimeoutTask(ItemTracker owner) {

    this.owner = owner;
  }

  @Override
  public final void run() {

    owner.handleTimeout();
  }
}
