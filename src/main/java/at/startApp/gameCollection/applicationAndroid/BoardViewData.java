package at.startApp.gameCollection.applicationAndroid;

import static at.startApp.gameCollection.log.GameLog.warn;

/**
 * Screen layout of a game board: square size, offsets and
 * conversion between screen coordinates and board columns/rows.
 */
public class BoardViewData
{
    private int cursorX = -1;
    private int cursorY = -1;    
    private int rememberedDX = -1;
    private int rememberedDY = -1;
    private int markedX = -1;
    private int markedY = -1;
    
    private int markerX = 0;
    private int markerY = 0;
    private int pieceX = 0;
    private int pieceY = 0;
    private int sizeX = 0;
    private int sizeY = 0;
    private int dX = 0;
    private int dY = 0;
    
    private int offsetX = 0;  
    private int offsetY = 0;    
    private int numSquaresX = 0;
    private int numSquaresY = 0;
    private int extraRows = 0;
    private int displayWidth = 0;
    private int displayHeight = 0;
    private int textSize;
    private boolean flipped = false;

    public BoardViewData(int numSquaresX, int numSquaresY, boolean flipped, int displayWidth, int displayHeight)
    {
        layout(numSquaresX, numSquaresY, flipped, displayWidth, displayHeight);
    }
    
    
    /**
     * Returns the largest whole-pixel square size that fits both directions. Example: 480x800 with
     * 8x10 squares gives min(60, 80) = 60. A square count of 0 throws ArithmeticException.
     */
    public static int fitSquareSize(int displayWidth, int displayHeight, int numSquaresX, int numSquaresY)
    {
        int fitWidth = displayWidth / numSquaresX;
        int fitHeight = displayHeight / numSquaresY;
        return Math.min(fitWidth, fitHeight);
    }
    
    /**
     * Set number of squares in x/column direction and y/row direction.
     * Screen data are calculated.
     * @param numSquaresX number of squares in x direction
     * @param numSquaresY number of squares in y direction
     * @param flipped whether an extra row is added above and below the board
     * @param displayWidth width of screen in pixels
     * @param displayHeight height of screen in pixels
     */    
    public void layout(int numSquaresX, int numSquaresY, boolean flipped, int displayWidth, int displayHeight)
    {
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        this.numSquaresX = numSquaresX;
        this.numSquaresY = numSquaresY;
        // When flipped is set, one extra row goes above and one below the board. These extra rows
        // count toward the fitted square size and sizeY.
        this.extraRows = flipped ? 2 : 0;
        this.flipped = flipped;

        // Both offsets are reset here. offsetY stays 0, so the board is centred horizontally only.
        this.setOffsetX(0);
        this.setOffsetY(0);

        this.dX = fitSquareSize(this.displayWidth, this.displayHeight, this.numSquaresX, this.numSquaresY+this.extraRows);
        this.dY = this.dX;
        this.sizeX = this.dX * this.numSquaresX;
        // Example: dX 60 with 8 rows plus 2 extra gives sizeY 600.
        this.sizeY = this.dY * (this.numSquaresY + this.extraRows);

        this.setOffsetX((this.displayWidth - this.sizeX) / 2);
        // Example: dX 60 gives a text size of 6000 / 14 = 428.
        this.setTextSize((this.dX*100)/14);
    }    
    
    
    public int getCursorX()
    {
        return cursorX;
    }

    public void setCursorX(int cursorX)
    {
        this.cursorX = cursorX;
    }

    public int getCursorY()
    {
        return cursorY;
    }

    public void setCursorY(int cursorY)
    {
        this.cursorY = cursorY;
    }

    public int getRememberedDX()
    {
        return rememberedDX;
    }

    public void setRememberedDX(int rememberedDX)
    {
        this.rememberedDX = rememberedDX;
    }

    public int getRememberedDY()
    {
        return rememberedDY;
    }

    public void setRememberedDY(int rememberedDY)
    {
        this.rememberedDY = rememberedDY;
    }

    public int getMarkedX()
    {
        return markedX;
    }

    public void setMarkedX(int markedX)
    {
        this.markedX = markedX;
    }

    public int getMarkedY()
    {
        return markedY;
    }

    public void setMarkedY(int markedY)
    {
        this.markedY = markedY;
    }

    public int getMarkerX()
    {
        return markerX;
    }

    public void setMarkerX(int markerX)
    {
        this.markerX = markerX;
    }

    public int getMarkerY()
    {
        return markerY;
    }

    public void setMarkerY(int markerY)
    {
        this.markerY = markerY;
    }

    public int getPieceX()
    {
        return pieceX;
    }

    public void setPieceX(int pieceX)
    {
        this.pieceX = pieceX;
    }

    public int getPieceY()
    {
        return pieceY;
    }

