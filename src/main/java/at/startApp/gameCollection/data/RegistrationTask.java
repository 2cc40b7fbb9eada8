/*
 * Saves a nickname, registers the member when no id is stored yet and sends the nickname with that
 * id to the server.
 */
package at.startApp.gameCollection.data;

import android.content.Context;

import at.startApp.gameCollection.log.OptionsData;

public class RegistrationTask implements Runnable {

	Context context;
	String nickname;
	
	public RegistrationTask(Context context, String nickname) {
		this.context = context;
		this.nickname = nickname;
	}

	@Override
	public void run() {
		GamePrefs.saveNickname(context, nickname);
		String registrationId = OptionsData.getString(context, "at.startApp.gameCollection.registrationid");
		if (registrationId == null) registrationId = GeneralUtilities.getRegistrationId(context); // register new user
		// When registration fails the id stays null and the server update is skipped.
		if (registrationId != null) 
			ServerApi.updateUserData(context, registrationId, nickname);
	}

}
