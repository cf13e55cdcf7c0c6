/*
 * Shows one subscription plan as a page. newInstance packs a SubscriptionPlan into the arguments
 * Bundle, onAttach keeps the host as a SubscriptionActivity, and onCreateView inflates the layout
 * and binds the views. onViewCreated then reads the plan back and fills the views.
 * bindSubscription copies the plan's product id, payment type and parsed duration into fields,
 * sometimes overriding the last two, and the subscribe button later passes those fields to the
 * activity's startPurchase. The views must be bound before bindSubscription runs, and the
 * onCreateView then onViewCreated order ensures this.
 */
package co.ixsara.theanfieldwrap.freeSubscription;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import subscription.SubscriptionPlan;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.utils.AnimatedFragment;
import co.ixsara.theanfieldwrap.utils.BulletView;

public class SubscriptionPackageFragment extends AnimatedFragment {

	/**
	 * Host captured in onAttach; the subscribe click calls startPurchase on it.
	 */
	private SubscriptionActivity activity;


	/**
	 * View binding
	 */
	@BindView(R.id.planTextView)
	TextView planTextView;
	@BindView(R.id.priceTV)
	TextView priceTV;
	@BindView(R.id.descriptionTV1)
	BulletView descriptionTV1;
	@BindView(R.id.descriptionTV2)
	BulletView descriptionTV2;
	@BindView(R.id.descriptionTV3)
	BulletView descriptionTV3;
	@BindView(R.id.descriptionTV4)
	BulletView descriptionTV4;
	@BindView(R.id.topIconView)
	ImageView topIconView;
	@BindView(R.id.audioImageView)
	ImageView audioImageView;
	@BindView(R.id.videoImageView)
	ImageView videoImageView;
	@BindView(R.id.activeSubscriptionBtn)
	TextView activeSubscriptionBtn;

	/**
	 * Local data
	 */
	private String subscriptionType;
	/**
	 * Values handed to startPurchase; bindSubscription may replace the plan's own payment type and
	 * duration with "paid" and 30.
	 */
	private String paymentType;
	private String productId;
	private int durationDays;

	public SubscriptionPackageFragment() {}

	/**
	 * Splits days into 30-day months plus leftover days: 45 gives "1 Month 15 Days", 60 gives "2
	 * Months " with a trailing space, and 0 gives an empty string.
	 */
	private static String formatDuration(int durationDays) {
		int durationMonths = durationDays / 30;
		int durationDaysTotal = durationDays % 30;
		String result = "";
		if (durationMonths != 0) {
			if (durationMonths == 1) {
				result = durationMonths + " Month ";
			} else {
				result = durationMonths + " Months ";
			}
		}
		if (durationDaysTotal != 0) {
			result += durationDaysTotal + " Days";
		}
		return result;
	}

	// Turns a period such as "P1W3D" or "P14D" into a number of days
	private static int parseDurationDays(String duration) {

		// An empty period means no duration, and the free branch in bindSubscription then treats
		// the plan as paid.
		if (duration.isEmpty()) {
			return 0;
		} else if (duration.contains("W")) {
			// Weeks sit between the first character and the W, and days, if any, between the W and
			// the D: "P1W3D" gives 1 week and 3 days, 7 + 3 = 10.
			int wIdx = duration.indexOf("W");
			int durationDaysTotal;
			int durationWeeks = Integer.parseInt(duration.substring(1, wIdx));
			if (duration.contains("D")) {
				int dIdx = duration.indexOf("D");
				String strDays = duration.substring(wIdx + 1, dIdx);
				durationDaysTotal = Integer.parseInt(strDays);
			} else {
				// A period with weeks only, such as "P2W", counts 14 days.
				durationDaysTotal = 0;
			}
			durationDaysTotal += durationWeeks * 7;
			return durationDaysTotal;
		} else {
			// Without a W the digits run from after the P to the D, so "P14D" gives 14; a string
			// without a D makes substring throw.
			String strDays = duration.substring(duration.indexOf("P") + 1, duration.indexOf("D"));
			return Integer.parseInt(strDays);
		}

	}

