/*
 * Takes card details for a chosen subscription package, charges the card through Stripe and
 * records the payment with the app's server. The submit button turns the card into a token with
 * the publishable key. createCharge then uses the secret key to turn that token into a charge on a
 * background thread. savePayment reports the charge to the payment API, and refreshSubscription
 * fetches and stores the new active status before closing the screen. Both keys come from the
 * stored configuration in onCreate, the package comes from the "package" intent extra, and a date
 * picker fills the expiry field as MM/yy.
 */
package com.fenrivex.mfpv4;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenrivex.mfpv4.adapters.ConfigManager;
import com.fenrivex.mfpv4.adapters.PlayerAdapter;
import com.fenrivex.mfpv4.network.RetrofitClient;
import com.fenrivex.mfpv4.network.apis.PaymentApi;
import com.fenrivex.mfpv4.network.apis.SubscriptionApi;
import com.fenrivex.mfpv4.network.model.ActiveStatus;
import com.fenrivex.mfpv4.network.model.config.PaymentConfig;
import com.fenrivex.mfpv4.utils.AppUtils;
import com.fenrivex.mfpv4.utils.PaymentSettings;
import com.fenrivex.mfpv4.utils.ToastHelper;
import com.google.android.material.textfield.TextInputEditText;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardInputWidget;

