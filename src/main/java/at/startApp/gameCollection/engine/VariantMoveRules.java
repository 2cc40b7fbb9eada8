/*
 * Generates moves and detects attacks for three rule families, Xiangqi, Shogi and chess-like
 * games, and evaluates positions from them. generateMoves walks a side's board squares and reserve
 * slots into generateFromSquare. That method collects pseudo-legal moves from generatePieceMoves
 * and, under WinRule.SET_MATE, removes every move that leaves the mover attacked, trying each move
 * between pushState and popState. Attack tests go through checkThreat, which calls setupVariant
 * first so the two Directions tables and the variant field match the game, then asks isAttackedAt
 * about the king and the special piece. evaluate combines these tests into one result code. The
 * reused MoveList fields and the direct board writes in isPathAttacked tie an instance to one
 * search at a time.
 */
package at.startApp.gameCollection.engine;

import at.startApp.gameCollection.board.Board;
import at.startApp.gameCollection.board.Game;
import at.startApp.gameCollection.board.GameProperties;
import at.startApp.gameCollection.board.PieceCodec;
import at.startApp.gameCollection.board.PlayerSymbols;
import at.startApp.gameCollection.board.PositionUtil;
import at.startApp.gameCollection.board.WinRule;

/**
 * Move generation and check detection for three rule sets; setupVariant picks the set from the
 * game properties. Negative piece codes belong to side 1 and positive ones to side 2, as the king
 * case in generatePieceMoves shows.
 */
public class VariantMoveRules extends MoveRules {

	
	/**
	 * Attack tables used when side 2 is tested; secondDirections serves side 1. Each code in one
	 * table is the negative of the matching code in the other.
	 */
	Directions firstDirections;
	Directions secondDirections;
	/**
	 * Null until the first setupVariant call, so that call always builds the tables; afterwards it
	 * holds the family the tables were built for.
	 */
	GameVariant variant;
	
    /**
     * checkForcedWin fills pendingMoves and hasAnyMove fills scratchMoves. Each method clears its
     * list on every call, so the list's contents hold only until that method runs again.
     */
    private MoveList pendingMoves = new MoveList();
    private MoveList scratchMoves = new MoveList();

	/**
	 * Xiangqi means CHINESE; otherwise the presence of code -18 means SHOGI, and anything
	 * else is CHESS. The tables are rebuilt only when the variant changes, so calling this before
	 * every threat test costs little.
	 */
	private void setupVariant(GameProperties props) {
		GameVariant newVariant;
		// isXiangqi is tested before the piece-code test, so a Xiangqi setup that also lists -18
		// stays CHINESE.
		if(props.isXiangqi) {
			newVariant = GameVariant.CHINESE;
		} else {
			if(props.containsPieceCode((byte) -18)) {
				newVariant = GameVariant.SHOGI;
			} else {
				newVariant = GameVariant.CHESS;
			}
		}
		// Example: two chess games in a row leave the tables as they are, and a Shogi game after
		// them rebuilds both. A new code therefore only has to be set in the right branch below.
		if(variant != newVariant) {
			variant = newVariant;
			
			// New Directions objects are built so that no code assigned for an earlier variant
			// survives the switch.
			firstDirections = new Directions(this);
			secondDirections = new Directions(this);
			// The sign of step sets where forward attackers stand. isAttackedAt looks at posY -
			// step, so side 2 (step -1) seeks an enemy pawn or soldier one row higher, and side 1
			// seeks it one row lower.
			firstDirections.step = -1;
			secondDirections.step = 1;
			// The special-piece codes ±29 are the same in every family, so they are set before the
			// family branch.
			firstDirections.ownSpecial = 29;
			firstDirections.enemySpecial = -29;
			secondDirections.ownSpecial = -29;
			secondDirections.enemySpecial = 29;
			if(variant == GameVariant.CHINESE) {
				variant = GameVariant.CHINESE;
				// Xiangqi sets only king, horse, chariot, cannon and soldier, the fields that the
				// CHINESE branch of isAttackedAt reads besides step.
				firstDirections.ownKing = 9;
				firstDirections.enemyKing = -9;
				firstDirections.enemyHorse = -12;
				firstDirections.enemyChariot = -13;
				firstDirections.enemyCannon = -14;
				firstDirections.enemySoldier = -16;

				secondDirections.ownKing = -9;
				secondDirections.enemyKing = 9;
				secondDirections.enemyHorse = 12;
				secondDirections.enemyChariot = 13;
				secondDirections.enemyCannon = 14;
				secondDirections.enemySoldier = 16;
			} else if(variant == GameVariant.SHOGI) {

				// Shogi sets pawn, knight, rook, bishop, lance, gold, silver, the two dragons,
				// tokin and four promoted codes, the set the SHOGI branch of isAttackedAt reads.
				firstDirections.ownKing = 18;
				firstDirections.enemyKing = -18;
				firstDirections.enemyPawn = -25;
				firstDirections.enemyKnight = -23;
				firstDirections.enemyRook = -19;
				firstDirections.enemyBishop = -20;
				firstDirections.enemyLance = -24;
				firstDirections.enemyGold = -21;
				firstDirections.enemySilver = -22;
				firstDirections.enemyDragonHorse = -27;
				firstDirections.enemyDragonKing = -26;
				firstDirections.enemyTokin = -28;
				firstDirections.enemyPromotedLance = -30;
				firstDirections.enemyPromotedKnight = -31;
				firstDirections.enemyPromotedSilver = -33;
				firstDirections.enemyPromotedRook = -34;

				secondDirections.ownKing = -18;
				secondDirections.enemyKing = 18;
				secondDirections.enemyPawn = 25;
				secondDirections.enemyKnight = 23;
				secondDirections.enemyRook = 19;
				secondDirections.enemyBishop = 20;
				secondDirections.enemyLance = 24;
				secondDirections.enemyGold = 21;
				secondDirections.enemySilver = 22;
				secondDirections.enemyDragonHorse = 27;
				secondDirections.enemyDragonKing = 26;
				secondDirections.enemyTokin = 28;
				secondDirections.enemyPromotedLance = 30;
				secondDirections.enemyPromotedKnight = 31;
				secondDirections.enemyPromotedSilver = 33;
				secondDirections.enemyPromotedRook = 34;

			} else {
				// The chess family sets king, knight, rook, queen, bishop and pawn, plus ±8, ±7,
				// ±40 and ±17. generatePieceMoves moves those four as single diagonal steps,
				// two-square diagonal leaps, knight leaps plus diagonal rays, and orthogonal rays.
				// The CHESS branch of isAttackedAt probes each of them.
				firstDirections.ownKing = 6;
				firstDirections.enemyKing = -6;
				firstDirections.enemyKnight = -4;
				firstDirections.enemyRook = -2;
				firstDirections.enemyQueen = -5;
				firstDirections.enemyBishop = -3;
				firstDirections.enemyPawn = -1;
				firstDirections.enemyDiagonalStep = -8;
				firstDirections.enemyGiraffe = -7;
				firstDirections.enemyCompound = -40;
				firstDirections.enemyChariot = -17;
				
				secondDirections.ownKing = -6;
				secondDirections.enemyKing = 6;
				secondDirections.enemyKnight = 4;
				secondDirections.enemyRook = 2;
				secondDirections.enemyQueen = 5;
				secondDirections.enemyBishop = 3;
				secondDirections.enemyPawn = 1;
				secondDirections.enemyDiagonalStep = 8;
				secondDirections.enemyGiraffe = 7;
				secondDirections.enemyCompound = 40;
				secondDirections.enemyChariot = 17;
			}
		}
	}
	
