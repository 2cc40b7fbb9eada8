/*
 * Decides whether a game position is finished and generates the moves for the side to move.
 * evaluate checks the board's piece conditions and the rule flags in the game's setup in a fixed
 * order and returns the first result that applies, or -1 when none does; its last step calls
 * hasAnyMove, which uses countMoves. Each piece gets two passes through generateMoves: a capture
 * pass, where diagonal pieces go through exploreJumps and pathMidCell, and a non-capture pass,
 * which also covers the orthogonal pieces through RayMover. expandMoves fills a MoveList from both
 * passes, applies the forced and longest-capture rules, and can score each move by playing and
 * undoing it. While exploreJumps recurses it empties jumped cells of the latest board, and it
 * restores each one before it returns.
 */
package at.startApp.gameCollection.engine;

import at.startApp.gameCollection.board.Board;
import at.startApp.gameCollection.board.Game;
import at.startApp.gameCollection.board.PieceCodec;
import at.startApp.gameCollection.board.PlayerSymbols;
import at.startApp.gameCollection.board.PositionUtil;

public class Evaluator {
    // diagonal directions used for jumps (x and y components)
    static final int[] dx = {1, -1, 1, -1};
    /**
     * Index i of dx and dy together gives one diagonal. exploreJumps multiplies the dy entry by
     * the side's forward sign, so entries 0 and 1 point forward for the mover.
     */
    static final int[] dy = {1, 1, -1, -1};

    /**
     * Rules are tried from top to bottom and the first one that applies decides. Results are 1, 2,
     * 0, the opponent's colour value, or -1 when no rule ends the game. The two exceeds checks run
     * first, so when either one matches, none of the setup rules below is looked at.
     */
    public int evaluate(final Game pos) {
        final Board board = pos.currentNode().board;
        final int result;
        if (!board.exceeds(1, 0)) {
            result = 2;
        } else if (!board.exceeds(2, 0)) {
            result = 1;
        } else {
            // Piece 55 is looked for first, and 56 only when no 55 is on the board. If 55 is
            // present but neither 55 nor -55 is enclosed, evaluation falls through to the rules
            // below.
            if (pos.setup.hasSandwichCapture) {
                // piece 55 (or 56) enclosed on all four sides
                int index = board.locatePiece((byte) 55);
                if (index >= 0) {
                    // Restricted squares do not count as enclosing 55. If 55 is not enclosed, -55
                    // is tested; a negative index from locatePiece makes isEnclosed return
                    // false.
                    if (Evaluator.isEnclosed(pos, index, false)) {
                        return 1;
                    } else if (Evaluator.isEnclosed(pos, board.locatePiece((byte) -55), false)) {
                        return 2;
                    }
                } else {
                    // For 56, restricted squares count as enclosing sides. A 56 that is not
                    // enclosed but stands on any edge gives 2; for example, on a board of width 9,
                    // column 8 is an edge, as is row 0.
                    index = board.locatePiece((byte) 56);
                    if (index >= 0) {
                        if (Evaluator.isEnclosed(pos, index, true)) {
                            return 1;
                        }
                        int col = PositionUtil.fileOf(index);
                        int row = PositionUtil.rankOf(index);
                        if (col == 0 || col == board.width - 1 || row == 0 || row == board.height - 1) {
                            return 2;
                        }
                    }
                }
            }
            // With king corners, fewer than four pieces in total, or fewer than three for player
            // 1, give 2; for example, counts of 2 and 1 total 3 and return 2. Surround capture is
            // checked only when king corners is off.
            if (pos.setup.hasKingCorners) {
                if (board.player1Count + board.player2Count < 4 || board.player1Count < 3) {
                    return 2;
                }
            } else if (pos.setup.hasSurroundCapture) {
                // A count of one or zero ends the game: when both counts are low the result is 0,
                // otherwise the side with the low count loses.
                if (board.player1Count <= 1 && board.player2Count <= 1) {
                    return 0;
                } else if (board.player1Count <= 1) {
                    return 2;
                } else if (board.player2Count <= 1) {
                    return 1;
                }
            }
            // A threefold repetition takes precedence over move availability. When the side to move
            // has no moves, the opponent wins.
            if (pos.isThreefoldRepetition()) {
                result = 0;
            } else if (!hasAnyMove(pos)) {
                result = PlayerSymbols.opponentOf(pos.getColorToPlay());
            } else {
                result = -1;
            }
        }
        return result;
    }

