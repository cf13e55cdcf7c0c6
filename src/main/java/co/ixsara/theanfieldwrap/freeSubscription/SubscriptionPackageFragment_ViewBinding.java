/*
 * Fills each bound view field of a SubscriptionPackageFragment from the inflated layout and clears
 * them again on unbind. The constructor runs when ButterKnife.bind is called in the fragment's
 * onCreateView. Each lookup is required, so a layout without one of these ids, or with a view of
 * another class, fails binding rather than leaving a null field. unbind drops the target first and
 * then nulls every field, so the views are no longer reachable through the fragment.
 */
package co.ixsara.theanfieldwrap.freeSubscription;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.utils.BulletView;

public class SubscriptionPackageFragment_ViewBinding implements Unbinder {
	private SubscriptionPackageFragment target;

	public SubscriptionPackageFragment_ViewBinding(SubscriptionPackageFragment target, View source) {
		this.target = target;

		// The quoted name identifies the field in the exception raised when the id is missing or
		// the view has the wrong class.
		target.planTextView = Utils.findRequiredViewAsType(source, R.id.planTextView, "field 'planTextView'", TextView.class);
		target.priceTV = Utils.findRequiredViewAsType(source, R.id.priceTV, "field 'priceTV'", TextView.class);
		target.descriptionTV1 = Utils.findRequiredViewAsType(source, R.id.descriptionTV1, "field 'descriptionTV1'", BulletView.class);
		target.descriptionTV2 = Utils.findRequiredViewAsType(source, R.id.descriptionTV2, "field 'descriptionTV2'", BulletView.class);
		target.descriptionTV3 = Utils.findRequiredViewAsType(source, R.id.descriptionTV3, "field 'descriptionTV3'", BulletView.class);
		target.descriptionTV4 = Utils.findRequiredViewAsType(source, R.id.descriptionTV4, "field 'descriptionTV4'", BulletView.class);
		target.topIconView = Utils.findRequiredViewAsType(source, R.id.topIconView, "field 'topIconView'", ImageView.class);
		target.audioImageView = Utils.findRequiredViewAsType(source, R.id.audioImageView, "field 'audioImageView'", ImageView.class);
		target.videoImageView = Utils.findRequiredViewAsType(source, R.id.videoImageView, "field 'videoImageView'", ImageView.class);
		target.activeSubscriptionBtn = Utils.findRequiredViewAsType(source, R.id.activeSubscriptionBtn, "field 'activeSubscriptionBtn'", TextView.class);
	}

	/**
	 * Clears the view references. Calling this twice throws IllegalStateException.
	 */
	@Override
	public void unbind() {
		SubscriptionPackageFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The local copy keeps the fragment reachable just long enough to clear its fields after
		// the binding has let go of it.
		this.target = null;

		target.planTextView = null;
		target.priceTV = null;
		target.descriptionTV1 = null;
		target.descriptionTV2 = null;
		target.descriptionTV3 = null;
		target.descriptionTV4 = null;
		target.topIconView = null;
		target.audioImageView = null;
		target.videoImageView = null;
		target.activeSubscriptionBtn = null;
	}
}
