/*
 * Builds the first intro page by inflating its layout, binding its one text view, and giving that
 * text its typeface once the view exists.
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

public class WalkthroughOneFragment extends Fragment {
    @BindView(R.id.txt_walkthrough_text) TextView txtWalkthroughText;

    /**
     * Arguments are set to an empty Bundle, so getArguments returns a non-null bundle.
     */
    public static WalkthroughOneFragment newInstance() {
        WalkthroughOneFragment fragment = new WalkthroughOneFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the pager's container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_walkthrough_one, container, false);
        // Fills txtWalkthroughText from the inflated view; onViewCreated depends on this having
        // run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs after onCreateView returns, so the text view is already bound here.
        txtWalkthroughText.setTypeface(FontManager.getInstance().getDinAlternateBold());
    }
}
