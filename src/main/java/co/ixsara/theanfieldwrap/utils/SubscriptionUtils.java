/*
 * Works out a subscriber's label and podcast access from the numeric auth levels on their
 * subscriptions. Levels 1, 7, 8 and 9 have labels; 7 counts as a video level, 1 and 8 as
 * non-video, and 9 as both. The label depends on which kinds the list holds. Access compares only
 * the single highest level against the podcast's sub level, unless a one-time purchase already
 * grants it.
 */
package co.ixsara.theanfieldwrap.utils;

import android.content.Context;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.Subscription;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionUtils {
    /**
     * Returns the largest level other than 7, or -1 for null, empty or all-7 lists; for [7, 8, 1]
     * it returns 8.
     */
    private static int getHighestAuthLevel(List<Subscription> subscriptions) {
        if (subscriptions == null) {
            return -1;
        }
        int highestAuthLevel = -1;
        for (int i = 0; i < subscriptions.size(); i++) {
            Subscription subscription = subscriptions.get(i);
            if (subscriptions.size() == 1 && subscription.getSubscriptionAuthLevel() == 7) {
                // The only subscription is a 7
                break;
            }
            if (subscription.getSubscriptionAuthLevel() > highestAuthLevel && subscription.getSubscriptionAuthLevel() != 7) {
                highestAuthLevel = subscription.getSubscriptionAuthLevel();
            }
        }
        return highestAuthLevel;
    }

    public static String getSubscriptionLabel(List<Subscription> subscriptions, Context context) {
        String subscriptionLabel = "";
       // subscriptions must not be null, since size() is called first; an empty list matches no
       // branch and gives an empty label.
       if (subscriptions.size() == 1) {
           subscriptionLabel = getLevelLabel(subscriptions.get(0).getSubscriptionAuthLevel(), context);
       } else if (hasVideoLevel(subscriptions) && hasNonVideoLevel(subscriptions)) {
           subscriptionLabel = getLevelLabel(9, context);
       } else if (hasVideoLevel(subscriptions)) {
           subscriptionLabel = getLevelLabel(7, context);
       } else if (hasNonVideoLevel(subscriptions)) {
           // Only non-video levels are present here, so the highest non-7 level picks the label,
           // e.g. [1, 8] gives the audio label.
           subscriptionLabel = getLevelLabel(getHighestAuthLevel(subscriptions), context);
       }
        return subscriptionLabel;
    }

    /**
     * Levels without a case, such as 2 or -1, return an empty string.
     */
    private static String getLevelLabel(int authLevel, Context context) {
        String label = "";
        switch (authLevel) {
            case 1:
                label = context.getString(R.string.sub_level_skeleton);
                break;
            case 7:
                label = context.getString(R.string.sub_level_video);
                break;
            case 8:
                label = context.getString(R.string.sub_level_audio);
                break;
            case 9:
                label =  context.getString(R.string.sub_level_full);
                break;
        }
        return label;
    }

    private static boolean hasNonVideoLevel(List<Subscription> subscriptions) {
        if (subscriptions == null) {
            return false;
        }
        boolean hasNonVideoLevel = false;
        for (int i = 0; i < subscriptions.size(); i++) {
            Subscription subscription = subscriptions.get(i);
            if (subscription.getSubscriptionAuthLevel() == 8 ||
               subscription.getSubscriptionAuthLevel() == 1 ||
               subscription.getSubscriptionAuthLevel() == 9) {
               hasNonVideoLevel = true;
               break;
           }
        }
        return hasNonVideoLevel;
    }

    public static boolean canAccessPodcast(List<Subscription> subscriptions, Podcast podcast) {
        boolean canAccess = false;

        // Checked before the subscriptions, so null subscriptions still work for purchased
        // podcasts; podcast itself must not be null.
        if (podcast.isPurchased()) {
            // One time purchase - automatic access
            return true;
        }

        int highestAuthLevel = -1;
        List<Integer> subAuthLevels = new ArrayList<>();
        if (subscriptions != null) {
            // A single subscription uses its level as is; otherwise the loop takes the maximum
            // over all levels, 7 included; null or empty lists leave -1.
            if (subscriptions.size() == 1) {
                // Single subscription
                highestAuthLevel = subscriptions.get(0).getSubscriptionAuthLevel();
            } else {
                // Get levels
                for (int i = 0; i < subscriptions.size(); i++) {
                    Subscription subscription = subscriptions.get(i);
                    subAuthLevels.add(subscription.getSubscriptionAuthLevel());
                    if (subscription.getSubscriptionAuthLevel() > highestAuthLevel) {
                        highestAuthLevel = subscription.getSubscriptionAuthLevel();
                    }
                }
            }
        }
        // Only the highest level is compared, so lower levels in the list play no part, e.g. [1,
        // 8] counts as 8; sub levels other than 0, 1 and 2 give false.
        switch (podcast.getSubLevel()) {
            case 0:
                // Sub level 0 is open unless the podcast is premium and the highest level is not
                // 1, 8 or 9, as with a lone 7 or no subscription.
                if (podcast.isPremium() && highestAuthLevel != 1 &&
                        highestAuthLevel != 8 && highestAuthLevel != 9){
                    canAccess = false;
                } else {
                    canAccess = true;
                }
                break;
            case 1:
                canAccess = highestAuthLevel == 1 || highestAuthLevel == 8 || highestAuthLevel == 9;
                break;
            case 2:
                // Sub level 2 needs 8 or 9; any other level leaves canAccess false.
                switch (highestAuthLevel) {
                    case 8:
                    case 9:
                        // Audio and Full included
                        canAccess = true;
                        break;
                }
                break;
        }
        return canAccess;
    }

    /**
     * Public, unlike hasNonVideoLevel; returns true at the first 7 or 9, and false for null or
     * empty lists.
     */
    public static boolean hasVideoLevel(List<Subscription> subscriptions) {
        if (subscriptions == null) {
            return false;
        }
        boolean hasVideoLevel = false;
        for (int i = 0; i < subscriptions.size(); i++) {
            Subscription subscription = subscriptions.get(i);
            if (subscription.getSubscriptionAuthLevel() == 7 || subscription.getSubscriptionAuthLevel() == 9) {
                hasVideoLevel = true;
                break;
            }
        }
        return hasVideoLevel;
    }
}
