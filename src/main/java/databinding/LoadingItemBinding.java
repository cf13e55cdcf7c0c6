package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.ixsara.theanfieldwrap.R;

/**
 * The view binding of loading_item, as the view-binding compiler would write it.
 */
public final class LoadingItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView txtLoading;

    private LoadingItemBinding(LinearLayout rootView, TextView txtLoading) {
        this.rootView = rootView;
        this.txtLoading = txtLoading;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LoadingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.loading_item, parent, attachToParent);
        if (attachToParent) root = parent.getChildAt(parent.getChildCount() - 1);
        return new LoadingItemBinding((LinearLayout) root, root.findViewById(R.id.txt_loading));
    }
}
