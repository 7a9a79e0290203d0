/*
 * Screen shown for an active tunnel session, built around the views of connectet_vpn. onCreate
 * creates the shared AdController, may start one interstitial and one native ad load, and then
 * calls loadConnectionInfo(0). That call fills the IP label through a Volley request, a ping
 * label, and the server name and flag from shared preferences, shows the rate dialog when enabled,
 * and starts a looping blink animation. Modes 1 and 2 of the same method return decoded strings
 * and do not touch the UI. Leaving through the exit handler or back checks the count from
 * ConfigManager.incrementRewardCount(false): at three or more it opens the speed-up dialog,
 * otherwise it posts a DelayedAction 100 ms later. onDestroy releases the native ad and breaks the
 * animation loop.
 */
package de.raltanix.app.activity;

import a7.k_2;

import codec.StringDecoder;

import aglibs.loading.skeleton.layout.SkeletonRelativeLayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AdController;
import app.config.ConfigErrorListener;
import app.config.ConfigManager;
import app.config.ConfigRequest;
import app.config.InterstitialLoadCallback;
import app.config.NoThanksClickListener;
import app.config.SpeedUpClickListener;

import ui.LayoutRunnable;

import d4.y_2;

import de.blinkt.openvpn.core.NativeUtils;
import de.blinkt.openvpn.core.OpenVPNService;
import de.raltanix.app.AndroidApp;
import de.raltanix.app.R;

import listeners.AdListenerImpl;
import listeners.DelayedAction;
import listeners.RateClickListener;
import listeners.RatingChangeListener;
import listeners.SpeedUpViewListener;

import callbacks.NativeAdCallback;
import callbacks.ResultListener;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Objects;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import x3.r0_2;

import x6.d_2;

import y4.bk;
import y4.bn;
import y4.cn;
import y4.ew;
import y4.jn;
import y4.kl;
import y4.kn;
import y4.ly;
import y4.my;
import y4.qk;
import y4.sk;
import y4.uj;
import y4.uk;

public class ConnectToTunnelAcitvity extends AppCompatActivity {
    /**
     * Released in onDestroy when non-null; it is cast to ly there, so whatever assigns it must
     * store an ly.
     */
    public c4.b_2 nativeAd;
    public ImageView countryImage;
    public TextView pingText, ipText, connectedText, connectionStateText, animateTextView;
    public RatingBar rateBar;
    public SkeletonRelativeLayout skeletonLayout;
    public ProgressBar pingProgressBar, ipProgressBar;
    /**
     * Static, and set in onCreate to the most recently created instance of this screen.
     */
    public static Activity activeActivity ;
    /**
     * Chained by animatorSet into one cycle: fade out from 1.0 to 0.3, then fade in back to 1.0.
     * Each step takes 500 ms, so a cycle lasts 1 s.
     */
    public ObjectAnimator fadeInAnimator, fadeOutAnimator;
    public AnimatorSet animatorSet;
    /**
     * Built in onCreate and read only by requestReview.
     */
    public d_2 reviewManager;
    /**
     * Holds the last line read by loadConnectionInfo(1). It starts as the literal text "null", so
     * an empty file makes that text the decoder's input.
     */
    public String lastConfigLine = "null";

    /**
     * Static, so any Activity can be passed. With rewards disabled the caller is finished at once.
     * With rewards enabled the dialog appears only at a count of 3 or more; below that nothing
     * happens and the caller stays open.
     */
    public static void showSpeedUpDialog(final Activity context) {
        if (ConfigManager.isRewardEnabled()) {
            int rewardCount = ConfigManager.incrementRewardCount(false);
            if (rewardCount >= 3) {
                // The counter is reset before the dialog is shown, so the next check starts again
                // from zero whichever button is chosen.
                ConfigManager.database.saveInt("reward_count", 0);
                AlertDialog.Builder builder = new AlertDialog.Builder(context)
                        .setCancelable(false)
                        .setTitle("warrning! ")
                        .setMessage("your connection speed is very slow, do you need speed up x10 your vpn connection?")
                        .setPositiveButton("Speed up now", new SpeedUpClickListener(context))
                        .setNegativeButton("no thanks", NoThanksClickListener.INSTANCE);
                AlertDialog alert = builder.create();
                alert.show();
                // getButton is read after alert.show(), because AlertDialog buttons exist only
                // once the dialog is shown, so the recoloring has to follow show().
                Button positiveButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setTextColor(context.getResources().getColor(R.color.colorGreen));
                Button negativeButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                negativeButton.setTextColor(context.getResources().getColor(R.color.colorRed));
            }
        } else {
            context.finish();
        }
    }

