/*
 * Drives the account screen. It reads the current details from AppPreferences to detect edits and
 * validates the three fields, setting the submit button to match. It asks the repository whether a
 * username is free. It sends updates, then saves them locally and navigates back, but only after a
 * successful response. The view and repository are set once in the constructor and shared by every
 * method, and results reach the view through observer callbacks.
 */
package app.account;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import co.ixsara.theanfieldwrap.data.responses.GenericResponse;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.networking.ResponseObserver;
import co.ixsara.theanfieldwrap.utils.ValidationUtils;
import co.ixsara.theanfieldwrap.utils.PrefKey;
import co.ixsara.theanfieldwrap.utils.AppPreferences;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AccountPresenterImpl implements AccountPresenter {

    private AccountView view;
    private DataRepository repository;

    /**
     * The fields and setPresenter are set only when both arguments are non-null; otherwise both
     * fields stay null.
     */
    public AccountPresenterImpl(AccountView view, DataRepository repository) {

        if (view != null && repository != null) {
            this.view = view;
            this.repository = repository;
            view.setPresenter(this);
        }
    }

    @Override
    public void logout(Context context) {

        // Logging out calls logout on the repository; only the success message is
        // logged, and errors are ignored.
        repository.logout()
                .subscribe(new Observer<GenericResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(GenericResponse genericResponse) {
                        Log.d("LOGOUT", genericResponse.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Returns false when any argument is null. Values missing from preferences count as empty
     * strings, so a stored null first name matches a new "". The comparison is exact and
     * case-sensitive: a stored "Bob" against a new "bob" reports a change.
     */
    @Override
    public boolean isUserDetailsChanged(String newFirstName, String newLastName,
                                                               String newUsername) {

        boolean changed = false;
        AppPreferences prefs = AppPreferences.requireInstance();

        if (newFirstName != null && newLastName != null && newUsername != null) {

            String currentFirstName = prefs.getString(PrefKey.FIRSTNAME);
            String currentLastName = prefs.getString(PrefKey.LASTNAME);
            String currentUsername = prefs.getString(PrefKey.USERNAME);

            if (currentLastName == null) {
                currentLastName = "";
            }

            if (currentUsername == null) {
                currentUsername = "";
            }

            if (currentFirstName == null) {
                currentFirstName = "";
            }

            changed = !currentFirstName.equals(newFirstName)
                    || !currentLastName.equals(newLastName)
                    || !currentUsername.equals(newUsername);
        }

        return changed;
    }

    /**
     * Every check runs without an early return. With displayErrors set, all failing fields are
     * flagged at once, and the submit button is updated even when displayErrors is false. Example:
     * "" and "" for the names always gives false, shows both name errors and disables submit,
     * whatever the username is.
     */
    @Override
    public boolean validateFields(String firstName, String lastName, String username,
                                                      boolean displayErrors) {
        boolean valid = true;

        // Null names throw here; only the username goes through ValidationUtils.
        if (firstName.length() == 0) {
            valid = false;
            if (displayErrors) {
                view.showFirstNameError();
            }
        }

        if (lastName.length() == 0) {
            valid = false;
            if (displayErrors) {
                view.showLastNameError();
            }
        }

        if (!ValidationUtils.isNotEmpty(username)) {
            valid = false;
            if (displayErrors) {
                view.showUsernameError();
            }
        }

        if (valid) {
            view.enableSubmitButton();
        } else {
            view.disableSubmitButton();
        }
        return valid;
    }

    /**
     * A successful response marks the username available; any other response marks it unavailable
     * and shows the taken message. Errors are only printed, so the view's availability stays as it
     * was.
     */
    @Override
    public void checkUsername(String username) {

        repository.checkUsernameAvailable(username)
                .subscribe(new Observer<GenericResponse>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(GenericResponse genericResponse) {
                        if (genericResponse.isSuccess()) {
                            view.setUsernameAvailable(true);
                        } else {
                            view.setUsernameAvailable(false);
                            view.showUsernameTaken();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public void updateUserDetails(String firstName, String lastName, String username) {
        // With no active view, no request is sent; an existing but inactive view gets onStart2
        // instead.
        if (view == null || !view.isActive()) {
            if (view != null) {
                view.onStart2();
            }
            return;
        }

        // This one-argument showError is inherited, since AccountView itself declares only the
        // two-argument form.
        view.showError("");

        repository.updateUserDetails(firstName, lastName, username)
                .subscribe(new ResponseObserver<GenericResponse>(view) {
                    // ResponseObserver decides which of handleSuccess and handleFailure runs.
                    @Override
                    protected void handleSuccess(GenericResponse response) {
                        // Details are saved locally only after success, so a failed request leaves
                        // the stored values untouched by this method.
                        repository.saveUserDetails(firstName, lastName, username);
                        // new Handler() binds to the calling thread's Looper, and navigation back
                        // runs 300 ms later.
                        new Handler().postDelayed(this::stopView, 300);
                    }

                    @Override
                    protected void handleFailure(GenericResponse response) {
                        if (view != null) {
                            view.showError("Error", response.getMessage());
                        }
                    }

                    private void stopView() {
                        if (view != null) {
                            view.navigateBack();
                        }
                    }
                });
    }
}