    /**
     * True only when all four orthogonal neighbours hold a piece of the same group. With
     * allowRestricted set, a restricted square also counts as a neighbour. A negative index always
     * gives false.
     */
    public static boolean isEnclosed(final Game game, final int index, final boolean allowRestricted) {
        boolean safe = false;
        if (index >= 0) {
            final Board board = game.getLatestBoard();
            final int col = PositionUtil.fileOf(index);
            final int row = PositionUtil.rankOf(index);
            final byte piece = board.getCell(col, row);
            // The four checks short-circuit, so the first side that fails ends the test. All four
            // use the piece read at index from the latest board.
            if (canFlankCell(game, piece, col + 1, row, allowRestricted)
                    && canFlankCell(game, piece, col - 1, row, allowRestricted)
                    && canFlankCell(game, piece, col, row + 1, allowRestricted)
                    && canFlankCell(game, piece, col, row - 1, allowRestricted)) {
                safe = true;
            }
        }
        return safe;
    }

    private static boolean canFlankCell(final Game game, final byte piece, final int x, final int y,
                                        final boolean allowRestricted) {
        // A neighbour qualifies when the board's isOpponentAt reports true for this piece at (x,
        // y), or, only when allowRestricted is set, when the setup marks that square as
        // restricted.
        return game.getLatestBoard().isOpponentAt(piece, x, y) || (allowRestricted && game.setup.isRestrictedSquare(x, y));
    }

    /**
     * Returns at the first piece of the side to move that has any counted move. countMoves also
     * counts non-capture moves when capture is not forced. The null buffer means moves are only counted, not stored.
     */
    public final boolean hasAnyMove(final Game pos) {
        boolean found = false;
        final int width = pos.currentNode().board.width;
        final int height = pos.getLatestBoard().height;
        for (int col = 0; col < width; ++col) {
            for (int row = 0; row < height; ++row) {
                // Columns are scanned in the outer loop. Only cells whose colorOf equals the
                // colour to play are handed to countMoves.
                if (PieceCodec.colorOf(pos.getLatestBoard().getCell(col, row)) == pos.getColorToPlay()
                        && this.countMoves(pos, null, col, row) > 0) {
                    return true;
                }
            }
        }
        // This line is reached only after every cell was tried without finding a move, so it
        // returns false.
        return found;
    }

    /**
     * Adds pieceValue for every cell of the current board and scales the sum by 100; for example,
     * a sum of -3 gives -300.
     */
    public static final int materialScore(final Game pos, int row) {
        final int width = pos.currentNode().board.width;
        final int height = pos.currentNode().board.height;
        int winValue = 0;
        for (int xPos = 0; xPos < width; ++xPos) {
            for (int yPos = 0; yPos < height; ++yPos) {
                winValue += PieceCodec.pieceValue(pos.currentNode().board.getCell(xPos, yPos));
            }
        }
        if (row == 1) {
            row = -1;
        } else {
            row = 1;
        }
        return row * 0 + winValue * 100;
    }

    /**
     * Nothing here clears mbuf, so moves it already holds stay in the list and count toward
     * hasCaptures. The capture pass runs first for every piece of the side to move, and the
     * non-capture pass is added only when captures are not forced or none were found.
     */
    public final void expandMoves(final MoveList mbuf, final Game pos,
                                  final EvaluationDispatcher ab, final boolean ascending) {
        final int width = pos.currentNode().board.width;
        final int height = pos.currentNode().board.height;
        final int side = pos.getColorToPlay();
        for (int x = 0; x < width; ++x) {
            for (int y = 0; y < height; ++y) {
                if (PieceCodec.colorOf(pos.currentNode().board.getCell(x, y)) == side) {
                    this.generateMoves(pos, mbuf, x, y, true);
                }
            }
        }
        boolean hasCaptures = false;
        if (mbuf.count >= 1) {
            hasCaptures = true;
        }
        // sortByWeight puts the longest chains first, so moves[0] has the largest jump count, and
        // the loop cuts the list at the first shorter chain. For example, jump counts 3, 3 and 1
        // leave count at 2.
        if (pos.setup.hasKingCapture && hasCaptures) {
            // keep only the capture sequences with the most jumps
            mbuf.sortByWeight();
            final int minv = mbuf.moves[0].variationCount;
            for (int i = 1; i < mbuf.count; ++i) {
                if (mbuf.moves[i].variationCount < minv) {
                    mbuf.count = i;
                }
            }
        }
        // Without forced capture, the non-capture moves are appended after the captures, so both
        // kinds are returned.
        if (!pos.setup.hasForcedCapture || !hasCaptures) {
            for (int x = 0; x < width; ++x) {
                for (int y = 0; y < height; ++y) {
                    if (PieceCodec.colorOf(pos.currentNode().board.getCell(x, y)) == pos.getColorToPlay()) {
                        this.generateMoves(pos, mbuf, x, y, false);
                    }
                }
            }
        }
        // Each move is played, scored by ab from the resulting position and side to play, and
        // undone with popState before the next move, so the position is unchanged on return. The
        // score goes into the move's tiebreak. When ascending is false, no scoring is done.
        if (ab != null) {
            if (ascending) {
                for (int i = 0; i < mbuf.count; ++i) {
                    MoveRules.makeMove(ab, pos, mbuf.get(i));
                    int min = ab.evaluate(pos);
                    min = ab.evaluateWithSide(min, pos, pos.getColorToPlay());
                    pos.popState();
                    mbuf.moves[i].tiebreak = min;
                }
            }
        }
    }

