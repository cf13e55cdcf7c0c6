package signupname;

import co.ixsara.theanfieldwrap.utils.BaseView;

/**
 * The names step of sign-up as its presenter drives it; its requests fail through BaseView.
 */
public interface SignUpNameView extends BaseView<SignUpNamePresenter> {

    void showFirstNameError();

    void showLastNameError();

    /**
     * The user name does not match the pattern the server takes.
     */
    void showUserNameError();

    /**
     * The server refused the user name as not free.
     */
    void showUserNameUnavailableError();

    /** The names are valid and the user name is free. */
    void notifyNameAccepted();

    /** The names are valid but the user name is not known to be free. */
    void notifyNameRejected();

    /** A name is missing or not valid. */
    void notifyInputError();

    /** The server said whether the user name is free. */
    void onNameAcceptedChanged(boolean nameAccepted);
}