    /**
     * Has the same flow as onBackPressed but skips the AdController.isLoading check and posts
     * DelayedAction with code 1 instead of 2.
     */
    public void ExitActivityCLick(View view) {
        boolean isRewardAppear = ConfigManager.incrementRewardCount(false) >= 3;
        if (isRewardAppear) {
            showSpeedUpDialog(this);
        } else {
            new Handler().postDelayed(new DelayedAction(this, 1), 100);
        }
    }

    @Override
    public void onBackPressed() {
        // AdController.isLoading is set to true in onCreate when an interstitial load starts.
        // Until something clears it, back only shows a toast.
        if (AdController.isLoading) {
            Toast.makeText(this, "Please Wait ...", Toast.LENGTH_SHORT).show();
            return;
        }
        // The count is tested here and again inside showSpeedUpDialog, so both readings must reach
        // 3 for the dialog to appear.
        boolean isRewardAppear = ConfigManager.incrementRewardCount(false) >= 3;
        if (isRewardAppear) {
            showSpeedUpDialog(this);
        } else {
            new Handler().postDelayed(new DelayedAction(this, 2), 100);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.connectet_vpn);
        activeActivity = this;
        // Each creation replaces the AdController held in ConfigManager. The interstitial call
        // below reads its context from this new instance.
        ConfigManager.adController = new AdController(this);

        // All three must hold: the pref is on, the id is non-empty, and the stored
        // second-of-minute differs from the current one. For example, with 17 stored, opening at
        // second 17, even a minute later, skips the load. Opening at second 18 loads and stores
        // 18.
        if (ConfigManager.database.prefs.getBoolean("admobset_connect_acitivity", false) && !ConfigManager.getInterstitialAdId(true).isEmpty() && ConfigManager.database.prefs.getInt("currentSecLoad2", 0) != ConfigManager.getSecondOfMinute()) {
            ConfigManager.database.saveInt("currentSecLoad2", ConfigManager.getSecondOfMinute());
            AdController.isLoading = true;
            q3.e_2 adRequest = new q3.e_2(new q3.e_2.a_2());
            y3.a_2.a(ConfigManager.adController.context, ConfigManager.getInterstitialAdId(false), adRequest, new InterstitialLoadCallback(ConfigManager.adController));
        }

        Context baseContext = getApplicationContext();
        // Falls back to the activity itself when no application context is available.
        Context contextToUse = baseContext != null ? baseContext : this;
        reviewManager = new d_2(new x6.h_2(contextToUse));

        ipProgressBar = findViewById(R.id.progress_ip);
        pingProgressBar = findViewById(R.id.progress_ping);
        ipText = findViewById(R.id.txtip);
        pingText = findViewById(R.id.txtping);
        rateBar = findViewById(R.id.rateBar);
        countryImage = findViewById(R.id.img_country);
        TextView supportText = findViewById(R.id.support_text);
        
        skeletonLayout = findViewById(R.id.skeletonLayout);
        connectionStateText = findViewById(R.id.connection_state);
        connectedText = findViewById(R.id.txtConnected);
        animateTextView = findViewById(R.id.animate_textview);
        
        // Mode 0 writes to the views found above, so it must run after every findViewById call.
        loadConnectionInfo(0);
        
        // The native ad path runs only with a non-empty id and admob_is_native on. Otherwise the
        // skeleton placeholder is stopped and removed from layout.
        if (!ConfigManager.getNativeAdId(true).isEmpty() && ConfigManager.database.prefs.getBoolean("admob_is_native", false)) {
            skeletonLayout.post(new LayoutRunnable(skeletonLayout));
            String nativeAdId = ConfigManager.getNativeAdId(false);
            sk adService = uk.f.b;
            ew adapterCreator = new ew();
            Objects.requireNonNull(adService);
            kl adLoaderBuilder = new qk(adService, this, nativeAdId, adapterCreator, 0).d(this, false);
            // Failures to attach either listener are only logged, and the load goes ahead without
            // that listener.
            try {
                adLoaderBuilder.f2(new my(new NativeAdCallback(this)));
            } catch (RemoteException e) {
                r0_2.j("Failed to add google native ad listener", e);
            }
            try {
                adLoaderBuilder.M1(new uj(new AdListenerImpl(this)));
            } catch (RemoteException e) {
                r0_2.j("Failed to set AdListener.", e);
            }
            q3.d_2 adLoader;
            // If building fails, a loader is made from new jn(new kn()), so adLoader is never null
            // when the request is sent below.
            try {
                adLoader = new q3.d_2(this, adLoaderBuilder.b(), bk.a);
            } catch (RemoteException e) {
                r0_2.g("Failed to build AdLoader.", e);
                adLoader = new q3.d_2(this, new jn(new kn()), bk.a);
            }
            bn requestParams = new bn();
            requestParams.d.add("");
            cn adRequestData = new cn(requestParams);
            try {
                // A failure here is only logged; the skeleton placeholder set up above is left as
                // it is.
                adLoader.c.c3(adLoader.a.a(adLoader.b, adRequestData));
            } catch (RemoteException e) {
                r0_2.g("Failed to load ad.", e);
            }
        } else {
            skeletonLayout.a();
            skeletonLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Exceptions while releasing the ad are logged and do not stop the cleanup below.
        if (nativeAd != null) {
            ly loadedNativeAd = (ly) nativeAd;
            try {
                loadedNativeAd.a.o();
            } catch (RemoteException e) {
                r0_2.g("", e);
            }
        }
        // Listeners are removed before cancel because Animator.cancel() also fires onAnimationEnd.
        // With the restart listener still attached, cancel would start the set again.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        super.onDestroy();
    }

    @SuppressLint({"", "CutPasteId"})
    public String loadConnectionInfo(int type) {
        // Used when the server-name preference is missing; it still goes through
        // StringDecoder.decode like a stored value.
        String defaultServerName = "VVNB";

        if (type == 1) {
            try {
                final OpenVPNService openVPNService = new OpenVPNService();
                final ConfigManager configManager = new ConfigManager();
                FileInputStream fStream = new FileInputStream(configManager.databaseFile);
                String line;
                BufferedReader br = new BufferedReader(new InputStreamReader(fStream));
                // Only the last line of the file is kept
                while ((line = br.readLine()) != null) {
                    lastConfigLine = line;
                }
                // Which decoder runs is chosen by ConfigManager.isMarshmallowOrLater; mode 2 uses
                // the same switch.
                String decodedLine = ConfigManager.isMarshmallowOrLater ? ConfigManager.decoder.decodeValue(lastConfigLine) : ConfigManager.legacyDecoder.decodeValue(lastConfigLine);
                // The line is passed through StringDecoder.decrypt, keyed by the package name with
                // a decoded substring removed. Four replace calls then swap decoded substrings for
                // results of openVPNService.t4, and the text is Base64-decoded with DEFAULT flags
                // into cipher input.
                final byte[] decode = Base64.decode(String.valueOf(StringDecoder.decrypt(AndroidApp.packageName.replace(StringDecoder.decode(""), ""), decodedLine))
                        .replace(StringDecoder.decode(""), String.valueOf(openVPNService.t4(null, 1, StringDecoder.decode(""))))
                        .replace(StringDecoder.decode(""), String.valueOf(openVPNService.t4(null, 1, StringDecoder.decode(""))))
                        .replace(StringDecoder.decode(""), String.valueOf(openVPNService.t4(null, 1, StringDecoder.decode("")))).replace(StringDecoder.decode(""), String.valueOf(openVPNService.t4(null, 1, StringDecoder.decode("")))), Base64.DEFAULT);
                // The key bytes are "Signature" followed by a t4 result. The algorithm,
                // transformation and IV all come from StringDecoder.decode. A key length or
                // padding the cipher rejects throws and ends in the catch, which returns "".
                SecretKeySpec secretKeySpec = new SecretKeySpec(("Signature" + openVPNService.t4(null, 1, StringDecoder.decode(""))).getBytes(), StringDecoder.decode(""));
                Cipher instance = Cipher.getInstance(StringDecoder.decode(""));
                instance.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(StringDecoder.decode("").getBytes()));
                byte[] doFinal = instance.doFinal(decode);
                final String plainText = new String(doFinal);
                // The cipher output is reversed, decoded, and then decrypted with the value from
                // NativeUtils.getjniloader() as the second argument.
                StringBuilder sb = new StringBuilder(plainText);
                String decrypt = StringDecoder.decrypt(StringDecoder.decode(sb.reverse().toString() + ""), NativeUtils.getjniloader());
                return String.valueOf(decrypt);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else if (type == 2) {
            if (ConfigManager.isMarshmallowOrLater) {
                StringBuilder reversed = new StringBuilder("");
                return ConfigManager.decoder.decodeValue(StringDecoder.decode(reversed.reverse().toString()));
            } else {
                StringBuilder reversed = new StringBuilder("");
                return ConfigManager.legacyDecoder.decodeValue(StringDecoder.decode(reversed.reverse().toString()));
            }
        } else {
            // The IP label is filled later by ResultListener(ipText) when the GET returns. Errors
            // go to ConfigErrorListener and leave the label unchanged.
            Volley.newRequestQueue(AndroidApp.appContext).add(new ConfigRequest(Request.Method.GET, StringDecoder.decode(""), new ResultListener(ipText), ConfigErrorListener.INSTANCE));
            StringBuilder pingBuilder = new StringBuilder();
            // nextInt(76) yields 0 to 75, so the label shows 10 to 85 ms; for example 42 gives "52
            // ms". No network measurement is taken.
            pingBuilder.append(new Random().nextInt(76) + 10);
            pingBuilder.append(" ms");
            pingText.setText(pingBuilder.toString());
            SharedPreferences sharedPreferences = getSharedPreferences("", MODE_PRIVATE);
            connectedText.setText(StringDecoder.decode(sharedPreferences.getString("", defaultServerName)));
            // Any state other than the exact text "CONNECTED" turns the header red, overwrites the
            // server and ping labels with "null", and hides the flag. The flag is still assigned
            // an image below, only while hidden.
            if (!OpenVPNService.H.equals("CONNECTED")) {
                this.connectionStateText.setTextColor(getResources().getColor(R.color.colorRed));
                this.connectionStateText.setText("You are not protect");
                this.connectedText.setText("null");
                this.pingText.setText("null");
                countryImage.setVisibility(View.GONE);
            }
            findViewById(R.id.speedup_ll).setOnClickListener(new SpeedUpViewListener(this));
            // DelayedAction with code 0 runs 4.5 s after setup, on the main thread's Handler.
            new Handler().postDelayed(new DelayedAction(this, 0), 4500);
            rateBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
            String countryName = StringDecoder.decode(sharedPreferences.getString("", ""));
                // Names must match exactly, as in "luxemburg" or "southkorea". Any other value,
                // including a missing preference, falls through to the Germany flag.
                switch (countryName) {
                    case "australia":
                        countryImage.setImageResource(R.drawable.ic_flag_australia);
                        break;
                    case "canada":
                        countryImage.setImageResource(R.drawable.ic_flag_canada);
                        break;
                    case "finland":
                        countryImage.setImageResource(R.drawable.ic_flag_finland);
                        break;
                    case "france":
                        countryImage.setImageResource(R.drawable.ic_flag_france);
                        break;
                    case "germany":
                        countryImage.setImageResource(R.drawable.ic_flag_germany);
                        break;
                    case "italy":
                        countryImage.setImageResource(R.drawable.ic_flag_italy);
                        break;
                    case "japan":
                        countryImage.setImageResource(R.drawable.ic_flag_japan);
                        break;
                    case "luxemburg":
                        countryImage.setImageResource(R.drawable.ic_flag_luxemburg);
                        break;
                    case "netherlands":
                        countryImage.setImageResource(R.drawable.ic_flag_netherlands);
                        break;
                    case "poland":
                        countryImage.setImageResource(R.drawable.ic_flag_poland);
                        break;
                    case "russia":
                        countryImage.setImageResource(R.drawable.ic_flag_russia);
                        break;
                    case "singapore":
                        countryImage.setImageResource(R.drawable.ic_flag_singapore);
                        break;
                    case "southkorea":
                        countryImage.setImageResource(R.drawable.ic_flag_south_korea);
                        break;
                    case "spain":
                        countryImage.setImageResource(R.drawable.ic_flag_spain);
                        break;
                    case "switzerland":
                        countryImage.setImageResource(R.drawable.ic_flag_switzerland);
                        break;
                    case "thailand":
                        countryImage.setImageResource(R.drawable.ic_flag_thailand);
                        break;
                    case "unitedkingdom":
                        countryImage.setImageResource(R.drawable.ic_flag_united_kingdom);
                        break;
                    case "unitedstates":
                        countryImage.setImageResource(R.drawable.ic_flag_united_states);
                        break;
                    case "vietnam":
                        countryImage.setImageResource(R.drawable.ic_flag_vietnam);
                        break;
                    default:
                        countryImage.setImageResource(R.drawable.ic_flag_germany);
                        break;
                }
            // Errors from the rate dialog are caught, so the blink animation below is still set
            // up.
            try {
                showRateDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.fadeOutAnimator = ObjectAnimator.ofFloat(this.animateTextView, "alpha", 1.0f, 0.3f);
            this.fadeOutAnimator.setDuration(500);
            this.fadeInAnimator = ObjectAnimator.ofFloat(this.animateTextView, "alpha", 0.3f, 1.0f);
            this.fadeInAnimator.setDuration(500);
            this.animatorSet = new AnimatorSet();
            // Fade-in is scheduled after fade-out, so each cycle dims first and then brightens.
            this.animatorSet.play(this.fadeInAnimator).after(this.fadeOutAnimator);
            // Restarts the blink animation each time it ends
            this.animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override 
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    if (ConnectToTunnelAcitvity.this.animatorSet != null) {
                        ConnectToTunnelAcitvity.this.animatorSet.start();
                    }
                }
            });
            this.animatorSet.start();
            // This fixed marker is returned whether or not the tunnel is connected.
            return "data";
        }
    }
    
