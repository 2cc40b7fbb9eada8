/*
 * Options screen for the highscore flag and the nickname. loadOptions fills the check box and text
 * field from GamePrefs on create, and saveOptions writes them back. saveNickname stores a changed
 * nickname and registers it on a background thread. nicknameFilters is also used by the nickname
 * dialog of the statistics screen.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.LoginFilter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import at.startApp.gameCollection.IdResources;
import at.startApp.gameCollection.LayoutResources;
import at.startApp.gameCollection.log.GameLog;
import at.startApp.gameCollection.data.GamePrefs;
import at.startApp.gameCollection.data.RegistrationTask;

public class MainOptionsActivity extends Activity {
	boolean smallGamesOnly;
	CheckBox highscoreCheckBox;
	EditText nicknameEdit;

	/**
	 * Looks the views up again on each call; either field is null when the layout lacks that view.
	 */
	void bindViews() {
		highscoreCheckBox = (CheckBox) findViewById(IdResources.checkBoxHighscore);
		nicknameEdit = (EditText) findViewById(IdResources.editTextNickname);
	}

	void saveOptions() {
		bindViews();
		if (highscoreCheckBox != null) {
			GamePrefs.saveUseHighscore(this, highscoreCheckBox.isChecked());
		}
		if (nicknameEdit != null) {
			saveNickname(this, nicknameEdit.getText().toString());
		}
	}

	void loadOptions() {
		boolean useHighscore;
		
		bindViews();
		if (highscoreCheckBox != null) {
			useHighscore = GamePrefs.isUseHighscore(this);
			highscoreCheckBox.setChecked(useHighscore);
		}
		if (nicknameEdit != null) {
			String nickname = GamePrefs.loadNickname(this);
			nicknameEdit.setText(nickname);
		}
	}

	/**
	 * Allows only generic username characters, at most 20 of them.
	 */
	public static InputFilter[] nicknameFilters() {
		return new InputFilter[]{new LoginFilter.UsernameFilterGeneric(),new InputFilter.LengthFilter(20)};
	}

	/**
	 * Saves and registers only when the name differs from the stored one or none is stored; saving
	 * the same name again starts no thread.
	 */
	public static void saveNickname(Context context,String nickname) {
	    final String prevNickname = GamePrefs.loadNickname(context);
	    if(prevNickname==null || !prevNickname.equals(nickname)) {
	        GamePrefs.saveNickname(context,nickname);
	        final Runnable registrationTask = new RegistrationTask(context,nickname);
	        new Thread(registrationTask).start();
        } else {
	    	GameLog.debug("not changed");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutResources.main_options);

		final Intent intent = getIntent();
		// Defaults to true here when the extra is absent.
		smallGamesOnly = intent.getBooleanExtra("SmallGamesOnly", true);

		loadOptions();
		// Installed after loadOptions has set the text, so the filters only restrict later input.
		nicknameEdit.setFilters(nicknameFilters());
		final Button okbutton = (Button) findViewById(IdResources.buttonSave);
		if (okbutton == null)
			GameLog.error("options.button==null");
		else {
			okbutton.setOnClickListener(new MainOptionsCloseListener(this));
		}
	}

}
