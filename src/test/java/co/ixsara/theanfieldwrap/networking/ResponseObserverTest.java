package co.ixsara.theanfieldwrap.networking;

import static org.junit.Assert.assertEquals;

import co.ixsara.theanfieldwrap.data.responses.GenericResponse;
import co.ixsara.theanfieldwrap.data.source.RepositoryTestCase;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.BaseView;
import co.ixsara.theanfieldwrap.utils.PrefKey;

import io.reactivex.Observable;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ResponseObserverTest extends RepositoryTestCase {
    private final List<String> seen = new ArrayList<>();

    /** A screen that notes what its presenter's observer tells it. */
    private final BaseView<Object> view = new BaseView<Object>() {
        public void setPresenter(Object presenter) { }
        public void onRetry() { seen.add("loaded"); }
        public void showLoading() { seen.add("session expired"); }
        public void hideLoading() { seen.add("no connection"); }
        public void showMessage(String message) { seen.add("message"); }
    };

    private void observe(Observable<GenericResponse> call) {
        call.subscribe(new ResponseObserver<GenericResponse>(view) {
            protected void handleSuccess(GenericResponse response) { seen.add("success"); }
            protected void handleFailure(GenericResponse response) { seen.add("failure: " + response.getMessage()); }
        });
        waitFor(() -> seen.size() >= 2);
    }

    @Test
    public void repliesGoByTheirFlagAndFailedCallsToTheView() {
        observe(repository.checkUsernameAvailable("jokop"));
        assertEquals(List.of("loaded", "success"), seen);
        seen.clear();
        signUp("jo@kop.uk", "jokop");
        observe(repository.checkUsernameAvailable("jokop"));
        assertEquals(List.of("loaded", "failure: This username is already taken"), seen);

        seen.clear();
        AppPreferences.requireInstance().putString(PrefKey.AUTH_TOKEN, "unknown");
        observe(repository.changePassword("secret1", "secret2"));
        assertEquals(List.of("loaded", "session expired"), seen);

        seen.clear();
        server().stop();
        observe(repository.checkEmailAvailable("ann@kop.uk"));
        assertEquals(List.of("loaded", "no connection"), seen);
    }
}