	/**
	 * Result code: -1 while play goes on, 0 for a draw, otherwise a side number from
	 * PlayerSymbols.opponentOf. The checks run in a fixed order: open threat, then repetition,
	 * forced win and mobility. The first check that decides returns.
	 */
	@Override
	public int evaluate(Game game) {
		GameProperties props = game.setup;
		int side = game.getColorToPlay();
		// The opponent's symbol, used only to count its pieces with countOf.
		char opponent = PlayerSymbols.opponentOf(side);
		// The start piece is firstPieceCode for side 1 and secondPieceCode for any other side.
		byte start = side == 1 ? props.firstPieceCode : props.secondPieceCode;
		// hasOpenThreat is asked about the side to play, with that side's start piece and the
		// start-rule flag. When it reports nothing, evaluation goes straight on to the repetition
		// test.
		if (game.getLatestBoard().hasOpenThreat(game.getColorToPlay(), start, props.hasStartRule)
				) {
			// With only one opponent piece left, an open threat gives 0.
			int count = game.getLatestBoard().countOf(opponent);
			if (count == 1)
				return 0;
			// Without the blocking rule an open threat with two or more opponent pieces left
			// decides nothing, and evaluation continues with the repetition test.
			if (props.hasBlockingRule) {
				// With two pieces left, the win stands only if the square beside the start piece
				// holds 32, the code isPathAttacked writes to a vacated square.
				if (count == 2) {
					int pos = game.getLatestBoard().locatePiece(start);
					if (32 != game.getLatestBoard().neighborPiece(PositionUtil.fileOf(pos),
							PositionUtil.rankOf(pos)))
						return 0;
				}
				// Otherwise an open threat under the blocking rule wins for the opponent.
				return PlayerSymbols.opponentOf(game.getColorToPlay());
			}
		}

		// A threefold repetition gives 0 before the forced-win test runs.
		if (game.isThreefoldRepetition())
			return 0;

		// checkForcedWin undoes all its trial moves, so hasAnyMove below sees the same position.
		int forcedWin = checkForcedWin(game);
		// Example: side 1 to play with every move still threatened gives forcedWin 1 and a return
		// of opponentOf(1). Any other forcedWin, including -1, goes on to the mobility test.
		if (forcedWin != game.getColorToPlay()) {
			// No forced win and no move left gives the opponent's color if hasPieceBehind is
			// set, and 0 otherwise.
			if (!hasAnyMove(game)) {
				return props.hasPieceBehind ? PlayerSymbols.opponentOf(game.getColorToPlay()) : 0;
			}
			// The side to move has a move and is not forced, so the game goes on.
			return -1;
		} else
			return PlayerSymbols.opponentOf(forcedWin);
	}

	/**
	 * True when the side to move has more than one piece of its start code: 18 for side 2, -18
	 * otherwise. Such a position never counts as a forced win.
	 */
	private static final boolean hasStartDuplicate(Game game) {
		if (game.setup.hasStartRule) {
			int side = game.getColorToPlay();
			byte start = side == 2 ? (byte) 18 : (byte) -18;
			// Only more than one matching cell counts; one or none gives false.
			return game.getLatestBoard().countCells(start) > 1;
		} else
			return false;
	}

	/**
	 * Returns the color to play when that side is under forced threat and every generated move
	 * keeps it threatened; otherwise it returns -1. An empty move list therefore counts as forced.
	 */
	private int checkForcedWin(Game game) {
		int side = game.getColorToPlay();
		// A side that is not under forced threat cannot be forced, so -1 returns before any move
		// is generated.
		if (!checkThreat(game, side, true))
			return -1;

		// Tested after the threat test, so it only matters for a side that is already threatened.
		if (hasStartDuplicate(game)) {
			return -1;
		}

		// Cleared first because generateMoves only appends.
		pendingMoves.clear();
		// Board and reserve moves of side, with no dispatcher, unsorted. Under WinRule.SET_MATE
		// they have already passed the legality filter in generateFromSquare.
		generateMoves(pendingMoves, game, null, side, false, false);

		for (int i = 0; i < pendingMoves.size(); ++i) {
			Move m = pendingMoves.get(i);
			// Each trial move runs on a pushed state and is undone before its result is used, so
			// the board is unchanged however the loop exits.
			game.pushState();
			// applyMove's result says whether the move was made; a move that was not made leaves
			// hasThreat false.
			boolean hasThreat = applyMove(game, m);
			// A move that applyMove rejects counts as an escape and ends the search with -1.
			if (hasThreat) {
				// The plain test is used here, so a single attacked piece, king or special, keeps
				// the side threatened after the move.
				hasThreat = hasThreatFor(game, side);
			}
			game.popState();
			if (!hasThreat)
				return -1;
		}

		// No move escaped. evaluate turns this color into the opponent's number, so the caller
		// reads it as a loss for the side to play.
		return game.getColorToPlay();
	}

	/**
	 * Plain threat: an attack on either the king or the special piece is enough.
	 */
	public boolean hasThreatFor(Game game, int side) {
		return checkThreat(game, side, false);
	}

	/**
	 * With isForced, the king and the special piece must both be attacked; otherwise either one
	 * suffices. Without a special piece on the board, only the king counts.
	 */
	private boolean checkThreat(Game game, int side, boolean isForced) {
		boolean result = false;

		// Must run before isAttackedAt, which branches on the variant field set here.
		setupVariant(game.setup);
		Board board = game.currentNode().board;
		GameProperties props = game.setup;

		Directions directions;
		// Side 2 is tested against firstDirections and side 1 against secondDirections; any other
		// value gives false.
		if (side == 2) {
			directions = firstDirections;
		} else if (side == 1) {
			directions = secondDirections;
		} else {
			return result;
		}

		boolean kingAttacked = false;

		// ownKing of the chosen table is the tested side's own king code, for example -6 for side
		// 1 in chess, since side 1 uses secondDirections.
		int kingPos = board.locatePiece(directions.ownKing);
		int kingX = PositionUtil.fileOf(kingPos);
		int kingY = PositionUtil.rankOf(kingPos);

		// locatePiece returns Integer.MIN_VALUE for an absent piece, which counts as not attacked.
		// kingX and kingY are only used after this check.
		if (kingPos != Integer.MIN_VALUE) {
			kingAttacked = isAttackedAt(board, props, directions, kingX, kingY);
		}

		// ownSpecial is 29 for side 2 and -29 for side 1 in every family.
		int specialPos = board.locatePiece(directions.ownSpecial);
		if (specialPos != Integer.MIN_VALUE) {
			int posX = PositionUtil.fileOf(specialPos);
			int posY = PositionUtil.rankOf(specialPos);
			boolean specialAttacked = isAttackedAt(board, props, directions, posX, posY);
			// Example: an attacked king with a safe special gives false for the forced test and
			// true for the plain one.
			if (isForced) {
				if (kingAttacked && specialAttacked) {
					result = true;
				}
			} else {
				if (kingAttacked || specialAttacked) {
					result = true;
				}
			}
		} else {
			result = kingAttacked;
		}
		return result;
	}

