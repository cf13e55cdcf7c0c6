/*
 * Holds a user's subscription details from the JSON, namely an integer auth level plus string
 * expiry, status and type values. It is marked for Parceler, whose adapter rebuilds it through the
 * empty constructor and the setters.
 */
package co.ixsara.theanfieldwrap.data;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class Subscription {

    /**
     * The only numeric field. It maps from "subscription_auth_level" and defaults to 0 when the
     * key is absent.
     */
    @SerializedName("subscription_auth_level")
    int subscriptionAuthLevel;

    @SerializedName("subscription_expiry")
    String subscriptionExpiry;

    @SerializedName("subscription_status")
    String subscriptionStatus;

    @SerializedName("subscription_type")
    String subscriptionType;

    /**
     * Needed by the Parcel adapter, which creates an empty instance and then calls the setters.
     */
    public Subscription() {

    }

    /**
     * The argument order is auth level, expiry, status and type. The parcel uses expiry, type,
     * status and then auth level.
     */
    public Subscription(int subscriptionAuthLevel, String subscriptionExpiry, String subscriptionStatus, String subscriptionType) {
        this.subscriptionAuthLevel = subscriptionAuthLevel;
        this.subscriptionExpiry = subscriptionExpiry;
        this.subscriptionStatus = subscriptionStatus;
        this.subscriptionType = subscriptionType;
    }

    public int getSubscriptionAuthLevel() {
        return subscriptionAuthLevel;
    }

    public String getSubscriptionExpiry() {
        return subscriptionExpiry;
    }

    public String getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionAuthLevel(int subscriptionAuthLevel) {
        this.subscriptionAuthLevel = subscriptionAuthLevel;
    }

    public void setSubscriptionExpiry(String subscriptionExpiry) {
        this.subscriptionExpiry = subscriptionExpiry;
    }

    public void setSubscriptionStatus(String subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }
}
