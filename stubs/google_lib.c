/* Stand-in for the app's native library google_lib: an empty library, built by the pom, so that
 * SplashScreenActivity's System.loadLibrary("google_lib") succeeds. It holds no eavc. */
