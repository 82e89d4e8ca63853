/* Stand-in for the Stripe Android SDK's card, with its local validity check. */
package com.stripe.android.model;

import java.util.Calendar;

public class Card {
    private final String number;
    private final int expMonth;
    private final int expYear;
    private final String cvc;

    public Card(String number, int expMonth, int expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    public boolean validateCard() {
        // Any 13 to 19 digits and a 3 or 4 digit CVC pass here whatever the brand, while the SDK
        // checks lengths by brand.
        if (!number.matches("\\d{13,19}") || !cvc.matches("\\d{3,4}") || expMonth < 1 || expMonth > 12) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int year = expYear < 100 ? 2000 + expYear : expYear;
        if (year * 12 + expMonth < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
