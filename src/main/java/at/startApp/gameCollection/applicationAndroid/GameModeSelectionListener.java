/*
 * Spinner listener that applies a chosen game mode in three steps. It sets the mode on the
 * controller of the activity's game view, stores the mode's name through GamePrefs, and shows or
 * hides the five level controls to match. The activity must already have a game view, because
 * getGameView() is dereferenced without a check. A pos outside GameMode.values() throws
 * ArrayIndexOutOfBoundsException before anything changes.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import at.startApp.gameCollection.data.GamePrefs;

class GameModeSelectionListener implements AdapterView.OnItemSelectedListener
{
	final GameActivity gameActivity;
	private final Activity activity;
	/**
	 * The five controls whose visibility follows the selected mode.
	 */
	private final SeekBar	seekBar;
	private final TextView	difficultyText;
	private final TextView	seekBarText;
	private final CheckBox	autoLevel;
	private final TextView	autoLevelText;

	GameModeSelectionListener(GameActivity gameActivity, Activity activity, SeekBar seekBar, TextView difficultyText, TextView seekBarText, CheckBox autoLevel, TextView autoLevelText)
	{
		this.gameActivity = gameActivity;
		this.activity = activity;
		this.seekBar = seekBar;
		this.difficultyText = difficultyText;
		this.seekBarText = seekBarText;
		this.autoLevel = autoLevel;
		this.autoLevelText = autoLevelText;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int pos, long id)
	{
		// pos indexes GameMode.values(), so the spinner entries must follow the enum's declaration
		// order.
		GameMode gameMode = GameMode.values()[pos];
		// The controller writes the mode into its Game, where isComputerTurn and isHumanVsComputer
		// read it.
		gameActivity.getGameView().controller.setGameMode(gameMode);
		// Stored by name, so GamePrefs.loadGameMode later returns this constant's name.
		GamePrefs.saveGameMode(activity, gameMode.name());

		// The level controls appear only against the computer. INVISIBLE keeps their layout space.
		int visibility = gameMode == GameMode.HUMAN_VS_COMPUTER ? View.VISIBLE : View.INVISIBLE;
		seekBar.setVisibility(visibility);
		difficultyText.setVisibility(visibility);
		seekBarText.setVisibility(visibility);
		autoLevel.setVisibility(visibility);
		autoLevelText.setVisibility(visibility);
	}

	@Override
	public void onNothingSelected(AdapterView parent)
	{
		// Do nothing.
	}
}
