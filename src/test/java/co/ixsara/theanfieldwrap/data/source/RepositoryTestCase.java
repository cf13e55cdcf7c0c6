package co.ixsara.theanfieldwrap.data.source;

import static org.junit.Assert.assertTrue;

import co.ixsara.theanfieldwrap.AppTestCase;
import co.ixsara.theanfieldwrap.data.responses.LoginResponse;
import co.ixsara.theanfieldwrap.data.source.local.LocalRepository;
import co.ixsara.theanfieldwrap.data.source.remote.RemoteRepository;

import io.realm.Realm;

import org.junit.Before;

/** The data layer as the screens build it, against the stand-in server. */
public abstract class RepositoryTestCase extends AppTestCase {
    protected DataRepository repository;

    @Before
    public void buildRepository() {
        // The server is started first so the app is pointed at it before any request.
        server();
        repository = new DataRepository(new LocalRepository(Realm.getDefaultInstance()), new RemoteRepository());
    }

    /** Signs up, activates the account with the mailed code, logs in and keeps the user. */
    protected LoginResponse signUp(String email, String username) {
        assertTrue(await(repository.registerFullUser(email, username, "secret1", "Jo Kop", true, "UK", "L4 0TH")).isSuccess());
        // The activation code is the one the server mailed for this address.
        assertTrue(await(repository.activateUser(username, mailedCode(email))).isSuccess());
        LoginResponse login = await(repository.login(email, "secret1"));
        // The server's message becomes the assertion text if login fails.
        assertTrue(login.getMessage(), login.isSuccess());
        // Saved so that later repository calls go as this user.
        repository.saveUserDetails(login.getUser(), login.getAuthToken());
        return login;
    }
}
