/*
 * Static Google Mobile Ads helpers that load banner, native, interstitial and rewarded ads into
 * the app's screens, alongside a few small UI and parsing utilities. Banner and native loads first
 * show a ShimmerFrameLayout placeholder, replace the contents of a target LinearLayout with a
 * newly built ad view, and hide the placeholder once the ad arrives. Banner and rewarded loads can
 * try a second ad unit id when the first attempt fails. Loaded interstitial and rewarded ads are
 * kept in the static fields interstitialAd and rewardedAd, and interstitialCounter with
 * interstitialInterval limits how often a new interstitial is requested. The ad unit id fields
 * start empty, so the paths that read them pass on whatever value was assigned before the call,
 * and all of this state is static and shared by every caller in the process.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Objects;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import app.rewards.RewardAdListener;

/**
 * Declared abstract so it cannot be instantiated directly; every field and method in it is static,
 * so callers use it only through the class name.
 */
public abstract class AdHelper {

    public static String textA = "";
    /**
     * Ad unit id that loadRewarded passes to RewardedAd.load; it starts empty, so it must be
     * assigned before loadRewarded runs, either directly or through loadRewardedFallback's failure
     * path.
     */
    public static String rewardedAdUnitId = "";
    /**
     * Compared with equals("true") in maybeShowInterstitial, so only the exact lowercase string
     * "true" allows a request; the empty default leaves interstitial requests off. It must not be
     * set to null, or that comparison throws a NullPointerException.
     */
    public static String interstitialEnabled = "";
    public static int defaultDimension = 48;
    /**
     * Threshold for interstitialCounter in maybeShowInterstitial; the gate opens when the counter
     * is greater than or equal to this value.
     */
    public static int interstitialInterval = 2;
    public static boolean flagF = true;
    public static String shareFooter = "";

    /**
     * Starts equal to interstitialInterval, so the very first maybeShowInterstitial call passes
     * the gate and resets it to 0. After that the counter has to climb back up to the interval
     * before the gate opens again.
     */
    public static int interstitialCounter = 2;

    public static String supportPhone = "+910000000000";

    public static String promoText = "અમને તમારી મદદ જોઈએ છે \n ગુજરાતી કેલેન્ડર";
    public static String promoFooter = "*તમારા સલાહ સૂચન આ પ્રમાણે છે*\n\n";

    public static boolean adShowing;
    public static boolean adShowPending;
    public static String textN = "";
    /**
     * Most recent rewarded ad delivered by loadRewarded or loadRewardedFallback. It is overwritten
     * on every successful load and set to null whenever a load fails.
     */
    public static RewardedAd rewardedAd;
    /**
     * Cached interstitial. While it is non-null, loadInterstitial and maybeShowInterstitial skip
     * making a new request, so another interstitial can be loaded only after this field is set
     * back to null. Both load callbacks set it on success and clear it on failure.
     */
    public static InterstitialAd interstitialAd;

    public static String textC = "";
    public static String textD = "";
    public static String textE = "";
    public static String textF = "";
    public static String textGroupG = "";
    public static String textH = "";
    public static String textI = "";
    public static String textJ = "";
    public static String textK = "";
    public static String textL = "";
    public static String textM = "";
    public static String textNumN = "";
    public static String textO = "";
    /**
     * Second-choice banner unit id that loadFallbackBanner uses after the resource-based id in
     * loadBanner fails. It is empty until something assigns it.
     */
    public static String bannerAdUnitId = "";
    public static String textQ = "";
    /**
     * Unit id that loadInterstitial passes to InterstitialAd.load. It is read at call time, so a
     * later assignment affects only later loads.
     */
    public static String interstitialAdUnitId = "";
    public static String introInterstitialAdUnitId = "";
    public static String textT = "";
    public static String textU = "";
    public static String textV = "";
    public static String textW = "";
    public static String textX = "";
    public static String textY = "";
    public static String textZ = "";
    public static String nativeAdUnitId = "";
    public static String fallbackNativeAdUnitId = "";
    public static String rectangleAdUnitId = "";
    public static String customTabUrl = "https://play.google.com/store/apps/details?id=gujarati.newyear.calender";
    public static boolean forceUpdate;

