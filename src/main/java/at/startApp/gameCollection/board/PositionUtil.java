/*
 * Converts square indices to file and rank numbers and to names like "B3", and back. toIndex
 * returns Integer.MIN_VALUE outside files 0–13 and ranks 0–18, the sentinel that isValid tests.
 */
package at.startApp.gameCollection.board;

/**
 * Utility functions for square indices on the board.
 * Squares start at index 30, with 14 squares per rank.
 */
public class PositionUtil  {
	
	public static int fileOf(int position) {
		// Adding 196 (14 × 14) keeps the remainder non-negative below 30, e.g. 29 gives (-1 + 196)
		// % 14 = 13.
		return (position < 30
		   ?		((position - 30) 
		   			+ 196)
		      		%   14  
		   :
			  ((position - 30)
			  %   14)
			  );
	}

	/**
	 * Example: 44 gives 14/14 = 1; 29 gives (-1-13)/14 = -1 and 16 gives (-14-13)/14 = -1.
	 */
	public static int rankOf(int position) 
	{
		// Subtracting 13 before dividing turns Java's truncation toward zero into rounding down
		// for negative offsets.
		return (position < 30
			   ?		((position - 30) 
			   			 - 13)
			      		/   14  
			   :
				  ((position - 30)
				  /   14)
				  );
	}
	
	public static final int toIndex(int file, int rank) {
		// For example, (0, 0) gives 30 and (13, 18) gives 30 + 13 + 252 = 295.
		return (rank < 0 || file<0
				|| rank > 18 
				|| file > 13)
				 ? Integer.MIN_VALUE
				 : (30 + file + rank * 14);
	}	
	
	public static final int squareFromName(String name)
	{
		
		if (name.length() < 2) 
			return Integer.MIN_VALUE;
		
		// For "b3", f = 1 and r = 2, giving 30 + 1 + 28 = 59; ranks above 9 use letters, so "A10"
		// finds no rank and yields the sentinel.
		int f = "ABCDEFGHIJKLMNOPQRS".indexOf(name.substring(0,1).toUpperCase()); 
		int r = (byte) "123456789ABCDEFGHIJ".indexOf(name.substring(1, name.length())); 
		return toIndex(f, r);
	}
	
	public static final boolean isValid(int square)
	{
	    return (square!=Integer.MIN_VALUE);
	}
	
	public static final String nameOf(int square)
	{
		return formatSquare(fileOf(square),rankOf(square));
	}
	
	public static final String formatSquare(int file, int rank) {
		// Out-of-range values print as 1-based numbers, e.g. (-1, 2) gives "(0)(3)".
		if (file < 0 || rank < 0 || 
				file>="ABCDEFGHIJKLMNOPQRS".length() 
					|| rank>="123456789ABCDEFGHIJ".length()) {
			return "("+(file+1)+")"+"("+(rank+1)+")";
		} else { 
			return "ABCDEFGHIJKLMNOPQRS".charAt(file)+""+"123456789ABCDEFGHIJ".charAt(rank);
		}
	}
	
	public static boolean isReserveRow(int file, int rank) {
		// Ignores file; true only for ranks 12 to 15.
		return rank>=12 && rank<16;
	}

}
