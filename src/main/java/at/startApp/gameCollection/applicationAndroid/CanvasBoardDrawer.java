/*
 * Renders the board onto an Android Canvas using one shared Paint. setPaint maps each
 * BoardCellType to an opaque ARGB color, and each fill or stroke primitive sets the Paint style
 * before drawing, so colors persist between calls while styles do not. drawPiece picks a bitmap
 * from PieceBitmaps by piece code and stretches it into the cell, rotated 180 degrees when
 * isPieceRotated says so; it falls back to vector discs and figures when no bitmap can be drawn.
 * drawCell replaces the base cell background with a tile cut from a board bitmap, or from light
 * and dark square bitmaps. It uses the inherited vector drawing when neither is available or
 * cutting fails.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;

import at.startApp.gameCollection.board.PieceCodec;
import at.startApp.gameCollection.log.GameLog;
import at.startApp.gameCollection.data.GeneralUtilities;

/**
 *         implementation for drawing parts of a board on a canvas, given the
 *         board's geometry, geometry if screen by canvas size or number of
 *         columns / rows
 */
public class CanvasBoardDrawer extends BoardDrawer {
    /**
     * Target of all drawing calls; it is supplied by the caller.
     */
    Canvas canvas;
    /**
     * Carries the current color from setPaint to the next primitive.
     */
    Paint paint;
    /**
     * Source of piece, square and board bitmaps. A null field leads to the vector fallbacks below.
     */
    PieceBitmaps images;

    /**
     * Creates its own Paint, so color and style changes made here stay within this drawer.
     */
    public CanvasBoardDrawer(Canvas canvas, PieceBitmaps images, BoardViewData geometry) {
        super(geometry);
        this.canvas = canvas;
        this.paint = new Paint();
        this.images = images;
    }

    /**
     * draw indicated bitmap stretched into an indicated rectangle
     * 
     * @param bm
     *            is the bitmap to draw
     * @param surface
     *            target rectangle
     * @param flipped
     *            rotates the bitmap by 180 degrees before drawing
     * @return false if bitmap or rectangle is missing
     */
    private boolean drawBitmap(Bitmap bm, Rect surface, boolean flipped) {
        boolean drawn = true;
        if (bm == null || surface == null) {
            drawn = false;
        } else {
            // Rotation builds a new bitmap on each call through a 180-degree matrix, leaving the
            // passed bitmap unchanged.
            if (flipped) {
                // transforming
                Matrix matrix = new Matrix();
                matrix.postRotate(180);
                bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
            }
            // drawing stretched
            canvas.drawBitmap(bm, null, surface, paint);
        }
        return drawn;
    }

