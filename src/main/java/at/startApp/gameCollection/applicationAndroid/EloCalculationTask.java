/*
 * Background job that fills in rating values that are not stored yet, first for a four-thread run
 * and then for a one-thread run. It then compares the stored positions per second of both runs and
 * saves whether multicore mode is on.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.app.Activity;

import at.startApp.gameCollection.data.GamePrefs;

class EloCalculationTask implements Runnable
{
	Activity activity;

	public EloCalculationTask(Activity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		if (GamePrefs.loadEloValues(activity, true) == null)
		{
			EloCalculator.calculateAndStoreElo(activity, 4);
		}

		if (GamePrefs.loadEloValues(activity, false) == null)
		{
			EloCalculator.calculateAndStoreElo(activity, 1);
		}

		int posPerSecMulticore = GamePrefs.loadPosPerSecond(activity, true);
		int posPerSecSinglecore = GamePrefs.loadPosPerSecond(activity, false);

		// use multicore, if posPerSecMulticore >= posPerSecSinglecore * 1.5:
		boolean multicore = posPerSecMulticore >= (posPerSecSinglecore * 3 / 2);
		// Integer arithmetic: with 1001 single-core positions the threshold is 3003 / 2 = 1501, so
		// 1500 multicore positions saves false.
		GamePrefs.saveMulticore(activity, multicore);

	}

}
