/*
 * Runs a one-question multiple-choice quiz screen. onCreate shuffles a question order for each
 * category, loads the row at index rand from MyReceiver.qdb, deals its correct and three wrong
 * answers onto four buttons at random and attaches the click handlers. A wrong pick plays a sound,
 * shows a toast and marks the attempt as missed. A right pick scores the attempt through
 * finalscoreMaker, and winner stores a percentage in endgame and moves on to SplashScreen1. A
 * cheat button highlights the correct answer and makes the attempt worth nothing. The screen also
 * toggles the shared endgame.soundOn flag, sets or cancels a daily repeating alarm through
 * CustomManager's public fields, and releases or recreates its two MediaPlayers across lifecycle
 * callbacks.
 */
package com.app.grammarhebrew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

public class game7 extends Activity {
	/**
	 * Name of the shared preferences file; the notification dialog writes its rebootLoad choice
	 * here.
	 */
	public static final String PREFS_REMINDER = "MyPrefsFile";	
	private NotificationManager mNotificationManager;
	private CustomManager customManager;
	private SharedPreferences settings;
	/**
	 * Row index into MyReceiver.qdb, read once in onCreate; it is public and static, so the value
	 * it holds when the screen is created picks the question.
	 */
	public static int rand = 0;
	 private MediaPlayer right;
	 private MediaPlayer wrong;
	 private Toast wrongT;
	 private Toast toast2;
		private Button buttonA;
		private Button buttonB;
		private Button buttonC;
		private Button buttonD;
		private Button cheatButton;
		private Button midhome;
		private Button sound;
		private ImageView animationView;
		private TextView questionView;
		private Handler progressBarHandler = new Handler();
		private ProgressDialog progressBar;
		private int progressBarStatus = 0;
		private String questionText;
		private String correctAnswer;
	
