/*
 * Single no-argument callback that callers implement to run code when an action happens.
 */
package co.ixsara.theanfieldwrap.utils;

public interface ActionCallback {
    void onAction();
}
