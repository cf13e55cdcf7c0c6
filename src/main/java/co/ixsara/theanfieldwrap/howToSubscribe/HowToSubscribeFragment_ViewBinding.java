/*
 * Fills the three view fields of HowToSubscribeFragment from its inflated layout and nulls them on
 * unbind, throwing if a required id is missing or holds a view of the wrong class.
 */
package co.ixsara.theanfieldwrap.howToSubscribe;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ixsara.theanfieldwrap.R;

/**
 * Binds the back row, title and content views that HowToSubscribeFragment uses after
 * ButterKnife.bind in onCreateView.
 */
public class HowToSubscribeFragment_ViewBinding implements Unbinder {
	private HowToSubscribeFragment target;

	public HowToSubscribeFragment_ViewBinding(HowToSubscribeFragment target, View source) {
		this.target = target;

		// The back row must be a LinearLayout and both text views TextViews, matching the fields'
		// declared types.
		target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
		target.txtHowToSubscribeTitle = Utils.findRequiredViewAsType(source, R.id.txt_how_to_subscribe_title, "field 'txtHowToSubscribeTitle'", TextView.class);
		target.txtSubscribeContent = Utils.findRequiredViewAsType(source, R.id.txt_subscribe_content, "field 'txtSubscribeContent'", TextView.class);
	}

	/**
	 * Clears the view references. Calling this twice throws IllegalStateException.
	 */
	@Override
	public void unbind() {
		HowToSubscribeFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this the fragment's view fields are null, so its typeface, click and text code
		// must not run until the views are bound again.
		target.llBack = null;
		target.txtHowToSubscribeTitle = null;
		target.txtSubscribeContent = null;
	}
}
