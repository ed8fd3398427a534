/*
 * Runs a sign-in screen that either signs the user in to Firebase with a Google account or lets
 * them continue as a guest, and on either path hands off to SplashActivity and finishes. onCreate
 * builds the Google sign-in client and the Firebase handle, then calls checkUser, which moves on
 * at once when Firebase already reports a current user. The sign-in button raises the loading
 * overlay and launches the Google intent through signInLauncher. Its callback turns the returned
 * account into a Firebase credential via firebaseAuthWithGoogleAccount. Each exit path writes
 * email, name, photo and the logged-in flag into PrefsHelper before starting SplashActivity.
 */
package gujarati.newyear.calender;

import app.ads.AdHelper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import app.res.AnimIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import prefs.PrefsHelper;

public class LogInActivity extends AppCompatActivity {

    /**
     * Holds the stored user profile and the purchase state that decides whether ads appear; it is
     * created in onCreate and is null before then.
     */
    private PrefsHelper sessionManager;

    private Button signInButton;
    private TextView skipButton;
    /**
     * Full-screen loading overlay, shown while a sign-in or skip is running; the success, failure
     * and cancel paths each set it back to GONE.
     */
    private RelativeLayout loadingLayout;

    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView animatedImage;

    /**
     * Assigned only in checkUser's ad branch, so it stays null for users who are signed in or who
     * see no ads.
     */
    private ShimmerFrameLayout shimmerLayout;
    private LinearLayout adContainer;
    /**
     * Configured in onCreate to request an ID token for the web client id;
     * firebaseAuthWithGoogleAccount needs that token to build its Firebase credential.
     */
    private GoogleSignInClient googleSignInClient;
    private FirebaseAuth firebaseAuth;

    /**
     * Registered in a field initializer so registration happens before the activity starts, as the
     * result API requires. The callback is raw-typed, so the result arrives as Object and is cast
     * back to ActivityResult.
     */
    ActivityResultLauncher signInLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
                @Override
                public void onActivityResult(Object result) {
                    handleResult((ActivityResult) result);
                }
                public void handleResult(final ActivityResult activityResult) {
                    // The overlay is hidden, then shown again before the
                    // token is read, so it stays up while Firebase sign-in runs. The success
                    // listener hides it.
                    if (activityResult.getResultCode() == RESULT_OK) {
                        LogInActivity.getLoadingLayout(LogInActivity.this).setVisibility(View.GONE);
                        Log.d("GOOGLE_SIGN_IN_TAG", "onActivityResult: Google signIn Intent result");
                        // Extracts the signed-in Google account from the data returned by the
                        // sign-in intent.
                        final Task<GoogleSignInAccount> signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(activityResult.getData());
                        try {
                            LogInActivity.getLoadingLayout(LogInActivity.this).setVisibility(View.VISIBLE);
                            // Throws ApiException when the Google sign-in itself failed. The catch
                            // logs it, lifts the overlay and says so; no Firebase call is made.
                            final GoogleSignInAccount result = signedInAccountFromIntent.getResult(ApiException.class);
                            LogInActivity.signInWithGoogleAccount(LogInActivity.this, result);
                        }
                        catch (Exception ex) {
                            Log.d("GOOGLE_SIGN_IN_TAG", "onActivityResult: " + ex.getMessage());
                            LogInActivity.getLoadingLayout(LogInActivity.this).setVisibility(View.GONE);
                            Toast.makeText(LogInActivity.this, "Sign in failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if (activityResult.getResultCode() == RESULT_CANCELED) {
                        Log.d("GOOGLE_SIGN_IN_TAG", "onActivityResult: Cancel Activity");
                        LogInActivity.getLoadingLayout(LogInActivity.this).setVisibility(View.GONE);
                    }
                }
            });

    /**
     * These static accessors give the anonymous listeners access to private state through the
     * activity passed in; each just returns the named field.
     */
    static FirebaseAuth getFirebaseAuth(final LogInActivity logInActivity) {
        return logInActivity.firebaseAuth;
    }

    static GoogleSignInClient getGoogleSignInClient(final LogInActivity logInActivity) {
        return logInActivity.googleSignInClient;
    }

