/*
 * Runs a seven-step multiple-choice grammar quiz in which each step shows a sentence with a gap
 * and four shuffled answer buttons, taken from one six-row block of qdbEle. randomiser gives each
 * level a random order of the six rows in its block. randomNum turns the current level and that
 * level's counter into a row index, and reload puts that row on screen through randomText. A
 * correct tap goes through right, which bumps the level's counter, then stagingUp, which scores
 * the question, raises the level and loads a row from the next block; a wrong tap goes through
 * wrong and stagingDown, which reload the same row with the answers reshuffled. When level reaches
 * 7, winner shows a short progress dialog, stores a percentage in endgame.finalscore and opens
 * SplashScreen1, while the two sound players are released and rebuilt across the lifecycle
 * callbacks.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Holds all quiz state in instance fields, so each new instance starts at level 0 with zero
 * points; only the static fields of endgame and GrammarHebrewActivity are shared with other
 * screens.
 */
public class game2 extends Activity {

	/**
	 * Written by winner's worker thread and read by the runnable it posts to the UI thread; the
	 * worker loop stops once this reaches 100.
	 */
	private int progressBarStatus = 0;
	private ProgressDialog progressBar;
	private Handler progressBarHandler = new Handler();
	/**
	 * Points won so far: 3 for a question answered right first time, 1 after any wrong tap, 0 if
	 * the cheat was used. maxPoints grows by 3 per question, so earnedPoints/maxPoints gives the
	 * final percentage.
	 */
	private int earnedPoints = 0;
	/**
	 * Set by stagingDown on any wrong tap and cleared by finalscoreMaker once the question is
	 * finally answered right.
	 */
	private boolean wrongChosen = false;
	private int maxPoints = 0;
	/**
	 * Set when the cheat button highlights the answer; finalscoreMaker then gives that question no
	 * points and clears the flag.
	 */
	private boolean cheatUsed = false; 
	
	
	private Context context;
	/**
	 * Built once in onCreate and shown again by wrong() on each wrong tap.
	 */
	private Toast wrongT;
	
	private Button answerA;
	private Button answerB;
	private Button answerC;
	private Button answerD;
	
	private ImageView figureView;
	
	private Button sound;   // toggles the sound setting
	private Button midhome;   // will be attached to the going into game selection screen
	private Button cheatButton;
	
	/**
	 * Filled by randomText with the answers in shuffled order, then copied onto the four buttons.
	 */
	private String answerTextA;
	private String answerTextB;
	private String answerTextC;
	private String answerTextD;
	private TextView questionView;
	private String question;
	private String correctAnswer;
	private String wrongAnswer1;
	private String wrongAnswer2;
	private String wrongAnswer3;
	/**
	 * Last column of the loaded row; reload copies the next row only while this equals "2", which
	 * every row of qdbEle holds.
	 */
	private String questionFlag;
	
	private MediaPlayer right;
	private MediaPlayer wrong;
	
	/**
	 * Scratch map of row offsets 0..num-1 still free to draw; step1 refills it and randomiser
	 * empties it once per level.
	 */
	private HashMap<Integer, Integer> pool = new HashMap<Integer, Integer>();
	
	/**
	 * One map per level 0..6, in the order Air, Hot, Sho, Res, Hos, Pos, Dir; each maps draw order
	 * 0..5 to a random row offset 0..5 inside that level's block.
	 */
	private HashMap<Integer, Integer> sparseAir = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseHot = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseSho = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseRes = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseHos = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparsePos = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseDir = new HashMap<Integer, Integer>();
	
	/**
	 * Current step, 0..6 while playing; reaching max ends the game through winner. It also picks
	 * the block of rows level*num to level*num+5.
	 */
	private int level = 0;
	private int min = 0;
	private int max = 7;
	/**
	 * Correct answers counted toward the next level; levelUp moves up once this reaches 1 and sets
	 * it back to 0.
	 */
	private int threeRule = 0;
	/**
	 * Per-level counters of correct answers, bumped by tallyRight and used by randomNum as the key
	 * into that level's sparse map.
	 */
	private int airq = 0;
	private int hotq = 0;
	private int shoq = 0;
	private int resq = 0;
	private int hosq = 0;
	private int posq = 0;
	private int dirq = 0;
	/**
	 * Rows per level block and size of each shuffled map; num*7 = 42 is the row limit that reload
	 * checks.
	 */
	private int num = 6;
	/**
	 * Math.random() is in [0,1), so the ceiling of it times 6 is 0..6 and this gives -1..5, with
	 * -1 only for an exact 0.0; randomiser retries any value not in pool, so -1 never becomes a
	 * row.
	 */
	private int qSelect = (int)Math.ceil(Math.random() * num) - 1;
	