		private String wrongAnswer1;
		private String wrongAnswer2;
		private String wrongAnswer3;
		private String extraText;
		/**
		 * Points earned: finalscoreMaker adds 3 for a clean right answer, 1 if a wrong pick came
		 * first, and 0 after cheating.
		 */
		private int finalF = 0;
		/**
		 * Set by any wrong pick and cleared by finalscoreMaker, so one miss lowers the attempt to
		 * 1 point.
		 */
		private boolean wrongF = false;
		/**
		 * Points possible; grows by 3 for each scored attempt and is the divisor in winner.
		 */
		private int totalF = 0;
		private String optionA;
		private String optionB;
		private String optionC;
		private String optionD;
		/**
		 * Set by the cheat button; while it is true the next scored attempt earns nothing.
		 */
		private boolean cheatF = false;
		
		
        public final Context context = this;
    	/**
    	 * Pool of keys 0 to num-1 that step1 refills and randomiser drains while it fills each
    	 * category map.
    	 */
    	private HashMap <Integer, Integer>sparse = new HashMap <Integer, Integer>();
    	/**
    	 * Each category map sends a position from 0 to num-1 to a shuffled index in the same
    	 * range; randomNum reads the current level's map at that level's counter.
    	 */
    	private HashMap <Integer, Integer>sparseAir = new HashMap <Integer, Integer>();
    	private HashMap <Integer, Integer>sparseHot = new HashMap <Integer, Integer>();
    	private HashMap <Integer, Integer>sparseSho = new HashMap <Integer, Integer>();
    	private HashMap <Integer, Integer>sparseRes = new HashMap <Integer, Integer>();
    	private HashMap <Integer, Integer>sparseHos = new HashMap <Integer, Integer>();
    	private HashMap <Integer, Integer>sparsePos = new HashMap <Integer, Integer>();
    	private HashMap <Integer, Integer>sparseDir = new HashMap <Integer, Integer>();
    	/**
    	 * Current category from 0 to 6; levelUp ends the game once it reaches max.
    	 */
    	private int level = 0;
    	private int min  = 0;
    	private int max = 7;
    	/**
    	 * Counts answers toward a level change; levelUp resets it as soon as it reaches 1, so
    	 * every call advances the level.
    	 */
    	private int threeRule = 0;
   	 	/**
   	 	 * Per-category count of right answers, raised by tallyRight and used by randomNum as the
   	 	 * position in that level's map.
   	 	 */
   	 	private int airq = 0;
   	 	private int hotq = 0;
   	 	private int shoq = 0;
   	 	private int resq = 0;
   	 	private int hosq = 0;
   	 	private int posq = 0;
   	 	private int dirq = 0;
   	 	/**
   	 	 * Questions per category: every map holds this many entries, and randomNum offsets by num
   	 	 * times level.
   	 	 */
   	 	private int num = 3;
   	   /**
   	    * Scratch draw in the range -1 to num-1, reassigned on every pass of the randomiser loops.
   	    */
   	   private int qSelect = (int)Math.ceil(Math.random() * num) - 1;
		
   	 	
/**
 * correctAnswer is set once here and never changed, and all five button listeners compare against
 * it, so the views and answer fields must be filled before any click can arrive.
 */
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game1);
        /** set score to zero **/
        endgame.finalscore =0;
        /** setup a alarm manager **/
        customManager = CustomManager.getInstance(context);
        /** setup preferences file **/
        settings = getSharedPreferences(PREFS_REMINDER, 0);
        /** setup notification manager **/
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Clears any notification this app has already posted, such as a pending daily question,
        // when the quiz opens.
        mNotificationManager.cancelAll();
        
        /** setup the variable for interstitial**/
        GrammarHebrewActivity.interstitial = new InterstitialAd(this);
		// A fresh interstitial replaces whatever the static field held and starts loading now; a
		// failed build or load is swallowed, and right() and wrong() retry the load later.
		GrammarHebrewActivity.interstitial.setAdUnitId(GrammarHebrewActivity.MY_AD_UNIT_ID_i);
    	try{
			GrammarHebrewActivity.adRequest = new AdRequest.Builder().build();}catch(Exception k){}
        try{
				if(!GrammarHebrewActivity.interstitial.isLoaded()){
					GrammarHebrewActivity.interstitial.loadAd(GrammarHebrewActivity.adRequest);}}catch(Exception k){}
       cheatButton = (Button) findViewById(R.id.cheat);
       questionView = (TextView) findViewById(R.id.question);
       buttonA = (Button) findViewById(R.id.widget2);
		buttonB = (Button) findViewById(R.id.widget3);
		buttonC = (Button) findViewById(R.id.widget4);
		buttonD = (Button) findViewById(R.id.widget5);
		// randomiser must fill the category maps before randomNum reads them; start first resets
		// level and the counters to 0, so randomNum reads position 0 of sparseAir, and its result
		// is discarded here.
		randomiser();
		start();
		randomNum();
		
		/** load the question and its answers **/
				questionText = MyReceiver.qdb[rand][0];
		    	correctAnswer = MyReceiver.qdb[rand][1];
		    	
		    	wrongAnswer1 = MyReceiver.qdb[rand][2];
		    	 
		    	wrongAnswer2 = MyReceiver.qdb[rand][3];	
		    	 
		    	wrongAnswer3 = MyReceiver.qdb[rand][4];
		    	 
		    	extraText = MyReceiver.qdb[rand][5];
       
    	/** Setup the question view **/
        questionView.setText(questionText);
        
        /** Call the randomText method and setup the answer view **/
        randomText(correctAnswer, wrongAnswer1, wrongAnswer2, wrongAnswer3);
        // randomText has just filled optionA to optionD with the four answers in random order.
        buttonA.setText(optionA);
        buttonB.setText(optionB);
        buttonC.setText(optionC);
        buttonD.setText(optionD);
		
        animationView = (ImageView) findViewById(R.id.b1);
      	midhome = (Button) findViewById(R.id.midhome);
      	
      	/** setup the custom manager button**/
    	midhome.setBackgroundResource(R.drawable.settings);
    	
    	sound = (Button) findViewById(R.id.sound);
    	sound.setOnClickListener(new View.OnClickListener() {
    		
    		
    		@Override
            public void onClick(View v) {
                soundChange();
            }
        });
        // Matches the icon to the shared soundOn flag, which keeps its value between screens.
        soundReset();

		midhome.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
                /** open the notification settings dialog **/
                dialogMethod();
            }
        });
		/** Create a click listener for the button**/
       buttonA.setOnClickListener(new View.OnClickListener() {
            

			@Override
            public void onClick(View v) {
            	// Clears any cheat highlight before judging; answers are matched by text, so a
            	// wrong answer with the same text as the correct one also counts as right.
            	backToBlack();
                if ( correctAnswer.equals(buttonA.getText().toString())) {
                	

                	right();
                	// A right pick ends the game at once, because stagingUp scores the attempt and
                	// then calls winner.
                	stagingUp();
                    }	
                else {
                   wrong();
                   // A wrong pick leaves the same question and buttons in place so the user can
                   // try again.
                   stagingDown();
                }
                
            }
        });
       
       /** Create a click listener for the button**/
       buttonB.setOnClickListener(new View.OnClickListener() {
        	
            

			@Override
            public void onClick(View v) {
            	backToBlack();
                 /** Check against the correct answer **/
                if ( correctAnswer.equals(buttonB.getText().toString()))    
                {
                	right();
                	stagingUp();
                    }	
                else {
                   wrong();
                   stagingDown();
                }
                
            }
        });
       /** Create a click listener for the button**/
       buttonC.setOnClickListener(new View.OnClickListener() {
            

			@Override
            public void onClick(View v) {
            	backToBlack();
                 /** Check against the correct answer **/
                if ( correctAnswer.equals(buttonC.getText().toString())) {
                	 
                   
                	right();
                	stagingUp();
                    }	
                else {
                   wrong();
                   stagingDown();
                }
                
            }
        });
       /** Create a click listener for the button**/
       buttonD.setOnClickListener(new View.OnClickListener() {
            

			@Override
            public void onClick(View v) {
            	backToBlack();
                 /** Check against the correct answer **/
                if ( correctAnswer.equals(buttonD.getText().toString())) {
                	 
                   
                	right();
                	stagingUp();}
                	else {
                   wrong();
                   stagingDown();
                }
                
            }
        });
       
       /** Create a click listener for the button**/
       cheatButton.setOnClickListener(new View.OnClickListener() {
            

			@Override
            public void onClick(View v) {
            	// Only the first button whose text matches is highlighted, and cheatF is set even
            	// when no button matched.
            	if(correctAnswer.equals(buttonA.getText().toString())){
                	
                        // highlight the correct answer
                        buttonA.setBackgroundResource(R.drawable.cheatbox);   
                }
            	else if(correctAnswer.equals(buttonB.getText().toString())){
                	
                        // highlight the correct answer
                        buttonB.setBackgroundResource(R.drawable.cheatbox);   
                }
            	else if(correctAnswer.equals(buttonC.getText().toString())){
                	
                        // highlight the correct answer
                        buttonC.setBackgroundResource(R.drawable.cheatbox);   
                }
            	else if(correctAnswer.equals(buttonD.getText().toString())){
                	
                        // highlight the correct answer
                        buttonD.setBackgroundResource(R.drawable.cheatbox);   
                }
            	cheatF = true; 
            }
        });
       
       // Creation, initialization and preparation for MediaPlayer - right and wrong
       right = MediaPlayer.create(this, R.raw.right);
       // The players are created last; onStart, which runs after onCreate, releases them and
       // creates them again.
       wrong = MediaPlayer.create(this, R.raw.wrong);
       // Built once and reused for every wrong answer.
       wrongT = Toast.makeText(this, "Try Again", Toast.LENGTH_SHORT);
    }

	/**
	 * Puts the normal background back on all four answers, undoing a cheat highlight.
	 */
	private void backToBlack(){
		buttonA.setBackgroundResource(R.drawable.abox);
		buttonB.setBackgroundResource(R.drawable.abox);
		buttonC.setBackgroundResource(R.drawable.abox);
		buttonD.setBackgroundResource(R.drawable.abox);
	}
