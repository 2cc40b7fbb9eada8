/*
 * Thread body that resumes the activity's tests from its saved test number and saved results.
 */
package at.startApp.gameCollection.applicationAndroid;

class EloTestRunnable implements Runnable
{
	final EloTestActivity activity;

	EloTestRunnable(final EloTestActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.runTests(activity.savedTestNr, activity.savedResults);
	}
}