	/**
	 * Each row holds a sentence with a blank, the correct answer, three wrong answers and a flag.
	 * randomNum only yields indexes 0..41, which are the first seven blocks of six rows.
	 */
	private String [][] qdbEle = {
			{"Ze haya yom ragua. ___ klum.", "Lo asiti", "Lo ose", "Lo hayti", "Osim", "2"},
			{"Ani lamadti ____.", "Bemeshech shaataim", "Meaz shaataim", "Leshaataim", "Im shaataim", "2"},
			{"___halaila, aval tavo levaker lamrot zot.", "Ani lomedet", "Lemida", "Limudim", "Anh osa limudim", "2"},
			{"Ini niret ___ ima sheli.", "Kmo", "Keilu", "Eich", "Keilu eich", "2"},
			{"Ima sheli hi ____. Hi metayelet harbe.", "Madrichat tiyulim", "Madrich tiyulim", "Hamadrich", "Ose madrich", "2"},
			{"___ shehaiti zahir, asiti shgia.", "Lamrot", "Afilu", "Aval afilu", "gam im", "2"},
			{"Zarich leshalem et hacheshbon __sof hachodesh.", "Be", "Betoch", "Al", "Le", "2"},
			{"Hamivhan yathil toch zman kazar, bevakash ___ et hasfarim.", "Hanichu bazad", "Bachuch lasim", "Techabu", "Meziza", "2"},
			{"Lamora yesh ___ betoch haayn shela.", "Mashehu", "Mishehu", "Eifoshehu", "Eichshehu", "2"},
			{"Haaviv eino ____ kmo hastav.", "Karir", "Kar yoter", "Hachi kar", "Mitkarer", "2"},
			{"Miztaeret, ein li ___ laazor lecha.", "Maspik", "Kol davar", "Harbe", "Gam", "2"},
			{"Bil noheg bamechonit ___aviv natan lo.", "Shee", "Mi", "Ma", "Zee", "2"},
			{"Ata ___ lushkav  lanuach.", "Zarich", "Zricha", "Zrichim", "Zrichot", "2"},
			{"Al tirkav al ofnoa ___ kasda.", "Lelo", "Lo zarich mutrad", "Ein lachem", "Pachot", "2"},
			{"Haiti kol kach raev, shee___ leechol shalosh aruhot.", "Haiti yachol", "Uchal", "Mesugal", "Lo yachol", "2"},
			{"Jim amar  shehu ___ hole hayom.", "Hirgish", "Hirgisha", "Lehargish", "Hargash", "2"},
			{"Ma ___ acharey hakrav?", "Kara", "Haya kara", "Korim", "Lehitrachesh", "2"},
			{"Haizuv hachadash meod ____.", "Meanyen", "Lainyan", "Hitanyen", "Inyan", "2"},
			{"Ani lo yodat____.", "Eifo Ani", "Ani eifo", "Ani lihiyot eifo", "Eifo ani lihiyot", "2"},
			{"Ani miztaeret. Lamenahelet shelanu ein ____ otcha.", "Maspik zman kedei lifgosh", "Maspik zman lifgosh", "Lifgosh maspik zman", "Lapgisha maspik zman ", "2"},
			{"Ani maadif kaiz ___ horef.", "Al", "Neged", "yoter", "Az", "2"},
			{"kshehaiti yeled, ___ lehiyot rakdan.", "ratziti", "ertze", "rotze", "lirtzot", "2"},
			{"avadeti beyamei rishon, aval ____ beyamei sheni.", "lo avadeti", "avadeti", "lo ovdim", "lo avodati", "2"},
			{"kshehu yatza, ____ hageshem", "haia", "ihie", "haiu", "lehiyot", "2"},
			{"___ et haisha hazot kodem, aval eineni zoher eifo.", "raiti", "rau", "tir'u", "lir'ot", "2"},
			{"hashaa rak shmone, veilu Kelly ___ halha lishon.", "kvar", "od", "shuv", "adain", "2"},
			{"habait ___ lifnei mea shanim.", "nivna", "bana", "banu", "bonim", "2"},
			{"haofanaim shel Lisa ___ shavua sheavar.", "nignevu", "nignav", "ganuv", "ganav", "2"},
			{"al tishte kafe lifnei hasheina. Lo ___ tov.", "tishan", "yoshen", "yashan", "yoshnim", "2"},
			{"haim hahiha___ benyu-york", "gar", "lagur", "gara", "garim", "2"},
			{"shabat sheavra Ana ___ milos-angeles lenyu-york", "tasa", "tas", "latus", "matos", "2"},
			{"___ atzarta beet bikurha haaharon bevankuver?", "heihan", "matai", "lean", "kama", "2"},
			{"ma ___ kaasher hatelefon tziltzel?", "asit", "osa", "taasi", "laasot", "2"},
			{"haim ___ paam betzarfat?", "biikarta", "mevaker", "mevakrim", "boker", "2"},
			{"___ zman atem nesuim?", "kama", "eifo", "matai", "lean", "2"},
			{"matai ___ lebrazil?", "nas'ata", "nos'yim", "nos'ot", "linsoa", "2"},
			{"___ etmol vepatzati regel.", "nafalti", "nofel", "epol", "hupal", "2"},
			{"haim at ___ liftoah et hadelet bevakasha? Toda", "yahola", "tzriha", "rotza", "yahol", "2"},
			{"halaila yashanta shalosh shaot bilvad? Ata ____ ayef! ", "bevadai", "lo", "tihye", "tzarih", "2"},
			{"Yan mathil laavod beshaa sheva baboker, lahen hu ___ lakum beshesh.", "tzarih", "rotze", "lo hayav", "lo tzarih", "2"},
			{"ze sereet meule! At ___ lir'ot oto.", "haievet", "muhrehet", "neeletzet", "tzarih", "2"},
			{"pahaditi ki bahutz ___ hashuh meod.", "haya", "hayu", "yesh", "lehiyot", "2"},
			{"lokeah ___ lakum baboker laavoda ", "li shloshim dakot", "shloshim dakot li", "shloshim dakot mimeni", "elai shloshim dakot", "2"},
			{"anahnu ____ lilbosh mishkafei magen bemesheh habikur bamaabada.", "hayavim", "tzarih", "tzoreh", "tzorhim", "2"},
			{"shoev haavak haya shavur, aval ahshav hu beseder. Hu ___", "tukan", "tiken", "metaken", "hutkan", "2"},
			{"kidei lifnot lemisra zu, ___ ladaat anglit vesfaradit.", "alaih", "elaih", "lah", "kamoh", "2"},
			
			};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters below: randomiser must fill the sparse maps and start must zero level and
		// counters before randomNum reads them for the first question.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game1);
		
