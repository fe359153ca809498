/*
 * Shows the result screen after a game: it reads the static finalscore and gametype, lets
 * autoSelector store and reload the marked level, and highlights that level's button. It also
 * plays a game-over sound and checks Google Play services. It wires six level buttons to game1
 * through game6, plus share and website buttons. A MediaPlayer is created in onCreate, recreated
 * in onStart, onRestart and onResume when the field is null, and released in onPause, onStop and
 * onDestroy. Back sends the player to the game numbered by gametype.
 */
package com.app.grammarhebrew;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class endgame extends Activity
{
    /**
     * Static values read when the screen is created: finalscore is a percentage shown on the score
     * button and fed to setNext, and gametype is the level number 1 to 6 of the finished game,
     * used by autoSelector and onBackPressed.
     */
    public static int finalscore, gametype;
    /**
     * Static, so the choice carries across instances; when false the game-over sound is skipped.
     */
    public static boolean soundOn = true;
    private static String MY_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private Context context;
    private AdRequest adRequest;
    private InterstitialAd interstitial;
    public Button scoreButton;
    private Button beg,ele,pre,inter,upper,adv, tellButton,infoButton;
    /**
     * Can be null if MediaPlayer.create fails; each use sits in a try block that swallows the
     * exception.
     */
    private MediaPlayer gameover;

    private boolean cheatF = false, wrongF = false;
    private int totalF = 0, finalF = 0;
    /**
     * Body text sent by the share button.
     */
    private String message = "\n\nhttp://www.langapps.example";
    /**
     * Address opened in a browser by the info button.
     */
    private String website = "http://www.langapps.example";
    /**
     * Holds the ConnectionResult code from the Play services check; anything other than SUCCESS
     * brings up the error dialog.
     */
    private int suc = -1;
    /**
     * Set once the sound has been tried, so the start call runs at most once per instance.
     */
    private boolean alreadyPlayed = false;
    private autoSelector autoSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.endgame);
        context = getApplicationContext();

        // setGame must precede setNext, which compares the game number, and setUp runs last so the
        // fields reflect the level setNext just committed; any exception is swallowed, and the
        // highlight step below has its own guard.
        try
        {
            autoSelect = new autoSelector();
            autoSelect.setGame(gametype);
            autoSelect.setNext(finalscore);
            autoSelect.setUp();
        }
        catch(Exception e) {}

        // MediaPlayer.create returns null on failure, and the exception that start then throws is
        // caught below.
        gameover = MediaPlayer.create(this, R.raw.gameover);
        try
        {
            if(!alreadyPlayed)
            {
                if(soundOn)
                    gameover.start();
                alreadyPlayed = true;
            }
        }
        catch (NullPointerException e){}
        catch (Exception e) {}

        //ad things
        suc = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

        // Showing status
        if(suc != ConnectionResult.SUCCESS)
        {
            //Error Dialog Box 
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(suc, this, 1);
            // getErrorDialog can return null for a code it has no dialog for, so a dialog is shown
            // only when one was made.
            if(errorDialog != null)
                errorDialog.show();
        }

        beg = (Button)findViewById(R.id.beg);
        ele = (Button)findViewById(R.id.ele);
        pre = (Button)findViewById(R.id.pre);
        inter = (Button)findViewById(R.id.inter);
        upper = (Button)findViewById(R.id.upper);
        adv = (Button)findViewById(R.id.adv);
        // Uses the same beginner-to-advanced order as setUp, so at most one button gets the play
        // background; if autoSelect is null the exception is swallowed and no button changes.
        try
        {
            //set the background based on games
            if(autoSelect.beg)
            {
                beg.setBackgroundResource(R.drawable.play);
            }
            else if(autoSelect.ele)
            {
                ele.setBackgroundResource(R.drawable.play);
            }
            else if(autoSelect.pre)
            {
                pre.setBackgroundResource(R.drawable.play);
            }
            else if(autoSelect.inter)
            {
                inter.setBackgroundResource(R.drawable.play);
            }
            else if(autoSelect.upper)
            {
                upper.setBackgroundResource(R.drawable.play);
            }
            else if(autoSelect.adv)
            {
                adv.setBackgroundResource(R.drawable.play);
            }
        }
        catch(Exception e){}

        //listeners which link to each level
        beg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Starts the beginner game and finishes this screen so back from the game does not
                // return here; the other five buttons do the same for game2 to game6.
                Intent myIntent = new Intent(v.getContext(), game1.class);
                startActivityForResult(myIntent, 0);
                finish();
            }
        });
        ele.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent myIntent = new Intent(v.getContext(), game2.class);
                startActivityForResult(myIntent, 0);
                finish();
            }
        });
        pre.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent myIntent = new Intent(v.getContext(), game3.class);
                startActivityForResult(myIntent, 0);
                finish();
            }
        });
        inter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent myIntent = new Intent(v.getContext(), game4.class);
                startActivityForResult(myIntent, 0);
                finish();
            }
        });
        upper.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent myIntent = new Intent(v.getContext(), game5.class);
                startActivityForResult(myIntent, 0);
                finish();
            }
        });
        adv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent myIntent = new Intent(v.getContext(), game6.class);
                startActivityForResult(myIntent, 0);
                finish();
            }
        });

        //shows score
        scoreButton = (Button)findViewById(R.id.premium);
        // For example, finalscore 85 gives "SCORE: 85%".
        scoreButton.setText("SCORE: " + Integer.toString(finalscore) + "%");
        scoreButton.setTextColor(Color.YELLOW);
        // The float overload of setTextSize is in scaled pixels.
        scoreButton.setTextSize(40);

        //sharing and info
        tellButton = (Button)findViewById(R.id.friend);
        infoButton = (Button)findViewById(R.id.info);

        //to tell people
        tellButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // Builds a plain-text ACTION_SEND wrapped in a chooser; any exception from
                    // starting it is swallowed.
                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "English Grammar");
                    emailIntent.setType("text/plain");
                    startActivity(Intent.createChooser(emailIntent, "Send your email in:"));
                }
                catch(Exception e)
                {
                }
            }
        });

        //go to website
        infoButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // Opens the website with ACTION_VIEW; a failure to start a browser is
                    // swallowed.
                    Uri uriUrl = Uri.parse(website); 
                    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                    startActivity(launchBrowser);
                }
                catch(Exception e)
                {
                }
            }
        });
    }

    /**
     * Shows the interstitial only after isLoaded reports true; exceptions from show are ignored.
     */
    public void displayInterstitial()
    {
        if (interstitial.isLoaded())
        {
            try
            {
                interstitial.show();
            }
            catch(Exception e)
            {
            }
        }
    }

    /**
     * Recreates the player only when the field is null, before the superclass call.
     */
    protected void onStart()
    {
        try
        {
            if(gameover == null)
                gameover =  MediaPlayer.create(this, R.raw.gameover);
        }
        catch (Exception e)
        {
        }
        super.onStart();
    }

    protected void onRestart()
    {
        try
        {
            if(gameover == null)
                gameover =  MediaPlayer.create(this, R.raw.gameover);
        }
        catch (Exception e)
        {
        }
        super.onRestart();
    }

    protected void onResume()
    {
        try
        {
            if(gameover == null)
                gameover =  MediaPlayer.create(this, R.raw.gameover);
        }
        catch (Exception e)
        {
        }
        super.onResume();
    }

    /**
     * Frees the player's native resources when the screen leaves the foreground; an exception from
     * a null player is caught.
     */
    protected void onPause()
    {
        try
        {
            gameover.release();
        }
        catch (Exception e)
        {
        }
        super.onPause();
    }

    /**
     * onStop and onDestroy release the player again, each wrapped the same way.
     */
    @Override
    protected void onStop()
    {
        try
        {
            gameover.release();
        }
        catch (Exception e)
        {
        }
        super.onStop();
    }

    protected void onDestroy()
    {
        try
        {
            gameover.release();
        }
        catch (Exception e)
        {
        }
        super.onDestroy();
    }

    /**
     * Passes the change straight to the superclass with no extra handling.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Back opens the game whose number matches gametype and finishes this screen; for any value
     * outside 1 to 6 nothing happens, because the superclass handler is never called.
     */
    @Override
    public void onBackPressed()
    {
        if(gametype == 1)
        {
            try
            {
                // The application context only names the target class; this activity starts it.
                Intent myIntent = new Intent(context, game1.class);
                startActivityForResult(myIntent, 0);
                finish();
            }
            catch (Exception e){}
        }
        else if(gametype == 2)
        {
            try
            {
                Intent myIntent = new Intent(context, game2.class);
                startActivityForResult(myIntent, 0);
                finish();
            }
            catch (Exception e){}
        }
        else if(gametype == 3)
        {
            try
            {
                Intent myIntent = new Intent(context, game3.class);
                startActivityForResult(myIntent, 0);
                finish();
            }
            catch (Exception e){}
        }
        else if(gametype == 4)
        {
            try
            {
                Intent myIntent = new Intent(context, game4.class);
                startActivityForResult(myIntent, 0);
                finish();
            }
            catch (Exception e){}
        }
        else if(gametype == 5)
        {
            try
            {
                Intent myIntent = new Intent(context, game5.class);
                startActivityForResult(myIntent, 0);
                finish();
            }
            catch (Exception e){}
        }
        else if(gametype == 6)
        {
            try
            {
                Intent myIntent = new Intent(context, game6.class);
                startActivityForResult(myIntent, 0);
                finish();
            }
            catch (Exception e){}
        }
    }
}
