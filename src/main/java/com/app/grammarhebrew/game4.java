/*
 * Runs a seven-stage multiple-choice quiz. At launch each stage gets its own random order of six
 * rows from the text bank; a row's first column becomes the question and its four answers are
 * shuffled onto four buttons. A click compares the button text with the stored correct answer. A
 * right answer scores, moves the stage and the figure image up one step, and loads the next
 * stage's question. A wrong one shows a toast and reloads the same question with reshuffled
 * options. After the seventh correct answer a progress dialog runs, a percentage is written to the
 * shared endgame fields and the next screen opens.
 */
package com.app.grammarhebrew;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * All quiz state lives in instance fields that the click listeners, the winner thread and the
 * lifecycle methods read and write.
 */
public class game4 extends Activity {
    
    /**
     * Application context, used as the source of every Intent this screen starts.
     */
    private Context context;
    private Button cheatButton;
    private TextView questionView;
    private Button answerButtonA;
    private Button answerButtonB;
    private Button answerButtonC;
    private Button answerButtonD;
    private Button midhome;
    private Button sound;
    
    private String questionText; // holds question text value
    private String correctAnswer; // holds correct answer key
    private String option2; // holds a wrong option
    private String option3; // holds a wrong option
    private String option4; // holds a wrong option
    private String questionTag; // the bank marks every question with "4"

    /**
     * Option texts after shuffling, one per button; randomText fills them and callers copy them
     * onto buttons A to D.
     */
    private String answerTextA;
    private String answerTextB;
    private String answerTextC;
    private String answerTextD;
    
    private ImageView figureView;
    
    /**
     * Non-cancelable dialog shown only by winner, while the game hands over to the next screen.
     */
    private ProgressDialog progressBar;
    private int progressBarStatus = 0;
    
    /**
     * Created along with the activity on the main thread, so runnables that the winner thread
     * posts here run on the UI thread.
     */
    private Handler progressBarHandler = new Handler();
    
    //sound aspects
    private MediaPlayer right;
	/**
	 * Both players are released and rebuilt by the lifecycle methods below, so they are never held
	 * across pause and resume.
	 */
	private MediaPlayer wrong;
	
	//final score
    private int finalF = 0;
    /**
     * Set by any wrong click; it stays set through further wrong clicks until finalscoreMaker
     * reads it on the next correct answer and clears it.
     */
    private boolean wrongF = false;
    /**
     * Grows by 3 per correct answer, so a finished game of seven stages ends with 21.
     */
    private int totalF = 0;
    /**
     * Set by the cheat button; like wrongF, it is cleared only by the next correct answer.
     */
    private boolean cheatF = false;
	
    //assigning scores / progressing
    private HashMap<Integer, Integer> sparse = new HashMap<Integer, Integer>();
    /**
     * One map per stage 0 to 6, in declaration order. The key is a position within the stage and
     * the value is a row offset 0 to 5 inside that stage's block of six bank rows.
     */
    private HashMap<Integer, Integer> sparseAir = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> sparseHot = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> sparseSho = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> sparseRes = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> sparseHos = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> sparsePos = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> sparseDir = new HashMap<Integer, Integer>();
    private int level = 0; // incremental stage of the game
    private int min = 0; // start level
    private int max = 7; // end level
    private int threeRule = 0; // counts correct answers; the level increases after each one
    /**
     * Per-stage positions into the maps above, in the same order. Only tallyRight moves them and
     * only randomNum reads them, so a stage whose counter stays put keeps returning the same row.
     */
    private int airq = 0;
    private int hotq = 0;
    private int shoq = 0;
    private int resq = 0;
    private int hosq = 0;
    private int posq = 0;
    private int dirq = 0;
    //game specific setting
    private int num = 6; // number of questions for each stage
    /**
     * Used as scratch by randomiser, which overwrites it. Math.random() lies in [0,1), so the
     * expression yields -1 to 5, and -1 comes only from an exact 0.0 draw.
     */
    private int qSelect = (int)Math.ceil(Math.random()*num) - 1; // random start for 1st question (holding index)
    /**
     * Built once and reshown by every wrong answer.
     */
    private Toast wrongT;
    
