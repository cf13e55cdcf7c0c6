package co.ixsara.theanfieldwrap.networking;

import co.ixsara.theanfieldwrap.utils.BaseView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * Observer of one server call for a screen: a reply goes to handleSuccess or handleFailure by its
 * success flag; a failed call is handed to the view as a time-out, an expired session, a lost
 * connection or an error message. The view's loading state ends either way.
 */
public abstract class ResponseObserver<T extends BaseResponse> implements Observer<T> {

    /** The server's answer to a request whose auth token it no longer knows. */
    public static final int SESSION_EXPIRED = 401;

    private final BaseView view;

    public ResponseObserver(BaseView view) {
        this.view = view;
    }

    /**
     * Called only for a reply whose success flag is true.
     */
    protected abstract void handleSuccess(T response);

    protected abstract void handleFailure(T response);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T response) {
        // The loading state ends before the reply is handled, whichever way the reply goes.
        view.onRetry();
        if (response.isSuccess()) {
            handleSuccess(response);
        } else {
            handleFailure(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        view.onRetry();
        // The view members in the order dispatch takes them: session expired, time-out, no
        // connection, other.
        dispatch(e, view::showLoading, view::showEmpty, view::hideLoading, view::showMessage);
    }

    /**
     * Hands a failed call to the outcome that fits it: an expired session (when the caller handles
     * one; else it counts as another error), a time-out, no connection, or another error with its
     * message.
     */
    public static void dispatch(Throwable e, Runnable sessionExpired, Runnable timeOut, Runnable noConnection, MessageHandler other) {
        // The order matters: SocketTimeoutException is an IOException, so it must be tested first.
        // A 401 arrives here as an HttpException, because Retrofit hands a non-2xx reply to
        // onError.
        if (sessionExpired != null && e instanceof HttpException && ((HttpException) e).code() == SESSION_EXPIRED) {
            sessionExpired.run();
        } else if (e instanceof SocketTimeoutException) {
            timeOut.run();
        } else if (e instanceof IOException) {
            noConnection.run();
        } else {
            // The message may be null and is passed on as it is.
            other.show(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }

    /** Shows an error's message. */
    public interface MessageHandler {
        void show(String message);
    }
}