/**
 * Shows the first progress image and resets level, max and every level counter; any exception is
 * swallowed, so the resets stay undone if the image step throws first.
 */
private void start(){
	try{
	   	animationView = (ImageView) findViewById(R.id.b1);
	   	Drawable  drawable =  getResources().getDrawable(R.drawable.sb1);
	   	animationView.setBackgroundDrawable(drawable);
	   	level = 0;
    	min  = 0;
    	max = 7;
    	threeRule = 0;
   	 	airq = 0;
   	 	dirq = 0;
   	 	hosq = 0;
   	 	hotq = 0;
   	 	posq = 0;
   	 	resq = 0;
   	 	shoq = 0;
	 }
	 catch(NullPointerException k){}
     catch(Exception l){}	
}
/**
 * Records game type 7 and the percentage score in endgame, then opens SplashScreen1 and closes
 * this screen. Example: finalF 1 and totalF 3 give 100/3 = 33.33, rounded to 33. finalF only grows
 * inside finalscoreMaker together with totalF, so when totalF is 0 the division gives NaN and
 * Math.round returns 0.
 */
private void winner(View v){
	 endgame.gametype = 7;
	 v.setClickable(false);
	 endgame.finalscore = Math.round((finalF * 100f) /totalF);
	 Intent myIntent = new Intent(context, SplashScreen1.class);
	 startActivityForResult(myIntent, 0);		     
	 finish();
   
}
/**
 * Retries the interstitial load if the ad is not ready, plays the right sound only when soundOn is
 * set, then credits the current level.
 */
