// Stand-in for the OTP entry view (com.otpview_example.OtpView), which no registry here serves.
// A small working replacement: a digits-only field that tells its listener once the code is
// complete (android:maxLength digits, 4 unless the layout says otherwise).
package com.otpview_example;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class OtpView extends EditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private int itemCount = 4;
    private OnOtpCompletionListener listener;

    public OtpView(Context context) {
        super(context);
        init(null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public OtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            itemCount = Math.max(1, attrs.getAttributeIntValue(ANDROID_NS, "maxLength", itemCount));
        }
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
        setSingleLine(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null && s.length() == itemCount) {
                    listener.onOtpCompleted(s.toString());
                }
            }
        });
    }

    public void setListener(OnOtpCompletionListener listener) {
        this.listener = listener;
    }

    /** The code typed so far. */
    public String getOTP() {
        return getText().toString();
    }

    public int getItemCount() {
        return itemCount;
    }
}
