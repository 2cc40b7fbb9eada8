package at.startApp.gameCollection.board;

import at.startApp.gameCollection.applicationAndroid.GameMode;
import at.startApp.gameCollection.engine.Move;

/**
 * The Game instance contains the simulation data
 */
public class Game extends GameHistory {

	/**
	 * The setup to launch the game
	 */
	public GameProperties setup = null;
	/**
	 * The index of the current board
	 */
	public int currentIndex = -1;
	/**
	 * The depth limit
	 */
	public int depthLimit = 99;
	/**
	 * True once the game has been marked as modified
	 */
	public boolean modified = false;

	/**
	 * The game mode defining the actions
	 */
	public GameMode mode = GameMode.HUMAN_VS_COMPUTER;

	/**
	 * Copies the given game
	 *
	 * @param g the game to copy
	 */
	public Game(Game g) {
		// mode is not part of the copy.
		copyFrom(g);
		currentIndex = g.currentIndex;
		depthLimit = g.depthLimit;
		setup = g.setup;
		modified = g.modified;
	}

	/**
	 * Starts a new game with the given setup
	 *
	 * @param setup      the game setup
	 * @param difficulty the depth limit
	 */
	public Game(GameProperties setup, int difficulty) {
		reset();
		this.setup = setup;
		// The first node holds the setup position, and the history starts with exactly one node.
		nodes[0] = new BoardContextState(setup, new Board(setup));
		size = 1;
		currentIndex = 0;
		depthLimit = difficulty;
		modified = false;
	}

	/**
	 * Loads a game from a state save
	 *
	 * @param state the state string
	 */
	public Game(String state) {
		reset();
		deserialize(state);
	}

	public void markModified() {
		// Marks the game only once at least one node has been added after the first.
		if (size > 1) modified = true;
	}

	/**
	 * Returns the board
	 *
	 * @return the board
	 */
	public Board getCurrentBoard() {
		return nodes[currentIndex].board;
	}


	/**
	 * Selects last node
	 */
	public void seekLatest() {
		currentIndex = size - 1;
	}


	public void pushState() {
		push();
	}

	public void popState() {
		pop();
	}

	public Board getLatestBoard() {
		return nodes[size - 1].board;
	}

	public int getColorToPlay() {
		return nodes[size - 1].colorToPlay;
	}

	public void limitDepth(int val) {
		// This can only lower the limit, never raise it.
		if (depthLimit > val) depthLimit = val;
	}

	public void addMove(Move bestMove) {
		nodes[size - 1].lastMove.copyFrom(bestMove);
	}

	public boolean isThreefoldRepetition() {
		// The latest node counts once. Earlier nodes back to the last irreversible move are
		// compared with it, and three equal positions give true. numMovesMade is used directly as
		// an index into nodes.
		int rep = 1;
		if (size > 3) {
			BoardContextState last = nodes[size - 1];
			for (int i = last.numMovesMade - 1; i >= last.lastIrreversibleMove + 1; i--)
				if (last.isSamePosition(nodes[i])) rep++;
		}
		return rep >= 3;
	}

	public BoardContextState currentNode() {
		return nodes[size - 1];
	}

	public int getComputerColor() {
		return nodes[size - 1].computerColor;
	}

	public void setComputerColor(int val) {
		nodes[size - 1].computerColor = val;
	}

	public void setColorToPlay(int val) {
		nodes[size - 1].colorToPlay = val;
	}

	public Move getLastMove() {
		return nodes[size - 1].lastMove;
	}

	/**
	 * Returns a string representing the save status of the game
	 *
	 * @return the (seriliazed) save state
	 */
	public String serialize() {
		String str = setup.getType().getId() + "|" + currentIndex + "|" + depthLimit + "|" + modified + "|" + mode.name();
		// Only nodes up to currentIndex are saved, so later nodes are dropped. The node strings
		// must not contain '|'.
		for (int i = 0; i <= currentIndex; i++) str += "|" + nodes[i].toString();
		return str;
	}

	/**
	 * Loads the game from a save state
	 *
	 * @param gameInfo the (serialized) save state
	 */
	public void deserialize(String gameInfo) {
		String[] fields = gameInfo.split("\\|");
		int typeIndex = Integer.parseInt(fields[0]);
		setup = new GameProperties(typeIndex);
		currentIndex = Integer.parseInt(fields[1]);
		depthLimit = Integer.parseInt(fields[2]);
		modified = Boolean.parseBoolean(fields[3]);
		mode = GameMode.fromName(fields[4]);
		// Node objects already present are reused and overwritten. Example: seven fields restore
		// two nodes, so size becomes 2.
		for (int i = 5; i < fields.length; i++)
			nodeAt(i - 5, setup).parse(fields[i]);
		size = fields.length - 5;
	}

	/**
	 * Returns the game mode
	 *
	 * @return the game mode
	 */
	public GameMode getMode() {
		return mode;
	}

}
