/*
 * Null-safe checks for text the user enters.
 */
package co.ixsara.theanfieldwrap.utils;

import android.util.Patterns;

public class ValidationUtils {

    public static boolean isNotEmpty(String text) {
        return text != null && !text.trim().isEmpty();
    }

    public static boolean isValidEmail(String email) {
        return isNotEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}
