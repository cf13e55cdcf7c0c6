/*
 * Reply to getSubscription listing free plans, each described by the nested FreeSubscription. Gson
 * fills the list from the JSON array under the key shown, and both classes implement Serializable
 * so instances can go through Java serialization.
 */
package co.ixsara.theanfieldwrap.data.responses;

import com.google.gson.annotations.SerializedName;

import co.ixsara.theanfieldwrap.networking.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class SubscriptionItemResponse extends BaseResponse implements Serializable {

    /**
     * Gson matches this key string exactly. A key that differs from the JSON leaves the list null.
     */
    @SerializedName("free_susbscriptions")
    List<FreeSubscription> freeSubscriptions;

    public List<FreeSubscription> getFreeSubscriptions() {
        return freeSubscriptions;
    }

    public void setFreeSubscriptions(List<FreeSubscription> freeSubscriptions) {
        this.freeSubscriptions = freeSubscriptions;
    }

    /**
     * Describes one free plan: whether it is in use, its duration, its auth level and its name.
     * Each is read from the JSON key named above its field.
     */
    public static class FreeSubscription implements Serializable {

        /**
         * Boxed, so it is null when the JSON has no "inuse" key, which is distinct from false.
         */
        @SerializedName("inuse")
        Boolean inUse;
        /**
         * Held as a String. It starts as "1" for objects built with the constructor below, and a
         * "plan_duration" value in the JSON replaces it.
         */
        @SerializedName("plan_duration")
        String plan_duration = "1";
        @SerializedName("subscription_auth_level")
        String subscriptionAuthLevel;
        @SerializedName("plan_name")
        String planName;

        /**
         * Sets only the auth level and plan name, so inUse stays null.
         */
        public FreeSubscription(String subscriptionAuthLevel, String planName) {
            this.subscriptionAuthLevel = subscriptionAuthLevel;
            this.subscriptionAuthLevel = subscriptionAuthLevel;
            this.planName = planName;
        }


        /**
         * May return null, as noted on the field.
         */
        public Boolean getInUse() {
            return inUse;
        }

        public String getPlanName() {
            return planName;
        }

        public String getPlan_duration() {
            return plan_duration;
        }

        public String getSubscriptionAuthLevel() {
            return subscriptionAuthLevel;
        }

        public void setInUse(Boolean inUse) {
            this.inUse = inUse;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public void setPlan_duration(String plan_duration) {
            this.plan_duration = plan_duration;
        }

        public void setSubscriptionAuthLevel(String subscriptionAuthLevel) {
            this.subscriptionAuthLevel = subscriptionAuthLevel;
        }
    }
}
