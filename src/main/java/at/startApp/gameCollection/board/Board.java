package at.startApp.gameCollection.board;

import java.util.Arrays;

/**
 * The Board represents the state of the playground. It stores the pieces, the piece reserves and the score.
 */
public final class Board {

	/**
	 * Grid storage (byte per cell). The cell at (col, row) is stored at index col + 30 + row * 14.
	 * The reserve table of color 2 starts at 198 (pieces) and 212 (counts),
	 * the reserve table of the other color at 226 (pieces) and 240 (counts).
	 */
	private final byte[] cells = new byte[14 * 18];

	/**
	 * Board hash
	 */
	public long hash = 0;

	/**
	 * Builds a new board
	 *
	 * @param board the board to copy
	 */
	public Board(Board board) {
		// The cached king positions are copied after copyFrom. The hash is not copied, so the copy
		// keeps hash 0 until recalculate runs.
		width = board.width;
		height = board.height;
		copyFrom(board);
		secondKingCol = board.secondKingCol;
		secondKingRow = board.secondKingRow;
		firstKingCol = board.firstKingCol;
		firstKingRow = board.firstKingRow;
	}


	/**
	 * Builds a new board.
	 *
	 * @param setup the (required and valid) GameProperties on which to base the Board size, kings positions and cells.
	 */
	public Board(GameProperties setup) {
		width = setup.width;
		height = setup.height;

		//load initial state from GameProperties
		byte[] b = setup.getBoard();
		// The setup board is read row by row, with row 0 first. Example: with width 7, cell (2,1)
		// comes from b[9].
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++) cells[x + 30 + y * 14] = b[y * width + x];
		// Must run after the grid is filled, so that the counts, score and hash match the loaded
		// cells.
		recalculate();

