/*
 * Runs a multiple-choice Hebrew grammar quiz screen. At creation it shuffles, for each of seven
 * levels, the order of that level's num consecutive rows of questionBank, then shows one sentence
 * with its four answer strings dealt at random onto four buttons. A correct tap plays a sound,
 * scores the question, moves up one level, changes the background image and loads that level's
 * question; a wrong tap plays a sound, shows a toast and redeals the same question. After the
 * seventh level, winner stores a percentage in the shared endgame fields and opens the next
 * screen. The sound on/off choice lives in endgame.soundOn, which is shared with the other game
 * activities.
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

public class game6 extends Activity {
	private Context context;
	private Button sound;
	private Button midhome;
	private Button cheatButton;
	private Button answerButtonA;
	private Button answerButtonB;
	private Button answerButtonC;
	private Button answerButtonD;
	/**
	 * Hold the strings randomText dealt to buttons A to D; the click handlers compare the button
	 * text itself, not these fields, against correctAnswer.
	 */
	private String answerTextA;
	private String answerTextB;
	private String answerTextC;
	private String answerTextD;
	
	private TextView questionView;
	private MediaPlayer right;
	private MediaPlayer wrong;
	private ImageView backgroundView;
	private Toast wrongT;

	private ProgressDialog progressBar;
	private int progressBarStatus = 0;
	/**
	 * Created along with the activity on the main thread, so runnables that winner's worker thread
	 * posts here run on the UI thread.
	 */
	private Handler progressBarHandler = new Handler();

	/**
	 * Points earned so far; winner divides them by totalF, which grows by 3 for every scored
	 * question, to get the percentage.
	 */
	private int finalF = 0;
	/**
	 * Set by any wrong tap since the last correct one; the question then earns 1 point instead of
	 * 3.
	 */
	private boolean wrongF = false;
	private int totalF = 0;
	/**
	 * Set by the cheat button; the question then earns 0 points but still adds 3 to totalF.
	 */
	private boolean cheatF = false;

	// hashMaps for question selection
	private HashMap<Integer, Integer> sparse = new HashMap<Integer, Integer>();
	/**
	 * Each level map sends a position 0..num-1 to a shuffled offset 0..num-1 within its level;
	 * randomNum reads Air for level 0, then Hot, Sho, Res, Hos, Pos and Dir for levels 1 to 6.
	 */
	private HashMap<Integer, Integer> sparseAir = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseHot = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseSho = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseRes = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseHos = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparsePos = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> sparseDir = new HashMap<Integer, Integer>();

	/**
	 * 0 to 6 while playing, 7 once every level is done.
	 */
	private int level = 0;
	private int min = 0;
	/**
	 * Level count at which levelUp calls winner.
	 */
	private int max = 7;
	/**
	 * Correct answers since the last level change; levelUp's threshold is 1, so it never stays
	 * above 0.
	 */
	private int threeRule = 0;
	/**
	 * Per-level positions that randomNum looks up in the level maps and tallyRight raises.
	 */
	private int airq = 0;
	private int hotq = 0;
	private int shoq = 0;
	private int resq = 0;
	private int hosq = 0;
	private int posq = 0;
	private int dirq = 0;
	/**
	 * Also fixes the row slice per level and the quiz size num * 7 used by reload.
	 */
	private int num = 6; // the number of questions per level
	/**
	 * Gives 0..num-1, or -1 only when Math.random returns exactly 0; randomiser overwrites it
	 * before any use.
	 */
	private int qSelect = (int) Math.ceil(Math.random() * num) - 1; // initializes the random question/answer options


	// Variables changed per question
	private String questionText;
	private String correctAnswer;
	private String distractorTwo;
	private String distractorThree;
	private String distractorFour;
	/**
	 * Tag of the row on screen; reload only loads a new row while this equals "6".
	 */
	private String questionTag;
	
	/**
	 * Each row is a sentence with a blank, the correct answer at [1], three distractors at [2] to
	 * [4] and a tag at [5]; row r belongs to level r / num, and randomNum only yields rows 0 to
	 * 41.
	 */
	private String[][] questionBank = {
			{"אם___ שירד גשם, הייתי מביא את המטריה שלי.",
				"הייתי יודע ", "יודע", "יודעת", "יכול לדעת ", "6"},
			{"היא עוזרת לך כשאתה ___ יפה.","מבקש", "תבקש", "מבקשים", "לבקש", "6"},
			{"הרופא ניסה ___את החולה, אבל זה היה מאוחר מדי.","להציל", "הצלה", "מצילים", "מצילות", "6"},
			{"היא התלוננה ___כל היום.","במשך", "בתוך", "מחוץ", "את", "6"},
			{"אדם זה פשע.","לשעבד", "עבד", "בשיעבוד", "להיות עבד", "6"},
			{"מתי אתה חושב __תגיע?","ש", "ב", "ל", "מ", "6"},
			{"מי ___אותך לבשל?","לימד", "ללמד", "להראות", "הראה", "6"},
			{"האישה ש____ את המושבים היא אחותי.","מסדרת", "סידרה", "מסדר", "לסדר", "6"},
			{"חזר מהעבודה הוא גילה שהבית שלו נשדד.","כש", "ב", "ל", "על", "6"},
			{"ניסויתי לעודד את הילד __היה עצוב. " ,"ש", "ב", "הם", "איזה", "6"},
			{"זה היה ___מבריק.","ממש", "ממשות", "מושלם", "הושלם", "6"},
			{"אם תרצה, ____ לך את המצב.","אני אסביר", "להסביר", "אתה תסביר", "את תסבירי", "6"},
			{"אני ___מישהו שאני מחבבת.","רואה ", "לראות", "לפגוש", "לשנוא", "6"},
			{"היא ___מהמיטה ורצה לדלת.","קפצה", "קפץ", "קפצו", "קפצת", "6"},
			{"קניתי את ___ מבין שני המחשבים.","הזול יותר", "יותר זול", "זול", "זול הכי", "6"},
			{"ירד גשם אז רציתי ___להצטנן.","כדי לא", "לא כדי ", "רק", "בשביל", "6"},
			{"מקרי שהם הצליחו להגיע יחד.","זה לא ", "אין", "אלה לא", "היא לא", "6"},
			{"אני אחזיק שלט ___שתוכל לזהות אותי.","כדי ", "אם ", "איך", "אז", "6"},
			{"ג'יל, מעולם לא נישקתי קודם נערה. ","מלבד ", "אז", "רק", "רק אז", "6"},
			{"מייק היה מבקש הסברים על הדרך, מישהו היה כבר עוזר לו.","אם", "יש", "איפה", "למה", "6"},
			{"ג'יימס חושב שמריה מחבבת____אבל אני לא חושב כך.","אותו", "עצמו", "ג'יימס", "בעצמו", "6"},
			{"כדי לפנות למשרה זו, ____ לדעת אנגלית וספרדית.","עליך", "אליך", "לך", "כמוך", "6"},
			{"הגברת ___ נכנסה לחדר לבשה שמלה יפה.","אשר", "מאשר", "כאשר", "באשר", "6"},
			{"האם ___ הודעות בשבילי אתמול?","היו", "היה", "יהיה", "הייתה", "6"},
			{"האם ידוע לך, איפה הוא ____?","נמצא", "מצא", "ממצה", "ממוצע", "6"},
			{"אני צופה בטלויזיה כמעט כל יום. ___ אתה צופה בטלויזיה?","כמה", "איפה", "כמה זמן", "מתי", "6"},
			{"הוא ___ שפיטרו אותו.",  "אמר", "דיבר", "נשאה", "נאם", "6"},
			{"אני ___ לקום מוקדם, לכן אני הולכת לישון","צריכה", "צריך", "לא צריכה", "לא צריך", "6"},
			{"שמעתי שטום יטוס להואי לחופשה. ___ מי הוא טס? ","עם", "אצלו", "על", "למען", "6"},
			{"כמה זמן ____ לחצות את האוקינוס השקט?","לוקח", "מחזיק", "תופס", "אוחז", "6"},
			{"האם הוא כבר כאן? חשבתי שהוא ___ מאוחר יותר.","בא", "הולך", "בוא", "הובא", "6"},
			{"אני הולך לבית קולנוע עם ___","חברי", "חברי שלו", "שלי חבר", "חבר של", "6"},
			{"אני עומד לקנות ____ לדירה החדשה שלי.","רהיטים", "את הרהיטים", "את רהיטים", "הרהיטים", "6"},
			{"פריס היא ___ של צרפת","עיר הבירה", "עיר בירה", "העיר בירה", "העיר הבירה", "6"},
			{"שמעתי מישהו ___ בגן.","צועק", "צועקים", "לצעוק", "צעקה", "6"},
			{"שוטרים מצאו הרבה רכבים ____ במוסך.","גנובים", "נגנבים", "נגנבו", "גנב", "6"},
			{"הזמן הוא יקר ___.","מכל", "להכל", "הכל", "כל", "6"},
			{"הוא מדבר ____ שיודע כל דבר.","כאילו", "אילו", "אילולא", "אם כי", "6"},
			{"מה, לדעתך, ___?","העיסוק שלו?", "העיסוקו", "עיסוק שלו", "את העיסוק שלו", "6"},
			{"האם ___ להופיע בפגישה במקומי?","תוכלי", "יכולה", "יכולת", "יכול", "6"},
			{"משחק הבייסבול של אתמול היה ___ מאוד. ","מלהיב", "נלהב", "להב", "להלהיב", "6"},
			{"הם נראים מאושרים מאוד. הם ____ נצחו.","כנראה", "יתכן", "לעולם לא", "צריך", "6"},
			{"היום אנחנו עסוקים מאוד ____ למסיבה.","בהכנות", "להכנות", "מהכנות", "הכנות", "6"},
			{"כשהחורף ____, ציפורים יעופו דרומה.","יבוא", "תבוא", "יביא", "תביא", "6"},
			{"הגנב ___ כשהמשטרה הגיעה.","ברח", "בורח", "ברחה", "בורחת", "6"},
			{"ידוע לי ___ שהיא מסתירה דבר מה.","על כך", "לכן", "אם כן", "על אף", "6"}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// set screen contents
		setContentView(R.layout.game1);
		/* clear the endgame score so it can be reused */
		endgame.finalscore = 0;

		// initializes everything for the first time
		context = getApplicationContext();
		cheatButton = (Button) findViewById(R.id.cheat);
		questionView = (TextView) findViewById(R.id.question);
		answerButtonA = (Button) findViewById(R.id.widget2);
		answerButtonB = (Button) findViewById(R.id.widget3);
		answerButtonC = (Button) findViewById(R.id.widget4);
		answerButtonD = (Button) findViewById(R.id.widget5);

		// randomiser must fill the level maps before randomNum reads them, and start sets level to
		// 0 so the first row comes from level 0's first shuffled slot, e.g. sparseAir 0 -> 4 gives
		// n = 4 + 6 * 0 = 4.
		randomiser();
		start();
		int n = randomNum();
		// assigns data to the particular question from the question bank
		questionText = questionBank[n][0];
		correctAnswer = questionBank[n][1];
		distractorTwo = questionBank[n][2];
		distractorThree = questionBank[n][3];
		distractorFour = questionBank[n][4];
		questionTag = questionBank[n][5];
		// passes data to designated places in layout for this particular
		// question
		questionView.setText(questionText);
		// randomText writes answerTextA..D, so the buttons can only be set after it returns.
		randomText(correctAnswer, distractorTwo, distractorThree,
				distractorFour);
		answerButtonA.setText(answerTextA);
		answerButtonB.setText(answerTextB);
		answerButtonC.setText(answerTextC);
		answerButtonD.setText(answerTextD);

		backgroundView = (ImageView) findViewById(R.id.b1);
		midhome = (Button) findViewById(R.id.midhome);
		sound = (Button) findViewById(R.id.sound);

		// sound button
		sound.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				soundChange();
			}
		});
		// sets the sound buttons appearance based on previous state
		soundReset();

		// Shows the sb0 image, opens the main activity and closes this one; any failure is ignored
		// and the quiz stays open.
		midhome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				/* put some visuals on screen */
				Drawable d = getResources().getDrawable(R.drawable.sb0);
				backgroundView.setBackgroundDrawable(d);
				try {
					Intent myIntent = new Intent(context,
							GrammarHebrewActivity.class);
					startActivityForResult(myIntent, 0);
					finish();
				} catch (Exception e) {
				}
			}

		});

		// backToBlack runs first so a cheat highlight never carries over to the next question; the
		// match is exact string equality, so trailing spaces in an answer count.
		answerButtonA.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				/* button actions */
				backToBlack();
				if (correctAnswer.equals(answerButtonA.getText().toString())) {
					right();
					stagingUp();
				} else {
					wrong();
					stagingDown();
				}
			}
		});

		// Buttons B, C and D repeat button A's logic against their own text.
		answerButtonB.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				/* button actions */
				backToBlack();
				if (correctAnswer.equals(answerButtonB.getText().toString())) {
					right();
					stagingUp();
				} else {
					wrong();
					stagingDown();
				}
			}
		});

		answerButtonC.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				/* button actions */
				backToBlack();
				if (correctAnswer.equals(answerButtonC.getText().toString())) {
					right();
					stagingUp();
				} else {
					wrong();
					stagingDown();
				}
			}
		});

		answerButtonD.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				/* button actions */
				backToBlack();
				if (correctAnswer.equals(answerButtonD.getText().toString())) {
					right();
					stagingUp();
				} else {
					wrong();
					stagingDown();
				}
			}
		});

		// Highlights whichever button's text equals correctAnswer; cheatF stays set until the next
		// correct answer, so that question earns 0 even if wrong taps follow.
		cheatButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				/* button actions */
				if (correctAnswer.equals(answerButtonA.getText().toString())) {
					answerButtonA.setBackgroundResource(R.drawable.cheatbox);
				} else if (correctAnswer.equals(answerButtonB.getText()
						.toString())) {
					answerButtonB.setBackgroundResource(R.drawable.cheatbox);
				} else if (correctAnswer.equals(answerButtonC.getText()
						.toString())) {
					answerButtonC.setBackgroundResource(R.drawable.cheatbox);
				} else if (correctAnswer.equals(answerButtonD.getText()
						.toString())) {
					answerButtonD.setBackgroundResource(R.drawable.cheatbox);
				}
				cheatF = true;
			}
		});
		// initializes the sound effects for right and wrong answers
		right = MediaPlayer.create(this, R.raw.right);
		// onStart and onResume run after onCreate and release and recreate both players, so these
		// instances are replaced before first use.
		wrong = MediaPlayer.create(this, R.raw.wrong);
		// Built once and shown again on every wrong tap.
		wrongT = Toast.makeText(this, "Try Again", Toast.LENGTH_SHORT);
	}

	/**
	 * Undoes the cheatbox highlight by giving all four buttons the plain abox background.
	 */
	private void backToBlack() {
		// returns button to black box
		answerButtonA.setBackgroundResource(R.drawable.abox);
		answerButtonB.setBackgroundResource(R.drawable.abox);
		answerButtonC.setBackgroundResource(R.drawable.abox);
		answerButtonD.setBackgroundResource(R.drawable.abox);
	}

	/**
	 * Resets the level and every per-level counter and shows sb1, the same image animationStep1
	 * picks for level 0; any exception is swallowed, leaving the field defaults.
	 */
	private void start() {
		try {
			backgroundView = (ImageView) findViewById(R.id.b1);
			Drawable d = getResources().getDrawable(R.drawable.sb1);
			backgroundView.setBackgroundDrawable(d);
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
	 * Reached only through stagingUp, after finalscoreMaker has run, so totalF is at least 3 when
	 * the score is divided here.
	 */
	private void winner(View v) {

		endgame.gametype = 6;
		// Every call here passes questionView, so only that view is made unclickable.
		v.setClickable(false);
		// prepare for a progress bar
		progressBar = new ProgressDialog(v.getContext());
		progressBar.setCancelable(false);
		try {
			progressBar.setMessage("   0~100%   ");
		} catch (Exception e) {
		}
		progressBar.setProgress(0);
		progressBar.setMax(100);
		progressBar.show();
		progressBarStatus = 0;
		// waiting always returns 100, so the loop makes one pass: sleep 1 s, post progress 100,
		// then sleep 0.5 s, dismiss, score and start the next screen.
		new Thread(new Runnable() {
			public void run() {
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
				if (progressBarStatus >= 100) {
					// sleep 1/2 seconds so people can see that it is complete.
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					progressBar.dismiss();
					// Example: 5 first-try answers, 1 after a miss and 1 with cheat give finalF =
					// 15 + 1 + 0 = 16 and totalF = 21, so 1600 / 21 = 76.19 rounds to 76.
					endgame.finalscore = Math.round((finalF * 100f) / totalF);
					Intent myIntent = new Intent(context, SplashScreen1.class);
					startActivityForResult(myIntent, 0);
					finish();
				}

			}
		}).start();

	}

	/**
	 * Requests an interstitial load when none is ready, plays the sound only if sound is on, and
	 * swallows any player error (null or released player); tallyRight must run before stagingUp's
	 * levelUp so the counter raised belongs to the level just answered.
	 */
	private void right() {
		boolean safe = GrammarHebrewActivity.interstitial.isLoaded();
		
		if (!safe) {
			try {
				GrammarHebrewActivity.interstitial.loadAd(GrammarHebrewActivity.adRequest);
			} catch (Exception e) {
			}
		}
		
		try {
			if (endgame.soundOn) {
				right.start();
			}
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}
		
		// counts the right answer for the current level
		tallyRight();
	}

	/**
	 * Same ad check as right, plus the toast; no counter changes, so stagingDown's randomNum
	 * returns the same row.
	 */
	private void wrong() {
		boolean safe = GrammarHebrewActivity.interstitial.isLoaded();
		
		if (!safe) {
			try {
				GrammarHebrewActivity.interstitial.loadAd(GrammarHebrewActivity.adRequest);
			} catch (Exception e) {
			}
		}
		
		try {
			if (endgame.soundOn) {
				wrong.start();
			}
			wrongT.show();
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}
	}

	/**
	 * Flips the shared flag and the button icon together, so other game screens see the new choice
	 * through endgame.soundOn.
	 */
	private void soundChange() {
		// changes the sound options in the game-pass
		// to all other game activities
		if (endgame.soundOn) {
			sound.setBackgroundResource(R.drawable.off);
			endgame.soundOn = false;
		} else {
			sound.setBackgroundResource(R.drawable.on);
			endgame.soundOn = true;
		}
	}

	/**
	 * Makes the icon match the shared flag, which may have been set on another screen.
	 */
	private void soundReset() {
		// changes sound button icon based on previous action
		if (endgame.soundOn) {
			sound.setBackgroundResource(R.drawable.on);
		} else {
			sound.setBackgroundResource(R.drawable.off);
		}

	}

	/* updates the background image for the given level */
	private void animationStep1(int i) {
		// step is level + 1, so level 0 shows sb1 and level 6 shows sb7; step 0 would need -1, and
		// any other value leaves the background unchanged.
		int step = i + 1;
		try {
			if (step == 0) {
				backgroundView = (ImageView) findViewById(R.id.b1);
				Drawable d = getResources().getDrawable(R.drawable.sb0);
				backgroundView.setBackgroundDrawable(d);
			} else if (step == 1) {
				backgroundView = (ImageView) findViewById(R.id.b1);
				Drawable d = getResources().getDrawable(R.drawable.sb1);
				backgroundView.setBackgroundDrawable(d);
			} else if (step == 2) {
				backgroundView = (ImageView) findViewById(R.id.b1);
				Drawable d = getResources().getDrawable(R.drawable.sb2);
				backgroundView.setBackgroundDrawable(d);
			} else if (step == 3) {
				backgroundView = (ImageView) findViewById(R.id.b1);
				Drawable d = getResources().getDrawable(R.drawable.sb3);
				backgroundView.setBackgroundDrawable(d);
			} else if (step == 4) {
				backgroundView = (ImageView) findViewById(R.id.b1);
				Drawable d = getResources().getDrawable(R.drawable.sb4);
				backgroundView.setBackgroundDrawable(d);
			} else if (step == 5) {
				backgroundView = (ImageView) findViewById(R.id.b1);
				Drawable d = getResources().getDrawable(R.drawable.sb5);
				backgroundView.setBackgroundDrawable(d);
			} else if (step == 6) {
				backgroundView = (ImageView) findViewById(R.id.b1);
				Drawable d = getResources().getDrawable(R.drawable.sb6);
				backgroundView.setBackgroundDrawable(d);
			} else if (step == 7) {
				backgroundView = (ImageView) findViewById(R.id.b1);
				Drawable d = getResources().getDrawable(R.drawable.sb7);
				backgroundView.setBackgroundDrawable(d);
			}
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}
	}

	/**
	 * Levels above 6 change nothing. Because levelUp follows every correct answer, each counter
	 * only goes from 0 to 1 and is not read again at its level, so each level shows the row at
	 * position 0 of its shuffle.
	 */
	private void tallyRight() {
		// counts the right answers given at the current level,
		// which moves on to the next question of that level
		if (level == 0) {
			airq = airq + 1;
		} else if (level == 1) {
			hotq = hotq + 1;
		} else if (level == 2) {
			shoq = shoq + 1;
		} else if (level == 3) {
			resq = resq + 1;
		} else if (level == 4) {
			hosq = hosq + 1;
		} else if (level == 5) {
			posq = posq + 1;
		} else if (level == 6) {
			dirq = dirq + 1;
		}
	}

	/**
	 * With threshold 1 every correct answer moves up one level; e.g. a correct answer at level 6
	 * makes level 7, which equals max and calls winner.
	 */
	private void levelUp() {
		if (level >= 7) { 
			winner(questionView);
		} else {
			// moves on to the next level after each right answer
			threeRule = threeRule + 1;
			if (threeRule >= 1) {
				threeRule = 0;
				if (level < max) {
					level = level + 1;
					if (level == max) { // you have reached all levels
										// completed
						winner(questionView);
					}
				} else { // max number of levels reached!
					level = max;
					winner(questionView);
				}
			}

		}
	}

	/**
	 * Indices at or above num * 7 (42) leave the screen unchanged; otherwise the row is loaded
	 * while the tag is "6" and the answers are dealt again in a new random order.
	 */
	private void reload(int r) {
		// reloads the page with a new question from questionBank
		if (r < num * 7) { // Quiz size
			// identifies the type of question
			if (questionTag.equals("6")) {
				questionText = questionBank[r][0];
				correctAnswer = questionBank[r][1];
				distractorTwo = questionBank[r][2];
				distractorThree = questionBank[r][3];
				distractorFour = questionBank[r][4];
				questionTag = questionBank[r][5];
			}

			questionView.setText(questionText);
			randomText(correctAnswer, distractorTwo, distractorThree,
					distractorFour);
			answerButtonA.setText(answerTextA);
			answerButtonB.setText(answerTextB);
			answerButtonC.setText(answerTextC);
			answerButtonD.setText(answerTextD);

		}
	}

	/**
	 * Example: level 2 with shoq 0 and sparseSho 0 -> 5 gives 5 + 2 * 6 = 17; a level outside 0..6
	 * skips every lookup and returns num * level.
	 */
	private int randomNum() {// returns an index for a particular question array
		// based on level
		int rtn = 0;
		if (level == 0) {
			rtn = sparseAir.get(airq);
		} else if (level == 1) {
			rtn = sparseHot.get(hotq);
		} else if (level == 2) {
			rtn = sparseSho.get(shoq);
		} else if (level == 3) {
			rtn = sparseRes.get(resq);
		} else if (level == 4) {
			rtn = sparseHos.get(hosq);
		} else if (level == 5) {
			rtn = sparsePos.get(posq);
		} else if (level == 6) {
			rtn = sparseDir.get(dirq);
		}

		rtn = rtn + (num * level); // each level owns num consecutive entries
									// of the question bank, e.g. question 3
									// of level 2 is 3 + 2*num
		return rtn;
	}

	/**
	 * For each level it refills the pool with 0..num-1, draws random keys, rejects any already
	 * taken and moves each new key to the next slot, so each map ends as a permutation and the
	 * pool ends empty; e.g. draws 2, 2, 5 fill slots 0 -> 2 and 1 -> 5.
	 */
	private void randomiser() { // compute at start, a shuffled order of
								// question indices for every level

		step1();
		int counter = 0;
		while (counter < num) {
			// Math.random is in [0, 1), so e.g. 0.5 * 6 = 3 gives ceil 3 minus 1 = 2, and 0.51 * 6
			// = 3.06 gives 3; the -1 from an exact 0 is never a key and is simply drawn again.
			qSelect = (int) Math.ceil(Math.random() * num) - 1;
			if (sparse.containsKey(qSelect)) {
				int holder = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparseAir.put(counter, holder);
				counter = counter + 1;
			}
		}
		step1();
		counter = 0;
		while (counter < num) {
			qSelect = (int) Math.ceil(Math.random() * num) - 1;
			if (sparse.containsKey(qSelect)) {
				int holder = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparseHot.put(counter, holder);
				counter = counter + 1;
			}
		}
		step1();
		counter = 0;
		while (counter < num) {
			qSelect = (int) Math.ceil(Math.random() * num) - 1;
			if (sparse.containsKey(qSelect)) {
				int holder = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparseSho.put(counter, holder);
				counter = counter + 1;
			}
		}

		step1();
		counter = 0;
		while (counter < num) {
			qSelect = (int) Math.ceil(Math.random() * num) - 1;
			if (sparse.containsKey(qSelect)) {
				int holder = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparseRes.put(counter, holder);
				counter = counter + 1;
			}
		}

		step1();
		counter = 0;
		while (counter < num) {
			qSelect = (int) Math.ceil(Math.random() * num) - 1;
			if (sparse.containsKey(qSelect)) {
				int holder = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparseHos.put(counter, holder);
				counter = counter + 1;
			}
		}
		step1();
		counter = 0;
		while (counter < num) {
			qSelect = (int) Math.ceil(Math.random() * num) - 1;
			if (sparse.containsKey(qSelect)) {
				int holder = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparsePos.put(counter, holder);
				counter = counter + 1;
			}
		}
		step1();
		counter = 0;
		while (counter < num) {
			qSelect = (int) Math.ceil(Math.random() * num) - 1;
			if (sparse.containsKey(qSelect)) {
				int holder = sparse.get(qSelect);
				sparse.remove(qSelect);
				sparseDir.put(counter, holder);
				counter = counter + 1;
			}
		}
	}

	/**
	 * Each randomiser pass empties the pool, so this refill restores all num keys for the next
	 * level.
	 */
	private void step1() {
		for (int i = 0; i < num; i++) {
			sparse.put(i, i);
		}
	}

	/**
	 * Scores first and then changes the level; the background and question update only while level
	 * is below 7, so after winner no row past level 6's slice is loaded.
	 */
	private void stagingUp() {
		finalscoreMaker();
		if (level >= 7) {
			winner(questionView);
		} else {
			levelUp();
			if (level < 7) {
				animationStep1(level);
				int next = randomNum();
				reload(next);
			}
		}
	}

	/**
	 * Keeps the same level and counter, so the same row comes back with the answers redealt;
	 * wrongF stays set until the next correct answer is scored.
	 */
	private void stagingDown() {
		wrongF = true;
		animationStep1(level);
		int next = randomNum();
		reload(next);

	}

	/**
	 * Draws without replacement from 4, then 3, 2 and 1 strings, giving 24 equally likely orders;
	 * e.g. draws 2, 0, 1, 0 from [s0, s1, s2, s3] give A = s2, B = s0, C = s3, D = s1.
	 */
	private void randomText(String s0, String s1, String s2, String s3) {
		Random randomizer = new Random();

		ArrayList<String> stringsArrayList = new ArrayList<String>();
		String currentString;
		stringsArrayList.add(s0);
		stringsArrayList.add(s1);
		stringsArrayList.add(s2);
		stringsArrayList.add(s3);

		for (int x = 4; x > 0; --x) {
			if (x == 4) {
				int currentStringObj = randomizer.nextInt(stringsArrayList
						.size());
				currentString = stringsArrayList.get(currentStringObj);
				answerTextA = currentString;
				stringsArrayList.remove(currentStringObj);
			} else if (x == 3) {
				int currentStringObj = randomizer.nextInt(stringsArrayList
						.size());
				currentString = stringsArrayList.get(currentStringObj);
				answerTextB = currentString;
				stringsArrayList.remove(currentStringObj);
			} else if (x == 2) {
				int currentStringObj = randomizer.nextInt(stringsArrayList
						.size());
				currentString = stringsArrayList.get(currentStringObj);
				answerTextC = currentString;
				stringsArrayList.remove(currentStringObj);
			} else if (x == 1) {
				int currentStringObj = randomizer.nextInt(stringsArrayList
						.size());
				currentString = stringsArrayList.get(currentStringObj);
				answerTextD = currentString;
				stringsArrayList.remove(currentStringObj);
			}
		}
	}

	/**
	 * Runs once per correct answer and then clears both flags, so each question is judged only by
	 * taps made since the previous correct answer.
	 */
	private void finalscoreMaker() {
		/*
		 * finalF is the sum and totalF is the max for X activities
		 */
		if (!cheatF) {
			if (wrongF) {
				finalF = finalF + 1;
			} else {
				finalF = finalF + 3;
			}
		}
		totalF = totalF + 3;
		// adjust filter variables back to normal
		cheatF = false;
		wrongF = false;
	}

	/**
	 * The constant 100 ends winner's progress loop after its first pass.
	 */
	private int waiting() {
		// progress value reported by the loader thread
		return 100;
	}

	@Override
	protected void onStart() {
		// MediaPlayer.create returns null on failure, and the catch covers that; a null first
		// player skips the rest of this block.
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
		// Same rebuild as onStart, for a return from the stopped state.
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
		// onStart and onResume both follow onCreate, so the players are rebuilt twice before the
		// first tap.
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
		// Players stay released until onResume; a tap in between makes right or wrong fail, and
		// the error is swallowed there.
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
		// Only forwards to the superclass; the quiz state is not touched.
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		// Replaces the default back action: opens the main activity and closes this one, like
		// midhome but without changing the background.
		try {
			Intent myIntent = new Intent(context, GrammarHebrewActivity.class);
			startActivityForResult(myIntent, 0);
			finish();
			} catch (Exception e) {			}
	}
}
