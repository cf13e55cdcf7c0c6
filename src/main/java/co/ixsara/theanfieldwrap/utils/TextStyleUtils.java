/*
 * Small text helpers: capitalizing a word, and giving a TextView a black background span padded by
 * 10 dp.
 */
package co.ixsara.theanfieldwrap.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.TextView;

public class TextStyleUtils {

    public static String capitalize(String line)
    {
        // Needs at least one character; an empty string throws StringIndexOutOfBoundsException.
        return line.substring(0, 1).toUpperCase() + line.substring(1);
    }

    public static void setPaddedText(TextView textView, String text, Context context) {
        int padding = (int) DisplayUtils.dpToPx(10, context);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
            textView.setShadowLayer(padding, 0, 0, Color.TRANSPARENT);
        else
            textView.setShadowLayer(25, 0, 0, Color.TRANSPARENT);
        // The view padding equals the span's horizontal overhang, so the background drawn padding
        // px beyond the text stays inside the view.
        textView.setPadding(padding, padding, padding, padding);
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new PaddedBackgroundSpan(context.getResources().getColor(android.R.color.black), padding),
                0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}