    /**
     * Pool that randomMessage draws from. It must stay non-empty, because Random.nextInt(0) throws
     * an IllegalArgumentException.
     */
    public static String[] messages = {
            "\u0aaa\u0ab0\u0abf\u0ab8\u0acd\u0aa5\u0abf\u0aa4\u0abf \u0aae\u0abe\u0aa3\u0ab8\u0aa8\u0ac7 \u0a89\u0a82\u0aae\u0ab0\u0aa5\u0ac0 \u0aaa\u0ab9\u0ac7\u0ab2\u0abe, \n\u0ab8\u0aae\u0a9c\u0aa6\u0abe\u0ab0 \u0aac\u0aa8\u0abe\u0ab5\u0ac0 \u0aa6\u0ac7 \u0a9b\u0ac7 !!",
            "\u0ab8\u0aab\u0ab3\u0aa4\u0abe \u0aae\u0ab9\u0ac7\u0aa8\u0aa4 \u0aa8\u0ab9\u0ac0\u0a82 \u0ab8\u0abe\u0a9a\u0ac0 \u0a9c\u0a97\u0acd\u0aaf\u0abe\u0a8f \u0aae\u0ab9\u0ac7\u0aa8\u0aa4 \u0aae\u0abe\u0a82\u0a97\u0ac7 \u0a9b\u0ac7.",
            "\u0ab8\u0ac1\u0a96 \u0aa4\u0acb \u0ab8\u0ab5\u0abe\u0ab0 \u0a9c\u0ac7\u0ab5\u0ac1\u0a82 \u0ab9\u0acb\u0aaf \u0a9b\u0ac7 \u0ab8\u0abe\u0ab9\u0ac7\u0aac, \n\u0aae\u0abe\u0a82\u0a97\u0ab5\u0abe\u0aa5\u0ac0 \u0aa8\u0ab9\u0ac0\u0a82 \u0a9c\u0abe\u0a97\u0ab5\u0abe\u0aa5\u0ac0 \u0aae\u0ab3\u0ac7 \u0a9b\u0ac7 !!",
            "\u0ab8\u0a82\u0a95\u0a9f \u0ab8\u0aae\u0aaf\u0ac7 \u0ab9\u0abf\u0a82\u0aae\u0aa4 \u0ab0\u0abe\u0a96\u0ab5\u0ac0, \n\u0a8f \u0a85\u0aa1\u0aa7\u0ac0 \u0ab2\u0aa1\u0abe\u0a88 \u0a9c\u0ac0\u0aa4\u0ab5\u0abe \u0aac\u0ab0\u0abe\u0aac\u0ab0 \u0a9b\u0ac7 !!",
            "\u0aa6\u0ac7\u0ab5\u0ac1\u0a82 \u0aa5\u0abe\u0aaf \u0a8f\u0a9f\u0ab2\u0ac1\u0a82 \u0a96\u0ab0\u0acd\u0a9a\u0ab5\u0ac1\u0a82 \u0aa8\u0ab9\u0ac0\u0a82, \n\u0a85\u0aa8\u0ac7 \u0aad\u0abe\u0ab5\u0ac0 \u0aaa\u0ac7\u0aa2\u0ac0 \u0a86\u0ab3\u0ab8\u0ac1 \u0aa5\u0abe\u0aaf, \u0a8f\u0a9f\u0ab2\u0ac1\u0a82 \u0aac\u0a9a\u0abe\u0ab5\u0ab5\u0ac1\u0a82 \u0aa8\u0ab9\u0ac0\u0a82 !!",
            "\u0a9c\u0ac7 \u0a95\u0abf\u0ab8\u0acd\u0aae\u0aa4\u0aae\u0abe\u0a82 \u0aa8 \u0ab9\u0acb\u0aaf \u0aa4\u0ac7 \u0aae\u0ab9\u0ac7\u0aa8\u0aa4\u0aae\u0abe\u0a82 \u0ab9\u0acb\u0aaf \u0a9b\u0ac7.",
            "\u0a98\u0aa1\u0abf\u0aaf\u0abe\u0ab3\u0aa8\u0abe \u0a95\u0abe\u0a82\u0a9f\u0abe\u0aa8\u0ac0 \u0a9c\u0ac7\u0aae \u0aad\u0abe\u0a97\u0aa4\u0ac1\u0a82 \u0a9c\u0ac0\u0ab5\u0aa8 \u0a9c\u0ac0\u0ab5\u0ab6\u0acb, \n\u0aa4\u0acb \u0ab8\u0abe\u0a9a\u0ac0 \u0a96\u0ac1\u0ab6\u0ac0\u0aa8\u0acb \u0a85\u0aa8\u0ac1\u0aad\u0ab5 \u0a95\u0acd\u0aaf\u0abe\u0ab0\u0ac7\u0aaf \u0aa8\u0ab9\u0ac0\u0a82 \u0aa5\u0abe\u0aaf !!",
            "\u0ab2\u0acb\u0a95\u0acb \u0aa8\u0abe \u0a89\u0aa0\u0abe\u0ab5\u0ac7\u0ab2\u0abe \u0a9a\u0abe\u0ab0 \u0ab8\u0ab5\u0abe\u0ab2 \u0aa5\u0ac0 \u0ab9\u0abf\u0aae\u0acd\u0aae\u0aa4 \u0aa8\u0abe \u0ab9\u0abe\u0ab0\u0ab6\u0acb \u0aa6\u0acb\u0ab8\u0acd\u0aa4\u0acb !! \u0a95\u0ac7\u0aae \u0a95\u0ac7 \u0a98\u0ac1\u0a82\u0a9f\u0aa3 \u0a9b\u0acb\u0ab2\u0abe\u0aaf\u0abe \u0ab5\u0a97\u0ab0 \u0a95\u0acb\u0a88\u0aa8\u0ac7 \u2018\u0ab8\u0abe\u0a87\u0a95\u0ab2\u2018 \u0aaa\u0aa3 \u0aa8\u0aa5\u0ac0 \u0a86\u0ab5\u0aa1\u0aa4\u0ac0",
            "\u0ab0\u0abe\u0ab9 \u0aa4\u0aae\u0ac7 \u0a9c\u0acb\u0a88 \u0ab6\u0a95\u0acb \u0a9b\u0acb \u0ab8\u0aae\u0aaf \u0aa8\u0ab9\u0abf.",
            "\u0aac\u0aa6\u0aa8\u0abe\u0aae\u0ac0\u0aa8\u0ac0 \u0aac\u0ac0\u0a95 \u0aa4\u0acb \u0a8f\u0aa8\u0ac7 \u0ab9\u0acb\u0aaf \u0aa6\u0acb\u0ab8\u0acd\u0aa4, \n\u0a9c\u0ac7\u0aa8\u0abe\u0aae\u0abe\u0a82 \u0aa8\u0abe\u0aae \u0a95\u0aae\u0abe\u0ab5\u0abe\u0aa8\u0ac0 \u0ab9\u0abf\u0a82\u0aae\u0aa4 \u0aa8\u0abe \u0ab9\u0acb\u0aaf.",
            "\u0a93\u0ab3\u0a96\u0ac0\u0aa4\u0abe \u0a95\u0ac7 \u0ab8\u0a97\u0abe\u0aa5\u0ac0 \u0a9c \u0ab8\u0abe\u0a9a\u0ab5\u0ac0\u0aa8\u0ac7 \u0ab0\u0ab9\u0ac7\u0a9c\u0acb \u0ab8\u0abe\u0ab9\u0ac7\u0aac, \n\u0aa4\u0aae\u0aa8\u0ac7 \u0aa4\u0a95\u0ab2\u0ac0\u0aab\u0aae\u0abe\u0a82 \u0aae\u0ac1\u0a95\u0ac0\u0aa8\u0ac7 \u0a85\u0a9c\u0abe\u0aa3\u0acd\u0aaf\u0abe\u0aa8\u0ac7 \u0a95\u0acb\u0a88 \u0aab\u0abe\u0aaf\u0aa6\u0acb \u0aa8\u0aa5\u0ac0.",
            "\u0a8f\u0a95 \u0aad\u0ac2\u0ab2 \u0aa4\u0aae\u0abe\u0ab0\u0acb \u0a85\u0aa8\u0ac1\u0aad\u0ab5 \u0ab5\u0aa7\u0abe\u0ab0\u0ac7 \u0a9b\u0ac7, \n\u2018\u0a9c\u0acd\u0aaf\u0abe\u0ab0\u0ac7 \u0a8f\u0a95 \u0a85\u0aa8\u0ac1\u0aad\u0ab5\u2018 \u0aa4\u0aae\u0abe\u0ab0\u0ac0 \u0aad\u0ac2\u0ab2\u0acb \u0a93\u0a9b\u0ac0 \u0a95\u0ab0\u0ac7 \u0a9b\u0ac7",
            "\u0a9a\u0ab0\u0acd\u0a9a\u0abe \u0a9c\u0ac0\u0aa4\u0ab5\u0abe \u0aae\u0abe\u0a9f\u0ac7 \u0aa8\u0ab9\u0ac0\u0a82, \n\u0ab6\u0ac0\u0a96\u0ab5\u0abe \u0aae\u0abe\u0a9f\u0ac7 \u0a95\u0ab0\u0ab5\u0ac0 \u0a9c\u0acb\u0a88\u0a8f !!",
            "\u0a86\u0aaa\u0aa3\u0abe \u0aaa\u0acb\u0aa4\u0abe\u0aa8\u0abe \u0ab5\u0abf\u0a9a\u0abe\u0ab0\u0acb \u0a9c \u0a86\u0aaa\u0aa8\u0abe \u0aaa\u0ab0\u0aae \u0aae\u0abf\u0aa4\u0acd\u0ab0 \u0a9b\u0ac7, \n\u0a85\u0aa8\u0ac7 \u0aa4\u0ac7 \u0a9c \u0a86\u0aaa\u0aa3\u0abe \u0aad\u0aaf\u0a82\u0a95\u0ab0 \u0ab6\u0aa4\u0acd\u0ab0\u0ac1 \u0aaa\u0aa3.",
            "\u0ab8\u0ab2\u0abe\u0ab9 \u0ab9\u0a82\u0aae\u0ac7\u0ab6\u0abe \u0ab9\u0abe\u0ab0\u0ac7\u0ab2\u0abe \u0ab5\u0acd\u0aaf\u0a95\u0abf\u0aa4 \u0aa8\u0ac0 \u0aae\u0abe\u0aa8\u0ab5\u0ac0 \u0a85\u0aa8\u0ac7...\n \u0a85\u0aa8\u0ac1\u0aad\u0ab5 \u0ab9\u0a82\u0aae\u0ac7\u0ab6\u0abe \u0a9c\u0ac0\u0aa4\u0ac7\u0ab2\u0abe \u0ab5\u0acd\u0aaf\u0a95\u0acd\u0aa4\u0abf\u0aa8\u0acb \u0ab2\u0ac7\u0ab5\u0acb.",
            "\u0aa8\u0aa5\u0ac0 \u0aa8\u0ac0 \u0a9a\u0abf\u0a82\u0aa4\u0abe \u0a9b\u0acb\u0aa1\u0acb, \u0a9b\u0ac7 \u0aa8\u0acb \u0a86\u0aa8\u0a82\u0aa6 \u0aae\u0abe\u0aa3\u0acb.",
            "\u0a9c\u0ac7 \u0ab8\u0aae\u0ab8\u0acd\u0aaf\u0abe\u0aa8\u0ac1\u0a82 \u0a95\u0acb\u0a88 \u0ab8\u0aae\u0abe\u0aa7\u0abe\u0aa8 \u0aa8\u0aa5\u0ac0, \u0a8f \u0ab8\u0aae\u0ab8\u0acd\u0aaf\u0abe \u0aa8\u0aa5\u0ac0 \u0aaa\u0aa3 \u0ab9\u0a95\u0ac0\u0a95\u0aa4 \u0a9b\u0ac7.",
            "\u0a85\u0aad\u0abf\u0aae\u0abe\u0aa8 \u0a8f \u0ab5\u0abe\u0aa6\u0ab3 \u0a9c\u0ac7\u0ab5\u0ac1\u0a82 \u0ab9\u0acb\u0aaf \u0a9b\u0ac7 \u0a9c\u0ac7...\n\u0a9a\u0aae\u0a95\u0aa4\u0abe\u0a82 \u0ab8\u0ac2\u0ab0\u0acd\u0aaf\u0aa8\u0ac7 \u0aaa\u0aa3 \u0aa2\u0abe\u0a82\u0a95\u0ac0 \u0aa6\u0ac7 \u0a9b\u0ac7",
            "\u0ab8\u0aa4\u0acd\u0aaf \u0ab9\u0a82\u0aae\u0ac7\u0ab6\u0abe \u0aaa\u0acb\u0aa4\u0abe\u0aa8\u0abe \u0a86\u0aa4\u0acd\u0aae\u0abe\u0aae\u0abe\u0a82 \u0a9b\u0ac1\u0aaa\u0abe\u0aaf\u0ac7\u0ab2\u0ac1\u0a82 \u0ab0\u0ab9\u0ac7 \u0a9b\u0ac7, \u0ab2\u0acb\u0a95\u0acb\u0aa8\u0abe \u0a85\u0aad\u0abf\u0aaa\u0acd\u0ab0\u0abe\u0aaf\u0aae\u0abe\u0a82 \u0aa8\u0ab9\u0ac0\u0a82.",
            "\u0ab8\u0ac1\u0a82\u0aa6\u0ab0\u0aa4\u0abe \u0a85\u0aa8\u0ac7 \u0ab5\u0acd\u0aaf\u0a95\u0acd\u0aa4\u0abf\u0aa4\u0acd\u0ab5\u0aa8\u0ac0 \u0ab9\u0ab0\u0ac0\u0aab\u0abe\u0a88\u0aae\u0abe\u0a82 \u0aac\u0abe\u0a9c\u0ac0 \u0ab9\u0a82\u0aae\u0ac7\u0ab6\u0abe \u0ab5\u0acd\u0aaf\u0a95\u0acd\u0aa4\u0abf\u0aa4\u0acd\u0ab5 \u0a9c \u0aae\u0abe\u0ab0\u0ac0 \u0a9c\u0abe\u0aaf \u0a9b\u0ac7.",
            "\u0a9c\u0abf\u0a82\u0aa6\u0a97\u0ac0\u0aae\u0abe\u0a82 \u0a95\u0acd\u0aaf\u0abe\u0ab0\u0ac7\u0aaf \u0a8f\u0a9f\u0ab2\u0ac1\u0a82 \u0aaa\u0aa3 \u0a95\u0acb\u0aae\u0acd\u0aaa\u0acd\u0ab0\u0acb\u0aae\u0abe\u0a87\u0a9d \u0aa8\u0abe \u0a95\u0ab0\u0ac0 \u0ab2\u0ac7\u0ab5\u0ac1\u0a82 \u0a95\u0ac7, \u0ab2\u0acb\u0a95\u0acb \u0aad\u0ac2\u0ab2\u0ac0 \u0a9c\u0abe\u0aaf \u0a95\u0ac7 \u0aa4\u0aae\u0ac7 \u0aae\u0abe\u0aa3\u0ab8 \u0a9b\u0acb\u2026",
            "\u0a96\u0ac2\u0aac \u0aa6\u0ac2\u0ab0 \u0ab8\u0ac1\u0aa7\u0ac0 \u0a9c\u0ab5\u0ac1\u0a82 \u0aaa\u0aa1\u0ac7, \u0aab\u0a95\u0acd\u0aa4 \u0a8f \u0a9c\u0abe\u0aa3\u0ab5\u0abe \u0aae\u0abe\u0a9f\u0ac7 \u0a95\u0ac7 \u0a86\u0aaa\u0aa3\u0ac0 \u0aa8\u0a9c\u0ac0\u0a95 \u0a95\u0acb\u0aa3 \u0a9b\u0ac7",
            "\u0a9c\u0abf\u0a82\u0aa6\u0a97\u0ac0\u0aae\u0abe\u0a82 \u0a8f\u0a95 \u0aae\u0abf\u0aa4\u0acd\u0ab0 \u0a8f\u0ab5\u0acb \u0aaa\u0aa3 \u0ab9\u0acb\u0ab5\u0acb \u0a9c\u0acb\u0a88\u0a8f,\n \u0a9c\u0ac7 \u0a95\u0acb\u0a88 \u0a95\u0abe\u0ab0\u0aa3 \u0ab5\u0a97\u0ab0 \u0ab9\u0abe\u0ab2\u0a9a\u0abe\u0ab2 \u0aaa\u0ac2\u0a9b\u0aa4\u0acb \u0ab0\u0ab9\u0ac7\u0aa4\u0acb \u0ab9\u0acb\u0aaf !!",
            "\u0ab9\u0aa4\u0abe \u0a95\u0abf\u0aa8\u0abe\u0ab0\u0ac7 \u0aa4\u0acb\u0aaf \u0a85\u0aae\u0ac7 \u0aaa\u0acd\u0aaf\u0abe\u0ab8\u0abe \u0ab0\u0ab9\u0ac0 \u0a97\u0aaf\u0abe , \u0a9c\u0abe\u0aa3\u0ac7 \u0ab2\u0abe\u0a97\u0aa3\u0ac0\u0aa8\u0abe \u0ab5\u0acd\u0aaf\u0ab5\u0ab9\u0abe\u0ab0\u0aae\u0abe\u0a82 \u0a85\u0aae\u0ac7 \u0a95\u0abe\u0a9a\u0abe \u0ab0\u0ab9\u0ac0 \u0a97\u0aaf\u0abe .. !!",
            "\u0ab8\u0aa6\u0acd\u0aa6\u0ab5\u0acd\u0aaf\u0ab5\u0ab9\u0abe\u0ab0 \u0a8f \u0aad\u0abe\u0ab7\u0abe \u0a9b\u0ac7 \u0a9c\u0ac7 \u0aac\u0ab9\u0ac7\u0ab0\u0acb \u0ab8\u0abe\u0a82\u0aad\u0ab3\u0ac0\n \u0ab6\u0a95\u0ac7 \u0a9b\u0ac7 \u0a85\u0aa8\u0ac7 \u0a86\u0a82\u0aa7\u0ab3\u0acb \u0a9c\u0acb\u0a88 \u0ab6\u0a95\u0ac7 \u0a9b\u0ac7",
            "\u0a8f\u0a95 \u0ab5\u0ac3\u0a95\u0acd\u0ab7\u0ac7 \u0a95\u0aac\u0ac2\u0ab2\u0abe\u0aa4 \u0a95\u0ab0\u0ac0 \u0a95\u0ac7, \u0aae\u0abe\u0ab0\u0abe \u0aaa\u0abe\u0a82\u0aa6\u0aa1\u0abe \u0ab0\u0acb\u0a9c \u0a96\u0ab0\u0ac7 \u0a9b\u0ac7,\n \u0a9b\u0aa4\u0abe\u0a82\u0aaf \u0aaa\u0ab5\u0aa8 \u0ab8\u0abe\u0aa5\u0ac7 \u0aae\u0ac7\u0a82 \u0ab8\u0a82\u0aac\u0a82\u0aa7 \u0aac\u0a97\u0abe\u0aa1\u0aaf\u0abe \u0aa8\u0aa5\u0ac0..",
            "\u0aad\u0ab0\u0acb\u0ab8\u0acb \u0a85\u0aa8\u0ac7 \u0a86\u0ab6\u0ac0\u0ab0\u0acd\u0ab5\u0abe\u0aa6 \u0a95\u0aaf\u0abe\u0ab0\u0ac7\u0aaf \u0aa6\u0ac7\u0a96\u0abe\u0aa4\u0abe \u0aa8\u0aa5\u0ac0..\n \u0aaa\u0aa3 \u0aa4\u0ac7 \u0a85\u0ab8\u0a82\u0aad\u0ab5 \u0aa8\u0ac7 \u0ab8\u0a82\u0aad\u0ab5 \u0aac\u0aa8\u0abe\u0ab5\u0ac0 \u0aa6\u0ac7 \u0a9b\u0ac7..!",
            "\u0a8f\u0a95 \u0aad\u0ac2\u0ab2 \u0aa4\u0aae\u0abe\u0ab0\u0acb \u0a85\u0aa8\u0ac1\u0aad\u0ab5 \u0ab5\u0aa7\u0abe\u0ab0\u0ac7 \u0a9b\u0ac7 , \u0a9c\u0acd\u0aaf\u0abe\u0ab0\u0ac7 \u0a8f\u0a95 \u0a85\u0aa8\u0ac1\u0aad\u0ab5 \u0aa4\u0aae\u0abe\u0ab0\u0ac0 \u0aad\u0ac2\u0ab2\u0acb \u0a93\u0a9b\u0ac0 \u0a95\u0ab0\u0ac7 \u0a9b\u0ac7",
            "\u0ab8\u0abe\u0a9a\u0abe \u0a85\u0a82\u0aa4\u0ab0\u0aa8\u0abe \u0a86\u0ab6\u0abf\u0ab0\u0acd\u0ab5\u0abe\u0aa6 \u0aae\u0abe\u0a97\u0ab5\u0abe \u0a95\u0ab0\u0aa4\u0abe \u0aae\u0ab3\u0ac7 \u0a8f \u0ab8\u0abe\u0a9a\u0abe .",
            "\u0a9c\u0ac7\u0ab5\u0abe \u0ab5\u0ab0\u0acd\u0aa4\u0aa8 \u0aa8\u0ac0 \u0a85\u0aaa\u0ac7\u0a95\u0acd\u0ab7\u0abe \u0aac\u0ac0\u0a9c\u0abe \u0aaa\u0abe\u0ab8\u0ac7 \u0ab0\u0abe\u0a96\u0acb \u0a9b\u0acb ,\n\u0aaa\u0ab9\u0ac7\u0ab2\u0abe \u0aa4\u0ac7\u0ab5\u0ac1\u0a82 \u0ab5\u0ab0\u0acd\u0aa4\u0aa8 \u0aa4\u0aae\u0ac7 \u0a8f\u0aae\u0aa8\u0ac0 \u0ab8\u0abe\u0aa5\u0ac7 \u0a95\u0ab0\u0acb .",
            "\u0aaa\u0acb\u0aa4\u0abe\u0aa8\u0abe \u0aaa\u0acd\u0ab0\u0abf\u0aaf\u0aaa\u0abe\u0aa4\u0acd\u0ab0 \u0aa8\u0ac0 \u0a96\u0ac1\u0ab6\u0ac0 \u0aae\u0abe\u0a9f\u0ac7 \u0a8f\u0aa8\u0abe \u0aa5\u0ac0 \u0aa6\u0ac2\u0ab0 \u0aa5\u0ab5\u0ac1\u0a82 , \u2013 \u0a8f \u0aaa\u0aa3 \u0a8f\u0a95 \u2018 \u0ab8\u0abe\u0a9a\u0abe \u0aaa\u0acd\u0ab0\u0ac7\u0aae \u0aa8\u0ac0 \u0aa8\u0abf\u0ab6\u0abe\u0aa8\u0ac0 \u0a9b\u0ac7 .",
            "\u0a96\u0ab0\u0abe\u0aac \u0ab8\u0aae\u0aaf\u0aae\u0abe\u0a82 \u0a96\u0aad\u0abe \u0aaa\u0ab0 \u0ab0\u0abe\u0a96\u0ac7\u0ab2\u0acb \u0ab9\u0abe\u0aa5 \u0a95\u0abe\u0aae\u0aaf\u0abe\u0aac\u0ac0 \u0aaa\u0ab0 \u0aa4\u0abe\u0ab3\u0ac0\u0a93 \u0aa5\u0ac0 \u0aaa\u0aa3 \u0aae\u0ac2\u0ab2\u0acd\u0aaf\u0ab5\u0abe\u0aa8 \u0ab9\u0acb\u0aaf \u0a9b\u0ac7..",
            "\u0ab8\u0aab\u0ab3 \u0ab5\u0acd\u0aaf\u0a95\u0acd\u0aa4\u0abf\u0aa8\u0ac0 \u0a9a\u0aae\u0a95\u0aa5\u0ac0 \u0a9c \u0ab2\u0acb\u0a95\u0acb\u0aa8\u0ac7 \u0aae\u0aa4\u0ab2\u0aac \u0ab9\u0acb\u0aaf \u0a9b\u0ac7 \u0ab8\u0abe\u0ab9\u0ac7\u0aac,\n \u0aa4\u0ac7\u0aa3\u0ac7 \u0a95\u0ac7\u0a9f\u0ab2\u0abe \u0a85\u0a82\u0aa7\u0abe\u0ab0\u0abe \u0a9c\u0acb\u0aaf\u0abe \u0a8f \u0a95\u0acb\u0a87 \u0aa8\u0aa5\u0ac0 \u0a9c\u0abe\u0aa3\u0aa4\u0ac1 !!",
            "\u0a9c\u0acb \u0ab5\u0acd\u0aaf\u0a95\u0acd\u0aa4\u0abf\u0aa8\u0abe \u0a87\u0ab0\u0abe\u0aa6\u0abe \u0aae\u0a95\u0acd\u0a95\u0aae \u0ab9\u0acb\u0aaf \u0aa4\u0acb \u0aa4\u0ac7 \u0aa6\u0ab0\u0ac7\u0a95 \u0aae\u0ac1\u0ab6\u0acd\u0a95\u0ac7\u0ab2\u0ac0\u0aa8\u0acb \u0ab8\u0abe\u0aae\u0aa8\u0acb \u0a95\u0ab0\u0ac0\u0aa8\u0ac7 \u0ab2\u0a95\u0acd\u0ab7 \u0aaa\u0acd\u0ab0\u0abe\u0aaa\u0acd\u0aa4 \u0a95\u0ab0\u0ac0 \u0ab6\u0a95\u0ac7 \u0a9b\u0ac7 .",
            "\u0aaa\u0ab0\u0ac0\u0ab8\u0acd\u0aa5\u0abf\u0aa4\u0abf\u0aa8\u0ac0 \u0a9a\u0abf\u0a82\u0aa4\u0abe \u0aa8 \u0a95\u0ab0\u0acb \u0aa4\u0aae\u0ac7 \u0a9c\u0ac7 \u0ab8\u0acd\u0aa5\u0abe\u0aa8\u0ac7 \u0a9b\u0acb \u0aa4\u0ac7\u0aa8\u0abe\u0aa5\u0ac0\n\u0a89\u0aaa\u0ab0 \u0a9c\u0ab5\u0abe\u0aa8\u0ac0 \u0a95\u0acb\u0ab6\u0abf\u0ab6 \u0a95\u0ab0\u0acb , \u0aaa\u0acd\u0ab0\u0aaf\u0aa4\u0acd\u0aa8\u0acb \u0a95\u0aa6\u0ac0\u0aa8\u0abf\u0ab7\u0acd\u0aab\u0ab3 \u0a9c\u0aa4\u0abe \u0aa8\u0aa5\u0ac0 ",
            "\u0a9c\u0ac7\u0aae \u0a9c\u0ac7\u0aae \u0aa8\u0abe\u0aae \u0aa4\u0aae\u0abe\u0ab0\u0ac1\u0a82 \u0a89\u0a82\u0a9a\u0ac1 \u0aa5\u0abe\u0aaf \u0aa4\u0ac7\u0aae \u0aa4\u0ac7\u0aae \u0ab6\u0abe\u0a82\u0aa4 \u0ae8\u0ab9\u0ac7\u0aa4\u0abe \u0ab6\u0ac0\u0a96\u0acb , \u0a95\u0abe\u0ab0\u0aa3 \u0a95\u0ac7 \u0a85\u0ab5\u0abe\u0a9c \u0ab9\u0a82\u0aae\u0ac7\u0ab6\u0abe \u0ab8\u0abf\u0a95\u0acd\u0a95\u0abe\u0a93 \u0a95\u0ab0\u0ac7 \u0a9b\u0ac7 , \u0aa8\u0acb\u0a9f\u0acb \u0aa8\u0ab9\u0abf",
            "\u0a95\u0acd\u0aaf\u0abe\u0ab0\u0ac7\u0aaf \u0a8f\u0a95 \u0a9c\u0ac7\u0ab5\u0acb \u0aa8\u0aa5\u0ac0 \u0ab0\u0ab9\u0ac7\u0aa4\u0acb \u0ab8\u0aae\u0aaf \u0ab8\u0a82\u0a9c\u0acb\u0a97\u0acb \u0a85\u0aa8\u0ac7 \u0ab2\u0acb \u0a8f\u0aa8\u0ac7 \u0aac\u0aa6\u0ab2\u0ab5\u0abe \u0aaa\u0ab0 \u0aae\u0a9c\u0aac\u0ac1\u0ab0 \u0a95\u0ab0\u0ac0 \u0aa6\u0ac7 \u0a9b\u0ac7 .",
            "\u0a95\u0abf\u0a82\u0aae\u0aa4 \u0ab9\u0a82\u0aae\u0ac7\u0ab6\u0abe \u0aac\u0a82\u0aa8\u0ac7 \u0a9c\u0a97\u0acd\u0aaf\u0abe \u0a8f \u0a9a\u0ac2\u0a95\u0ab5\u0ac0 \u0aaa\u0aa1\u0ac7 \u0a9b\u0ac7 \u0aac\u0acb\u0ab2\u0ab5\u0abe\u0aa8\u0ac0 \u0aaa\u0aa3 \u0a85\u0aa8\u0ac7 \u0a9a\u0ac2\u0aaa \u0ab0\u0ac7\u0ab9\u0ab5\u0abe\u0aa8\u0ac0 \u0aaa\u0aa3",
            "\u0aad\u0ac2\u0ab2 \u0a85\u0aa8\u0ac7 \u0a88\u0ab6\u0acd\u0ab5\u0ab0 \u0aae\u0abe\u0aa8\u0ac7 \u0aa4\u0acb \u0aa6\u0ac7\u0a96\u0abe\u0aaf",
            "\u0ab5\u0abf\u0a9a\u0abe\u0ab0\u0acb \u0ab6\u0acd\u0ab0\u0ac7\u0ab7\u0acd\u0aa0 \u0a9c \u0ab9\u0acb\u0ab5\u0abe \u0a9c\u0acb\u0a88\u0a8f . \u0a95\u0abe\u0ab0\u0aa3\u0a95\u0ac7 \u0aa6\u0acd\u0ab0\u0ab7\u0acd\u0a9f\u0abf \u0aa8\u0acb \u0a87\u0ab2\u0abe\u0a9c \u0ab6\u0a95\u0acd\u0aaf \u0a9b\u0ac7 , \u0aa6\u0acd\u0ab0\u0ab7\u0acd\u0a9f\u0abf\u0a95\u0acb\u0aa3 \u0aa8\u0acb \u0aa8\u0ab9\u0abf ",
            "\u0aad\u0abe\u0a97\u0acd\u0aaf \u0aa8\u0ac7 \u0aac\u0ac0\u0a9c\u0ac0 \u0aaa\u0ac7\u0aa2\u0ac0 \u0aa8\u0aa5\u0ac0 \u0ab9\u0acb\u0aa4\u0ac0 \u0a85\u0aa8\u0ac7 \u0aaa\u0ac1\u0ab0\u0ac1\u0ab7\u0abe\u0ab0\u0acd\u0aa5 \u0aa8\u0ac7 \u0a86\u0a96\u0acb \u0ab5\u0a82\u0ab6 \u0ab9\u0acb\u0aaf \u0a9b\u0ac7",
            "\u0aaa\u0acd\u0ab0\u0ac7\u0aae \u0ab9\u0aae\u0ac7\u0a82\u0ab6\u0abe \u0ab8\u0acd\u0ab5\u0aad\u0abe\u0ab5 \u0aa8\u0ac7 \u0a85\u0aa8\u0ac1\u0aad\u0ab5\u0ac0 \u0aa8\u0ac7 \u0aa5\u0abe\u0aaf \u0a9b\u0ac7 , \u0a9a\u0ab9\u0ac7\u0ab0\u0acb \u0a9c\u0acb\u0a88 \u0aa8\u0ac7 \u0aa4\u0acb \u0aab\u0a95\u0acd\u0aa4 \u0aaa\u0ab8\u0a82\u0aa6\u0a97\u0ac0 \u0aa5\u0abe\u0aaf \u0a9b\u0ac7",
            "\u0a97\u0ac1\u0ab8\u0acd\u0ab8\u0acb \u0a95\u0ab0\u0acd\u0aaf\u0abe \u0aaa\u0a9b\u0ac0 \u0aaa\u0aa3 \u0a8f\u0a95\u0aac\u0ac0\u0a9c\u0abe\u0aa8\u0ac0 \u0a9a\u0abf\u0a82\u0aa4\u0abe \u0a95\u0ab0\u0ab5\u0ac0 , \u0a8f \u0a9c \u0ab8\u0abe\u0a9a\u0abe \u0ab8\u0a82\u0aac\u0a82\u0aa7\u0aa8\u0ac0 \u0aa8\u0abf\u0ab6\u0abe\u0aa8\u0ac0 \u0a9b\u0ac7 .",
            "\u0aaa\u0acd\u0ab0\u0ac7\u0aae \u0a9c\u0acb \u0aa8\u0ab8\u0ac0\u0aac\u0aae\u0abe\u0a82 \u0a9c \u0aa8\u0abe \u0ab9\u0acb\u0aaf \u0aa8\u0ac7 \u0aa6\u0acb\u0ab8\u0acd\u0aa4 \u0aa4\u0acb , \u0ab8\u0a82\u0a9c\u0acb\u0a97 \u0aa4\u0aae\u0abe\u0ab0\u0ac0 \u0ab5\u0aab\u0abe\u0aa6\u0abe\u0ab0\u0ac0 \u0aa8\u0ac7 \u0aaa\u0aa3 \u0a96\u0acb\u0a9f\u0ac0 \u0ab8\u0abe\u0aac\u0abf\u0aa4 \u0a95\u0ab0\u0ac7 \u0a9b\u0ac7",
            "\u0a85\u0ab9\u0ac0\u0a82 \u0aac\u0aa7\u0abe \u0a9c \u0aaa\u0acb\u0aa4\u0abe\u0aa8\u0ac0 \u0ab0\u0ac0\u0aa4\u0ac7 \u0a9a\u0abe\u0ab2\u0abe\u0a95 \u0a9b\u0ac7,\n \u0a95\u0ab3\u0aaf\u0ac1\u0a97\u0aae\u0abe\u0a82 \u0a95\u0acb\u0a88\u0aa8\u0ac7 \u0ab6\u0ab0\u0ac0\u0aab \u0ab8\u0aae\u0a9c\u0ab5\u0abe\u0aa8\u0ac0 \u0aad\u0ac2\u0ab2 \u0a95\u0acd\u0aaf\u0abe\u0ab0\u0ac7\u0aaf \u0aa8\u0abe \u0a95\u0ab0\u0ab6\u0acb !!",
            "\u0a95\u0acb\u0aa3 \u0ab8\u0abe\u0a9a\u0ac1\u0a82 \u0a9b\u0ac7 \u0a8f\u0aa8\u0abe \u0a95\u0ab0\u0aa4\u0abe \u0ab5\u0aa7\u0abe\u0ab0\u0ac7\n\u0aa7\u0acd\u0aaf\u0abe\u0aa8 \u0a8f \u0ab5\u0abe\u0aa4\u0aa8\u0ac1\u0a82 \u0ab0\u0abe\u0a96\u0acb \u0a95\u0ac7 \u0ab6\u0ac1\u0a82 \u0ab8\u0abe\u0a9a\u0ac1\u0a82 \u0a9b\u0ac7 !!",
            "\u0aac\u0ab8 \u0aaa\u0ac8\u0ab8\u0abe \u0a95\u0aae\u0abe\u0a93, \u0a86\u0a96\u0ac0 \u0aa6\u0ac1\u0aa8\u0abf\u0aaf\u0abe \u0aa4\u0aae\u0aa8\u0ac7 \u0ab8\u0abe\u0ab0\u0abe\n\u0aae\u0abe\u0aa3\u0ab8 \u0a95\u0ab9\u0ac7\u0ab5\u0abe\u0aa8\u0ac1\u0a82 \u0a95\u0abe\u0ab5\u0aa4\u0ab0\u0ac1\u0a82 \u0a95\u0ab0\u0ab6\u0ac7 !!",
            "\u0ab6\u0acd\u0ab5\u0abe\u0ab8 \u0ab9\u0acb\u0aaf \u0a95\u0ac7 \u0ab5\u0abf\u0ab6\u0acd\u0ab5\u0abe\u0ab8,\n\u0a98\u0a9f\u0ac7 \u0a8f\u0a9f\u0ab2\u0ac7 \u0a97\u0ac1\u0a82\u0a97\u0ab3\u0abe\u0aae\u0aa3 \u0aa5\u0abe\u0aaf !!",
            "\u0aae\u0aa8 \u0aac\u0a97\u0abe\u0aa1\u0ac7 \u0a8f\u0ab5\u0abe \u0ab5\u0abf\u0a9a\u0abe\u0ab0\u0acb \u0a85\u0aa8\u0ac7\n\u0aae\u0ac2\u0aa1 \u0aac\u0a97\u0abe\u0aa1\u0ac7 \u0a8f\u0ab5\u0abe \u0aae\u0abe\u0aa3\u0ab8\u0acb\u0aa5\u0ac0 \u0ab9\u0a82\u0aae\u0ac7\u0ab6\u0abe \u0aa6\u0ac1\u0ab0 \u0ab0\u0ab9\u0ac7\u0ab5\u0ac1\u0a82 !!",
            "\u0a8f\u0ab5\u0abe \u0ab5\u0acd\u0aaf\u0a95\u0acd\u0aa4\u0abf\u0aa5\u0ac0 \u0a86\u0a9c\u0ac7 \u0a9c \u0aa6\u0ac1\u0ab0 \u0aa5\u0a87 \u0a9c\u0abe\u0ab5\n\u0a9c\u0ac7\u0aa8\u0ac7 \u0aa4\u0aae\u0abe\u0ab0\u0abe \u0ab9\u0acb\u0ab5\u0abe \u0a9b\u0aa4\u0abe\u0a82 \u0a95\u0acb\u0a88 \u0aac\u0ac0\u0a9c\u0abe\u0aa8\u0ac0 \u0a9c\u0ab0\u0ac2\u0ab0 \u0aaa\u0aa1\u0aa4\u0ac0 \u0ab9\u0acb\u0aaf !!",
            "100 \u0ab0\u0ac2\u0aaa\u0abf\u0aaf\u0abe\u0aa8\u0ac0 \u0aa8\u0acb\u0a9f \u0a8f\u0a95 \u0aa5\u0abf\u0aaf\u0ac7\u0a9f\u0ab0\u0aae\u0abe\u0a82 \u0aa8\u0abe\u0aa8\u0ac0 \u0ab2\u0abe\u0a97\u0ac7\n\u0aaa\u0aa3 \u0aae\u0a82\u0aa6\u0abf\u0ab0\u0aae\u0abe\u0a82 \u0a9c\u0abe\u0a93 \u0aa4\u0acd\u0aaf\u0abe\u0ab0\u0ac7 \u0aac\u0ab9\u0ac1 \u0aae\u0acb\u0a9f\u0ac0 \u0ab2\u0abe\u0a97\u0ac7 !!",
            "\u0aad\u0ab0\u0acb\u0ab8\u0acb \u0a95\u0ab0\u0ab5\u0abe\u0aae\u0abe\u0a82 \u0a8f\u0a9f\u0ab2\u0abe \u0a86\u0a82\u0aa7\u0ab3\u0abe \u0aa8\u0abe \u0aac\u0aa8\u0acb,\n\u0a95\u0ac7 \u0ab8\u0abe\u0aae\u0ac7\u0ab5\u0abe\u0ab3\u0abe\u0aa8\u0acb \u0ab8\u0abe\u0a9a\u0acb \u0ab0\u0a82\u0a97 \u0aa8\u0abe \u0aa6\u0ac7\u0a96\u0abe\u0aaf !!",
            "\u0aa6\u0ac1\u0aa8\u0abf\u0aaf\u0abe\u0aae\u0abe\u0a82 \u0ab8\u0acc\u0aa5\u0ac0 \u0ab5\u0aa7\u0abe\u0ab0\u0ac7 \u0a96\u0ac1\u0ab6 \u0a8f \u0ab2\u0acb\u0a95\u0acb \u0ab9\u0acb\u0aaf \u0a9b\u0ac7\n\u0a9c\u0ac7 \u0a9c\u0abe\u0aa3\u0ac7 \u0a9b\u0ac7 \u0a95\u0ac7 \u0aac\u0ac0\u0a9c\u0abe \u0aaa\u0abe\u0ab8\u0ac7 \u0ab0\u0abe\u0a96\u0ac7\u0ab2\u0ac0 \u0a86\u0ab6\u0abe\u0a93 \u0ab5\u0acd\u0aaf\u0ab0\u0acd\u0aa5 \u0a9b\u0ac7 !!",
            "\u0ab8\u0a82\u0aa7\u0ab0\u0acd\u0ab7 \u0aa5\u0a95\u0abe\u0ab5\u0ac7 \u0a9c\u0ab0\u0ac2\u0ab0 \u0a9b\u0ac7....\u0aaa\u0aa3. ...\u0a85\u0a82\u0aa6\u0ab0\u0aa5\u0ac0 \u0aae\u0a9c\u0aac\u0ac2\u0aa4 \u0aac\u0aa8\u0abe\u0ab5\u0ac7 \u0a9b\u0ac7.",
            "\u0ab8\u0abe\u0aae\u0ac7 \u0a8a\u0aad\u0ac7\u0ab2\u0acb \u0aaa\u0ab9\u0abe\u0aa1 \u0aa8\u0ab9\u0ac0\u0a82, \u0aaa\u0ab0\u0a82\u0aa4\u0ac1 \u0aaa\u0a97\u0ab0\u0a96\u0abe\u0aae\u0abe\u0a82 \u0ab0\u0ab9\u0ac0 \u0a97\u0aaf\u0ac7\u0ab2 \u0a95\u0abe\u0a82\u0a95\u0ab0\u0acb \u0a9c \u0ab8\u0aab\u0ab0\u0aae\u0abe\u0a82 \u0a85\u0ab5\u0ab0\u0acb\u0aa7 \u0a8a\u0aad\u0acb \u0a95\u0ab0\u0ac7 \u0a9b\u0ac7",
            "\u0aa8\u0abf\u0ab7\u0acd\u0aab\u0ab3\u0aa4\u0abe\u0aa8\u0acb \u0aa1\u0ab0 \u0a9c \u0aa8\u0abf\u0ab7\u0acd\u0aab\u0ab3\u0aa4\u0abe\u0aa8\u0ac1\u0a82 \u0ab8\u0acc\u0aa5\u0ac0 \u0aae\u0acb\u0a9f\u0ac1\u0a82 \u0a95\u0abe\u0ab0\u0aa3 \u0a9b\u0ac7",
            "\u0aaa\u0ab0\u0abf\u0ab5\u0abe\u0ab0\u0aa8\u0ac7 \u0aa4\u0aae\u0abe\u0ab0\u0ac0 \u0ab8\u0aab\u0ab3\u0aa4\u0abe \u0aaa\u0ab0 \u0a9c \u0aa8\u0ab9\u0ac0\u0a82 \u0aaa\u0ab0\u0a82\u0aa4\u0ac1 \u0aa4\u0aae\u0abe\u0ab0\u0abe \u0ab5\u0abf\u0a9a\u0abe\u0ab0\u0acb \u0aaa\u0ab0 \u0aaa\u0aa3 \u0a97\u0ab0\u0acd\u0ab5 \u0ab9\u0acb\u0ab5\u0acb \u0a9c\u0acb\u0a88\u0a8f",
            "\u0ab6\u0acd\u0ab0\u0ac7\u0ab7\u0acd\u0aa0 \u0a95\u0ab0\u0acd\u0aae \u0a8f \u0aa8\u0aa5\u0ac0 \u0a95\u0ac7 \u0a9c\u0ac7\u0aa8\u0ac1 \u0aaa\u0ab0\u0ac0\u0aa3\u0abe\u0aae \u0ab6\u0acd\u0ab0\u0ac7\u0ab7\u0acd\u0aa0 \u0ab9\u0acb\u0aaf \u0ab6\u0acd\u0ab0\u0ac7\u0ab7\u0acd\u0aa0 \u0a95\u0ab0\u0acd\u0aae \u0a8f \u0a9b\u0ac7 \u0a95\u0ac7 \u0a9c\u0ac7\u0aa8\u0acb \u0a89\u0aa6\u0ac7\u0ab6 \u0ab8\u0ab0\u0acd\u0ab5\u0ab6\u0acd\u0ab0\u0ac7\u0ab7\u0acd\u0aa0 \u0ab9\u0acb\u0aaf",
            "\u0ab8\u0abe\u0a9a\u0ac0 \u0aa6\u0abf\u0ab6\u0abe \u0a85\u0aa8\u0ac7 \u0ab8\u0abe\u0a9a\u0abe \u0ab8\u0aae\u0aaf \u0aa8\u0ac1\u0a82 \u0a9c\u0acd\u0a9e\u0abe\u0aa8 \u0aa8 \u0ab9\u0acb\u0aaf \u0aa4\u0acb \u0a86\u0aaa\u0aa3\u0aa8\u0ac7 \u0a89\u0a97\u0aa4\u0acb \u0ab8\u0ac1\u0ab0\u0a9c \u0aaa\u0aa3 \u0a86\u0aa5\u0aae\u0aa4\u0acb \u0aa6\u0ac7\u0a96\u0abe\u0aaf",
            "\u0a95\u0acd\u0ab0\u0acb\u0aa7 \u0a8f \u0a8f\u0ab5\u0acb \u0aaa\u0ab5\u0aa8 \u0a9b\u0ac7 \u0a9c\u0ac7 \u0aa4\u0aae\u0abe\u0ab0\u0abe \u0aac\u0ac1\u0aa6\u0acd\u0aa7\u0abf\u0aa8\u0abe \u0aa6\u0ac0\u0ab5\u0abe\u0aa8\u0ac7 \u0a93\u0ab2\u0ab5\u0ac0 \u0aa8\u0abe\u0a96\u0ac7 \u0a9b\u0ac7",
            "\u0aa4\u0a95\u0ab2\u0ac0\u0aab\u0acb \u0ab9\u0aae\u0ac7\u0ab6\u0abe\u0a82 \u0a8f\u0a95 \u0aa8\u0ab5\u0acb \u0aae\u0abe\u0ab0\u0acd\u0a97 \u0aac\u0aa8\u0abe\u0ab5\u0ab5\u0abe \u0a86\u0ab5\u0ac7 \u0a9b\u0ac7 \u0ab9\u0abe\u0ab0\u0ac0\u0aa8\u0ac7 \u0aaa\u0aa3 \u0aa8\u0abe \u0ab9\u0abe\u0ab0\u0ab5\u0ac1\u0a82 \u0a8f \u0a9c \u0ab6\u0ab0\u0ac2\u0a86\u0aa4 \u0a9b\u0ac7 \u0a9c\u0ac0\u0aa4\u0aa8\u0ac0",
            "\u0ab8\u0aab\u0ab3\u0aa4\u0abe\u0aa8\u0ac0 \u0a89\u0a82\u0a9a\u0abe\u0a88 \u0aaa\u0ab0 \u0ab9\u0acb \u0aa4\u0acd\u0aaf\u0abe\u0ab0\u0ac7 \u0aa7\u0ac0\u0ab0\u0a9c \u0ab0\u0abe\u0a96\u0acb \u0aaa\u0a95\u0acd\u0ab7\u0ac0\u0a93\u0a8f \u0aa6\u0ab0\u0acd\u0ab6\u0abe\u0ab5\u0acd\u0aaf\u0ac1\u0a82 \u0a9b\u0ac7 \u0a95\u0ac7 \u0a86\u0a95\u0abe\u0ab6\u0aae\u0abe\u0a82 \u0aac\u0ac7\u0ab8\u0ab5\u0abe\u0aa8\u0ac0 \u0a9c\u0a97\u0acd\u0aaf\u0abe \u0aa8\u0aa5\u0ac0 \u0ab9\u0acb\u0aa4\u0ac0",
            "\u0aa6\u0ab0\u0ac7\u0a95 \u0aa6\u0abf\u0ab5\u0ab8\u0ac7 \u0a9c\u0ac0\u0aa4 \u0aa4\u0acb \u0aa8\u0aa5\u0ac0 \u0aa5\u0aa4\u0ac0 \u0aaa\u0aa3 \u0aa6\u0ab0\u0ac7\u0a95 \u0aa6\u0abf\u0ab5\u0ab8\u0ac7 \u0a95\u0ab0\u0ac7\u0ab2\u0ac0 \u0aae\u0ab9\u0ac7\u0aa8\u0aa4 \u0a9c\u0ac0\u0aa4 \u0aa4\u0ab0\u0aab \u0a9c\u0ab0\u0ac2\u0ab0 \u0ab2\u0a88 \u0a9c\u0abe\u0aaf \u0a9b\u0ac7",
            "\u0ab0\u0ab8\u0acd\u0aa4\u0abe\u0a93 \u0aaa\u0aa3 \u0aa5\u0abe\u0a95\u0ab6\u0ac7 \u0a8f\u0a95 \u0aa6\u0abf\u0ab5\u0ab8 \u0aa4\u0aae\u0aa8\u0ac7 \u0aa6\u0acb\u0aa1\u0abe\u0ab5\u0ac0\u0aa8\u0ac7 \u0ab6\u0ab0\u0aa4 \u0a8f \u0a9b\u0ac7 \u0a95\u0ac7 \u0aa4\u0aae\u0aa8\u0ac7 \u0ab5\u0abf\u0ab6\u0acd\u0ab5\u0abe\u0ab8 \u0aa4\u0aae\u0abe\u0ab0\u0abe\u0a82 \u0a9c \u0a95\u0aa6\u0aae\u0acb \u0aaa\u0ab0 \u0ab9\u0acb\u0ab5\u0acb \u0a9c\u0acb\u0a88\u0a8f",
            "\u0a9c\u0ac7 \u0aaa\u0acd\u0ab0\u0a97\u0a9f\u0ac7 \u0a9b\u0ac7 \u0a8f \u0a9c \u0a85\u0a9c\u0ab5\u0abe\u0ab3\u0ac1\u0a82 \u0a95\u0ab0\u0ac7 \u0a9b\u0ac7 \u0aac\u0abe\u0a95\u0ac0  \u0aac\u0ab3\u0ac7 \u0a9b\u0ac7 \u0a8f \u0aa4\u0acb \u0ab0\u0abe\u0a96 \u0a9c \u0aa5\u0abe\u0aaf \u0a9b\u0ac7",
            "\u0aae\u0abe\u0aa8\u0ab5\u0aa8\u0acb \u0ab8\u0acc\u0aa5\u0ac0 \u0aae\u0acb\u0a9f\u0acb \u0aa6\u0ac1\u0ab6\u0acd\u0aae\u0aa8 \u0a8f\u0aa8\u0ac1\u0a82 \u0a85\u0a9c\u0acd\u0a9e\u0abe\u0aa8 \u0aa8\u0aa5\u0ac0 \u0aaa\u0ab0\u0a82\u0aa4\u0ac1 \u0aaa\u0acb\u0aa4\u0ac7 \u0ab8\u0ab0\u0acd\u0ab5\u0a9c\u0acd\u0a9e\u0abe\u0aa8\u0ac0 \u0ab9\u0acb\u0ab5\u0abe\u0aa8\u0acb \u0aad\u0acd\u0ab0\u0aae \u0a9b\u0ac7",
            "\u0aa8\u0abf\u0aa4\u0ac0 \u0ab8\u0abe\u0aab \u0ab0\u0abe\u0a96\u0acb \u0aa4\u0acb \u0a95\u0acd\u0aaf\u0abe\u0ab0\u0ac7\u0aaf \u0ab0\u0aa3\u0aa8\u0abf\u0aa4\u0ac0 \u0a98\u0aa1\u0ab5\u0ac0 \u0aa8\u0ab9\u0abf \u0aaa\u0aa1\u0ac7",
            "\u0aa8\u0ac0\u0aa4\u0abf \u0ab8\u0abe\u0a9a\u0ac0 \u0ab9\u0ab8\u0ac7 \u0aa4\u0acb \u0aa8\u0ab6\u0ac0\u0aac \u0a95\u0acd\u0aaf\u0abe\u0ab0\u0ac7 \u0aaa\u0aa3 \u0a96\u0ab0\u0abe\u0aac \u0aa8\u0ab9\u0ac0\u0a82 \u0aa5\u0abe\u0aaf.. \u0aac\u0ac0\u0a9c\u0acb \u0aae\u0abe\u0aa3\u0ab8 \u0a86\u0aaa\u0aa3\u0abe\u0aae\u0abe\u0a82 \u0ab5\u0abf\u0ab6\u0acd\u0ab5\u0abe\u0ab8 \u0aae\u0ac2\u0a95\u0ac0 \u0ab6\u0a95\u0ac7.. \u0a8f \u0a9c \u0a9c\u0ac0\u0ab5\u0aa8 \u0aa8\u0ac0 \u0aae\u0acb\u0a9f\u0ac0 \u0ab8\u0aab\u0ab3\u0aa4\u0abe \u0a9b\u0ac7..",
            "\u0a96\u0ab0\u0abe\u0aac \u0ab8\u0aae\u0aaf\u0aae\u0abe\u0a82 \u0a9b\u0ac1\u0aaa\u0abe\u0a88\u0aa8\u0ac7 \u0aaa\u0acd\u0ab0\u0abe\u0ab0\u0acd\u0aa5\u0aa8\u0abe \u0a95\u0ab0\u0ab5\u0abe \u0a95\u0ab0\u0aa4\u0abe\u0a82, \u0aa8\u0abf\u0ab0\u0acd\u0aad\u0aaf\u0aa4\u0abe\u0aa5\u0ac0 \u0aa4\u0ac7 \u0aaa\u0ab0\u0abf\u0ab8\u0acd\u0aa5\u0abf\u0aa4\u0ac0\u0aa8\u0acb \u0ab8\u0abe\u0aae\u0aa8\u0acb \u0a95\u0ab0\u0ab5\u0acb \u0a9c\u0acb\u0a88\u0a8f",
            "\u0ab8\u0abe\u0a9a\u0ac0 \u0ab8\u0aab\u0ab3\u0aa4\u0abe \u0aa4\u0acd\u0aaf\u0abe\u0ab0\u0ac7 \u0a9c \u0aae\u0abe\u0aa3\u0ab8 \u0aa8\u0ac0 \u0a97\u0aa3\u0abe\u0aaf \u0a95\u0ac7 \u0aa4\u0ac7\u0aa8\u0acb \u0aaa\u0acd\u0ab0\u0a9a\u0abe\u0ab0 \u0a96\u0ac1\u0aa6 \u0aa8\u0ac7 \u0aa8\u0ab9\u0abf \u0ab2\u0acb\u0a95\u0acb \u0a95\u0ab0\u0aa4\u0abe\u0a82 \u0aa5\u0aaf \u0a9c\u0abe\u0aaf..",
            "\u0a96\u0ab0\u0acb \u0aa6\u0ac0\u0ab5\u0acb \u0aa4\u0acb \u0aaa\u0aaa\u0acd\u0aaa\u0abe \u0ab9\u0acb\u0aaf \u0a9b\u0ac7,\u0aaa\u0acb\u0aa4\u0abe\u0aa8\u0ac0 \u0a86\u0a96\u0ac0 \u0a9c\u0abe\u0aa4 \u0aac\u0abe\u0ab3\u0ac0 \u0aa8\u0abe\u0a96\u0ac7 \u0a9b\u0ac7\u0a98\u0ab0\u0aa8\u0ac7 \u0a85\u0a9c\u0ab5\u0abe\u0ab3\u0ac1\u0a82 \u0a86\u0aaa\u0ab5\u0abe\u0aae\u0abe\u0a82 !!",
            "\u0a95\u0acb\u0a88 \u0aa4\u0aae\u0abe\u0ab0\u0abe \u0ab8\u0abe\u0ab0\u0abe \u0a95\u0abe\u0ab0\u0acd\u0aaf\u0acb \u0aaa\u0ab0 \u0ab8\u0a82\u0aa6\u0ac7\u0ab9 \u0a95\u0ab0\u0ac7 \u0aa4\u0acb \u0a95\u0ab0\u0ab5\u0abe \u0aa6\u0ac7\u0a9c\u0acb,\n\u0a95\u0abe\u0ab0\u0aa3 \u0a95\u0ac7 \u0ab6\u0a82\u0a95\u0abe \u0ab9\u0a82\u0aae\u0ac7\u0ab6\u0abe \u0ab8\u0acb\u0aa8\u0abe\u0aa8\u0ac0 \u0ab6\u0ac1\u0aa7\u0acd\u0aa7\u0aa4\u0abe \u0aaa\u0ab0 \u0aa5\u0abe\u0aaf \u0a9b\u0ac7,\n\u0a95\u0acb\u0ab2\u0ab8\u0abe\u0aa8\u0ac0 \u0a95\u0abe\u0ab3\u0abe\u0ab6 \u0aaa\u0ab0 \u0aa8\u0ab9\u0ac0\u0a82 !!",
            "\u0a8f\u0a95\u0ab5\u0abe\u0ab0 \u0aad\u0ab0\u0acb\u0ab8\u0acb \u0a95\u0ab0\u0acd\u0aaf\u0abe \u0aaa\u0a9b\u0ac0 \u0ab6\u0a82\u0a95\u0abe \u0aa8\u0abe \u0a95\u0ab0\u0ab5\u0ac0,\n\u0a95\u0ac7\u0aae \u0a95\u0ac7 \u0a9c\u0aae\u0acd\u0aaf\u0abe \u0aaa\u0a9b\u0ac0 \u0aaa\u0aa3 \u0a9c\u0acb \u0aad\u0ac2\u0a96 \u0ab2\u0abe\u0a97\u0ac7 \u0aa4\u0acb,\n\u0a96\u0abe\u0aae\u0ac0 \u0a86\u0aaa\u0aa3\u0abe\u0aae\u0abe\u0a82 \u0ab9\u0acb\u0aaf \u0aaa\u0ac0\u0ab0\u0ab8\u0aa8\u0abe\u0ab0\u0aae\u0abe\u0a82 \u0aa8\u0ab9\u0ac0\u0a82 !!",
            "\u0aaa\u0abe\u0aa3\u0ac0\u0aa5\u0ac0 \u0aa8\u0acd\u0ab9\u0abe\u0aaf \u0a8f \u0a95\u0aaa\u0aa1\u0abe\u0a82 \u0aac\u0aa6\u0ab2\u0ac0 \u0ab6\u0a95\u0ac7 \u0a9b\u0ac7,\n\u0aaa\u0aa3 \u0a9c\u0ac7 \u0aaa\u0ab0\u0ab8\u0ac7\u0ab5\u0ac7\u0aa5\u0ac0 \u0aa8\u0acd\u0ab9\u0abe\u0aaf \u0a8f \u0a95\u0abf\u0ab8\u0acd\u0aae\u0aa4 \u0aac\u0aa6\u0ab2\u0ac0 \u0ab6\u0a95\u0ac7 \u0a9b\u0ac7 !!",
            "\u0aac\u0ab8 \u0a8f \u0ab5\u0abf\u0a9a\u0abe\u0ab0\u0ac0\u0aa8\u0ac7 \u0aa6\u0ab0\u0ac7\u0a95\n \u0aae\u0ac1\u0ab6\u0acd\u0a95\u0ac7\u0ab2\u0ac0\u0aa8\u0acb \u0ab8\u0abe\u0aae\u0aa8\u0acb \u0a95\u0ab0\u0ac1\u0a82 \u0a9b\u0ac1\u0a82,\n\u0a95\u0ac7 \u0aa4\u0abe\u0aaa \u0a97\u0aae\u0ac7 \u0aa4\u0ac7\u0a9f\u0ab2\u0acb \u0ab9\u0acb\u0aaf \u0aaa\u0aa3 \n\u0aa6\u0ab0\u0abf\u0aaf\u0acb \u0a95\u0acb\u0a88 \u0aa6\u0abf\u0ab5\u0ab8 \u0ab8\u0ac1\u0a95\u0abe\u0aa4\u0acb \u0aa8\u0aa5\u0ac0 !!",
            "\u0a98\u0aa1\u0abf\u0aaf\u0abe\u0ab3 \u0a95\u0ab0\u0aa4\u0abe \u0ab9\u0acb\u0a95\u0abe\u0aaf\u0a82\u0aa4\u0acd\u0ab0 \u0ab5\u0aa7\u0abe\u0ab0\u0ac7 \u0a89\u0aaa\u0aaf\u0acb\u0a97\u0ac0 \u0a9b\u0ac7 \u0a95\u0abe\u0ab0\u0aa3 \u0a95\u0ac7....\u0a95\u0ac7\u0a9f\u0ab2\u0acb \u0ab8\u0aae\u0aaf \u0a9a\u0abe\u0ab2\u0acd\u0aaf\u0abe \u0aa4\u0ac7\u0aa8\u0abe \u0a95\u0ab0\u0aa4\u0abe \u0a95\u0a88 \u0aa6\u0abf\u0ab6\u0abe\u0aae\u0abe\u0a82 \u0a9a\u0abe\u0ab2\u0acd\u0aaf\u0abe \u0a8f \u0ab5\u0aa7\u0ac1 \u0aae\u0ab9\u0aa4\u0acd\u0ab5\u0aa8\u0ac1\u0a82 \u0a9b\u0ac7.",
            "\u0ab6\u0aac\u0acd\u0aa6 \u0a85\u0aa8\u0ac7 \u0aa8\u0a9c\u0ab0\u0aa8\u0acb \u0a89\u0aaa\u0aaf\u0acb\u0a97 \u0aac\u0ab9\u0ac1\u0a9c \u0ab8\u0abe\u0ab5\u0a9a\u0ac7\u0aa4\u0ac0\u0aa5\u0ac0 \u0a95\u0ab0\u0ab5\u0acb... \u0a86\u0aaa\u0aa3\u0abe \u0a89\u0a9b\u0ac7\u0ab0 \u0a85\u0aa8\u0ac7 \u0ab8\u0a82\u0ab8\u0acd\u0a95\u0abe\u0ab0\u0aa8\u0ac1\u0a82 \u0aac\u0ab9\u0ac1 \u0aae\u0acb\u0a9f\u0ac1\u0a82 \u0aaa\u0acd\u0ab0\u0aae\u0abe\u0aa3\u0aaa\u0aa4\u0acd\u0ab0 \u0a9b\u0ac7 \u0a8f..!!!",
            "\u0a8a\u0a9a\u0abe\u0a82\u0a88 \u0aaa\u0ab0 \u0aaa\u0ab9\u0acb\u0a9a\u0ab5\u0abe \u0aae\u0abe\u0a9f\u0ac7 \u0aaa\u0ab9\u0ac7\u0ab2\u0abe \u0a9c\u0aae\u0ac0\u0aa8 \u0aaa\u0ab0 \u0aa6\u0acb\u0aa1\u0ab5\u0ac1\u0a82 \u0aaa\u0aa1\u0ac7 \u0a9b\u0ac7 \u0ab5\u0abf\u0ab6\u0acd\u0ab5\u0abe\u0ab8 \u0aa8\u0abe \u0ab9\u0acb\u0aaf \u0aa4\u0acb \u0ab5\u0abf\u0aae\u0abe\u0aa8 \u0aa8\u0ac7 \u0a9c\u0acb\u0a88 \u0ab2\u0acb....."
    };


