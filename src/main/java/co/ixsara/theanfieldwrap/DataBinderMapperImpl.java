/*
 * Turns a layout id and its inflated root view into the hand-written binding of the splash or
 * subscription screen. Every other lookup answers null or 0.
 */
package co.ixsara.theanfieldwrap;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.ixsara.theanfieldwrap.databinding.ActivitySplashBinding;

import co.ixsara.theanfieldwrap.databinding.ActivitySubscriptionBinding;

/**
 * Maps the app's data-bound layouts to their bindings, as the data-binding compiler would.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any layout other than these two yields null, so the caller gets no binding for it.
        if (layoutId == R.layout.activity_splash) return new ActivitySplashBinding(component, view);
        if (layoutId == R.layout.activity_subscription) return new ActivitySubscriptionBinding(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // No tag is known, so every tag maps to 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