private void right(){
	boolean safe = GrammarHebrewActivity.interstitial.isLoaded();
	if(!safe){
		try{
	   		/**  Begin loading your interstitial ad. **/
	   		GrammarHebrewActivity.interstitial.loadAd(GrammarHebrewActivity.adRequest);}catch(Exception k){}}
	try{
	if (endgame.soundOn == true){
		right.start();}
	}
     catch(NullPointerException k){}
     catch(Exception l){}	
	tallyRight();
}
/**
 * Uses the same ad retry as right(); the toast is shown inside the same try, so an exception from
 * the player also skips the toast. Scoring is left to stagingDown.
 */
private void wrong(){
	boolean safe = GrammarHebrewActivity.interstitial.isLoaded();
	if(!safe){
		try{
	   		/**  Begin loading your interstitial ad. **/
	   		GrammarHebrewActivity.interstitial.loadAd(GrammarHebrewActivity.adRequest);}catch(Exception k){}}
	try{
		if (endgame.soundOn == true){
			wrong.start();}
		wrongT.show();}
		catch(NullPointerException k){}
	    catch(Exception l){}	
}

/**
 * Flips the shared endgame.soundOn flag and shows the matching icon; right() and wrong() check the
 * flag on every answer.
 */
private void soundChange(){
	if(endgame.soundOn == true){
		sound.setBackgroundResource(R.drawable.off);
		endgame.soundOn = false;
	}
	else{
		sound.setBackgroundResource(R.drawable.on);
		endgame.soundOn = true;
	}
}
private void soundReset(){
	if(endgame.soundOn == true){
		sound.setBackgroundResource(R.drawable.on);
	}
	else{
		sound.setBackgroundResource(R.drawable.off);}
}
/**
 * Shows image sbN, where N is r + 1, for N from 0 to 7; any other r leaves the image unchanged.
 * Example: level 0 gives test 1 and image sb1, the same image start shows.
 */
