/*
 * Opens the how-to-subscribe screen inside home for a signed-up user and checks its text, its link
 * and its back button. The screen is a fragment tagged "HOW_TO_SUBSCRIBE", looked up by that tag
 * after the main looper is idled so the fragment transaction has run; pressing back removes it, so
 * the same lookup then gives null.
 */
package co.ixsara.theanfieldwrap.howToSubscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.source.RepositoryTestCase;
import co.ixsara.theanfieldwrap.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HowToSubscribeTest extends RepositoryTestCase {

    @Test
    public void theInstructionsLinkToTheSubscriptionFormAndBackLeaves() {
        signUp("jo@kop.uk", "jokop");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.openHowToSubscribe(true);
        shadowOf(Looper.getMainLooper()).idle();
        View screen = home.getSupportFragmentManager().findFragmentByTag("HOW_TO_SUBSCRIBE").requireView();

        TextView content = screen.findViewById(R.id.txt_subscribe_content);
        assertTrue(content.getText().toString().startsWith("Subscribe to Redbrick Review's subscription service"));
        // Spans are read over the whole text and the first URLSpan must hold the form's address;
        // the LinkMovementMethod checked next is what lets a tap on that span open it.
        URLSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class);
        assertEquals("https://redbrickreview.example/subscribe.php", links[0].getURL());
        assertTrue(content.getMovementMethod() instanceof LinkMovementMethod);

        screen.findViewById(R.id.ll_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The back press is committed only once the looper has idled, hence the idle before the
        // lookup.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("HOW_TO_SUBSCRIBE"));
    }
}
