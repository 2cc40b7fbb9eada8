/*
 * Generates straight-line moves into a MoveList and returns how many were counted, at most 1 per
 * target cell. tryAddMove is the only place that stores a move. stepMove and walkRay test one
 * target cell, while castRayFull and scanOpposite walk along a direction and call walkRay for each
 * reachable cell. With a null MoveList, moves are only counted. None of these methods changes the
 * board.
 */
package at.startApp.gameCollection.engine;

import at.startApp.gameCollection.board.Board;
import at.startApp.gameCollection.board.Game;
import at.startApp.gameCollection.board.PieceCodec;

public class RayMover {
    // returns 1 if the move counts, 0 if it was filtered out
    public static final int tryAddMove(final int height, final MoveList mbuf, final byte piece, final int x, final int y,
                                       final int ux, final int uy, final boolean capture, final boolean castle, final boolean forcingOnly) {
        boolean lastRow = false;
        // lastRow marks a move by piece 1 reaching the last row, or by -1 reaching row 0.
        if (piece == 1 && y + uy + 1 == height) {
            lastRow = true;
        } else if (piece == -1 && y + uy == 0) {
            lastRow = true;
        }
        // With forcingOnly, only captures and last-row moves are stored. The filter applies only
        // when mbuf is set, so a quiet move with forcingOnly gives 0 with a list but 1 without
        // one.
        if (mbuf != null) {
            if (!forcingOnly || capture || lastRow) {
                mbuf.add(x, y, x + ux, y + uy, piece, capture, false, lastRow, castle, 0, null, 0);
            } else {
                return 0;
            }
        }
        return 1;
    }

    public static final int stepMove(final Board board, final MoveList mbuf, final byte piece, final int x, final int y,
                                     final int dx, final int dy) {
        // Adds a single non-capture step to an empty cell, without the forcing filter.
        return board.isEmpty(x + dx, y + dy) ? tryAddMove(board.height, mbuf, piece, x, y, dx, dy, false, false, false) : 0;
    }

    public static final int walkRayShort(final Board board, final MoveList mbuf, final byte piece, final int x, final int y,
                                         final int dx, final int dy, final boolean forcingOnly) {
        return walkRay(board, mbuf, piece, x, y, dx, dy, false, forcingOnly);
    }

    public static final int walkRay(final Board board, final MoveList mbuf, final byte piece, final int x, final int y,
                                    final int ux, final int uy, final boolean castle, final boolean forcingOnly) {
        final int w = board.width;
        final int height = board.height;
        // Both the start cell and the target cell must be on the board. An empty target gives a
        // non-capture move, a piece of another colour gives a capture, and a piece of the same
        // colour gives 0.
        if (x >= 0 && y >= 0 && x + ux >= 0 && y + uy >= 0 && x < w
                && y < height && x + ux < w && y + uy < height) {
            final byte c = board.getCell(x + ux, y + uy);
            if (c == 32) {
                return tryAddMove(height, mbuf, piece, x, y, ux, uy, false, castle, forcingOnly);
            }
            if (PieceCodec.colorOf(c) != PieceCodec.colorOf(piece)) {
                return tryAddMove(height, mbuf, piece, x, y, ux, uy, true, castle, forcingOnly);
            }
        }
        return 0;
    }

    public static final int castRay(final Game game, final MoveList mbuf, final byte piece, final int x, final int y,
                                    final int dx, final int dy, final boolean forcingOnly) {
        // Captures are allowed and restricted squares are ignored.
        return castRayFull(game, mbuf, piece, x, y, dx, dy, forcingOnly, true, false);
    }

    // slides along (dx, dy) over empty cells, optionally capturing the first opposing piece
    public static final int castRayFull(final Game game, final MoveList mbuf, final byte piece, final int x, final int y,
                                        final int dx, final int dy, final boolean forcingOnly, final boolean canCapture,
                                        final boolean checkRestricted) {
        if (dx == 0 && dy == 0) {
            return 0;
        }
        final Board board = game.getLatestBoard();
        int total = 0;
        final int w = board.width;
        final int height = board.height;
        // starting on a restricted square (other than 4,4) allows passing through further restricted squares
        boolean ok = false;
        if (checkRestricted && game.setup.isRestrictedSquare(x, y)) {
            ok = !(x == 4 && y == 4);
        }
        // ok is cleared on the first unrestricted empty cell, so after that any restricted empty
        // cell ends the slide. When the slide did not start on a qualifying restricted square, the
        // first restricted empty cell ends it.
        int xx = x + dx;
        int yy = y + dy;
        while (xx >= 0 && yy >= 0 && xx < w && yy < height) {
            final byte c = board.getCell(xx, yy);
            if (c == 32) {
                if (checkRestricted) {
                    if (game.setup.isRestrictedSquare(xx, yy)) {
                        if (!ok) {
                            return total;
                        }
                    } else {
                        ok = false;
                    }
                }
                // Offsets are relative to (x, y), so walkRay checks that exact cell. For example,
                // from (0, 0) with dx 1, an empty (1, 0) and an opposing piece at (2, 0) give two
                // moves, the second a capture, and then the slide stops.
                total += walkRayShort(board, mbuf, piece, x, y, xx -
                        x, yy - y, forcingOnly);
                xx += dx;
                yy += dy;
            } else {
                // An own piece, or any piece when canCapture is false, blocks the slide without
                // giving a move.
                if (PieceCodec.colorOf(piece) == PieceCodec.colorOf(c) || !canCapture) {
                    break;
                }
                total += walkRayShort(board, mbuf, piece, x, y, xx -
                        x, yy - y, forcingOnly);
                break;
            }
        }
        return total;
    }

    // moves to empty cells before the first piece, then may capture an opposing piece behind it
    public static final int scanOpposite(final Board board, final MoveList mbuf, final byte piece, final int x, final int y,
                                         final int dx, final int dy) {
        if (dx == 0 && dy == 0) {
            return 0;
        }
        int total = 0;
        final int w = board.width;
        final int height = board.height;
        // aok stays true until the first piece, the screen. After the screen, empty cells are
        // passed without moves, and the next piece ends the scan, giving a capture only if its
        // colour differs. For example, from (0, 0) with dx 1: an empty (1, 0) gives a move, (2, 0)
        // is the screen, (3, 0) is skipped, and an opposing piece at (4, 0) gives a capture to (4,
        // 0).
        boolean aok = true;
        int xx = x + dx;
        int yy = y + dy;
        while (xx >= 0 && yy >= 0 && xx < w && yy < height) {
            final byte c = board.getCell(xx, yy);
            if (c == 32) {
                if (aok) {
                    total += walkRay(board, mbuf, piece, x, y, xx - x,
                            yy - y, false, false);
                }
            } else {
                if (aok) {
                    aok = false;
                } else {
                    if (PieceCodec.colorOf(piece) != PieceCodec.colorOf(c)) {
                        total += walkRay(board, mbuf, piece, x, y, xx -
                                x, yy - y, false, false);
                        return total;
                    }
                    return total;
                }
            }
            yy += dy;
            xx += dx;
        }
        return total;
    }
}
