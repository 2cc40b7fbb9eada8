/*
 * Shows an info screen whose text depends on the SmallGamesOnly intent extra, which is false when
 * absent. The screen closes through MainInfoFinishListener on the OK button.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import at.startApp.gameCollection.GameResourceIds;
import at.startApp.gameCollection.IdResources;
import at.startApp.gameCollection.LayoutResources;
import at.startApp.gameCollection.log.GameLog;

public class MainInfoActivity extends Activity {
	Activity self = this;

    @Override
	public void onCreate( Bundle savedInstanceState ) {
	   super.onCreate( savedInstanceState );
       this.setContentView(LayoutResources.main_info);

       final Intent intent = getIntent();
       final boolean smallGamesOnly = intent.getBooleanExtra("SmallGamesOnly",false);

       // A missing text view or button is skipped, with the button case logged, so the screen
       // still opens.
       final TextView textView = (TextView)findViewById(IdResources.tvMainInfoText);
       if (textView != null)
           textView.setText(smallGamesOnly? GameResourceIds.mainInfoSmall:GameResourceIds.mainInfo);
       final Button okbutton = (Button) findViewById(IdResources.buttonOk);
       if (okbutton == null)
           GameLog.error("options.button==null");
       else {
           okbutton.setOnClickListener(new MainInfoFinishListener(this));
       }
   }

}
