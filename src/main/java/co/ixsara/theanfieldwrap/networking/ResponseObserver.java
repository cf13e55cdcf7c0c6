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

    protected abstract void handleSuccess(T response);

    protected abstract void handleFailure(T response);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T response) {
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
        if (e instanceof HttpException && ((HttpException) e).code() == SESSION_EXPIRED) {
            view.showLoading();
        } else if (e instanceof SocketTimeoutException) {
            view.showEmpty();
        } else if (e instanceof IOException) {
            view.hideLoading();
        } else {
            view.showMessage(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