    /**
     * Adds a move from (x, y) by the offset (dx, dy), or does nothing when mbuf is null. The
     * promotion flag is set when 50 or 52 lands on the last row, or when -50 or -52 lands on row
     * 0; for example, with height 8, y 6 and dy 1 give 6 + 1 + 1 = 8, so the move promotes. The
     * piece is read from the start cell, so that cell must still hold it.
     */
    private static final void addMove(final Game pos, final MoveList mbuf, final int x,
                                      final int y, final int dx, final int dy, final boolean capture, final int[] stack, final int kd) {
        if (mbuf != null) {
            final byte piece = pos.currentNode().board.getCell(x, y);
            boolean promotes = false;
            if ((piece == 50 || piece == 52)
                    && y + dy + 1 == pos.currentNode().board.height) {
                promotes = true;
            } else if ((piece == -50 || piece == -52) && y + dy == 0) {
                promotes = true;
            }
            mbuf.add(x, y, x + dx, y + dy, piece, capture, false, promotes, false, 0, stack, kd);
        }
    }

    /**
     * Returns the board index of the single opposing piece between the two cells, or -1. A step of
     * exactly 2 on both axes tests only the middle cell. A longer path walks from the cell after
     * (x1, y1) up to x2 and fails on an off-board cell, on a cell that holds neither 32 nor an
     * opposing piece, or when the number of opposing pieces is not exactly one. For example, from
     * (0, 0) to (3, 3), cells (1, 1) and (2, 2) are checked.
     */
    public static final int pathMidCell(final Board board, final byte piece, final int x1, final int y1, final int x2, final int y2) {
        if (Math.abs(x1 - x2) == 2 && Math.abs(y1 - y2) == 2) {
            final int midx = (x1 + x2) / 2;
            final int midy = (y1 + y2) / 2;
            if (board.isOpponentAt(piece, midx, midy)) {
                return PositionUtil.toIndex(midx, midy);
            }
        } else {
            final int dx = (x2 - x1 >= 0) ? 1 : -1;
            final int dy = (y2 - y1 >= 0) ? 1 : -1;
            int candidates = 0;
            int midIndex = Integer.MIN_VALUE;
            int x1_ = x1 + dx;
            int y1_ = y1 + dy;
            // The loop stops on x alone, so it relies on the path being a true diagonal, which is
            // how exploreJumps builds it when k is 1 or -1.
            while (x1_ != x2) {
                if (!board.inBounds(x1_, y1_)) {
                    return -1;
                }
                if (board.isOpponentAt(piece, x1_, y1_)) {
                    candidates++;
                    midIndex = PositionUtil.toIndex(x1_, y1_);
                } else if (board.getCell(x1_, y1_) != 32) {
                    return -1;
                }
                x1_ += dx;
                y1_ += dy;
            }
            return (candidates == 1) ? midIndex : -1;
        }
        return -1;
    }

