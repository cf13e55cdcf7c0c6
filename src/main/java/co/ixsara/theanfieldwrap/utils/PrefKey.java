/*
 * Keys for AppPreferences; each constant's name() is the stored key, so renaming a constant loses
 * values saved under the old name.
 */
package co.ixsara.theanfieldwrap.utils;

public enum PrefKey {
    LOGGED_IN,
    IS_GUEST_ACCOUNT,
    USERNAME,
    AUTH_TOKEN,
    FIRSTNAME,
    LASTNAME,
    EMAIL,
    AVATAR,
    AUTH_LEVEL,
    USER_ID,
    BANNED,
    AMEMBER_USER_ID,
    AMEMBER_EMAIL,
    USER_SUBS,
    ONESIGNAL_ID,
    TOKEN_BALANCE,
    SHOW_BONUS, USER_SETTINGS, SHOW_SUBSCRIPTION_FREE, PREV_LOGGED_IN_USER_ID, FLAGS,
}
