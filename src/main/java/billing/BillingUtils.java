package billing;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's products in the store: subscriptions ("subs"), each giving a level on the server
 * ("9" full, "7" video, "8" audio), and packs of tokens ("inapp"), each crediting its count.
 */
public class BillingUtils {
    private static final String[][] SUBSCRIPTIONS = {{"taw_full_monthly", "9"}, {"taw_video_monthly", "7"}, {"taw_audio_monthly", "8"}};
    private static final String[][] TOKEN_PACKS = {{"taw_tokens_10", "10"}};

    private static String[][] products(String type) {
        // Any type other than "inapp", including null, gets the subscriptions.
        return "inapp".equals(type) ? TOKEN_PACKS : SUBSCRIPTIONS;
    }

    public static List<String> getSkuList(String type) {
        List<String> skus = new ArrayList<>();
        for (String[] product : products(type)) skus.add(product[0]);
        return skus;
    }

    /** The store knows a plan by its product id, which is the plan's sku. */
    public static String getProductId(String sku) {
        return sku;
    }

    /** What the server knows a product by: the level of a subscription, the count of a pack; null for another sku. */
    public static String getPlanId(String sku) {
        // Subscriptions are searched before packs, and the first match wins. For example,
        // "taw_video_monthly" gives "7" and "taw_tokens_10" gives "10".
        for (String[][] products : new String[][][]{SUBSCRIPTIONS, TOKEN_PACKS}) {
            for (String[] product : products) {
                if (product[0].equals(sku)) return product[1];
            }
        }
        return null;
    }

    /**
     * True only for skus in the "inapp" list. The list is rebuilt on every call.
     */
    static boolean isTokenPack(String sku) {
        return getSkuList("inapp").contains(sku);
    }
}
