/*
 * Inflates the loading row and keeps its text view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.ixsara.theanfieldwrap.R;

/**
 * The binding of loading_item, as the view-binding compiler would write it.
 */
public class LoadingItemBinding implements ViewBinding {
    private final View root;
    public final TextView txtLoading;

    private LoadingItemBinding(View root) {
        this.root = root;
        // findViewById returns null if the layout has no txt_loading.
        txtLoading = root.findViewById(R.id.txt_loading);
    }

    public static LoadingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns parent itself, so root and getRoot are
        // then the parent.
        return new LoadingItemBinding(inflater.inflate(R.layout.loading_item, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
