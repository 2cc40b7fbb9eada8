/*
 * Keeps a level label in step with a seek bar and saves each new position as the difficulty.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import at.startApp.gameCollection.GameResourceIds;
import at.startApp.gameCollection.data.GamePrefs;
import at.startApp.gameCollection.log.GameLog;

final class LevelSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	private final TextView	levelText;
	private final Context	context;

	LevelSeekBarListener(TextView levelText, Context context)
	{
		this.levelText = levelText;
		this.context = context;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// With a null label the change is only logged, and the difficulty is not saved either.
		if (levelText == null)
		{
			GameLog.error("Options Seekbar.TextView 2 is null");
		}
		else
		{
			levelText.setText(formatLevel(progress));
			GamePrefs.saveDifficulty(context, progress);
		}
	}

	public String formatLevel(int progress)
	{
		// Shows the position one-based: progress 0 gives the level string followed by " 1", and
		// progress 4 gives " 5".
		return new StringBuilder(context.getString(GameResourceIds.level)).append(" ").append(progress + 1).toString();
	}
	

	/**
	 * Touch start and stop need no action; only value changes matter.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
	}

	
}
