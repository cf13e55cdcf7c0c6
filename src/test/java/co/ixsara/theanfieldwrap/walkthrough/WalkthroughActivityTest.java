/*
 * Checks the walkthrough screen. Its three-page pager keeps the subtitle text switcher and the dot
 * indicator in step with the current page, and its buttons start login, sign-up or a view of the
 * terms of service. Each button is clicked on a newly built activity, and only the login button is
 * asserted to finish the screen.
 */
package co.ixsara.theanfieldwrap.walkthrough;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import co.ixsara.theanfieldwrap.AppTestCase;
import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.login.LoginActivity;
import co.ixsara.theanfieldwrap.signUp.SignUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WalkthroughActivityTest extends AppTestCase {

    private WalkthroughActivity open() {
        return Robolectric.buildActivity(WalkthroughActivity.class).setup().get();
    }

    @Test
    public void dotsAndSubtitleFollowThePage() {
        WalkthroughActivity walkthrough = open();
        ViewPager pager = walkthrough.findViewById(R.id.pager);
        RecyclerView dots = walkthrough.findViewById(R.id.rv_pager_indicator);
        assertEquals(3, pager.getAdapter().getCount());

        pager.setCurrentItem(2);
        // Idles the main looper so the page change reaches the switcher and the indicator before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // A TextSwitcher holds two TextViews. getCurrentView returns the one on display, which
        // should carry the subtitle for page 2.
        TextView subtitle = (TextView) ((TextSwitcher) walkthrough.findViewById(R.id.text_switcher)).getCurrentView();
        assertEquals("Writing", subtitle.getText().toString());
        // Dots match pages by child index, so selecting page 2 selects child 2 and leaves child 0
        // unselected.
        assertTrue(dots.getChildAt(2).isSelected());
        assertTrue(!dots.getChildAt(0).isSelected());
    }

    @Test
    public void buttonsOpenLoginSignUpAndTheTerms() {
        WalkthroughActivity walkthrough = open();
        walkthrough.findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(walkthrough).getNextStartedActivity().getComponent().getClassName());
        assertTrue(walkthrough.isFinishing());

        walkthrough = open();
        walkthrough.findViewById(R.id.btn_sign_up).performClick();
        assertEquals(SignUpActivity.class.getName(), shadowOf(walkthrough).getNextStartedActivity().getComponent().getClassName());

        walkthrough = open();
        walkthrough.findViewById(R.id.btn_terms_of_service).performClick();
        Intent terms = shadowOf(walkthrough).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        // The terms open through an ACTION_VIEW intent whose URI contains terms-of-service, to be
        // handled by whatever app views links.
        assertTrue(terms.getData().toString().contains("terms-of-service"));
    }
}
