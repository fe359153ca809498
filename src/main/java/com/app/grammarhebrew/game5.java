/*
 * Runs a seven-question Hebrew grammar multiple-choice quiz, one question per level, and then
 * hands a percentage score to a splash screen. At startup, randomiser shuffles the question order
 * inside each level's block of the question bank. start resets the level and the per-level
 * counters, and randomNum then turns the current level and its counter into a row of questionBank.
 * Each answer click compares the button text with correctAnswer, updates the score and the level
 * through right/wrong and stagingUp/stagingDown, and shows the next row. After the seventh correct
 * answer, winner computes endgame.finalscore and opens SplashScreen1. Sound state is shared with
 * other screens through the static endgame.soundOn flag.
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

public class game5 extends Activity {

    private TextView questionView;
    private Button answerButtonA;
    private Button answerButtonB;
    private Button answerButtonC;
    private Button answerButtonD;
    private Button cheatButton;
    private Button midhome;
    private Button sound;
    private ImageView backgroundView;
    private Context context;
    private MediaPlayer right;
    private MediaPlayer wrong;
    /**
     * Created once in onCreate and shown again on every wrong answer, so repeated mistakes reuse
     * the same toast.
     */
    private Toast wrongT;
    private ProgressDialog progressBar;
    /**
     * Written by the worker thread in winner and read by the runnable posted to the UI thread; it
     * holds 0 to 100.
     */
    private int progressBarStatus = 0;
    /**
     * Built when the activity is constructed on the main thread, so runnables posted to it update
     * the progress dialog on the UI thread.
     */
    private Handler progressBarHandler = new Handler();
    /**
     * Score earned so far: 3 per clean correct answer, 1 if the question was first answered
     * wrongly, 0 if the cheat was used.
     */
    private int finalF = 0;
    /**
     * Set by any wrong click and cleared by finalscoreMaker, so it covers only the question
     * currently on screen.
     */
    private boolean wrongF = false;
    /**
     * Maximum possible score, raised by 3 for each correctly answered question whatever the
     * penalties.
     */
    private int totalF = 0;
    /**
     * Set when the cheat button reveals the answer; it makes finalscoreMaker award nothing for
     * this question.
     */
    private boolean cheatF = false;
    /**
     * Sixth column of the current row; reload only copies a new row while this equals "5", which
     * every bank row carries.
     */
    private String rowTag;

    /**
     * Scratch pool of positions 0..num-1 that randomiser drains to build each per-level shuffled
     * order; the seven maps below map a draw position to an offset inside that level's block.
     */
    private HashMap<Integer, Integer> sparse = new HashMap<Integer, Integer>();

    // Hashmaps - Categories
    private HashMap<Integer, Integer> sparseAir = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> sparseHot = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> sparseSho = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> sparseRes = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> sparseHos = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> sparsePos= new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> sparseDir = new HashMap<Integer, Integer>();

    /**
     * Current level, 0 to 7; levels 0 to 6 each pick from their own map and counter, and reaching
     * 7 ends the game.
     */
    private int level = 0;
    private int min = 0;
    /**
     * Level at which levelUp calls winner; with seven levels this is reached after seven correct
     * answers.
     */
    private int max = 7;
    /**
     * Step counter in levelUp; it is reset as soon as it reaches 1, so every correct answer
     * advances one level.
     */
    private int threeRule = 0;
    /**
     * Per-level positions into the shuffled maps (air for level 0 through dir for level 6);
     * tallyRight advances the one for the current level on a correct answer.
     */
    private int airq = 0;
    private int hotq = 0;
    private int shoq = 0;
    private int resq = 0;
    private int hosq = 0;
    private int posq = 0;
    private int dirq = 0;

    // Number of questions within each category
    private int num = 6;

    /**
     * Random draw in the range -1..num-1 (Math.random can return 0.0, giving ceil 0 minus 1);
     * randomiser overwrites it many times.
     */
    private int qSelect = (int)Math.ceil(Math.random()*num)-1;

    private String questionText;
    private String correctAnswer;
    private String wrongAnswer1;
    private String wrongAnswer2;
    private String wrongAnswer3;
    private String answerTextA;
    private String answerTextB;
    private String answerTextC;
    private String answerTextD;

    /**
     * Each row holds question, correct answer, three wrong answers, and a tag. Level L uses rows
     * L*num to L*num+num-1, so with num 6 level 2 uses rows 12 to 17.
     */
    private String[][] questionBank =
            {
                    {"זה היה יום רגוע. אני __ כלום.", "לא עשיתי", "לא עושה", "לא הייתי", "עושים ", "5"},
                    {"אני למדתי ___.", "במשך שעתיים", "מאז שעתיים", "לשעתיים", "עם שעתיים", "5"},
                    {"הלילה, אבל תבוא לבקר למרות זאת.", "אני לומדת", "למידה", "לימודים", "אני עושה לימודים", "5"},
                    {"אני נראית ___אמא שלי.", "כמו", "כאילו", "איך", "כאילו איך", "5"},
                    {"אמא שלי היא _____. היא מטיילת הרבה.", "מדריכת טיולים", "מדריך טיולים", "המדריך", "עושה מדריך טיולים", "5"},
                    {"שהייתי זהיר, עשיתי שגיאה.", "למרות", "אפילו", " אפילו אבל ", "גם אם ", "5"},
                    {"צריך לשלם את החשבון __סוף החודש.", "ב", "בתוך", "על", "ל", "5"},
                    {"המבחן יתחיל תוך זמן קצר, בבקשה ___את הספרים שלכם.", "הניחו בצד", "בחוץ לשים", "תכבו", "מזיזה", "5"},
                    {"למורה יש ___בתוך העין שלה.", "משהו", "מישהו", "איפשהו", "איכשהו", "5"},
                    {"האביב אינו ___כמו הסתו.", "קריר", "קר יותר", "הכי קר", "מתקרר", "5"},
                    {"מצטערת, אין לי ___ לעזור לך.", "מספיק", "כל דבר", "הרבה", "גם ", "5"},
                    {"ביל נוהג במכונית __אביו נתן לו.", "ש", "מי", "מה", "זה", "5"},
                    {"אתה___לשכב ולנוח.", "צריך", "צריכה", "צריכים", "צריכות", "5"},
                    {"אל תרכב על אופנוע ___קסדה.", "ללא ", "לא צריך מוטרד", "אין לכם", "פחות", "5"},
                    {"הייתי כל כך רעב, ש ___ לאכול שלוש ארוחות. ",  "הייתי יכול", "אוכל", "מסוגל", "לא יכול", "5"},
                    {"ג'ים אמר שהוא  ___חולה היום.", "הרגיש", "הרגישה", "להרגיש", "הרגשה", "5"},
                    {"מה ___אחרי הקרב?", "קרה", "היה קרה", "קורים", "להתרחש", "5"},
                    {"העיצוב החדש מאוד ___.", "מעניין", "לעניין", "התעניין", "עניין", "5"},
                    {"אני לא יודעת___.", "איפה אני", "אני איפה", "אני להיות איפה", "איפה אני להיות", "5"},
                    {"אני מצטערת. למנהלת שלנו אין ____אותך.", "מספיק זמן כדי לפגוש", "מספיק זמן לפגישה", "לפגוש מספיק זמן", "לפגישה מספיק זמן", "5"},
                    {"אני מעדיף קיץ ___חורף.", "על", "נגד", "יותר", "אז ", "5"},
                    {"כשהייתי ילד, ___ להיות רקדן.", "רציתי", "ארצה", "רוצה", "לרצות", "5"},
                    {"עבדתי בימי ראשון, אבל ___ בימי שני.", "לא עבדתי", "עבדתי", "לא עובדים", "לא עבודתי", "5"},
                    {"כשהוא יצא, ___ גשם.", "היה", "יהיה", "היו", "להיות", "5"},
                    {"___ את האשה הזאת קודם, אבל אני לא זוכר איפה.", "ראיתי", "ראו", "תראו", "לראות", "5"},
                    {"השעה רק שמונה, ואילו קלי ___ הלכה לישון.", "כבר", "עוד", "שוב", "עדיין", "5"},
                    {"הבית ___ לפני מאה שנים.", "נבנה", "בנה", "בנו", "בונים", "5"},
                    {"כמה שפות ____ בקנדה?", "מדברים", "מדברות", "דברים", "לדבר", "5"},
                    {"האופניים של ליסה ____ שבוע שעבר.", "נגנבו", "נגנב", "גנוב", "גנב", "5"},
                    {"אל תשתה קפה לפני השינה. לא ____ טוב.", "תישן", "יושן", "ישן", "יושנים", "5"},
                    {"האם אחיך ___ בניו-יורק?", "גר", "לגור", "גרה", "גרים", "5"},
                    {"בשבת שעברה אנה ___ מלוס-אנג'לס לניו-יורק.", "טסה", "טס", "לטוס", "מטוס", "5"},
                    {"___ עצרת כשביקרת בונקובר פעם אחרונה?", "היכן", "מתי", "לאן", "כמה", "5"},
                    {"מה את ____ כשהטלפון צילצל?", "עשית", "עושה", "תעשי", "לעשות", "5"},
                    {"האם ____ פעם בצרפת?", "ביקרת", "מבקר", "מבקרים", "בוקר", "5"},
                    {"___ זמן אתם נשואים?", "כמה", "איפה", "מתי", "לאן", "5"},
                    {"מתי אתה ___ לברזיל?", "נסעת", "נוסעים", "נוסעות", "לנסוע", "5"},
                    {"אתמול ____ ופצעתי את הרגל.", "נפלתי", "נופל", "אפול", "הופל", "5"},
                    {"האם את ___ לפתוח את הדלת בבקשה? תודה.", "יכולה", "צריכה", "רוצה", "יכול", "5"},
                    {"ישנת רק שלוש שעות הלילה? אתה ___ עייף!", "בוודאי", "לא", "תהיה", "צריך", "5"},
                    {"יאן מתחיל לעבוד בשעה שבע בבוקר, לכן הוא ___ לקום בשש.", "צריך", "רוצה", "לא חייב", "לא צריך", "5"},
                    {"זה סרט מעולה! את ____ לראות אותו.", "חייבת", "מוכרחת", "נאלצת", "צריך", "5"},
                    {"פחדתי כי בחוץ ___ חשוך מאוד",   "היה", "היו", "ישן", "להיות", "5"},
                    {"לוקח ____ לקום בבוקר לעבודה.",   "לי שלושים דקות", "שלושים דקות לי", "שלושים דקות ממני",  "אליי שלושים דקות",  "5"},
                    {"אנחנו ___ ללבוש משקפי מגן בזמן הביקור במעבדה ",  "צריכים", "צריך", "צורך", "צורכים",   "5"},
                    {"שואב אמק היה שבור, אבל עכשיו הוא בסדר. הוא ___.",  "תוקן", "תיקן", "מתקן", "הותקן",   "5"}
            };

    /*
     * END of questionBank
     */

    // Create the game, assign layout and default variables
    @Override
    protected void onCreate(Bundle savedInstanceState){

        // The order below matters: views must be found before randomiser and start, and the maps
        // must be filled before randomNum reads them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game1);
        // Clears any score left in the shared endgame holder by an earlier game.
        endgame.finalscore = 0;

        context = getApplicationContext();

        // Find the cheat button view by ID
        cheatButton = (Button)findViewById(R.id.cheat);

        // Find the question view by ID
        questionView = (TextView)findViewById(R.id.question);

        // Find the answer views by ID
        answerButtonA = (Button)findViewById(R.id.widget2);
        answerButtonB = (Button)findViewById(R.id.widget3);
        answerButtonC = (Button)findViewById(R.id.widget4);
        answerButtonD = (Button)findViewById(R.id.widget5);

        // randomiser fills the seven maps and start zeroes level and counters; randomNum below
        // relies on both.
        randomiser();
        start();

        // Set the first question and answers to display at the beginning of the game
        int n = randomNum();
        // At level 0 with airq 0, n is sparseAir.get(0) plus 0, so the first question is a random
        // row from 0 to 5.
        questionText = questionBank[n][0];
        correctAnswer= questionBank[n][1];
        wrongAnswer1= questionBank[n][2];
        wrongAnswer2= questionBank[n][3];
        wrongAnswer3= questionBank[n][4];
        rowTag= questionBank[n][5];

        questionView.setText(questionText);
        // randomText writes answerTextA..D as a shuffled copy of the four answers; they must be
        // set before the buttons read them.
        randomText(correctAnswer,wrongAnswer1,wrongAnswer2,wrongAnswer3);
        answerButtonA.setText(answerTextA);
        answerButtonB.setText(answerTextB);
        answerButtonC.setText(answerTextC);
        answerButtonD.setText(answerTextD);

        // Set background
        backgroundView = (ImageView) findViewById(R.id.b1);

        // Find the home view by ID
        midhome = (Button)findViewById(R.id.midhome);
        sound = (Button)findViewById(R.id.sound);

        // Sound button/image setting and on clicked listener
        sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundChange();
            }
        });
        // Makes the sound button icon match endgame.soundOn, which another screen may already have
        // changed.
        soundReset();

        // Create the OnClickListener for home button location in midhome
        midhome.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Switches to background sb0 before leaving for the home activity.
                Drawable background = getResources().getDrawable(R.drawable.sb0);
                backgroundView.setBackgroundDrawable(background);
                try {
                    Intent myIntent = new Intent(context, GrammarHebrewActivity.class);
                    // Starts the home activity with request code 0 and finishes this one, so the
                    // quiz is not left on the back stack; any exception is swallowed.
                    startActivityForResult(myIntent, 0);
                    finish();
                } catch (Exception e) {}
            }
        });

        // Create the OnClickListener for answer button 1 in game1.xml layout
        answerButtonA.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clears any cheat highlight before judging, so the highlight never carries over
                // to the next question.
                backToBlack();
                // The answer is judged by button text, so the texts set from answerTextA..D must
                // stay exactly equal to the bank strings, trailing spaces included.
                if (correctAnswer.equals(answerButtonA.getText().toString())){
                    // right runs before stagingUp so that tallyRight advances the counter of the
                    // level just answered, before levelUp changes the level.
                    right();
                    stagingUp();
                } else {
                    // A wrong answer leaves the level counters untouched, so stagingDown reloads
                    // the same row with its answers reshuffled.
                    wrong();
                    stagingDown();
                }
            }
        });

        // Create the OnClickListener for answer button 2 in game1.xml layout
        answerButtonB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                backToBlack();
                if (correctAnswer.equals(answerButtonB.getText().toString())) {
                    right();
                    stagingUp();
                } else  {
                    wrong();
                    stagingDown();
                }
            }
        });

        // Create the OnClickListener for answer button 3 in game1.xml layout
        answerButtonC.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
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

        // Create the OnClickListener for answer button 4 in game1.xml layout
        answerButtonD.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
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

        // Create the OnClickListener for cheat button in game1.xml layout
        cheatButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Finds the button whose text matches correctAnswer and marks it with the cheatbox
                // background.
                if (correctAnswer.equals(answerButtonA.getText().toString())){
                    answerButtonA.setBackgroundResource(R.drawable.cheatbox);
                } else if (correctAnswer.equals(answerButtonB.getText().toString())) {
                    answerButtonB.setBackgroundResource(R.drawable.cheatbox);
                } else if (correctAnswer.equals(answerButtonC.getText().toString())) {
                    answerButtonC.setBackgroundResource(R.drawable.cheatbox);
                } else if (correctAnswer.equals(answerButtonD.getText().toString())) {
                    answerButtonD.setBackgroundResource(R.drawable.cheatbox);
                }
                // Marks this question as cheated; finalscoreMaker will still add 3 to the total
                // but nothing to the score.
                cheatF = true;
            }
        });

        // The players made here are released and re-created by the lifecycle methods below, which
        // run right after onCreate.
        right = MediaPlayer.create(this, R.raw.right);
        wrong = MediaPlayer.create(this, R.raw.wrong);
        wrongT = Toast.makeText(this, "Try Again", Toast.LENGTH_SHORT);

    }

    /**
     * Restores the normal abox background on all four answer buttons.
     */
    private void backToBlack() {
        answerButtonA.setBackgroundResource(R.drawable.abox);
        answerButtonB.setBackgroundResource(R.drawable.abox);
        answerButtonC.setBackgroundResource(R.drawable.abox);
        answerButtonD.setBackgroundResource(R.drawable.abox);
    }

    /**
     * Shows background sb1, the image for level 0, and resets the level and all seven counters;
     * exceptions are swallowed.
     */
    private void start(){
        try{
            backgroundView = (ImageView) findViewById(R.id.b1);
            Drawable background = getResources().getDrawable(R.drawable.sb1);
            backgroundView.setBackgroundDrawable(background);
            level=0;
            min=0;
            max=7;
            threeRule=0;
            airq=0;
            dirq=0;
            hosq=0;
            hotq=0;
            posq=0;
            resq=0;
            shoq=0;
        } catch(NullPointerException e) {
        } catch (Exception e) {
        }
    }

    /**
     * Ends the game: it records the game type, blocks clicks on the given view, shows a
     * non-cancelable progress dialog and starts a worker thread that finishes the activity.
     */
    private void winner(View view) {
        // Tells the shared endgame holder which quiz produced the score.
        endgame. gametype = 5;
        view.setClickable(false);
        // The dialog is built from the view's context; progress runs from 0 to 100.
        progressBar = new ProgressDialog(view.getContext());
        progressBar.setCancelable(false);
        try {
            progressBar.setMessage("   0~100%   ");
        } catch (Exception e) {
        }
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.show();
        progressBarStatus = 0;

        new Thread(new Runnable() {
            public void run() {
                // waiting always returns 100, so this loop runs once: a one-second pause and a
                // single update to 100%.
                while (progressBarStatus < 100) {
                    progressBarStatus = waiting();
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The progress update is posted to the handler so that it runs on the UI
                    // thread.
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
                    progressBar.dismiss();
                    // Percentage rounded to an int: with 5 clean answers (15), one after a mistake
                    // (1) and one cheated (0), 16*100/21 = 76.19, giving 76. totalF is at least 3
                    // here because finalscoreMaker runs before any path to winner.
                    endgame.finalscore = Math.round(finalF * 100f /totalF);
                    // Opens SplashScreen1 and finishes this activity so the quiz is not returned
                    // to.
                    Intent myIntent = new Intent(context, SplashScreen1.class);
                    startActivityForResult(myIntent, 0);
                    finish();
                }
            }
        }).start();
    }

    /**
     * Handles a correct click: it tries to preload the shared interstitial, plays the right sound
     * if sound is on, then advances the current level's counter.
     */
    private void right() {
        // When the interstitial is not loaded, it asks for a new load with the shared request so
        // an ad can be ready later; failures are ignored.
        boolean loaded = GrammarHebrewActivity.interstitial.isLoaded();
        if (!loaded) {
            try {
                GrammarHebrewActivity.interstitial.loadAd(GrammarHebrewActivity.adRequest);
            } catch (Exception e) {}
        }
        try {
            // Failures from a null or released player are swallowed so that scoring still
            // proceeds.
            if (endgame.soundOn) {right.start();}
        } catch (NullPointerException e) {
        } catch (Exception e) {
        }
        // Must run while level is still the one just answered.
        tallyRight();
    }

    /**
     * Handles a wrong click with the same ad preload, then the wrong sound (if sound is on) and
     * the "Try Again" toast; it does not touch the score or counters.
     */
    private void wrong() {
        // Interstitial ad - if not loaded, try to load for next time
        boolean loaded = GrammarHebrewActivity.interstitial.isLoaded();
        if (!loaded) {
            try {
                GrammarHebrewActivity.interstitial.loadAd(GrammarHebrewActivity.adRequest);
            } catch (Exception e) {}
        }
        try {
            if (endgame.soundOn) {wrong.start();}
            // The toast is inside the same try, so a failure in wrong.start() skips it.
            wrongT.show();
        } catch (NullPointerException e) {
        } catch (Exception e) {
        }
    }

    /**
     * Flips the shared sound flag and the button icon together, so the icon always shows the new
     * state.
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

    /**
     * Only updates the icon from the current flag; it never changes the flag.
     */
    private void soundReset(){
        if (endgame.soundOn){
            sound.setBackgroundResource(R.drawable.on);
        } else {
            sound.setBackgroundResource(R.drawable.off);
        }
    }

    /**
     * Shows background sb(n+1); for example level 3 gives end 4 and image sb4. Values of n outside
     * -1..6 leave the background unchanged.
     */
    private void animationStep1(int n){
        int end =n+1;
        try {
            if (end==0) {
                backgroundView = (ImageView) findViewById(R.id.b1);
                Drawable background = getResources().getDrawable(R.drawable.sb0);
                backgroundView.setBackgroundDrawable(background);
            } else if (end==1) {
                backgroundView = (ImageView) findViewById(R.id.b1);
                Drawable background = getResources().getDrawable(R.drawable.sb1);
                backgroundView.setBackgroundDrawable(background);
            } else if (end==2) {
                backgroundView = (ImageView) findViewById(R.id.b1);
                Drawable background = getResources().getDrawable(R.drawable.sb2);
                backgroundView.setBackgroundDrawable(background);
            } else if (end==3) {
                backgroundView = (ImageView) findViewById(R.id.b1);
                Drawable background = getResources().getDrawable(R.drawable.sb3);
                backgroundView.setBackgroundDrawable(background);
            } else if (end==4) {
                backgroundView = (ImageView) findViewById(R.id.b1);
                Drawable background = getResources().getDrawable(R.drawable.sb4);
                backgroundView.setBackgroundDrawable(background);
            } else if (end==5) {
                backgroundView = (ImageView) findViewById(R.id.b1);
                Drawable background = getResources().getDrawable(R.drawable.sb5);
                backgroundView.setBackgroundDrawable(background);
            } else if (end==6) {
                backgroundView = (ImageView) findViewById(R.id.b1);
                Drawable background = getResources().getDrawable(R.drawable.sb6);
                backgroundView.setBackgroundDrawable(background);
            } else if (end==7) {
                backgroundView = (ImageView) findViewById(R.id.b1);
                Drawable background = getResources().getDrawable(R.drawable.sb7);
                backgroundView.setBackgroundDrawable(background);
            }
        } catch(NullPointerException e) {
        } catch (Exception e) {
        }
    }

    /**
     * Advances the counter of the current level only, so the next randomNum call for that level
     * would read the next shuffled position; at level 7 nothing changes.
     */
    private void tallyRight(){
        if (level==0){
            airq++;
        }else if(level==1){
            hotq++;
        }else if(level==2){
            shoq++;
        }else if(level==3){
            resq++;
        }else if(level==4){
            hosq++;
        }else if(level==5){
            posq++;
        }else if (level==6){
            dirq++;
        }
    }

    /**
     * Called once per correct answer: it raises level by one and calls winner when level reaches
     * max (7), or at once if level is already 7 or more.
     */
    private void levelUp(){
        if (level>=7){
            winner(questionView);
        } else {
            threeRule++;
            // With the threshold of 1 this branch always runs right after the increment.
            if (threeRule>=1){
                threeRule=0;
                if (level<max){
                    level++;
                    // The seventh correct answer lands here: level becomes 7 and the game ends.
                    if (level==max) {winner(questionView);}
                }else {
                    level=max;
                    winner(questionView);
                }
            }
        }
    }

    /**
     * Loads row n into the current question fields and the buttons, reshuffling the answers; rows
     * at or beyond 7*num are ignored and the screen keeps its current question.
     */
    private void reload(int n){

        if (n<(7*num)){

            // rowTag still holds the previous row's tag, so the new row is copied only when that
            // tag was "5".
            if (rowTag.equals("5")){
                questionText = questionBank[n][0];
                correctAnswer= questionBank[n][1];
                wrongAnswer1= questionBank[n][2];
                wrongAnswer2= questionBank[n][3];
                wrongAnswer3= questionBank[n][4];
                rowTag = questionBank[n][5];
            }

            questionView.setText(questionText);
            randomText(correctAnswer,wrongAnswer1,wrongAnswer2,wrongAnswer3);
            answerButtonA.setText(answerTextA);
            answerButtonB.setText(answerTextB);
            answerButtonC.setText(answerTextC);
            answerButtonD.setText(answerTextD);

        }
    }

    /**
     * Maps the current level to a bank row: the level's counter picks a shuffled offset, and
     * num*level moves it into that level's block. For example, level 4 with hosq 0 and
     * sparseHos.get(0) = 2 gives row 2 + 24 = 26.
     */
    private int randomNum(){
        int index = 0;
        if (level == 0) {
            index = this.sparseAir.get(airq);
        }else if (level == 1){
            index = this.sparseHot.get(hotq);
        }else if (level == 2){
            index = this.sparseSho.get(shoq);
        }else if (level == 3){
            index = this.sparseRes.get(resq);
        }else if (level == 4){
            index = this.sparseHos.get(hosq);
        }else if (level == 5){
            index = this.sparsePos.get(posq);
        }else if (level == 6){
            index = this.sparseDir.get(dirq);
        }
        // Level 7 matches no branch and would give num*7 = 42, which reload's guard rejects.
        index += (num * level);
        return index;
    }

    /**
     * Builds seven independent shuffles of 0..num-1, one per level. Each block refills the pool,
     * then draws random keys, keeping only those still in the pool, until num distinct offsets are
     * stored at positions 0..num-1.
     */
    private void randomiser(){
        step1();
        int c = 0;
        while(c<num){
            // Draws -1..num-1; -1 and keys already taken fail the containsKey test and are
            // retried, so the loop ends only when the pool is empty.
            qSelect = (int)Math.ceil(Math.random()*num)-1;
            if(sparse.containsKey(qSelect)){
                Integer temp = sparse.get(qSelect);
                sparse.remove(qSelect);
                sparseAir.put(c, temp);
                c++;
            }
        }

        // The pool was emptied by the previous loop, so it must be refilled before each level's
        // shuffle.
        step1();
        c = 0;
        while(c<num){
            qSelect = (int)Math.ceil(Math.random()*num)-1;
            if(sparse.containsKey(qSelect)){
                Integer temp = sparse.get(qSelect);
                sparse.remove(qSelect);
                sparseHot.put(c, temp);
                c++;
            }
        }

        step1();
        c = 0;
        while(c<num){
            qSelect = (int)Math.ceil(Math.random()*num)-1;
            if(sparse.containsKey(qSelect)){
                Integer temp = sparse.get(qSelect);
                sparse.remove(qSelect);
                sparseSho.put(c, temp);
                c++;
            }
        }

        step1();
        c = 0;
        while(c<num){
            qSelect = (int)Math.ceil(Math.random()*num)-1;
            if(sparse.containsKey(qSelect)){
                Integer temp = sparse.get(qSelect);
                sparse.remove(qSelect);
                sparseRes.put(c, temp);
                c++;
            }
        }

        step1();
        c = 0;
        while(c<num){
            qSelect = (int)Math.ceil(Math.random()*num)-1;
            if(sparse.containsKey(qSelect)){
                Integer temp = sparse.get(qSelect);
                sparse.remove(qSelect);
                sparseHos.put(c, temp);
                c++;
            }
        }

        step1();
        c = 0;
        while(c<num){
            qSelect = (int)Math.ceil(Math.random()*num)-1;
            if(sparse.containsKey(qSelect)){
                Integer temp = sparse.get(qSelect);
                sparse.remove(qSelect);
                sparsePos.put(c, temp);
                c++;
            }
        }

        step1();
        c = 0;
        while(c<num){
            qSelect = (int)Math.ceil(Math.random()*num)-1;
            if(sparse.containsKey(qSelect)){
                Integer temp = sparse.get(qSelect);
                sparse.remove(qSelect);
                sparseDir.put(c, temp);
                c++;
            }
        }

    }

    /**
     * Fills the pool with i -> i for i from 0 to num-1; existing keys are overwritten, not
     * duplicated.
     */
    private void step1() {
        for(int i=0;i<num;i++){
            sparse.put(i, i);
        }
    }

    /**
     * Scores the question first, then advances the level. If the level is still below 7 it shows
     * that level's background and loads its next question; otherwise the game is already in
     * winner.
     */
    private void stagingUp(){
        finalscoreMaker();
        if (level>=7){
            winner(questionView);
        } else {
            levelUp();
            if (level<7){
                animationStep1(level);
                int n = randomNum();
                reload(n);
            }
        }
    }

    /**
     * Records the mistake for scoring, re-shows the current level's background and reloads the
     * same row, because the level and counter have not moved.
     */
    private void stagingDown(){
        wrongF = true;
        animationStep1(level);
        int n = randomNum();
        reload(n);
    }

    /**
     * Deals the four answers to A, B, C and D in random order by drawing and removing a random
     * remaining entry for each slot. For example, draws 2, 0, 1, 0 from [c, w1, w2, w3] give A=w2,
     * B=c, C=w3, D=w1.
     */
    private void randomText (String correct, String wrong1, String wrong2, String wrong3){

        Random randomizer = new Random();
        ArrayList<String> stringsArrayList = new ArrayList<String>();
        stringsArrayList.add(correct);
        stringsArrayList.add(wrong1);
        stringsArrayList.add(wrong2);
        stringsArrayList.add(wrong3);
        // Counts down from 4 to 1, so the list shrinks from 4 entries to 1 and nextInt always gets
        // a positive bound.
        for (int c = 4; c > 0; c--) {
            if (c == 4){
                int currentStringObj = randomizer.nextInt(stringsArrayList.size());
                String currentString = stringsArrayList.get(currentStringObj);
                answerTextA = currentString;
                stringsArrayList.remove(currentStringObj);
            } else if (c == 3){
                int currentStringObj = randomizer.nextInt(stringsArrayList.size());
                String currentString = stringsArrayList.get(currentStringObj);
                answerTextB = currentString;
                stringsArrayList.remove(currentStringObj);
            } else if (c == 2){
                int currentStringObj = randomizer.nextInt(stringsArrayList.size());
                String currentString = stringsArrayList.get(currentStringObj);
                answerTextC = currentString;
                stringsArrayList.remove(currentStringObj);
            } else if (c == 1) {
                int currentStringObj = randomizer.nextInt(stringsArrayList.size());
                String currentString = stringsArrayList.get(currentStringObj);
                answerTextD = currentString;
                stringsArrayList.remove(currentStringObj);
            }
        }
    }

    /**
     * Called once per correct answer, before the level changes. It adds 0 if the cheat was used, 1
     * if a wrong answer came first and 3 otherwise, then clears both flags for the next question.
     */
    private void finalscoreMaker(){
        if(!cheatF){
            if (wrongF){
                finalF++;
            } else {
                finalF+=3;
            }
        }

        // Added even for cheated questions, so cheating lowers the final percentage.
        totalF+=3;
        cheatF = false;
        wrongF = false;
    }

    /**
     * Progress source for winner's loop; the fixed 100 makes the dialog complete after its first
     * pass.
     */
    private int waiting(){
        return 100;
    }

    @Override
    protected void onStart() {
        // Replaces the sound players with fresh ones each time the activity becomes visible; a
        // null player from create raises the caught NullPointerException.
        try {
            right.release();
            wrong.release();
            right = MediaPlayer.create(this,R.raw.right);
            wrong = MediaPlayer.create(this,R.raw.wrong);
        }
        catch (NullPointerException e) {}
        super.onStart();
    }

    @Override
    protected void onRestart() {
        // Same re-creation as onStart, run when returning from the stopped state before onStart.
        try {
            right.release();
            wrong.release();
            right = MediaPlayer.create(this,R.raw.right);
            wrong = MediaPlayer.create(this,R.raw.wrong);
        }
        catch (NullPointerException e) {}
        super.onRestart();
    }

    @Override
    protected void onResume() {
        // Re-creates the players after onPause has released them, so sounds can play again once
        // the activity is back in the foreground.
        try {
            right.release();
            wrong.release();
            right = MediaPlayer.create(this,R.raw.right);
            wrong = MediaPlayer.create(this,R.raw.wrong);
        }
        catch (NullPointerException e) {}
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Releases both players when the activity leaves the foreground; onResume builds new ones.
        try {
            right.release();
            wrong.release();
        }
        catch (NullPointerException e) {}
        super.onPause();
    }

    @Override
    protected void onStop() {
        try {
            right.release();
            wrong.release();
        }
        catch (NullPointerException e) {}
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        try {
            right.release();
            wrong.release();
        }
        catch (NullPointerException e) {}
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the home activity and finishes this one instead of using the default back
        // behaviour; any exception is swallowed.
        try {
            Intent myIntent = new Intent(context, GrammarHebrewActivity.class);
            startActivityForResult(myIntent, 0);
            finish();
        } catch (Exception e) {}
    }
}
