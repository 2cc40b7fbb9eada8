/*
 * Shows per-level statistics and highscore text for one game type, and asks for a nickname when
 * one is missing. onCreate reads the game type and the small-games flag from the intent, opens a
 * cancelable progress dialog and calls refreshStatistics; onResume calls it again. For the TTT
 * type, buildStatistics creates the text on the main thread from level ratings plus any text held
 * in gameInfo and gameNotes, and the progress dialog is dismissed. For every other type a waiting
 * text is shown and a StatisticsUpdateTask runs on a new thread. When the full game set is in use
 * and no nickname is stored, dialog 1 asks for one.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import at.startApp.gameCollection.GameResourceIds;
import at.startApp.gameCollection.IdResources;
import at.startApp.gameCollection.LayoutResources;
import at.startApp.gameCollection.log.GameLog;
import at.startApp.gameCollection.log.OptionsData;
import at.startApp.gameCollection.log.StyledTextBuilder;
import at.startApp.gameCollection.board.GameProperties;
import at.startApp.gameCollection.board.GameType;
import at.startApp.gameCollection.data.GamePrefs;
import at.startApp.gameCollection.data.GameStats;
import at.startApp.gameCollection.data.GeneralUtilities;
import at.startApp.gameCollection.data.Highscore;
import at.startApp.gameCollection.data.PrefKey;

public class GameStatisticsActivity extends Activity {
    final Activity self = this;
    /**
     * Game type name from the KEY_INFO_TEXT extra; refreshStatistics compares it with GameType.TTT
     * to choose between building the text at once and loading it on a worker thread.
     */
    String infoText = null;
    ProgressDialog progressDialog = null;
    EditText nicknameField;
    Dialog nicknameDialog = null;
    private boolean smallGamesOnly;

    private String gameInfo = null;
    private String gameNotes = null;

    private final StatisticsMessageCallback handlerCallback = new StatisticsMessageCallback(this);

    /**
     * Handler(Callback) binds to the looper of the thread that constructs it, which is the main
     * thread for an activity. Messages sent to handler from a worker thread therefore run
     * handlerCallback on the main thread.
     */
    final Handler handler = new Handler(handlerCallback);

    /**
     * If no highscore is found for the type, a score submission is triggered and the lookup is
     * repeated once. If both lookups return null, gameInfo and gameNotes keep their previous
     * values. gameNotes is only set when the highscore has an entries list.
     */
    void loadGameInfo(String gameTypeName) {
        Highscore highscore = Highscore.fetchHighscore(this, gameTypeName);
        if (highscore == null) {
            GameActivity.submitScore(this, gameTypeName);
            highscore = Highscore.fetchHighscore(this, gameTypeName);
        }
        if (highscore != null) {
            gameInfo = highscore.buildPositionMessage(this, gameTypeName);
            if (highscore.entries != null) {
                gameNotes = highscore.buildTop10Text(gameTypeName);
            }
        }
    }

    /**
     * The arrays are sized by GameProperties.levelCount(), one slot per level, with level n at
     * index n-1. calculateRating fills them and returns the total points.
     */
    SpannableStringBuilder buildStatistics(String gameTypeName) {
        double[] rating = new double[GameProperties.levelCount()];
        int[] played = new int[GameProperties.levelCount()];
        int points = GameStats.calculateRating(this, gameTypeName, rating, played);

        // The total is the sum over all levels, e.g. played {2,0,1} gives 3, and it decides
        // between the table and the no-game message.
        int gameCount = 0;
        for (int col = 0; col < GameProperties.levelCount(); col++) {
            gameCount += played[col];
        }
        final StyledTextBuilder builder = new StyledTextBuilder(new SpannableStringBuilder());

        if (gameCount > 0) {
            builder.append(getString(GameResourceIds.gameStatisticsPlayed));
            builder.appendBold(" " + gameCount + "\n");

            // The points line is left out when the total is 0 or negative, while the per-level
            // table is still shown.
            if (points > 0) {
                builder.append(getString(GameResourceIds.gameStatisticsPoints));
                builder.appendBold(" " + points + "\n\n");
            }

            String levelCaption = GeneralUtilities.pad(getString(GameResourceIds.level), 5, true);
            String playedCaption = GeneralUtilities.pad(getString(GameResourceIds.gamesPlayed), 8, true);
            String pointsCaption = GeneralUtilities.pad(getString(GameResourceIds.points), 5, true);
            String headLine = levelCaption +
                    " " + playedCaption +
                    " " + pointsCaption + "\n";
            builder.appendSmallMonospace(headLine);
            // Each row holds the 1-based level, its game count and its rating. The rating is a
            // double, so it prints with a decimal part, e.g. 0.0 for a level never played.
            for (int col = 0; col < GameProperties.levelCount(); col++) {
                String line =
                        GeneralUtilities.pad("" + (col + 1), 3, true) + "   " +
                                GeneralUtilities.pad("" + played[col], 6, true) + "   " +
                                GeneralUtilities.pad("" + rating[col], 5, true) +
                                "\n";
                builder.appendSmallMonospace(line);
            }
        } else {
            builder.append(getString(GameResourceIds.noGameYetOrEloRating) + "\n\n");
        }
        // The position message needs at least one played game, but the top-10 notes are appended
        // even in the no-game case.
        if (gameInfo != null && gameCount > 0) {
            builder.appendSmallMonospace(gameInfo);
        }
        if (gameNotes != null) {
            builder.appendSmallMonospace(gameNotes);
        }
        return builder.getBuilder();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 1 builds the nickname dialog; for any other id the current nicknameDialog field
        // is returned, which is null until dialog 1 has been created. The text field is prefilled
        // from OptionsData and uses the same input filters as the options screen.
        if (id == 1) {
            nicknameDialog = new Dialog(this);
            nicknameDialog.setContentView(LayoutResources.editdialog);
            nicknameDialog.setTitle(getString(GameResourceIds.etdTitleNickname));
            nicknameField = (EditText) nicknameDialog.findViewById(IdResources.etdNickname);
            if (nicknameField == null) {
                GameLog.error("onCreateDialog editText nickname not found");
            } else {
                nicknameField.setFilters(MainOptionsActivity.nicknameFilters());
                String preloadedNickname = OptionsData.getString(this, PrefKey.PREF_NICKNAME.getKey());
                if (preloadedNickname != null)
                    nicknameField.setText(preloadedNickname);
            }
            Button button = (Button) nicknameDialog.findViewById(IdResources.buttonSaveNickname);
            if (button == null)
                GameLog.error("buttonSaveNickname not found");
            else {
                button.setOnClickListener(new NicknameDialogClickListener(this));
            }
        }
        return nicknameDialog;
    }

    /**
     * The parameter hides the field of the same name, and the worker task receives its negation.
     * This runs from both onCreate and onResume.
     */
    private void refreshStatistics(boolean smallGamesOnly) {
        if (infoText.equals(GameType.TTT)) {
            // The TTT text is built right here on the main thread, and this is the only branch
            // that dismisses the progress dialog. If an exception is thrown before the dismiss, it
            // is logged and the dialog stays open.
            try {
                final TextView textView = (TextView) findViewById(IdResources.tvGameStatistics);
                textView.setText(buildStatistics(infoText));
                if (progressDialog != null)
                    progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                GameLog.error("Exception TTT Statistics=" + e.toString());
            }
        } else {
            // Other types only get a waiting text here; this path does not dismiss the progress
            // dialog itself.
            final TextView textView = (TextView) findViewById(IdResources.tvGameStatistics);
            if (textView == null) {
                GameLog.error("TV Game Info==null");
            } else {
                textView.setText(getString(GameResourceIds.retrievingData) + " " + getString(GameResourceIds.pleaseWait));
                final Runnable updateStatistics = new StatisticsUpdateTask(this, !smallGamesOnly);
                new Thread(updateStatistics).start();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intentInfo = getIntent();
        infoText = intentInfo.getStringExtra("KEY_INFO_TEXT");
        smallGamesOnly = intentInfo.getBooleanExtra("SmallGamesOnly", false);

        this.setContentView(LayoutResources.game_statistics);
        // display progress dialog
        progressDialog = ProgressDialog.show(this, getString(GameResourceIds.retrievingData), getString(GameResourceIds.pleaseWait), true);
        // Cancelable, so the user can close the dialog with Back while data is loading.
        progressDialog.setCancelable(true);
        refreshStatistics(smallGamesOnly);

        // ask for a nickname if none is set yet
        String nickname = GamePrefs.loadNickname(this);
        // Small-games mode never prompts; an empty string counts as no nickname.
        if (!smallGamesOnly && (nickname==null || nickname.length()==0)) {
            showDialog(1);
        }
        final Button okbutton = (Button) findViewById(IdResources.buttonOk);
        if (okbutton == null) {
            GameLog.error("options.okbutton==null");
        } else {
            okbutton.setOnClickListener(new GameStatisticsFinishListener(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onResume after onCreate as well, so the first start refreshes twice and
        // each return to this screen rebuilds the text.
        refreshStatistics(smallGamesOnly);
    }

}