import com.stripe.exception.ApiConnectionException;
import com.stripe.exception.ApiException;
import com.stripe.exception.AuthenticationException;
import com.stripe.exception.CardException;
import com.stripe.exception.InvalidRequestException;
import com.stripe.model.Charge;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StripePaymentActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextInputEditText cardNumberInput, cardNameInput, expiryDateInput, cvvInput;
    private Button submitButton;
    private ProgressBar progressBar;
    /**
     * Read in onCreate; createCharge copies the secret key into the static
     * com.stripe.Stripe.apiKey, which every stripe-java call in the process then uses.
     */
    private String stripeSecretKey, stripePublishableKey;
    private ConfigManager configManager;
    /**
     * Deserialized from the intent; it must be non-null because onCreate and createCharge read its
     * name and price.
     */
    private com.fenrivex.mfpv4.network.model.Package selectedPackage;
    private CardInputWidget cardInput;
    private String userToken;
    private boolean darkMode;

    /**
     * Holds the last picked expiry date; it starts at the current time, so the picker first opens
     * on today.
     */
    private Calendar calendar = Calendar.getInstance();


    private void createCharge(final String source) {
        com.stripe.Stripe.apiKey = stripeSecretKey;
        // Converts the price to the currency's smallest unit. Math.round absorbs floating error: a
        // price of 19.99 gives 1998.9999999999998, which rounds to 1999.
        Double price = Double.valueOf(selectedPackage.getPrice()) * 100.0;
        final Map<String, Object> params = new HashMap<>();
        params.put("amount", String.valueOf(Math.round(price)));
        params.put("currency", PaymentSettings.currency);
        params.put("description", selectedPackage.getName());
        params.put("source", source);
        // Charge.create is a blocking network call, so it runs off the main thread; on success
        // savePayment is called from this worker thread, and enqueue accepts calls from any
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Charge charge = Charge.create(params);
                    Log.d("charge", charge.getId());
                    savePayment(charge, source);
                } catch (AuthenticationException | InvalidRequestException | ApiConnectionException | CardException | ApiException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void initViews() {
        toolbar = findViewById(R.id.payment_toolbar);
        cardNumberInput = findViewById(R.id.card_no_et);
        cardNameInput = findViewById(R.id.card_name_et);
        expiryDateInput = findViewById(R.id.valid_date_et);
        cvvInput = findViewById(R.id.cvv_no_et);
        submitButton = findViewById(R.id.submit_bt);
        progressBar = findViewById(R.id.progress_bar);
        cardInput = findViewById(R.id.card_iw);

    }

    /**
     * Runs after the server accepts the payment. On 200 it saves the status through a new
     * ConfigManager, opened before saving, then hides the progress bar, shows a success toast and
     * closes the screen; other outcomes change nothing here.
     */
    private void refreshSubscription() {
        SubscriptionApi subscriptionApi = RetrofitClient.getRetrofitInstance().create(SubscriptionApi.class);
        Call<ActiveStatus> call = subscriptionApi.getActiveStatus(PlayerAdapter.apiKey, AppUtils.getToken(StripePaymentActivity.this));
        call.enqueue(new Callback<ActiveStatus>() {
            @Override
            public void onFailure(Call<ActiveStatus> call, Throwable t) {
                t.printStackTrace();


            }

            @Override
            public void onResponse(Call<ActiveStatus> call, Response<ActiveStatus> response) {
                if (response.code() == 200) {
                    ActiveStatus status = response.body();
                    ConfigManager statusManager = new ConfigManager(getApplicationContext());
                    statusManager.open();
                    statusManager.saveActiveStatus(status);
                    progressBar.setVisibility(View.GONE);
                    new ToastHelper(StripePaymentActivity.this).showSuccess(getResources().getString(R.string.payment_success));
                    finish();
                }
            }
        });
    }

    private void updateExpiryDateField() {
        // Locale.US keeps the digits ASCII. Calendar.MONTH is zero-based but MM prints it
        // one-based, so month index 2 shows as 03.
        final SimpleDateFormat sdf = new SimpleDateFormat("MM/yy", Locale.US);
        expiryDateInput.setText(sdf.format(calendar.getTime()));


    }


    /**
     * Sends the plan id, user token, the amount Stripe reports for the charge (in the smallest
     * unit), the token source and the gateway name "Stripe". A 200 response leads to
     * refreshSubscription; anything else shows a generic error toast.
     */
    public void savePayment(Charge charge, String source) {
        PaymentApi paymentApi = RetrofitClient.getRetrofitInstance().create(PaymentApi.class);
        Call<ResponseBody> call = paymentApi.savePayment(PlayerAdapter.apiKey,
                selectedPackage.getPlanId(),
                userToken,
                String.valueOf(charge.getAmount()),
                source, "Stripe");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                new ToastHelper(StripePaymentActivity.this).showError(getString(R.string.something_went_wrong));
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    refreshSubscription();
                } else {
                    new ToastHelper(StripePaymentActivity.this).showError(getString(R.string.something_went_wrong));
                }

            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme follows the "dark" flag in the "push" preferences and is set before
        // setContentView, so the layout inflates with it.
        SharedPreferences sharedPreferences = getSharedPreferences("push", Context.MODE_PRIVATE);
        darkMode = sharedPreferences.getBoolean("dark", false);
        if (darkMode) {
            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppThemeLight);

        }
        setContentView(R.layout.activity_stripe_payment);
        configManager = new ConfigManager(this);
        selectedPackage = (com.fenrivex.mfpv4.network.model.Package) getIntent().getSerializableExtra("package");


        initViews();

        userToken = AppUtils.getToken(StripePaymentActivity.this);

        // Needs a configuration already stored, as SplashScreenActivity.loadConfiguration saves
        // one; if getConfiguration returns null, this line throws.
        PaymentConfig paymentConfig = configManager.getConfiguration().getPaymentConfig();
        stripeSecretKey = paymentConfig.getStripeSecretKey();
        stripePublishableKey = paymentConfig.getStripePublishableKey();

        if (darkMode) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));
            submitButton.setBackground(getResources().getDrawable(R.drawable.btn_rounded_dark));
            cardInput.setBackground(getResources().getDrawable(R.drawable.rounded_black_transparent));
        }

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Payment For \"" + selectedPackage.getName() + "\"");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Writes the picked date into calendar and refreshes the field; the day is stored too,
        // although the field shows only month and year.
        DatePickerDialog.OnDateSetListener dtListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                StripePaymentActivity.this.calendar.set(Calendar.YEAR, year);
                StripePaymentActivity.this.calendar.set(Calendar.MONTH, monthOfYear);
                StripePaymentActivity.this.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                StripePaymentActivity.this.updateExpiryDateField();
            }
        };


        expiryDateInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The picker opens only on ACTION_DOWN, so one tap opens one dialog rather than
                // one per touch event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    new DatePickerDialog(StripePaymentActivity.this, dtListener, StripePaymentActivity.this.calendar.get(Calendar.YEAR), StripePaymentActivity.this.calendar.get(Calendar.MONTH), StripePaymentActivity.this.calendar.get(Calendar.DAY_OF_MONTH)).show();
                }
                // Return true so the touch event will NOT pass through to the keyboard
                return true;
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Attached in onStart, so each time the screen starts again this replaces the earlier
        // listener.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCard returns null while the widget's input is incomplete; both null and a
                // failed validateCard show the invalid-card toast.
                Card card = ((CardInputWidget) findViewById(R.id.card_iw)).getCard();
                if (card != null) {

                    if (card.validateCard()) {
                        // Hiding the button while the progress bar shows keeps it from being
                        // pressed again while the token and charge requests are in flight.
                        progressBar.setVisibility(View.VISIBLE);
                        submitButton.setVisibility(View.GONE);

                        // The publishable key is enough to create a token; the token id becomes
                        // the source for createCharge.
                        Stripe stripe = new Stripe(StripePaymentActivity.this, stripePublishableKey);
                        stripe.createCardToken(card, new ApiResultCallback<Token>() {
                            @Override
                            public void onSuccess(Token token) {

                                createCharge(token.getId());
                            }

                            @Override
                            public void onError(Exception e) {
                                // A token error only shows Stripe's message in a toast.
                                Toast.makeText(StripePaymentActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });

                    } else {
                        new ToastHelper(StripePaymentActivity.this).showError(getResources().getString(R.string.invalid_card));
                    }
                } else {
                    new ToastHelper(StripePaymentActivity.this).showError(getResources().getString(R.string.invalid_card));
                }
            }
        });
    }

}
