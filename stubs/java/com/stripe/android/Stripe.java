/* Stand-in for the Stripe Android SDK's client: it makes card tokens here and asks no server. */
package com.stripe.android;

import android.content.Context;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.UUID;

public class Stripe {
    public Stripe(Context context, String publishableKey) {
    }

    public void createCardToken(Card card, ApiResultCallback<Token> callback) {
        callback.onSuccess(new Token("tok_" + UUID.randomUUID()));
    }
}
