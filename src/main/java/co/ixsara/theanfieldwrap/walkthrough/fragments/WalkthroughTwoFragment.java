/*
 * Builds the second intro page (pager index 1) by inflating its layout and binding one text view,
 * whose typeface is set after the view is created.
 */
package co.ixsara.theanfieldwrap.walkthrough.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.utils.FontManager;

public class WalkthroughTwoFragment extends Fragment {
    @BindView(R.id.txt_walkthrough_text) TextView txtWalkthroughText;

    /**
     * Passing an empty Bundle keeps getArguments non-null in onCreate.
     */
    public static WalkthroughTwoFragment newInstance() {
        WalkthroughTwoFragment fragment = new WalkthroughTwoFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The container is given for layout parameters only; the pager attaches the view, so
        // attachToRoot is false.
        View view = inflater.inflate(R.layout.fragment_walkthrough_two, container, false);
        // Populates txtWalkthroughText, which must happen before onViewCreated reads it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By this point onCreateView has returned with the field bound.
        txtWalkthroughText.setTypeface(FontManager.getInstance().getDinAlternateBold());
    }
}
