/*
 * Login screen that the splash flow opens when login is mandatory and the user is not logged in.
 */
package com.fenrivex.mfpv4;

import androidx.appcompat.app.AppCompatActivity;

public class LoginActivity extends AppCompatActivity {
}