    @Override
    public void drawPiece(final byte piece, final boolean flipped, final int f, final int r, GameMode mode,
            final int computerColor) {

        boolean paintFallbackPNG = false;

        final int x = toPixelX(f, flipped);
        final int y = toPixelY(r, flipped);
        // Destination rectangle covering exactly one cell.
        final Rect surface = new Rect(x, y, x + getCellWidth(), y + getCellHeight());

        Bitmap bm = null;
        // Positive and negative codes map to separate bitmap fields, and several codes share one
        // image. A code not listed here, or a PieceBitmaps field that is null, leaves bm null.
        switch (piece) {
        case -59:
        case -57:
        case -54:
            bm = images.blackStone;
            break;
        case -58:
            bm = images.secondPlayerBitmap;
            break;
        case -55:
            bm = images.blackPyramid;
            break;
        case -53:
        case -51:
        case -49:
            bm = images.blackQueenStoneCrown;
            break;
        case -52:
        case -50:
            bm = images.blackQueenStone;
            break;
        case -40:
            bm = images.blackJanus;
            break;
        case -34:
        case -33:
        case -31:
        case -30:
        case -21:
            bm = images.flippedShogiGoldGeneral;
            break;
        case -29:
        case -18:
            bm = images.flippedShogiKing;
            break;
        case -28:
            bm = images.flippedShogiElefant;
            break;
        case -27:
            bm = images.flippedShogiDragonHorse;
            break;
        case -26:
            bm = images.flippedShogiDragonKing;
            break;
        case -25:
            bm = images.flippedShogiSoldier;
            break;
        case -24:
            bm = images.flippedShogiLance;
            break;
        case -23:
            bm = images.flippedShogiKnight;
            break;
        case -22:
            bm = images.flippedShogiSilverGeneral;
            break;
        case -20:
            bm = images.flippedShogiBishop;
            break;
        case -19:
            bm = images.flippedShogiRook;
            break;
        case -17:
            bm = images.blackChariot;
            break;
        case -16:
        case -15:
            bm = images.blackXPawn;
            break;
        case -14:
            bm = images.blackXCannon;
            break;
        case -13:
            bm = images.blackXChariot;
            break;
        case -12:
            bm = images.blackXHorse;
            break;
        case -11:
            bm = images.blackXElephant;
            break;
        case -10:
            bm = images.blackXChancellor;
            break;
        case -9:
            bm = images.blackXKing;
            break;
        case -8:
            bm = images.blackChancellor;
            break;
        case -7:
            bm = images.blackElephant;
            break;
        case -6:
            bm = images.blackKing;
            break;
        case -5:
            bm = images.blackQueen;
            break;
        case -4:
            bm = images.blackKnight;
            break;
        case -3:
            bm = images.blackBishop;
            break;
        case -2:
            bm = images.blackRook;
            break;
        case -1:
            bm = images.blackPawn;
            break;
        case 1:
            bm = images.whitePawn;
            break;
        case 2:
            bm = images.whiteRook;
            break;
        case 3:
            bm = images.whiteBishop;
            break;
        case 4:
            bm = images.whiteKnight;
            break;
        case 5:
            bm = images.whiteQueen;
            break;
        case 6:
            bm = images.whiteKing;
            break;
        case 7:
            bm = images.whiteElephant;
            break;
        case 8:
            bm = images.whiteChancellor;
            break;
        case 9:
            bm = images.redXKing;
            break;
        case 10:
            bm = images.redXChancellor;
            break;
        case 11:
            bm = images.redXElephant;
            break;
        case 12:
            bm = images.redXHorse;
            break;
        case 13:
            bm = images.redXChariot;
            break;
        case 14:
            bm = images.redXCannon;
            break;
        case 15:
        case 16:
            bm = images.redXPawn;
            break;
        case 17:
            bm = images.whiteChariot;
            break;
        case 18:
        case 29:
            bm = images.shogiKing;
            break;
        case 19:
            bm = images.shogiRook;
            break;
        case 20:
            bm = images.shogiBishop;
            break;
        case 21:
        case 30:
        case 31:
        case 33:
        case 34:
            bm = images.shogiGoldGeneral;
            break;
        case 22:
            bm = images.shogiSilverGeneral;
            break;
        case 23:
            bm = images.shogiKnight;
            break;
        case 24:
            bm = images.shogiLance;
            break;
        case 25:
            bm = images.shogiSoldier;
            break;
        case 26:
            bm = images.shogiDragonKing;
            break;
        case 27:
            bm = images.shogiDragonHorse;
            break;
        case 28:
            bm = images.shogiElefant;
            break;
        case 32:
            bm = images.holeBitmap;
            break;
        case 40:
            bm = images.whiteJanus;
            break;
        case 49:
        case 51:
        case 53:
            bm = images.whiteQueenStoneCrown;
            break;
        case 50:
        case 52:
            bm = images.whiteQueenStone;
            break;
        case 54:
        case 57:
        case 59:
            bm = images.whiteStone;
            break;
        case 55:
        case 56:
            bm = images.whitePyramid;
            break;
        case 58:
            bm = images.firstPlayerBitmap;
            break;
        default: {
            break;
        }
        }

        // Fallback shapes are drawn when no bitmap was found or drawBitmap reported that it could
        // not draw it.
        boolean bitmapNotDrawn = (bm == null
                || !drawBitmap(bm, surface, isPieceRotated(mode, flipped, piece))) || paintFallbackPNG;

        // The fallback only draws for codes ±49 to ±53 and ±58. Any other code without a bitmap
        // leaves the cell showing just its background.
        if (bitmapNotDrawn) {
            // paint adaptive on side
            setPaintRole(PieceCodec.colorOf(piece));

            // Codes ±58, ±52 and ±50 become a plain disc, and ±53, ±51 and ±49 a two-tone figure.
            switch (piece) {
            case -58:
            case 58:
                drawDisc(toPixelX(f, flipped), toPixelY(r, flipped));
                break;

            case -53:
            case -49:
            case 49:
            case 53:
                drawFigure(toPixelX(f, flipped), toPixelY(r, flipped), PieceCodec.colorOf(piece));
                break;

            case -52:
            case 52:
                drawDisc(toPixelX(f, flipped), toPixelY(r, flipped));
                break;

            case -51:
            case 51:
                drawFigure(toPixelX(f, flipped), toPixelY(r, flipped), PieceCodec.colorOf(piece));
                break;

            case -50:
            case 50:
                drawDisc(toPixelX(f, flipped), toPixelY(r, flipped));
                break;
            default:
            }
        }
    }

    @Override
    public void fillOval(int x, int y, int width, int height) {
        // FILL_AND_STROKE also paints the outline, so filled shapes cover their full bounds. A
        // full 360-degree arc on the bounding RectF gives a closed oval.
        paint.setStyle(Style.FILL_AND_STROKE);
        canvas.drawArc(new RectF(x, y, x + width, y + height), 0, 360, false, paint);
    }

    @Override
    public void strokeOval(int x, int y, int width, int height) {
        // Stroke style draws only the outline, in the current color.
        paint.setStyle(Style.STROKE);
        canvas.drawArc(new RectF(x, y, x + width, y + height), 0, 360, false, paint);
    }