	/**
	 * Looks outward from (posX, posY) for the square an attacker would start from. Pieces that
	 * move differently forward and back are therefore probed at mirrored offsets.
	 */
	private boolean isAttackedAt(Board board, GameProperties props, Directions directions, int posX, int posY) {

		// Each branch of the else-if chains sets attacked and skips the rest, so the order of
		// probes changes only how many cells are read, not the answer.
		boolean attacked = false;

		// variant is set by setupVariant, which checkThreat, the only caller of this private
		// method, runs first.
		if(variant == GameVariant.CHINESE) {
			// Facing kings: the first piece along the file in the -step direction is tested. A
			// soldier attacks from the square at posY - step or from either side.
			byte onLine = board.firstPieceInDirection(posX, posY, 0, -directions.step);
			// Example: side 2 has step -1, so it looks along its file toward higher rows for the
			// enemy king with nothing in between.
			if (onLine == directions.enemyKing) {
				attacked = true;
			} else if (board.hasPieceAt(posX, posY - directions.step, directions.enemySoldier)
					|| board.hasPieceAt(posX - 1, posY, directions.enemySoldier)
					|| board.hasPieceAt(posX + 1, posY, directions.enemySoldier)) {
				attacked = true;
			} else if (board.lineEndsWith(posX, posY, 0, 1, directions.enemyCannon)
					|| board.lineEndsWith(posX, posY, 1, 0, directions.enemyCannon)
					|| board.lineEndsWith(posX, posY, 0, -1, directions.enemyCannon)
					|| board.lineEndsWith(posX, posY, -1, 0, directions.enemyCannon)) {
				
				// lineEndsWith is asked about all four orthogonal lines for the cannon code; how a
				// screen piece is handled is left to Board.
				attacked = true;
			} else if ( ((board.hasPieceAt(posX + 1, posY + 2, directions.enemyHorse)
					|| board.hasPieceAt(posX + 2, posY + 1, directions.enemyHorse))
					&& board.isEmpty(posX + 1, posY + 1) )
					
					|| ((board.hasPieceAt(posX + 2, posY - 1, directions.enemyHorse)
					|| board.hasPieceAt(posX + 1, posY - 2, directions.enemyHorse))
					&& board.isEmpty(posX + 1, posY - 1 ))
					
					|| ((board.hasPieceAt(posX - 1, posY - 2, directions.enemyHorse)
					|| board.hasPieceAt(posX - 2, posY - 1, directions.enemyHorse))
					&& board.isEmpty(posX - 1, posY - 1 ))
					
					|| ((board.hasPieceAt(posX - 2, posY + 1, directions.enemyHorse)
					|| board.hasPieceAt(posX - 1, posY + 2, directions.enemyHorse))
					&& board.isEmpty(posX - 1, posY + 1))){
				// A horse attacks only when its leg square is empty. The two horses that approach
				// through the same diagonal neighbour share that leg; for example, horses at
				// (+1,+2) and (+2,+1) both need (+1,+1) empty.
				attacked = true;
			}
			
			else if(	board.firstPieceInDirection(posX, posY, 0, 1) == directions.enemyChariot
					|| 	board.firstPieceInDirection(posX, posY, 1, 0) == directions.enemyChariot
					|| 	board.firstPieceInDirection(posX, posY, 0, -1) == directions.enemyChariot
					|| 	board.firstPieceInDirection(posX, posY, -1, 0) == directions.enemyChariot){ 
				// A chariot attacks when it is the first piece met on any orthogonal line from the
				// square.
				attacked = true;
			}
		}
		else {
			
			// An enemy king on any of the eight neighbouring squares counts as an attack.
			int enemyKingPos = board.locatePiece(directions.enemyKing);
			int enemyKingX = PositionUtil.fileOf(enemyKingPos);
			int enemyKingY = PositionUtil.rankOf(enemyKingPos);
			// Offsets from the target to the enemy king. Example: a king at (4,4) and a target at
			// (5,3) give dx -1 and dy 1, inside the 3x3 block, so they count as an attack.
			int dx = enemyKingX - posX;
			int dy = enemyKingY - posY;
			if (dx <= 1 && dx >= -1 && dy <= 1 && dy >= -1) {
				attacked = true;
			} 
			else if (variant == GameVariant.SHOGI) {
				// A pawn attacks from posY - step. A knight attacks from two rows that way and one
				// file aside, and is only probed when the game contains its code.
				if (	board.hasPieceAt(posX, posY - directions.step, directions.enemyPawn) 
					||	(		props.containsPieceCode(directions.enemyKnight) 
							&& 	(	board.hasPieceAt(posX - 1, posY - directions.step*2, directions.enemyKnight) 
							|| 	board.hasPieceAt(posX + 1, posY - directions.step*2, directions.enemyKnight))))
				{
					// Example: side 1 has step 1, so a pawn attacker stands at posY - 1 and a
					// knight attacker two rows lower at posY - 2.
					attacked = true;
				}
				else if(board.isAttackedOrthogonally(posX, posY, directions.enemyRook, directions.enemyDragonKing, directions.enemyRook)){
					// Rook and dragon king are the orthogonal sliders; the rook code fills two of
					// the three slots that isAttackedOrthogonally takes.
					attacked = true;
				} 
				else if(board.isAttackedDiagonally(posX, posY, directions.enemyBishop, directions.enemyDragonHorse, directions.enemyBishop)){
					// Bishop and dragon horse are the diagonal sliders, with the bishop code again
					// in two slots.
					attacked = true;
				} 
				else if (board.firstPieceInDirection(posX, posY, 0, -directions.step) == directions.enemyLance) {
					// A lance is seen as the first piece along the file in the -step direction.
					attacked = true;
				} 
				else if(   board.hasPieceAt(posX + 1, posY + 1, directions.enemyDragonKing)
						|| board.hasPieceAt(posX - 1, posY + 1, directions.enemyDragonKing)
						|| board.hasPieceAt(posX - 1, posY - 1, directions.enemyDragonKing)
						|| board.hasPieceAt(posX + 1, posY - 1, directions.enemyDragonKing)){
					// Besides sliding, a dragon king also attacks from the four diagonal
					// neighbours.
					attacked = true;
				} else if(   board.hasPieceAt(posX, posY + 1, directions.enemyDragonHorse)
						  || board.hasPieceAt(posX, posY - 1, directions.enemyDragonHorse)
						  || board.hasPieceAt(posX - 1, posY, directions.enemyDragonHorse)
						  || board.hasPieceAt(posX + 1, posY, directions.enemyDragonHorse)) {
					// A dragon horse also attacks from the four orthogonal neighbours.
					attacked = true;
				} 
				else {
					// Gold-like pieces attack from the four orthogonal neighbours plus the two
					// diagonals on the posY - step side.
					byte[] neighbors = new byte[]{board.getCell(posX, posY + 1), board.getCell(posX, posY - 1),
							board.getCell(posX + 1, posY), board.getCell(posX - 1, posY),
							board.getCell(posX + 1, posY - directions.step), board.getCell(posX - 1, posY - directions.step)
							};
					
					// Gold and the four promoted pieces share the six-neighbour pattern collected
					// in neighbors, so one containsAny call covers all five.
					if(containsAny(new byte[]{	directions.enemyGold, directions.enemyPromotedLance, 
							directions.enemyPromotedKnight, directions.enemyPromotedSilver, 
							directions.enemyPromotedRook}, 
								neighbors)) {
						attacked = true;
					} else if(		board.hasPieceAt(posX, posY - directions.step, directions.enemySilver)
								||	board.hasPieceAt(posX + 1, posY + 1, directions.enemySilver)
								||	board.hasPieceAt(posX - 1, posY + 1, directions.enemySilver)
								||	board.hasPieceAt(posX + 1, posY - 1, directions.enemySilver)
								||	board.hasPieceAt(posX - 1, posY - 1, directions.enemySilver)
						) {
						// A silver attacks from the square at posY - step and from all four
						// diagonals.
						attacked = true;
					} else if((		board.hasPieceAt(posX, posY - directions.step, directions.enemyTokin)
									|| board.hasPieceAt(posX + 1, posY + 1, directions.enemyTokin)
									|| board.hasPieceAt(posX + 1, posY, directions.enemyTokin)
									|| board.hasPieceAt(posX + 1, posY - 1, directions.enemyTokin)
									|| board.hasPieceAt(posX - 1, posY + 1, directions.enemyTokin)
									|| board.hasPieceAt(posX - 1, posY, directions.enemyTokin)
									|| board.hasPieceAt(posX - 1, posY - 1, directions.enemyTokin)
									)) {
						// A tokin attacks from seven neighbours: every one except the square at
						// posY + step.
						attacked = true;
					}
					else if( 	  board.hasPieceAt(posX, posY - 1, directions.enemySpecial)
								|| board.hasPieceAt(posX, posY + 1, directions.enemySpecial)
								|| board.hasPieceAt(posX + 1, posY + 1, directions.enemySpecial)
								|| board.hasPieceAt(posX + 1, posY, directions.enemySpecial)
								|| board.hasPieceAt(posX + 1, posY - 1, directions.enemySpecial)
								|| board.hasPieceAt(posX - 1, posY + 1, directions.enemySpecial)
								|| board.hasPieceAt(posX - 1, posY, directions.enemySpecial)
								|| board.hasPieceAt(posX - 1, posY - 1, directions.enemySpecial)
								) {
						
						// The special piece attacks from all eight neighbours.
						attacked = true;
					}
				}
			} else { // CHESS
				// Each CHESS probe is gated by containsPieceCode, so piece kinds absent from the
				// game cost no board reads.
				if (props.containsPieceCode(directions.enemyDiagonalStep) && (
								  board.hasPieceAt(posX + 1, posY + 1, directions.enemyDiagonalStep)
								||board.hasPieceAt(posX - 1, posY + 1, directions.enemyDiagonalStep)
								||board.hasPieceAt(posX + 1, posY - 1, directions.enemyDiagonalStep)
								||board.hasPieceAt(posX - 1, posY - 1, directions.enemyDiagonalStep))) {
					// ±8 attacks from any diagonal neighbour, matching the one-step diagonal moves
					// generatePieceMoves gives it.
					attacked = true;
				}

				else if (props.containsPieceCode(directions.enemyGiraffe) && (
						(posY + 2 < board.height
						&& (board.hasPieceAt(posX + 2, posY + 2, directions.enemyGiraffe)
						|| board.hasPieceAt(posX - 2, posY + 2, directions.enemyGiraffe)))
							|| (posY >= 2 && (board.hasPieceAt(posX + 2, posY - 2, directions.enemyGiraffe)
									|| board.hasPieceAt(posX - 2, posY - 2, directions.enemyGiraffe))))){
					// Two-square diagonal leaps; the row guards keep the probes within
					// 0..height-1.
					attacked = true;
				}

				else if (board.hasPieceAt(posX + 1, posY - directions.step, directions.enemyPawn)
					|| board.hasPieceAt(posX - 1, posY - directions.step, directions.enemyPawn)) {
					// A pawn attacks from one row toward posY - step, one file to either side.
					attacked = true;
				}

				else if (props.containsPieceCode(directions.enemyKnight)
						&& board.hasNeighbor(posX, posY, directions.enemyKnight)) {
					// Which cells count as knight positions is left to Board.hasNeighbor.
					attacked = true;
				}

				else if (props.containsPieceCode(directions.enemyCompound) && (
						   board.hasPieceAt(posX + 1, posY + 2, directions.enemyCompound)
						|| board.hasPieceAt(posX + 2, posY + 1, directions.enemyCompound)
						|| board.hasPieceAt(posX + 2, posY - 1, directions.enemyCompound)
						|| board.hasPieceAt(posX + 1, posY - 2, directions.enemyCompound)
						|| board.hasPieceAt(posX - 1, posY - 2, directions.enemyCompound)
						|| board.hasPieceAt(posX - 2, posY - 1, directions.enemyCompound)
						|| board.hasPieceAt(posX - 2, posY + 1, directions.enemyCompound)
						|| board.hasPieceAt(posX - 1, posY + 2, directions.enemyCompound))) {
					// The compound piece's knight leaps are tested here; its diagonal slide is
					// covered by the last check.
					attacked = true;
				}

				else if (board.isAttackedOrthogonally(posX, posY, directions.enemyQueen, directions.enemyRook, directions.enemyChariot)
				){
					// Queen, rook and ±17 are the orthogonal sliders, matching the four orthogonal
					// rays that ±17 gets in generatePieceMoves.
					attacked = true;
				}
				else if (board.isAttackedDiagonally(posX, posY, directions.enemyQueen, directions.enemyBishop, directions.enemyCompound))
				{
					// Queen, bishop and the compound piece ±40 share the diagonal rays, as ±40
					// casts diagonal rays in generatePieceMoves.
					attacked = true;
				}
			}
		}
		return attacked;
	}
	/**
	 * Cells holding 0 or 32 never count as a match.
	 */
	private static boolean containsAny(byte[] piecesToCheck, byte[] neighbors){
		// Returns true on the first match; with no match, or with an empty array, attacked stays
		// false.
		boolean attacked = false;
		for(byte neighbor : neighbors) {
			if(neighbor != 0 && neighbor != 32) {
				for(byte piece : piecesToCheck) {
					if(neighbor == piece) {
						return true;
					}
				}
			}
		}
		return attacked;
	}
	
