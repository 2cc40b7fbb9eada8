/*
 * Shows one text built from two intent extras, the move info and the game's help text, joined by a
 * blank line, and attaches GameInfoFinishListener to the OK button.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import at.startApp.gameCollection.IdResources;
import at.startApp.gameCollection.LayoutResources;
import at.startApp.gameCollection.log.GameLog;

public class GameInfoActivity extends android.app.Activity {
	Activity activity = this;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView( LayoutResources.game_info );
        TextView tvInfo = (TextView) findViewById(IdResources.tvGameInfo);
        if (tvInfo == null) {
			GameLog.error( "TV Game Info==null");
        } else {
  			String infoText = getIntent().getStringExtra("KEY_MOVE_INFO_TEXT");
            String gameInfo = getIntent().getStringExtra("KEY_INFO_TEXT");
            // A missing extra shows up as the text "null", because of string concatenation.
            tvInfo.setText(infoText+ "\n\n"+gameInfo );
        }
        
    	final Button butOK = (Button) this.findViewById(IdResources.buttonOk);
    	// Without an OK button in the layout, only an error is logged and no listener is attached.
    	if( butOK == null ){
			GameLog.error( "options.save==null");
    	}
    	else {
    		butOK.setOnClickListener( new GameInfoFinishListener(this) );
    	}
    }
}
