/*
 * Checks that subscriptions and notification settings written through one AppPreferences instance
 * can be read by a fresh instance, so they must be saved and not only held in memory. The test
 * writes one subscription and two settings parsed from JSON with Gson. It then clears the static
 * instance field by reflection, builds a new instance from the application context, and compares
 * sizes, fields and order.
 */
package co.ixsara.theanfieldwrap.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import co.ixsara.theanfieldwrap.AppTestCase;
import co.ixsara.theanfieldwrap.data.NotificationSetting;
import co.ixsara.theanfieldwrap.data.Subscription;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

public class AppPreferencesTest extends AppTestCase {

    @Test
    public void subscriptionsAndSettingsOutliveTheInstance() {
        AppPreferences first = AppPreferences.requireInstance();
        // Before anything is written, both lists come back empty, not null.
        assertTrue(first.getSubscriptions().isEmpty());
        assertTrue(first.getNotificationSettings().isEmpty());
        first.setSubscriptions(Arrays.asList(new Subscription(9, "2027-05-01", "active", "full")));
        first.setNotificationSettings(Arrays.asList(new Gson().fromJson(
                "[{\"key\":\"podcasts\",\"value\":1},{\"key\":\"articles\",\"value\":0}]",
                NotificationSetting[].class)));

        // A new process starts without the instance.
        ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
        // The singleton field was just cleared, so the instance is built again from the
        // application context.
        AppPreferences second = AppPreferences.getInstance(app);

        assertNotSame(first, second);
        List<Subscription> subscriptions = second.getSubscriptions();
        assertEquals(1, subscriptions.size());
        assertEquals(9, subscriptions.get(0).getSubscriptionAuthLevel());
        assertEquals("2027-05-01", subscriptions.get(0).getSubscriptionExpiry());
        List<NotificationSetting> settings = second.getNotificationSettings();
        assertEquals(2, settings.size());
        // Order survives the round trip: index 1 is still the second setting parsed, and its value
        // of 0 is kept, not dropped.
        assertEquals("articles", settings.get(1).getKey());
        assertEquals(0, settings.get(1).getValue());
        assertEquals(1, settings.get(0).getValue());
    }
}