    //text bank
    private String questionBank[][]={
    		{"שמי הפרטי ____ תום.", "הוא", "הם", "לא", "היא","4"}, //0
    		{"סטודנטים.", "אנחנו ", "אני ", "אתה ", "את","4"},
    		{" נחמדה.", "היא", "אנחנו ", "אתה", "אתן","4"},
    		{"הם___ מורים.", "לא", "אינו", "אינה", "איננו","4"},
    		{"מאוד נחמד.", "אתה", "היא", "יש לך", "יש לו","4"},
    		{"אני __ תום.", "הוא ", "הם", "הן", "אתה","4"}, //5
    		{"ננסי ___ טניס.", "משחקת", "משחק", "עושה", "עושים","4"},
    		{"הוא רופא?", "האם", "אתה", "את ", "אתם ","4"},
    		{"השעה?", "מה ", "מתי", "איך", "הרבה","4"},
    		{"אתה לומד אנגלית?", "האם", "ספר", "מחברת", "מחשב","4"},
    		{"אחותי __ בקנדה", "חיה", "חי", "חיים", "לחיות","4"}, //10
    		{"בוב __ כל יום.", "לומד", "ללמוד", "לומדת", "לימודים","4"},
    		{"אבא שלי ___ הרבה טלויזיה.", "רואה", "רואים", "רואות", "לראות","4"},
    		{"תאכל בשר.", "אל ", "אין", "די", "יש ","4"},
    		{"אחי ___ משחק במשחקי וידאו.", "לא", "אין", "בלי", "עם","4"},
    		{"האם אתה עובד __שבתות?", "ב", "על", "בתוך", "ל","4"}, //15
    		{"מרי אוהבת דגים?", "האם", "יש", "אין", "מה","4"},
    		{" לך עט?", "יש", "איפה", "מתי", "איך","4"},
    		{"חבר שלי מעולם לא ___חזיר.", "אכל", "לאכול", "אוכל", "אכילה","4"},
    		{"אתה ___  באיזה תאריך?", "יודע", "לדעת", "יודעים", "יודעות","4"},
    		{"אתה יודע ___ יפנית?", "לקרוא", "קריאה", "קוראים", "מסוגל לקרוא","4"},
    		{"____ לוסי. אני בת 24", "שמי", "שמה", "שם", "שמו","4"}, // 21
    		{"תהיו בשקט בבקשה. מייק ____ עכשיו.", "עובד", "עובדת", "עובדים", "עובדות","4"},
    		{"בסופי שבוע אנחנו לעתים קרובות ____ מאוחר.", "קמים", "לקום", "יקומו", "קמו","4"},
    		{"מזג האוויר נאה בדרך כלל. לא ____ יותר מדיי גשם.", "יורד", "יורדת", "לרדת", "מורד","4"},
    		{"אני אוהב לשתות קפה. מה איתך? האם את ____ לשתות קפה?", "אוהבת", "אוהב", "אהוב", "אהבה","4"},
    		{"מריה עייפה מאוד. היא ___ ללכת הביתה.", "רוצה", "תרצה", "רצתה", "מרוצה","4"},
    		{"ג'ולי רוצה לבוא להופעה, אבל ___ לה כרטיס.", "אין", "אינו", "איננו", "יש","4"},
    		{"מה עם העבודה החדשה שלך? האם אתה ____ ממנה?", "מרוצה", "מרוצות", "רוצה", "מרצה","4"},
    		{"שבוע הבא יום ההולדת של ג'ייסון. אנחנו ____ להביא לו מתנה. ", "עומדים", "יושבים", "שוכבים", "רצים","4"},
    		{"אחי ___ לנגן בפסנתר.", "יודע", "יודעת", "ידוע", "ידע","4"},
    		{"___ השעה עכשיו?", "מה", "מי", "איך", "למה","4"}, //31
    		{"שלום, שמי מייק. מה ___?", "שמך", "קוראים", "שם", "שם שלו?","4"},
    		{"אני לא צריך את הספר הזה. אתה יכול להשאיר ___.", "אותו", "אותה", "אותם", "אותן","4"},
    		{"אני ___ גלידה.", "אוהבת", "אוהבים", "אהבה", "אוהבות","4"},
    		{"אני לא מכיר את האיש ההוא. אתה מכיר ___?", "אותו", "אצלו", "עמו", "עליו","4"},
    		{"המכתב הוא בשבילך, לא _____.", "בשבילי", "בשביל אני", "אני ", "שלי","4"},
    		{"אני אוהב טניס. זה הספורט האהוב ___.", "עליי", "עליו", "עלינו", "לי","4"}, // 37
    		{"אפשר לשאול ___?", "שאלה", "את שאלה", "השאלה", "את השאלה","4"},
    		{"בתוך הסל ישנם _______.", "שלושה תפוחים", "תפוח", "התפוח", "את התפוחים","4"},
    		{"___ את מורה?", "האם", "אם", "אם כן", "אם לא","4"},
    		{"הם ___ בבית גדול מאוד.", "גרים", "גרות", "גר", "גרה","4"},
    		{"אחי ___ בבנק.", "עובד", "עובדת", "עבודה", "לעבוד","4"},
    		{"אני שותה תה, אבל אני ___ שותה קפה.", "לא", "ללא", "אלא", "לאן","4"},
    		{"מה אתה עושה ____ הפנאי?", "בשעות", "לשעות", "על שעות", "בשעה","4"},
    		{"מעין את ___?", "הגעת", "הגיע", "נגיע", "להגיע","4"}
    };
    
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears the shared final score; winner later overwrites it with this run's percentage.
        super.onCreate(savedInstanceState);
    	setContentView(R.layout.game1);
    	endgame.finalscore=0;
    	
