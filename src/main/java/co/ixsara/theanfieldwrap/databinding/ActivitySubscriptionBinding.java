/*
 * Binds the subscription layout's close button, pager and indicator list by id from the root. It
 * holds no variables, so executeBindings has nothing to do and setVariable rejects every id by
 * returning false.
 */
package co.ixsara.theanfieldwrap.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import co.ixsara.theanfieldwrap.R;

/**
 * The binding of activity_subscription, as the data-binding compiler would write it.
 */
public class ActivitySubscriptionBinding extends ViewDataBinding {
    public final View closeButton;
    public final ViewPager2 viewPager;
    public final RecyclerView indicatorList;

    public ActivitySubscriptionBinding(DataBindingComponent component, View root) {
        // The 0 given to the superclass is the count of observed fields, which is why
        // onFieldChange never reports a change.
        super(component, root, 0);
        // findViewById gives null for an id the layout lacks, and the matching field then stays
        // null.
        closeButton = root.findViewById(R.id.close_button);
        viewPager = root.findViewById(R.id.view_pager);
        indicatorList = root.findViewById(R.id.indicator_list);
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
