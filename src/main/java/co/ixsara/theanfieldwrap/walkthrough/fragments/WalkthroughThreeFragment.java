/*
 * Builds the third intro page (pager index 2) from its own layout, binding the shared-id text view
 * and then setting that text's typeface.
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

public class WalkthroughThreeFragment extends Fragment {
    @BindView(R.id.txt_walkthrough_text) TextView txtWalkthroughText;

    /**
     * Attaches an empty argument Bundle so the fragment never sees null arguments.
     */
    public static WalkthroughThreeFragment newInstance() {
        WalkthroughThreeFragment fragment = new WalkthroughThreeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the pager hosts the view and adds it itself; attaching
        // here too would add it twice.
        View view = inflater.inflate(R.layout.fragment_walkthrough_three, container, false);
        // Binding must happen here, before onViewCreated uses txtWalkthroughText.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Safe to touch the view field here because onCreateView has already bound it.
        txtWalkthroughText.setTypeface(FontManager.getInstance().getDinAlternateBold());
    }
}