    	// The application context outlives this activity, so intents built from it stay valid in
    	// the background thread in winner.
    	context = getApplicationContext();
        
        cheatButton = (Button)findViewById(R.id.cheat);
        questionView = (TextView)findViewById(R.id.question);
        answerButtonA = (Button)findViewById(R.id.widget2);
        answerButtonB = (Button)findViewById(R.id.widget3); 
        answerButtonC = (Button)findViewById(R.id.widget4);
        answerButtonD = (Button)findViewById(R.id.widget5);
        
        //run the game
        randomiser();
    	// randomiser has to run before randomNum below, because randomNum reads the per-stage
    	// maps. start sets stage and counters to zero, so the first question is position 0 of
    	// stage 0.
    	start();
    	
    	//control question text
    	int n=randomNum();
        // At stage 0 the offset added by randomNum is 0, so n is one of rows 0 to 5.
        questionText = questionBank[n][0];
        correctAnswer = questionBank[n][1];
        option2 = questionBank[n][2];
        option3 = questionBank[n][3];
        option4 = questionBank[n][4];
        
        // Kept for the tag check in reload, which copies a new row only while this holds "4".
        questionTag = questionBank[n][5];
        
    	questionView.setText(questionText);
    	
    	//all options
    	randomText(correctAnswer,option2,option3,option4);
    	// The shuffled order decides which button holds the correct answer; the click handlers
    	// find it by text, not by position.
    	answerButtonA.setText(answerTextA);
    	answerButtonB.setText(answerTextB);
    	answerButtonC.setText(answerTextC);
    	answerButtonD.setText(answerTextD);
    	
    	//figure view
    	figureView = (ImageView)findViewById(R.id.b1);
    	
    	//midhome
    	midhome = (Button)findViewById(R.id.midhome);
    	
    	// sound
    	sound = (Button)findViewById(R.id.sound);
    	
    	// sound logic listener
    	sound.setOnClickListener(
        		new OnClickListener() {
        			public void onClick(View v) {
	    			soundChange();
                }
                  }
        		);
    	
    	// Matches the icon to the static endgame.soundOn flag, which keeps its value across
    	// screens.
    	soundReset();
    	
    	// midhome
    	midhome.setOnClickListener(
        		new OnClickListener() {
    				public void onClick(View v) {
	    			// Resets the figure to its blank image before leaving for the home screen.
	    			Drawable pic = getResources().getDrawable(R.drawable.sb0);
	    			figureView.setBackgroundDrawable(pic);
	    			
	    		    	try{
	    		    		// Opens the home activity and closes this one; any failure here is
	    		    		// silently ignored and the quiz stays open.
	    		    		Intent myIntent = new Intent(game4.this.context, GrammarHebrewActivity.class);
	                        startActivityForResult(myIntent, 0);
	                        finish();
	    		    	}
	    		        catch (Exception e){}
	    			}
                  	}
    	);
    	
    	//game play
   	