    /**
     * Follows capture chains depth-first from (x0, y0) and returns the number of jumps found
     * across the whole tree; for example, one jump that can continue two ways gives 1 + 2 = 3. A
     * chain is stored in mbuf only at its end, when no further jump is found or when it reaches
     * the promotion row. m is the chain so far and is null on the first call; k is the forward
     * sign.
     */
    public final int exploreJumps(final Game pos, final MoveList mbuf, final Move m,
                                final byte piece, int k, final int x0, final int y0, final boolean keepgoing, final boolean longmove, final boolean allowSkip) {
        final Board board = pos.getLatestBoard();
        // p is false for ±51 and ±53, so those pieces never stop a chain on the promotion row.
        final boolean p = piece != -51 && piece != 51
                && piece != -53 && piece != 53;
        int total = 0;
        int x1 = 0;
        while (x1 < Evaluator.dx.length) {
            // Only distance 2 is tried unless longmove is set, in which case distances up to
            // width - 1 are tried.
            for (int distance = 2; distance < (longmove ? board.width : 3); ++distance) {
                final int dx1 = Evaluator.dx[x1] * distance;
                final int dy1 = Evaluator.dy[x1] * distance;
                final int x2 = x0 + dx1;
                // dy is scaled by k, so when k is -1 the positive table entries point toward row
                // 0.
                final int y2 = y0 + dy1 * k;
                // The first target off the board ends this direction, since longer distances along
                // the same line would be off the board too.
                if (!board.inBounds(x2, y2)) {
                    break;
                }
                final int midIndex = pathMidCell(board, piece, x0, y0, x2, y2);
                final int midX = PositionUtil.fileOf(midIndex);
                final int midY = PositionUtil.rankOf(midIndex);
                // Without keepgoing, only jumps whose y step has the same sign as k, the
                // forward direction, are allowed.
                if ((keepgoing || dy1 > 0) && board.isEmpty(x2, y2) && midIndex >= 0) {
                    ++total;
                    // The first jump creates the move with type 32 from the start cell; later
                    // jumps copy the incoming chain and extend it.
                    final Move chain = (m == null) ? new Move(x0, y0, x2, y2, (byte) 32, false, false,
                            false, false) : m.copy();
                    chain.addVariation(PositionUtil.toIndex(x2, y2));
                    chain.toCol = x2;
                    chain.toRow = y2;
                    // remove the jumped piece temporarily while following the chain
                    final byte jumpedPiece = board.getCell(midX, midY);
                    board.setCell((byte) 32, midX, midY);
                    boolean promotionend;
                    if (p) {
                        promotionend = ((y2 == 0 && k < 0) || (y2 == board.height - 1 && k > 0));
                    } else {
                        promotionend = false;
                    }
                    int br = 0;
                    if (!promotionend) {
                        // The recursion sees the emptied cell, so the same piece cannot be jumped
                        // twice in one chain. It continues from the landing cell with the same
                        // flags.
                        br = exploreJumps(pos, mbuf, chain, piece, k, x2, y2, keepgoing, longmove, allowSkip);
                    }
                    total += br;
                    // A br of 0 means the chain cannot be extended, so it is stored from its first
                    // start cell to its final landing, with every landing in variation.
                    if (promotionend || br <= 0) {
                        addMove(pos, mbuf, chain.fromCol, chain.fromRow,
                                chain.toCol - chain.fromCol, chain.toRow - chain.fromRow,
                                true, chain.variation, chain.variationCount);
                    }
                    // Restoring the cell after the recursion leaves the board as it was for the
                    // next direction and for the caller.
                    board.setCell(jumpedPiece, midX, midY);
                    // Without allowSkip, the first jump found in a direction ends that direction;
                    // longer distances are not tried.
                    if (!allowSkip) {
                        break;
                    }
                }
            }
            ++x1;
        }
        return total;
    }

