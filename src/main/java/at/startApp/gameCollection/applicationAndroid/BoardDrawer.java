/*
 * Draws a game board through a small set of abstract primitives that a platform subclass
 * implements: fillOval, strokeOval, drawLine, fillRect, strokeRect, setPaint, drawText and
 * drawPiece. All pixel geometry comes from the shared BoardViewData. drawBoard walks every cell
 * into drawCell, which paints the square background and then calls drawPiece, and it can add
 * reserve pieces through drawMarks and pieceCodeAt. drawMark outlines a move's squares with
 * drawFrame. The paint set by setPaint is state that the next primitive call uses, so every
 * drawing step sets its color first.
 */
package at.startApp.gameCollection.applicationAndroid;

import at.startApp.gameCollection.board.Board;
import at.startApp.gameCollection.board.Game;
import at.startApp.gameCollection.board.GameProperties;
import at.startApp.gameCollection.board.PieceCodec;
import at.startApp.gameCollection.board.PlayerSymbols;
import at.startApp.gameCollection.board.PositionUtil;
import at.startApp.gameCollection.log.GameLog;
import at.startApp.gameCollection.engine.Move;

/**
 * drawing application independent board parts
 * 
 */
public abstract class BoardDrawer {
    /**
     * Source of every size and every cell-to-pixel conversion; it is package-visible so subclasses
     * convert coordinates through it directly.
     */
    final BoardViewData geometry;

    public BoardDrawer(BoardViewData geometry) {
        this.geometry = geometry;
    }

    /**
     * fillBackground uses the display size as the full canvas size.
     */
    public int getDisplayWidth() {
        return geometry.getDisplayWidth();
    }

    public int getDisplayHeight() {
        return geometry.getDisplayHeight();
    }

    public int getCellWidth() {
        return geometry.getDX();
    }

    public int getCellHeight() {
        return geometry.getDY();
    }

    public int getPieceWidth() {
        return geometry.getSizeX();
    }

    public int getPieceHeight() {
        return geometry.getSizeY();
    }

    public int getPieceOffsetX() {
        return geometry.getOffsetX();
    }

    public int toPixelX(int files /* x */, boolean flipped) {
        return geometry.columnToX(files, flipped);
    }

    public int toPixelY(int ranks /* y */, boolean flipped) {
        return geometry.rowToY(ranks, flipped);
    }

    /**
     * Fills an oval half a cell wide whose box starts a quarter cell left of and above (x, y). For
     * a 40-pixel cell the box is 20 pixels wide and starts at x - 10. It uses whatever paint is
     * current.
     */
    public void drawDisc(int x, int y) {
        fillOval(x - getCellWidth() / 4, y - getCellWidth() / 4,
                getCellWidth() / 2, getCellHeight() / 2);
    }

    /**
     * Color 2 fills in FIGURE_WHITE with a FIGURE_BLACK ring, and any other color the reverse. For
     * a 60-pixel cell the fill box starts at x - 20 and is 40 wide, and the ring starts at x - 15
     * and is 30 wide, so the ring sits inside the fill.
     */
    public void drawFigure(int x, int y, int color) {
        setPaint((color == 2) ? BoardCellType.FIGURE_WHITE
                : BoardCellType.FIGURE_BLACK);
        fillOval(x - getCellWidth() / 3, y - getCellWidth() / 3,
                getCellWidth() * 2 / 3, getCellHeight() * 2 / 3);
        setPaint((color == 2) ? BoardCellType.FIGURE_BLACK
                : BoardCellType.FIGURE_WHITE);
        strokeOval(x - getCellWidth() / 4, y - getCellWidth() / 4,
                getCellWidth() / 2, getCellHeight() / 2);
    }

    /**
     * Implementations convert file and rank to pixels themselves, applying the flipped flag.
     */
    public abstract void drawPiece(final byte piece, final boolean flipped,
            final int f, final int r, GameMode mode, final int computerColor);

