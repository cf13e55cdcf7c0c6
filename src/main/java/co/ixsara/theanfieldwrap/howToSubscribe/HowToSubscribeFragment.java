/*
 * Shows a fixed screen explaining how to subscribe on the web, with a back row that returns to the
 * previous content. onAttach keeps the host as a ContentNavigator, and onCreateView inflates the
 * layout and binds the views. onViewCreated sets fonts, wires the back click and fills the text
 * from an HTML string with a tappable link. Each onResume reports the screen under the class's
 * simple name.
 */
package co.ixsara.theanfieldwrap.howToSubscribe;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.presenter.ContentNavigator;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.utils.AnimatedFragment;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.TawController;

public class HowToSubscribeFragment extends AnimatedFragment {

	/**
	 * The simple class name, passed to TawController as the current screen name.
	 */
	private final static String tag = HowToSubscribeFragment.class.getSimpleName();

	/**
	 * Set in onAttach; back clicks are forwarded to it.
	 */
	private ContentNavigator host;

	@BindView(R.id.ll_back)
	LinearLayout llBack;
	@BindView(R.id.txt_how_to_subscribe_title)
	TextView txtHowToSubscribeTitle;
	@BindView(R.id.txt_subscribe_content)
	TextView txtSubscribeContent;

	/**
	 * Back navigation is delegated to the hosting ContentNavigator set in onAttach.
	 */
	private void onBackClicked(View view) {
		host.navigateBack();
	}

	private void bindBackButton() {
		llBack.setOnClickListener(this::onBackClicked);
	}

	/**
	 * Both typefaces come from the shared FontManager instance; the views must already be bound by
	 * onCreateView.
	 */
	private void applyTypefaces() {
		txtHowToSubscribeTitle.setTypeface(FontManager.getInstance().getDinProBlack());
		txtSubscribeContent.setTypeface(FontManager.getInstance().getArialRegular());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		applyTypefaces();
		bindBackButton();

		// In this markup <br /> breaks lines, <strong> bolds the heading, and the anchor becomes
		// the link span.
		String content = "Subscribe to Redbrick Review's subscription service as we share the experience of supporting Liverpool FC from the heart of the city. <br /><br />" +
				"<strong>Gain access to all of our content in 3 steps</strong><br /><br />" +
				"1) Visit <a href=\"https://redbrickreview.example/subscribe.php\">redbrickreview.example/subscribe.php</a> in your web browser<br />" +
				"2) Fill out the subscription form, using the same login as you have used to create an account within this app.<br />" +
				"3) Once complete, return to this app, go to your profile and double check that your subscription has updated.<br /><br />" +
				"That's it! You'll able to enjoy all of our content in one place.";

		// Html.fromHtml turns the markup into styled text with a URL span; without the
		// LinkMovementMethod set next, the link would show but taps would not open it.
		txtSubscribeContent.setText(Html.fromHtml(content));
		txtSubscribeContent.setMovementMethod(LinkMovementMethod.getInstance());
		txtSubscribeContent.setLinksClickable(true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_how_to_subscribe, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Records this screen's simple class name as the current screen each time the fragment
		// resumes.
		TawController.setCurrentScreen(tag);

	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// The host must implement ContentNavigator; any other context makes this cast throw
		// ClassCastException.
		host = (ContentNavigator) activity;
	}
}