private void animationStep1(int r ){
	int test =  r + 1;
	try{
	if (test == 0){
		animationView = (ImageView) findViewById(R.id.b1);
	   	Drawable  drawable =  getResources().getDrawable(R.drawable.sb0);
	   	animationView.setBackgroundDrawable(drawable);}
	else if(test == 1){
		animationView = (ImageView) findViewById(R.id.b1);
	   	Drawable  drawable =  getResources().getDrawable(R.drawable.sb1);
	   	animationView.setBackgroundDrawable(drawable);}
	else if(test == 2){
		animationView = (ImageView) findViewById(R.id.b1);
	   	Drawable  drawable =  getResources().getDrawable(R.drawable.sb2);
	   	animationView.setBackgroundDrawable(drawable);}
	else if(test == 3){
		animationView = (ImageView) findViewById(R.id.b1);
	   	Drawable  drawable =  getResources().getDrawable(R.drawable.sb3);
	   	animationView.setBackgroundDrawable(drawable);}
	else if(test == 4){
		animationView = (ImageView) findViewById(R.id.b1);
	   	Drawable  drawable =  getResources().getDrawable(R.drawable.sb4);
	   	animationView.setBackgroundDrawable(drawable);}
	else if(test == 5){
		animationView = (ImageView) findViewById(R.id.b1);
	   	Drawable  drawable =  getResources().getDrawable(R.drawable.sb5);
	   	animationView.setBackgroundDrawable(drawable);}
	else if(test == 6){
		animationView = (ImageView) findViewById(R.id.b1);
	   	Drawable  drawable =  getResources().getDrawable(R.drawable.sb6);
	   	animationView.setBackgroundDrawable(drawable);}
	else if(test == 7){
		animationView = (ImageView) findViewById(R.id.b1);
	   	Drawable  drawable =  getResources().getDrawable(R.drawable.sb7);
	   	animationView.setBackgroundDrawable(drawable);}
	
	}
	catch(NullPointerException k){}
    catch(Exception l){}	
 	}
/**
 * Raises the right-answer counter of the current level; a level of 7 or more matches no branch and
 * changes nothing.
 */
private void tallyRight(){
	if(level == 0){
		airq++;
	}
	else if(level == 1){
		hotq++;
	}
	else if(level == 2){
		shoq++;
	}
	else if(level == 3){
		resq++;
	}
	else if(level == 4){
		hosq++;
	}
	else if(level == 5){
		posq++;
	}
	else if(level == 6){
		dirq++;	
	}
}
/**
 * At level 7 or more it ends the game; otherwise it moves up one level, and reaching max (7) also
 * ends it. Example: level 6 becomes 7 and winner runs. winner calls finish, but control still
 * returns here and to the caller.
 */
private void levelUp(){
	if(level >= 7){
		winner(questionView);
	}
	else{threeRule++;
	if (threeRule>=1){
		threeRule = 0;
		/** variable to change from one question category to the next **/
    	if(level < max){
    		level++; 
    		if(level == max){/** variable to decide when the questions run out **/
    			winner(questionView);
    		}
    	}
    	else{
    		level =max;
    		winner(questionView);
    	}
    	}
	}
}
private void reload(int v){
    	
}

/**
 * Reads the shuffled index at the current level's counter and adds num times level, so each
 * category owns its own block of num indices. Example: level 2 with sparseSho.get(shoq) = 1 gives
 * 1 + 3*2 = 7. A counter of num or more finds no key, and unboxing the null throws
 * NullPointerException.
 */
private int randomNum(){
	/** picks the shuffled question index for the current level **/
	int rtn = 0;
	if(level == 0){
		rtn= sparseAir.get(airq);
	}
	else if(level == 1){
		rtn = sparseHot.get(hotq);
	}
	else if(level == 2){
		rtn = sparseSho.get(shoq);
	}
	else if(level == 3){
		rtn = sparseRes.get(resq);}
	else if(level == 4){
		rtn = sparseHos.get(hosq);
	}
	else if(level == 5){
		rtn = sparsePos.get(posq);
	}
	else if(level == 6){
		rtn = sparseDir.get(dirq);
	}
	rtn = rtn+(num*level);
	return rtn;
}
/**
 * Builds seven separate shuffles of 0 to num-1, one for each category map, by drawing keys without
 * replacement from sparse.
 */