    /**
     * Hands the ad object to the view after the asset views have been registered in
     * populateNativeAdView; it is run through adView.post rather than being called inline.
     */
    private static void bindNativeAd(NativeAdView adView, NativeAd nativeAd) {
        adView.setNativeAd(nativeAd);
    }

    /**
     * Reached only through a post made when getHeadline() is non-null. The cast requires the view
     * registered under ViewIds.adHeadline to be a TextView, and the visibility is set here because
     * the view may have been hidden for an earlier ad.
     */
    private static void bindHeadline(NativeAdView adView, NativeAd nativeAd) {
        Objects.requireNonNull(adView.getHeadlineView()).setVisibility(View.VISIBLE);
        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());
    }

    /**
     * Posted only when getBody() is non-null. The registered body view must be a TextView, or the
     * cast throws a ClassCastException.
     */
    private static void bindBody(NativeAdView adView, NativeAd nativeAd) {
        Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
    }

    /**
     * Posted only when getCallToAction() is non-null. The registered call-to-action view must be a
     * Button, not just any TextView, for the cast to succeed.
     */
    private static void bindCallToAction(NativeAdView adView, NativeAd nativeAd) {
        Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
    }

    /**
     * Posted only when getIcon() is non-null, so getDrawable() has an icon image to read from. The
     * registered icon view must be an ImageView.
     */
    private static void bindIcon(NativeAdView adView, NativeAd nativeAd) {
        adView.getIconView().setVisibility(View.VISIBLE);
        ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(nativeAd.getIcon().getDrawable());
    }

    /**
     * First step in the banner chain, using the unit id from the string resource
     * StringIds.bannerAdUnitId. If that load fails, it moves on to loadFallbackBanner and the
     * bannerAdUnitId field, and if that also fails the chain stops with the placeholder hidden.
     */
    public static void loadBanner(Activity activity, ShimmerFrameLayout container, LinearLayout containerLayout) {
        // Shows the shimmer placeholder while the request is in flight; only the listener
        // callbacks stop it.
        container.setVisibility(View.VISIBLE);
        container.startShimmer();
        // The width is taken from the current display each time, so a call made after rotation
        // gets a size for the new orientation.
        AdSize adSize = getAdSize(activity);
        AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(activity.getString(StringIds.bannerAdUnitId));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Clears any previous banner so that repeated calls leave exactly one AdView in the
        // layout.
        containerLayout.removeAllViews();
        containerLayout.addView(adView);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            // On success, the placeholder is stopped and removed from layout, and the banner's
            // container is made visible in case it was hidden earlier.
            @Override
            public void onAdLoaded() {
                container.stopShimmer();
                container.setVisibility(View.GONE);
                containerLayout.setVisibility(View.VISIBLE);
            }

            // On failure, the fallback builds a brand-new AdView that replaces this one in
            // containerLayout, so the failed view is dropped rather than reused.
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                loadFallbackBanner(activity, container, containerLayout);
            }
        });
    }

    /**
     * Second and last banner attempt, with the same flow as loadBanner but using the
     * bannerAdUnitId field. It can also be called directly to skip the resource-based id.
     */
    public static void loadFallbackBanner(Activity activity, ShimmerFrameLayout container, LinearLayout containerLayout) {
        container.setVisibility(View.VISIBLE);
        container.startShimmer();
        AdSize adSize = getAdSize(activity);
        AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        // Reads the static field at call time; with the empty default, the request goes out with
        // an empty unit id.
        adView.setAdUnitId(bannerAdUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        containerLayout.removeAllViews();
        containerLayout.addView(adView);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.stopShimmer();
                container.setVisibility(View.GONE);
                containerLayout.setVisibility(View.VISIBLE);
            }

            // No further retry: the layout is emptied and the shimmer hidden. containerLayout
            // keeps whatever visibility it had before this attempt.
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Removes the AdView that failed so that no empty banner view stays in the layout.
                containerLayout.removeAllViews();
                container.stopShimmer();
                container.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads an interstitial into the static cache only when none is cached. The result arrives
     * asynchronously, so interstitialAd is still null when this method returns, and a second call
     * made before the callback fires starts a second request.
     */
    public static void loadInterstitial(Context context) {
        if (interstitialAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(
                    context,
                    interstitialAdUnitId,
                    adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd _interstitialAd) {
                            // Stores the ad for later use; because of the null check at the top,
                            // later calls to this method do nothing while this value is kept.
                            interstitialAd = _interstitialAd;
                            Log.i("TAG", "onAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // A failure here is only logged and leaves the cache empty. Unlike
                            // maybeShowInterstitial's callback, this path does not retry.
                            Log.i("TAG", loadAdError.getMessage());
                            interstitialAd = null;
                        }
                    }
            );
        }
    }

    /**
     * Unlike loadInterstitial, this always issues a new request, even when rewardedAd is already
     * set. The listener hears exactly one outcome per call: onRewardedAdLoaded with the ad, or
     * onRewardedAdFailedToLoad.
     */
    public static void loadRewarded(Context context, RewardAdListener listener) {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, rewardedAdUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd _rewardedAd) {
                // The static field is set before the listener is notified, so a listener that
                // reads rewardedAd inside its callback sees the new ad.
                rewardedAd = _rewardedAd;
                listener.onRewardedAdLoaded(_rewardedAd);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Cleared before notifying, so a listener that checks rewardedAd on failure finds
                // null rather than a stale ad from an earlier load.
                rewardedAd = null;
                listener.onRewardedAdFailedToLoad();
            }
        });
    }

    /**
     * Five entries, the same count as englishTexts, so a single index in the range 0 to 4 is valid
     * for both arrays.
     */
    public static String[] hindiTexts = {
            "लाइव क्रिकेट स्कोर, मैच, रिजल्ट, लाइव कमेंट्री, ताज़ा क्रिकेट अपडेट",
            "गेम खेलें और 50,000 कॉइन्स तक कमाएं",
            "IPL मैच के रिजल्ट्स, आज के मैच में मैन ऑफ द मैच कौन होगा?",
            "ताज़ा क्रिकेट अपडेट, लाइव कमेंट्री और अंतरराष्ट्रीय और घरेलू मैचों के स्कोर देखें",
            "आज के मैच का लाइव स्कोर। पाएं मैच की लाइव अपडेट्स अब हिंदी में "
    };

    public static String[] englishTexts = {
            "Live Cricket Score, Matches, Result, Live Commentary, Scorecard",
            "Play Game & Earn Upto 50,000 Coins",
            "IPL Matches Result,Who will be man of the match in today's match?",
            "Get Live Cricket Score, Ball by Ball Commentary, Scorecard, recent results",
            "latest news and videos for today's live cricket matches"
    };

    /**
     * A single shared generator used by randomMessage, so successive calls draw from one sequence
     * rather than from new seeds.
     */
    private static Random random = new Random();

    // Parallel to englishTexts, targetUrls and ctaLabels.
    public static Integer[] iconResIds = {
            DrawableIds.liveScoreIcon, DrawableIds.playGameIcon, DrawableIds.iplResultIcon,
            DrawableIds.cricketUpdateIcon, DrawableIds.cricketNewsIcon
    };
    public static String[] targetUrls = {
            "https://8655.sports.quizzop.com",
            "https://3243.play.quizzop.com",
            "https://726.win.predchamp.com",
            "https://8655.sports.quizzop.com",
            "https://8655.sports.quizzop.com"
    };

    /**
     * Five labels, matching the five entries in iconResIds and targetUrls, so any index from 0 to
     * 4 is valid in all three arrays.
     */
    public static String[] ctaLabels = {"Watch Now", "Play Now", "Read More", "Open Now", "Live Update"};

    /**
     * Tries the resource unit id StringIds.rewardedAdUnitId first and, if that fails, hands off to
     * loadRewarded with the rewardedAdUnitId field. The listener is told about a failure only when
     * that second attempt also fails; the first failure stays silent. The counter argument is not
     * read anywhere in this method.
     */
    public static void loadRewardedFallback(Context context, RewardAdListener listener, int counter) {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, context.getString(StringIds.rewardedAdUnitId),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd _rewardedAd) {
                        // As in loadRewarded, the field is updated before the listener runs.
                        rewardedAd = _rewardedAd;
                        listener.onRewardedAdLoaded(_rewardedAd);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clears the stale ad, then starts the second attempt, which will report
                        // either success or failure to the same listener.
                        rewardedAd = null;
                        loadRewarded(context, listener);
                    }

                });
    }

    /**
     * The loading view is shown and the native request is built and started on the calling
     * thread. heading is passed only to NativeAdListener.
     */
    public static void showNativeAd(Context context, ShimmerFrameLayout container, LinearLayout containerLayout, String heading, String adUnitId) {
        // The placeholder keeps animating until a native ad is revealed by revealAdView or the
        // load is handled by NativeAdListener.
        container.setVisibility(View.VISIBLE);
        container.startShimmer();
        // Returns right away; on success the AdLoader callback inflates and populates the ad view,
        // then swaps it in for the placeholder.
        requestNativeAd(context, adUnitId, containerLayout, container, heading);
    }

    /**
     * Registers the six asset views from the inflated layout, gives the media view the ad's media
     * content, and then hides or fills each optional asset. Every registered view is read through
     * Objects.requireNonNull, so a layout missing any of the six IDs, or an ad without media
     * content, throws a NullPointerException here.
     */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // findViewById searches this ad view's own subtree, so the IDs must be present in the
        // native ad layout that was inflated.
        adView.setMediaView(adView.findViewById(ViewIds.adMedia));
        adView.setHeadlineView(adView.findViewById(ViewIds.adHeadline));
        adView.setBodyView(adView.findViewById(ViewIds.adBody));
        adView.setCallToActionView(adView.findViewById(ViewIds.adCallToAction));
        adView.setIconView(adView.findViewById(ViewIds.adIcon));
        adView.setStarRatingView(adView.findViewById(ViewIds.adStars));

        // Media content is required: unlike the other assets, there is no branch that hides the
        // media view when it is missing.
        Objects.requireNonNull(adView.getMediaView()).setMediaContent(
                Objects.requireNonNull(nativeAd.getMediaContent()));
        // Each optional asset follows the same rule. When the ad has no value, the view is hidden
        // right away; when it has one, the binding is queued with View.post. On a view that is not
        // yet attached to a window, View.post keeps the action until attachment, so these bindings
        // run once revealAdView has added the ad view to the screen.
        if (nativeAd.getHeadline() == null) {
            Objects.requireNonNull(adView.getHeadlineView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getHeadlineView()).post(() -> bindHeadline(adView, nativeAd));
        }

        if (nativeAd.getBody() == null) {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getBodyView()).post(() -> bindBody(adView, nativeAd));
        }

        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).post(() -> bindCallToAction(adView, nativeAd));
        }

        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getIconView()).post(() -> bindIcon(adView, nativeAd));
        }

        // getStarRating() returns a Double, so a null check is needed before bindStarRating
        // unboxes it.
        if (nativeAd.getStarRating() == null) {
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getStarRatingView()).post(() -> bindStarRating(adView, nativeAd));
        }
        // The ad object is handed to the view through the same deferred post mechanism as the
        // assets, rather than synchronously.
        adView.post(() -> bindNativeAd(adView, nativeAd));

        // Requires the media content again, which was already checked above, to reach its
        // VideoController.
        VideoController vc = Objects.requireNonNull(nativeAd.getMediaContent()).getVideoController();
        // The lifecycle callback is registered only for ads that carry video; for image-only ads
        // the controller is left untouched.
        if (vc.hasVideoContent()) {

            // The callback overrides only onVideoEnd and just delegates to the base
            // implementation.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    public static void maybeShowInterstitial(Context context, int currentActivity) {
        // A new interstitial is requested only once every interstitialInterval calls.
        if (interstitialCounter >= interstitialInterval) {
            // The counter is reset whenever the gate opens, even if the conditions below then
            // block the request, so a blocked turn still uses up the slot. For example, with
            // interstitialInterval 2 and a starting counter of 2, the gate opens on calls 1, 4, 7
            // and so on, because calls 2 and 3 raise the counter to 1 and then 2.
            interstitialCounter = 0;
            // A request is made only for currentActivity 0, with no interstitial already cached,
            // and with interstitialEnabled set to "true". This method only loads an ad into
            // interstitialAd; nothing here displays one.
            if (currentActivity == 0 && interstitialAd == null && interstitialEnabled.equals("true")) {

                // The first attempt uses the resource unit id StringIds.interstitialAdUnitId, not
                // the interstitialAdUnitId field.
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(
                    context,
                    context.getString(StringIds.interstitialAdUnitId),
                    adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd _interstitialAd) {
                            interstitialAd = _interstitialAd;
                            Log.i("TAG", "onAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // After a failure the cache is null again, so loadInterstitial passes
                            // its own null check and makes one more attempt with the field-based
                            // unit id. That second attempt does not retry further.
                            Log.i("TAG", loadAdError.getMessage());
                            interstitialAd = null;
                            loadInterstitial(context);
                        }
                    }
                );
            }
        } else {
            // Counts calls that did not open the gate. The value only ever goes up by one at a
            // time and is reset to 0 when the gate opens.
            interstitialCounter++;
        }
    }

    /**
     * Lowers the HSV value (brightness) by 20% while keeping hue and saturation. For example,
     * opaque red 0xFFFF0000 has H=0, S=1, V=1; V becomes 0.8, and 0.8 × 255 = 204 gives
     * 0xFFCC0000. Color.HSVToColor with a single argument produces a fully opaque result, so any
     * alpha in the input is dropped.
     */
    private static int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(hsv);
    }

    /**
     * resId must be a color resource, because it is resolved through ContextCompat.getColor. The
     * darkened shade is applied to this activity's window only.
     */
    public static void setDarkenedStatusBarColor(Activity activity, int resId) {
        Window window = activity.getWindow();
        int color = ContextCompat.getColor(activity, resId);
        window.setStatusBarColor(darkenColor(color));
    }

    /**
     * Opens url in a Custom Tab, pinning the tab to the browser package named in the code when
     * that app is installed and enabled. If the app is missing, the exception is swallowed and the
     * intent is left without a package, so the system picks the handler.
     */
    public static void openCustomTab(Context context, String url) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo("com.android.chrome", 0);
            // An installed but disabled app is skipped as well, for the same reason as a missing
            // one: a disabled package cannot handle the intent.
            if (info.enabled)
                customTabsIntent.intent.setPackage("com.android.chrome");
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Launched from the caller's context in both cases; the only difference between the two
        // paths is whether the package was pinned above.
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }

    /**
     * Returns an anchored adaptive banner size for the full display width in density-independent
     * pixels; the banner height is chosen by the SDK for that width and the current orientation.
     */
    public static AdSize getAdSize(Activity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        // getMetrics fills in this object, so a new one is needed to receive the width and
        // density.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp and truncates the result. For example, 1080 px at density 2.625
        // gives 411.43, which becomes 411.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Swaps the placeholder for the finished native ad view; it is run through
     * containerLayout.post from inflateNativeAd.
     */
    private static void revealAdView(ShimmerFrameLayout container, LinearLayout containerLayout, NativeAdView adView) {
        container.stopShimmer();
        container.setVisibility(View.GONE);
        containerLayout.setVisibility(View.VISIBLE);
        // Any earlier ad is removed first, so that repeated loads into the same layout show only
        // the latest one.
        containerLayout.removeAllViews();
        containerLayout.addView(adView);
    }

    /**
     * Runs for each native ad the AdLoader delivers. It builds a fresh view every time, so a view
     * is never shared between two ads.
     */
    private static void inflateNativeAd(Context context, LinearLayout containerLayout,
                                        ShimmerFrameLayout container, NativeAd nativeAd) {
        // Inflating with a null parent means the root's layout_ attributes are not applied; the
        // view later receives the LinearLayout's default parameters when it is added in
        // revealAdView.
        @SuppressLint("InflateParams") NativeAdView adView =
                (NativeAdView)
                        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(LayoutIds.nativeAd, null);
        // Populating happens before the view is attached, which is why populateNativeAdView queues
        // its bindings with post.
        populateNativeAdView(nativeAd, adView);
        // Queued on containerLayout's message queue, so the placeholder swap runs as a separate
        // step after this callback returns.
        containerLayout.post(() -> revealAdView(container, containerLayout, adView));
    }

    /**
     * Builds a one-shot AdLoader for adUnitId. Successful ads go to inflateNativeAd, and the
     * load's listener events go to NativeAdListener along with the heading.
     */
    private static void requestNativeAd(Context context, String adUnitId,
                                        LinearLayout containerLayout, ShimmerFrameLayout container,
                                        String heading) {
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
        builder.forNativeAd(
                nativeAd -> inflateNativeAd(context, containerLayout, container, nativeAd));
        // Video ads in this loader start with sound on.
        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(false).build();

        NativeAdOptions adOptions =
                new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        AdLoader adLoader = builder.withNativeAdOptions(adOptions)
                .withAdListener(
                        new NativeAdListener(context, container, containerLayout, heading))
                .build();

        // Sends a single request; the loader is not kept anywhere, so each call to showNativeAd
        // builds a new one.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Same steps as revealAdView, used by the fallback path.
     */
    private static void revealAdViewFallback(ShimmerFrameLayout container, LinearLayout containerLayout, NativeAdView adView) {
        container.stopShimmer();
        container.setVisibility(View.GONE);
        containerLayout.setVisibility(View.VISIBLE);
        containerLayout.removeAllViews();
        containerLayout.addView(adView);
    }

    /**
     * Inflates the same LayoutIds.nativeAd layout as the primary path, so the fallback ad looks
     * identical and needs the same six view IDs.
     */
    private static void inflateFallbackNativeAd(Context context, LinearLayout containerLayout,
                                                ShimmerFrameLayout container, NativeAd nativeAd) {
        @SuppressLint("InflateParams") NativeAdView adView =
                (NativeAdView)
                        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(LayoutIds.nativeAd, null);
        populateNativeAdView(nativeAd, adView);
        containerLayout.post(() -> revealAdViewFallback(container, containerLayout, adView));
    }

    /**
     * Same construction as requestNativeAd, except that the listener is FallbackNativeAdListener,
     * which receives only the placeholder and the layout.
     */
    private static void requestFallbackNativeAd(Context context, String adUnitId,
                                                LinearLayout containerLayout,
                                                ShimmerFrameLayout container) {
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
        builder.forNativeAd(
                nativeAd -> inflateFallbackNativeAd(context, containerLayout, container, nativeAd));
        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(false).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        AdLoader adLoader = builder
                .withNativeAdOptions(adOptions).withAdListener(new FallbackNativeAdListener(container, containerLayout)).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Fallback entry point that behaves like showNativeAd but takes no heading; the placeholder is
     * shown before the request is sent.
     */
    public static void showFallbackNativeAd(Context context, ShimmerFrameLayout container, LinearLayout containerLayout, String adUnitId) {
        container.setVisibility(View.VISIBLE);
        container.startShimmer();
        requestFallbackNativeAd(context, adUnitId, containerLayout, container);
    }

    /**
     * Expects a JSON object string that has a "productId" key. For example, {"productId":"abc"}
     * returns "abc". Malformed JSON or a missing key raises a JSONException, which is rethrown as
     * an unchecked RuntimeException, so callers do not get a null or a default value.
     */
    public static String parseProductId(String userProductId) {
        try {
            JSONObject jsonObject = new JSONObject(userProductId);
            return jsonObject.getString("productId");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * nextInt(length) returns an index from 0 to length − 1 with equal probability, so every
     * message is equally likely and the index never goes out of range.
     */
    public static String randomMessage() {
        return messages[random.nextInt(messages.length)];
    }

    /**
     * Posted only when getStarRating() is non-null, so unboxing the Double is safe here. The
     * registered star rating view must be a RatingBar; the rating is set first and the view is
     * then made visible.
     */
    private static void bindStarRating(NativeAdView adView, NativeAd nativeAd) {
        ((RatingBar) Objects.requireNonNull(adView.getStarRatingView())).setRating(nativeAd.getStarRating().floatValue());
        adView.getStarRatingView().setVisibility(View.VISIBLE);
    }
 }
