package at.startApp.gameCollection.applicationAndroid;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import at.startApp.gameCollection.data.GamePrefs;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{
	final GameActivity gameActivity;
	private final Activity activity;
	private final SeekBar	seekBar1;
	private final TextView	textView1;
	private final TextView	textView2;
	private final CheckBox	checkBox1;
	private final TextView	textView3;

	/**
	 * Parameter names are shifted by one against the fields: textView2 is stored as textView1,
	 * checkBox2 as checkBox1, and so on.
	 */
	SpinnerSelectionListener(GameActivity gameActivity, Activity activity, SeekBar seekBar1, TextView textView2, TextView textView3, CheckBox checkBox2, TextView textView4)
	{
		this.gameActivity = gameActivity;
		this.activity = activity;
		this.seekBar1 = seekBar1;
		this.textView1 = textView2;
		this.textView2 = textView3;
		this.checkBox1 = checkBox2;
		this.textView3 = textView4;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int pos, long id)
	{
		// pos indexes GameMode.values(), so the spinner entries must follow the enum's declaration
		// order.
		GameMode gameMode = GameMode.values()[pos];
		gameActivity.getGameView().controller.setGameMode(gameMode);
		GamePrefs.saveGameMode(activity, gameMode.name());

		// The level controls appear only against the computer. INVISIBLE keeps their layout space.
		int visibility = gameMode == GameMode.HUMAN_VS_COMPUTER ? View.VISIBLE : View.INVISIBLE;
		seekBar1.setVisibility(visibility);
		textView1.setVisibility(visibility);
		textView2.setVisibility(visibility);
		checkBox1.setVisibility(visibility);
		textView3.setVisibility(visibility);
	}

	@Override
	public void onNothingSelected(AdapterView parent)
	{
		// Do nothing.
	}
}
