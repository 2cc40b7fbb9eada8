package at.startApp.gameCollection.board;

import java.util.Vector;

import at.startApp.gameCollection.engine.Move;

class MovePattern {
	final MoveTable table;
	int index;
	Vector moves;
	
	public MovePattern(MoveTable table, int index, String moveString) {
		this.table=table;
		this.index=index;
		moves=new Vector();
		// A comma-separated list; each part is parsed with Move.parse.
		String[] args = moveString.split(",");
		for (int i=0; i<args.length; i++) {
			moves.add(Move.parse(args[i]));
		}
	}

	//Returns the pattern's move that follows the moves played so far,
	//or null if the game does not follow this pattern.
	public Move matchAt(MoveSource ms) {
		// Source move 0 is skipped, so pattern move i is compared with source move i+1. Example:
		// size 3 compares pattern moves 0 and 1, then returns pattern move 2. This needs a pattern
		// longer than size-1.
		if (ms.size()-1 < moves.size()) {
			for (int i = 0; i < ms.size()-1; i++) {
				Move candidate = (Move) moves.elementAt(i);
				if (!candidate.sameMove(ms.getMove(i+1)))
					return null;
			}
			return (Move) moves.elementAt(ms.size()-1);
		}
		return null;
	}

}
