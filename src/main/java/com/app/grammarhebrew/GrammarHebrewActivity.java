/*
 * Main menu screen that records the first launch in shared preferences and on that launch opens a
 * dialog for choosing a daily notification. It also shows an agreement dialog, sends an analytics
 * screen view, preloads an interstitial ad and checks Google Play services. Six level buttons each
 * open their own game screen and close the menu. The dialog's two choices schedule or cancel a
 * repeating broadcast to MyReceiver through the fields of the CustomManager singleton, and store
 * the choice under "rebootLoad".
 */
package com.app.grammarhebrew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.Calendar;

public class GrammarHebrewActivity extends Activity{

	private Button beg;	
	private Button ele;	
	private Button pre;	
	private Button inter;	
	private Button upper;
	private Button adv;
	private Button settingsButton;
	private Button infoButton;
	private int suc=-1;
	private String googleplay = "market://details?id=com.app.grammarhebrewpremium";
	private String amazonstore = "http://www.amazon.com/gp/mas/dl/android?p=com.app.grammarhebrewpremium";
	private boolean amazon = false;
	private String website ="http://www.publisher.example";
	private Button premium;
	private autoSelector autoSelect;

	private CustomManager aCustomManager;
	/**
	 * Dialogs built in dialogMethod use this as their context.
	 */
	public final Context context = this;
	private Toast toast;
	private Toast toast1;
	private Toast toast2;
	public static Intent myIntent;
	public static final String PREFS_REMINDER = "MyPrefsFile";
	private SharedPreferences settings;
	public boolean reminderON;
	public boolean rebootLoad = false;

	public static AdRequest adRequest;
	public static InterstitialAd interstitial;
	public static String MY_AD_UNIT_ID_i="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.main);

			// The singleton wraps the application context, so the alarm it builds is not tied to
			// this activity's lifetime.
			aCustomManager = CustomManager.getInstance(context);

			// Mode 0 is MODE_PRIVATE; both flags default to false on a fresh install.
			settings = getSharedPreferences(PREFS_REMINDER, 0);
		    reminderON = settings.getBoolean("reminderON", false);
		    rebootLoad = settings.getBoolean("rebootLoad", false);
		    // "reminderON" is true on every launch after the first, because it is written as true
		    // right below.
		    if(reminderON){
		    	toast =Toast.makeText(this,"App Initialised",Toast.LENGTH_LONG);
	        	toast.show();
		    }else{
		    	toast1 =Toast.makeText(this,"App Initialising",Toast.LENGTH_LONG);
	        	toast1.show();
	        	dialogMethod();
		    }
		    // Written on every start, so the notification dialog opens by itself only on the first
		    // launch; afterwards the settings button opens it.
		    SharedPreferences.Editor editor = settings.edit();
		    editor.putBoolean("reminderON", true);
		    editor.commit();

		    try{
				autoSelect = new autoSelector();
				autoSelect.setUp();
				}catch(Exception e){
			}
			
				new SimpleEula(this).show();

		    Tracker t = GoogleAnalytics.getInstance(this).newTracker("UA-XXXXXXXX-X"); // Send a screen view.
		    t.setScreenName("Main Activity");
		    t.send(new HitBuilders.AppViewBuilder().build());

		    // The ad is stored in static fields so the static displayInterstitial can show it
		    // later; each onCreate replaces the previous ad and request.
		    interstitial = new InterstitialAd(this);
		    interstitial.setAdUnitId(MY_AD_UNIT_ID_i);
		    adRequest = new AdRequest.Builder().build();
		    interstitial.loadAd(adRequest);
		    
	       
	        suc = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
	        // On any result other than SUCCESS, getErrorDialog with request code 1 may return null
	        // for codes it cannot resolve, hence the null check.
	        if(suc!=ConnectionResult.SUCCESS){
	        Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(suc, this,
	                  1);
	        if(errorDialog != null)
	        	errorDialog.show();
	        }
			//Initialise buttons
			infoButton = (Button)findViewById(R.id.info);
			beg = (Button)findViewById(R.id.beg);
			ele = (Button)findViewById(R.id.ele);
			pre = (Button)findViewById(R.id.pre);
			inter = (Button)findViewById(R.id.inter);
			upper = (Button)findViewById(R.id.upper);
			adv = (Button)findViewById(R.id.adv);

