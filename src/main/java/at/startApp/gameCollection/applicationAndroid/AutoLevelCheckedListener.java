/*
 * Checkbox listener that persists the auto-adapt choice: every checked change goes, with the
 * stored activity as Context, to GamePrefs.saveAutoAdapt, where GamePrefs.isAutoAdapt can read it
 * back.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.app.Activity;
import android.widget.CompoundButton;

import at.startApp.gameCollection.data.GamePrefs;

class AutoLevelCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final GameActivity gameActivity;
	/**
	 * Serves only as the Context for the preference write.
	 */
	private final Activity activity;

	AutoLevelCheckedListener(GameActivity gameActivity, Activity activity)
    {
	    this.gameActivity = gameActivity;
		this.activity = activity;
    }

	/**
	 * Only stores the auto-adapt setting. The running game is not changed here.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		GamePrefs.saveAutoAdapt(activity, isChecked);
	}
}
