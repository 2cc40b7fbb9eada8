/*
 * Custom view that draws a board game and turns key presses and touch positions into board cells.
 * initView builds the GameController, GameProperties, cursor data and piece bitmaps from the game
 * id stored in preferences. onMeasure sizes the view to whole cells, and onDraw lays out the cell
 * geometry, then draws the board, hint or last-move marks, the cursor frame and a selection ring.
 * Moves go through playMove, which hands them to the controller and turns input off while the
 * computer is to move. Framework state saving is off, so saveState and restoreState must be called
 * explicitly; restoreState rebuilds setup and the controller from the bundle.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import at.startApp.gameCollection.IdResources;
import at.startApp.gameCollection.log.GameLog;
import at.startApp.gameCollection.engine.Move;
import at.startApp.gameCollection.engine.MoveList;
import at.startApp.gameCollection.board.BoardBounds;
import at.startApp.gameCollection.board.Game;
import at.startApp.gameCollection.board.GameProperties;
import at.startApp.gameCollection.board.GameResult;
import at.startApp.gameCollection.board.GameStatus;
import at.startApp.gameCollection.board.GameType;
import at.startApp.gameCollection.data.GamePrefs;
import at.startApp.gameCollection.data.GeneralUtilities;

public class GameView extends View {
    public GameController controller = null;
    public GameProperties setup = null;
    public GameActivity activity = null;
    public boolean cursorVisible = false;
    /**
     * Gate for cursor movement and moves. playMove clears it after a legal human move that does
     * not end the game, onDraw clears it once the game is over, and enableInput sets it again.
     */
    public boolean userInput = true;
    /**
     * Cleared by playMove when a move ends the game; it is saved and restored with the view state.
     */
    public boolean active = false;
    public boolean showHints = true;
    /**
     * Only saved and restored here; the controller's difficulty comes from GamePrefs in initView.
     */
    public int level = 2;
    public int gameId = -1;

    /**
     * Holds the cursor and marked cells, the cell geometry and the highlight positions; all
     * pixel-to-cell mapping goes through it.
     */
    private BoardViewData cursor;
    private PieceBitmaps theme = null;

    private boolean highlightEnabled = false;

    @SuppressWarnings("UnusedDeclaration")
	public GameView(Context context) {
        super(context);
        initView(context);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setGameActivity(GameActivity activity) {
        this.activity = activity;
    }

    /**
     * The game id is read from "GamePreferences" and defaults to -1. Any failure is logged,
     * toasted and reported, which can leave setup or controller null. onDraw and moveCursorTo
     * return early in that case.
     */
    public void initView(Context context) {
        try {
            SharedPreferences settings = context.getSharedPreferences("GamePreferences", Context.MODE_PRIVATE);
            gameId = settings.getInt("GameId", -1);
            final GameType gameType = GameType.fromId(gameId);
            controller = new GameController(context, gameType, GamePrefs.loadDifficulty(getContext()));
            setup = new GameProperties(gameId);
            cursor = new BoardViewData(setup.width, setup.height, setup.hasDrawRule, 0, 0);
            theme = new PieceBitmaps(context, setup.boardImage, setup.darkBoardColor, setup.lightBoardColor, setup.firstPlayerImage, setup.secondPlayerImage, setup.holeImage);
        	userInput = true;
            // -1/-1 means no cell is selected until a key or a touch sets one.
            cursor.setCursorX(-1);
            cursor.setCursorY(-1);
            // With saving disabled, Android skips onSaveInstanceState and onRestoreInstanceState
            // for this view, so state only moves through explicit saveState and restoreState
            // calls.
            setSaveEnabled(false);
        } catch (Throwable e) {
            GameLog.error("GameView.initView Exception " + e.toString());
            e.printStackTrace();
            Toast toast = Toast.makeText(context, e.toString(), Toast.LENGTH_LONG);
            toast.show();
            GeneralUtilities.reportErrorInContext(context, e);
        }
    }

    /**
     * Puts the cursor on cell (0,0) and allows it to be drawn; onDraw still shows it only while
     * input is on and the view has focus.
     */
    public void resetCursor() {
        cursor.setCursorX(0);
        cursor.setCursorY(0);
        cursorVisible = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // Row numbers grow upward: UP raises y and DOWN lowers it. Moving past the right or bottom
        // edge gives focus to the options button, and past the left or top edge to the home
        // button. Each arrow key redraws and consumes the event; other keys return false so
        // default handling applies.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (cursor.getCursorX() + 1 < setup.width)
                    cursor.setCursorX(cursor.getCursorX() + 1);
                else {
                    View btnOptions = activity.findViewById(IdResources.btnOptions);
                    if (btnOptions != null)
                        btnOptions.requestFocus();
                }
                invalidate();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (cursor.getCursorX() > 0)
                    cursor.setCursorX(cursor.getCursorX() - 1);
                else {
                    View btnHome = activity.findViewById(IdResources.btnHome);
                    if (btnHome != null)
                        btnHome.requestFocus();
                }
                invalidate();
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (cursor.getCursorY() > 0)
                    cursor.setCursorY(cursor.getCursorY() - 1);
                else {
                    View btnOptions = activity.findViewById(IdResources.btnOptions);
                    if (btnOptions != null)
                        btnOptions.requestFocus();
                }
                invalidate();
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (cursor.getCursorY() + 1 < setup.height)
                    cursor.setCursorY(cursor.getCursorY() + 1);
                else {
                    View btnHome = activity.findViewById(IdResources.btnHome);
                    if (btnHome != null)
                        btnHome.requestFocus();
                }
                invalidate();
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Center is handled as a click on the cursor cell through the activity's touch
                // handling, not through playAtCursor.
                if (activity != null)
                    activity.handleTouch(TouchAction.CLICK, 0, 0, cursor.getCursorX(), cursor.getCursorY());
                return true;
        }

        return false;
    }

    public void enableInput() {
        userInput = true;
    }

    public void disableInput() {
        userInput = false;
    }

    @SuppressWarnings("UnusedDeclaration")
	public boolean isInputEnabled() {
        return userInput;
    }

    /**
     * Maps pixels to a cell and clamps it to the board. With the draw rule, one column past the
     * right edge and row -1 stay valid. E.g. on a board 8 columns wide, column 8 stays 8 with the
     * rule and becomes 7 without it, and column 9 becomes 7 either way.
     */
    void moveCursorTo(int eventX, int eventY) {
        if (setup == null || controller == null)
            return; // not yet initialized

        if (userInput) {
            cursor.setCursorX(toBoardX(eventX));
            cursor.setCursorY(toBoardY(eventY));

            if (cursor.getCursorX() < 0)
                cursor.setCursorX(0);
            if (cursor.getCursorY() < 0) {
                // with the draw rule a hover index of -1 is allowed
                if (!setup.hasDrawRule || cursor.getCursorY() < -1)
                    cursor.setCursorY(0);
            }
            if (cursor.getCursorX() >= setup.width) {
                if (!setup.hasDrawRule || cursor.getCursorX() > setup.width)
                    cursor.setCursorX(setup.width - 1);
            }
            // Rows at or above the board height are pulled back to the top row, except 12 and 14,
            // which pass through unchanged.
            int max = cursor.getCursorY();
            if (max >= setup.height && max != 14 && max != 12) {
                cursor.setCursorY(setup.height - 1);
            }
        }
    }

    /**
     * Returns an error or game-result text, otherwise null. A legal move goes to the controller,
     * and if the game goes on, input stays off until the computer has moved. Otherwise the cell
     * becomes the marked cell, or the mark is cleared on mirrored setups. The two early returns
     * skip invalidate().
     */
    public String playMove(int cursorX, int cursorY) {
        if (controller.isMoveAllowed(cursorX, cursorY)) {
            GameStatus status = controller.makeHumanMove(cursorX, cursorY);
            if (status.isError()) {
                return status.getMessage();
            } else if (controller.updateResult() != GameResult.STILL_PLAYING) {
                active = false;
                return GameActivity.getResultText(activity, controller.updateResult());
            } else {
                userInput = false;
            }
        } else if (controller.setup.isMirrored) {
            controller.clearMark();
        } else {
            cursor.setMarkedX(cursorX);
            cursor.setMarkedY(cursorY);
            controller.setMark(cursorX, cursorY);
        }
        invalidate();
        return null;
    }

    public void moveCursorIfEnabled(int eventX, int eventY) {
        if (userInput) {
            moveCursorTo(eventX, eventY);
        }
    }

    /**
     * Returns null without playing while input is off.
     */
    public String playAtCursor() {
        String result = null;
        if (userInput)
            result = playMove(cursor.getCursorX(), cursor.getCursorY());
        return result;
    }

    /**
     * Generates all legal moves for the current state and draws each one that starts at the given
     * cell; for Connect Four every legal move is drawn, whatever the cell. If nothing was drawn,
     * the controller's mark is cleared. With hints off it draws nothing and returns false, so
     * onDraw then shows the last move.
     */
    private boolean markCells(CanvasBoardDrawer drawer, int customX, int customY, boolean flipped) {
    	boolean found = false;
        // mark the valid moves that start at the given cell
        if (showHints) {
            MoveList validMoves = new MoveList();
            controller.moveGenerator.getRootEvaluator().generateMoves(validMoves, controller.state);
            for (int i = 0; i < validMoves.size(); i++) {
                Move move = validMoves.get(i);
                if ((move.fromCol == customX && move.fromRow == customY) || controller.setup.getType().getId() == GameType.CONNECT4.getId()) {
                    drawer.drawMark(controller.setup, move, flipped, BoardCellType.MARK, true);
                    found = true;
                }
            }
            if (!found)
                controller.clearMark();
        }
        return found;
    }

    /**
     * Draws three rectangles centered on the piece pixel, sized 2, 1.5 and 1 times w, where w is
     * 4/5 of a cell. E.g. a 50-pixel cell gives w 40 and squares of 80, 60 and 40 pixels around
     * the piece; integer division can shift them by a pixel.
     */
    private static void drawSelectionRing(CanvasBoardDrawer drawer, int pieceX, int pieceY) {
        drawer.setPaint(BoardCellType.GREEN);
        int w = drawer.getCellWidth() * 4 / 5;
        int h = drawer.getCellHeight() * 4 / 5;
        int x = pieceX - w / 2;
        int y = pieceY - h / 2;
        drawer.strokeRect(x - w / 2, y - h / 2, w * 2, h * 2);
        drawer.strokeRect(x - w / 4, y - h / 4, w * 3 / 2, h * 3 / 2);
        drawer.strokeRect(x, y, w, h);
    }

    @SuppressWarnings("SameParameterValue")
	public void setHighlightBounds(boolean enable, int mX, int mY, int x, int y) {
        highlightEnabled = enable;
        cursor.setMarkerX(mX);
        cursor.setMarkerY(mY);
        cursor.setPieceX(x);
        cursor.setPieceY(y);
    }

    /**
     * Both mapping helpers use the current flip state, so touch cells match the orientation onDraw
     * drew.
     */
    protected int toBoardX(int eventX) {
        return cursor.xToColumn(isFlipped(), eventX);
    }

    protected int toBoardY(int eventY) {
        return cursor.yToRow(isFlipped(), eventY);
    }

    /**
     * True only when the computer's color is 2 and the game uses diagonals. The flag switches both
     * coordinate mapping and drawing.
     */
    boolean isFlipped() {
        return controller.state.getComputerColor() == 2 && setup.usesDiagonal;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CanvasBoardDrawer drawer = new CanvasBoardDrawer(canvas,theme,cursor);

        if (setup == null || controller == null) {
            // not yet properly initialized
            return;
        }
        // Once the controller reports a finished game, every draw turns input off.
        if (!controller.isStillPlaying()) {
            userInput = false;
        }
        // Cell geometry is recomputed from the current view size on every draw, and the cell size
        // is copied into the remembered values that saveState writes.
        cursor.layout(setup.width, setup.height, setup.hasDrawRule, getWidth(), getHeight());
        cursor.setRememberedDX(drawer.getCellWidth());
        cursor.setRememberedDY(drawer.getCellHeight());

        drawer.fillBackground();
        Configuration config = getResources().getConfiguration();
        boolean landscape = (config.orientation == Configuration.ORIENTATION_LANDSCAPE);
        final Game gameInstance = controller.state;
        drawer.drawBoard(gameInstance, userInput, isFlipped(), gameInstance.setup.hasPromotion, userInput, landscape, setup.hasDrawRule, gameInstance.getComputerColor());
        boolean flipped = isFlipped();
        boolean found = false;
        // Hint marks are only drawn while the human can move.
        if (userInput) {
            found = markCells(drawer, controller.getMarkedX(), controller.getMarkedY(), flipped);
        }
        // show the latest move unless valid moves were marked
        if (!found) {
            // The last move is marked with MARK2 only when isHumanTurn holds for the current mode
            // and colors.
            if (BoardDrawer.isHumanTurn(gameInstance.getMode(), gameInstance.getColorToPlay(), gameInstance.getComputerColor())) {
                    drawer.drawMark(controller.setup, gameInstance.getLastMove(), flipped, BoardCellType.MARK2, false);
            }
        }
        // draw the cursor only once it was enabled and the view has focus
        if (cursorVisible && userInput) {
        	if (isFocused()) {
        		drawer.drawFrameAt(flipped, cursor.getCursorX(), cursor.getCursorY(), BoardCellType.CURSOR, FrameStyle.CURSOR);
        	}
        }
        if (highlightEnabled && BoardBounds.isInside(gameInstance.getLatestBoard(), setup.hasDrawRule, cursor.getMarkerX(), cursor.getMarkerY())) {
        	drawSelectionRing(drawer, cursor.getPieceX(), cursor.getPieceY());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the spec sizes are read, not their modes. Portrait space that is close to square
        // (under 120 percent tall or less than 50 pixels taller) is treated as square, and the
        // result is then shrunk to whole cells. E.g. 480x540 for an 8x8 board gives ratio 112,
        // height 480, cell 60 and a 480x480 view; 480x800 keeps height 800 but still measures
        // 480x480.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int ratioPercent = (heightSize*100) / widthSize;
        if (setup != null && setup.height > setup.width) {
            // correct the ratio for boards that are higher than wide
            ratioPercent = ratioPercent * setup.width / setup.height;
        }
        if( heightSize>widthSize )
            if( ratioPercent<120 || heightSize-widthSize<50 ) {
                    heightSize=widthSize; // less portrait and more square
            }
        if (setup != null) {
            int swidth = widthSize / setup.width;
            int sheight = heightSize / setup.height;
            int size = Math.min(swidth, sheight);
            setMeasuredDimension(setup.width * size, setup.height * size);
        } else {
            setMeasuredDimension(widthSize, heightSize);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
    }

    public @Override
    Parcelable onSaveInstanceState() {
        Bundle b = new Bundle();
        saveState(b);
        return b;
    }

    /**
     * The keys written here must match those read in restoreState, and the controller adds its own
     * entries to the same bundle.
     */
    public void saveState(Bundle b) {
        b.putParcelable("state_super", super.onSaveInstanceState());
        b.putInt("state_posx", cursor.getCursorX());
        b.putInt("state_posy", cursor.getCursorY());
        b.putInt("state_rememberdx", cursor.getRememberedDX());
        b.putInt("state_rememberdy", cursor.getRememberedDY());
        b.putBoolean("state_userinput", userInput);
        b.putInt("state_markedx", cursor.getMarkedX());
        b.putInt("state_markedy", cursor.getMarkedY());
        b.putBoolean("state_active", active);
        b.putBoolean("state_showhints", showHints);
        b.putInt("state_gameid", gameId);
        b.putInt("state_level", level);
        // The move-info text is looked up from the root view, so it is only saved when that view
        // is in the same hierarchy.
        TextView tv = (TextView) getRootView().findViewById(IdResources.move_info);
        if (tv != null) {
            //noinspection CharSequenceToString
            b.putString("state_userinfo", tv.getText().toString());
        }
        // Needs a non-null controller.
        controller.saveState(b);
    }

    public @Override
    void onRestoreInstanceState(Parcelable state) {
        // Assumes the Parcelable is the Bundle built by onSaveInstanceState; any other type fails
        // the cast.
        Bundle b = (Bundle) state;
        super.onRestoreInstanceState(b.getParcelable("state_super"));
        this.restoreState(b);
    }

    /**
     * Returns null on success or when b is null; otherwise returns the controller construction
     * error. If input was off, the color to play is set to the computer's color and the computer moves
     * again, so activity must already be set.
     */
    public String restoreState(Bundle b) {
        if (b != null) {
            cursor.setCursorX(b.getInt("state_posx", 0));
            cursor.setCursorY(b.getInt("state_posy", 0));
            cursor.setRememberedDX(b.getInt("state_rememberdx", 0));
            cursor.setRememberedDY(b.getInt("state_rememberdy", 0));
            // A zero cell size is only logged; the next onDraw overwrites both values from the
            // layout.
            if (cursor.getRememberedDX() == 0 || cursor.getRememberedDY() == 0) {
                GameLog.error("rememberDX=" + cursor.getRememberedDX() + " rememberDY=" + cursor.getRememberedDY());
            }
            cursor.setMarkedX(b.getInt("state_markedx", -1));
            cursor.setMarkedY(b.getInt("state_markedy", -1));
            active = b.getBoolean("state_active", false);
            // An absent key yields false here, unlike the field's initial true.
            showHints = b.getBoolean("state_showhints", false);
            level = b.getInt("state_level", 2);
            gameId = b.getInt("state_gameid", -1);
            TextView tv = (TextView) getRootView().findViewById(IdResources.move_info);
            if (tv != null) {
                tv.setText(b.getString("state_userinfo"));
                tv.invalidate();
            }
            // setup and controller are rebuilt from the restored id, replacing those created in
            // initView.
            setup = new GameProperties(gameId);
            try {
                // The controller is rebuilt from the bundle rather than from preferences, so the
                // saved game continues.
                controller = new GameController(getContext(), b);
            } catch (Exception e) {
                GameLog.error("GameController Constructor Error " + e.getMessage());
                return e.toString();
            }

            userInput = b.getBoolean("state_userinput", true);
            // Input off at save time means the computer was to move, so the turn is handed back to
            // it.
            if (!userInput) {
                controller.state.setColorToPlay(controller.state.getComputerColor());
                activity.startComputerTurn(this);
            }
            invalidate();
        }
        return null;
    }

}
