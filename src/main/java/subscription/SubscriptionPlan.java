package subscription;

import android.os.Parcel;
import android.os.Parcelable;

import co.ixsara.theanfieldwrap.data.responses.SubscriptionItemResponse;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import billing.BillingUtils;

/**
 * A plan as the subscription screen shows it: a free plan the server offers, or a subscription the
 * store sells at its price. The type is the level the plan gives ("9" full, "7" video, else
 * audio); the duration is an ISO period, empty for none.
 */
public class SubscriptionPlan implements Parcelable {
    private final String subscriptionType;
    private final String paymentType;
    private final String productId;
    private final String duration;
    private final String planName;
    private final String price;
    private final boolean subscribed;

    private SubscriptionPlan(String subscriptionType, String paymentType, String productId, String duration, String planName, String price, boolean subscribed) {
        this.subscriptionType = subscriptionType;
        this.paymentType = paymentType;
        this.productId = productId;
        this.duration = duration;
        this.planName = planName;
        this.price = price;
        this.subscribed = subscribed;
    }

    /** A free plan: it is activated by its name, and lasts its months (of 30 days, as the screen counts them). */
    public SubscriptionPlan(SubscriptionItemResponse.FreeSubscription plan) {
        // The product id is the plan's name, since a free plan is activated by it. Example: a
        // duration of "3" gives "P90D"; a duration that is not a number throws
        // NumberFormatException. A null inUse counts as not subscribed.
        this(plan.getSubscriptionAuthLevel(), "free", plan.getPlanName(), "P" + 30 * Integer.parseInt(plan.getPlan_duration()) + "D",
                plan.getPlanName(), "Free", Boolean.TRUE.equals(plan.getInUse()));
    }

    /** The subscriptions the store sells, at its prices. */
    public static List<SubscriptionPlan> fromStore(List<SkuDetails> products) {
        List<SubscriptionPlan> plans = new ArrayList<>();
        for (SkuDetails product : products) {
            // Store plans have no period and never show as subscribed; the plan id is derived from
            // the product id.
            plans.add(new SubscriptionPlan(BillingUtils.getPlanId(product.getSku()), "paid", product.getSku(), "", product.getTitle(), product.getPrice(), false));
        }
        return plans;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getProductId() {
        return productId;
    }

    public String getDuration() {
        return duration;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Written in the order the constructor's arguments are read back in CREATOR; a new field
        // goes in both at the same place. The flag travels as 1 or 0.
        out.writeString(subscriptionType);
        out.writeString(paymentType);
        out.writeString(productId);
        out.writeString(duration);
        out.writeString(planName);
        out.writeString(price);
        out.writeInt(subscribed ? 1 : 0);
    }

    public static final Creator<SubscriptionPlan> CREATOR = new Creator<SubscriptionPlan>() {
        @Override
        public SubscriptionPlan createFromParcel(Parcel in) {
            return new SubscriptionPlan(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() == 1);
        }

        @Override
        public SubscriptionPlan[] newArray(int size) {
            return new SubscriptionPlan[size];
        }
    };
}
