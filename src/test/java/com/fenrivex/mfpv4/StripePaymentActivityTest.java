/*
 * Robolectric tests for the Stripe payment screen. Before each test, the configuration is fetched
 * from the test server and saved under the key getConfiguration reads, and a currency and a user
 * token are set. The tests then open the screen for a sample plan and fill the card widget. They
 * check the toolbar theme, expiry picker and up arrow; invalid or unpaid cards recording nothing;
 * and a paid card posting the payment and saving the subscription state.
 */
package com.fenrivex.mfpv4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenrivex.mfpv4.adapters.ConfigManager;
import com.fenrivex.mfpv4.adapters.PlayerAdapter;
import com.fenrivex.mfpv4.network.RetrofitClient;
import com.fenrivex.mfpv4.network.apis.ConfigurationApi;
import com.fenrivex.mfpv4.network.model.Package;
import com.fenrivex.mfpv4.utils.PaymentSettings;
import com.google.gson.Gson;
import com.stripe.android.view.CardInputWidget;
import com.stripe.model.Charge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StripePaymentActivityTest extends ServerTest {

    @Before
    public void saveConfiguration() throws Exception {
        // Retrofit's execute() is synchronous here, so the configuration is on disk before any
        // activity opens.
        startServer("", "");
        ConfigurationApi api = RetrofitClient.getRetrofitInstance().create(ConfigurationApi.class);
        // Id 1 produces the row "configuration_1", the one getConfiguration loads.
        new ConfigManager(app).saveConfiguration(api.getConfigurationData(PlayerAdapter.apiKey).execute().body(), 1L);
        PaymentSettings.currency = "USD";
        // The token becomes the user_token sent with the payment.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("token", "user-1").commit();
    }

    @After
    public void unpaid() {
        // Turns the paying mode back off, so a test that enabled it does not affect later tests.
        Charge.setPayingForTest(false);
    }

    private StripePaymentActivity open() {
        // Default Gson with camelCase keys, because Package exposes only getters.
        Package gold = new Gson().fromJson("{\"planId\":\"7\",\"name\":\"Gold\",\"price\":\"1.15\"}", Package.class);
        Intent intent = new Intent(app, StripePaymentActivity.class).putExtra("package", gold);
        return Robolectric.buildActivity(StripePaymentActivity.class, intent).setup().get();
    }

    /**
     * The card widget's first three children are number, expiry and CVC, filled in that order
     * before submitting.
     */
    private void pay(StripePaymentActivity activity, String number, String expiry, String cvc) {
        CardInputWidget card = activity.findViewById(R.id.card_iw);
        ((EditText) card.getChildAt(0)).setText(number);
        ((EditText) card.getChildAt(1)).setText(expiry);
        ((EditText) card.getChildAt(2)).setText(cvc);
        activity.findViewById(R.id.submit_bt).performClick();
    }

    @Test
    public void toolbarThemeExpiryPickerAndUpArrow() throws Exception {
        // The dark flag in the "push" preferences selects the dark toolbar color checked below.
        app.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean("dark", true).commit();
        StripePaymentActivity activity = open();
        assertEquals("Payment For \"Gold\"", activity.getSupportActionBar().getTitle());
        Toolbar toolbar = activity.findViewById(R.id.payment_toolbar);
        assertEquals(app.getColor(R.color.black_window_light), ((ColorDrawable) toolbar.getBackground()).getColor());

        TextView expiry = activity.findViewById(R.id.valid_date_et);
        // A touch-down on the expiry field opens a date picker.
        expiry.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 4 is May and the field reads "05/31".
        picker.updateDate(2031, 4, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> expiry.getText().length() > 0);
        assertEquals("05/31", expiry.getText().toString());

        // The up arrow arrives as android.R.id.home and closes the screen.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void invalidOrDeclinedCardRecordsNoPayment() throws Exception {
        StripePaymentActivity activity = open();
        // An empty card gives the invalid-card toast.
        activity.findViewById(R.id.submit_bt).performClick();
        assertEquals(app.getString(R.string.invalid_card), ShadowToast.getTextOfLatestToast());
        // Clearing the latest toast makes each check see only its own toast.
        ShadowToast.reset();
        // This number fails the card check, so the invalid-card toast appears again.
        pay(activity, "4242424242424241", "12/40", "123");
        assertEquals(app.getString(R.string.invalid_card), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // A valid card with paying mode off records no payment, and the screen stays open.
        pay(activity, "4242424242424242", "12/40", "123");
        idleFor(500);
        assertTrue(server.payments.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void paidCardIsRecordedAndSubscriptionSaved() throws Exception {
        // Turns on paying mode so the charge succeeds.
        Charge.setPayingForTest(true);
        StripePaymentActivity activity = open();
        pay(activity, "4242424242424242", "12/40", "123");
        waitFor(activity::isFinishing);
        Map<String, String> payment = server.payments.get(0);
        assertEquals("7", payment.get("plan_id"));
        assertEquals("user-1", payment.get("user_token"));
        // The price "1.15" is sent as "115", the amount in hundredths, which is 1.15 × 100.
        assertEquals("115", payment.get("amount"));
        assertTrue(payment.get("payment_info").startsWith("tok_"));
        assertEquals("Stripe", payment.get("payment_method"));
        // The Stripe API key is set from the saved configuration's secret key.
        assertEquals("sk_test_placeholder", com.stripe.Stripe.apiKey);
        assertEquals(app.getString(R.string.payment_success), ShadowToast.getTextOfLatestToast());
        // Opens the file under ConfigManager directly, with flags 0 meaning read-write, to check
        // the raw stored JSON.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("config.db").getPath(), null, 0);
             Cursor saved = db.rawQuery("SELECT data FROM store WHERE name = 'active_status'", null)) {
            assertTrue(saved.moveToFirst());
            // Saved by ConfigManager's default Gson, so the keys are camelCase.
            assertEquals("{\"status\":\"active\",\"planId\":\"7\"}", saved.getString(0));
        }
    }
}
