/*
 * Confirm handler for the nickname dialog of the statistics screen: it saves the entered text as
 * the nickname through MainOptionsActivity and then closes the dialog.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.view.View;

import static at.startApp.gameCollection.log.GameLog.error;

class NicknameDialogClickListener implements View.OnClickListener
{
    final GameStatisticsActivity activity;

    NicknameDialogClickListener(GameStatisticsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.nicknameField == null)
            error("EditText in Nickname dialog not found! et==null");
        else
        {
            String nickname = activity.nicknameField.getText().toString();
            MainOptionsActivity.saveNickname(v.getContext(), nickname);
        }
        // Dismissed on both paths, so a missing text field still closes the dialog, just without
        // saving.
        activity.nicknameDialog.dismiss();
    }
}