			// The settings button is the view with id "premium".
			settingsButton = (Button)findViewById(R.id.premium);
			
				// Because this is an else-if chain, at most one button gets the play background:
				// the first true flag in the order beg, ele, pre, inter, upper, adv.
				try{
					if(autoSelect.beg){
						beg.setBackgroundResource(R.drawable.play);
					}else if(autoSelect.ele){
						ele.setBackgroundResource(R.drawable.play);
					}else if(autoSelect.pre){
						pre.setBackgroundResource(R.drawable.play);
					}else if(autoSelect.inter){
						inter.setBackgroundResource(R.drawable.play);
					}else if(autoSelect.upper){
						upper.setBackgroundResource(R.drawable.play);
					}else if(autoSelect.adv){
						adv.setBackgroundResource(R.drawable.play);
					}
							}catch(Exception e){
			}

			settingsButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				dialogMethod();
				
				}
			});
			
			// Each level button starts its game with request code 0 and then calls finish(), so
			// the game screen replaces this menu on the back stack.
			beg.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {

					Intent myIntent = new Intent(v.getContext(), game1.class);
	                startActivityForResult (myIntent, 0);
	                finish(); // Call finish if you need to close the activity.
					

				}
			});
			
			ele.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {

					Intent myIntent = new Intent(v.getContext(), game2.class);
	                startActivityForResult (myIntent, 0);
	                finish(); // Call finish if you need to close the activity.
					
				}
			});
			pre.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {

					Intent myIntent = new Intent(v.getContext(), game3.class);
	                startActivityForResult (myIntent, 0);
	                finish(); // Call finish if you need to close the activity.
					

				}
			});
			
			inter.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {

					Intent myIntent = new Intent(v.getContext(), game4.class);
	                startActivityForResult (myIntent, 0);
	                finish(); // Call finish if you need to close the activity.
					

				}
			});
			
			upper.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {

					Intent myIntent = new Intent(v.getContext(), game5.class);
	                startActivityForResult (myIntent, 0);
	                finish(); // Call finish if you need to close the activity.
					
				}
			});
						
			adv.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {

					Intent myIntent = new Intent(v.getContext(), game6.class);
	                startActivityForResult (myIntent, 0);
	                finish(); // Call finish if you need to close the activity.
					
				}
			});

			//Opens the website in a browser
			infoButton.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {

					// ActivityNotFoundException is thrown when no app can handle the VIEW intent;
					// every failure is logged, not shown to the user.
					try {
						Uri uri = Uri.parse(website);
						startActivity(new Intent(Intent.ACTION_VIEW,uri));
				    } catch(NullPointerException e) {
				        Log.e("TestActivity", "Error in activity", e);
				    } catch (ActivityNotFoundException e) {
				        Log.e("TestActivity", "Error in activity", e);
				        Log.e("TestActivity", "ActivityNotFoundException", e);
				    } catch (Exception e) { 
				        Log.e("TestActivity", "Error in activity", e);
				    }
					
				}
			});

		}

		/**
		 * Both radio handlers always dismiss the dialog, even when their work throws.
		 */
		private void dialogMethod(){
			final Dialog dialog = new Dialog(context);
			dialog.setContentView(R.layout.custom);
    		dialog.setTitle("Daily Question Notification");

    		RadioButton daily = (RadioButton) dialog.findViewById(R.id.daily);
    		RadioButton never = (RadioButton) dialog.findViewById(R.id.never);
    		
    		
    		daily.setOnClickListener(new OnClickListener() {

   			    @Override
   			    public void onClick(View v) {  				
   			        try{
						displayNotificationDaily();
						
						toast2 =Toast.makeText(GrammarHebrewActivity.this,"SET ONCE A DAY",Toast.LENGTH_LONG);
						toast2.show();
					    // Stores the choice; "daily" writes true here and "never" writes false
					    // below.
					    SharedPreferences.Editor editor = settings.edit();
					    editor.putBoolean("rebootLoad", true);
					    editor.commit();
					}catch(Exception e){

					}
   			        
   			        dialog.dismiss();
   			        
   			    }
   			});
    		
    		never.setOnClickListener(new OnClickListener() {

   			    @Override
   			    public void onClick(View v) {
   			        
   			       try{
   			    		// The rebuilt intent has the same component and request code 0 as the one
   			    		// used for scheduling, and PendingIntent matching ignores extras, so this
   			    		// yields the PendingIntent the alarm was registered with.
   			    		aCustomManager.myIntent = new Intent(aCustomManager.mContext, MyReceiver.class);
   			    		aCustomManager.myIntent.putExtra("NOTIFICATION_ID", MyReceiver.notificationID);
   			    		aCustomManager.myIntent.putExtra("ALARM_ID", MyReceiver.alarmID);
   			    		aCustomManager.mPendingIntent = PendingIntent.getBroadcast(aCustomManager.mContext, 0,
   			    				aCustomManager.myIntent, 0);
   			    		aCustomManager.mAlarmManager = (AlarmManager) aCustomManager.mContext.getSystemService(Context.ALARM_SERVICE);
   			    		// Cancels both the alarm and the PendingIntent, then clears the
   			    		// singleton's references.
   			    		if(aCustomManager.mAlarmManager!= null){
   			    			aCustomManager.mAlarmManager.cancel(aCustomManager.mPendingIntent);
   		    		    	aCustomManager.mPendingIntent.cancel();
   		    		    	aCustomManager.mAlarmManager = null ; 
   		    		    	aCustomManager.mPendingIntent = null;  
   		    		    	Log.d("TAG", ">>>>cancel");
   			    		}
   			    		
   			    		toast2 =Toast.makeText(GrammarHebrewActivity.this,"No Thank You",Toast.LENGTH_LONG);
   			    		toast2.show();
   			    		SharedPreferences.Editor editor = settings.edit();
   					    editor.putBoolean("rebootLoad", false);
   					    editor.commit();
   			    		
						
					}catch(Exception e){
						
					}
   			     		
   			        
   			        dialog.dismiss();
   			        
   			    }
   			});
   			dialog.show(); 
		}

		/**
		 * Schedules a broadcast to MyReceiver that starts now and repeats every INTERVAL_DAY,
		 * carrying MyReceiver's notification and alarm ids as extras.
		 */
		@SuppressLint("NewApi") public void displayNotificationDaily() {
			
			// The start time is the current moment, so the first broadcast fires right away; a
			// reminder chosen at 09:00 then repeats around 09:00 each day.
			Calendar cal = Calendar.getInstance();
	        cal.setTimeInMillis(System.currentTimeMillis()    
	               );

	        try {
	    		aCustomManager.myIntent = new Intent(aCustomManager.mContext, MyReceiver.class);
	    		aCustomManager.myIntent.putExtra("NOTIFICATION_ID", MyReceiver.notificationID);
	    		aCustomManager.myIntent.putExtra("ALARM_ID", MyReceiver.alarmID);
	    		// The same request code and intent in the "never" handler find this PendingIntent
	    		// again to cancel it.
	    		aCustomManager.mPendingIntent = PendingIntent.getBroadcast(aCustomManager.mContext, 0,
	    				aCustomManager.myIntent, 0);
	    		aCustomManager.mAlarmManager = (AlarmManager) aCustomManager.mContext.getSystemService(Context.ALARM_SERVICE);
	    		// RTC_WAKEUP uses wall-clock time and wakes the device; setRepeating replaces any
	    		// earlier alarm with a matching PendingIntent, so choosing "daily" twice still
	    		// leaves one alarm.
	    		aCustomManager. mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
	    				aCustomManager.mPendingIntent);
	    		
				
			}catch(Exception e){
				
			}
			
			
		    
			
		}

		/**
		 * Static, so it can be called without an instance; it relies on interstitial having been
		 * set by onCreate and shows the ad only once loading has finished.
		 */
		public static void displayInterstitial(View view) {
			  if (interstitial.isLoaded()) {
			    try{
				   interstitial.show();
			    }catch(Exception e){
					
				}
			  }
			}

		@Override
	    public void onStart() {
	        super.onStart();
	        
	    }

		@Override
	    public void onStop() {
	        super.onStop();
	    }
		
		@Override
		protected void onDestroy() {	
			super.onDestroy();
		}
		
		@Override
		public void onConfigurationChanged(Configuration newConfig) {
		      super.onConfigurationChanged(newConfig);
		}

		/**
		 * Closes the activity directly rather than running the default back handling.
		 */
		@Override
		public void onBackPressed() {
			try{
				finish();
			}catch(Exception e){
				
			}
			
		}	


}