    /**
     * Rotation only happens with two human players: the piece is turned when the board flip
     * disagrees with whether the piece's color is 1. An unflipped board with color 1 gives true; a
     * flipped board with color 1 gives false.
     */
    public static boolean isPieceRotated(final GameMode mode,
            final boolean flipped, final byte piece) {
        // true when the piece is to be drawn rotated
        return ((mode == GameMode.TWO_HUMAN_PLAYER) && (flipped != (PieceCodec
                .colorOf(piece) == 1)));
    }

    /**
     * Always true in two-human mode. In every other mode the color to play must differ from the
     * computer's color.
     */
    public static boolean isHumanTurn(final GameMode mode, final int colorToPlay,
            final int computerColor) {
        return ((mode == GameMode.TWO_HUMAN_PLAYER) || (colorToPlay != computerColor));
    }

    public abstract void fillOval(int x, int y, int widthInPixel,
            int heightInPixel);

    public abstract void strokeOval(int x, int y, int widthInPixel,
            int heightInPixel);

    public abstract void drawLine(int x, int y, int x1, int y1);

    public abstract void setPaint(BoardCellType sqColor);

    public abstract void fillRect(int x, int y, int widthInPixel, int heightInPixel);

    public abstract void strokeRect(int x, int y, int width, int height);

    /**
     * @return true if the sum of file and rank is odd
     */
    public static boolean isOddSquare(final int f, final int r) {
        return (((f + r) % 2) == 1);
    }

    public void drawCell(byte p, boolean flipped, int f, int r,
            final boolean coloredSquares, GameMode mode, int computerColor) {
        // Top-left pixel of the cell; flipped mirrors the board through the geometry.
        final int x = geometry.columnToX(f, flipped);
        final int y = geometry.rowToY(r, flipped);

        // Checkerboard: squares with an odd file+rank are light and even ones dark, e.g. (0,1) is
        // light and (0,0) dark.
        if (coloredSquares) {
            // paint colored background
            if (isOddSquare(f, r)) {
                setPaint(BoardCellType.SQUARE_LIGHT);
            } else {
                setPaint(BoardCellType.SQUARE_DARK);
            }
            fillRect(x, y, getCellWidth(), getCellHeight());
        } else {
            // paint flat board
            setPaint(BoardCellType.SQUARE_LIGHT);
            fillRect(x, y, getCellWidth(), getCellHeight());

            // painting cross lines through the cell center
            setPaint(BoardCellType.SQUARE_DARK);
            // A vertical and then a horizontal line through the cell center, in the dark paint.
            drawLine(x + getCellWidth() / 2, y, x + getCellWidth() / 2, y
                    + getCellHeight());
            drawLine(x, y + getCellHeight() / 2, x + getCellWidth(), y
                    + getCellHeight() / 2);
        }

        // The piece is drawn last so it lies on top of the background just painted.
        drawPiece(p, flipped, f, r, mode, computerColor);
    }

