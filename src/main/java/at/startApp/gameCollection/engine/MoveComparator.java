/*
 * Orders moves by ascending score, then ascending tiebreak; as a raw Comparator it casts both
 * arguments to Move.
 */
package at.startApp.gameCollection.engine;

import java.util.Comparator;

public class MoveComparator implements Comparator {
	
	public int compare( Object o1, Object o2 ) {
			return compareByScore( (Move) o1, (Move) o2 );
	}

	public int compareByScore( Move m1, Move m2 ) {
			int res = m1.score - m2.score;
			if ( res == 0 ) {
					res = m1.tiebreak - m2.tiebreak;
			}
			return res;
	}

}