		// These seed the position caches that locatePiece uses for the pieces 6 and -6.
		secondKingCol = setup.secondKingX;
		secondKingRow = setup.secondKingY;
		firstKingCol = setup.firstKingX;
		firstKingRow = setup.firstKingY;
	}

	int secondKingCol = 4, secondKingRow = 0, firstKingCol = 4, firstKingRow = 0;

	/**
	 * Returns the piece stored at the given index of the reserve table of the given color
	 *
	 * @param color the color
	 * @param type  the index in the reserve table
	 * @return the piece stored at the given index
	 */
	public byte getReserve(int color, int type) {
		// Any color other than 2 uses the second table.
		int pos = color == 2 ? 198 : 226;
		return cells[pos + type];
	}

	/**
	 * Returns the reserve count recorded for the given piece
	 *
	 * @param piece the piece
	 * @return the recorded count, or 0 if the piece is not recorded
	 */
	public byte reserveCount(byte piece) {
		int pos = PieceCodec.colorOf(piece) == 2 ? 198 : 226;
		int distPos = PieceCodec.colorOf(piece) == 2 ? 212 : 240;
		// Slot 0 means the slot is unused, so a recorded piece is always found before the first
		// unused slot.
		for (int i = 0; i < 12; i++) {
			if (cells[pos + i] == piece) return cells[distPos + i];
		}
		return 0;
	}

	public void addPiece(byte p) {
		adjustCount(p, (byte) 1);
		// The score moves by the piece value as well as the reserve count.
		score = score + PieceCodec.pieceValue(p);
	}

	public void removePiece(byte p) {
		adjustCount(p, (byte) -1);
		score = score - PieceCodec.pieceValue(p);
	}

	/**
	 * Adds v to the count of p's slot. If p has no slot yet, it takes the first unused slot with
	 * count v, so removing an unrecorded piece records -1. If every slot is taken by other pieces,
	 * nothing is recorded.
	 */
	private void adjustCount(byte p, byte v) {
		int pos = PieceCodec.colorOf(p) == 2 ? 198 : 226;
		int distPos = PieceCodec.colorOf(p) == 2 ? 212 : 240;
		for (int i = 0; i < 12; i++) {
			if (cells[pos + i] == p) {
				cells[distPos + i] += v;
				break;
			} else if (cells[pos + i] == 0) {
				cells[pos + i] = p;
				cells[distPos + i] = v;
				break;
			}
		}
	}

	/**
	 * The Board dimensions
	 */
	public int width, height;

	/**
	 * The number of pieces each color has on the Board
	 */
	public int player2Count = 0, player1Count = 0;

	/**
	 * The board points
	 */
	int score = 0;

	/**
	 * Returns total score of the board
	 *
	 * @return the total score
	 */
	public int getScore() {
		return score;
	}

	/**
	 * Compares the given piece with the piece at the given position
	 *
	 * @param piece the piece to compare
	 * @param x     the column
	 * @param y     the row
	 * @return the result of PieceCodec.areEnemies for both pieces
	 */
	public final boolean isOpponentAt(byte piece, int x, int y) {
		return PieceCodec.areEnemies(piece, cells[x + 30 + y * 14]);
	}

	/**
	 * Returns the piece at the given position
	 *
	 * @param x the column
	 * @param y the row
	 * @return the piece
	 */
	public final byte getCell(int x, int y) {
		return cells[x + 30 + y * 14];
	}

	/**
	 * Returns True if the cell contains the given piece
	 *
	 * @param x the column
	 * @param y the row
	 * @param p the piece
	 * @return True if the cell contains the piece
	 */
	public final boolean hasPieceAt(int x, int y, byte p) {
		return cells[x + 30 + y * 14] == p;
	}

	/**
	 * Returns the first piece found with 4 aligned cells of the same value
	 *
	 * @return the winning piece, or 32 if there is none
	 */
	public final byte findWinningPiece() {
		// Each column is scanned from row 0 and stops at its first empty cell, so pieces above a
		// gap are never checked. Only lines running up or right from a cell are tested, and that
		// is enough to find each line once from its first end.
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++) {
				int pos = x + 30 + y * 14;
				byte p = cells[pos];
				if (p != 32) {
					if (isVerticalLine(p, pos, x, y) || isHorizontalLine(p, pos, x, y) || isAntiDiagonalLine(p, pos, x, y) || isDiagonalLine(p, pos, x, y))
						return p;
				} else break;
			}
		return 32;
	}

	public final boolean isVerticalLine(byte p, int pos, int i, int y) {
		return y + 3 <= height - 1 && p == cells[pos + 14] && p == cells[pos + 2 * 14] && p == cells[pos + 3 * 14];
	}

	public final boolean isDiagonalLine(byte p, int pos, int i, int y) {
		// pos + 15 is one row up and one column right, so every step moves +1 column and +1 row.
		return y + 3 <= height - 1 && i + 3 <= width - 1 && p == cells[pos + 15] && p == cells[pos + 30] && p == cells[pos + 45];
	}

	public final boolean isAntiDiagonalLine(byte p, int pos, int i, int y) {
		// pos + 13 is one row up and one column left.
		return y + 3 <= height - 1 && i - 3 >= 0 && p == cells[pos + 13] && p == cells[pos + 26] && p == cells[pos + 39];
	}

	public final boolean isHorizontalLine(byte p, int pos, int i, int y) {
		return i + 3 <= width - 1 && p == cells[pos + 1] && p == cells[pos + 2] && p == cells[pos + 3];
	}

	/**
	 * Returns True if the color has a single piece left, or, when requested, two pieces left
	 * and no non-royal piece of the color of p on the board
	 *
	 * @param color                   the color
	 * @param p                       the piece whose color is checked
	 * @param constrainExceedingCount whether the case of two pieces left is checked
	 * @return True if the condition holds
	 */
	public final boolean hasOpenThreat(int color, byte p, boolean constrainExceedingCount) {
		// The color of p, not the color argument, decides which pieces block the two-piece case.
		boolean winOnNext = false;
		int count = countOf(color);
		if (count == 1) winOnNext = true;
		else if (constrainExceedingCount && count == 2) {
			// With exactly two pieces, any non-royal piece of p's color on the board makes the
			// result false.
			for (int j = 0; j < height; j++)
				for (int i = 0; i < width; i++) {
					byte current = cells[i + 30 + j * 14];
					if (PieceCodec.colorOf(current) == PieceCodec.colorOf(p) && !PieceCodec.isRoyal(current))
						return winOnNext;
				}
			return true;
		}
		return winOnNext;
	}

	/**
	 * Locates the given piece on the board. The last known positions of the pieces 6 and -6 are cached.
	 *
	 * @param p the piece to find
	 * @return the position index or Integer.MIN_VALUE
	 */
	public final int locatePiece(byte p) {
		if (p == -6) {
			// The cached position is tried first. On a miss, -6 is searched from the top row down
			// and 6 from row 0 up, and the cache is updated.
			if (cells[firstKingCol + 30 + firstKingRow * 14] == p) return PositionUtil.toIndex(firstKingCol, firstKingRow);
			for (int j = height - 1; j >= 0; j--)
				for (int i = 0; i < width; i++)
					if (cells[i + 30 + j * 14] == p) {
						firstKingCol = i;
						firstKingRow = j;
						return PositionUtil.toIndex(i, j);
					}
		} else if (p == 6) {
			if (cells[secondKingCol + 30 + secondKingRow * 14] == p) return PositionUtil.toIndex(secondKingCol, secondKingRow);
			for (int j = 0; j < height; j++)
				for (int i = 0; i < width; i++)
					if (cells[i + 30 + j * 14] == p) {
						secondKingCol = i;
						secondKingRow = j;
						return PositionUtil.toIndex(i, j);
					}
		} else if (p == -9 || p == 9) {
			// This only searches columns 3 to 5 and rows 0 to 2, or rows 7 to 9 for -9, so the
			// board needs at least 6 columns and, for -9, 10 rows. Both pieces overwrite the cache
			// used for 6.
			int startJ = p == -9 ? 7 : 0;
			for (int i = 3; i <= 5; i++)
				for (int j = startJ; j <= startJ + 2; j++)
					if (getCell(i, j) == p) {
						secondKingCol = i;
						secondKingRow = j;
						return PositionUtil.toIndex(i, j);
					}
		} else {
			for (int y = 0; y < height; y++)
				for (int x = 0; x < width; x++)
					if (cells[x + 30 + y * 14] == p) return PositionUtil.toIndex(x, y);
		}
		return Integer.MIN_VALUE;
	}

	/**
	 * Returns True if the color is present more than the allowed count
	 *
	 * @param color the color
	 * @param max   the allowed count
	 * @return True if the color is present more than the allowed count
	 */
	public final boolean exceeds(int color, int max) {
		int results = 0;
		if (color == 2) results += player2Count;
		else results += player1Count;
		// Strictly greater: reaching exactly max returns false.
		return results > max;
	}

	/**
	 * Returns the number of piece of the color
	 *
	 * @param color the color
	 * @return the number of piece of the color
	 */
	public final int countOf(int color) {
		if (color == 2) return player2Count;
		else return player1Count;
	}

	/**
	 * Counts the number of cells holding the given piece
	 *
	 * @param p the piece
	 * @return the number of cells holding the piece
	 */
	public final int countCells(byte p) {
		int c = 0;
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++) if (cells[x + 30 + y * 14] == p) c++;
		return c;
	}

	/**
	 * Checks whether the board contains at least one empty cell
	 *
	 * @return True if the Board contains one empty cell
	 */
	public final boolean hasEmptyCell() {
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++) if (cells[x + 30 + y * 14] == 32) return true;
		return false;
	}

	/**
	 * Returns the first non-empty piece found in the given direction
	 *
	 * @param x   the x start
	 * @param y   the y start
	 * @param dx  the column increment
	 * @param dir the row increment
	 * @return the first piece found, or 32 if there is none
	 */
	public final byte firstPieceInDirection(int x, int y, int dx, int dir) {
		byte value = 32;
		// dx and dir must not both be 0, or an empty start cell loops forever.
		int ny = y + dir;
		for (int nx = x + dx; nx >= 0 && ny >= 0 && nx < width && ny < height; nx += dx, ny += dir) {
			if (this.cells[nx + 30 + ny * 14] != 32) {
				value = this.cells[nx + 30 + ny * 14];
				break;
			}
		}
		return value;
	}

	/**
	 * Returns TRUE if, in the given direction, at least one other piece is followed by the given piece without an empty cell between
	 *
	 * @param color the piece
	 * @param i     the column index
	 * @param j     the row index
	 * @param dx    the column increment
	 * @param dir   the row increment
	 * @return TRUE if the pieces can be flipped
	 */
	public final boolean flankedInDirection(byte color, int i, int j, int dx, int dir) {
		// True only when at least one differing piece comes before a piece equal to color.
		// Reaching an empty cell or the edge first gives false. Example: color 1 followed by -1,
		// -1, 1 gives true, while 1 directly next gives false.
		boolean canFlip = false;
		i += dx;
		j += dir;
		int count = 0;
		while (i >= 0 && j >= 0 && i < width && j < height) {
			byte current = cells[i + 30 + j * 14];
			if (current == 32) break;
			else if (current != color) {
				count++;
				i += dx;
				j += dir;
			} else {
				if (count > 0) canFlip = true;
				break;
			}
		}
		return canFlip;
	}

	/**
	 * Flips the pieces following the given cell in the given direction until a piece equal to it is found
	 *
	 * @param i   the column index
	 * @param j   the row index
	 * @param dx  the column increment
	 * @param dir the row increment
	 */
	public final void flipLine(int i, int j, int dx, int dir) {
		// The start cell's own piece marks the end of the run. Empty cells are passed over rather
		// than ending it, and with no match every piece up to the edge is negated. The score is
		// not updated here.
		byte col = cells[i + 30 + j * 14];
		i += dx;
		j += dir;
		while (i >= 0 && j >= 0 && i < width && j < height) {
			byte current = cells[i + 30 + j * 14];
			if (current != 32) if (current != col) {
				cells[i + 30 + j * 14] = (byte) -current;
				// A negative piece becomes positive, so one count moves from player1Count to
				// player2Count, and the reverse for a positive piece.
				if (current < 0) {
					player1Count--;
					player2Count++;
				} else {
					player1Count++;
					player2Count--;
				}
			} else break;
			i += dx;
			j += dir;
		}
	}

	/**
	 * Returns true if the second non-empty piece in the given direction is the given piece
	 *
	 * @param i   the column
	 * @param j   the row
	 * @param dx  the column increment
	 * @param dir the row increment
	 * @param col the piece
	 * @return true if the second non-empty piece in the direction is the given piece
	 */
	public final boolean lineEndsWith(int i, int j, int dx, int dir, byte col) {
		j += dir;
		i += dx;
		boolean checked = false;
		while (i >= 0 && j >= 0 && i < width && j < height) {
			if (this.cells[i + 30 + j * 14] != 32) {
				if (checked) return this.cells[i + 30 + j * 14] == col;
				checked = true;
			}
			i += dx;
			j += dir;
		}
		return false;
	}

	/**
	 * Returns TRUE if the given piece is found at one of the 8 knight-move positions
	 *
	 * @param x      the column
	 * @param y      the row
	 * @param enemyP the piece to find
	 * @return TRUE if the piece is found at one of the 8 knight-move positions
	 */
	public final boolean hasNeighbor(int x, int y, byte enemyP) {
		// The eight knight offsets reach up to two rows and two columns away with no bounds check.
		// The margin around the grid keeps these indices inside the array, so (x, y) must lie
		// within the grid.
		int pos = x + 30 + y * 14;
		if (cells[pos + 14 * 2 + 1] != enemyP &&
				cells[pos + 14 * 2 - 1] != enemyP &&
				cells[pos + 14 * 1 + 2] != enemyP &&
				cells[pos + 14 * 1 - 2] != enemyP &&
				cells[pos - 14 * 2 + 1] != enemyP &&
				cells[pos - 14 * 2 - 1] != enemyP &&
				cells[pos - 14 * 1 + 2] != enemyP &&
				cells[pos - 14 * 1 - 2] != enemyP) {
			return false;
		}
		return true;

	}

	/**
	 * Returns TRUE if the first non-empty piece met in one of the 4 straight directions is one of the given pieces
	 *
	 * @param i        the column
	 * @param j        the row
	 * @param piece1 the 1st piece
	 * @param piece2 the 2nd piece
	 * @param piece3 the 3rd piece
	 * @return TRUE if one of the given pieces is met first in one of the 4 straight directions
	 */
	public final boolean isAttackedOrthogonally(int i, int j, byte piece1, byte piece2, byte piece3) {
		// These scans have no bounds check. They stop at the first cell that is not 32, and margin
		// cells outside the grid hold 0, so a scan ends there unless 0 is one of the pieces.
		int pos = i + 30 + j * 14;
		{
			for (int k = pos + 1; ; k++) {
				if (cells[k] == 32) continue;
				if (cells[k] == piece1 || cells[k] == piece2 || cells[k] == piece3) return true;
				break;
			}
			for (int k = pos - 1; ; k--) {
				if (cells[k] == 32) continue;
				if (cells[k] == piece1 || cells[k] == piece2 || cells[k] == piece3) return true;
				break;
			}
			for (int k = pos + 14; ; k += 14) {
				if (cells[k] == 32) continue;
				if (cells[k] == piece1 || cells[k] == piece2 || cells[k] == piece3) return true;
				break;
			}
			for (int k = pos - 14; ; k -= 14) {
				if (cells[k] == 32) continue;
				if (cells[k] == piece1 || cells[k] == piece2 || cells[k] == piece3) return true;
				break;
			}

		}
		return false;
	}

	/**
	 * Returns TRUE if the first non-empty piece met in one of the 4 diagonal directions is one of the given pieces
	 *
	 * @param i     the column
	 * @param j     the row
	 * @param piece1 the 1st piece
	 * @param piece2 the 2nd piece
	 * @param piece3 the 3rd piece
	 * @return TRUE if one of the given pieces is met first in one of the 4 diagonal directions
	 */
	public final boolean isAttackedDiagonally(int i, int j, byte piece1, byte piece2, byte piece3) {
		// The diagonal steps are 15 and 13. As in isAttackedOrthogonally, a scan stops at the first cell
		// that is not 32, including margin cells.
		int pos = i + 30 + j * 14;
		{
			for (int k = pos + 1 + 14; ; k += (14 + 1)) {
				if (cells[k] == 32) continue;
				if (cells[k] == piece1 || cells[k] == piece2 || cells[k] == piece3) return true;
				break;
			}
			for (int k = pos - 1 - 14; ; k -= (14 + 1)) {
				if (cells[k] == 32) continue;
				if (cells[k] == piece1 || cells[k] == piece2 || cells[k] == piece3) return true;
				break;
			}
			for (int k = pos + 1 - 14; ; k -= (14 - 1)) {
				if (cells[k] == 32) continue;
				if (cells[k] == piece1 || cells[k] == piece2 || cells[k] == piece3) return true;
				break;
			}
			for (int k = pos - 1 + 14; ; k += (14 - 1)) {
				if (cells[k] == 32) continue;
				if (cells[k] == piece1 || cells[k] == piece2 || cells[k] == piece3) return true;
				break;
			}

		}
		return false;
	}

	/**
	 * Deletes the line, excluding the end cell. The deleted cells are set to empty (32).
	 *
	 * @param startX the column index of the start
	 * @param startY the row index of the start
	 * @param endX   the column index of the end
	 * @param endY   the row index of the end
	 * @return TRUE if the deletion is successful
	 */
	public final boolean deleteLine(int startX, int startY, int endX, int endY) {
		// Each axis steps by its sign, so the end is reached only on a straight or 45-degree line.
		// Example: (0,0) to (2,1) never meets the end, runs off the grid and returns false. Cells
		// cleared before a false return stay cleared.
		int dx = ((endX - startX > 0) ? 1 : (startX == endX) ? 0 : -1);
		int dy = ((endY - startY > 0) ? 1 : (startY == endY) ? 0 : -1);
		int x = startX, y = startY;
		while (x != endX || y != endY) {
			// setCell also keeps the counts and score in step.
			if (inBounds(x, y)) setCell((byte) 32, x, y);
			else {
				System.out.println("ERROR deleteLine startX=" + startX + " startY=" + startY + " endX=" + endX + " endY=" + endY + " dx=" + dx + " dy=" + dy + " x=" + x + " y=" + y);
				return false;
			}
			x += dx;
			y += dy;
		}
		return true;
	}

	/**
	 * Neighbors are tried in a fixed order: right, left, then the four diagonals, then row+1 and
	 * row-1. Positions are not bounds-checked, so an edge cell reads outside the grid.
	 */
	public final byte neighborPiece(int x, int y) {
		byte p = getCell(x + 1, y);
		if (p == 32) {
			p = getCell(x - 1, y);
			if (p == 32) {
				p = getCell(x + 1, y + 1);
				if (p == 32) {
					p = getCell(x + 1, y - 1);
					if (p == 32) {
						p = getCell(x - 1, y + 1);
						if (p == 32) {
							p = getCell(x - 1, y - 1);
							if (p == 32) {
								p = getCell(x, y + 1);
								if (p == 32) {
									p = getCell(x, y - 1);
									if (p == 32) {
										p = 32;
									}
								}
							}
						}
					}
				}
			}
		}
		return p;
	}

	private byte lastValue;

	public final boolean isEmpty(int i, int j) {
		return i >= 0 && j >= 0 && i < width && j < height && cells[i + 30 + j * 14] == 32;
	}

	/**
	 * Returns TRUE if the position exists in the Board
	 *
	 * @param i the column
	 * @param j the row
	 * @return TRUE if the position exists in the Board
	 */
	public final boolean inBounds(int i, int j) {
		return i >= 0 && j >= 0 && i < width && j < height;
	}

	public final boolean isOccupied(int i, int j) {
		return i >= 0 && j >= 0 && i < width && j < height && cells[i + 30 + j * 14] != 32;
	}

	/**
	 * Sets the piece at the given position
	 *
	 * @param col the column
	 * @param row the row
	 * @param p   the piece to set
	 * @return true if the piece could be set at the given position
	 */
	public final boolean setCell(byte p, int col, int row) {
		if (col >= 0 && row >= 0 && col < this.width && row < this.height) {
			// The old piece is taken out of the score and counts before the new one is added. The
			// old value stays in lastValue.
			this.lastValue = this.cells[col + 30 + row * 14];
			if (this.lastValue != 32) {
				score -= PieceCodec.pieceValue(lastValue);
				if (PieceCodec.colorOf(lastValue) == 2) player2Count--;
				else player1Count--;
			}
			score += PieceCodec.pieceValue(p);
			if (p != 32) {
				if (PieceCodec.colorOf(p) == 2) player2Count++;
				else player1Count++;
			}
			this.cells[col + 30 + row * 14] = p;
			return true;
		}
		return false;
	}

	/**
	 * Loads a grid from a simple char string
	 *
	 * @param grid the grid string
	 * @return true if the grid could be loaded
	 */
	public final boolean loadCharGrid(String grid) {
		// A null or wrong-length string returns false and leaves the board unchanged.
		if (grid != null && grid.length() == width * height) {
			for (int x = 0; x < this.width; x++) {
				for (int y = 0; y < this.height; y++) {
					// Characters are read from the top row down, matching toReversedString.
					// Example: for 7x6, cell (0,5) is character 0 and cell (0,0) is character 35.
					int k = ((this.height - 1 - y) * width + x);
					cells[x + 30 + y * 14] = PieceCodec.fromSymbol(grid.charAt(k));
				}
			}
			recalculate();
			return true;
		}
		return false;
	}

	/**
	 * Loads a grid from a hexadecimal string
	 *
	 * @param hexaGrid the grid string
	 * @return true if the grid could be loaded
	 */
	public final boolean loadPairedGrid(String hexaGrid) {
		// Each cell takes two hex characters, with row 0 first, matching encodeCells. Example: for
		// 7x6 the string has 84 characters, and cell (2,1) uses characters 18 and 19.
		if (hexaGrid != null && hexaGrid.length() == width * height * 2) {
			for (int x = 0; x < this.width; x++) {
				for (int y = 0; y < this.height; y++) {
					int k = (y * width + x);
					cells[x + 30 + y * 14] = PieceCodec.parseHexByte(hexaGrid.substring(k * 2, k * 2 + 2));
				}
			}
			recalculate();
			return true;
		}
		return false;
	}

	/**
	 * Returns a String representation of the grid by enumerating pieces using the hexadecimal format (2 characters x grid size)
	 *
	 * @return a String representation of the grid
	 */
	public final String encodeCells() {
		String grid = "";
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++) grid += PieceCodec.toHexString(cells[x + 30 + y * 14]);
		return grid;
	}

	/**
	 * Returns 12 for color 2 and 14 for the other color: the grid row that holds the color's
	 * reserve table
	 *
	 * @param color the color
	 * @return the reserve row
	 */
	public static int reserveRow(int color) {
		return color== 2 ? 12 : 14;
	}


	/**
	 * Updates the hash and recalculates the piece counts and the total points
	 */
	public void recalculate() {
		int secondKingIndex = 0, firstKingIndex = 0;
		int player1Height = 0, player2Height = 0;
		long weights = 0;
		player2Count = 0;
		player1Count = 0;
		score = 0;
		hash = 0;
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++) {
				byte p = cells[i + 30 + j * 14];
				if (p != 32) {
					score = score + PieceCodec.pieceValue(p);
					if (PieceCodec.colorOf(p) == 2) player2Count++;
					else player1Count++;
					switch (p) {
						case 1:
							// Integer division: this stays 0 while j < width.
							player1Height += j / width;
							break;
						case -1:
							player2Height += (height - j) / width;
							break;
						case 6:
							secondKingIndex = width * j + i;
							break;
						case -6:
							firstKingIndex = width * j + i;
							break;
						default:
							// Zero for any piece in row 0 or column 0.
							weights += (long) (cells[i + 30 + j * 14] * cells[i + 30 + j * 14] * i * j);
							break;
					}
				}
			}
		}
		// the shifts are evaluated on long values, so no field is masked to the int shift range
		hash = ((long) (player2Count + player1Count) << 59) + ((long) (player1Height + player2Height) << 51) + ((long) secondKingIndex << 44) + ((long) firstKingIndex << 37) + weights;

	}

	public final String toReversedString() {
		StringBuilder grid = new StringBuilder();
		for (int y = height - 1; y >= 0; y--) for (int x = 0; x < width; x++) grid.append(PieceCodec.toSymbol(cells[x + 30 + y * 14]));
		return grid.toString();
	}

	@Override
	public final String toString() {
		String grid = "";
		for (int y = height - 1; y >= 0; y--) {
			grid += "\"";
			for (int x = 0; x < width; x++) {
				if (cells[x + 30 + y * 14] == 32) grid += " ";
				else grid += cells[x + 30 + y * 14];
			}
			grid += "\"+";
		}
		return grid;
	}


	/**
	 * Copy another board instance into this one
	 *
	 * @param board the board to copy
	 */
	public final void copyFrom(Board board) {
		// This copies the whole array, reserve tables included. The hash, dimensions and cached
		// king positions are not copied here.
		System.arraycopy(board.cells, 0, cells, 0, board.cells.length);
		score = board.score;
		player2Count = board.player2Count;
		player1Count = board.player1Count;
	}

	@Override
	public final boolean equals(Object obj) {
		// Equality compares the whole array, reserve tables included, and ignores the hash.
		return Arrays.equals(((Board) obj).cells, cells);
	}
}
