/*
 * Splash activity that does all its work in onCreate with no delay. It starts endgame, passes its
 * root view to GrammarHebrewActivity.displayInterstitial, then finishes itself.
 */
package com.app.grammarhebrew;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class SplashScreen1 extends Activity {

    public ImageView v;
    public View view;
    
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.activity_splash_screen);

        v = (ImageView) findViewById(R.id.splashscreen);

        // The root of the view hierarchy is what gets handed to displayInterstitial below.
        view =  v.getRootView();

        v.setClickable(false);

          Intent mainIntent = new Intent(SplashScreen1.this, endgame.class);
          SplashScreen1.this.startActivity(mainIntent);
          //call fullscreen ad over here
          GrammarHebrewActivity.displayInterstitial(view);
          // Finishing takes the splash off the back stack, so pressing back in endgame does not
          // return here.
          SplashScreen1.this.finish();
      }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-inflates the splash layout when a configuration change reaches this activity.
        setContentView(R.layout.activity_splash_screen);

    }

    // Do nothing on the back key.
    @Override
    public void onBackPressed() {
    }
    
}
