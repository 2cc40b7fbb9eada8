/*
 * Runs a chess engine strength (Elo) measurement on a background thread started in onCreate, and
 * keeps the activity's UI thread free while it runs. runTests either runs the chess self test or
 * runs the Elo test through a HandlerProgressReporter, using a full test suite or a quick
 * estimate. It reports to the handler with Message codes 1, 4 and 5, and saves the Elo values and
 * positions per second to the preferences. On a state save it records the test number and scores
 * and stops the run, so a recreated activity can resume from them.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import at.startApp.gameCollection.GameResourceIds;
import at.startApp.gameCollection.IdResources;
import at.startApp.gameCollection.ArrayResources;
import at.startApp.gameCollection.LayoutResources;
import at.startApp.gameCollection.board.GameProperties;
import at.startApp.gameCollection.data.ChessTests;
import at.startApp.gameCollection.data.GamePrefs;
import at.startApp.gameCollection.data.HandlerProgressReporter;
import at.startApp.gameCollection.log.GameLog;

public class EloTestActivity extends Activity {
	/**
	 * The same callback backs both the Handler and the HandlerProgressReporter built in runTests.
	 * The Handler is created as the activity is constructed, so its messages are handled on that
	 * thread's looper.
	 */
	private EloTestHandler callback=new EloTestHandler(this);
	Handler handler=new Handler(callback);
	
	private Thread testThread = null;
	HandlerProgressReporter tester=null;
	private boolean testActive=false;
	ProgressBar progressBar;
	/**
	 * Written to the saved state as the test number to resume from.
	 */
	int currentTestNr=-1;
	int savedTestNr=0;
	/**
	 * These are filled from the saved state in onCreate, but only when a test was active.
	 * Otherwise they stay 0 and null.
	 */
	int[] savedResults=null;
	boolean closeAtFinish=false;
	boolean selfTestOnly=false;
	boolean fullTest=false;
	ChessTests selfTest;
	
	/**
	 * With levelCount 3 and elo {1400,1600}, the text has three lines like "1400 <label> 1 (<level
	 * name>)" and the last starts with "-". A blank line follows, then a performance line.
	 */
	public static String buildEloText(Context context,int[] elo,int posPerSecond)
	{
		String s="";
		int levelCount=GameProperties.levelCount();
		String[] levels=context.getResources(). getStringArray(ArrayResources.thinkLevels);
		for (int i=0;i<levelCount;i++)
		{
			// Levels beyond the end of elo show "-". The levels array must hold at least
			// levelCount() entries.
			s+= ((i<elo.length) ?(elo[i]):"-")+" "+context.getString(GameResourceIds.textLevelElo)+" "+(i+1)+" ("+levels[i] +")\n";
		}
		s+="\n";
		// A zero or negative rate leaves out the performance line.
		if (posPerSecond>0) {
			s+=context.getString(GameResourceIds.performance)+" "+posPerSecond+"\n";
		}
		return s;
	}
	
	/**
	 * The explanation text goes below the given text, after an empty line.
	 */
	protected void showInfo(String text)
	{
		TextView textView=(TextView)findViewById(IdResources.elo_info);
		text+="\n";
		text+="\n";
		text+=getString(GameResourceIds.explainelo);
		textView.setText(text);
	}
	
	 
	    @Override
	    protected void onStart() 
	    {
	        super.onStart();
	    
	    }

	    @Override
	    protected void onStop() 
	    {
	        super.onStop();
	    }
	    
	    @Override
	    protected void onSaveInstanceState(Bundle savedInstanceState) 
	    {
	    	super.onSaveInstanceState(savedInstanceState);
	    	savedInstanceState.putBoolean("KEY_TEST_ACTIVE", testActive);
	    	savedInstanceState.putInt("KEY_CURRENT_TESTNR", currentTestNr);
	    	if (tester!=null)
	    	{
	    		// The scores are read before stop() so the run's partial results are kept. The
	    		// thread is then interrupted so the old worker does not keep running alongside the
	    		// one the recreated activity starts.
	    		savedInstanceState.putIntArray("KEY_SAVED_RESULTS",tester.getAccumulatedScores());
	    		tester.stop(); //stop test
	    		interruptTestThread();
	    	}
	    }
	    
	    @Override
	    protected void onRestoreInstanceState(Bundle savedInstanceState) 
	    {
	    	super.onRestoreInstanceState(savedInstanceState);
	    }

	    @Override
	    protected void onResume() 
	    {
	        super.onResume();
	    }

	    
	    
	    public void stopTest() 
	    {
	        // This does nothing before runTests has created the reporter.
	        if (tester!=null) tester.stop();
	    }
	    

	    void runTests(int testStartNr,int[] savedResults)
	    {
	    	// The self test runs only on a fresh start, never when resuming from a saved test
	    	// number. The Elo test does not run after it.
	    	if (testStartNr == 0&&selfTestOnly) {
	    		try {
	    			selfTest=new ChessTests();
	    			String s=ChessTests.runAllTests();
	    			// A null report from the self test is shown as "Error".
	    			if (s==null)
	    				s="Error";
	    			GameLog.debug(s);
	    			Bundle b = new Bundle();
	    			b.putString("KEY_SELFTEST", s);
	    			Message msg = new Message();
	    			msg.setData(b);
	    			// Code 5 carries the self test report under KEY_SELFTEST.
	    			msg.what=5;
	        		handler.sendMessage(msg);  
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    		}
	    		return;
	       	}
	       	Message msg;
	    	try {
		 		Intent intent = getIntent();
	    		closeAtFinish=intent.getBooleanExtra("KEY_CLOSE_AT_FINISH",false);
	    		tester=new HandlerProgressReporter(callback);
		    	msg = new Message();
		    	// Code 1 is sent before any testing begins.
		    	msg.what=1;
		    	handler.sendMessage(msg); 
		   	    testActive=true;
		   	    boolean multicore=GamePrefs.isMulticore(this);
	    		// The multicore preference selects 4 worker threads, otherwise 1.
	    		int cores=(multicore) ? 4 : 1;
	    		
		    	int results[];
		    	if (fullTest)
		    	{
		    		// The suite continues from testStartNr, using savedResults as the scores
		    		// already gathered.
		    		results=tester.runTestSuite(testStartNr,cores,true,savedResults);
			   	    testActive=false;
			   	    // A stopped run returns before saving, so partial results never overwrite
			   	    // stored Elo values.
			   	    if (!tester.isRunning())
			    	{
	        			return;
			    	}
		    		// a lower level must never be rated higher than the next level
		    		for (int i=GameProperties.levelCount()-2;i>=0;--i)
		   	    	{
		    	    	if (results[i]>results[i+1])
		    	    	{
		    	    		GameLog.warn("Reduced elo level "+i+" from "+results[i]+" to "+results[i+1]);
		    	    		results[i]=results[i+1];
		    	    	}
		   	    	}
		    	} else {
			   	    // The quick estimate is saved without the level ordering check.
			   	    results=tester.estimateRating(cores);
		    	}
		   	    // Values are stored separately for multicore and single core.
		   	    GamePrefs.saveEloValues(getApplicationContext(),multicore, results);
		   	    Bundle b = new Bundle();
		   	    // The results must hold at least levelCount() entries.
		   	    for (int i=0;i<GameProperties.levelCount();i++)
	   	    	{
		   	    	b.putInt("KEY_ELO"+i, results[i]);
	   	    	}
		   	    b.putInt("POS_PER_SEC", tester.getNodesPerSecond());
		   	    // For example, 5 levels give 150 tests.
		   	    b.putInt("KEY_MAX_TESTS", GameProperties.levelCount()*30);
		   	    GamePrefs.savePosPerSecond(getApplicationContext(),tester.getNodesPerSecond(),multicore);
		    	msg = new Message();
		    	msg.setData(b);
		    	// Code 4 carries the Elo values, the positions per second and the test count.
		    	msg.what=4;
		    	handler.sendMessage(msg);
		     } catch (Exception e) {
		    	e.printStackTrace();
		     }
	    }
	    
	    
	    
	    @Override
	    public void onCreate(Bundle savedInstanceState) 
	    {  
	        super.onCreate(savedInstanceState);
		 	setContentView(LayoutResources.elo_test);
		 	
		 	Intent intent = getIntent();
		 	selfTestOnly=intent.getBooleanExtra("SELF_TEST_ONLY",false);
		 	fullTest=intent.getBooleanExtra("FULL_TEST",false);
	    	
		 	progressBar=(ProgressBar)findViewById(IdResources.progressElo);
		 	if (progressBar==null) {
		 		GameLog.error("progressBarTests==null");
		 		finish();
		 	}
		 	this.savedResults=null;
	    	savedTestNr=0;
	     	if (savedInstanceState!=null)
	    	{
	    		// Without an active test, the run starts at test 0 with no saved scores.
	    		if (savedInstanceState.getBoolean("KEY_TEST_ACTIVE"))
	    		{
	    			savedTestNr=savedInstanceState.getInt("KEY_CURRENT_TESTNR");
	    	    	savedResults=savedInstanceState.getIntArray("KEY_SAVED_RESULTS");
	    		}
	    	}
	        // A new worker starts on every creation, including recreation after a state save.
	        testThread = new Thread ( new EloTestRunnable(this));
	        testThread.start();
	        
	        Button button=(Button)findViewById(IdResources.buttonCalculateStop);
	        if (button!=null)
	        	button.setOnClickListener(new EloTestStopListener(this));
	    }
	    
	    public void interruptTestThread()
	    {
	    	if (testThread != null)
	    	{
	    		// interrupt() only sets a flag. The test stops only where its code checks for
	    		// interruption or is blocked in an interruptible call.
	    		if (testThread.isAlive())
	    		{
	    			try
	    			{
	    				testThread.interrupt();
	    			} catch (Exception e) {
	    				GameLog.error("Exception while killing Background Task"+e.toString());
	    			}
	    		}
	    	}
	    }
	    
	    @Override
	    public void onDestroy() 
	    {
	    	// The worker is interrupted here, as in onSaveInstanceState, and testActive is
	    	// cleared.
	    	interruptTestThread();
	    	testActive=false;
	    	super.onDestroy();
	    }   
	    
	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) 
	    {
	    	// Returning true shows an options menu with no items.
	    	return true;
	    }
}
