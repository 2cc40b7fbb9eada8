/*
 * Keeps an ordered list of move patterns and, for the moves played so far, reports the next move
 * of every pattern the game still follows.
 */
package at.startApp.gameCollection.board;

import java.util.Vector;

import at.startApp.gameCollection.engine.Candidate;
import at.startApp.gameCollection.engine.Move;

public class MoveTable {
	Vector patterns=new Vector();
	
	public void addPattern(int pieceType, String moveString) {
		MovePattern mp=new MovePattern(this, pieceType, moveString);
		
		patterns.add(mp);
	}

	public int patternCount() {
		return patterns.size();
	}

	/**
	 * Fills output from index 0 with one Candidate per matching pattern, tagged with the pieceType
	 * given to addPattern, and returns how many were written; output must hold at least
	 * patternCount() entries.
	 */
	public int collectMoves(MoveSource ms, Candidate[] output) {
		int freePos=0;
		for (int i=0; i<patterns.size(); i++) {
			MovePattern mp=(MovePattern)patterns.elementAt(i);
			Move m=mp.matchAt(ms); //next move of the pattern, if the game follows it
			if (m != null) {
				output[freePos]=new Candidate(mp.index, m);
				freePos++;
			}
				
		}		
		return freePos;
	}
}