    /**
     * Outlines one cell whose top-left pixel is (cellX, cellY). OUT hugs the cell edge, while IN
     * and CURSOR are inset by 2 pixels on each side: for a 40-pixel cell an OUT frame spans 39
     * pixels and an IN frame 35.
     */
    public void drawFrame(final int cellX, final int cellY,
            BoardCellType color, FrameStyle frameStyle) {
        final int TRANSPARENT_PIXEL = 3;

        final int offset = frameStyle == FrameStyle.OUT ? 0 : 2;
        final int lX = cellX + offset;
        final int lY = cellY + offset;
        final int lWidth = getCellWidth() - 1 - 2 * offset;
        final int lHeight = getCellHeight() - 1 - 2 * offset;

        setPaint(color);

        // The cursor is four two-pixel-thick edge segments that stop 3 pixels short of each
        // corner, plus an inner rectangle that starts 6 pixels into the cell.
        if (frameStyle == FrameStyle.CURSOR) {
            int sizeShort = TRANSPARENT_PIXEL;
            // left neutral line
            drawLine(lX, lY + sizeShort, lX, lY + lHeight - sizeShort);
            drawLine(1 + lX, lY + sizeShort, 1 + lX, lY + lHeight - sizeShort);
            // right neutral line
            drawLine(lX + lWidth - 1, lY + sizeShort, lX + lWidth - 1, lY + lHeight
                    - sizeShort);
            drawLine(lX + lWidth, lY + sizeShort, lX + lWidth, lY
                    + lHeight - sizeShort);
            // top neutral line
            drawLine(lX + sizeShort, lY, lX + lWidth - sizeShort, lY);
            drawLine(lX + sizeShort, lY + 1, lX + lWidth - sizeShort, lY + 1);
            // bottom neutral line
            drawLine(lX + sizeShort, lY + lHeight - 1, lX + lWidth - sizeShort,
                    lY + lHeight - 1);
            drawLine(lX + sizeShort, lY + lHeight, lX + lWidth - sizeShort, lY
                    + lHeight);
            strokeRect(cellX + 6, cellY + 6,
                    getCellWidth() - 2 - 2 * offset - 6, getCellHeight() - 2 - 2
                            * offset - 6);
        } else {
            strokeRect(cellX + offset, cellY + offset, getCellWidth() - 1 - 2
                    * offset, getCellHeight() - 1 - 2 * offset);
            // A second rectangle one pixel further inside thickens the frame to two pixels, but
            // only on cells wider than 20 pixels.
            if (getCellWidth() > 20) {
                strokeRect(cellX + 1 + offset, cellY + 1 + offset, getCellWidth()
                        - 3 - 2 * offset, getCellHeight() - 3 - 2 * offset);
            }
        }
    }

    /**
     * Same as drawFrame, but takes a board file and rank instead of pixels.
     */
    public void drawFrameAt(boolean flipped, int f, int r, BoardCellType color,
            FrameStyle frameStyle) {
        drawFrame(geometry.columnToX(f, flipped), geometry.rowToY(r, flipped),
                color, frameStyle);
    }

    /**
     * Cells come from the game's current board, and each is drawn with the game's computer color.
     */
    public void drawBoard(final Game g, boolean showPromoHelper, boolean flipped,
            final boolean coloredSquares, boolean indicatePlayer, boolean showCursor, 
            boolean showReserve, int ply) {
        final GameMode mode = g.getMode();

        for (int f = 0; f < geometry.getNumSquaresX(); f++) {
            for (int r = 0; r < geometry.getNumSquaresY(); r++) {
                drawCell(g.getCurrentBoard().getCell(f, r), flipped, f, r,
                        coloredSquares, mode, g.getComputerColor());
            }
        }

        // Draws the reserve of the side given by ply, then its opponent's.
        if (showReserve) {
            // draw the reserve pieces of both sides
            drawMarks(ply, g, flipped, mode, ply);
            drawMarks(PlayerSymbols.opponentOf(ply), g, flipped, mode, ply);
        }
    }

    /**
     * Walks the reserve slots of one side, at most the board width of them. A zero slot ends the
     * walk, so reserve entries must be packed without gaps. A slot is drawn only if reserveCount
     * gives a positive count. Counts above 1 are also written as text.
     */
    private void drawMarks(int ply, final Game g, boolean flipped,
            final GameMode mode, int computerColor) {
        int f;
        // Reserves are read from the latest board, while the cells above come from the current
        // board.
        Board pos = g.getLatestBoard();
        for (int i = 0; i < pos.width; i++) {
            byte m = pos.getReserve(ply, i);
            if (m == 0) {
                break;
            }
            byte count = pos.reserveCount(m);
            if (count > 0) {
                // The slot index becomes a board position next to the grid. An out-of-range slot
                // yields an invalid position and is skipped below.
                f = pieceCodeAt(ply, flipped, geometry.getNumSquaresX(),
                        geometry.getNumSquaresY(), i);
                if (PositionUtil.isValid(f)) {
                    int x = PositionUtil.fileOf(f);
                    int y = PositionUtil.rankOf(f);
                    drawPiece(m, false, x, y, mode, computerColor);
                    // Single pieces show no number; a count of 3 prints "3" over the piece in
                    // white.
                    if (count > 1) {
                        drawText(toPixelX(x, flipped), toPixelY(y, flipped),
                                Integer.toString(count), BoardCellType.FIGURE_WHITE);
                    }
                }
            }
        }
    }

