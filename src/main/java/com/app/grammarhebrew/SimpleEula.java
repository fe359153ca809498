/*
 * Shows the licence text in a dialog that cannot be dismissed without choosing, but only while the
 * accepted flag in the GrammarHebrewActivity.PREFS_REMINDER preferences is false. Accept stores
 * the flag so later calls do nothing, and Decline finishes the hosting activity.
 */
package com.app.grammarhebrew;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

//Shows the end-user licence agreement on each start until it is accepted
public class SimpleEula {

	private static final String EULA_ACCEPTED = "eulaAccepted";
	private Activity mActivity;

	public SimpleEula(Activity context) {
		mActivity = context;
	}

	public void show() {
		final SharedPreferences prefs = mActivity.getSharedPreferences(GrammarHebrewActivity.PREFS_REMINDER, 0);
		// A missing key reads as false, so the dialog appears on a first run.
		if(!prefs.getBoolean(EULA_ACCEPTED, false)){
			new AlertDialog.Builder(mActivity)
				.setTitle(R.string.app_name)
				.setMessage(R.string.eula)
				.setCancelable(false)
				.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						SharedPreferences.Editor editor = prefs.edit();
						editor.putBoolean(EULA_ACCEPTED, true);
						// commit() writes synchronously, so the flag is saved once the click
						// handler returns.
						editor.commit();
					}
				})
				.setNegativeButton("Decline", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Nothing is stored here, so the dialog appears again on the next call to
						// show().
						mActivity.finish();
					}
				})
				.show();
		}
	}
}
