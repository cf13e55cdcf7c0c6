/* Stand-in for Fetch2's Func callback (see Fetch). */
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