    /**
     * Does nothing for ratings below 2.9; for example 3 stars continue and 2.5 stars return. Both
     * branches end with a k_2 task that gets a ResultListener bound to this activity.
     */
    public void requestReview() {
        if (this.rateBar.getRating() < 2.9) {
            return;
        }
        x6.h_2 reviewService = this.reviewManager.a;
        y_2 logger = x6.h_2.c;
        logger.d("requestInAppReview (%s)", reviewService.b);
        k_2 reviewTask;
        // When reviewService.a is null, the log line is written and a new k_2 is given s6.a_2(-1,
        // 1) through d instead of a request being sent.
        if (reviewService.a == null) {
            logger.b("Play Store app is either not installed or not the official version");
            s6.a_2 reviewError = new s6.a_2(-1, 1);
            reviewTask = new k_2<>();
            reviewTask.d(reviewError);
        } else {
            a7.h_2 taskSource = new a7.h_2();
            reviewService.a.b(new x6.f_2(reviewService, taskSource, taskSource), taskSource);
            reviewTask = taskSource.a;
        }
        reviewTask.a(new ResultListener(this));
    }
    

    public void showRateDialog() {
        // Shown only while rate_dialog is on and complet_rate is off; another part of the app is
        // expected to set complet_rate to stop it from reappearing.
        if (ConfigManager.database.prefs.getBoolean("rate_dialog", false) && !ConfigManager.database.prefs.getBoolean("complet_rate", false)) {
            // Title, message and button text are stored encoded and go through
            // StringDecoder.decode; a missing key is decoded from "".
            String title = StringDecoder.decode(ConfigManager.database.prefs.getString("rate_dialog_title", ""));
            String message = StringDecoder.decode(ConfigManager.database.prefs.getString("rate_dialog_message", ""));
            String buttonText = StringDecoder.decode(ConfigManager.database.prefs.getString("rate_dialog_button", ""));
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setIcon(R.mipmap.ic_launcher);
            // The dialog cannot be cancelled, so the back key or a tap outside does not dismiss
            // it; the positive button is the way out.
            builder.setCancelable(false);
            builder.setMessage(message).setCancelable(false).setPositiveButton(buttonText, new RateClickListener(this));
            AlertDialog alert = builder.create();
            alert.show();
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
            if (alert.getButton(AlertDialog.BUTTON_NEUTRAL) != null) alert.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.RED);
            alert.show();
        }
    }
}
