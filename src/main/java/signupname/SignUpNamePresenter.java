package signupname;

/**
 * What the names step of sign-up asks of its presenter.
 */
public interface SignUpNamePresenter {

    /** Whether the names are valid; tells the step where it stands, and shows errors when asked. */
    boolean validateInput(String firstName, String lastName, String userName, boolean showErrors);

    /**
     * Asks the server; the answer reaches the view, not the caller.
     */
    void checkUserNameAvailability(String userName);
}
