/*
 * Runs a rating estimate with a given thread count and stores the ratings and positions per second
 * under the single-core or multicore key. The constructor starts EloCalculationTask on a new
 * thread, and that task calls calculateAndStoreElo.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.app.Activity;
import android.content.Context;

import at.startApp.gameCollection.data.GamePrefs;
import at.startApp.gameCollection.data.HandlerProgressReporter;
import at.startApp.gameCollection.log.GameLog;

public class EloCalculator
{
	public static void calculateAndStoreElo(Context context, int threadCount)
	{
		try
		{
			HandlerProgressReporter progressReporter = new HandlerProgressReporter(null);
			int[] elos = progressReporter.estimateRating(threadCount);
			// Any count above 1, such as 4, stores under the multicore key; a count of 1 stores
			// under the single-core key.
			boolean utilizeMultipleCores = threadCount > 1;
			if (elos != null)
			{
				if (!GamePrefs.saveEloValues(context, utilizeMultipleCores, elos))
				{
					GameLog.error("Error writing elo values in calcFastElo (GameStatisticsActivity)");
				}
				// Runs whenever ratings were computed, even if saving them failed.
				GamePrefs.savePosPerSecond(context, progressReporter.getNodesPerSecond(), utilizeMultipleCores);
			}
			else
			{
				GameLog.error("Error calculating elo values");
			}
		}
		catch (Exception e)
		{
			// Any exception is logged and swallowed, so the caller gets no signal.
			GameLog.logError("Error calculating elo values", e);
		}
	}

	public EloCalculator(Activity activity)
	{
		Thread t = new Thread(new EloCalculationTask(activity));
		t.start();
	}

}