	public static SubscriptionPackageFragment newInstance(SubscriptionPlan subscription) {
		SubscriptionPackageFragment fragment = new SubscriptionPackageFragment();
		Bundle args = new Bundle();
		args.putParcelable("subscription", subscription);
		// Arguments travel in the Bundle under "subscription" and are read back in onViewCreated, so both
		// keys must match.
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The listener reads productId, paymentType and durationDays at click time, so it sees the
	 * values bindSubscription left.
	 */
	private void bindSubscribeButton() {
		activeSubscriptionBtn.setOnClickListener(this::onSubscribeClicked);
	}

	private void onSubscribeClicked(View view) {
		activity.startPurchase(productId, paymentType, durationDays);
	}


	private void bindSubscription(SubscriptionPlan subscription) {
		subscriptionType = subscription.getSubscriptionType();
		paymentType = subscription.getPaymentType();
		productId = subscription.getProductId();
		durationDays = parseDurationDays(subscription.getDuration());
		planTextView.setText(subscription.getPlanName());

		descriptionTV2.setText(getString(R.string.premium_description2));
		descriptionTV3.setText(getString(R.string.premium_description3));
		descriptionTV4.setText(getString(R.string.premium_description4));
		String buttonLabel = "";
		// Only a free plan with a nonzero duration keeps its payment type and shows the interval
		// label, e.g. 14 days reads "14 Days". Every other plan is bought as "paid" for 30 days
		// with the price label.
		if (subscription.getPaymentType().equals("free")) {
			if (durationDays != 0) {
				buttonLabel = getString(R.string.subscription_interval_text, SubscriptionPackageFragment.formatDuration(durationDays));
			} else {
				paymentType = "paid";
				durationDays = 30;
				buttonLabel = getString(R.string.subscription_buy_for_text, subscription.getPrice());
			}
		} else {
			paymentType = "paid";
			durationDays = 30;
			buttonLabel = getString(R.string.subscription_buy_for_text, subscription.getPrice());
		}
		// An active subscription shows SUBSCRIBED, uses the deactivated color with black text and
		// disables the button, so no purchase can start from it.
		activeSubscriptionBtn.setText(subscription.isSubscribed() ? "SUBSCRIBED" : buttonLabel);
		activeSubscriptionBtn.setBackgroundColor(subscription.isSubscribed() ? getResources().getColor(R.color.subscription_deactivate) : getResources().getColor(R.color.redED1C24));
		activeSubscriptionBtn.setTextColor(subscription.isSubscribed() ? getResources().getColor(R.color.black) : getResources().getColor(R.color.white));
		activeSubscriptionBtn.setEnabled(!subscription.isSubscribed());
		priceTV.setText(subscription.getPrice());

		// The type code picks the first bullet and icons: "9" gets the crown, "7" the video icon
		// with the audio icon greyed, and anything else the podcast icon with the video icon
		// greyed.
		if (subscriptionType.equals("9")) {
			descriptionTV1.setText(Html.fromHtml(getString(R.string.premium_description1)));
			topIconView.setImageResource(R.drawable.crown);
		} else if (subscriptionType.equals("7")) {
			descriptionTV1.setText(Html.fromHtml(getString(R.string.premium_video_description1)));
			topIconView.setImageResource(R.drawable.video_active);
			audioImageView.setImageResource(R.drawable.pod_inactive);
			audioImageView.setBackgroundColor(getResources().getColor(R.color.subscription_deactivate));
		} else {
			descriptionTV1.setText(Html.fromHtml(getString(R.string.premium_audio_description1)));
			topIconView.setImageResource(R.drawable.pod_active);
			videoImageView.setBackgroundColor(getResources().getColor(R.color.subscription_deactivate));
			videoImageView.setImageResource(R.drawable.video_inactive);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Reads back the plan stored by newInstance; a fragment created some other way has no
		// arguments here.
		SubscriptionPlan subscription = getArguments().getParcelable("subscription");
		bindSubscription(subscription);
		bindSubscribeButton();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must be a SubscriptionActivity; any other context makes this cast throw
		// ClassCastException.
		this.activity = (SubscriptionActivity) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.viewpager_subscription, container, false);
		ButterKnife.bind(this, view);
		return view;
	}
}