    /**
     * Turns reserve slot count into a position index through PositionUtil.toIndex. The slot is
     * used as the file, counted from the right when flipped: with sizeX 8, slot 2 gives file 2, or
     * file 5 when flipped. Color 2 on an unflipped board, or color 1 on a flipped one, passes 12
     * as the second argument; otherwise 14 is passed. A slot at or beyond sizeX logs a warning and
     * returns Integer.MIN_VALUE.
     */
    public static int pieceCodeAt(int whiteOrBlack, boolean flipped,
            int sizeX, int sizeY, int count) {
        boolean isWhite = (whiteOrBlack == 2 && !flipped)
                || (whiteOrBlack == 1 && flipped);
        int index;

        if (count < sizeX) {
            index = PositionUtil.toIndex(flipped ? (sizeX - 1 - count) : count,
                    isWhite ? 12 : 14);
        } else {
            GameLog.warn("sizeX=" + sizeX + " sizeY=" + sizeY + " count="
                    + count);
            index = Integer.MIN_VALUE;
        }

        return index;
    }

    /**
     * Frames the origin, each variation square and the destination of a valid move; a null or
     * invalid move draws nothing. transition selects the OUT frame style, otherwise IN is used.
     */
    public void drawMark(final GameProperties gameProps, final Move move, boolean flipped,
            BoardCellType sqColor, boolean transition) {
        FrameStyle frameStyle = transition ? FrameStyle.OUT : FrameStyle.IN;
        if (move != null && move.valid) {
            // mark piece
            drawFrameAt(flipped, move.fromCol, move.fromRow, sqColor,
                    frameStyle);
            // Only the first variationCount entries are read, each a packed position split by
            // PositionUtil.
            if (move.variationCount > 0 && move.variation != null) {
                for (int i = 0; i < move.variationCount; i++) {
                    final int pos = move.variation[i];
                    drawFrameAt(flipped, PositionUtil.fileOf(pos),
                            PositionUtil.rankOf(pos), sqColor, frameStyle);
                }
            }
            drawFrameAt(flipped, move.toCol, move.toRow, sqColor, frameStyle);
            // Castling adds a MARK2 frame on the destination row, at the column chosen by
            // selectMarkTile.
            if (move.castle) {
                int x2 = selectMarkTile(gameProps, move.fromCol, move.fromRow,
                        move.toCol);
                drawFrameAt(flipped, x2, move.toRow, BoardCellType.MARK2,
                        frameStyle);
            }
        }
    }

    /**
     * Picks a column from the game's rook fields. A destination left of the middle uses the
     * right-side fields, and any other destination the left-side ones; row 0 picks the second
     * field, any other row the first. With width 8 and toX 2, 2 < 4, so a right-side field is
     * used.
     */
    private static int selectMarkTile(GameProperties g, int fromX,
            int y, int toX) {
        int x2;
        if (toX < g.width / 2) {
            x2 = y == 0 ? g.secondRightRookX : g.firstRightRookX;
        } else {
            x2 = y == 0 ? g.secondLeftRookX : g.firstLeftRookX;
        }
        return x2;
    }

    /**
     * Color 1 paints black, 2 paints white, and anything else UNDEFINED.
     */
    public void setPaintRole(int color) {
        switch (color) {
        case 1: {
            setPaint(BoardCellType.FIGURE_BLACK);
            break;
        }
        case 2: {
            setPaint(BoardCellType.FIGURE_WHITE);
            break;
        }
        default: {
            setPaint(BoardCellType.UNDEFINED);
            break;
        }
        }
    }

    /**
     * Draws msg anchored at pixel (x, y) in the paint of role.
     */
    public abstract void drawText(int x, int y, String msg, BoardCellType role);
}
