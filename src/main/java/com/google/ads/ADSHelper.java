/*
 * Shows a top smart banner and an interstitial through the Mobile Ads SDK on the activity held in
 * BaseInstance.app. The constructor builds a shared listener and, on the UI thread, creates the
 * hidden banner and the interstitial, but only when ConfigUtils.chekAplicationVersion() returns
 * true. The later static calls rely on those objects already existing. The JNI-named methods post
 * their work to the UI thread and keep state in static flags that the listener reads back when an
 * ad closes.
 */
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.base.instance.BaseInstance;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.game.center.activity.ConfigUtils;

public class ADSHelper {
	
	private static final String ADMOB_ID = "ca-app-pub-0000000000000000/0000000000";
	private static final String AD_UNIT_INTERTITIAL_ID = "ca-app-pub-0000000000000000/1111111111";
    private static final String LOG_TAG = "InterstitialSample";
	/**
	 * Created by adMobTop(); stays null until the constructor's posted task runs with the version
	 * check passing.
	 */
	private static AdView adViewTop;
	private static InterstitialAd interstitialAd;

    /**
     * Set by showIntertitialSecondaryJNI() and cleared in onAdClosed, so each secondary request
     * triggers exactly one follow-up show-or-load.
     */
    protected static boolean secondaryShow = false;
    protected static boolean optOutIntertitial = true;
    /**
     * Mirrors whether the banner was last made visible; read through isBanerViewShowed().
     */
    protected static boolean isShowBanerView = false;

    protected static AdListener adListener;

	public ADSHelper(final Activity activity) {
		try{
            if(ConfigUtils.chekAplicationVersion()){
                // Built before the UI task is posted so Interstitial() can attach it; if the
                // version check fails here it is left as it was.
                adListener = new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (!optOutIntertitial) {
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        // A secondary interstitial request shows or reloads once the current one closes
                        if (secondaryShow) {
                            // Cleared before calling intertitialLoad() so a second close does not
                            // repeat the follow-up.
                            secondaryShow = false;
                            intertitialLoad();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }
                };
            }
            // View and ad objects are created on the UI thread, and the version check is repeated
            // there.
            BaseInstance.app.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    if(ConfigUtils.chekAplicationVersion()){
                        adMobTop();
                        ADSHelper.this.Interstitial();
                    }
                }
            });
		} catch( Exception e ) {
		      Log.d( "", "error: " + e );
		}
	}
    
    public static void adMobTop(){
         // The banner spans the full width, wraps its height and is pinned to the top centre of
         // the content.
         LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
         params.gravity = Gravity.TOP | Gravity.CENTER;
         adViewTop = new AdView(BaseInstance.app);
         
         adViewTop.setAdSize(AdSize.SMART_BANNER);
         adViewTop.setAdUnitId(ADMOB_ID);
         
         AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
         adViewTop.loadAd(adRequestBuilder.build());
         // Added on top of the existing content, then set to GONE so it loads while hidden until
         // setVisibleAdmobJNI shows it.
         BaseInstance.app.addContentView(adViewTop, params);
         adViewTop.setVisibility(View.GONE);
    }
    
    public static void adMobBottom(){
    }

    public void Interstitial(){
        interstitialAd = new InterstitialAd(BaseInstance.app);
        interstitialAd.setAdUnitId(AD_UNIT_INTERTITIAL_ID);
 
       AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
       
       // Requests from the emulator are marked as test requests.
       adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
 
       interstitialAd.loadAd(adRequestBuilder.build());
       interstitialAd.setAdListener(adListener);
    }
    
    /**
     * Shows the interstitial if one is ready; otherwise it only sends a new request and shows
     * nothing, so a caller must ask again after loading. Needs interstitialAd to have been created
     * by Interstitial().
     */
    public static void intertitialLoad(){
	    if(interstitialAd.isLoaded()) {
	        interstitialAd.show();
	     } else {
	        AdRequest.Builder adsRequest = new AdRequest.Builder();
            adsRequest.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
            interstitialAd.loadAd(adsRequest.build());
	     }
	  }
    
    /**
     * The flags are applied on the UI thread: visible and onTop both true gives VISIBLE and a true
     * flag, and every other combination gives GONE and a false flag.
     */
    public static void setVisibleAdmobJNI(final boolean visible,final boolean onTop){

        BaseInstance.app.runOnUiThread(new Runnable()
        {
            public void run()
            {
                if(ConfigUtils.chekAplicationVersion()){
                   // Only the top banner exists, so with onTop false it stays hidden and
                   // isShowBanerView reports it as not shown.
                   if(visible == true){
                       isShowBanerView = onTop;
                       if(onTop == true){
                        adViewTop.setVisibility(View.VISIBLE);
                       } else {
                           adViewTop.setVisibility(View.GONE);
                       }
                   } else {
                       isShowBanerView = false;
                       adViewTop.setVisibility(View.GONE);
                   }
                }
            }
        });
    }
    
    /**
     * Same show-or-load step as intertitialLoad(), but it runs on the caller's thread with no
     * version check.
     */
    public static void interstetialOptOut(){
         if(interstitialAd.isLoaded()) {
		        interstitialAd.show();
		     } else {
		        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
                interstitialAd.loadAd(adRequestBuilder.build());
		     }
    }
    
    public static void showIntertitialJNI() {
        // Set back to true on each show request, undoing optOutIntertitial().
        optOutIntertitial = true;
        BaseInstance.app.runOnUiThread(new Runnable()
        {
            public void run()
            {
                if(ConfigUtils.chekAplicationVersion()){
                    intertitialLoad();
                }
            }
        });
    }

    public static void showIntertitialSecondaryJNI() {
        // Makes the next close of an interstitial run intertitialLoad() once more from onAdClosed.
        secondaryShow = true;
        optOutIntertitial = true;
        BaseInstance.app.runOnUiThread(new Runnable()
        {
            public void run()
            {
                if(ConfigUtils.chekAplicationVersion()){
                    intertitialLoad();
                }
            }
        });
    }

    public static void optOutIntertitial(){
        optOutIntertitial = false;
    }

    /**
     * Returns false until setVisibleAdmobJNI has shown the banner on top.
     */
    public static boolean isBanerViewShowed(){
        return isShowBanerView;
    }
}