    	answerButtonA.setOnClickListener(
    		new OnClickListener() {
    			public void onClick(View v) {
		    		// Clears any cheat highlight first, then tests by exact string equality. If
		    		// two options of a row had the same text, both buttons would count as correct.
		    		backToBlack();
		    		if (correctAnswer.equals(answerButtonA.getText().toString())) {
		    			right();
		    			stagingUp();
		    		} else {
		    			wrong();
		    			stagingDown();
		    		}
    			}
    		}
    	);
    	
    	
    	answerButtonB.setOnClickListener(
    		new OnClickListener() {
    			// Same flow as button A: reset backgrounds, then score and advance on a match, or
    			// repeat the question on a miss.
    			public void onClick(View v) {
		    		backToBlack();
		    		if (correctAnswer.equals(answerButtonB.getText().toString())) {
		    			right();
		    			stagingUp();
		    		} else {
		    			wrong();
		    			stagingDown();
		    		}
    			}
    		}
    	);
    	
    	
    	answerButtonC.setOnClickListener(
    		new OnClickListener() {
    			public void onClick(View v) {
		    		// Same flow as button A, for button C.
		    		backToBlack();
		    		if (correctAnswer.equals(answerButtonC.getText().toString())) {
		    			right();
		    			stagingUp();
		    		} else {
		    			wrong();
		    			stagingDown();
		    		}
    			}
    		}
    	);
    	
    	
    	answerButtonD.setOnClickListener(
	    	new OnClickListener() {
	    		public void onClick(View v) {
		    		// Same flow as button A, for button D.
		    		backToBlack();
		    		if (correctAnswer.equals(answerButtonD.getText().toString())) {
		    			right();
		    			stagingUp();
		    		} else {
		    			wrong();
		    			stagingDown();
		    		}
	    		}
	    	}
    	);
    	
    	// cheat operation
    	cheatButton.setOnClickListener(
    		new OnClickListener() {
    			public void onClick(View v) {
		    		// Marks the first button, checked from A to D, whose text equals the correct
		    		// answer. Only one button is highlighted even if texts repeat.
		    		if (correctAnswer.equals(answerButtonA.getText().toString())) {
	    				answerButtonA.setBackgroundResource(R.drawable.cheatbox);
		    		} else if (correctAnswer.equals(answerButtonB.getText().toString())) {
		    			answerButtonB.setBackgroundResource(R.drawable.cheatbox);
		    		} else if (correctAnswer.equals(answerButtonC.getText().toString())) {
		    			answerButtonC.setBackgroundResource(R.drawable.cheatbox);
		    		} else if (correctAnswer.equals(answerButtonD.getText().toString())) {
		    			answerButtonD.setBackgroundResource(R.drawable.cheatbox);
		    		}
		    		// The flag makes this question's eventual correct answer score 0. It is set
		    		// even if no button matched.
		    		cheatF=true;
    			}
	   	    }
    	); 
    	