private void randomiser(){
	step1();
	/**  the random numbers **/
	 for(int q = 0; q<num;q++) {
		// Math.random() gives 0 up to but not including 1, so 0.5*3 = 1.5, ceil 2, minus 1 gives
		// 1; a draw of exactly 0.0 gives -1, which sparse never holds.
		qSelect = (int)Math.ceil(Math.random() * num) - 1; 
		// A key already taken is no longer in sparse, so q is stepped back and that slot is drawn
		// again; the loop ends only after every key has moved, which leaves sparse empty.
		if(sparse.containsKey(qSelect)){
		 Integer idx = sparse.get(qSelect);
		 sparse.remove(qSelect);
		sparseAir.put(q, idx);}
		else{
		q--;}
		}
	// Refills sparse before the next category; each block below repeats the same pattern for its
	// own map.
	step1();
	/**  the random numbers **/
	 for(int q = 0; q<num;q++) {
		qSelect = (int)Math.ceil(Math.random() * num) - 1; 
		if(sparse.containsKey(qSelect)){
		 Integer idx = sparse.get(qSelect);
		 sparse.remove(qSelect);
		sparseHot.put(q, idx);}
		else{
		q--;}
		}
	step1();
	/**  the random numbers **/
	 for(int q = 0; q<num;q++) {
		qSelect = (int)Math.ceil(Math.random() * num) - 1; 
		if(sparse.containsKey(qSelect)){
		 Integer idx = sparse.get(qSelect);
		 sparse.remove(qSelect);
		sparseSho.put(q, idx);} 
		else{
		q--;}
		}
	step1();
	/**  the random numbers **/
	 for(int q = 0; q<num;q++) {
		qSelect = (int)Math.ceil(Math.random() * num) - 1; 
		if(sparse.containsKey(qSelect)){
		 Integer idx = sparse.get(qSelect);
		 sparse.remove(qSelect);
		sparseRes.put(q, idx);}
		else{
		q--;}
		}
	step1();
	/**  the random numbers **/
	 for(int q = 0; q<num;q++) {
		qSelect = (int)Math.ceil(Math.random() * num) - 1; 
		if(sparse.containsKey(qSelect)){
		 Integer idx = sparse.get(qSelect);
		 sparse.remove(qSelect);
		sparseHos.put(q, idx);}
		else{
		q--;}
		}
	step1();
	/**  the random numbers **/
	 for(int q = 0; q<num;q++) {
		qSelect = (int)Math.ceil(Math.random() * num) - 1; 
		if(sparse.containsKey(qSelect)){
		 Integer idx = sparse.get(qSelect);
		 sparse.remove(qSelect);
		sparsePos.put(q, idx);}
		else{
		q--;}
		}
	step1();
	/**  the random numbers **/
	 for(int q = 0; q<num;q++) {
		qSelect = (int)Math.ceil(Math.random() * num) - 1; 
		if(sparse.containsKey(qSelect)){
		 Integer idx = sparse.get(qSelect);
		 sparse.remove(qSelect);
		sparseDir.put(q, idx);}
		else{
		q--;}
		}
}
/**
 * Puts keys 0 to num-1 into sparse, each mapped to itself; the randomiser loops then remove all of
 * them again.
 */
private void step1(){
	for(int q = 0; q<num;q++) {
		sparse.put(q,q);}
}
/**
 * Scores the current attempt and ends the game, so one right answer finishes this screen.
 */
private void stagingUp(){
	finalscoreMaker();
    winner(questionView);
    

}
/**
 * Marks the attempt as missed, redraws the progress image for the current level, and passes that
 * level's question index to reload.
 */
private void stagingDown(){
	wrongF = true;
	animationStep1(level);
	int rand0 = randomNum();   
    reload(rand0);

	
}
/**
 * Deals the four answers onto optionA to optionD in random order by drawing a random index from a
 * shrinking list: 4 choices for A, then 3, 2 and 1, so all 24 orders are equally likely.
 */
