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
 * A multiple-choice quiz of seven levels, one question each, that hands a score out of 100 to
 * endgame.
 */
public class game1 extends Activity{
	private Context context;
	private ProgressDialog progressBar;
	private int progressBarStatus = 0;
	private Handler progressBarHandler = new Handler();
	
	private int finalF = 0;
	private boolean wrongF = false;
	private int totalF = 0;
	private boolean cheatF = false;
	private String questionText, correctAnswerText, wrongAnswerText1, wrongAnswerText2, wrongAnswerText3, loadNextFlag;
	private String firstChoiceText, secondChoiceText, thirdChoiceText, fourthChoiceText;
	private HashMap <Integer , Integer> sparse = new HashMap <Integer , Integer>();
	private HashMap <Integer , Integer> sparseAir = new HashMap <Integer , Integer>();
	private HashMap <Integer , Integer> sparseHot = new HashMap <Integer , Integer>();
	private HashMap <Integer , Integer> sparseSho = new HashMap <Integer , Integer>();
	private HashMap <Integer , Integer> sparseRes = new HashMap <Integer , Integer>();
	private HashMap <Integer , Integer> sparseHos = new HashMap <Integer , Integer>();
	private HashMap <Integer , Integer> sparsePos = new HashMap <Integer , Integer>();
	private HashMap <Integer , Integer> sparseDir = new HashMap <Integer , Integer>();
	private int level = 0;
	private int min = 0;
	/**
	 * Level at which the game ends.
	 */
	private int max = 7;
	private int threeRule = 0;
	//the bit below sets up random question generation
	private int airq = 0;
	private int hotq = 0;
	private int shoq = 0;
	private int resq = 0;
	private int hosq = 0;
	private int posq = 0;
	private int dirq = 0;
	/**
	 * Number of questions per level in qdb; randomiser, randomNum and reload all depend on it.
	 */
	private int num = 6; //this needs to change to a function of the size of the array
	private int qSelect = (int) Math.ceil(Math.random()*num)-1;
	
	
	/**
	 * Each row holds the question, the correct answer, three wrong answers, and a load flag read
	 * by reload.
	 */
	private String[][] qdb = {{"Shmi haprati___ Tom.","Hu","Hem","Lo","Hi","1"},{"__studentim.","Anachnu","Ani","Ata","At","1"},{" ___ nechmada.","Hi","Anachnu","Ata","Aten","1"},{"Hem ___ morim.","Lo","Aino","Aina","Aineno","1"},{"___ meod nechmad.","Ata","Hi","Yesh lach","Yesh Lo","1"},{"Ani ___ Tom.","Hu","Hem","Hen","Ata","1"},{"Nanci ___ Tenis.","Mesaheket","Mesahek","Osa","Osim","1"},{"___ hu rofe?","Haim","Ata","At","Atem","1"},{"___hasha'a?","Ma","Matai","Eich","Harbe","1"},{"___ ata lomed anglit?","Haim","Sefer","Machberet","Machshev","1"},{"Achoti ____ bekanada.","Chaya","Hai","Haim","Lichyot","1"},{"Bob ___ kol hayom.","Lomed","Lilmod","Lomedet","Limudim","1"},{"Aba sheli ____ harbe televizia.","Roa","Roim","Root","Lirot","1"},{"___ tochal basar.","Al","Ein","Day","Yesh","1"},{"Ahi ____mesahek bemshakei video.","Lo","Ein","Bli","Im","1"},{"Haim ata oved __shabatot?","Be","Al","Betoch","Le","1"},{"__ Mary ohevet dagim?","Haim","Yesh","Ein","Ma","1"},{" ___ lecha et?","Yesh","Eifo","Matai","Eich","1"},{"Haver sheli meolam lo ___ hazir.","Achal","Leechol","Ochel","Achila","1"},{"Ata ___ beeize taarich?","Yodea","Ladaat","Yodim","Yodot","1"},{"Ata yodea ____ yapanit?","Likro","Kriaa","Korim","Mesugal likro","1"},{"___ Lusy. Ani bat esrim vearba.","shmi","shma","shem","shmo","1"},{"tihyu besheket bevakasha. Mike ____ ahshav.","oved","ovedet","gucsho","ovdot","1"},{"besofei shavua anahnu leetim kruvot ___ meuhar.","kamim","lakum","yakumu","kamu","1"},{"mezeg haavir bedereh klal naeh. Lo ___ yoter midai geshem.","yored","yoredet","laredet","mored","1"},{"ani ohev lishtot kafe. Ma itah? Haim at ___ lishtot kafe? ","ohevet","ohev","ahuv","ahava","1"},{"maria ayefa meod. Hi __ lalehet habaita.","rotza","tirtze","ratzta","merutza","1"},{"Julie rotza lavo lehofaa, aval ___ la kartis.","ein","eino","eineno","yesh","1"},{"ma im haavoda hahadasha shelha? Haim ata ___ mimena?","merutze","merutzot","rotze","martze","1"},{"shavua haba yom hahuledet shel Jason. Anahnu ____ lehavi lo matana.","omdim","yoshvim","shohvim","ratzim","1"},{"Ahi___ lenagen bepsanter","yodea","yodaat","yadua","yeda","1"},{"___ hashaa ahshav?","ma","mi","eih","lama","1"},{"Shalom, shmi Mike. Ma ___?","shimha","kor'im","shem","shem shelo","1"},{"ani lo tzarih et hasefer haze. Ata yahol lehash'ir ___","oto","ota","otam","otan","1"},{"Ani ___ glida.","ohevet","ohavim","ahava","ohavot","1"},{"ani lo mekir et haish hahu. Ata mekir ___?","oto","etzlo","imo","alav","1"},{"hamihtav hu bishvilha, lo ___. ","bishvili","bishvil ani","ani","sheli","1"},{"ani ohev tenis. Ze hasport haahuv ____","alai","alav","aleinu","li","1"},{"efshar lish'ol ___?","sheela","et sheela","hasheela","et hasheela","1"},{"betoh hasal yeshnam ____","shlosha tapuhim","tapuah","hatapuah","et hatapuhim","1"},{"___ at mora?","haim","im","im ken","im lo","1"},{"hem ___ bebait gadol meod.","garim","garot","gar","gara","1"},{"Ahi ___ bebank.","oved","ovedet","avoda","laavod","1"},{"ani shote te, aval ani ___ shote kafe.","lo","lelo","ela","lean","1"},{"ma ata ose ____ hapnai?","beshaot","leshaot","al hashaot","beshaa","1"},{"Meain at ___?","higat","higia","nagia","kehagia","1"}};
	
