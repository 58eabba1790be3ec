// Stand-in for com.alimuzaffar.lib.pin.PinEntryEditText (a PIN entry field); the served 2.0.6 is
// built on AndroidX, which clashes with this support-library app. Written from the app's calls:
// an EditText that tells its OnPinEnteredListener once the text reaches the PIN length. The PIN
// length is the standard android:maxLength attribute (4 when not set); the field keeps the
// EditText look rather than drawing one box per digit.
package com.alimuzaffar.lib.pin;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class PinEntryEditText extends AppCompatEditText {

    private static final int[] ATTRS = {android.R.attr.maxLength};

    /** Told the whole PIN once the last digit is typed. */
    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence str);
    }

    private int pinLength = 4;
    private OnPinEnteredListener onPinEnteredListener;

    public PinEntryEditText(Context context) {
        this(context, null);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            pinLength = a.getInt(0, pinLength);
            a.recycle();
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onPinEnteredListener != null && s.length() == pinLength) {
                    onPinEnteredListener.onPinEntered(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        onPinEnteredListener = listener;
    }
}
