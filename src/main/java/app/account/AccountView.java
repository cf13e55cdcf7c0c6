/*
 * Screen contract the account presenter drives: submit button state, per-field errors, username
 * availability and titled error messages.
 */
package app.account;

import co.ixsara.theanfieldwrap.utils.BaseView;

public interface AccountView extends BaseView<AccountPresenter> {

    void showError(String title, String message);
    void enableSubmitButton();
    void disableSubmitButton();
    void showFirstNameError();
    void showLastNameError();
    void showUsernameError();
    void showUsernameTaken();
    void setUsernameAvailable(boolean available);
}
