/*
 * Runs a seven-round multiple-choice Hebrew grammar quiz: each round shows a sentence with a blank
 * and four shuffled answer buttons. At creation, randomiser builds a random order of six question
 * rows for each of seven levels. randomNum then turns the current level and that level's counter
 * into a row of qdbP, and reload with randomText fills the screen. A correct click goes through
 * right and stagingUp (score, level up, next row); a wrong click goes through wrong and
 * stagingDown, which shows the same row again with reshuffled answers. After the seventh correct
 * answer, winner stores a percentage in endgame.finalscore and opens SplashScreen1.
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

public class game3 extends Activity {

	private TextView questionView;
	private Button answerButton1;
	private Button answerButton2;
	private Button answerButton3;
	private Button answerButton4;
	private Button sound;
	private Button midhome;
	private Button cheatButton;
	private ProgressDialog progressBar;
	/**
	 * Written by the background thread started in winner and read by the runnable it posts to the
	 * UI thread.
	 */
	private int progressBarStatus = 0;
	/**
	 * Built while the activity is constructed on the main thread, so it is bound to the main
	 * looper and the runnables winner posts run on the UI thread.
	 */
	private Handler progressBarHandler = new Handler();
	private Toast wrongT;
	private ImageView animationView;
	/**
	 * Points earned: 3 for a question answered right on the first try, 1 if it was missed first, 0
	 * if the cheat button was used.
	 */
	private int finalF = 0;
	/**
	 * Set by any wrong click and cleared by finalscoreMaker once the question is finally answered
	 * right.
	 */
	private boolean wrongF = false;
	private String questionText;
	private String correctAnswer;
	private String wrongAnswer1;
	private String wrongAnswer2;
	private String wrongAnswer3;
	private String answerText1;
	private String answerText2;
	private String answerText3;
	private String answerText4;
	private String rowType;
	private Context context;
	private MediaPlayer right;
	private MediaPlayer wrong;
	/**
	 * Maximum possible points, growing by 3 per question answered right; it is the denominator of
	 * the final percentage.
	 */
	private int totalF = 0;
	/**
	 * Set by the cheat button and cleared by finalscoreMaker, so it costs the points of the
	 * current question only.
	 */
	private boolean cheatF = false;
	/**
	 * Scratch pool of offsets 0..num-1 that step1 refills and randomiser empties while drawing one
	 * level's order.
	 */
	private HashMap<Integer, Integer> sparse = new HashMap<Integer, Integer>();
	/**
	 * Maps a level-0 position (0..5) to a row offset (0..5) within that level's block of rows; the
	 * six maps below do the same for levels 1 to 6.
	 */
	private HashMap<Integer, Integer> sparseAir = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseHot = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseSho = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseRes = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseHos = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparsePos = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseDir = new HashMap<Integer, Integer>();
	/**
	 * Current level, 0 to 6 while playing; it reaches 7 once the last question is answered.
	 */
	private int level = 0;
	private int min = 0;
	private int max = 7;
	/**
	 * Counts correct answers on the current level; levelUp resets it on each increment, so every
	 * correct answer advances one level.
	 */
	private int threeRule = 0;
	/**
	 * Number of correct answers given on level 0, used as the position into sparseAir; the next
	 * six counters do the same for their levels.
	 */
	private int airq = 0;
	private int hotq = 0;
	private int shoq = 0;
	private int resq = 0;
	private int hosq = 0;
	private int posq = 0;
	private int dirq = 0;
	/**
	 * Rows per level; with seven levels, randomNum and reload work on rows 0 to 41 (num * 7 = 42).
	 */
	private int num = 6;
	private int qSelect = (int) Math.ceil(Math.random() * num) - 1;

	/**
	 * Each row holds the sentence with a blank, the correct answer, three wrong answers and a type
	 * tag that reload checks.
	 */
	private String [][] qdbP = {
			{"Im ___sheyered geshem, haiti mevi et hamitriya sheli.","Haiti Yodea","Yodea","Yodaat","Yachol ladaat","3"},
			{".Hi ozeret lecha keshata ___ yafe.","Mevakesh","Tevakesh","Mevakshim","Levakesh","3"},
			{"Harofe nisa ___et hahole, aval ze haya meuchar midai.","Lehazil","Hazala","Mazilim","Mazilot","3"},
			{"Hi hitlonena ___ kol hayom.","Bemeshech","Betoch","Michuz","Et","3"},
			{"___ adam ze pesha.","Leshaabed","Eved","Beshiabud","Lihiyot eved","3"},
			{"Matai ata hoshev __tagia?","She","Be","Le","Me","3"},
			{"Mi ___ otcha levashel?","Limed","Lelamed","Leharot","Heraa","3"},
			{"Haisha sh____ et  hamoshavim hi achoti.","Mesaderet","Sidra","Mesader","Lesader","3"},
			{" ___ Hhzar mehaavoda hu gila shehabait shelo nishdad.","Keshe","Be","Le","Al","3"},
			{"Nisiti leoded et hayeled __haya azuv.","Shee","Be","Hem","Eize","3"},
			{"Ze haya ____ mavrik.","Mamash","Mamashut","Mushlam","Hushlam","3"},
			{"Im tirze,___ lecha et hamazav.","Ani asbir","Lehasbir","Ata tasbir","At tasbiri","3"},
			{"Ani ___ mishehu shani mehabebet. ","Roaa","Lirot","Lifgosh","Lisno","3"},
			{"Hi ___ mehamita veraza ladelet.","Kafza","Kafaz","Kafzu","Kafazt","3"},
			{"Kaniti at ___ mibain shnei hamechashvim.","Hazol yoter","Yoter zol","Zol","Zol hachi","3"},
			{"Yarad geshem az razti ___ lehiztanen.","Kedei lo","Lo kedei","Rak","Bishvil","3"},
			{"___mikri shehem hizlichu lehagia yahad.","Ze lo","Ein","Ele lo","Hi lo","3"},
			{"Ani achzik shelet ___ shtuchal lezahot oti.","Kedei","Im","Eich","Az","3"},
			{"__ Gil, meolam lo nishakti kodem naara.","Milvad","Az","Rak","Rak az","3"},
			{"___ Mike haya mevakesh hesberim al haderech, mishehu haya kvar ozer lo.","Im","Yesh","Eifo","Lama","3"},
			{"James hoshev sheeMaria mehabevet ___ aval ani lo hoshev kach.","Oto","Azmo","James","Beazmo","3"},
			{"hagiveret ___ nihnesa laheder lavsha simla yafa.","asher","miasher","kaasher","beasher","3"},
			{"haim ___ hodaot bishvili etmol?","hayu","haya","ihie","haita","3"},
			{"haim yadua leha, eifo hu ___?","nimtza","matza","mematze","memutza","3"},
			{"ani tzofe batelevizia kim'at behol yom. ___ ata tzofe batelevizia?","kama","eifo","kama yamim","matai","3"},
			{"hu ___ shepitru oto","amar","diber","nas'a","naam","3"},
			{"ani ___ lakum mukdam, lahen ani holehet lishon.","tzriha","tzarih","lo tzriha","lo tzarih","3"},
			{"sha'ati shetom yatus lehawai lehofsha. ___ mi hu tas? ","im","etzel","al","lemaan","3"},
			{"kama zman ___ lahatzot et haokiyanus hashaket?","lokeah","mahzik","tofes","ohez","3"},
			{"haim hu kvar kan? Hashavti shehu ___ meuhar yoter.","ba","holeh","bo","huba","3"},
			{"ani holeh lebeit kolnoa im ___.","haveri","haveri shelo","sheli haver","haver shel","3"},
			{"ani omed liknot ___ ladira hahadasha sheli.","rahitim","et harahitim","et rahitim","harahitim","3"},
			{"paris hi ___ shel tzarfat","ir habira","ir bira","hair bira","hair habira","3"},
			{"sham'ati mishehu ___ bagan.","tzoek","tzoakim","litzok","tzaaka","3"},
			{"shotrim matz'u harbe rehavim ___ bamusaj.","gnuvim","nignavim","nignevu","ganav","3"},
			{"hazman yakar ___","mikol","lehakol","hakol","kol","3"},
			{"hu medaber ___ sheyodea hakol.","keilu","ilu","ilule","im ki","3"},
			{"ma, ledaatha, ___?","haisuk shelo","haisuko","isuk shelo","et haisuk shelo","3"},
			{"haim ____ lelehet lapgisha bimkomi?","tohli","yahola","yaholet","yahol","3"},
			{"mishak habeisbol etmol haya ____  meod.","malhiv","nilhav","lahav","lealhiv","3"},
			{"hem nir'im meusharim meod. Hem ___ nitzhu.","kanir'e ","itahen","leolam lo","kehol haefshar","3"},
			{"hayom anahnu nora asukim ___ lamesiba.","bahahanot","lahahanot","mehahanot","hahanot","3"},
			{"kshehahoref ___, tziporim yaufu daroma.","yavo","tavo","yavi","tavi","3"},
			{"haganav ___ kshehamishtara higia.","barah","boreah","barha","borahat","3"},
			{"yadua li __ shehi mastira dvar ma.","al kah","lahen","im kah","al af","3"},
			{"hu siper al anashim vedvarim ____ oto bemesheh hatiyul.","shehirshimu","hirshimu","she hirshimu","sherashmu","3"},
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game1);
		// Resets the shared score before the first question so a later screen never reads a
		// previous game's value.
		endgame.finalscore = 0;
		context = getApplicationContext();
		cheatButton = (Button) findViewById(R.id.cheat);
		questionView = (TextView) findViewById(R.id.question);
		answerButton1 = (Button) findViewById(R.id.widget2);
		answerButton2 = (Button) findViewById(R.id.widget3);
		answerButton3 = (Button) findViewById(R.id.widget4);
		answerButton4 = (Button) findViewById(R.id.widget5);		
		
		// Must run before randomNum: the level maps are empty until randomiser fills them, and
		// unboxing a missing value would throw.
		randomiser();
		// start sets the level and every counter to 0, so the first randomNum call reads sparseAir
		// at position 0.
		start();
		
		// Example: if sparseAir maps 0 to 4, the first row shown is 4 + 6 * 0 = 4.
		int q = randomNum();
		
		questionText = qdbP[q][0];
		correctAnswer= qdbP[q][1];
		wrongAnswer1= qdbP[q][2];
		wrongAnswer2= qdbP[q][3];
		wrongAnswer3= qdbP[q][4];
		rowType= qdbP[q][5];
		

		questionView.setText(questionText);
		
		// Shuffles the four answers into answerText1..4; the button texts set below are later
		// compared with correctAnswer.
		randomText(correctAnswer, wrongAnswer1, wrongAnswer2, wrongAnswer3);
		
		answerButton1.setText(answerText1);
		answerButton2.setText(answerText2);
		answerButton3.setText(answerText3);
		answerButton4.setText(answerText4);

		animationView = (ImageView) findViewById(R.id.b1);
		midhome = (Button) findViewById(R.id.midhome);
		sound = (Button) findViewById(R.id.sound);

		sound.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				soundChange();
			}

		});

		// Makes the sound button's image match the current endgame.soundOn value when the screen
		// opens.
		soundReset();

		midhome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Resets the stage image to sb0 before leaving for the home activity; any
				// exception while starting it is swallowed.
				Drawable drawable = getResources().getDrawable(R.drawable.sb0);
				animationView.setBackgroundDrawable(drawable);

				try {
					Intent myIntent = new Intent(context,GrammarHebrewActivity.class);
					startActivityForResult(myIntent, 0);
					finish();
				} catch (Exception e) {

				}
			}
		});

		answerButton1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears any cheat highlight before the click is judged.
				backToBlack();
				// Correctness is decided by comparing the label text with correctAnswer, so any
				// button whose text equals the correct answer counts as right.
				if (correctAnswer.equals(answerButton1.getText().toString())) {
					// right runs before stagingUp so tallyRight advances the counter of the level
					// just answered, before levelUp moves to the next level.
					right();
					stagingUp();

				} else {
					// A wrong click changes neither the level nor the counters, so stagingDown
					// loads the same row again.
					wrong();
					stagingDown();
				}

			}
		});

		answerButton2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backToBlack();
				if (correctAnswer.equals(answerButton2.getText().toString())) {

					right();
					stagingUp();
				} else {
					wrong();
					stagingDown();
				}

			}
		});

		answerButton3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backToBlack();
				if (correctAnswer.equals(answerButton3.getText().toString())) {
					right();
					stagingUp();
				} else {
					wrong();
					stagingDown();
				}

			}
		});

		answerButton4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backToBlack();
				if (correctAnswer.equals(answerButton4.getText().toString())) {
					right();
					stagingUp();
				} else {
					wrong();
					stagingDown();
				}

			}
		});

		cheatButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Highlights only the first button, in order 1 to 4, whose text equals
				// correctAnswer; backToBlack removes the highlight on the next answer click.
				if (correctAnswer.equals(answerButton1.getText().toString())) {
					answerButton1
							.setBackgroundResource(R.drawable.cheatbox);
				} else if (correctAnswer.equals(answerButton2.getText()
						.toString())) {
					answerButton2
							.setBackgroundResource(R.drawable.cheatbox);
				} else if (correctAnswer.equals(answerButton3.getText()
						.toString())) {
					answerButton3
							.setBackgroundResource(R.drawable.cheatbox);
				} else if (correctAnswer.equals(answerButton4.getText()
						.toString())) {
					answerButton4
							.setBackgroundResource(R.drawable.cheatbox);
				}
				// Stays set through any wrong clicks until the question is answered right, so that
				// question scores 0.
				cheatF = true;
			}
		});

		// These players are replaced by onStart and onResume before the user can click.
		right = MediaPlayer.create(this, R.raw.right);

		wrong = MediaPlayer.create(this, R.raw.wrong);
		// Built once and reused by wrong for every miss.
		wrongT = Toast.makeText(this, "Try Again", Toast.LENGTH_SHORT);
		
		
	
	}

	/**
	 * Restores the plain answer background on all four buttons, which also removes the cheat
	 * highlight.
	 */
	private void backToBlack() {
	answerButton1.setBackgroundResource(R.drawable.abox);
	answerButton2.setBackgroundResource(R.drawable.abox);
	answerButton3.setBackgroundResource(R.drawable.abox);
	answerButton4.setBackgroundResource(R.drawable.abox);	
	}
	
	/**
	 * Shows the level-0 stage image and resets level, threeRule and all seven counters; any
	 * exception is swallowed.
	 */
	private void start() {
		try {
			animationView = (ImageView) findViewById(R.id.b1);
			Drawable drawable = getResources().getDrawable(R.drawable.sb1);
			animationView.setBackgroundDrawable(drawable);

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

		} catch (NullPointerException e) {

		} catch (Exception e) {

		}
	}

	/**
	 * Records game type 3 in endgame, disables the given view and shows a dialog the user cannot
	 * cancel, then finishes the game on a worker thread.
	 */
	private void winner(View v) {
		endgame.gametype = 3;
		v.setClickable(false);
		progressBar = new ProgressDialog(v.getContext());
		progressBar.setCancelable(false);
		try {
			progressBar.setMessage("   0~100%   ");

		} catch (Exception e1) {
		}

		progressBar.setProgress(0);
		progressBar.setMax(100);
		progressBar.show();
		progressBarStatus = 0;
		new Thread(new Runnable() {
			public void run() {
				// waiting always returns 100, so the loop runs once: it sleeps one second and
				// posts progress 100.
				while (progressBarStatus < 100) {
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

				// After a further half-second pause the dialog is dismissed, the score is computed
				// and the splash activity replaces this one.
				if (progressBarStatus >= 100) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {

						e.printStackTrace();
					}
					progressBar.dismiss();

					// Example: five first-try answers, one after a miss and one with the cheat
					// give finalF = 15 + 1 + 0 = 16 and totalF = 21, so round(1600 / 21) = 76.
					endgame.finalscore = (Math.round(finalF * 100f / totalF));
					Intent myIntent = new Intent(context,
							SplashScreen1.class);
					startActivityForResult(myIntent, 0);
					finish();

				}

			}
		}).start();

	}

	private void right() {
		// Starts loading the interstitial ad held by GrammarHebrewActivity when none is loaded
		// yet; any failure is ignored.
		boolean safe = GrammarHebrewActivity.interstitial.isLoaded();
		if (safe==false) {
			try {
			GrammarHebrewActivity.interstitial.loadAd(GrammarHebrewActivity.adRequest);
			}
			catch (Exception e){	
			}
		}
		try {
			// Plays only when sound is on; exceptions from the player, such as a null one, are
			// swallowed.
			if (endgame.soundOn == true) {
				right.start();
			}
		} catch (NullPointerException e) {

		} catch (Exception e) {

		}

		// Counts the correct answer for the current level before stagingUp raises the level.
		tallyRight();

	}

	private void wrong() {
		// Same ad preload as in right.
		boolean safe = GrammarHebrewActivity.interstitial.isLoaded();
		if (safe==false) {
			try {
			GrammarHebrewActivity.interstitial.loadAd(GrammarHebrewActivity.adRequest);
			}
			catch (Exception e){	
			}
		}
		try {
			if (endgame.soundOn == true) {
				wrong.start();
			}
			// The toast appears on every miss, whether or not sound is on.
			wrongT.show();

		} catch (NullPointerException e) {

		} catch (Exception e) {

		}

	}

	/**
	 * Flips the shared endgame.soundOn flag and swaps the button image to match the new state.
	 */
	private void soundChange() {

		if (endgame.soundOn == true) {

			sound.setBackgroundResource(R.drawable.off);

			endgame.soundOn = false;

		} else {

			sound.setBackgroundResource(R.drawable.on);

			endgame.soundOn = true;

		}

	}

	private void soundReset() {

		if (endgame.soundOn == true) {

			sound.setBackgroundResource(R.drawable.on);

		} else {

			sound.setBackgroundResource(R.drawable.off);

		}

	}

	/**
	 * Increments the level first, so levels 0 to 6 show images sb1 to sb7; any other value leaves
	 * the image unchanged.
	 */
	private void animationStep1(int q) {
		q++;
		try {

			if (q == 0) {
				animationView = (ImageView) findViewById(R.id.b1);
				Drawable drawable = getResources().getDrawable(R.drawable.sb0);
				animationView.setBackgroundDrawable(drawable);
			} else if (q == 1) {
				animationView = (ImageView) findViewById(R.id.b1);
				Drawable drawable = getResources().getDrawable(R.drawable.sb1);
				animationView.setBackgroundDrawable(drawable);
			} else if (q == 2) {
				animationView = (ImageView) findViewById(R.id.b1);
				Drawable drawable = getResources().getDrawable(R.drawable.sb2);
				animationView.setBackgroundDrawable(drawable);
			} else if (q == 3) {
				animationView = (ImageView) findViewById(R.id.b1);
				Drawable drawable = getResources().getDrawable(R.drawable.sb3);
				animationView.setBackgroundDrawable(drawable);
			} else if (q == 4) {
				animationView = (ImageView) findViewById(R.id.b1);
				Drawable drawable = getResources().getDrawable(R.drawable.sb4);
				animationView.setBackgroundDrawable(drawable);
			} else if (q == 5) {
				animationView = (ImageView) findViewById(R.id.b1);
				Drawable drawable = getResources().getDrawable(R.drawable.sb5);
				animationView.setBackgroundDrawable(drawable);
			} else if (q == 6) {
				animationView = (ImageView) findViewById(R.id.b1);
				Drawable drawable = getResources().getDrawable(R.drawable.sb6);
				animationView.setBackgroundDrawable(drawable);
			} else if (q == 7) {
				animationView = (ImageView) findViewById(R.id.b1);
				Drawable drawable = getResources().getDrawable(R.drawable.sb7);
				animationView.setBackgroundDrawable(drawable);
			}

		} catch (NullPointerException e) {

		} catch (Exception e) {

		}

	}

	/**
	 * Advances the counter of the current level only; at level 7 or above no counter changes.
	 */
	private void tallyRight() {

		if (level == 0) {
			airq++;

		} else if (level == 1) {
			hotq++;

		} else if (level == 2) {
			shoq++;

		} else if (level == 3) {
			resq++;

		} else if (level == 4) {
			hosq++;

		} else if (level == 5) {
			posq++;

		} else if (level == 6) {
			dirq++;
			
		}

	}

	/**
	 * Because threeRule reaches 1 on each call, every call raises the level by one. Example: the
	 * call at level 6 sets it to 7, which equals max and calls winner.
	 */
	private void levelUp() {

		if (level >= 7) {
			winner(questionView);

		} else {


			threeRule++;

			if (threeRule >= 1) {
				threeRule = 0;

				if (level < max) {
					level++;
					if (level==max) {
						winner(questionView);
					}

				}
				
				else {
					level=max;
					winner(questionView);
				}
			}
		}

	}

	/**
	 * Loads row q and reshuffles its answers; for q of 42 or more nothing on screen changes.
	 */
	private void reload(int q) {

		if (q<num*7){
		// Tests the tag of the row shown before; every row in qdbP carries "3", so the new row is
		// always copied.
		if (rowType.equals("3")) {
			
			questionText = qdbP[q][0];
			correctAnswer= qdbP[q][1];
			wrongAnswer1= qdbP[q][2];
			wrongAnswer2= qdbP[q][3];
			wrongAnswer3= qdbP[q][4];
			rowType= qdbP[q][5];	
		}
		
		questionView.setText(questionText);
		
		
		randomText(correctAnswer, wrongAnswer1, wrongAnswer2, wrongAnswer3);
		
		answerButton1.setText(answerText1);
		answerButton2.setText(answerText2);
		answerButton3.setText(answerText3);
		answerButton4.setText(answerText4);
		}


	}

	/**
	 * Picks the row for the current level: that level's map gives an offset 0..5 at the level's
	 * counter, and num * level selects the level's block of six rows.
	 */
	private int randomNum() {
		int key = 0;
 
		if (level == 0) {
			// The Integer is unboxed, so a missing position, such as a counter of 6 or more, would
			// throw NullPointerException.
			key = sparseAir.get(airq);

		} else if (level == 1) {
			key = sparseHot.get(hotq);

		} else if (level == 2) {
			key = sparseSho.get(shoq);

		} else if (level == 3) {
			key = sparseRes.get(resq);

		} else if (level == 4) {
			key = sparseHos.get(hosq);

		} else if (level == 5) {
			key = sparsePos.get(posq);

		} else if (level == 6) {
			key = sparseDir.get(dirq);
			
		}
		
		// Example: level 2, shoq = 1 and sparseSho mapping 1 to 4 give 4 + 6 * 2 = 16.
		key = key + (num * level);
		return key;

	}

	/**
	 * Fills each of the seven level maps with a random order of the offsets 0..5, drawn without
	 * repeats from the pool step1 refills before each level.
	 */
	private void randomiser() {

		step1();

		int inc = 0;

		while (true) {
			// ceil of a value in [0, 6) minus 1 gives 0 to 5, or -1 only when Math.random returns
			// exactly 0.0; containsKey rejects -1, so that draw is retried.
			qSelect = (int) Math.ceil(Math.random() * num) - 1;
			if (sparse.containsKey(qSelect)) {
				Integer value = sparse.get(qSelect);
				// Removing the drawn offset means repeated draws miss and are retried; the loop
				// ends once all six offsets are placed at positions 0 to 5.
				sparse.remove(qSelect);
				sparseAir.put(inc, value);
				inc++;
			}

			if (inc >= num) {
				break;
			}
		}

		step1();

		inc = 0;

		while (true) {
			qSelect = (int) Math.ceil(Math.random() * num) - 1;
			if (sparse.containsKey(qSelect)) {
				Integer value = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparseHot.put(inc, value);
				inc++;
			}

			if (inc >= num) {
				break;
			}
		}

		step1();
		inc = 0;

		while (true) {
			qSelect = (int) Math.ceil(Math.random() * num) - 1;
			if (sparse.containsKey(qSelect)) {
				Integer value = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparseSho.put(inc, value);
				inc++;
			}

			if (inc >= num) {
				break;
			}
		}

		step1();
		inc = 0;

		while (true) {
			qSelect = (int) Math.ceil(Math.random() * num) - 1;
			if (sparse.containsKey(qSelect)) {
				Integer value = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparseRes.put(inc, value);
				inc++;
			}

			if (inc >= num) {
				break;
			}
		}

		step1();

		inc = 0;

		while (true) {
			qSelect = (int) Math.ceil(Math.random() * num) - 1;

			if (sparse.containsKey(qSelect)) {
				Integer value = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparseHos.put(inc, value);
				inc++;
			}

			if (inc >= num) {
				break;
			}
		}

		step1();

		inc = 0;

		while (true) {
			qSelect = (int) Math.ceil(Math.random() * num) - 1;
			if (sparse.containsKey(qSelect)) {
				Integer value = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparsePos.put(inc, value);
				inc++;
			}

			if (inc >= num) {
				break;
			}
		}

		step1();

		inc = 0;

		while (true) {
			qSelect = (int) Math.ceil(Math.random() * num) - 1;
			if (sparse.containsKey(qSelect)) {
				Integer value = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparseDir.put(inc, value);
				inc++;
			}

			if (inc >= num) {
				break;
			}
		}

	}

	/**
	 * Refills the pool with offsets 0..num-1, each mapped to itself; randomiser empties it again
	 * for each level.
	 */
	private void step1() {
		for (int i = 0; i < num; i++) {

			sparse.put(i, i);
		}

	}

	/**
	 * Scores the answered question first, then advances the level and, while levels remain, shows
	 * the next stage image and the next row.
	 */
	private void stagingUp() {
		finalscoreMaker();
		// Only reached when level is already 7; during a normal game levelUp calls winner instead.
		if (level >= 7) {

			winner(questionView);

		} else {
			levelUp();
			if (level < 7) {

				// change stage image
				animationStep1(level);

				int q = randomNum();
				reload(q);

			}
		}

	}

	/**
	 * Marks the question as missed so it scores 1 at most; the same row comes back because the
	 * level and counter are unchanged.
	 */
	private void stagingDown() {
		wrongF = true;

		animationStep1(level);

		int q = randomNum();
		reload(q);

	}

	/**
	 * Draws the four answers without replacement into answerText1..4, giving a random order of the
	 * four strings.
	 */
	private void randomText(String correct, String wrong1, String wrong2, String wrong3) {

		Random randomizer = new Random();

		ArrayList<String> stringsArrayList = new ArrayList<String>();
		stringsArrayList.add(correct);
		stringsArrayList.add(wrong1);
		stringsArrayList.add(wrong2);
		stringsArrayList.add(wrong3);
		
		int currentStringObj;
		String currentString;

		for (int i = 4; i > 0; i--) {
			
			if (i==4){
			// nextInt takes the current list size (4, 3, 2, then 1), so every pick is a valid
			// index of what is left.
			currentStringObj = randomizer.nextInt(stringsArrayList.size());
			 currentString = stringsArrayList.get(currentStringObj);
			 answerText1 = currentString;
			 stringsArrayList.remove(currentStringObj);
			}
			else if (i==3){
			currentStringObj = randomizer.nextInt(stringsArrayList.size());
			 currentString = stringsArrayList.get(currentStringObj);
			 answerText2 = currentString;
			 stringsArrayList.remove(currentStringObj);
				
			}
			else if (i==2){
			currentStringObj = randomizer.nextInt(stringsArrayList.size());
			 currentString = stringsArrayList.get(currentStringObj);
			 answerText3 = currentString;
			 stringsArrayList.remove(currentStringObj);
				
			}
			else if (i==1){
			currentStringObj = randomizer.nextInt(stringsArrayList.size());
			 currentString = stringsArrayList.get(currentStringObj);
			 answerText4 = currentString;
			 stringsArrayList.remove(currentStringObj);
				
			}
			
		}
		
	}


	/**
	 * Runs once per question answered right: 3 points on the first try, 1 after a miss, none with
	 * the cheat. It always adds 3 to totalF and clears both flags for the next question.
	 */
	private void finalscoreMaker() {

		if (cheatF == false) {

			if (wrongF == true) {
				finalF = (finalF + 1);
				
			} else {
				finalF = (finalF + 3);
				
			}

		}
		totalF = (totalF + 3);
		cheatF = false;
		wrongF = false;

	}
	
	

	/**
	 * Always 100, so the progress loop in winner completes in one pass.
	 */
	private int waiting() {
		return 100;
	}

	@Override
	protected void onStart() {

		// Releases the sound players and creates new ones; a NullPointerException, such as from a
		// player that failed to create, skips the rest of this block.
		try {

			right.release();
			wrong.release();
			right = MediaPlayer.create(this, R.raw.right);
			wrong = MediaPlayer.create(this, R.raw.wrong);

		} catch (NullPointerException e) {

		}

		super.onStart();
	}

	@Override
	protected void onRestart() {

		// Same release and re-create as onStart; it runs before onStart when the activity comes
		// back from being stopped.
		try {

			right.release();
			wrong.release();
			right = MediaPlayer.create(this, R.raw.right);
			wrong = MediaPlayer.create(this, R.raw.wrong);

		} catch (NullPointerException e) {

		}

		super.onRestart();
	}

	@Override
	protected void onResume() {

		try {

			right.release();
			wrong.release();
			right = MediaPlayer.create(this, R.raw.right);
			wrong = MediaPlayer.create(this, R.raw.wrong);

		} catch (NullPointerException e) {

		}

		super.onResume();
	}

	@Override
	protected void onPause() {

		// Releases both players; onResume creates new ones before clicks can reach right or wrong
		// again.
		try {

			right.release();
			wrong.release();

		} catch (NullPointerException e) {

		}

		super.onPause();
	}

	@Override
	protected void onStop() {

		try {

			right.release();
			wrong.release();

		} catch (NullPointerException e) {

		}

		super.onStop();
	}

	@Override
	protected void onDestroy() {

		try {

			right.release();
			wrong.release();

		} catch (NullPointerException e) {

		}

		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Returns to GrammarHebrewActivity and finishes this activity instead of calling the default
	 * back handling; any exception is swallowed.
	 */
	@Override
	public void onBackPressed() {

		try {
			Intent myIntent = new Intent(context, GrammarHebrewActivity.class);
			startActivityForResult(myIntent, 0);
			finish();
		} catch (Exception e) {

		}

	}
	
}