        // Clears the shared score at game start; winner sets it again only when the game ends.
        endgame.finalscore = 0;            
		
		// Application context, used here only to build the Intents that leave this screen.
		context = this.getApplicationContext();
		
		
		cheatButton = (Button) this .findViewById(R.id.cheat);
		questionView = (TextView) this.findViewById(R.id.question);
		
		answerA = (Button) findViewById(R.id.widget2);
		answerB = (Button) findViewById(R.id.widget3);
		answerC = (Button) findViewById(R.id.widget4);
		answerD = (Button) findViewById(R.id.widget5);
		
		randomiser();
		start();
		
		// With level 0 and airq 0 this is sparseAir.get(0), a row in 0..5.
		int n = randomNum();
		
		question = qdbEle[n][0];
		correctAnswer = qdbEle[n][1];
		wrongAnswer1 = qdbEle[n][2];
		wrongAnswer2 = qdbEle[n][3];
		wrongAnswer3 = qdbEle[n][4];
		questionFlag = qdbEle[n][5];
		questionView.setText(question);
		

		
		// The buttons show the shuffled order, so the correct button is later found by matching
		// text, not by position.
		randomText(correctAnswer, wrongAnswer1, wrongAnswer2, wrongAnswer3);
		
		
		answerA.setText(answerTextA);
		answerB.setText(answerTextB);
		answerC.setText(answerTextC);
		answerD.setText(answerTextD);
		
		
		figureView = (ImageView) findViewById(R.id.b1);
		midhome = (Button) this .findViewById(R.id.midhome);
		sound = (Button) this .findViewById(R.id.sound);
		