    /**
     * realmoves selects the pass: true gives jump captures and false gives non-capture moves. The
     * piece code chooses how the piece moves. -57, 56, 57 and ±54 slide orthogonally over empty
     * cells without capturing, and the first group also obeys restricted squares. ±55 steps one
     * cell orthogonally. These pieces produce nothing in the capture pass. The other listed codes
     * set the flags for diagonal movement below, and any other value gives 0.
     */
    public final int generateMoves(final Game game, final MoveList mbuf, final int x, final int y,
                                   final boolean realmoves) {
        final Board board = game.currentNode().board;
        final byte piece = board.getCell(x, y);
        int total = 0;
        boolean diag = false;
        boolean keepgoing = false;
        boolean allowSkip = false;
        boolean longmove = false;
        switch (piece) {
            case -57:
            case 56:
            case 57: {
                if (!realmoves) {
                    total += RayMover.castRayFull(game, mbuf, piece, x, y, 0, 1, false, false, true) +
                            RayMover.castRayFull(game, mbuf, piece, x, y, 0, -1, false, false, true) +
                            RayMover.castRayFull(game, mbuf, piece, x, y, 1, 0, false, false, true) +
                            RayMover.castRayFull(game, mbuf, piece, x, y, -1, 0, false, false, true);
                }
                return total;
            }
            case -55:
            case 55: {
                if (!realmoves) {
                    total += RayMover.stepMove(board, mbuf, piece, x, y, 1, 0) +
                            RayMover.stepMove(board, mbuf, piece, x, y, -1, 0) +
                            RayMover.stepMove(board, mbuf, piece, x, y, 0,
                                    1) +
                            RayMover.stepMove(board, mbuf, piece, x, y, 0,
                                    -1);
                }
                return total;
            }
            case -54:
            case 54: {
                if (!realmoves) {
                    total += RayMover.castRayFull(game, mbuf, piece, x, y, 0, 1, false, false, false) +
                            RayMover.castRayFull(game, mbuf, piece, x, y, 0, -1, false, false, false) +
                            RayMover.castRayFull(game, mbuf, piece, x, y, 1, 0, false, false, false) +
                            RayMover.castRayFull(game, mbuf, piece, x, y, -1, 0, false, false, false);
                }
                return total;
            }
            case -53:
            case 53: {
                diag = true;
                keepgoing = true;
                longmove = true;
                allowSkip = true;
                break;
            }
            case -52:
            case 52: {
                diag = false;
                keepgoing = true;
                longmove = false;
                allowSkip = false;
                break;
            }
            case -51:
            case 51: {
                diag = true;
                keepgoing = true;
                longmove = false;
                allowSkip = false;
                break;
            }
            case -50:
            case 50: {
                diag = false;
                keepgoing = false;
                longmove = false;
                allowSkip = false;
                break;
            }
            case -49:
            case 49: {
                diag = true;
                keepgoing = true;
                longmove = true;
                allowSkip = false;
                break;
            }
            case 32: {
                return 0;
            }
            default: {
                return 0;
            }
        }
        // forward direction depends on the piece's side
        final int dy = PieceCodec.colorOf(piece) == 1 ? -1 : 1;
        if (realmoves) {
            total += this.exploreJumps(game, mbuf, null, piece, dy, x, y, keepgoing, longmove, allowSkip);
        } else {
            // Forward diagonals are tried first to the right, then to the left. Without longmove
            // only the first cell of each is tried; for example, from (3, 2) with dy 1, only (4,
            // 3) and (2, 3) are tried. With longmove, each ray continues while isEmpty holds.
            int xx = x + 1;
            int yy = y + dy;
            while (board.isEmpty(xx, yy) && (longmove || yy == y + dy)) {
                ++total;
                addMove(game, mbuf, x, y, xx - x, yy - y, false, null, 0);
                ++xx;
                yy += dy;
            }
            xx = x - 1;
            yy = y + dy;
            while (board.isEmpty(xx, yy) && (longmove || yy == y + dy)) {
                ++total;
                addMove(game, mbuf, x, y, xx - x, yy - y, false, null, 0);
                --xx;
                yy += dy;
            }
            // Only pieces with diag set also move backward, by the same rules with -dy.
            if (diag) {
                xx = x + 1;
                for (yy = y - dy; board.isEmpty(xx, yy) && (longmove || yy == y - dy); yy -= dy) {
                    ++total;
                    addMove(game, mbuf, x, y, xx - x, yy - y, false, null, 0);
                    ++xx;
                }
                xx = x - 1;
                yy = y - dy;
                while (board.isEmpty(xx, yy) && (longmove || yy == y - dy)) {
                    ++total;
                    addMove(game, mbuf, x, y, xx - x, yy - y, false, null, 0);
                    --xx;
                    yy -= dy;
                }
            }
        }
        return total;
    }

    /**
     * Runs the capture pass, then runs the non-capture pass when this piece has no capture or
     * capture is not forced. For example, with forced capture and 2 captures it returns 2, and
     * with no captures it returns the non-capture count. A null mbuf counts moves without storing
     * them.
     */
    public final int countMoves(final Game game, final MoveList mbuf, final int x, final int y) {
        final int f;
        int total = f = this.generateMoves(game, mbuf, x, y, true);
        if (f == 0 || !game.setup.hasForcedCapture) {
            total += this.generateMoves(game, mbuf, x, y, false);
        }
        return total;
    }
}