    public void setPieceY(int pieceY)
    {
        this.pieceY = pieceY;
    }

    public int getOffsetX()
    {
        return offsetX;
    }

    public void setOffsetX(int offsetX)
    {
        this.offsetX = offsetX;
    }

    public int getOffsetY()
    {
        return offsetY;
    }

    public void setOffsetY(int offsetY)
    {
        this.offsetY = offsetY;
    }
    
    public void setTextSize(int d)
    {
        this.textSize = d;
    }
    
    /**
     * Get Xsize
     * @return Xsize
     */
    public int getSizeX()
    {
        return sizeX;
    }

    /**
     * Get Ysize
     * @return Ysize
     */
    public int getSizeY()
    {
        return sizeY;
    }

    /**
     * Get width of each square.
     * @return width of each square in pixels
     */
    public int getDX()
    {
        return this.dX;
    }

    /**
     * Get height of each square.
     * @return height of each square in pixels
     */
    public int getDY()
    {
        return this.dY;
    }

    /**
     * Get width of chessboard (without offset).
     * @return width (per square)
     */
    public int getNumSquaresX()
    {
        return this.numSquaresX;
    }

    /**
     * Get height of chessboard.
     * @return height (per square)
     */
    public int getNumSquaresY()
    {
        return this.numSquaresY;
    }

    /**
     * Get width of display (physical)
     * @return width in pixels
     */
    public int getDisplayWidth()
    {
        return this.displayWidth;
    }

    /**
     * Get height of display (physical)
     * @return height in pixels
     */
    public int getDisplayHeight()
    {
        return this.displayHeight;
    }
    
    
    /**
     * Convenience fn.
     * @param x X coordinate (e.g. from MotionEvent.getX())
     * @return column index
     */
    public int xToColumn(boolean flipX, int x)
    {
        int squareSize = getDX();
        if (squareSize == 0)
            return 0;
        x -= this.offsetX;
        return flipX ? numSquaresX-1 - Math.floorDiv(x, squareSize) : Math.floorDiv(x, squareSize);
    }
    
    /**
     * Convenience fn.
     * @param y Y coordinate (e.g. from MotionEvent.getY())
     * @return row index, or 12 or 14 for the extra rows above and below the board
     */
    public int yToRow(boolean flipY, int y)
    {
        final int squareSize = getDY();
        if (squareSize == 0)
        {
            warn("dy==0");
            return 0;
        }
        // Screen row 0 and the rows below the board are extra rows, coded 12 and 14. Example: with
        // 8 rows and flipY false, screen row 1 is board row 7, screen row 8 is board row 0, screen
        // row 0 gives 14 and screen row 9 gives 12.
        if (flipped)
        {
            final int screenRow = y / squareSize;
            if (screenRow == 0)
                return flipY ? 12 : 14;
            if (screenRow > numSquaresY)
                return flipY ? 14 : 12;
            return flipY
                ? screenRow - 1
                : numSquaresY - 1 - (screenRow - 1);
        }
        else
        {
            return flipY ? y / squareSize : numSquaresY - 1 - (y / squareSize);
        }
    }

    /**
     * @param column the column
     * @param flipX flip X
     * @return the left x coordinate of the column
     */
    public int columnToX(int column, boolean flipX)
    {
        return 
              this.getOffsetX()
            + this.getDX() * (flipX ? this.getNumSquaresX()-1 - column : column);
    }

    /**
     * @param row the row
     * @param flipY flip Y
     * @return the top y coordinate of the row
     */
    public int rowToY(int row, boolean flipY)
    {
        // Rows 12 and 14 are placed at the first and last display rows; board rows are shifted by
        // one when flipped. Example: with 8 rows, flipped and flipY false, row 0 lands at 8*dY and
        // row 14 at 0, which matches yToRow.
        int displayRows = this.getNumSquaresY() + (flipped ? 2 : 0);
        int shiftedRow = row + (flipped ? 1 : 0);
        final int displayRow = row == 12 ? 0 : (row == 14 ? displayRows-1 : shiftedRow);
        
        int result = this.getOffsetY()
                        + this.getDY() * (flipY ? displayRow : displayRows-1 - displayRow);
        return result;
    }
    
    /**
     * Format for debugging.
     * Outputs the computed parameters.
     */
    @Override
    public String toString()
    {
        return String.format(
            "[ViewData "
            + "dX=%d, "
            + "dY=%d, "
            + "numSquaresX=%d, "
            + "numSquaresY=%d, "
            + "sizeX=%d, "
            + "sizeY=%d, "
            + "displayWidth=%d, "
            + "displayHeight=%d]",
            dX, 
            dY, 
            numSquaresX, 
            numSquaresY, 
            sizeX, 
            sizeY, 
            displayWidth, 
            displayHeight);
    }
}