    	//sound
    	right = MediaPlayer.create(this, R.raw.right);
    	// The two players created here are released and recreated at once by onStart and onResume,
    	// which Android calls right after onCreate.
    	wrong = MediaPlayer.create(this, R.raw.wrong);
    	// LENGTH_SHORT toast, shown by wrong whether or not sound is on.
    	wrongT = Toast.makeText(this, "Try Again", Toast.LENGTH_SHORT);
    	
    }
    
    /**
     * Restores the default background on all four buttons; since each answer click calls this
     * first, it also removes the cheat highlight.
     */
    private void backToBlack(){
		answerButtonA.setBackgroundResource(R.drawable.abox);
		answerButtonB.setBackgroundResource(R.drawable.abox);
		answerButtonC.setBackgroundResource(R.drawable.abox);
		answerButtonD.setBackgroundResource(R.drawable.abox);
    }
    
    /**
     * Shows the stage-0 figure image and zeroes the stage, threeRule and all seven counters. max
     * stays 7 to match the seven maps, the literal 7 checks in stagingUp and levelUp, and the
     * reload limit num*7.
     */
    private void start(){
    	try{
    	figureView = (ImageView)findViewById(R.id.b1);
    	Drawable pic = getResources().getDrawable(R.drawable.sb1);
    	figureView.setBackgroundDrawable(pic);
    	level = 0; // incremental stage of the game
        min = 0; // start level
        max = 7; // end level
        threeRule = 0; 
        airq = 0;
        hotq = 0;
        shoq = 0;
        resq = 0;
        hosq = 0;
        posq = 0;
        dirq = 0;
    	}
       catch(NullPointerException e) { }
   	   catch(Exception e) { }
    }

    /**
     * Ends the game. It records this game's type in endgame, locks the view it was given, shows a
     * progress dialog and, on a worker thread, computes the percentage and starts the next screen.
     */
    private void winner(View v){
    	endgame.gametype = 4;
    	//prevent double tap for view
    	v.setClickable(false);
        //progressBar start
        progressBar = new ProgressDialog(v.getContext());
        // Non-cancelable, so the player can't dismiss the dialog and keep tapping answers behind
        // it.
        progressBar.setCancelable(false);
        try{
	    	progressBar.setMessage("   0~100%   ");
        } 
        catch(Exception ex){//do nothing 
		}
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.show();
        progressBarStatus = 0;
        // Sleeps run off the UI thread so the dialog can draw. Only setProgress is posted through
        // the handler; the rest of this runnable executes on the worker thread.
        new Thread(new Runnable(){
			public void run(){
				// waiting always returns 100, so this loop body runs exactly once: one second's
				// pause, then the dialog is set to 100.
				while(progressBarStatus < 100){
					 progressBarStatus = waiting();
					 try {
		                    Thread.sleep(1000);
		                } catch (InterruptedException e) {
		                    e.printStackTrace();
		                }
                    progressBarHandler.post(new Runnable() {
                        public void run() {
                            progressBar.setProgress(progressBarStatus);
                    }
                 });
                }            
                // Always true after the loop; the extra half second lets the full bar show before
                // the dialog closes.
                if(progressBarStatus >= 100){
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    progressBar.dismiss(); 
                    // Example: seven clean answers give 21/21, which is 100. One question answered
                    // after a miss gives 19*100/21 = 90.48, which rounds to 90. totalF is 21 here
                    // because winner runs only after the seventh scored answer.
                    endgame.finalscore = Math.round((finalF*100f)/totalF);
                    
		    		// Starts the next screen and closes the quiz. finalscore is set before this
		    		// point so the following screens can read it.
		    		Intent myIntent = new Intent(game4.this.context, SplashScreen1.class);
                    startActivityForResult(myIntent, 0);
                    finish();
                }
             }
        }).start();       
    }
    
    /**
     * Requests an interstitial load if the shared one isn't ready, plays the right sound when
     * enabled, then counts the answer. tallyRight has to run here, before stagingUp raises the
     * stage, so the count lands on the stage just answered.
     */
    private void right(){
    	boolean safe = GrammarHebrewActivity.interstitial.isLoaded();
		if(!safe){
			try{	
		    	GrammarHebrewActivity.interstitial.loadAd(GrammarHebrewActivity.adRequest);
			} catch(Exception ex){
			// do nothing
			}
		}
    	try {
    		if (endgame.soundOn) {
    			right.start();
    		}
    	}
    	catch(NullPointerException e) { }
    	catch(Exception e) { }
    	tallyRight();
    }
    
    /**
     * Also requests an ad if none is loaded, then gives sound and toast feedback. No counter or
     * stage changes here; stagingDown handles the repeat.
     */
    private void wrong(){
    	boolean safe = GrammarHebrewActivity.interstitial.isLoaded();
		if(!safe){
			try{	
		    	GrammarHebrewActivity.interstitial.loadAd(GrammarHebrewActivity.adRequest);
			} catch(Exception ex){
			// do nothing
			}
		}
    	try {
    		if (endgame.soundOn) {
    			wrong.start();
    		}
    		// Inside the try, so the toast still shows when sound is off or the player is null.
    		wrongT.show();
    	}
    	catch(NullPointerException e) { }
    	catch(Exception e) { }
    }
    
    /**
     * Flips the static flag shared with other screens and swaps the icon to match. right and wrong
     * read the flag on each answer.
     */
    private void soundChange(){
    	if (endgame.soundOn){
    		sound.setBackgroundResource(R.drawable.off);
    	    endgame.soundOn = false;
    	} else {
    		sound.setBackgroundResource(R.drawable.on);
    		endgame.soundOn = true;
    	}
    }
    
    private void soundReset(){
    	if (endgame.soundOn){
    		sound.setBackgroundResource(R.drawable.on);
    	} else {
    		sound.setBackgroundResource(R.drawable.off);
    	}
    }
    
    /**
     * Shows the figure image for step plus one. The incremented value selects sb0 to sb7; for
     * example, stage 3 shows sb4. start shows sb1 for stage 0, so the image stays one ahead of the
     * stage. Values that end outside 0 to 7 leave the image unchanged.
     */
    private void animationStep1(int step){
    	step++;
    	try{
    		if(step==0) {
    			figureView = (ImageView)findViewById(R.id.b1);
    			Drawable pic = getResources().getDrawable(R.drawable.sb0);
    			figureView.setBackgroundDrawable(pic);
    		} else if(step==1) {
    			figureView = (ImageView)findViewById(R.id.b1);
    			Drawable pic = getResources().getDrawable(R.drawable.sb1);
    			figureView.setBackgroundDrawable(pic);
    		}else if(step==2) {
    			figureView = (ImageView)findViewById(R.id.b1);
    			Drawable pic = getResources().getDrawable(R.drawable.sb2);
    			figureView.setBackgroundDrawable(pic);
    		} else if(step==3) {
    			figureView = (ImageView)findViewById(R.id.b1);
    			Drawable pic = getResources().getDrawable(R.drawable.sb3);
    			figureView.setBackgroundDrawable(pic);
    		} else if(step==4) {
    			figureView = (ImageView)findViewById(R.id.b1);
    			Drawable pic = getResources().getDrawable(R.drawable.sb4);
    			figureView.setBackgroundDrawable(pic);
    		} else if(step==5) {
    			figureView = (ImageView)findViewById(R.id.b1);
    			Drawable pic = getResources().getDrawable(R.drawable.sb5);
    			figureView.setBackgroundDrawable(pic);
    		} else if(step==6) {
    			figureView = (ImageView)findViewById(R.id.b1);
    			Drawable pic = getResources().getDrawable(R.drawable.sb6);
    			figureView.setBackgroundDrawable(pic);
    		} else if(step==7) {
    			figureView = (ImageView)findViewById(R.id.b1);
    			Drawable pic = getResources().getDrawable(R.drawable.sb7);
    			figureView.setBackgroundDrawable(pic);
    		}
    	}
       catch(NullPointerException e) { }
   	   catch(Exception e) { }
    }
    
    /**
     * Moves the current stage's position on by one; a stage outside 0 to 6 changes nothing.
     */
    private void tallyRight(){
    	if(level==0){
    		airq+=1;
        } else if(level==1){
        	hotq+=1;
        } else if(level==2){
        	shoq+=1;
        } else if(level==3){
        	resq+=1;
        } else if(level==4){
            hosq+=1;
        } else if(level==5){
        	posq+=1;
        } else if(level==6){
        	dirq+=1;
        }
    }
    
    /**
     * Moves the game up one stage, or calls winner once stage 7 is reached.
     */
    private void levelUp() {
    	if (level>=7){
    		winner(questionView);
    	} else {
    		threeRule++;
            // With a threshold of 1, every call resets threeRule and moves up a stage, so each
            // correct answer is one stage.
            if (threeRule >= 1) {
                threeRule = 0; // counter back to 0
                if (level < max) {
                    level++;
                    // Arriving at stage 7 after the seventh correct answer starts winner at once.
                    if (level == max) {
                           winner(questionView);
                    }
                } else { // maximum level reached
                        level = max;
                        winner(questionView);
                }
            }
    	}
    }
    
    /**
     * Loads bank row qNum and reshuffles its options onto the buttons. Any qNum of 42 (num*7) or
     * more is ignored and the screen is left unchanged.
     */
    private void reload(int qNum){
    	if (qNum < num*7) {
	    	// The new tag comes from the row just copied, so the check keeps passing as long as
	    	// every row carries "4".
	    	if(questionTag.equals("4")){
	
	            questionText = questionBank[qNum][0];
	            correctAnswer = questionBank[qNum][1];
	            option2 = questionBank[qNum][2];
	            option3 = questionBank[qNum][3];
	            option4 = questionBank[qNum][4];
	            questionTag = questionBank[qNum][5];
	    	}
    		questionView.setText(questionText);

	    	//all options
	    	randomText(correctAnswer,option2,option3,option4);
	    	answerButtonA.setText(answerTextA);
	    	answerButtonB.setText(answerTextB);
	    	answerButtonC.setText(answerTextC);
	    	answerButtonD.setText(answerTextD);
    	}
    }

    /**
     * Picks the bank row for the current stage: the stage's map gives an offset 0 to 5 at that
     * stage's counter, and the stage adds a block offset of six rows. Example: stage 2 with
     * sparseSho.get(0) = 4 gives 4 + 6*2 = 16.
     */
    private int randomNum(){
    	int rtn=0;

        if (level==0){
        	// The counter for a stage has to stay below 6 here, since each map only has keys 0 to
        	// 5 and unboxing a missing key fails.
        	rtn = sparseAir.get(airq);
        } else if (level==1){
    		rtn = sparseHot.get(hotq);
        } else if (level==2){
        	rtn = sparseSho.get(shoq);
        } else if (level==3){
        	rtn = sparseRes.get(resq);
        } else if (level==4){
        	rtn = sparseHos.get(hosq);
        } else if (level==5){
        	rtn = sparsePos.get(posq);
        } else if (level==6){
        	rtn = sparseDir.get(dirq);
        } 

        // Outside stages 0 to 6 rtn stays 0, giving num*level.
        return rtn+num*level;
    }
    
    // shuffles the question order of each level
    private void randomiser(){
    	// Builds each stage's order by rejection sampling. step1 refills sparse with 0 to 5. Each
    	// draw that hits a key still present moves that value into the stage map at the next
    	// position, so every map ends as a permutation of 0 to 5 and sparse ends empty. Draws of a
    	// taken key, or of -1, are simply retried.
    	step1();// level 0
    	int i=0;
    	while(i<num) {
	    	qSelect = (int)Math.ceil(Math.random()*(num))-1;
	    	if(sparse.containsKey(qSelect)){
	    		int value = sparse.get(qSelect);
	    		sparse.remove(qSelect);
	    		sparseAir.put(i,value);
	    		i++;
	    	} 
    	}
    	
    	step1(); // level 1
    	i=0;
    	while(i<num) {
	    	qSelect = (int)Math.ceil(Math.random()*(num))-1;
	    	if(sparse.containsKey(qSelect)){
	    		int value = sparse.get(qSelect);
	    		sparse.remove(qSelect);
	    		sparseHot.put(i,value);
	    		i++;
	    	} 
    	}
    	
    	step1(); // level 2
    	i=0;
    	while(i<num) {
	    	qSelect = (int)Math.ceil(Math.random()*(num))-1;
	    	if(sparse.containsKey(qSelect)){
	    		int value = sparse.get(qSelect);
	    		sparse.remove(qSelect);
	    		sparseSho.put(i,value);
	    		i++;
	    	} 
    	}
    	
    	step1(); // level 3
    	i=0;
    	while(i<num) {
	    	qSelect = (int)Math.ceil(Math.random()*(num))-1;
	    	if(sparse.containsKey(qSelect)){
	    		int value = sparse.get(qSelect);
	    		sparse.remove(qSelect);
	    		sparseRes.put(i,value);
	    		i++;
	    	} 
    	}
    	
    	step1(); // level 4
    	i=0;
    	while(i<num) {
	    	qSelect = (int)Math.ceil(Math.random()*(num))-1;
	    	if(sparse.containsKey(qSelect)){
	    		int value = sparse.get(qSelect);
	    		sparse.remove(qSelect);
	    		sparseHos.put(i,value);
	    		i++;
	    	} 
    	}
    	
    	step1(); // level 5
    	i=0;
    	while(i<num) {
	    	qSelect = (int)Math.ceil(Math.random()*(num))-1;
	    	if(sparse.containsKey(qSelect)){
	    		int value = sparse.get(qSelect);
	    		sparse.remove(qSelect);
	    		sparsePos.put(i,value);
	    		i++;
	    	} 
    	}
    	
    	step1(); // level 6
    	i=0;
    	while(i<num) {
	    	qSelect = (int)Math.ceil(Math.random()*(num))-1;
	    	if(sparse.containsKey(qSelect)){
	    		int value = sparse.get(qSelect);
	    		sparse.remove(qSelect);
	    		sparseDir.put(i,value);
	    		i++;
	    	} 
    	}
    	
    }
    
    /**
     * Refills sparse with the identity map 0 to 0 through 5 to 5. randomiser calls this before
     * each stage because its draw loop empties the map.
     */
    private void step1() {
    	int step1=0;
    	while (step1 < num){
    		sparse.put(step1,step1);
    		step1++;
    	}
    }
    
    // progressing and staging work
    private void stagingUp() {  	
    	// Scoring comes first so the wrong and cheat flags of the question just answered are read
    	// before they are cleared.
    	finalscoreMaker();
    	// check if exceeds max
    	if(level >= 7) {
    		// Guards a correct answer that arrives once the game has already reached stage 7.
    		winner(questionView);
    	} else {
    		levelUp(); //animation gets level later into account (-1 extra)
            // At stage 7 winner is already running, so no new question is loaded.
            if(level <7) {
        		// Uses the new stage, whose counter is still 0, so randomNum returns position 0 of
        		// that stage's order.
        		animationStep1(level);
                int qNum = randomNum();
                reload(qNum);
            }
    	}
    }
    private void stagingDown() {
    	// No counter moves on a wrong answer, so randomNum returns the same row and reload shows
    	// that question again with its options reshuffled.
    	wrongF=true;
		animationStep1(level);
        int qNum = randomNum();
        reload(qNum);
    }
    
    // random text selection
    private void randomText(String s1, String s2,String s3, String s4) {
    	// For buttons A, B, C and D in turn, it takes a random remaining entry and removes it, so
    	// each of the 24 orders is equally likely.
    	Random randomizer = new Random();
        ArrayList<String> stringsArrayList = new ArrayList<String>();

        stringsArrayList.add(s1);
        stringsArrayList.add(s2);
        stringsArrayList.add(s3);
        stringsArrayList.add(s4);
        int i=4;
        while (i>0){
	        if (i==4){
		        int currentStringObj= randomizer.nextInt(stringsArrayList.size());
		        String currentString= stringsArrayList.get(currentStringObj);
		        answerTextA = currentString;
		        stringsArrayList.remove(currentStringObj);
	        } else if (i==3){
	        	int currentStringObj= randomizer.nextInt(stringsArrayList.size());
		        String currentString= stringsArrayList.get(currentStringObj);
		        answerTextB = currentString;
		        stringsArrayList.remove(currentStringObj);
	        } else if (i==2){
	        	int currentStringObj= randomizer.nextInt(stringsArrayList.size());
		        String currentString= stringsArrayList.get(currentStringObj);
		        answerTextC = currentString;
		        stringsArrayList.remove(currentStringObj);
	        } else if (i==1){
	        	int currentStringObj= randomizer.nextInt(stringsArrayList.size());
		        String currentString= stringsArrayList.get(currentStringObj);
		        answerTextD = currentString;
		        stringsArrayList.remove(currentStringObj);
	        } 
	        i-=1;
        }
        
    }
    
    private void finalscoreMaker(){
    	
    	// Points per question: 0 if cheated, otherwise 1 after any miss, else 3. Example: a miss
    	// followed by the cheat button scores 0, because cheat is checked first.
    	if(cheatF){
    		//do nothing
    	} else if (wrongF){
    		finalF+=1;
    	} else {
    		finalF+=3;
    	}
    	
    	//final scoring given there are 3 points for each question
    	totalF +=3;
    	// Cleared so the next question starts with no penalty.
    	cheatF = false;
    	wrongF = false;
    }
    
    private int waiting() {
    	// Returns the full value of 100, which winner's loop uses as the end of its single step.
    	return 100;
    }
    
    /**
     * Android calls onStart and onResume right after onCreate, so the players made there are
     * rebuilt here. The catch covers a player that is null, including one that MediaPlayer.create
     * failed to make.
     */
    protected void onStart() {
    	try{
    		right.release();
    		wrong.release();
    		right = MediaPlayer.create(this, R.raw.right);
        	wrong = MediaPlayer.create(this, R.raw.wrong);
    	}
    	catch (NullPointerException ex){}
    	super.onStart();
    }
    
    protected void onRestart() {
    	// After onStop released both players, this replaces them with new ones before onStart and
    	// onResume run.
    	try{
    		right.release();
    		wrong.release();
    		right = MediaPlayer.create(this, R.raw.right);
        	wrong = MediaPlayer.create(this, R.raw.wrong);
    	}
    	catch (NullPointerException ex){}
    	super.onRestart();
    }
    
    protected void onResume() {
    	// Runs after every onStart or onRestart and after each return from pause, so right and
    	// wrong always play through players created since the last release.
    	try{
    		right.release();
    		wrong.release();
    		right = MediaPlayer.create(this, R.raw.right);
        	wrong = MediaPlayer.create(this, R.raw.wrong);
    	}
    	catch (NullPointerException ex){}
    	super.onResume();
    }
    
    protected void onPause() {
    	// Frees both players whenever the screen loses the foreground; onResume rebuilds them.
    	try{
    		right.release();
        	wrong.release();
    	}
    	catch (NullPointerException ex){}
    	super.onPause();
    }
    
    protected void onStop() {
    	// Repeats the release done in onPause; the NullPointerException catch only covers a player
    	// that is null.
    	try{
    		right.release();
        	wrong.release();
    	}
    	catch (NullPointerException ex){}
       	super.onStop();
    }
    
    protected void onDestroy() {
    	// Last release before the activity goes; the players are not used after this.
    	try{
    		right.release();
        	wrong.release();
    	}
    	catch (NullPointerException ex){}
    	super.onDestroy();
    }
    
    public void onConfigurationChanged(Configuration newConfig){
        // Passes the change to the base class without reloading, so the question and scores on
        // screen stay as they are.
        super.onConfigurationChanged(newConfig);
    }
    
    public void onBackPressed() {
    	try{
			// Back goes to the home activity and closes the quiz, dropping this game's progress;
			// any failure is ignored.
			Intent myIntent = new Intent(game4.this.context, GrammarHebrewActivity.class);
            startActivityForResult(myIntent, 0);
            finish();
    	}
        catch (Exception e){}
	}
}
