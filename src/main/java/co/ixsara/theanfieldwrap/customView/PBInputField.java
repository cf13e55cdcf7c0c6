/*
 * A compound input view: a LinearLayout that inflates its own layout (a tooltip text, a Material
 * TextInputLayout wrapping an EditText, a trailing icon and an underline) and styles those
 * children from XML attributes. The constructor runs bindViews, readAttributes and applyAttributes
 * in that order, so every child view exists before any attribute value is pushed onto it. After
 * that the field moves between a regular state and an error state: showError swaps in the error
 * icon, the error underline colour and a shaking tooltip, and resetErrorState puts the regular
 * hint, icon and underline back. Many setters update both the stored field and the live child
 * view, so later state changes reuse the new value.
 */
package co.ixsara.theanfieldwrap.customView;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.ixsara.theanfieldwrap.R;

import com.google.android.material.textfield.TextInputLayout;

public class PBInputField extends LinearLayout {


    private LinearLayout parentLayout;
    private TextView tooltipView;
    private TextInputLayout inputLayout;
    private EditText editText;
    private ImageView iconView;
    private View underlineView;

    /**
     * Placeholders only; readAttributes overwrites each of these with the XML value or its own
     * default before applyAttributes reads them.
     */
    private int tooltipTextColor = 0;
    private int tooltipPadding = 0;
    private int tooltipBackground = 0;

    private int editTextSize = 0;
    private int editTextColor = 0;
    private int editTextHintColor = 0;
    /**
     * Kept so resetErrorState can restore the hint after showError has blanked it.
     */
    private String hintText = "";

    /**
     * May end up null, because TypedArray.getString returns null when the etText attribute is
     * absent; applyAttributes checks for that.
     */
    private String text = "";

    private int underlineColor = 0;
    private boolean underlineVisible = true;
    private int underlineErrorColor = 0;
    private int underlineAcceptColor = 0;

    private boolean iconVisible = true;
    private Drawable regIcon = null;
    private Drawable errorIcon = null;
    private Drawable acceptIcon = null;

    /**
     * resetErrorState does nothing unless one of these flags is set, so calling it on a field in
     * the regular state leaves its views untouched.
     */
    private boolean errorShown = false;
    private boolean acceptShown = false;

    /**
     * Needed for ContextCompat.getColor in onFocusChanged and setUnderlineColor.
     */
    private Context context;

    /**
     * Two-argument constructor, the one the layout inflater calls; attrs carries the PBInputField
     * styleable values.
     */
    public PBInputField(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        init(attrs);
    }

    /**
     * Moves the view by -20 px on x over 500 ms, with progress reshaped by dampedSine, so the view
     * swings back and forth with shrinking amplitude. At x = 1/12 the factor is
     * sin(pi/2)*e^(-1/6), about 0.85, giving roughly -17 px; at x = 1, sin(6*pi) is 0, so the view
     * ends where it began. The listener zeroes translationX at start and end so repeated shakes
     * start from and return to the resting position.
     */
    private void shake(final View view) {
        final TimeInterpolator interpolator = x -> {
            return  PBInputField.dampedSine(x);
        };
        view.animate()
                .xBy(-20)
                .setInterpolator(interpolator)
                .setDuration(500)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        view.setTranslationX(0f);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setTranslationX(0f);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();
    }

    /**
     * Order matters: applyAttributes writes to the child views found by bindViews and uses the
     * values read by readAttributes.
     */
    private void init(AttributeSet attrs) {
        bindViews();
        readAttributes(attrs);
        applyAttributes();
    }

