/*
 * Packages a subclass's session factory and enabled flag behind a binder that remote callers reach
 * through getBinder. Each provider keeps the application context, a non-empty category and one
 * ProviderBinder built in the constructor. The binder forwards availability, category and
 * session-creation requests back to the outer instance, and turns each returned session into its
 * wrapper before sending it back.
 */
package app.session;

import android.content.Context;
import android.os.IBinder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class BaseSessionProvider {

    private final Context appContext;
    private final String category;
    private final ProviderBinder binder;

    protected BaseSessionProvider(final Context context, final String category) {

        this.binder = new ProviderBinder();
        // Keeps only the application context so the provider does not hold an activity; null
        // context or empty category fail here.
        this.appContext = Preconditions.checkNotNull(context).getApplicationContext();
        this.category =  Preconditions.checkNotEmpty(category);
    }

    public final Context getContext() {
        return appContext;
    }

    public final String getCategory() {
        return category;
    }

    public final IBinder getBinder() {
        return binder;
    }

    /**
     * Implementations may return null; the binder then replies with a null wrapper instead of
     * calling getWrapper on it.
     */
    public abstract BaseSession createSession(final String sessionId);

    public abstract boolean isEnabled();

    /**
     * An inner class, so its overrides can call the enclosing provider's abstract methods and read
     * its fields.
     */
    private final class ProviderBinder extends SessionProviderStub {

        @Override
        public final int getVersion() { return 12451009; }

        @Override
        public final boolean isAvailable() {
            return isEnabled();
        }

        @Override
        public final String getCategory() {
            return BaseSessionProvider.this.getCategory();
        }

        @Override
        public final IObjectWrapper createSession(final String sessionId) {
            final BaseSession session = BaseSessionProvider.this.createSession(sessionId);
            return (session == null) ? null : session.getWrapper();
        }
    }
}