	/**
	 * Scans column by column, and rows within each column, so moves are appended in that order
	 * after anything already in moves. dispatcher, returnLast and sort are only passed on to
	 * generateFromSquare, and side selects whose pieces are scanned.
	 */
	@Override
	public void generateMoves(MoveList moves, Game game, EvaluationDispatcher dispatcher, int side, boolean returnLast, boolean sort) {
		// Board size is read from the latest board, the one the reserve lookups below also use.
		Board board = game.getLatestBoard();
		int width = board.width;
		int height = board.height;
		for (int x = 0; x < width; ++x) {
			for (int y = 0; y < height; ++y) {
				// colorOf decides ownership, so empty cells and the other side's pieces add
				// nothing.
				if (PieceCodec.colorOf(board.getCell(x, y)) == side) {
					generateFromSquare(game, moves, dispatcher, x, y, returnLast, sort);
				}
			}
		}
		if (game.setup.hasDropRule) {
			// At most 14 reserve slots are read. The first slot holding 0 ends the scan, so a
			// side's reserve must be packed from slot 0.
			for (int i = 0; i < 14; ++i) {
				byte piece = board.getReserve(side, i);
				if (piece == 0)
					break;
				
				// The count is looked up by piece code, not by slot.
				int count = board.reserveCount(piece);
				// A reserve piece is offered only when reserveCount gives a positive count. It is
				// passed as column i and row Board.reserveRow(side).
				if (count > 0) {
					generateFromSquare(game, moves, dispatcher, i, Board.reserveRow(side), returnLast, sort);
				}
			}
		}
	}

