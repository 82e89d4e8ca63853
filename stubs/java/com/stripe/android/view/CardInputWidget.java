/* Stand-in for the Stripe Android SDK's card field: number, MM/YY and CVC. */
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;

public class CardInputWidget extends LinearLayout {
    private final EditText number;
    private final EditText expiry;
    private final EditText cvc;

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        number = field(context, "Card number", 2);
        expiry = field(context, "MM/YY", 1);
        cvc = field(context, "CVC", 1);
    }

    private EditText field(Context context, String hint, int weight) {
        EditText field = new EditText(context);
        field.setHint(hint);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    /** The card typed in, or null while a field is empty. */
    public Card getCard() {
        String date = expiry.getText().toString();
        // Only an empty field gives null here, while the SDK's getCard gives null for any invalid
        // field, so a bad date reaches validateCard as month or year 0.
        if (number.length() == 0 || date.isEmpty() || cvc.length() == 0) {
            return null;
        }
        String[] parts = date.split("/");
        int month = parts[0].matches("\\d+") ? Integer.parseInt(parts[0]) : 0;
        int year = parts.length > 1 && parts[1].matches("\\d+") ? Integer.parseInt(parts[1]) : 0;
        return new Card(number.getText().toString(), month, year, cvc.getText().toString());
    }
}