    static RelativeLayout getLoadingLayout(final LogInActivity logInActivity) {
        return logInActivity.loadingLayout;
    }

    static PrefsHelper getSessionManager(final LogInActivity logInActivity) {
        return logInActivity.sessionManager;
    }

    /**
     * Forwards to firebaseAuthWithGoogleAccount on the given activity.
     */
    static void signInWithGoogleAccount(final LogInActivity logInActivity, final GoogleSignInAccount googleSignInAccount) {
        logInActivity.firebaseAuthWithGoogleAccount(googleSignInAccount);
    }

    // Skips the login screen for a signed-in user, otherwise shows the native ad when ads are on.
    private void checkUser() {
        // A user kept by Firebase from an earlier run makes this branch finish the screen before
        // it is used, so the stored profile is refreshed from Firebase here as well.
        if (this.firebaseAuth.getCurrentUser() != null) {
            Log.d("GOOGLE_SIGN_IN_TAG", "checkUser: Already logged in");
            final Intent intent = new Intent(this, SplashActivity.class);
            // The photo URL is optional. A null Uri is stored as null instead of being turned into
            // a string.
            final String url = (this.firebaseAuth.getCurrentUser().getPhotoUrl() != null) ? this.firebaseAuth.getCurrentUser().getPhotoUrl().toString() : null;
            this.sessionManager.setUserEmail(this.firebaseAuth.getCurrentUser().getEmail());
            this.sessionManager.setUserName(this.firebaseAuth.getCurrentUser().getDisplayName());
            this.sessionManager.setUserPhoto(url);
            this.sessionManager.setLoggedIn(true);
            this.startActivity(intent);
            this.finish();
        } else if (sessionManager.getPurchaseState() == 0 && AdHelper.interstitialEnabled.equals("true")) {
            shimmerLayout = findViewById(ViewIds.nativeAdShimmer);
            adContainer = findViewById(ViewIds.nativeAdContainer);
            AdHelper.showNativeAd(this, shimmerLayout, adContainer, AdHelper.nativeAdUnitId, getString(StringIds.nativeAdText));
        }
    }