	/**
	 * True as soon as one board piece of the side to move has a legal move. Reserve drops are not
	 * tried.
	 */
	public final boolean hasAnyMove(final Game game) {
		int width = game.currentNode().board.width;
		int height = game.getLatestBoard().height;

		// Cleared once. The loop returns as soon as one square adds a move, so entries from
		// earlier squares cannot pile up.
		scratchMoves.clear();

		for (int x = 0; x < width; ++x) {
			for (int y = 0; y < height; ++y) {
				if (PieceCodec.colorOf(game.getLatestBoard().getCell(x, y)) == game.getColorToPlay()) {
					// Passes through the same SET_MATE filter as full generation, so only moves
					// that survive it count.
					generateFromSquare(game, scratchMoves, null, x, y, false,false);
					if (!scratchMoves.isEmpty()) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Appends the moves of the piece at (posX, posY). Only under WinRule.SET_MATE does it then
	 * remove moves that leave the mover threatened. Filtering starts at the list size on entry, so
	 * earlier entries are kept. Returns the new list size, not the number added.
	 */
	public final int generateFromSquare(final Game game, final MoveList ml, EvaluationDispatcher dispatcher, final int posX, final int posY, final boolean returnLast, final boolean sort) {
			
			// Example: entering with 5 moves and adding 3 puts this square's moves at indices 5 to
			// 7; if one is removed, 7 is returned.
			int first = ml.size();
			// Captured before generation; isPathAttacked writes into this board object and
			// restores it.
			Board board = game.currentNode().board;
			// generatePieceMoves only appends, so entries below first stay untouched.
			generatePieceMoves(game, ml, posX, posY, returnLast);

			if (game.setup.getType().getWinRule() == WinRule.SET_MATE) {
				// The side to play is treated as the mover for every move in the range.
				int side = game.getColorToPlay();
				for (int i = first; i < ml.size(); i++) {
					Move move = ml.get(i);
					// a castling king may neither stand in check nor pass an attacked square
					if (move.pieceType == -6 || move.pieceType == 6) {
						// Castling is the move flag or a column distance above 1, for example from
						// column 4 to column 6.
						boolean castling = move.castle || (move.toCol - move.fromCol) > 1 || (move.toCol - move.fromCol) < -1;

						// The start-square threat and the transit squares are tested on the
						// unchanged board; the landing square is checked by the trial below like
						// any other move.
						if (castling && (hasThreatFor(game, side) || isPathAttacked(game, board, side, move))) {
							// Removal shifts later moves down, so i steps back. This path skips
							// pushState and therefore must not reach popState.
							ml.removeAt(i);
							i--;
							continue;
						}
					}

					// Every pushState here is matched by the popState at the end of the iteration,
					// whether or not the move is removed.
					game.pushState();

					// applyMove changes the pushed state, and its result says whether the move was
					// made.
					boolean hasMoved = applyMove(game, move);
					// Only the pawn-drop test below uses it.
					char opponent = PlayerSymbols.opponentOf(side);

					boolean illegal = true;
					if (hasMoved) {
						// A move is illegal when it leaves side under forced threat; a move
						// applyMove rejects stays illegal.
						illegal = checkThreat(game, side, true);

						if (!illegal && move.isDrop()) {
							// A drop of code ±25 that leaves a forced threat for opponent is
							// removed only when evaluate then returns side: a dropped pawn may
							// not mate, a pushed one may.
							if (move.pieceType == -25 || move.pieceType == 25) {
								illegal = checkThreat(game, opponent, true);
								if (illegal) {
									// evaluate runs on the position after the drop. A result equal
									// to side means the drop decides the game for side, so the
									// drop is removed.
									illegal = evaluate(game) == side;
								}
							}
						}
					}
					if (illegal) {
						ml.removeAt(i);
						i--;
					}
					game.popState();
				}
			}
			return ml.size();
		}

	/**
	 * Places the king in turn on every column from fromCol up to, but not including, toCol. For
	 * example, 4 to 6 tests columns 4 and 5; the landing square is tested later by the legality
	 * filter.
	 */
	public boolean isPathAttacked(Game game, Board board, int side, Move move) {
		// Example: fromCol 4 and toCol 2 give direction -1 and test columns 4 and 3.
		int direction = move.fromCol < move.toCol ? 1 : -1;
		boolean attacked = false;
		// The loop also stops at the first attacked column.
		for(int x = move.fromCol; x != move.toCol && !attacked; x += direction) {
			// Both cells are read before any write in each pass, so every column is undone before
			// the next one starts.
			byte saveTarget = board.getCell(x, move.toRow);
			byte saveOrig = board.getCell(move.fromCol, move.fromRow);
			// The origin is set to 32 so the king does not shield its own path. Both cells are
			// restored target first, so on the first column, where they coincide, the origin's
			// saved value wins.
			board.setCell(move.pieceType, x, move.toRow);
			board.setCell((byte) 32, move.fromCol, move.fromRow);
			if(hasThreatFor(game, side)) {
				attacked = true;
			}
			board.setCell(saveTarget, x, move.toRow);
			board.setCell(saveOrig, move.fromCol, move.fromRow);
		}
		return attacked;
	}
	
	/**
	 * Adds pseudo-legal moves and returns the counts reported by the helpers. step is -1 for side
	 * 1 pieces and +1 otherwise, and it gives the forward direction.
	 */
	public int generatePieceMoves(final Game game, final MoveList ml, final int posX, final int posY,
			final boolean returnLast) {

		int count = 0;
		int step;
		Board board = game.getLatestBoard();
		// The code in the cell selects the branch; 32 and codes without a case add nothing.
		byte piece = board.getCell(posX, posY);
		GameProperties props = game.setup;

		// Board height, passed on to every tryAddMove call.
		int h = board.height;
		if (PieceCodec.colorOf(piece) == 1) {
			step = -1;
		} else {
			step = 1;
		}

		// Under the drop rule, coordinates that PositionUtil.isValid accepts take the drop branch
		// and never reach the switch.
		if (props.hasDropRule && PositionUtil.isReserveRow(posX, posY)) {
			// A reserve cell holding 0 offers nothing to drop.
			if (piece != 0) {

				for (int x = 0; x < board.width; x++) {
					boolean valid = true;
					// a pawn may not be dropped onto a file that already holds one of the same kind
					if(piece == -25 || piece == 25) {
						// Example: a 25 anywhere on file 3 makes all of file 3 invalid for another
						// 25.
						for (int y = 0; y < board.height; y++) {
							if (board.getCell(x, y) == piece) {
								valid = false;
								break;
							}
						}
					}
					if (valid) {
						// Every empty cell of an allowed file becomes a drop target unless the row
						// limits below exclude it.
						for (int y = 0; y < board.height; y++) {
							// Drops must land on an empty cell. Codes ±25 and ±24 may not land on
							// the last row in their forward direction, and ±23 not on the last
							// two. For height 9, -23 needs y of 2 or more and 23 needs y of 6 or
							// less.
							if (	board.isEmpty(x, y) 
									&& (		(piece != -25 || y > 0) 
											&& 	(piece != 25 || y < board.height-1)
											&& 	(piece != -24 || y > 0) 
											&& 	(piece != 24 || y < board.height-1)
											&& 	(piece != -23 || y > 1) 
											&& 	(piece != 23 || y < board.height-2)
									)) {
								// Offsets are relative to (posX, posY), so the target is exactly
								// (x, y).
								count += RayMover.tryAddMove(h, ml, piece, posX, posY, x - posX, y - posY, false, false, false);
							}
						}
					}
				}
			}
		}

		else {
			switch (piece) {
			case -53:
			case 53:
				// On each diagonal, every cell holding 32 gives a quiet move. An opponent with an
				// empty cell right behind it gives a move onto the opponent's cell, passed with
				// the same true flag as the jump captures below.
				for (int dx = -1; dx <= 1; dx += 2) {
					for (int dy = -1; dy <= 1; dy += 2) {
						// dist is bounded both by width and by inBounds, so each ray ends at the
						// board edge.
						for (int dist = 1; dist < board.width && board.inBounds(dist * dx + posX, dist * dy + posY); dist++) {
							if (board.getCell(dist * dx + posX, dist * dy + posY) == 32) {
								count += RayMover.tryAddMove(h, ml, piece, posX, posY, dist * dx, dist * dy, false, false, returnLast);
							} else if (board.isOpponentAt(piece, dist * dx + posX, dist * dy + posY)
									&& board.isEmpty(dist * dx + posX + dx, dist * dy + posY + dy)) {
								count += RayMover.tryAddMove(h, ml, piece, posX, posY, dist * dx, dist * dy, true, false, returnLast);
							}
						}
					}
				}
				break;
			// Jump captures over an adjacent opponent go in all four diagonals, while quiet steps
			// go forward only.
			case -52:
			case 52:
				// A jump lands two cells diagonally beyond an adjacent opponent and passes true as
				// the first flag; quiet steps pass false.
				if (board.isOpponentAt(piece, posX + 1, posY + step) && board.isEmpty(posX + 2, step * 2 + posY)) {
					count += RayMover.tryAddMove(h, ml, piece, posX, posY, 2, step * 2, true, false, returnLast);
				}
				if (board.isOpponentAt(piece, posX - 1, posY + step) && board.isEmpty(posX - 2, step * 2 + posY)) {
					count += RayMover.tryAddMove(h, ml, piece, posX, posY, -2, step * 2, true, false, returnLast);
				}
				if (board.isOpponentAt(piece, posX + 1, posY - step) && board.isEmpty(posX + 2, -step * 2 + posY)) {
					count += RayMover.tryAddMove(h, ml, piece, posX, posY, 2, -step * 2, true, false, returnLast);
				}
				if (board.isOpponentAt(piece, posX - 1, posY - step) && board.isEmpty(posX - 2, -step * 2 + posY)) {
					count += RayMover.tryAddMove(h, ml, piece, posX, posY, -2, -step * 2, true, false, returnLast);
				}
				// Quiet steps: one cell diagonally forward into an empty cell.
				if (board.isEmpty(posX + 1, posY + step)) {
					count += RayMover.tryAddMove(h, ml, piece, posX, posY, 1, step, false, false, returnLast);
				}
				if (board.isEmpty(posX - 1, posY + step)) {
					count += RayMover.tryAddMove(h, ml, piece, posX, posY, -1, step, false, false, returnLast);
				}
				break;
			// Jump captures and quiet steps in all four diagonals.
			case -51:
			case 51:
				if (board.isOpponentAt(piece, posX + 1, posY + step) && board.isEmpty(posX + 2, step * 2 + posY)) {
					count += RayMover.tryAddMove(h, ml, piece, posX, posY, 2, step * 2, true, false, returnLast);
				}
				if (board.isOpponentAt(piece, posX - 1, posY + step) && board.isEmpty(posX - 2, step * 2 + posY)) {
					count += RayMover.tryAddMove(h, ml, piece, posX, posY, -2, step * 2, true, false, returnLast);
				}
				if (board.isOpponentAt(piece, posX + 1, posY - step) && board.isEmpty(posX + 2, -step * 2 + posY)) {
					count += RayMover.tryAddMove(h, ml, piece, posX, posY, 2, -step * 2, true, false, returnLast);
				}
				if (board.isOpponentAt(piece, posX - 1, posY - step) && board.isEmpty(posX - 2, -step * 2 + posY)) {
					count += RayMover.tryAddMove(h, ml, piece, posX, posY, -2, -step * 2, true, false, returnLast);
				}
				if (board.isEmpty(posX + 1, posY + step)) {
					count += RayMover.tryAddMove(h, ml, piece, posX, posY, 1, step, false, false, returnLast);
				}
				if (board.isEmpty(posX - 1, posY + step)) {
					count += RayMover.tryAddMove(h, ml, piece, posX, posY, -1, step, false, false, returnLast);
				}
				// Backward quiet steps, which ±52 and ±50 do not have.
				if (board.isEmpty(posX + 1, posY - step)) {
					count += RayMover.tryAddMove(h, ml, piece, posX, posY, 1, -step, false, false, returnLast);
				}
				if (board.isEmpty(posX - 1, posY - step)) {
					count += RayMover.tryAddMove(h, ml, piece, posX, posY, -1, -step, false, false, returnLast);
				}
				break;
			// Jump captures and quiet steps forward only.
			case -50:
			case 50:
				if (board.isOpponentAt(piece, posX + 1, posY + step) && board.isEmpty(posX + 2, step * 2 + posY)) {
					count += RayMover.tryAddMove(h, ml, piece, posX, posY, 2, step * 2, true, false, returnLast);
				}
				if (board.isOpponentAt(piece, posX - 1, posY + step) && board.isEmpty(posX - 2, step * 2 + posY)) {
					count += RayMover.tryAddMove(h, ml, piece, posX, posY, -2, step * 2, true, false, returnLast);
				}
				if (board.isEmpty(posX + 1, posY + step)) {
					count += RayMover.tryAddMove(h, ml, piece, posX, posY, 1, step, false, false, returnLast);
				}
				if (board.isEmpty(posX - 1, posY + step)) {
					count += RayMover.tryAddMove(h, ml, piece, posX, posY, -1, step, false, false, returnLast);
				}
				break;
			// Knight leaps plus the four diagonal rays.
			case -40:
			case 40:
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, -1, 2, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, -1, -2, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 1, 2, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 1, -2, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, -2, 1, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, -2, -1, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 2, 1, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 2, -1, returnLast);

				count += RayMover.castRay(game, ml, piece, posX, posY, 1, 1, returnLast);
				count += RayMover.castRay(game, ml, piece, posX, posY, -1, -1, returnLast);
				count += RayMover.castRay(game, ml, piece, posX, posY, 1, -1, returnLast);
				count += RayMover.castRay(game, ml, piece, posX, posY, -1, 1, returnLast);
				break;
			// Six single steps: both forward diagonals, both sideways, straight forward and
			// straight back.
			case -34:
			case -33:
			case -31:
			case -30:
			case -21:
			case 21:
			case 30:
			case 31:
			case 33:
			case 34:
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 1, step, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 1, 0, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 0, step, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, -1, step, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, -1, 0, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 0, -step, returnLast);
				break;
			// One step in each of the eight directions.
			case -29:
			case -18:
			case 18:
			case 29:
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 0, 1, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 0, -1, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 1, 0, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, -1, 0, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 1, 1, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, -1, -1, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 1, -1, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, -1, 1, returnLast);
				break;
			case -28:
			case 28:
				// Forward is fixed by sign here: -28 moves toward lower rows, like step -1 for
				// side 1.
				if (piece == -28) {
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, 0, -1, returnLast);
				} else {
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, 0, 1, returnLast);
				}
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 1, 0, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, -1, 0, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 1, 1, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, -1, -1, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 1, -1, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, -1, 1, returnLast);
				break;
			// Diagonal sliders; ±27 adds one orthogonal step each way.
			case -27:
			case -20:
			case -3:
			case 3:
			case 20:
			case 27:
				count += RayMover.castRay(game, ml, piece, posX, posY, 1, 1, returnLast);
				count += RayMover.castRay(game, ml, piece, posX, posY, -1, -1, returnLast);
				count += RayMover.castRay(game, ml, piece, posX, posY, 1, -1, returnLast);
				count += RayMover.castRay(game, ml, piece, posX, posY, -1, 1, returnLast);
				if (piece == -27 || piece == 27) {
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, 1, 0, returnLast);
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, -1, 0, returnLast);
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, 0, -1, returnLast);
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, 0, 1, returnLast);
				}
				break;
			// Orthogonal sliders; ±26 adds one diagonal step each way.
			case -26:
			case -19:
			case -17:
			case -13:
			case -2:
			case 2:
			case 13:
			case 17:
			case 19:
			case 26:
				count += RayMover.castRay(game, ml, piece, posX, posY, 0, 1, returnLast);
				count += RayMover.castRay(game, ml, piece, posX, posY, 0, -1, returnLast);
				count += RayMover.castRay(game, ml, piece, posX, posY, 1, 0, returnLast);
				count += RayMover.castRay(game, ml, piece, posX, posY, -1, 0, returnLast);
				if (piece == -26 || piece == 26) {
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, 1, 1, returnLast);
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, -1, -1, returnLast);
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, 1, -1, returnLast);
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, -1, 1, returnLast);
				}
				break;
			case -25:
			case 25:
				// One step straight forward, in step's direction only.
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 0, step, returnLast);
				break;
			case -24:
			case 24:
				// Slides forward only.
				count += RayMover.castRay(game, ml, piece, posX, posY, 0, step, returnLast);
				break;
			case -23:
			case 23:
				// Two rows forward and one file aside; never backward.
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 1, step * 2, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, -1, step * 2, returnLast);
				break;
			case -22:
			case -8:
			case 8:
			case 22:
				// One diagonal step each way; ±22 also steps straight forward.
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 1, 1, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, -1, -1, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 1, -1, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, -1, 1, returnLast);
				if (piece == -22 || piece == 22) {
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, 0, step, returnLast);
				}
				break;
			case -16:
				RayMover.walkRayShort(board, ml, piece, posX, posY, 0, -1, returnLast);
				// Sideways steps open only once posY < height/2; for height 10 that is rows 0..4.
				if (posY < board.height / 2) {
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, -1, 0, returnLast);
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, 1, 0, returnLast);
				}
				break;
			// ±15 steps one row only: -15 toward lower rows and 15 toward higher rows.
			case -15:
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 0, -1, returnLast);
				break;
			case -14:
			case 14:
		    	// scanOpposite runs along the four orthogonal directions.
		    	count += RayMover.scanOpposite(board, ml, piece, posX, posY, 0, 1); 
		    	count += RayMover.scanOpposite(board, ml, piece, posX, posY, 0, -1); 
		    	count += RayMover.scanOpposite(board, ml, piece, posX, posY, 1, 0); 
		    	count += RayMover.scanOpposite(board, ml, piece, posX, posY, -1, 0); 
		        break; 
			case -12:
			case 12:
				// the jump is blocked by a piece on the adjacent orthogonal square
				if (board.isEmpty(posX, posY + 1)) {
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, -1, 2, returnLast);
				}
				if (board.isEmpty(posX, posY - 1)) {
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, -1, -2, returnLast);
				}
				if (board.isEmpty(posX, posY + 1)) {
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, 1, 2, returnLast);
				}
				if (board.isEmpty(posX, posY - 1)) {
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, 1, -2, returnLast);
				}
				if (board.isEmpty(posX-1, posY)) {
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, -2, 1, returnLast);
				}
				if (board.isEmpty(posX-1, posY)) {
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, -2, -1, returnLast);
				}
				// For example, the leap (2, 1) needs (posX+1, posY) empty.
				if (board.isEmpty(posX+1, posY)) {
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, 2, 1, returnLast);
				}
				if (board.isEmpty(posX+1, posY)) {
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, 2, -1, returnLast);
				}
				break;
			case -11:
				// Leaps toward higher rows need only the empty midpoint, with no row limit.
				if (board.isEmpty(posX + 1, posY + 1)) {
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, 2, 2, returnLast);
				}
				// Leaps toward lower rows need the midpoint empty and the target row at least
				// height/2; for height 10 that is row 5 or higher.
				if (board.isEmpty(posX - 1, posY - 1) && posY - 2 >= board.height / 2) {
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, -2, -2, returnLast);
				}
				if (board.isEmpty(posX + 1, posY - 1) && posY - 2 >= board.height / 2) {
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, 2, -2, returnLast);
				}
				if (board.isEmpty(posX - 1, posY + 1)) {
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, -2, 2, returnLast);
				}
				break;
			case -10:
			case 10:
				// Diagonal steps that stay inside the palace.
				count += stepInPalace(board, ml, posX, posY, 1, 1, piece);
				count += stepInPalace(board, ml, posX, posY, -1, -1, piece);
				count += stepInPalace(board, ml, posX, posY, 1, -1, piece);
				count += stepInPalace(board, ml, posX, posY, -1, 1, piece);
				break;
			case -9:
			case 9:
				// Orthogonal steps limited to the palace by the same isInPalace test as the ±10
				// diagonals.
				count += stepInPalace(board, ml, posX, posY, 0, -1, piece);
				count += stepInPalace(board, ml, posX, posY, 0, 1, piece);
				count += stepInPalace(board, ml, posX, posY, -1, 0, piece);
				count += stepInPalace(board, ml, posX, posY, 1, 0, piece);
				break;
			case -7:
			case 7:
				// Two-cell diagonal leaps with no midpoint test, matching the giraffe probes in
				// isAttackedAt.
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 2, 2, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, -2, -2, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 2, -2, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, -2, 2, returnLast);
				break;
			case -6:
			case 6: {
				// king, including castling
				int boardY;
				int rightX;
				int leftX;
				boolean left;
				boolean right;
				boolean isInCastlePosition;
				boolean upset;
				int rookPieceCode;

				// Side 1's king (-6) castles on row height-1 and side 2's on row 0. upset is the
				// plain threat test for the king's own side.
				if (piece == -6) {
					boardY = props.height - 1;
					upset = hasThreatFor(game, 1);
					// left reads the small and right the large castling flag of the current node.
					left = game.currentNode().blackSmallCastlingPossible;
					right = game.currentNode().blackLargeCastlingPossible;
					// Example: firstKingX 4 lets a -6 king on column 4 of row height-1 try
					// castling.
					isInCastlePosition = posX == props.firstKingX;
					rightX = props.firstRightRookX;
					leftX = props.firstLeftRookX;
					rookPieceCode = -2;
				} else {
					// Side 2's king uses row 0, the white castling flags and the second* rook
					// columns.
					boardY = 0;
					upset = hasThreatFor(game, 2);
					left = game.currentNode().whiteSmallCastlingPossible;
					right = game.currentNode().whiteLargeCastlingPossible;
					isInCastlePosition = posX == props.secondKingX;
					rightX = props.secondRightRookX;
					leftX = props.secondLeftRookX;
					rookPieceCode = 2;
				}

				// Castling needs the king on its start file and row and not under threat. Attacked
				// transit squares are filtered later in generateFromSquare.
				if (isInCastlePosition && posY == boardY && !upset) {
					// The rook must still stand on its start column leftX with this side's code.
					if (left && board.getCell(leftX, posY) == rookPieceCode) {
						// The king lands on column leftCastleKingX; for example, posX 4 and
						// leftCastleKingX 2 give offset -2.
						int castleLeftTargetX = props.leftCastleKingX - posX;

						// footstool is the cell at leftCastleKingX - 1, beside the king's landing
						// column.
						byte footstool = board.getCell(props.leftCastleKingX - 1, boardY);
						byte rookDest = board.getCell(props.leftCastleKingX, boardY);

						// The landing column must be empty, be the king's own square, or hold this
						// rook.
						boolean neitherStartFieldsIncludedOccupied = rookDest == 32
								|| props.leftCastleKingX == posX
								|| rookDest == rookPieceCode;

						// The column beside it, leftCastleKingX - 1, must be empty, be the king's
						// square, or hold this rook when leftX is that very column.
						boolean neitherDestFieldsIncludedOccupied = footstool == 32
								|| footstool == rookPieceCode && props.leftCastleKingX - 1 == leftX
								|| posX == props.leftCastleKingX - 1;

						// Squares strictly between king and rook may hold only 32 or the rook
						// code.
						if (isPathClear(board, (byte) 32, (byte) rookPieceCode, posX, boardY, leftX)
								&& neitherStartFieldsIncludedOccupied && neitherDestFieldsIncludedOccupied) {
							count += RayMover.tryAddMove(h, ml, piece, posX, posY, castleLeftTargetX, 0,
									false, true, returnLast);
						}
					}

					// Mirror of the left test, with the neighbour column at rightCastleKingX + 1.
					if (right && board.getCell(rightX, posY) == rookPieceCode) {
						// The king lands on rightCastleKingX. This side also requires rightCastleKingX
						// to differ from leftX.
						int castleRightTargetX = props.rightCastleKingX - posX;

						byte footstool = board.getCell(props.rightCastleKingX + 1, boardY);
						byte rookDest = board.getCell(props.rightCastleKingX, boardY);

						boolean neitherStartFieldsIncludedOccupied = rookDest == 32
								|| props.rightCastleKingX == posX
								|| rookDest == rookPieceCode;

						boolean neitherDestFieldsIncludedOccupied = (footstool == 32
								|| footstool == rookPieceCode && props.rightCastleKingX + 1 == rightX
								|| posX == props.rightCastleKingX + 1)
								&& props.rightCastleKingX != leftX;

						if (isPathClear(board, (byte) 32, (byte) rookPieceCode, posX, boardY, rightX)
								&& neitherStartFieldsIncludedOccupied && neitherDestFieldsIncludedOccupied) {
							count += RayMover.tryAddMove(h, ml, piece, posX, posY, castleRightTargetX, 0,
									false, true, returnLast);
						}
					}
				}
				// Plain one-step king moves are added whether or not castling was possible.
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 0, 1, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 0, -1, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 1, 0, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, -1, 0, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 1, 1, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, -1, -1, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 1, -1, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, -1, 1, returnLast);
				break;
			}
			case -5:
			case 5:
				// ±5 casts rays in all eight directions.
				count += RayMover.castRay(game, ml, piece, posX, posY, 0, 1, returnLast);
				count += RayMover.castRay(game, ml, piece, posX, posY, 0, -1, returnLast);
				count += RayMover.castRay(game, ml, piece, posX, posY, 1, 0, returnLast);
				count += RayMover.castRay(game, ml, piece, posX, posY, -1, 0, returnLast);
				count += RayMover.castRay(game, ml, piece, posX, posY, 1, 1, returnLast);
				count += RayMover.castRay(game, ml, piece, posX, posY, -1, -1, returnLast);
				count += RayMover.castRay(game, ml, piece, posX, posY, 1, -1, returnLast);
				count += RayMover.castRay(game, ml, piece, posX, posY, -1, 1, returnLast);
				break;
			case -4:
			case 4:
				// Eight leaps of (1,2) and (2,1) shape with no blocking test, unlike the ±12
				// leaps.
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, -1, 2, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, -1, -2, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 1, 2, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 1, -2, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, -2, 1, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, -2, -1, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 2, 1, returnLast);
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 2, -1, returnLast);
				break;
			case -1:
			case 1:

				if (piece == -1) {
					// Diagonal pawn moves are only captures of an opponent on the target square.
					if (board.isOccupied(posX + 1, posY + step) && board.isOpponentAt((byte) -1, posX + 1, posY + step)) {
						count += RayMover.tryAddMove(h, ml, piece, posX, posY, 1, step, true, false, returnLast);
					}
					if (board.isOccupied(posX - 1, posY + step) && board.isOpponentAt((byte) -1, posX - 1, posY + step)) {
						count += RayMover.tryAddMove(h, ml, piece, posX, posY, -1, step, true, false, returnLast);
					}
				} else if (piece == 1) {
					if (board.isOccupied(posX + 1, posY + step) && board.isOpponentAt((byte) 1, posX + 1, posY + step)) {
						count += RayMover.tryAddMove(h, ml, piece, posX, posY, 1, step, true, false, returnLast);
					}
					if (board.isOccupied(posX - 1, posY + step) && board.isOpponentAt((byte) 1, posX - 1, posY + step)) {
						count += RayMover.tryAddMove(h, ml, piece, posX, posY, -1, step, true, false, returnLast);
					}
				}

				// en passant
				Move lm = game.getLastMove();

				// En passant needs the last move to be an opposing pawn's two-row advance from row
				// 1 or row 6, ending on this pawn's row on an adjacent file. These rows are fixed,
				// while double steps start at 1 and height-2, so the two agree only for height 8.
				if (props.hasDoubleMoves && lm != null) {
					int fx = lm.fromCol;
					int fy = lm.fromRow;
					int ty = lm.toRow;

					// Example: a 1 moves from (3,1) to (3,3). A -1 at (4,3) gets fx - posX = -1
					// and lands on (3,2), the cell that was passed.
					if (lm.pieceType == 1 && piece == -1) {
						if (ty - fy == 2 && fy == 1 && (fx == posX + 1 || fx == posX - 1) && ty == posY) {
							count += RayMover.tryAddMove(h, ml, piece, posX, posY, fx - posX, step, true, false, returnLast);
						}
					} else if (lm.pieceType == -1 && piece == 1) {
						if (ty - fy == -2 && fy == 6 && (fx == posX + 1 || fx == posX - 1)
								&& ty == posY) {
							count += RayMover.tryAddMove(h, ml, piece, posX, posY, fx - posX, step, true, false, returnLast);
						}
					}
				}
				// A single step forward onto an empty cell, with no flag set.
				if (board.isEmpty(posX, posY + step)) {
					count += RayMover.tryAddMove(h, ml, piece, posX, posY, 0, step, false, false, returnLast);
				}
				// The two-row advance is generated only when hasDoubleMoves is set, and both squares
				// ahead must be empty.
				if (props.hasDoubleMoves) {
					if (board.isEmpty(posX, posY + step * 2) && board.isEmpty(posX, posY + step)) {
						// Start rows are 1 for piece 1 and height-2 for piece -1.
						if ((posY == 1 && piece == 1) ||
								((posY == board.height - 2 && piece == -1))) {
							count += RayMover.tryAddMove(h, ml, piece, posX, posY, 0, 2 * step, false, false, returnLast);
						}
					}
				}
				break;
			case 11:
				// Leaps toward higher rows are allowed only while the target row stays at or below
				// 5. This bound is fixed and does not depend on height.
				if (board.isEmpty(posX + 1, posY + 1) && posY + 2 <= 5) {
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, 2, 2, returnLast);
				}
				if (board.isEmpty(posX - 1, posY - 1)) {
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, -2, -2, returnLast);
				}
				if (board.isEmpty(posX + 1, posY - 1)) {
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, 2, -2, returnLast);
				}
				if (board.isEmpty(posX - 1, posY + 1) && posY + 2 <= 5) {
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, -2, 2, returnLast);
				}
				break;
			case 15:
				count += RayMover.walkRayShort(board, ml, piece, posX, posY, 0, 1, returnLast);
				break;
			case 16:
				RayMover.walkRayShort(board, ml, piece, posX, posY, 0, 1, returnLast);
				// Sideways steps open once posY >= height/2; for height 10 that is rows 5 to 9.
				if (posY >= board.height / 2) {
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, -1, 0, returnLast);
					count += RayMover.walkRayShort(board, ml, piece, posX, posY, 1, 0, returnLast);
				}
				break;
			// 32 is the value this class treats as a free cell, so it yields no moves.
			case 32:
				break;
			default:
				break;
			}
		}
		return count;
	} 
	
	/**
	 * Adds the one-step move only when its target lies in the mover's palace; returnLast is always
	 * false here.
	 */
	public static final int stepInPalace(Board board, MoveList ml, int posX, int posY, int dx, int dy, byte piece){
		if (isInPalace(piece, posX + dx, posY + dy)) {
			return 	RayMover.walkRayShort(board, ml, piece, posX, posY, dx, dy, false);
		}
		return 0;
	}
	
	/**
	 * The palace is files 3..5, with rows 7..9 for side 1 and rows 0..2 otherwise. These bounds
	 * are fixed and do not depend on board size.
	 */
	public static final boolean isInPalace(byte piece, int x, int y){
		boolean result;
		if (PieceCodec.colorOf(piece) == 1) {
			// Example: a side 1 piece targeting (4,8) stays inside the palace, while (4,6) does
			// not.
			if (x < 3 || x > 5 || y < 7 || y > 9) {
				result = false;
			} else
				result = true;
		} else {
			if (x < 3 || x > 5 || y < 0 || y > 2) {
				result = false;
			} else
				result = true;
		}
		return result;
	}
	
	/**
	 * Checks only the columns strictly between startX and destX, in either order. Equal or
	 * adjacent columns always give true.
	 */
	public static final boolean isPathClear(Board board, byte allowed1, byte allowed2, int startX, int posY, int destX){
		int rowStart = 0;
		int rowEnd = 0;

		// The two columns are ordered first, so the arguments may come in either order.
		if (startX < destX) {
			rowStart = startX;
			rowEnd = destX;
		} else {
			rowStart = destX;
			rowEnd = startX;
		}

		// Example: startX 4 and destX 7 check columns 5 and 6, and swapped arguments give the same
		// result.
		for (int i = rowStart + 1; i < rowEnd; ++i) {
			byte piece = board.getCell(i, posY);
			// only the two allowed values may lie between both columns
			if (piece != allowed1 && piece != allowed2) {
				return false;
			}
		}
		return true;
	}
}
