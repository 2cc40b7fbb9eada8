/*
 * Runs one computer move and reports the outcome to the activity's handler as a message.
 * computeMoveResult records the board encoding, asks the controller for a move, checks that the
 * board is unchanged and the state stack is consistent, and executes the move only after that. run
 * maps the resulting status to a move, skip, no-move or error message.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.os.Bundle;
import android.os.Message;

import at.startApp.gameCollection.engine.Move;

final class MoveTask implements Runnable
{
	private final GameActivity activity;
	private final GameView view;

	MoveTask(GameActivity activity, GameView view)
	{
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run()
	{
		MoveResult result = computeMoveResult(view);
		Move m = result.getMove();
		
		switch(result.getStatus())
		{
		case NO_MOVE_POSSIBLE:
			// With hasCornerWin set, a missing move is reported as a skipped turn instead of as no
			// move.
			if (view.controller.setup.hasCornerWin)
			{
				sendSkipMessage();
			}
			else
			{
				sendNoMoveMessage();
			}
			break;
		case SUCCESSFUL:
			// openingIndex is read after the move was executed; a value of 0 or less sends no
			// opening name.
			final int openingNameId = view.controller.moveGenerator.openingIndex;
			sendMoveMessage(openingNameId, m);
			break;
		case BOARD_SIGNATURE_DIFFER:
		case ANOTHER_THREAD_RUNNING:
		case STACKSIZE_ZERO_OR_NEGATIVE:
		case MOVE_EXECUTE_ERROR:
			sendErrorMessage(result.getStatus().getCode(), m);
			break;
		}
	}

	private static MoveResult computeMoveResult(final GameView view)
	{
		final Move m;
		MoveResult result;
		// The encodings taken before and after computerMove must match; if they differ, the board
		// changed during the search and the move is not executed.
		final String signatureBefore = view.controller.state.getCurrentBoard().encodeCells();
		m = view.controller.computerMove();

		final String signatureAfter = view.controller.state.getCurrentBoard().encodeCells();
		// The checks run in order and the first failure decides the status; for example, with a
		// stack of size 5 the move is executed only if currentIndex is 4.
		if (m == null || !m.valid)
		{
			result = MoveResult.ofStatus(MoveStatus.NO_MOVE_POSSIBLE);
		}
		else if (!signatureBefore.equals(signatureAfter))
		{
			result = MoveResult.ofStatus(MoveStatus.BOARD_SIGNATURE_DIFFER);
		}
		else if (view.controller.state.size() < 1)
		{
			result = MoveResult.ofStatus(MoveStatus.STACKSIZE_ZERO_OR_NEGATIVE);
		}
		else if (view.controller.state.size() != view.controller.state.currentIndex + 1)
		{
			/* another thread currently running? */
			result = MoveResult.ofStatus(MoveStatus.ANOTHER_THREAD_RUNNING);
		}
		else if (view.controller.executeComputerMove(m))
		{
			result = MoveResult.ofStatus(MoveStatus.SUCCESSFUL).setMove(m);
		}
		else
		{
			// The move is kept on an execution failure so that the error message can carry its
			// coordinates.
			result = MoveResult.ofStatus(MoveStatus.MOVE_EXECUTE_ERROR).setMove(m);
		}
		
		return result;
	}

	/**
	 * Message codes are 1 for a move, 5 for an error, 6 for a skipped turn and 7 for no move.
	 * The handler must use the same values.
	 */
	private void sendNoMoveMessage()
	{
		Message noMovePossibleMsg = new Message();
		noMovePossibleMsg.what = 7;
		activity.handler.sendMessage(noMovePossibleMsg);
	}


	private void sendErrorMessage(int pErrorReason, final Move m)
	{
		Bundle b = new Bundle();
		b.putInt("KEY_ERROR_REASON", pErrorReason);
		// Only MOVE_EXECUTE_ERROR results carry a move; the other error statuses arrive here with
		// null and send no coordinates.
		if (m != null)
		{
			b.putString("KEY_CALCULATED_MOVE", m.coordinates());
		}

		Message errorMsg = new Message();
		errorMsg.setData(b);
		errorMsg.what = 5;
		activity.handler.sendMessage(errorMsg);
	}

	private void sendMoveMessage(final int openingNameId, final Move m)
	{
		Bundle b = new Bundle();
		b.putString("KEY_CALCULATED_MOVE", m.coordinates());
		if (openingNameId > 0)
		{
			b.putString("KEY_OPENING_NAME", activity.getString(openingNameId));
		}

		Message moveMsg = new Message();
		moveMsg.setData(b);
		moveMsg.what = 1;
		activity.handler.sendMessage(moveMsg);
	}

	private void sendSkipMessage()
	{
		Message skipMsg = new Message();
		skipMsg.what = 6;
		activity.handler.sendMessage(skipMsg);
	}

	
}
