/*
 * Holds one account record that Gson parses from JSON, where each field's @SerializedName gives
 * its JSON key, so "auth_level" fills authLevel. @Parcel marks it for Parceler; User$$Parcelable
 * copies these fields through the getters and setters, so a field added here is carried in a
 * parcel only if User$$Parcelable writes and reads it. The public no-argument constructor is what
 * Gson and User$$Parcelable's read use to create an empty instance before filling it.
 */
package co.ixsara.theanfieldwrap.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class User {

    @SerializedName("firstname")
    String firstName;

    @SerializedName("lastname")
    String lastName;

    @SerializedName("email")
    String email;

    @SerializedName("avatar")
    String avatar;

    @SerializedName("username")
    String username;

    /**
     * Primitive int, so a missing "auth_level" key leaves 0 rather than null; banned behaves the
     * same way, and userId is a long that defaults to 0.
     */
    @SerializedName("auth_level")
    int authLevel;

    @SerializedName("user_id")
    long userId;

    @SerializedName("banned")
    int banned;

    @SerializedName("amember_user_id")
    String aMemberUserId;

    @SerializedName("amember_email")
    String aMemberEmail;

    /**
     * Null when the JSON lacks the key; User$$Parcelable encodes that null as a size of -1.
     */
    @SerializedName("subscriptions")
    List<Subscription> subscriptions;

    @SerializedName("last_sub_type")
    String lastSubscriptionType;

    @SerializedName("last_sub_auth")
    String lastSubscriptionAuth;

    @SerializedName("last_sub_plan")
    String lastSubscriptionPlan;

    @SerializedName("is_sub_status")
    String subscriptionStatus;

    /**
     * Boxed Boolean rather than boolean, so it has three states: true, false, or null when the key
     * is absent.
     */
    @SerializedName("show_free_subscription")
    Boolean showFreeSubscription;

    public User() {
    }

    public int getAuthLevel() {
        return authLevel;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBanned() {
        return banned;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * The accessors for lastSubscriptionType and subscriptionStatus are named
     * getGetLastSubscriptionType and getIsSubscriptionStatus, and User$$Parcelable calls them by
     * exactly these names.
     */
    public String getGetLastSubscriptionType() {
        return lastSubscriptionType;
    }

    public String getIsSubscriptionStatus() {
        return subscriptionStatus;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastSubscriptionAuth() {
        return lastSubscriptionAuth;
    }

    public String getLastSubscriptionPlan() {
        return lastSubscriptionPlan;
    }

    public Boolean getShowFreeSubscription() {
        return showFreeSubscription;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this User.
     */
    public List<Subscription> getSubscriptions() {
        return subscriptions;
    }

    public long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getaMemberEmail() {
        return aMemberEmail;
    }

    public String getaMemberUserId() {
        return aMemberUserId;
    }

    public void setAuthLevel(int authLevel) {
        this.authLevel = authLevel;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBanned(int banned) {
        this.banned = banned;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGetLastSubscriptionType(String lastSubscriptionType) {
        this.lastSubscriptionType = lastSubscriptionType;
    }

    public void setIsSubscriptionStatus(String subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastSubscriptionAuth(String lastSubscriptionAuth) {
        this.lastSubscriptionAuth = lastSubscriptionAuth;
    }

    public void setLastSubscriptionPlan(String lastSubscriptionPlan) {
        this.lastSubscriptionPlan = lastSubscriptionPlan;
    }

    public void setShowFreeSubscription(Boolean showFreeSubscription) {
        this.showFreeSubscription = showFreeSubscription;
    }

    public void setSubscriptions(List<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setaMemberEmail(String aMemberEmail) {
        this.aMemberEmail = aMemberEmail;
    }

    public void setaMemberUserId(String aMemberUserId) {
        this.aMemberUserId = aMemberUserId;
    }

    /**
     * Sets only eleven fields; lastSubscriptionType, lastSubscriptionAuth, lastSubscriptionPlan,
     * subscriptionStatus and showFreeSubscription stay null until their setters are called.
     */
    public User(String firstName, String lastName, String email, String avatar, String username, int authLevel, long userId, int banned, String aMemberUserId, String aMemberEmail, List<Subscription> subscriptions) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.avatar = avatar;
        this.username = username;
        this.authLevel = authLevel;
        this.userId = userId;
        this.banned = banned;
        this.aMemberUserId = aMemberUserId;
        this.aMemberEmail = aMemberEmail;
        this.subscriptions = subscriptions;
    }
}