private void randomText(String a, String b, String c, String d){
	Random randomizer = new Random();
	 ArrayList<String> stringsArrayList = new ArrayList<String>();
	 stringsArrayList.add(a);
	 stringsArrayList.add(b);
	 stringsArrayList.add(c);
	 stringsArrayList.add(d);
	 
	 for(int k = 4; k > 0; k--){
     	
          
             if(k == 4){
              int randomizedIndex = randomizer.nextInt(stringsArrayList.size());
              // get the randomized string from the list
              String currentString = stringsArrayList.get(randomizedIndex);
              // use/display the string
              optionA =  currentString;
              // remove the object - so we don't get this text again
              stringsArrayList.remove(randomizedIndex);}
           else if(k == 3){
              int randomizedIndex = randomizer.nextInt(stringsArrayList.size());
              // get the randomized string from the list
              String currentString = stringsArrayList.get(randomizedIndex);
              // use/display the string
              optionB =  currentString;
              // remove the object - so we don't get this text again
              stringsArrayList.remove(randomizedIndex);} 
           else if(k == 2){
              int randomizedIndex = randomizer.nextInt(stringsArrayList.size());
              // get the randomized string from the list
              String currentString = stringsArrayList.get(randomizedIndex);
              // use/display the string
              optionC =  currentString;
              // remove the object - so we don't get this text again
              stringsArrayList.remove(randomizedIndex);} 
           else if(k == 1){
              int randomizedIndex = randomizer.nextInt(stringsArrayList.size());
              // get the randomized string from the list
              String currentString = stringsArrayList.get(randomizedIndex);
              
              // use/display the string
              optionD =  currentString;
              // remove the object - so we don't get this text again
              stringsArrayList.remove(randomizedIndex);}
              }
}
/**
 * Scores one attempt out of 3, gives nothing after a cheat, and then clears both flags for the
 * next attempt. Example: a cheat, then a wrong pick, then the right one gives finalF 0 and totalF
 * 3, so the score is 0.
 */
private void finalscoreMaker(){
	if(cheatF == false){		
		if(wrongF == true){
			finalF = finalF + 1;}
		else{
			finalF = finalF + 3;
			}}
	totalF = totalF + 3;
	cheatF = false;
	wrongF = false;
}
private int waiting(){
	return 100;
}
/**
 * Shows the notification choice dialog; each radio button does its work and then closes the
 * dialog, even when that work throws.
 */
private void dialogMethod(){
	final Dialog dialog = new Dialog(context);
	dialog.setContentView(R.layout.custom);
	dialog.setTitle("Daily Question Notification");
	RadioButton daily = (RadioButton) dialog.findViewById(R.id.daily);
	RadioButton never = (RadioButton) dialog.findViewById(R.id.never);
	daily.setOnClickListener(new View.OnClickListener() {
  		
        
		@Override
        public void onClick(View v) {
			try{
				displayNotificationDaily();
				toast2 = Toast.makeText(context, "SET ONCE A DAY", Toast.LENGTH_LONG);
			             toast2.show();
			             /** remember the choice in the shared preferences **/
			      		 SharedPreferences.Editor editor = settings.edit();
			      		 // Stores the user's choice under rebootLoad in the preferences file.
			      		 editor.putBoolean("rebootLoad",true);
			      		 editor.commit();}catch(Exception e){}
			    dialog.dismiss();		
        }
	});
	never.setOnClickListener(new View.OnClickListener() {
  		
        
		@Override
        public void onClick(View v) {
			try{
					// The intent and request code 0 match those used by displayNotificationDaily,
					// so getBroadcast returns a PendingIntent equal to the scheduled one, and
					// cancel removes that alarm; extras play no part in the match.
					customManager.myIntent = new Intent(customManager.mContext, MyReceiver.class);
					customManager.myIntent .putExtra("NOTIFICATION_ID", MyReceiver.notificationID);
					customManager.myIntent .putExtra("ALARM_ID", MyReceiver.alarmID);

					customManager.mPendingIntent = PendingIntent.getBroadcast(
					customManager.mContext, 0, customManager.myIntent , 0);

					customManager.mAlarmManager = (AlarmManager) customManager.mContext
					.getSystemService(ALARM_SERVICE);
				    if (customManager.mAlarmManager != null){
				    	customManager.mAlarmManager.cancel(customManager.mPendingIntent);
				    	customManager.mPendingIntent.cancel();
				    	// Clearing the shared fields leaves CustomManager holding no alarm or
				    	// PendingIntent.
				    	customManager.mAlarmManager = null;
				    	customManager.mPendingIntent = null;
				    	Log.d("TAG", ">>>>cancel");
				    }
					toast2 = Toast.makeText(context, "No Thank You", Toast.LENGTH_LONG);
			             toast2.show();
			             SharedPreferences.Editor editor = settings.edit();
				      		 editor.putBoolean("rebootLoad",false);
				      		 editor.commit();}catch(Exception e){}
			    dialog.dismiss();
   
        }
     });
	
	dialog.show();
}
/** Method displays a dailyNotification **/

