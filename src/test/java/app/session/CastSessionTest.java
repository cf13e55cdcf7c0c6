/*
 * Checks that cast sessions start and end against a StandInCastDevice, and provides helpers that
 * CastUiTest reuses. startSession wires a CastSessionProvider for the app id into the device's
 * session manager, adds the listener, and then selects the provider's route. Selecting the route
 * is what starts the session. The current session wrapper is unwrapped afterwards, and
 * startSession returns null when no session started. recorder turns every listener callback into a
 * string in a list, so tests compare whole sequences of calls.
 */
package app.session;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import cast.framework.media.CastSessionProvider;
import cast.framework.media.ClientFactory;
import cast.framework.media.StandInCastDevice;

@RunWith(RobolectricTestRunner.class)
public class CastSessionTest {
    /**
     * The receiver app id shared by the device and the sessions. The failure test gives its device
     * a different one.
     */
    public static final String APP_ID = "CC1AD845";

    /** Starts a cast session of the app through the device's session manager and a provider. */
    public static CastSessionEvent startSession(StandInCastDevice device, String appId, SessionManagerListener listener) throws Exception {
        SessionManager manager = new SessionManagerProxy(device.sessionManager);
        CastSessionProvider provider = new CastSessionProvider(RuntimeEnvironment.getApplication(),
                new SessionOptions.Builder().setAppId(appId).build(), new ClientFactory());
        // Registration and the listener come before selectRoute, because selecting the route
        // starts the session and the listener must hear onSessionStarting.
        manager.registerProvider((SessionProvider) provider.getBinder());
        manager.addListener(listener);
        device.selectRoute(provider.getCategory());
        IObjectWrapper session = manager.getCurrentSessionWrapper();
        return session == null ? null : ObjectWrapper.unwrap(session);
    }

    /** Ends the current session through the device's session manager. */
    public static void endSession(StandInCastDevice device, boolean stopCasting) throws Exception {
        new SessionManagerProxy(device.sessionManager).endCurrentSession(true, stopCasting);
    }

    /** A listener of cast sessions that writes down each call and its second argument. */
    public static SessionListenerStub<CastSessionEvent> recorder(List<String> events) {
        @SuppressWarnings("unchecked")
        SessionListener<CastSessionEvent> listener = (SessionListener<CastSessionEvent>) Proxy.newProxyInstance(
                SessionListener.class.getClassLoader(), new Class<?>[] {SessionListener.class},
                (proxy, method, args) -> events.add(method.getName() + (args.length > 1 ? " " + args[1] : "")));
        return new SessionListenerStub<>(listener, CastSessionEvent.class);
    }

    @Test
    public void sessionStartsAndEndsThroughTheManager() throws Exception {
        List<String> events = new ArrayList<>();
        StandInCastDevice device = new StandInCastDevice(APP_ID);
        SessionListenerStub<CastSessionEvent> listener = recorder(events);
        CastSessionEvent session = startSession(device, APP_ID, listener);
        // The session is connected and no longer connecting once startSession returns, because the
        // start completes inside selectRoute.
        assertTrue(session.isConnected());
        assertFalse(session.isConnecting());

        endSession(device, true);
        SessionManager manager = new SessionManagerProxy(device.sessionManager);
        assertFalse(session.isConnected());
        assertNull(manager.getCurrentSessionWrapper());
        // onSessionEnded carries status 0, CastStatusCodes' success code.
        assertEquals(asList("onSessionStarting", "onSessionStarted " + session.getSessionId(), "onSessionEnding",
                "onSessionEnded 0"), events);

        // Once the listener is removed, reselecting the route still starts a session, but events
        // stays at four entries.
        manager.removeListener(listener);
        device.selectRoute(CastMediaControlIntent.categoryForCast(APP_ID));
        assertNotNull(manager.getCurrentSessionWrapper());
        assertEquals(4, events.size());
    }

    @Test
    public void sessionFailsToStartWithoutItsReceiverApp() throws Exception {
        List<String> events = new ArrayList<>();
        // On a device without this receiver app, no session becomes current and the start fails
        // with APPLICATION_NOT_FOUND.
        assertNull(startSession(new StandInCastDevice("OTHERAPP"), APP_ID, recorder(events)));
        assertEquals(asList("onSessionStarting", "onSessionStartFailed " + CastStatusCodes.APPLICATION_NOT_FOUND), events);
    }
}
