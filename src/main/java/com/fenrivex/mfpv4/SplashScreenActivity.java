/*
 * Shows a full-screen splash, fetches the app configuration from the server, stores it, and then
 * sends the user on to the main or login screen. onCreate reads the VPN state and, on Android M
 * and later, checks storage permissions before calling loadConfiguration. When permissions have to
 * be requested, onRequestPermissionsResult makes that same call once the user answers. A
 * successful response fills the static PaymentSettings and ContentConfig fields and saves the
 * configuration through ConfigManager; then either an update dialog appears or splashThread
 * starts, waits splashDelay and opens the next screen. Failures end in a non-cancelable dialog
 * whose button exits the process.
 */
package com.fenrivex.mfpv4;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.fenrivex.mfpv4.adapters.ConfigManager;
import com.fenrivex.mfpv4.adapters.PlayerAdapter;
import com.fenrivex.mfpv4.network.RetrofitClient;
import com.fenrivex.mfpv4.network.apis.ConfigurationApi;
import com.fenrivex.mfpv4.network.model.config.ApkUpdateInfo;
import com.fenrivex.mfpv4.network.model.config.Configuration;
import com.fenrivex.mfpv4.utils.AppUtils;
import com.fenrivex.mfpv4.utils.ContentConfig;
import com.fenrivex.mfpv4.utils.PaymentSettings;
import com.fenrivex.mfpv4.utils.ToastHelper;
import com.fenrivex.mfpv4.utils.VpnChecker;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreenActivity extends AppCompatActivity {
    // Splash screen timer
    private int splashDelay = 1500;
    /**
     * Assigned at the end of onCreate and started from loadConfiguration's success path or the
     * update dialog; a Thread can be started only once, and a second start() throws
     * IllegalThreadStateException.
     */
    private Thread splashThread;
    private ConfigManager adapter;
    private VpnChecker vpnChecker;
    /**
     * Refreshed in onCreate and onResume; while true, loadConfiguration shows the VPN warning
     * instead of fetching anything.
     */
    private boolean vpnActive = false;

    /**
     * Reads the stored configuration, so it needs one saved first; splashThread calls it only for
     * users who are not logged in.
     */
    public boolean isLoginMandatory() {
        return adapter.getConfiguration().getAppConfig().getMandatoryLogin();
    }

    private void showErrorDialog(String title, String message) {
        new MaterialAlertDialogBuilder(SplashScreenActivity.this)
                .setTitle(title).setCancelable(false)
                .setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                        finish();
                    }
                }).show();
    }

    /**
     * Compares the server's version code with the fixed number 349: "350" needs an update and
     * "349" does not. A non-numeric string throws NumberFormatException.
     */
    private boolean isUpdateRequired(String newVersion) {
        int new_version = Integer.parseInt(newVersion);
        return new_version > 349;
    }

    private void showUpdateDialog(final ApkUpdateInfo updateInfo) {
        new MaterialAlertDialogBuilder(SplashScreenActivity.this)
                .setTitle("Nova Versão: " + updateInfo.getVersionName())
                .setMessage(updateInfo.getWhatsNew())
                .setPositiveButton("Atualizar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo.getApkUrl()));
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("Depois", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A skippable update carries on as if none were needed and starts
                        // splashThread when a configuration is stored; a mandatory one ends the
                        // process.
                        if (updateInfo.isSkipable()) {
                            if (adapter.getConfiguration() != null)
                                splashThread.start();
                            else {
                                new ToastHelper(SplashScreenActivity.this).showError(getString(R.string.error_toast));
                                finish();
                            }

                        } else
                            System.exit(0);
                        dialog.dismiss();
                    }
                })
                .setCancelable(false).show();
    }


    public void loadConfiguration() {
        if (!vpnActive) {
            // The request carries PlayerAdapter.apiKey. With Retrofit's default Android executor
            // the callbacks run on the main thread after onCreate has returned, so they can show
            // dialogs and splashThread is already assigned.
            ConfigurationApi configurationApi = RetrofitClient.getRetrofitInstance().create(ConfigurationApi.class);
            Call<Configuration> configurations = configurationApi.getConfigurationData(PlayerAdapter.apiKey);
            configurations.enqueue(new Callback<Configuration>() {
                @Override
                public void onFailure(Call<Configuration> call, Throwable t) {
                    Log.e("ConfigError", String.valueOf(t.getLocalizedMessage()));
                    showErrorDialog(getString(R.string.error_toast), getString(R.string.failed_to_communicate));
                }

                @Override
                public void onResponse(Call<Configuration> call, Response<Configuration> response) {
                    // Only status 200 with a non-null body counts as success; every other outcome
                    // shows the same exit dialog.
                    if (response.code() == 200) {
                        Configuration configuration = response.body();
                        if (configuration != null) {
                            // The configuration is kept under id 1, the same key passed to
                            // saveConfiguration below.
                            configuration.setId(1);
                            // Payment and content settings are copied into static fields, which
                            // keeps them reachable app-wide without a ConfigManager.
                            PaymentSettings.currency = configuration.getPaymentConfig().getCurrency();
                            PaymentSettings.paypalClientId = configuration.getPaymentConfig().getPaypalClientId();
                            PaymentSettings.razorpayExchangeRate = configuration.getPaymentConfig().getRazorpayExchangeRate();
                            ContentConfig.genre = configuration.getGenre();
                            ContentConfig.country = configuration.getCountry();
                            ContentConfig.tvCategory = configuration.getTvCategory();

                            // ConfigManager calls run in this order: reset, then clearOld and
                            // saveLocal only when getVersion is not 1, then saveConfiguration.
                            adapter.reset();
                            if (adapter.getVersion() != 1) {
                                adapter.clearOld();
                                adapter.saveLocal(configuration);

                            }
                            adapter.saveConfiguration(configuration, 1L);

                            // The update check comes after saving, so a skipped update can still
                            // proceed with the stored configuration.
                            if (isUpdateRequired(configuration.getApkUpdateInfo().getVersionCode())) {
                                showUpdateDialog(configuration.getApkUpdateInfo());
                            } else {
                                // Reading back what was just saved confirms a configuration is
                                // stored before routing, since splashThread needs it through
                                // isLoginMandatory.
                                if (adapter.getConfiguration() != null)
                                    splashThread.start();
                                else {
                                    showErrorDialog(getString(R.string.error_toast), getString(R.string.no_configuration_data_found));


                                }
                            }

                        } else {
                            showErrorDialog(getString(R.string.error_toast), getString(R.string.failed_to_communicate));
                        }
                    } else
                        showErrorDialog(getString(R.string.error_toast), getString(R.string.failed_to_communicate));
                }
            });

        } else {
            vpnChecker.showWarning(SplashScreenActivity.this, getString(R.string.vpn_detected), getString(R.string.close_vpn));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splashscreen);
        adapter = new ConfigManager(SplashScreenActivity.this);
        vpnChecker = new VpnChecker(SplashScreenActivity.this);
        // VPN state is read before loadConfiguration, so the first call already honors it.
        vpnActive = vpnChecker.isVpnActive();

        // If checkStoragePermissions has to request permissions, it returns false and the load
        // happens in onRequestPermissionsResult instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkStoragePermissions()) {
                loadConfiguration();
            }
        } else {
            loadConfiguration();
        }


        splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    // The finally block routes the user even if the sleep is interrupted.
                    sleep(splashDelay);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Logged-in users go to MainActivity; other users go to LoginActivity when the
                    // configuration makes login mandatory and to MainActivity otherwise. NEW_TASK
                    // with CLEAR_TASK clears the task, so Back cannot return to the splash.
                    if (AppUtils.isLoggedIn(SplashScreenActivity.this)) {
                        Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(i);
                        finish();
                    } else {
                        if (isLoginMandatory()) {
                            Intent i = new Intent(SplashScreenActivity.this, LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(i);
                            finish();
                        } else {
                            Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(i);
                            finish();
                        }
                    }
                }
            }

        };


    }


    /**
     * Returns true when both storage permissions are already held; otherwise it requests them with
     * code 1 and returns false, so the caller waits for the result callback.
     */
    private boolean checkStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("SplashScreen", "Permission is granted");
                return true;
            } else {
                Log.v("SplashScreen", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission granted
            Log.v("SplashScreen", "Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults follows the request order in checkStoragePermissions: write first, read
        // second.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults.length > 0 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            loadConfiguration();
        } else {
            // loading the configuration needs no storage, so a denial must not leave the splash screen waiting
            loadConfiguration();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every resume, so a VPN turned on while the app was in the background
        // also triggers the warning.
        vpnActive = vpnChecker.isVpnActive();
        if (vpnActive) {
            vpnChecker.showWarning(SplashScreenActivity.this, getString(R.string.vpn_detected), getString(R.string.close_vpn));
        }
    }

    public native String eavc(String input);

    static {
        // The static initializer loads the native library when the class is loaded, before any
        // call to eavc can run.
        System.loadLibrary("google_lib");
    }

    public static Boolean flag;
}
