/*
 * Typed callbacks for each session lifecycle stage. They are parameterised by the BaseSession
 * subclass, so implementations receive their own session type without casting.
 */
package app.session;

public interface SessionListener<T extends BaseSession> {
    void onSessionEnded(T session, int error);
    void onSessionEnding(T session);
    void onSessionResumeFailed(T session, int error);
    void onSessionResumed(T session, boolean wasSuspended);
    void onSessionResuming(T session, String sessionId);
    void onSessionStartFailed(T session, int error);
    void onSessionStarted(T session, String sessionId);
    void onSessionStarting(T session);
    void onSessionSuspended(T session, int reason);
}