		sound.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View v) {
				soundChange();
				

			}
		});
		
		// Shows the button image for the current sound setting without changing the setting.
		soundReset();
		
		midhome.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View v) {
				// Resets the figure to its first image before leaving for the main screen.
				Drawable drawable = getResources().getDrawable(R.drawable.sb0);
				figureView.setBackgroundDrawable(drawable);
				
				try {
					Intent myIntent = new Intent(context, GrammarHebrewActivity.class);
					startActivityForResult(myIntent, 0);
					finish();
				} catch (Exception e) {
					
				}
				
				
			}
		});
		
		
		answerA.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View v) {
				
				// Clears any cheat highlight first, so it cannot carry over to the next question.
				backToBlack();
				
				// A match goes through right then stagingUp; a mismatch goes through wrong then
				// stagingDown, and the same question comes back with its answers reshuffled.
				if (correctAnswer.equals(answerA.getText().toString())){
					
					right();				
					stagingUp();
					
				}else {
					
					wrong();
					stagingDown();
					
				}; // else2
				

			}
		});
		
		answerB.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View v) {
				
				backToBlack();
				if (correctAnswer.equals(answerB.getText().toString())){
					
					right();
					stagingUp();
					
				}else {
					
					wrong();
					stagingDown();
					
				}; // else3
				
				
			}
		});
		
		answerC.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View v) {
				
				backToBlack();
				if (correctAnswer.equals(answerC.getText().toString())){
					
					right();
					stagingUp();
					
				}else {
					
					wrong();
					stagingDown();
					
				}; // else4
				
				
			}
		});
		
		answerD.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View v) {
				
				backToBlack();				
				if (correctAnswer.equals(answerD.getText().toString())){
					
					right();
					stagingUp();
					
				}else {
					
					wrong();
					stagingDown();
					
				}; // else5
				
				
			}
		});
		
		cheatButton.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View v) {
				// highlight the button holding the correct answer
				if (correctAnswer.equals(answerA.getText().toString())){
				
					// Only the first button whose text equals correctAnswer is highlighted.
					answerA.setBackgroundResource(R.drawable.cheatbox);
					
				} else 
				if (correctAnswer.equals(answerB.getText().toString())){
								
					answerB.setBackgroundResource(R.drawable.cheatbox);
					
				} else 
				if (correctAnswer.equals(answerC.getText().toString())){
					
					answerC.setBackgroundResource(R.drawable.cheatbox);
					
				} else 
				if (correctAnswer.equals(answerD.getText().toString())){
					
					answerD.setBackgroundResource(R.drawable.cheatbox);
					
				};
				
				// Set even when no button matched, so finalscoreMaker gives this question no
				// points.
				cheatUsed = true;

			}
		});
		
        // These players are released and rebuilt right away by onStart and onResume, which follow
        // onCreate.
        right = MediaPlayer.create(this, R.raw.right);
        wrong = MediaPlayer.create(this, R.raw.wrong);
        wrongT = Toast.makeText(this, "Try Again", Toast.LENGTH_SHORT);
	}
	
	
	/**
	 * Restores the plain background on all four answer buttons, undoing the cheat highlight.
	 */
	private void backToBlack(){
		
		answerA.setBackgroundResource(R.drawable.abox);
		answerB.setBackgroundResource(R.drawable.abox);
		answerC.setBackgroundResource(R.drawable.abox);
		answerD.setBackgroundResource(R.drawable.abox);			
		
		
	} //backToBlack
	
	/**
	 * Puts level, its bounds, the rule counter and all seven per-level counters back to 0, and
	 * shows figure sb1, the same image animationStep1 shows for level 0.
	 */
	private void start(){
		
		try{

			figureView = (ImageView) findViewById(R.id.b1);
			Drawable drawable = getResources().getDrawable(R.drawable.sb1);
			figureView.setBackgroundDrawable(drawable);

			level = 0;
			min = 0;
			max = 7;
			threeRule = 0;

			airq = 0;
			dirq = 0;
			hosq = 0;
			hotq = 0;
			posq = 0;
			resq = 0;
			shoq = 0;

			} catch (NullPointerException  e) {

			} 
			catch (Exception xe) {

			}

	} // resetgame
	
	/**
	 * Ends the game: makes the passed view stop taking clicks, shows a progress dialog that cannot
	 * be cancelled, and runs a worker thread that fills it, stores the score and opens
	 * SplashScreen1.
	 */
	private void winner(final View v){
        
        endgame.gametype = 2;
		
		v.setClickable(false);

		progressBar = new ProgressDialog(v.getContext());
		progressBar.setCancelable(false);

		try{
			progressBar.setMessage("   0~100%   ");
		}catch (Exception e){}

		
		progressBar.setProgress(0);
		progressBar.setMax(100);
		progressBar.show();

		progressBarStatus = 0;

		new Thread(new Runnable() {
			public void run() {
				// waiting() always returns 100, so this loop body runs once: one second of sleep,
				// then 100% posted to the UI thread through progressBarHandler.
				while (progressBarStatus < 100) {

					progressBarStatus = waiting();

					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// Update the progress bar
					progressBarHandler.post(new Runnable() {
						public void run() {
							progressBar.setProgress(progressBarStatus);
						}
					});
				}

				if (progressBarStatus >= 100) {

					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// close the progress bar dialog
					progressBar.dismiss();
					
					// Percentage of the maximum, rounded. For example, 7 questions give maxPoints
					// 21; if one needed a retry, earnedPoints is 3*6+1 = 19 and 1900/21 = 90.48
					// rounds to 90. maxPoints is at least 3 here, since finalscoreMaker runs
					// before every call that reaches winner.
					endgame.finalscore = Math.round((earnedPoints * 100f)/(maxPoints));
					
					Intent myIntent = new Intent(context, SplashScreen1.class);
					startActivityForResult(myIntent, 0);
					finish();

				}
			}
		}).start();

	} // winner	
	
	/**
	 * Handles a correct tap: asks the shared interstitial to load if it is not loaded, plays the
	 * right sound when sound is on, and bumps the current level's counter before stagingUp raises
	 * the level.
	 */
	private void right(){
		
        boolean safe = GrammarHebrewActivity.interstitial.isLoaded();
        if (safe== false){
          try{
              
	        	  // Any exception from loading is ignored, so the answer flow goes on without the
	        	  // ad.
	        	  GrammarHebrewActivity.interstitial.loadAd(GrammarHebrewActivity.adRequest);

          } catch(Exception se){}
                    
      } // unloaded
		
		try {
			
			if(endgame.soundOn){
			
				right.start();
				
			}
			
			} catch (NullPointerException  e) {

			} 
			catch (Exception xe) {

			}
		
		tallyRight();
		
	}; //right
	
	/**
	 * Makes the same ad check as right, then plays the wrong sound and shows the Try Again toast.
	 * It changes no counter, so the next randomNum returns the same row.
	 */
	private void wrong(){
        
        
        boolean safe = GrammarHebrewActivity.interstitial.isLoaded();
        if (safe== false){
          try{
              
	        	  GrammarHebrewActivity.interstitial.loadAd(GrammarHebrewActivity.adRequest);

          } catch(Exception se){}
                    
      } // unloaded
        
		try {
			
			if(endgame.soundOn){
			
				wrong.start();
				
			}
			
			wrongT.show();
			
			} catch (NullPointerException  e) {

			} 
			catch (Exception xe) {

			}
        
	}

	
	/**
	 * Flips the shared endgame.soundOn flag and swaps the button image to match; right and wrong
	 * read the flag before each sound.
	 */
	private void soundChange(){
		
		if(endgame.soundOn)
		{sound.setBackgroundResource(R.drawable.off);
		endgame.soundOn = false;}
	       else
	       {sound.setBackgroundResource(R.drawable.on);
	       endgame.soundOn = true; }
		

		
		
	}; //SoundChange
	
	private void soundReset(){
		
		if(endgame.soundOn)
		{
		
		sound.setBackgroundResource(R.drawable.on);

		
		}
	       else
	       {sound.setBackgroundResource(R.drawable.off); }
		
		
	};
	
	/**
	 * Shows figure image sb(i+1), because i is bumped first: level 0 gives sb1 and level 6 gives
	 * sb7. The callers pass levels 0..6, and any value outside the matched cases leaves the image
	 * unchanged.
	 */
	private void animationStep1(int i){
		
		i ++;
		
		try {
			
			if(i==0){
				
				figureView = (ImageView) findViewById(R.id.b1);
				Drawable drawable = getResources().getDrawable(R.drawable.sb0);
				figureView.setBackgroundDrawable(drawable);
			
			} else if(i==1) {
				
				figureView = (ImageView) findViewById(R.id.b1);
				Drawable drawable = getResources().getDrawable(R.drawable.sb1);
				figureView.setBackgroundDrawable(drawable);
				
			} else if(i==2) {
				
				figureView = (ImageView) findViewById(R.id.b1);
				Drawable drawable = getResources().getDrawable(R.drawable.sb2);
				figureView.setBackgroundDrawable(drawable);

			} else if(i==3) {
				
				figureView = (ImageView) findViewById(R.id.b1);
				Drawable drawable = getResources().getDrawable(R.drawable.sb3);
				figureView.setBackgroundDrawable(drawable);
			
			} else if(i==4) {
				figureView = (ImageView) findViewById(R.id.b1);
				Drawable drawable = getResources().getDrawable(R.drawable.sb4);
				figureView.setBackgroundDrawable(drawable);
				
			} else if(i==5) {
				figureView = (ImageView) findViewById(R.id.b1);
				Drawable drawable = getResources().getDrawable(R.drawable.sb5);
				figureView.setBackgroundDrawable(drawable);

			} else if(i==6) {
				figureView = (ImageView) findViewById(R.id.b1);
				Drawable drawable = getResources().getDrawable(R.drawable.sb6);
				figureView.setBackgroundDrawable(drawable);
				
			} else if(i==7) {
				figureView = (ImageView) findViewById(R.id.b1);
				Drawable drawable = getResources().getDrawable(R.drawable.sb7);
				figureView.setBackgroundDrawable(drawable);
			
			}
			
			
			} catch (NullPointerException  e) {

			} 
			catch (Exception xe) {

			}
		
	} // animationstep1
	
	/**
	 * Increments only the current level's counter, and at level 7 or above no counter matches.
	 * Since each correct answer also raises the level, the new level's counter is still 0 when
	 * randomNum reads it.
	 */
	private void tallyRight(){
		
		if (level == 0){
			
			airq++;
			
		} else if (level == 1){
		
		hotq++;
		
		} else if (level == 2){
		
		shoq++;
		
		} else if (level == 3){
		
		resq++;
		
		} else if (level == 4){
		
		hosq++;
		
		} else if (level == 5){
		
		posq++;
		
		} else if (level == 6){
		
		dirq++;
		
		};
		
		
	} // tallyright
	
	/**
	 * Raises level by one for each correct answer and calls winner when it reaches max (7); a
	 * level already at 7 or above goes straight to winner.
	 */
	private void levelUp(){
		
		if (level >= 7) {
			
			winner(questionView);

		} else {

			threeRule++;

			if (threeRule >= 1) {  // every correct answer moves up a level

				threeRule = 0;

				if (level < max) {

					level++;

					if (level == max){
						
					winner(questionView);					
				
					}

				} // within range
				else {
	
	// A level above max is pulled back to max before the game ends.
	level = max;
	winner(questionView);

	} // else2
	
	} // threerule
	
	} // else
	
	} // level up
	
	/**
	 * Loads row k into the question fields and shows it with freshly shuffled answers; if k is 42
	 * or more, nothing on screen changes. The flag checked is the flag of the row being replaced.
	 */
	private void reload(int k){
		
		if (k<(num*7)){
		
			if(questionFlag.equals("2")){
			
			question = qdbEle[k][0];
			correctAnswer = qdbEle[k][1];
			wrongAnswer1 = qdbEle[k][2];
			wrongAnswer2 = qdbEle[k][3];
			wrongAnswer3 = qdbEle[k][4];
			questionFlag = qdbEle[k][5];
			
			
		}

		// Runs even when the row was not copied, so the old question reappears with its answers
		// reshuffled.
		questionView.setText(question);
		
		randomText(correctAnswer, wrongAnswer1, wrongAnswer2, wrongAnswer3);
		
		
		answerA.setText(answerTextA);
		answerB.setText(answerTextB);
		answerC.setText(answerTextC);
		answerD.setText(answerTextD);
		
		 } // if no more than 42
		
		
	} // reload
	
	/**
	 * Looks up the level's counter in that level's shuffled map to get an offset 0..5, then adds
	 * the block start. For example, level 2 with sparseSho.get(0) = 4 gives row 4 + 2*6 = 16. The
	 * counter must be a key 0..5, or get returns null and unboxing it throws NullPointerException;
	 * outside levels 0..6, k stays 0.
	 */
	private int randomNum(){
		
		int rtn = 0;
		int k = 0;
		
		
		if (level == 0){
			
			k = sparseAir.get(airq);
			
			
		} else if (level == 1){		
		
			k = sparseHot.get(hotq);
		
		}	else if (level == 2){
		
			k = sparseSho.get(shoq);
		
		} 	else if (level == 3){
		
			k = sparseRes.get(resq);
		
		}	else if (level == 4){
		
			k = sparseHos.get(hosq);
		
		}	else if (level == 5){
		
			k = sparsePos.get(posq);
		
		} 	else if (level == 6){
		
			k = sparseDir.get(dirq);
		};
				
				
		rtn = k +(level * num);
		
		
		return rtn;
		
	} // randomNum
	
	/**
	 * For each level, refills pool with 0..5 and draws from it by rejection: an offset is taken
	 * only if it is still in pool, otherwise i steps back and the draw repeats. Each sparse map
	 * thus becomes a random permutation of 0..5 keyed by draw order, and pool ends empty.
	 */
	private void randomiser(){
		
		// put it in pool
		step1();
		
		for (int i =0; i < num; i++){

			qSelect = (int)Math.ceil(Math.random() * num) - 1;
			
			if (pool.containsKey(qSelect)){				
			Integer value = pool.get(qSelect);			
			pool.remove(qSelect);	
			sparseAir.put(i, value);
			
			}else {
			i--;
			
			};	
		
		} //air
		
		step1();
		
		for (int i =0; i < num; i++){

			qSelect = (int)Math.ceil(Math.random() * num) - 1;
			
			if (pool.containsKey(qSelect)){				
			Integer value = pool.get(qSelect);			
			pool.remove(qSelect);	
			sparseHot.put(i, value);
			
			}else {
			i--;
			
			};	
		
		} //hot
		
		step1();
		
		for (int i =0; i < num; i++){

			qSelect = (int)Math.ceil(Math.random() * num) - 1;
			
			if (pool.containsKey(qSelect)){				
			Integer value = pool.get(qSelect);			
			pool.remove(qSelect);	
			sparseSho.put(i, value);
			
			}else {
			i--;
			
			};	
		
		} //sho
		
		step1();
		
		for (int i =0; i < num; i++){

			qSelect = (int)Math.ceil(Math.random() * num) - 1;
			
			if (pool.containsKey(qSelect)){				
			Integer value = pool.get(qSelect);			
			pool.remove(qSelect);	
			sparseRes.put(i, value);
			
			}else {
			i--;
			
			};	
		
		} //res
		
		step1();
		
		for (int i =0; i < num; i++){

			qSelect = (int)Math.ceil(Math.random() * num) - 1;
			
			if (pool.containsKey(qSelect)){				
			Integer value = pool.get(qSelect);			
			pool.remove(qSelect);	
			sparseHos.put(i, value);
			
			}else {
			i--;
			
			};	
		
		} //hos
		
		step1();
		
		for (int i =0; i < num; i++){

			qSelect = (int)Math.ceil(Math.random() * num) - 1;
			
			if (pool.containsKey(qSelect)){				
			Integer value = pool.get(qSelect);			
			pool.remove(qSelect);	
			sparsePos.put(i, value);
			
			}else {
			i--;
			
			};	
		
		} //Pos
		
		step1();
		
		for (int i =0; i < num; i++){

			qSelect = (int)Math.ceil(Math.random() * num) - 1;
			
			if (pool.containsKey(qSelect)){				
			Integer value = pool.get(qSelect);			
			pool.remove(qSelect);	
			sparseDir.put(i, value);
			
			}else {
			i--;
			
			};	
		
		} //dir
		
		
		
	} // randomiser
	
	/**
	 * Puts every offset 0..num-1 back into pool, each mapped to itself.
	 */
	private void step1(){
		
		for (int i =0; i < num; i++){
			
			pool.put(i, i);
			
		};
		
		
	}
	
	private void stagingUp(){
		

		// Scoring comes first, so finalscoreMaker sees this question's cheat and wrong flags
		// before it clears them; only then is the level raised.
		finalscoreMaker();
		
		if (level>=7){
			
			winner(questionView);

			
		} else{

		levelUp();		
		
		// levelUp may already have called winner at 7, and then no next question is loaded.
		if (level < 7){
		animationStep1(level);

		int k = randomNum();
		
		reload(k);
		
		} // level not yet 7
		
		};
		
	} // stagingUp
	
	/**
	 * Keeps level and counters, so randomNum returns the same row and reload shows it again in a
	 * new order; wrongChosen limits this question's score to 1.
	 */
	private void stagingDown(){

		wrongChosen = true;
		
			animationStep1(level);

			int k = randomNum();
		
			reload(k);
	
	} // stagingDown
	
	/**
	 * Deals the four strings to answerTextA..D in random order by drawing without replacement. For
	 * example, draws 2, 0, 1, 0 from [z, y, x, w] give A=x, B=z, C=w, D=y.
	 */
	private void randomText(String z, String y, String x, String w){
		
		Random randomizer = new Random();
		
		ArrayList<String> stringsArrayList = new ArrayList<String>();
		
		stringsArrayList.add(z); // a
		stringsArrayList.add(y); // b
		stringsArrayList.add(x); // c
		stringsArrayList.add(w); // d
		
		String currentString;
		int currentStringObj; 
		
		for (int i = 4; i > 0; i--){
			
			if(i==4){
				
				currentStringObj = randomizer.nextInt(stringsArrayList.size());
				currentString = stringsArrayList.get(currentStringObj);
				answerTextA = currentString;
				stringsArrayList.remove(currentStringObj);

			} else if (i==3){

				currentStringObj = randomizer.nextInt(stringsArrayList.size());
				currentString = stringsArrayList.get(currentStringObj);
				answerTextB = currentString;
				stringsArrayList.remove(currentStringObj);
				
			} else if (i==2){

				currentStringObj = randomizer.nextInt(stringsArrayList.size());
				currentString = stringsArrayList.get(currentStringObj);
				answerTextC = currentString;
				stringsArrayList.remove(currentStringObj);
				
			} else if (i==1){

				currentStringObj = randomizer.nextInt(stringsArrayList.size());
				currentString = stringsArrayList.get(currentStringObj);
				answerTextD = currentString;
				stringsArrayList.remove(currentStringObj);
				
			};
					
			
		} 
		
	} // randomText

	/**
	 * Scores one question once it is answered right: 0 with the cheat, 1 after any wrong tap, 3
	 * otherwise. maxPoints always grows by 3, and both flags are cleared for the next question.
	 */
	private void finalscoreMaker(){
		
		if (cheatUsed == false){ // no cheat used
			
			if(wrongChosen == true){
				
				
				earnedPoints ++;

				
			} else { // no wrong chosen
				
				earnedPoints += 3;
				
			} // else - no wrong chosen
			
		}
		
			maxPoints += 3;		
			cheatUsed = false;
			wrongChosen = false;
		
		
	}; // finalscoreMaker
	
	/**
	 * Progress step for winner's loop; returning 100 finishes the loop on its first pass.
	 */
	private int waiting(){
		return 100;
	}
	
	@Override
	protected void onStart() {
		// MediaPlayer.create returns null when it fails; a null player throws NullPointerException
		// at release, which is caught and skips the rest of this block.
		try{
		 right.release();
		 wrong.release();
		 right = MediaPlayer.create(this, R.raw.right);
		 wrong = MediaPlayer.create(this, R.raw.wrong);
			} catch (NullPointerException  e) {

			} 
		
		  super.onStart();
	}

	 @Override
	protected void onRestart() {

		 // Runs after onStop has released both players; onStart and onResume then rebuild them
		 // again.
		 try{
			 
			 right.release();
			 wrong.release();
			 right = MediaPlayer.create(this, R.raw.right);
			 wrong = MediaPlayer.create(this, R.raw.wrong);
		
				} catch (NullPointerException  e) {

				} 

	  super.onRestart();

	 }
	 
     @Override
	protected void onResume() {
             
		 try{
			 right.release();
			 wrong.release();
			 right = MediaPlayer.create(this, R.raw.right);
			 wrong = MediaPlayer.create(this, R.raw.wrong);
			
				} catch (NullPointerException  e) {

				} 
         
		
		super.onResume();
	}
     
     @Override
	protected void onPause() {
             
         try{
        	 // Releases both players when the screen leaves the foreground; onResume builds new
        	 // ones when it returns.
        	 right.release();
	         wrong.release();
         } catch (NullPointerException  e) {}

		super.onPause();
	}
	
	@Override
	protected void onStop() {         
	                  
		  try{
		  	right.release();
	        wrong.release();
			
			} catch (NullPointerException  e) {

			} 

		  super.onStop();
	}
	
     @Override
     protected void onDestroy() {
    		  
       // Releases the players a final time; onPause and onStop have usually released them already.
       try{
      	right.release();
        wrong.release();
			
		} catch (NullPointerException  e) {

		} 

    	 super.onDestroy();

     }
     
	 @Override
	 public void onConfigurationChanged(Configuration newConfig) {
		  super.onConfigurationChanged(newConfig);
     }
	
	
	@Override
    public void onBackPressed() {
		// Back returns to GrammarHebrewActivity and closes the quiz, like midhome but without
		// resetting the figure.
		try {
			Intent myIntent = new Intent(context, GrammarHebrewActivity.class);
			startActivityForResult(myIntent, 0);
			finish();
		} catch (Exception e) {
			
		}
    }

}