    @Override
    public void drawLine(int x, int y, int x2, int y2) {
        canvas.drawLine(x, y, x2, y2, paint);
    }

    @Override
    public void setPaint(BoardCellType sqColor) {
        // Colors are opaque ARGB. MARK and RED share a color, and any type not listed falls to the
        // default, which equals MARK2.
        switch (sqColor) {
        case SQUARE_LIGHT: {
            paint.setColor(0xFFCCCCCC);
            break;
        }
        case SQUARE_DARK: {
            paint.setColor(0xFF444444);
            break;
        }
        case SQUARE_FRAME: {
            paint.setColor(0xFF000000);
            break;
        }
        case FIGURE_BLACK: {
            paint.setColor(0xFF000000);
            break;
        }
        case FIGURE_WHITE: {
            paint.setColor(0xFFFFFFFF);
            break;
        }
        case MARK:
        case RED: {
            paint.setColor(0xFFFF0000);
            break;
        }
        case MARK2: {
            paint.setColor(0xFF00FFFF);
            break;
        }
        case GREEN: {
            paint.setColor(0xFF00FF00);
            break;
        }
        case YELLOW: {
            paint.setColor(0xFFFFFF00);
            break;
        }
        case CURSOR: {
            paint.setColor(0xFFFF00FF);
            break;
        }
        default: {
            paint.setColor(0xFF00FFFF);
            break;
        }
        }
    }

    @Override
    public void fillRect(int x, int y, int width, int height) {
        // Width and height are converted to the right and bottom edges that Canvas expects.
        paint.setStyle(Style.FILL_AND_STROKE);
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    @Override
    public void strokeRect(int x, int y, int width, int height) {
        paint.setStyle(Style.STROKE);
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    /**
     * Sets the color directly on the Paint rather than through setPaint, then fills from the
     * origin over the display size.
     */
    public void fillBackground() {
        paint.setColor(0xFF000000);
        fillRect(0, 0, getDisplayWidth() - 1, getDisplayHeight() - 1);
    }

    @Override
    public void drawCell(byte p, boolean flipped, int f, int r, final boolean coloredSquares,
            GameMode mode, int computerColor) {
        // A single board bitmap takes precedence. The light and dark square bitmaps are used only
        // if both exist, and an odd file+rank picks the light one.
        Bitmap source = images.boardBitmap;
        if (source == null && images.darkSquareBitmap != null && images.lightSquareBitmap != null) {
            if (isOddSquare(f, r)) {
                source = images.lightSquareBitmap;
            } else {
                source = images.darkSquareBitmap;
            }
        }

        // With no bitmap at all, logs a warning and draws the vector cell of the base class.
        if (source == null) {
            GameLog.warn("Source Bitmap is null");
            super.drawCell(p, flipped, f, r, coloredSquares, mode, computerColor);
        } else {
            // Ratio of bitmap pixels to on-screen pixels; the smaller axis is taken so the tile
            // fits inside the bitmap.
            final float scale = Math.min((float) source.getWidth() / getPieceWidth(),
                    (float) source.getHeight() / getPieceHeight());

            final int x = geometry.columnToX(f, flipped);
            final int y = geometry.rowToY(r, flipped);
            Rect surface = new Rect(x, y, x + getCellWidth(), y + getCellHeight());

            // cut the cell's part out of the background bitmap
            final int surfaceX = (int) ((x - getPieceOffsetX()) * scale);
            final int surfaceY = (int) (y * scale);
            final int dx = (int) (getCellWidth() * scale);
            final int dy = (int) (scale * getCellHeight());

            // Example: an 800x800 source with a 400x400 piece size gives scale 2. A 50-pixel cell
            // at (50, 100) with a piece offset of 10 cuts a 100-pixel square starting at (80, 200)
            // and stretches it back into the 50-pixel cell.
            try {
                // Bitmap.createBitmap throws IllegalArgumentException when the region runs past
                // the source bounds. The catch then reports the error and redraws the cell with
                // the base vector drawing.
                Bitmap tile = Bitmap.createBitmap(source, surfaceX, surfaceY, dx, dy);
                drawBitmap(tile, surface, false);
                // The piece is drawn after the tile so it appears on top.
                drawPiece(p, flipped, f, r, mode, computerColor);
            } catch (Throwable t) {
                GameLog.error("Error while drawing Bitmap");
                GeneralUtilities.reportError(t);
                super.drawCell(p, flipped, f, r, coloredSquares, mode, computerColor);
            }
        }
    }

    @Override
    public void drawText(int x, int y, String msg, BoardCellType role) {
        setPaint(role);
        // Text size is a third of the cell height, e.g. 20 for a 60-pixel cell. Canvas.drawText
        // treats y as the baseline, so adding the cell height puts the text on the cell's bottom
        // edge.
        paint.setTextSize(getCellHeight() / 3);
        canvas.drawText(msg, x, y + getCellHeight(), paint);
    }
}
