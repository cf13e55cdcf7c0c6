/*
 * Binds the splash layout to a single view, the logo found by id in the root. The binding has no
 * variables and no observed fields, so it never has pending work.
 */
package co.ixsara.theanfieldwrap.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.ixsara.theanfieldwrap.R;

/**
 * The binding of activity_splash, as the data-binding compiler would write it.
 */
public class ActivitySplashBinding extends ViewDataBinding {
    public final ImageView logo;

    public ActivitySplashBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        logo = root.findViewById(R.id.logo);
        // Tags the root with this binding, so a later lookup on the same view can find it instead
        // of building another.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
