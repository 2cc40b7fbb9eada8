package at.startApp.gameCollection.board;

import at.startApp.gameCollection.engine.Move;

/**
 * Represents a sequence of moves applied to the playground
 */
public class GameHistory implements MoveSource {
	/**
	 * The list of nodes
	 */
	public BoardContextState[] nodes;
	/**
	 * The list of node hashes
	 */
	public long[] hashes;
	/**
	 * Stack size
	 */
	int size;

	GameHistory() {
		reset();
	}

	/**
	 * Copies the contents from the provided GameHistory
	 *
	 * @param gameHistory the GameHistory to copy
	 */
	public void copyFrom(GameHistory gameHistory) {
		reset();
		for (int i = 0; i < gameHistory.size; i++) nodes[i] = gameHistory.nodes[i].copy();
		size = gameHistory.size;
	}

	/**
	 * Erases all previous data
	 */
	public void reset() {
		// Fixed capacity of 512 nodes. Pushing past it throws ArrayIndexOutOfBoundsException.
		nodes = new BoardContextState[512];
		hashes = new long[512];
		size = 0;
	}

	/**
	 * Pushes a copy of the last node and toggles its color to play
	 */
	public void push() {
		// An existing node object is reused rather than allocated. At least one node must already
		// be present.
		if (nodes[size] == null)
			nodes[size] = nodes[size - 1].copy();
		else
			nodes[size].copyFrom(nodes[size - 1]);
		nodes[size].toggleColorToPlay();
		size++;
	}

	/**
	 * Removes the node
	 */
	public void pop() {
		// The node is kept, not cleared, so the next push can reuse it.
		size--;
	}

	/**
	 * Creates a BoardContextState if missing as GameProperties, returns it at the given index
	 *
	 * @param idx   the node index
	 * @param setup the GameProperties having the required dimensions/size
	 * @return the node
	 */
	public BoardContextState nodeAt(int idx, GameProperties setup) {
		// Only a missing node is created; an existing node is returned as it is.
		if (nodes[idx] == null) nodes[idx] = new BoardContextState(setup);
		return nodes[idx];
	}

	/**
	 * @see MoveSource#size()
	 */
	@Override public int size() {
		return size;
	}

	/**
	 * @see MoveSource#getMove(int)
	 */
	@Override public Move getMove(int idx) {
		return nodes[idx].lastMove;
	}
}