@SuppressLint("NewApi") public void displayNotificationDaily() {
    // The first trigger is the current time, so the alarm is already due and the broadcast fires
    // right away, then about once a day after that, waking the device.
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());
    try{
    customManager.myIntent = new Intent(customManager.mContext, MyReceiver.class);
    customManager.myIntent.putExtra("NOTIFICATION_ID", MyReceiver.notificationID);
    customManager.myIntent.putExtra("ALARM_ID", MyReceiver.alarmID);
    
    customManager.mPendingIntent = PendingIntent.getBroadcast(customManager.mContext, 0, customManager.myIntent, 0);

    customManager.mAlarmManager = (AlarmManager) customManager.mContext.getSystemService(ALARM_SERVICE);

    // Setting an alarm with an equal PendingIntent replaces the earlier one, so choosing daily
    // twice still leaves a single schedule.
    customManager.mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, customManager.mPendingIntent);
    }catch(Exception e){}
}
/**
 * onStart, onRestart and onResume each put fresh players in place; if either player is null, the
 * NullPointerException is caught and the rest of that block is skipped.
 */
@Override
protected void onStart(){
	
	try{right.release();
	wrong.release();
	right = MediaPlayer.create(this, R.raw.right);
    wrong = MediaPlayer.create(this, R.raw.wrong);
	}catch(NullPointerException k){}
	super.onStart();
}
@Override
protected void onRestart(){
	
	try{right.release();
	wrong.release();
	right = MediaPlayer.create(this, R.raw.right);
    wrong = MediaPlayer.create(this, R.raw.wrong);
	}catch(NullPointerException k){}
	super.onRestart();
}
@Override
protected void onResume(){
	
	try{right.release();
	wrong.release();
	right = MediaPlayer.create(this, R.raw.right);
    wrong = MediaPlayer.create(this, R.raw.wrong);
	}catch(NullPointerException k){}
	super.onResume();
}
/**
 * Players are released whenever the screen leaves the foreground, and onResume recreates them
 * before any answer can be clicked.
 */
@Override
protected void onPause(){
	
	try{right.release();
	wrong.release();
	}catch(NullPointerException k){}
	super.onPause();
}
@Override
protected void onStop(){
	
	try{right.release();
	wrong.release();
	}catch(NullPointerException k){}
	super.onStop();
}
@Override
protected void onDestroy(){
	
	try{right.release();
	wrong.release();
	}catch(NullPointerException k){}
	super.onDestroy();
}
@Override
public void onConfigurationChanged(Configuration newConfig) {
	
	super.onConfigurationChanged(newConfig);
	
	}
/**
 * Replaces the default back handling: it returns to GrammarHebrewActivity and closes this screen
 * without calling winner.
 */
@Override
public void onBackPressed() {
	try{
		 Intent myIntent = new Intent(context, GrammarHebrewActivity.class);
	     startActivityForResult(myIntent, 0);		     
	     finish();}catch(Exception e){}
}
}
