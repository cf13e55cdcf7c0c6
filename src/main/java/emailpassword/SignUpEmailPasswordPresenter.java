package emailpassword;

/**
 * What the email, password and country step of sign-up asks of its presenter.
 */
public interface SignUpEmailPasswordPresenter {

    /** Whether the values are valid; tells the step where it stands, and shows errors when asked. */
    boolean validateFields(String email, String password, String country, boolean showErrors);

    /**
     * Skipped for a malformed address or offline. Only the reply for the last address counts.
     */
    void checkEmailAvailable(String email);
}