    private void bindViews() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's children directly to this view,
        // and the returned view is this view itself, so findViewById searches those children.
        View view = inflater.inflate(R.layout.pb_input_field, this);
        this.parentLayout = view.findViewById(R.id.ll_parent);
        this.tooltipView = view.findViewById(R.id.txt_tooltip);
        this.inputLayout = view.findViewById(R.id.text_input);
        this.editText = view.findViewById(R.id.edittext);
        this.iconView = view.findViewById(R.id.img_icon);
        this.underlineView = view.findViewById(R.id.underline);

    }

    // Damped sine wave used to make the tooltip shake
    private static float dampedSine(float x) {
        // Worked values: x = 0 gives 0, x = 0.5 gives sin(3*pi)*e^-1 = 0, x = 1 gives 0, so the
        // curve starts and ends at rest.
        return (float)(Math.sin(6*x*Math.PI) * Math.exp(-2 * x));
    }

    /**
     * Focus draws the underline in a fixed colour resource, and losing focus returns it to
     * underlineColor. Neither branch checks errorShown, so a focus change replaces the underline
     * colour that showError set.
     */
    private void onFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            underlineView.setBackgroundColor(ContextCompat.getColor(context, R.color.black1B1B1B));
        }
        else {
            underlineView.setBackgroundColor(underlineColor);
        }
    }

    private void readAttributes(AttributeSet attrs) {
        // A defStyleAttr and defStyleRes of 0 mean only the XML attributes and theme supply
        // values; every read below falls back to its own default.
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.PBInputField, 0, 0);
        try {
            tooltipTextColor = typedArray.getInteger(R.styleable.PBInputField_toolTipTextColor, Color.WHITE);
            tooltipPadding = typedArray.getDimensionPixelSize(R.styleable.PBInputField_toolTipTextPadding, 0);
            tooltipBackground = typedArray.getInteger(R.styleable.PBInputField_toolTipBackground, Color.RED);

            editTextSize = typedArray.getDimensionPixelSize(R.styleable.PBInputField_etTextSize, 0);
            editTextColor = typedArray.getInteger(R.styleable.PBInputField_etTextColor, Color.BLACK);
            editTextHintColor = typedArray.getInteger(R.styleable.PBInputField_etTextColorHint, Color.BLACK);
            // getString returns null for an absent attribute, which is why applyAttributes guards
            // text and hintText.
            text = typedArray.getString(R.styleable.PBInputField_etText);
            hintText = typedArray.getString(R.styleable.PBInputField_etTextHint);

            underlineColor = typedArray.getInteger(R.styleable.PBInputField_underlineColor, Color.GRAY);
            underlineErrorColor = typedArray.getInteger(R.styleable.PBInputField_underlineErrorColor, Color.RED);
            underlineAcceptColor = typedArray.getInteger(R.styleable.PBInputField_underlineAcceptColor, Color.GREEN);
            underlineVisible = typedArray.getBoolean(R.styleable.PBInputField_underlineVisible, true);

            iconVisible = typedArray.getBoolean(R.styleable.PBInputField_iconVisible, true);
            regIcon = typedArray.getDrawable(R.styleable.PBInputField_regIcon);
            errorIcon = typedArray.getDrawable(R.styleable.PBInputField_errorIcon);
            acceptIcon = typedArray.getDrawable(R.styleable.PBInputField_acceptIcon);

        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            typedArray.recycle();
        }
    }

    private void applyAttributes() {
        tooltipView.setTextColor(tooltipTextColor);
        tooltipView.setPadding(tooltipPadding, tooltipPadding, tooltipPadding, tooltipPadding);
        tooltipView.setBackgroundColor(tooltipBackground);

        // The size was read with getDimensionPixelSize, so it is applied in COMPLEX_UNIT_PX to
        // avoid a second unit conversion.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize);
        editText.setTextColor(editTextColor);
        editText.setHintTextColor(editTextHintColor);
        if(text != null) editText.setText(text);
        // The hint goes to the TextInputLayout, which draws it in place of the EditText's own
        // hint.
        if(hintText != null) inputLayout.setHint(hintText);

        underlineView.setBackgroundColor(underlineColor);
        // INVISIBLE keeps the underline's space in the layout.
        if(!underlineVisible) underlineView.setVisibility(View.INVISIBLE);

        // GONE frees the icon's space in the layout.
        if(!iconVisible) iconView.setVisibility(View.GONE);
        else iconView.setVisibility(View.VISIBLE);
        iconView.setImageDrawable(regIcon);

        // Registered last, after the underline has its initial colour, so the first focus change
        // switches from that colour.
        this.editText.setOnFocusChangeListener((view, b) -> {
            this.onFocusChanged(view, b);
        });
    }





    // functions below as setters and getters


    public EditText getEditText() {
        return editText;
    }

    /**
     * Reads the live EditText, not the stored text field, so it reflects what the user has typed.
     */
    public String getText() { return this.editText.getText().toString(); }

    public void requestEditFocus() {
        this.editText.requestFocus();
    }

    public void setAcceptIcon(Drawable acceptIcon) {
        this.acceptIcon = acceptIcon;
    }

    public void setEditTextTypeface(Typeface textType) {
        this.editText.setTypeface(textType);
    }

    /**
     * Only stored; it appears the next time showError runs.
     */
    public void setErrorIcon(Drawable errorIcon) {
        this.errorIcon = errorIcon;
    }

    public void setEtTextColor(int etTextColor) {
        this.editTextColor = etTextColor;
        this.editText.setTextColor(etTextColor);
    }

    public void setEtTextColorHint(int etTextColorHint) {
        this.editTextHintColor = etTextColorHint;
        this.editText.setHintTextColor(etTextColorHint);
    }

    /**
     * Also stored in hintText so resetErrorState restores this hint rather than the XML one.
     */
    public void setEtTextHint(String hint) {
        this.hintText = hint;
        this.editText.setHint(hint);
        this.inputLayout.setHint(hint);
    }

    public void setEtTextSize(int etTextSize) {
        this.editTextSize = etTextSize;
        this.editText.setTextSize(etTextSize);
    }

    public void setIconClickListener(View.OnClickListener onClickListener) {
        this.iconView.setOnClickListener(onClickListener);
    }

    public void setIconVisible(boolean iconVisible) {
        this.iconVisible = iconVisible;
        if(iconVisible) this.iconView.setVisibility(View.VISIBLE);
        else this.iconView.setVisibility(View.INVISIBLE);
    }

    public void setImeActionListener(TextView.OnEditorActionListener editorActionListener) {
        this.editText.setOnEditorActionListener(editorActionListener);
    }

    public void setInputType(int inputType) {
        this.editText.setInputType(inputType);
    }

    /**
     * Applied at once, so calling this during an error replaces the error icon.
     */
    public void setRegIcon(Drawable regIcon) {
        this.regIcon = regIcon;
        this.iconView.setImageDrawable(regIcon);

    }

    public void setSingleLine(boolean value) {
        this.editText.setSingleLine(value);
    }

    /**
     * The stored copy is not read back by getText, which reads the EditText.
     */
    public void setText(String text) {
        this.text = text;
        this.editText.setText(text);
    }

    public void setTextInputTypeface(Typeface textInpType) {
        this.inputLayout.setTypeface(textInpType);
    }

    /**
     * addTextChangedListener appends, so each call adds another watcher and earlier ones keep
     * firing.
     */
    public void setTextWatcher(TextWatcher textWatcher) { this.editText.addTextChangedListener(textWatcher); }

    /**
     * The argument is passed to setBackgroundResource, so it must be a resource id.
     */
    public void setToolTipBackground(int toolTipBackgroung) {
        this.tooltipBackground = toolTipBackgroung;
        this.tooltipView.setBackgroundResource(toolTipBackgroung);
    }

    /**
     * The same pixel value is used for all four sides.
     */
    public void setToolTipTextPadding(int toolTipTextPadding) {
        this.tooltipPadding = toolTipTextPadding;
        this.tooltipView.setPadding(toolTipTextPadding, toolTipTextPadding, toolTipTextPadding, toolTipTextPadding);
    }

    public void setTooltipTextColor(int toolTipTextColor) {
        this.tooltipTextColor = toolTipTextColor;
        this.tooltipView.setTextColor(toolTipTextColor);
    }

    public void setTooltipTypeface(Typeface tooltipTypeface) {
        this.tooltipView.setTypeface(tooltipTypeface);
    }

    public void setUnderlineAcceptColor(int underlineAcceptColor) {
        this.underlineAcceptColor = underlineAcceptColor;
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = ContextCompat.getColor(context, underlineColor);
        // Takes a colour resource id; the colour it names is kept for resetErrorState and focus
        // loss, which pass underlineColor to setBackgroundColor.
        this.underlineView.setBackgroundResource(underlineColor);
    }

    /**
     * Only stored; it takes effect on the next showError call.
     */
    public void setUnderlineErrorColor(int underlineErrorColor) {
        this.underlineErrorColor = underlineErrorColor;
    }

    /**
     * Hiding uses INVISIBLE, so the underline keeps its space.
     */
    public void setUnderlineVisible(boolean underlineVisible) {
        this.underlineVisible = underlineVisible;
        if(underlineVisible) this.underlineView.setVisibility(View.VISIBLE);
        else this.underlineView.setVisibility(View.INVISIBLE);
    }

    /**
     * Undoes showError: hides the tooltip, restores hintText on the input layout, the regular icon
     * and underlineColor.
     */
    public void resetErrorState() {
        if(errorShown || acceptShown) {

            errorShown = false;
            acceptShown = false;
            this.tooltipView.setVisibility(View.INVISIBLE);
            inputLayout.setHint(hintText);
            this.iconView.setImageDrawable(regIcon);
            this.underlineView.setBackgroundColor(underlineColor);
        }
    }

    /**
     * Sets errorShown first so a later resetErrorState will undo this. The tooltip is made visible
     * before shake starts so the animation is seen; both hints are emptied, and resetErrorState
     * puts hintText back on the input layout.
     */
    public void showError(String errorText) {
        errorShown = true;
        this.tooltipView.setText(errorText);
        this.tooltipView.setVisibility(View.VISIBLE);
        this.shake(tooltipView);

        this.iconView.setImageDrawable(errorIcon);
        this.underlineView.setBackgroundColor(underlineErrorColor);
        this.editText.setHint("");
        this.inputLayout.setHint("");
    }

}