	private Button cheatButton;
	private Button midhome;
	private Button firstChoiceButton;
	private Button secondChoiceButton;
	private Button thirdChoiceButton;
	private Button fourthChoiceButton;
	private Button sound;
	private MediaPlayer right;
	private MediaPlayer wrong;
	private TextView questionView;
	private ImageView animationView;
	
	private Toast wrongT;

	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.game1);
	    
	    // Reset at start so a game left early does not carry an earlier game's score.
	    endgame.finalscore=0;
	    
	    // set context parameter
	    context = getApplicationContext();
	    
	    //get an object for the cheat button
	    cheatButton = (Button)findViewById(R.id.cheat);
	    
	    //setup the TextView with the question
	    questionView = (TextView)findViewById(R.id.question);
	    
	    //get an object for each button
	    firstChoiceButton = (Button)findViewById(R.id.widget2);
	    secondChoiceButton = (Button)findViewById(R.id.widget3);
	    thirdChoiceButton = (Button)findViewById(R.id.widget4);
	    fourthChoiceButton = (Button)findViewById(R.id.widget5);
	    randomiser();
	    int n = randomNum();
	    questionText = qdb[n][0];
	    correctAnswerText = qdb[n][1];
	    wrongAnswerText1 = qdb[n][2];
	    wrongAnswerText2 = qdb[n][3];
	    wrongAnswerText3 = qdb[n][4];
	    loadNextFlag = qdb[n][5];
	    questionView.setText(questionText);
	    
	    randomText(correctAnswerText, wrongAnswerText1, wrongAnswerText2, wrongAnswerText3);
	    
	    firstChoiceButton.setText(firstChoiceText);
	    secondChoiceButton.setText(secondChoiceText);
	    thirdChoiceButton.setText(thirdChoiceText);
	    fourthChoiceButton.setText(fourthChoiceText);
	    
	    animationStep1(0);
	    
	    animationView = (ImageView) findViewById(R.id.b1);
	    
	    midhome = (Button)findViewById(R.id.midhome);
	    
	    //sound button code
	    sound = (Button)findViewById(R.id.sound);
	    
	    sound.setOnClickListener(new View.OnClickListener() {
 	        public void onClick(View v) {
 	        	soundChange();
 	        }
 	     });
	    
	 	soundReset();
	 	
	 	
	 	midhome.setOnClickListener(new View.OnClickListener() {
 	        public void onClick(View v) {
 	        	// Returns the figure to its starting frame before leaving for the main screen.
 	        	Drawable myDrawable = getResources().getDrawable(R.drawable.sb0);
    		    animationView.setBackgroundDrawable(myDrawable);
 	        	try{
 	 	        	//the below is to transition to another intent/class
 	 	        	Intent myIntent = new Intent(context, GrammarHebrewActivity.class);
 	 	        	startActivityForResult(myIntent, 0);
 	 	        	// finish() removes this screen, so back navigation does not return to the
 	 	        	// game.
 	 	        	finish();
 	 	        }catch(java.lang.Exception e){
 	 	        }
 	        }
 	     });
	    
	    firstChoiceButton.setOnClickListener(new View.OnClickListener() {
 	        public void onClick(View v) {
 	        	// Clears any cheat highlight left from the previous click before scoring this one.
 	        	backToBlack();
 	        	// Matched by text rather than by button, because randomText decides which button
 	        	// holds the correct answer each time.
 	        	if(correctAnswerText.equals(firstChoiceButton.getText().toString())) {
 	        		right();
 	        		stagingUp();
 	        	}else{
 	        		wrong();
 	        		stagingDown();
 	        	}
 	        }
 	     });
	    
	    secondChoiceButton.setOnClickListener(new View.OnClickListener() {
 	        public void onClick(View v) {
 	        	backToBlack();
 	        	if(correctAnswerText.equals(secondChoiceButton.getText().toString())) {
	        		right();
	        		stagingUp();
 	        	}else{
 	        		wrong();
 	        		stagingDown();
 	        	}
 	        }
 	     });
	    
	    thirdChoiceButton.setOnClickListener(new View.OnClickListener() {
 	        public void onClick(View v) {
 	        	backToBlack();
 	        	if(correctAnswerText.equals(thirdChoiceButton.getText().toString())){
	        		right();
	        		stagingUp();
 	        	}else{
 	        		wrong();
 	        		stagingDown();
 	        	}
 	        }
 	     });
	    
	    fourthChoiceButton.setOnClickListener(new View.OnClickListener() {
 	        public void onClick(View v) {
 	        	backToBlack();
 	        	if(correctAnswerText.equals(fourthChoiceButton.getText().toString())){
	        		right();
	        		stagingUp();
 	        	}else{
 	        		wrong();
 	        		stagingDown();
 	        	}
 	        }
 	     });
	    
	    cheatButton.setOnClickListener(new View.OnClickListener() {
 	        public void onClick(View v) {
 	        	// Highlights the first button whose text matches the correct answer.
 	        	if(correctAnswerText.equals(firstChoiceButton.getText().toString())) {
 	        		firstChoiceButton.setBackgroundResource(R.drawable.cheatbox);
 	        	}else if(correctAnswerText.equals(secondChoiceButton.getText().toString())){
 	        		secondChoiceButton.setBackgroundResource(R.drawable.cheatbox);
 	        	}else if(correctAnswerText.equals(thirdChoiceButton.getText().toString())){
 	        		thirdChoiceButton.setBackgroundResource(R.drawable.cheatbox);
 	        	}else if(correctAnswerText.equals(fourthChoiceButton.getText().toString())){
 	        		fourthChoiceButton.setBackgroundResource(R.drawable.cheatbox);
 	        	}
 	        	// Marks the current question; finalscoreMaker then gives it 0 points even if
 	        	// answered correctly.
 	        	cheatF  = true;
 	        }
 	     });
	    
	    right = MediaPlayer.create(this, R.raw.right);
	    wrong = MediaPlayer.create(this, R.raw.wrong);
	    wrongT = Toast.makeText(this, "Try Again", Toast.LENGTH_SHORT);
	    
	}
	
	 //### reset the answer buttons' backgrounds
	 private void backToBlack(){
		//using drawables we can set a background up
 	   	firstChoiceButton.setBackgroundResource(R.drawable.abox);
 	   	secondChoiceButton.setBackgroundResource(R.drawable.abox);
 	   	thirdChoiceButton.setBackgroundResource(R.drawable.abox);
 	   	fourthChoiceButton.setBackgroundResource(R.drawable.abox);
	 }
	 
	 /**
	  * Shows a progress dialog, then after about 1.5 seconds stores the score and opens
	  * SplashScreen1. The view is made unclickable meanwhile.
	  */
	 private void winner(final View v){
		 	 endgame.gametype = 1;
			 v.setClickable(false);
		     progressBar = new ProgressDialog(v.getContext());
		     progressBar.setCancelable(false);
		     try{
		    	 progressBar.setMessage("   0~100%   ");
		     }catch(java.lang.Exception e){
		     }
		     progressBar.setProgress(0);
		     progressBar.setMax(100);
		     progressBar.show();
		     //reset progress bar status
		     progressBarStatus = 0;
		     
		     
		     new Thread(new Runnable() {
			    public void run() {
			    	// waiting() always returns 100, so this loop runs exactly once: one second of
			    	// sleep and one progress update.
			    	while (progressBarStatus < 100) {
			   
			    		progressBarStatus = waiting();
			    		
			    		// sleep for a second
			    		try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						} 
			    		
		                 // update the progress bar
		                 progressBarHandler.post(new Runnable() {
		                     // Posted through the handler so the dialog update runs on the thread
		                     // that created progressBarHandler.
		                     public void run() {
		                         progressBar.setProgress(progressBarStatus);
		                     }
		                 });
		             }
			     
			     //update final score in endgame
		             if(progressBarStatus >= 100){
		            	 	// sleep for half a second
			     			try {
			     				Thread.sleep(500);
			     			} catch (InterruptedException e) {
			     				e.printStackTrace();
			     			} 
				     		progressBar.dismiss();
				     		// Percentage of points earned, rounded. For example, seven questions
				     		// with five right first time (15), one after a mistake (1) and one
				     		// cheated (0) give 16*100/21 = 76.19, stored as 76.
				     		endgame.finalscore = Math.round((finalF*100f)/totalF);
				     		 //finished the game and so will display the end game screen
		     	        	Intent myIntent = new Intent(context, SplashScreen1.class);
							startActivityForResult(myIntent, 0);
							finish();
			     	}
			     }
			   }).start();
	 }
	 
	 private void right(){
		 // If the shared interstitial is not ready, a load is requested now so it can be shown
		 // later; any failure is ignored.
		 boolean loaded  = GrammarHebrewActivity.interstitial.isLoaded();
		 if (!loaded) {
			 try{
				 GrammarHebrewActivity.interstitial.loadAd(GrammarHebrewActivity.adRequest);
			 }catch(java.lang.Exception e){
		     }
		 }
		 try{
			 if(endgame.soundOn){
				right.start();
			 }
		 }catch(java.lang.NullPointerException e){
		 }catch(java.lang.Exception e){
	     }
		 
		 // Counted at the current level before stagingUp raises it, so the count belongs to the
		 // question just answered.
		 tallyRight();
	 }
	 
	 private void wrong(){
		 boolean loaded  = GrammarHebrewActivity.interstitial.isLoaded();
		 if (!loaded) {
			 try{
				 GrammarHebrewActivity.interstitial.loadAd(GrammarHebrewActivity.adRequest);
		     }catch(java.lang.Exception e){
		     }
		 }
		 try{
			 if(endgame.soundOn){
				wrong.start(); //if soundOn play it, else not
			 }
		 	// The toast shows whether or not sound is on.
		 	wrongT.show();
		 }catch(java.lang.NullPointerException e){
		 }catch(java.lang.Exception e){
	     }
	 }
	 
	 //### set the sound button correctly
	 //this function will be called on the onClick listener for the soundButton. It needs to change
	 //the sound resource (and all its musings)
	 private void soundChange(){
 	   	// The setting lives in endgame.soundOn, shared with other screens; the icon shows the new
 	   	// state.
 	   	if (endgame.soundOn) {
     			sound.setBackgroundResource(R.drawable.off);
     			endgame.soundOn = false;
     	}else{
     			sound.setBackgroundResource(R.drawable.on);
     			endgame.soundOn = true;
     	}
	 }
	  
	 private void soundReset(){
		  // Brings the icon in line with the shared setting when the screen opens.
		  if (endgame.soundOn) {
				sound.setBackgroundResource(R.drawable.on);
		  }else{
				sound.setBackgroundResource(R.drawable.off);
		  }
	 }
	 
	 //### advanced animation
	 private void animationStep1(int step){
     	// Shows frame sb(step + 1), so levels 0 to 6 map to sb1 to sb7. Each branch looks the view
     	// up itself, so the call in onCreate works before animationView is assigned.
     	int nextStep = step + 1;
     	try{
     		if (nextStep == 0) {
     			//grab the image view
					animationView = (ImageView) findViewById(R.id.b1);
					Drawable myDrawable = getResources().getDrawable(R.drawable.sb0);
    	            animationView.setBackgroundDrawable(myDrawable);
     		}else if (nextStep == 1) {
     			//grab the image view
					animationView = (ImageView) findViewById(R.id.b1);
					Drawable myDrawable = getResources().getDrawable(R.drawable.sb1);
		            animationView.setBackgroundDrawable(myDrawable);
     		}else if (nextStep == 2) {
     			//grab the image view
					animationView = (ImageView) findViewById(R.id.b1);
					Drawable myDrawable = getResources().getDrawable(R.drawable.sb2);
		            animationView.setBackgroundDrawable(myDrawable);
     		}else if (nextStep == 3) {
     			//grab the image view
					animationView = (ImageView) findViewById(R.id.b1);
					Drawable myDrawable = getResources().getDrawable(R.drawable.sb3);
		            animationView.setBackgroundDrawable(myDrawable);
     		}else if (nextStep == 4) {
     			//grab the image view
					animationView = (ImageView) findViewById(R.id.b1);
					Drawable myDrawable = getResources().getDrawable(R.drawable.sb4);
		            animationView.setBackgroundDrawable(myDrawable);
     		}else if (nextStep == 5) {
     			//grab the image view
					animationView = (ImageView) findViewById(R.id.b1);
					Drawable myDrawable = getResources().getDrawable(R.drawable.sb5);
		            animationView.setBackgroundDrawable(myDrawable);
     		}else if (nextStep == 6) {
     			//grab the image view
					animationView = (ImageView) findViewById(R.id.b1);
					Drawable myDrawable = getResources().getDrawable(R.drawable.sb6);
		            animationView.setBackgroundDrawable(myDrawable);
     		}else if (nextStep == 7) {
     			//grab the image view
					animationView = (ImageView) findViewById(R.id.b1);
					Drawable myDrawable = getResources().getDrawable(R.drawable.sb7);
		            animationView.setBackgroundDrawable(myDrawable);
     		}
     	}catch(java.lang.NullPointerException e){
     	}catch(java.lang.Exception e){
     	}
	 }
	 //### random generation and level grading
	 private void tallyRight(){
		 	// Counts correct answers per level; the count is the position in that level's shuffled
		 	// order that randomNum uses.
		 	if(level == 0){
			 	airq = airq + 1;
		 	}else if(level == 1){
			 	hotq = hotq + 1;
			}else if(level == 2){
			 	shoq = shoq + 1;
			}else if(level == 3){
					resq = resq + 1;
			}else if(level == 4){
			 	hosq = hosq + 1;
			}else if(level == 5){
				posq = posq + 1;
			}else if(level == 6){
				dirq = dirq + 1;
			}
	 }
	 
	 /**
	  * threeRule is reset on every call, so each correct answer advances one level. Reaching max
	  * (7) after level 6 ends the game, since qdb blocks exist for levels 0 to 6.
	  */
	 private void levelUp(){
		 if(level >= 7){
			 // trophy moment
			 winner(questionView);
		 }else{
			 	threeRule = threeRule + 1;
			 	if(threeRule >= 1){
				 	threeRule = 0;
				 	if(level < max){
				 		level += 1;
				 		if(level == max){
				 			winner(questionView);
				 		}
				 	}else{
		 				level = max;
		 				winner(questionView);
				 	}
			 	}
		 }
	 }
 
	 private void reload(int next){
		 //reload the question bank
		 if(next < num * 7){
			 // The flag comes from the row currently shown. Only "1" loads the new row; otherwise
			 // the old texts stay and are only reshuffled.
			 if(loadNextFlag.equals("1")){
				    questionText = qdb[next][0];
				    correctAnswerText = qdb[next][1];
				    wrongAnswerText1 = qdb[next][2];
				    wrongAnswerText2 = qdb[next][3];
				    wrongAnswerText3 = qdb[next][4];
				    loadNextFlag = qdb[next][5];
			}
		    questionView.setText(questionText);
		    
		    randomText(correctAnswerText, wrongAnswerText1, wrongAnswerText2, wrongAnswerText3);
		    
		    firstChoiceButton.setText(firstChoiceText);
		    secondChoiceButton.setText(secondChoiceText);
		    thirdChoiceButton.setText(thirdChoiceText);
		    fourthChoiceButton.setText(fourthChoiceText);
		    
		 }
	 }
	 
	 /**
	  * The offset is this level's correct-answer counter, looked up in that level's shuffled map.
	  * A wrong answer leaves the counter unchanged, so the same row comes back with its choices
	  * reshuffled.
	  */
	 private int randomNum(){
		    	int offset = 0;
		    	if(level == 0){
		    		offset = sparseAir.get(airq);
		    	}else if(level == 1){
		    		offset = sparseHot.get(hotq);
		    	}else if(level == 2){
		    		offset = sparseSho.get(shoq);
		    	}else if(level == 3){
		    		offset = sparseRes.get(resq);
		    	}else if(level == 4){
		    		offset = sparseHos.get(hosq);
		    	}else if(level == 5){
		    		offset = sparsePos.get(posq);
		    	}else if(level == 6){
		    		offset = sparseDir.get(dirq);
		    	}
		    	
		    	// Questions are grouped in blocks of num rows per level, so level L draws from
		    	// rows num*L to num*L+num-1. With num = 6, level 2 and offset 4 give row 16.
		    	return offset + num * level;
		    }
	 
	 /**
	  * Builds one random ordering of 0..num-1 per level, keyed by position 0..num-1, by drawing
	  * from sparse without replacement. Before each level, sparse is refilled because the previous
	  * loop emptied it.
	  */
	 private void randomiser(){
		 //first step - fill the source sparse
		 step1();
		 //now run through the sparse generating a new number for it to loop - air
		 int i = 0;
		 while(i < num){
			 // Math.random() is in [0,1), so this gives 0..num-1. It gives -1 only when it returns
			 // exactly 0.0; -1 is never a key, so that draw is retried.
			 qSelect = (int) Math.ceil(Math.random()*num)-1;
			 // Offsets already taken are skipped, so the loop keeps drawing until it hits one
			 // still in sparse. i advances only on a hit.
			 if (sparse.containsKey(qSelect)){
				 //remove the int from the list and put it into the level sparse
				 Integer get = sparse.get(qSelect);
				 sparse.remove((Integer) qSelect);
				 //add the int to the next sparse
				 sparseAir.put(i, get);
				 //advance our counter
				 i++;
			 }
		 }
		//fill the source sparse again
		 step1();
		//now run through the sparse generating a new number for it to loop - hot
		 i = 0;
		 while(i < num){
			 qSelect = (int) Math.ceil(Math.random()*num)-1;
			 if (sparse.containsKey(qSelect)){
				 //remove the int from the list and put it into the level sparse
				 Integer get = sparse.get(qSelect);
				 sparse.remove((Integer) qSelect);
				 //add the int to the next sparse
				 sparseHot.put(i, get);
				 //advance our counter
				 i++;
			 }
		 }
		//fill the source sparse again
		 step1();
		//now run through the sparse generating a new number for it to loop - sho
		 i = 0;
		 while(i < num){
			 qSelect = (int) Math.ceil(Math.random()*num)-1;
			 if (sparse.containsKey(qSelect)){
				 //remove the int from the list and put it into the level sparse
				 Integer get = sparse.get(qSelect);
				 sparse.remove((Integer) qSelect);
				 //add the int to the next sparse
				 sparseSho.put(i, get);
				 //advance our counter
				 i++;
			 }
		 }
		//fill the source sparse again
		 step1();
		//now run through the sparse generating a new number for it to loop - res
		 i = 0;
		 while(i < num){
			 qSelect = (int) Math.ceil(Math.random()*num)-1;
			 if (sparse.containsKey(qSelect)){
				 //remove the int from the list and put it into the level sparse
				 Integer get = sparse.get(qSelect);
				 sparse.remove((Integer) qSelect);
				 //add the int to the next sparse
				 sparseRes.put(i, get);
				 //advance our counter
				 i++;
			 }
		 }
		//fill the source sparse again
		 step1();
		//now run through the sparse generating a new number for it to loop - hos
		 i = 0;
		 while(i < num){
			 qSelect = (int) Math.ceil(Math.random()*num)-1;
			 if (sparse.containsKey(qSelect)){
				 //remove the int from the list and put it into the level sparse
				 Integer get = sparse.get(qSelect);
				 sparse.remove((Integer) qSelect);
				 //add the int to the next sparse
				 sparseHos.put(i, get);
				 //advance our counter
				 i++;
			 }
		 }
		//fill the source sparse again
		 step1();
		//now run through the sparse generating a new number for it to loop - pos
		 i = 0;
		 while(i < num){
			 qSelect = (int) Math.ceil(Math.random()*num)-1;
			 if (sparse.containsKey(qSelect)){
				 //remove the int from the list and put it into the level sparse
				 Integer get = sparse.get(qSelect);
				 sparse.remove((Integer) qSelect);
				 //add the int to the next sparse
				 sparsePos.put(i, get);
				 //advance our counter
				 i++;
			 }
		 }
		//fill the source sparse again
		 step1();
		//now run through the sparse generating a new number for it to loop - dir
		 i = 0;
		 while(i < num){
			 qSelect = (int) Math.ceil(Math.random()*num)-1;
			 if (sparse.containsKey(qSelect)){
				 //remove the int from the list and put it into the level sparse
				 Integer get = sparse.get(qSelect);
				 sparse.remove((Integer) qSelect);
				 //add the int to the next sparse
				 sparseDir.put(i, get);
				 //advance our counter
				 i++;
			 }
		 }
	 }
	 
	 /**
	  * Puts keys 0..num-1 back as themselves, fully restoring sparse after a level's loop has
	  * removed every key.
	  */
	 private void step1(){
	    	for(int i = 0 ; i < num; i ++){
	    		sparse.put(i, i); //start at 0, i.e. this will be corresponding to the offset of the question within its level
	    	}
	    }
	 
	 /**
	  * finalscoreMaker runs before winner, so totalF is at least 3 when the final percentage
	  * divides by it.
	  */
	 private void stagingUp(){
		 	//get the score and compute
		 	finalscoreMaker();
		 	//check level status
		 	if(level >= 7){
		 		winner(questionView);
		 	}else{
		 		// levelUp may move level to 7 and start winner, so the check below skips reloading
		 		// in that case.
		 		levelUp();
		 		//test a second time
		 		if(level < 7){
		 			//reload animations
		 			animationStep1(level);
		 			//generate a new question
		 			int next = randomNum();
		 			//display the question
		 			reload(next);
		 		}
		 	}
	 }
	 
	 /**
	  * A wrong answer keeps the level and counter, so the question repeats; wrongF caps its score
	  * at 1.
	  */
	 private void stagingDown(){
			wrongF = true;
		 	//reload animations
    		animationStep1(level);
    		int next = randomNum();
    		//display question
    		reload(next);
	 }
	 
	 /**
	  * Fills the four slots by picking at random from the remaining choices without replacement,
	  * so every ordering of the four answers is equally likely.
	  */
	 private void randomText(String s1a, String s2a, String s3a, String s4a) {
		 	Random randomizer = new Random();
		 	
		 	ArrayList<String> stringsArrayList = new ArrayList<String>();
		    stringsArrayList.add(s1a);
		    stringsArrayList.add(s2a);
		    stringsArrayList.add(s3a);
		    stringsArrayList.add(s4a);
		    
		 	String currentString;
		 	for(int down = 4; down > 0; down--){
			    if (down == 4) {
			    	int currentStringObj = randomizer.nextInt(stringsArrayList.size());
			        currentString = stringsArrayList.get(currentStringObj);
			        firstChoiceText = currentString;
			        stringsArrayList.remove(currentStringObj);
			    }else if(down == 3) {
			    	int currentStringObj = randomizer.nextInt(stringsArrayList.size());
			        currentString = stringsArrayList.get(currentStringObj);
			        secondChoiceText = currentString;
				    stringsArrayList.remove(currentStringObj);
			    }else if(down == 2) {
			    	int currentStringObj = randomizer.nextInt(stringsArrayList.size());
			        currentString = stringsArrayList.get(currentStringObj);
			        thirdChoiceText = currentString;
				    stringsArrayList.remove(currentStringObj);
			    }else if(down == 1) {
			    	int currentStringObj = randomizer.nextInt(stringsArrayList.size());
			        currentString = stringsArrayList.get(currentStringObj);
			        fourthChoiceText = currentString;
				    stringsArrayList.remove(currentStringObj);
			    }
		 	}
	 }
	 
	 /**
	  * Each question is worth 3. A correct answer with no wrong pick scores 3, one after any wrong
	  * pick scores 1, and using the cheat scores 0, which overrides both. Both flags are cleared
	  * for the next question.
	  */
	 private void finalscoreMaker(){
		 if(!cheatF){
			 if(wrongF){
				 finalF += 1;
			 }else{
				 finalF += 3;
			 }
		 }
		 totalF += 3;
		 cheatF = false;
		 wrongF = false;
	 }
		
	 //### holding function for progress bar ###
	 private int waiting(){
		return 100; 
	 }
	 
	 //### make sure sounds are properly released and killed ###
	    @Override
	    protected void onStart(){
	    	 // The players are released and recreated on every start, restart and resume, and
	    	 // released on pause, stop and destroy, so they exist only while the activity is in
	    	 // front.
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
	    protected void onRestart(){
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
	    protected void onResume(){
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
	    protected void onPause(){
	    	 try {
	    		 	right.release();
	    		 	wrong.release();
	 			} catch (NullPointerException e) {
	 			} 
	    	 super.onPause();
	    }
	    
	    @Override
	    protected void onStop(){
	    	 try {
	    		 	right.release();
	    		 	wrong.release();
	 			} catch (NullPointerException e) {
	 			} 
	    	 super.onStop();
	    }
	    
	    @Override
	    protected void onDestroy(){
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
	    
	    @Override
	    public void onBackPressed(){
	    	// Back opens the main screen explicitly and finishes this game.
	    	try {
	    	    //changing intent
	        	Intent myIntent = new Intent(context, GrammarHebrewActivity.class);
	        	startActivityForResult(myIntent, 0);
	        	finish();
	 		} catch (Exception e) {
	 		} 
	    }
}
