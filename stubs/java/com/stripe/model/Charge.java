/* Stand-in for the Stripe Java library's charge: declined, unless a test's own call makes it pay. */
package com.stripe.model;

import com.stripe.exception.CardException;
import com.stripe.exception.StripeException;

import java.util.Map;
import java.util.UUID;

public class Charge {
    private static volatile boolean paying;
    private final String id;
    private final Long amount;

    private Charge(String id, Long amount) {
        this.id = id;
        this.amount = amount;
    }

    /** For tests only: whether charges from now on are paid. */
    public static void setPayingForTest(boolean pay) {
        paying = pay;
    }

    public static Charge create(Map<String, Object> params) throws StripeException {
        if (!paying) {
            throw new CardException("Your card was declined.");
        }
        return new Charge("ch_" + UUID.randomUUID(), Long.valueOf(String.valueOf(params.get("amount"))));
    }

    public String getId() {
        return id;
    }

    public Long getAmount() {
        return amount;
    }
}