    /**
     * Exchanges the Google ID token for a Firebase credential, passing no access token. On success
     * it stores the profile and moves to SplashActivity. On failure it hides the overlay, shows a
     * toast and keeps the user on this screen.
     */
    private void firebaseAuthWithGoogleAccount(final GoogleSignInAccount googleSignInAccount) {
        Log.d("GOOGLE_SIGN_IN_TAG", "firebaseAuthWithGoogleAccount: begine firebase Auth With Google Account");
        final AuthCredential credential = GoogleAuthProvider.getCredential(googleSignInAccount.getIdToken(), null);
        this.firebaseAuth.signInWithCredential(credential).addOnSuccessListener(new OnSuccessListener() {
            public void handleSuccess(final AuthResult authResult) {
                Log.d("GOOGLE_SIGN_IN_TAG", "onSuccess: Logged In");
                final FirebaseUser user = LogInActivity.getFirebaseAuth(LogInActivity.this).getCurrentUser();
                final String uid = user.getUid();
                final String email = user.getEmail();
                Log.d("GOOGLE_SIGN_IN_TAG", "onSuccess: Email:" + email);
                Log.d("GOOGLE_SIGN_IN_TAG", "onSuccess: UID:" + uid);
                // isNewUser only picks which toast appears; both branches then continue the same
                // way.
                if (authResult.getAdditionalUserInfo().isNewUser()) {
                    Log.d("GOOGLE_SIGN_IN_TAG", "onSuccess: Account Created...:" + email);
                    Toast.makeText(LogInActivity.this, "Account created successfully", Toast.LENGTH_SHORT).show();
                }
                else {
                    Log.d("GOOGLE_SIGN_IN_TAG", "onSuccess: Existing user...:" + email);
                    Toast.makeText(LogInActivity.this, "You are existing user", Toast.LENGTH_SHORT).show();
                }
                // Mirrors checkUser: the profile comes from Firebase's current user, not from the
                // Google account, so the stored values match what checkUser writes on later
                // launches.
                final Intent intent = new Intent(LogInActivity.this, SplashActivity.class);
                LogInActivity.getSessionManager(LogInActivity.this).setUserEmail(LogInActivity.getFirebaseAuth(LogInActivity.this).getCurrentUser().getEmail());
                LogInActivity.getSessionManager(LogInActivity.this).setUserName(LogInActivity.getFirebaseAuth(LogInActivity.this).getCurrentUser().getDisplayName());
                final String photoUrl = (LogInActivity.getFirebaseAuth(LogInActivity.this).getCurrentUser().getPhotoUrl() != null) ? LogInActivity.getFirebaseAuth(LogInActivity.this).getCurrentUser().getPhotoUrl().toString() : null;
                LogInActivity.getSessionManager(LogInActivity.this).setUserPhoto(photoUrl);
                LogInActivity.getSessionManager(LogInActivity.this).setLoggedIn(true);
                LogInActivity.this.startActivity(intent);
                LogInActivity.this.finish();
                // The overlay is hidden after finish has been requested; finish does not tear the
                // views down at once, so this call still reaches the view.
                LogInActivity.getLoadingLayout(LogInActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object result) {
                handleSuccess((AuthResult) result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(final Exception ex) {
                Log.d("GOOGLE_SIGN_IN_TAG", "onFailure: Logged Failed" + ex.getMessage());
                LogInActivity.getLoadingLayout(LogInActivity.this).setVisibility(View.GONE);
                Toast.makeText(LogInActivity.this, "Sign in failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Back closes every activity in this task instead of returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        this.finishAffinity();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.activityLogIn);
        this.sessionManager = new PrefsHelper(this);
        this.loadingLayout = this.findViewById(ViewIds.loadingLayout);
        this.signInButton = this.findViewById(ViewIds.signInButton);
        this.skipButton = this.findViewById(ViewIds.skipText);
        this.firstImage = this.findViewById(ViewIds.firstImage);
        this.secondImage = this.findViewById(ViewIds.secondImage);
        this.animatedImage = this.findViewById(ViewIds.animatedImage);
        // The animation is started once here; what it does depends on the animation resource.
        final Animation loadAnimation = AnimationUtils.loadAnimation(this, AnimIds.imageAnimation);
        this.animatedImage.startAnimation(loadAnimation);
        this.googleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(this.getString(StringIds.webClientId)).requestEmail().build());
        this.firebaseAuth = FirebaseAuth.getInstance();
        // Must run after firebaseAuth and sessionManager are assigned, because it reads both. When
        // it finishes the activity, the listeners below are still attached while the screen goes
        // away.
        this.checkUser();
        this.signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The overlay goes up before the launch so it covers the screen while the Google
                // UI opens; the result callback decides when it comes down.
                LogInActivity.getLoadingLayout(LogInActivity.this).setVisibility(View.VISIBLE);
                Log.d("GOOGLE_SIGN_IN_TAG", "onClick: begin Google signIn");
                LogInActivity.this.signInLauncher.launch(LogInActivity.getGoogleSignInClient(LogInActivity.this).getSignInIntent());
            }
        });
        // Continues without an account after a short delay.
        this.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                LogInActivity.getLoadingLayout(LogInActivity.this).setVisibility(View.VISIBLE);
                // Posting to the main looper runs the handoff on the UI thread 3000 ms after the
                // tap, with the overlay showing meanwhile.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Intent intent = new Intent(LogInActivity.this, SplashActivity.class);
                        // Empty strings and a false flag record the guest state and overwrite any
                        // profile left by an earlier sign-in.
                        LogInActivity.getSessionManager(LogInActivity.this).setUserEmail("");
                        LogInActivity.getSessionManager(LogInActivity.this).setUserName("");
                        LogInActivity.getSessionManager(LogInActivity.this).setUserPhoto("");
                        LogInActivity.getSessionManager(LogInActivity.this).setLoggedIn(false);
                        LogInActivity.this.startActivity(intent);
                        LogInActivity.this.finish();
                        LogInActivity.getLoadingLayout(LogInActivity.this).setVisibility(View.GONE);
                    }
                }, 3000L);
            }
        });
    }
}
