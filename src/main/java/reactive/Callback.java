package reactive;

import io.reactivex.Observer;

/**
 * An observer of one reply: the reply goes to onSuccess.
 */
public abstract class Callback<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }
}
