/*
 * Validates the three name fields locally and tells the view whether they are invalid, valid with
 * a user name the server confirmed free, or valid but unconfirmed. Availability checks run
 * asynchronously. requestedName records the latest name sent, so a reply for an older name is
 * dropped, and freeName keeps the last name the server accepted, which validateInput compares
 * against.
 */
package signupname;

import co.ixsara.theanfieldwrap.data.responses.GenericResponse;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.networking.ResponseObserver;
import co.ixsara.theanfieldwrap.utils.ValidationUtils;

/**
 * Checks the names as they are typed, and asks the server whether the user name is free. Only the
 * reply for the user name typed last counts.
 */
public class SignUpNamePresenterImpl implements SignUpNamePresenter {

    /** The user names the server takes. */
    private static final String USER_NAME = "[A-Za-z0-9._-]{3,30}";

    private final SignUpNameView view;
    private final DataRepository repository;
    /**
     * The trimmed user name of the most recent availability request; replies for any other name
     * are ignored.
     */
    private String requestedName;
    /**
     * The last trimmed user name the server confirmed free, or null after a refusal for the
     * current request.
     */
    private String freeName;

    public SignUpNamePresenterImpl(SignUpNameView view, DataRepository repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
    }

    @Override
    public boolean validateInput(String firstName, String lastName, String userName, boolean showErrors) {
        boolean firstValid = ValidationUtils.isNotEmpty(firstName);
        boolean lastValid = ValidationUtils.isNotEmpty(lastName);
        boolean userValid = isValidUserName(userName);
        if (showErrors && !firstValid) view.showFirstNameError();
        if (showErrors && !lastValid) view.showLastNameError();
        if (showErrors && !userValid) view.showUserNameError();
        boolean valid = firstValid && lastValid && userValid;
        // Example: with valid names, a user name of " jo.doe " counts as accepted only if freeName
        // is "jo.doe", since the comparison trims first.
        if (!valid) view.notifyInputError();
        else if (userName.trim().equals(freeName)) view.notifyNameAccepted();
        else view.notifyNameRejected();
        return valid;
    }

    @Override
    public void checkUserNameAvailability(String userName) {
        // Invalid names never reach the server and leave requestedName unchanged, so a pending
        // reply for an earlier valid name still counts.
        if (!isValidUserName(userName) || !view.isActive()) return;
        String name = userName.trim();
        requestedName = name;
        repository.checkUsernameAvailable(name).subscribe(new ResponseObserver<GenericResponse>(view) {
            @Override
            protected void handleSuccess(GenericResponse response) {
                if (!name.equals(requestedName)) return;
                freeName = name;
                view.onNameAcceptedChanged(true);
            }

            @Override
            protected void handleFailure(GenericResponse response) {
                if (!name.equals(requestedName)) return;
                freeName = null;
                view.showUserNameUnavailableError();
                view.onNameAcceptedChanged(false);
            }
        });
    }

    private static boolean isValidUserName(String userName) {
        return userName != null && userName.trim().matches(USER_NAME);
    }
}
