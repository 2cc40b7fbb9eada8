/*
 * Builds the per-game setup that the board and engine read, from a GameType. applyType takes the
 * board size and start layout first, then sets images, rule flags, king codes and help ids in one
 * switch. Boards are flat byte arrays in row-major order, index width * y + x, where 32 marks an
 * empty square and the sign of a code separates the two sides. Once the final layout is in place,
 * findKings records where the king codes and the ±2 codes sit, and scanPieceCodes builds the
 * presence table and the sorted per-side code lists. Random-start types swap in a layout from
 * generateStart, which shuffles a back rank until isValidStart accepts it.
 */
package at.startApp.gameCollection.board;

import at.startApp.gameCollection.DrawableResources;
import at.startApp.gameCollection.GameResourceIds;
import at.startApp.gameCollection.engine.Candidate;
import at.startApp.gameCollection.log.GameLog;

import java.util.Arrays;
import java.util.Random;

/**
 * Contains everything to set up the board, initial setting and properties.
 */
public final class GameProperties {
    /**
     * One generator shared by all instances and used only by randomizeBoard; it is built with the
     * default seed, so random layouts differ from run to run.
     */
    private static final Random random = new Random();

    /**
     * Comes straight from Difficulty; the level numbers passed to getTimeLimit and getSearchDepth
     * are resolved through Difficulty.fromLevel.
     */
    public static int levelCount() {
        return Difficulty.count();
    }

    /**
     * Nine by nine flags for TABLUT, read as boardMask[x][y] by isRestrictedSquare, so each inner
     * array of nine is one x index.
     */
    private static final boolean[][] tablutMask = { {false, false, false, true, true, true,false,false,false},
        {false,false,false,false,true,false,false,false,false},{false,false,false,false,false,false,false,false,false},
        {true,false,false,false,false,false,false,false,true},{true,true,false,false,true,false,false,true,true},
        {true,false,false,false,false,false,false,false,true},{false,false,false,false,false,false,false,false,false},
        {false,false,false,false,true,false,false,false,false},{false,false,false,true, true,true,false,false,false}};

    /**
     * Seven by seven flags for BRANDUBH, read the same way as tablutMask.
     */
    private static final boolean[][] brandubhMask = { {false, false, false, true, false, false,false},
        {false,false,false,true,false,false,false}, {false,false,false,false,false,false,false},
        {true,true,false,true,false,true,true}, {false,false,false,false,false,false,false},
        {false,false,false,true,false,false,false}, {false,false,false,true,false,false,false}};

    /**
     * Eight by eight start, 64 entries row by row: row 0 holds the positive back rank, row 1 the
     * code-1 pawns, rows 2 to 5 the empty code 32, and rows 6 and 7 the negated mirror.
     * randomizeBoard copies its first width entries as the pieces to shuffle, and isValidStart
     * rejects any start equal to this whole array.
     */
    static byte[] chessBackRank = {2 /*rook*/,4,3,5 /*queen*/,6 /*king*/,3,4,2,
        1,1,1,1,1,1,1,1,
        32, 32, 32, 32, 32, 32, 32, 32,
        32, 32, 32, 32, 32, 32, 32, 32,
        32, 32, 32, 32, 32, 32, 32, 32,
        32, 32, 32, 32, 32, 32, 32, 32,
        -1,-1,-1,-1,-1,-1,-1,-1,-2,-4,-3,-5,-6,-3,-4,-2};

    /**
     * Eight by eight start that generateStart returns when all random tries fail; its back rank is
     * a permutation of the first row of chessBackRank, and its last row is that back rank negated.
     */
    static byte[] fallbackLayout8 = {3,4,2,3,4,6,2,5,
            1,1,1,1,1,1,1,1,
            32, 32, 32, 32, 32, 32, 32, 32,
            32, 32, 32, 32, 32, 32, 32, 32,
            32, 32, 32, 32, 32, 32, 32, 32,
            32, 32, 32, 32, 32, 32, 32, 32,
            -1,-1,-1,-1,-1,-1,-1,-1,-3,-4,-2,-3,-4,-6,-2,-5};
    
    /**
     * Six by six counterpart for CHESS120, 36 entries; its back rank {4,2,4,6,2,5} holds two 4s,
     * two 2s, one 6 and one 5, and no code 3, while the random six-column draws taken from
     * chessBackRank always contain two.
     */
    static byte[] fallbackLayout6 = {4,2,4,6,2,5,
        1,1,1,1,1,1,
        32, 32, 32, 32, 32, 32,
        32, 32, 32, 32, 32, 32,
        -1,-1,-1,-1,-1,-1,-4,-2,-4,-6,-2,-5};

    /**
     * Five by five layout, 25 entries; the last row is row 0 negated and reversed, so the 6 sits
     * at column 0 and the -6 at column 4.
     */
    static byte[] miniChessLayout = {6,5,3,4,2,
        1,1,1,1,1,     
        32,32,32,32,32,     
        32,32,32,32,32,     
        -1,-1,-1,-1,-1,-2,-4,-3,-5,-6};
    
    /**
     * Six by six layout, 36 entries; the last row is row 0 negated column by column.
     */
    static byte[] smallChessLayout = {2,4,5,6,4,2,
        1,1,1,1,1,1,
        32, 32, 32, 32, 32, 32,
        32, 32, 32, 32, 32, 32,
        -1,-1,-1,-1,-1,-1,-2,-4,-5,-6,-4,-2};
    
    /**
     * Seven by seven layout, 49 entries: one back rank, one pawn row, three empty rows, then the
     * negated pawns and the negated back rank.
     */
    static byte[] chess7Layout = {2,3,4,6,4,3,2,
        1,1,1,1,1,1, 1,
        32,32,32,32,32,32,32,
        32,32,32,32,32,32,32,
        32,32,32,32,32,32,32,
        -1,-1,-1,-1,-1,-1,-1,-2,-3,-4,-6,-4,-3,-2};

    /**
     * Six by six: code 50 on alternating squares of rows 0 and 1, two empty rows, and -50 on
     * alternating squares of rows 4 and 5.
     */
    static byte[] smallCheckersLayout = {50,32,50,32,50,32,
        32,50,32,50,32,50,
        32, 32, 32, 32, 32, 32,
        32, 32, 32, 32, 32, 32,
        -50,32,-50,32,-50,32,
        32, -50, 32,-50, 32,-50};

    /**
     * Eight by eight: three rows of 50 and three rows of -50, each on alternating squares, with
     * two empty rows between them.
     */
    static byte[] checkersLayout = {50,32,50,32,50,32,50,32,
        32,50,32,50,32,50,32,50,
        50,32,50,32,50,32,50,32,
        32, 32, 32, 32, 32, 32, 32, 32,
        32, 32, 32, 32, 32, 32, 32, 32,
        32,-50,32,-50,32,-50,32,-50,
        -50,32,-50,32,-50,32,-50,32,
        32,-50,32,-50,32,-50,32,-50};

    /**
     * Ten by ten, 100 entries: four rows of 52 and four rows of -52 on alternating squares around
     * two empty middle rows.
     */
    static byte[] checkers10Layout = {52,32,52,32,52,32,52,32,52,32,
        32,52,32,52,32,52,32,52,32,52,
        52,32,52,32,52,32,52,32,52,32,
        32,52,32,52,32,52,32,52,32,52,
        32,32,32,32,32,32,32,32,32,32,
        32,32,32,32,32,32,32,32,32,32,
        -52,32,-52,32,-52,32,-52,32,-52,32,
        32,-52,32,-52,32,-52,32,-52,32,-52,
        -52,32,-52,32,-52,32,-52,32,-52,32,
        32,-52,32,-52,32,-52,32,-52,32,-52};

    /**
     * Ninety entries, ten rows of nine; codes 9 to 15 fill the top rows and their negations the
     * bottom rows, and ±9 appears once per side, which are the king codes XIANGQI sets.
     */
    static byte[] xiangqiLayout = {
        13,12,11,10,9,10,11,12,13,
        32,32,32,32,32,32,32,32,32,
        32,14,32,32,32,32,32,14,32,
        15,32,15,32,15,32,15,32,15,
        32,32,32,32,32,32,32,32,32,
        32,32,32,32,32,32,32,32,32,
        -15,32,-15,32,-15,32,-15,32,-15,
        32,-14,32,32,32,32,32,-14,32,
        32,32,32,32,32,32,32,32,32,
        -13,-12,-11,-10,-9,-10,-11,-12,-13};
    
    /**
     * Ten columns by eight rows, 80 entries; code 40 appears twice in each back rank, next to the
     * ±2 codes at the corners.
     */
    static byte[] janusLayout = {2,40,4,3,5,6,3,4,40,2,
        1,1,1,1,1,1,1,1,1,1, // pawns
        32, 32, 32, 32, 32,32,32,32,32,32,
        32,32, 32, 32, 32, 32, 32,32,32,32,
        32, 32, 32, 32, 32,32,32,32,32,32,
        32, 32, 32, 32, 32,32,32,32,32,32,
        -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
        -2,-40,-4,-3,-5,-6,-3,-4,-40,-2};
    
    /**
     * Six by six, 36 entries, with back rank {2,40,5,6,40,2} and its negation in the last row.
     */
    static byte[] smallJanusLayout = {2,40,5,6,40,2,
        1,1,1,1,1,1, // pawns
        32, 32, 32, 32, 32, 32,
        32, 32, 32, 32, 32, 32,
        -1,-1,-1,-1,-1,-1,
        -2,-40,-5,-6,-40,-2};

    /**
     * Eight by eight with the pieces spread over all rows; the negative half is row y of the
     * positive half moved to row 7 - y with the signs flipped, and the corners of rows 0 and 7 are
     * empty.
     */
    static byte[] oldChessLayout = {32,2,7,6,8,7,2,32,
            1,32,32,32,32,32,32,1, // pawns
            32,1, 4, 1, 1,4, 1,32,        
            32,32,1, 32,32,1, 32,32, 
            32,32,-1, 32,32,-1,32,32,
            32,-1,-4,-1,-1,-4,-1, 32,
            -1,32, 32,32,32,32,32,-1,
            32,-2,-7,-6,-8,-7,-2,32};
    
    /**
     * Eight by eight: back rank {2,4,7,6,8,7,4,2}, a full row of 1 in front of it, and the same
     * two rows negated at the other end.
     */
    static byte[] shatranjLayout = {2,4,7,6,8,7,4,2,
            1,1,1,1,1,1,1,1,
            32,32,32,32,32,32,32,32,
            32, 32, 32, 32, 32, 32, 32,32,
            32,32,32,32,32,32,32,32,
            32,32,32,32,32,32,32,32,
            -1,-1,-1,-1,-1,-1,-1,-1,
            -2,-4,-7,-6,-8,-7,-4,-2};
    
    /**
     * Eight by eight with 17 in the corners; row 0 has 8 at column 3 and 6 at column 4, while the
     * last row has -6 at column 3 and -8 at column 4.
     */
    static byte[] chaturangaLayout = {17,4,7,8,6,7,4,17,
            1,1,1,1,1,1,1,1,
            32,32,32,32,32,32,32,32,
            32,32,32,32,32,32,32,32,
            32,32,32,32,32,32,32,32,
            32,32,32,32,32,32,32,32,
            -1,-1,-1,-1,-1,-1,-1,-1,
            -17,-4,-7,-6,-8,-7,-4,-17};
    
    /**
     * Seven by seven, 49 entries; the grouping of values on the lines does not follow the rows,
     * and the last two rows are seven -1 values followed by {-17,-4,-7,-6,-7,-4,-17}.
     */
    static byte[] smallChaturangaLayout = {17,4,7,6,7,4,17,
            1,1,1,1,1,1,1,
            32,32,32,32,32,32,32,
            32,32,32,32,32,32,32,
            32,32,32,32,32,32,32,
            -1,-1,-1,-1,-1,-1,-1,-17,
            -4,-7,-6,-7,-4,-17};
    
    /**
     * Eight by eight: a full row of 54 at the top, a full row of -54 at the bottom, and six empty
     * rows between them.
     */
    static byte[] petteiaLayout = {
            54,54,54,54,54,54,54,54,
            32,32,32,32,32,32,32,32,
            32,32,32,32,32,32,32,32,
            32,32,32,32,32,32,32,32,
            32,32,32,32,32,32,32,32,
            32,32,32,32,32,32,32,32,
            32,32,32,32,32,32,32,32,
            -54,-54,-54,-54,-54,-54,-54,-54};
    
    /**
     * Six by six version: one row of 54, four empty rows, one row of -54.
     */
    static byte[] smallPetteiaLayout = {
            54,54,54,54,54,54,
            32,32,32,32,32,32,
            32,32,32,32,32,32,
            32,32,32,32,32,32,
            32,32,32,32,32,32,
            -54,-54,-54,-54,-54,-54};
    
    /**
     * Same as petteiaLayout plus a single 55 at (3, 1) and -55 at (4, 6); LATRUNCULI takes ±55 as
     * its king codes.
     */
    static byte[] latrunculiLayout = {
            54,54,54,54,54,54,54,54,
            32,32,32,55,32,32,32,32,
            32,32,32,32,32,32,32,32,
            32,32,32,32,32,32,32,32,
            32,32,32,32,32,32,32,32,
            32,32,32,32,32,32,32,32,
            32,32,32,32,-55,32,32,32,
            -54,-54,-54,-54,-54,-54,-54,-54};
    
    /**
     * Eight by eight, empty except the four centre squares: 59 at (3, 3) and (4, 4), -59 at (4, 3)
     * and (3, 4).
     */
    static byte[] reversiLayout = {
            32,32,32,32,32,32,32,32,
            32,32,32,32,32,32,32,32,
            32,32,32,32,32,32,32,32,
            32,32,32,59,-59,32,32,32,
            32,32,32,-59,59,32,32,32,
            32,32,32,32,32,32,32,32,
            32,32,32,32,32,32,32,32,
            32,32,32,32,32,32,32,32};
    
    /**
     * Six by six version with 55 at (2, 1) and -55 at (3, 4).
     */
    static byte[] smallLatrunculiLayout = {
            54,54,54,54,54,54,
            32,32,55,32,32,32,
            32,32,32,32,32,32,
            32,32,32,32,32,32,
            32,32,32,-55,32,32,
            -54,-54,-54,-54,-54,-54};
    
    /**
     * Nine by nine: groups of -57 at the middle of each edge, and 57 in a cross around the single
     * 56 at the centre (4, 4), which TABLUT sets as secondPieceCode.
     */
    static byte[] tablutLayout = {
            32,32,32,-57,-57,-57,32,32,32,
            32,32,32,32,-57,32,32,32,32,
            32,32,32,32,57,32,32,32,32,
            -57,32,32,32,57,32,32,32,-57,
            -57,-57,57,57,56,57,57,-57,-57,
            -57,32,32,32,57,32,32,32,-57,
            32,32,32,32,57,32,32,32,32,
            32,32,32,32,-57,32,32,32,32,
            32,32,32,-57,-57,-57,32,32,32};
    
    /**
     * Seven by seven: two -57 on each arm from the edge, 57 on the four squares next to the single
     * 56 at the centre (3, 3).
     */
    static byte[] brandubhLayout = {
            32,32,32,-57,32,32,32,
            32,32,32,-57,32,32,32,
            32,32,32,57,32,32,32,
            -57,-57,57,56,57,-57,-57,
            32,32,32,57,32,32,32,
            32,32,32,-57,32,32,32,
            32,32,32,-57,32,32,32};
    
    /**
     * Nine by nine: back rank with 18 in the middle, an empty row, a row of 25, three empty rows,
     * then the same three rows negated in reverse order.
     */
    static byte[] heianShogi9Layout = {
            24,23,22,21,18,21,22,23,24,
            32,32,32,32,32,32,32,32, 32,
            25,25,25,25,25,25,25,25,25,
            32, 32, 32, 32, 32, 32, 32, 32, 32,
            32, 32, 32, 32, 32, 32, 32,32, 32,
            32,32,32,32,32,32,32,32,32,
            -25,-25,-25,-25,-25,-25,-25,-25,-25,
            32, 32, 32, 32, 32, 32, 32, 32,32,
            -24,-23,-22,-21,-18,-21,-22,-23,-24};
    
    /**
     * Eight by eight; the top back rank has 18 at column 3, while the bottom one has -21 at column
     * 3 and -18 at column 4.
     */
    static byte[] heianShogi8Layout = {
            24,23,22,18,21,22,23,24,
            32,32,32,32,32,32,32,32,
            25,25,25,25,25,25,25,25,
            32, 32, 32, 32, 32, 32, 32, 32,
            32, 32, 32, 32, 32, 32, 32,32,
            -25,-25,-25,-25,-25,-25,-25,-25,
            32, 32, 32, 32, 32, 32, 32, 32,
            -24,-23,-22,-21,-18,-22,-23,-24};
    
    /**
     * Nine by nine like heianShogi9Layout plus 20, 28 and 19 in row 1 at columns 1, 4 and 7; row 7
     * holds -19 at column 1 and -20 at column 7, the pair on swapped columns.
     */
    static byte[] shoShogiLayout = {
            24,23,22,21,18,21,22,23,24,
            32,20,32,32,28,32,32,19,32, 
            25,25,25,25,25,25,25,25,25,
            32, 32, 32, 32, 32, 32, 32, 32, 32,
            32, 32, 32, 32, 32, 32, 32,32, 32,
            32,32,32,32,32,32,32,32,32,
            -25,-25,-25,-25,-25,-25,-25,-25,-25,
            32,-19,32,32,-28,32,32,-20,32,
            -24,-23,-22,-21,-18,-21,-22,-23,-24};
    
    /**
     * Seven columns by eight rows, 56 entries: back rank, a row of extra codes, pawns, two empty
     * rows, then those three rows negated in reverse order.
     */
    static byte[] smallShoShogiLayout = {
            24,22,21,18,21,22,24,
            32,20,32,28,32,19,32,
            25,25,25,25,25,25,25,
            32,32,32,32,32,32,32,
            32,32,32,32,32,32,32,
            -25,-25,-25,-25,-25,-25,-25,
            32,-19,32,-28,32,-20,32,
            -24,-22,-21,-18,-21,-22,-24};
    
    /**
     * Same as shoShogiLayout except that rows 1 and 7 lack the ±28 codes.
     */
    static byte[] shogiLayout = {
            24,23,22,21,18,21,22,23,24,
            32,20,32,32,32,32,32,19,32, 
            25,25,25,25,25,25,25,25,25,
            32, 32, 32, 32, 32, 32, 32, 32, 32,
            32, 32, 32, 32, 32, 32, 32,32, 32,
            32,32,32,32,32,32,32,32,32,
            -25,-25,-25,-25,-25,-25,-25,-25,-25,
            32,-19,32,32,32,32,32,-20,32,
            -24,-23,-22,-21,-18,-21,-22,-23,-24};

    /**
     * Five by five, 25 entries; one 25 per side, at (0, 1) and (4, 3), and the last row is row 0
     * negated and reversed.
     */
    static byte[] smallShogiLayout = {
            18,21,22,20,19,
            25,32,32,32,32,
            32,32,32,32,32,
            32,32,32,32,-25,
            -19,-20,-22,-21,-18};

    /**
     * Gives the type name followed by " x=" width and " y=" height.
     */
    @Override
    public String toString() {
        return String.valueOf(type.getName()) + " x=" + width + " y=" + height;
    }

    /**
     * True only for coordinates inside width by height whose boardMask flag is set; the bounds
     * test runs first, so a square off the board returns false before the mask is indexed. The
     * mask is indexed column first, unlike the row-major board array.
     */
    public boolean isRestrictedSquare(int x, int y) {
        return x >= 0 && x < width && y >= 0 && y < height && boardMask[x][y];
    }

    /**
     * Adding 128 maps the whole byte range -128..127 onto indices 0..255, so code -6 reads index
     * 122 and code 6 reads index 134. The empty code 32 is never flagged, because scanPieceCodes
     * skips it.
     */
    public boolean containsPieceCode(byte code) {
        return pieceCodePresent[code + 128];
    }

    /**
     * Set once by applyType; clone rebuilds an equal object from it alone.
     */
    private GameType type;

    /**
     * Copied from the GameType; applyType sets both to -1 for types its switch does not handle.
     */
    public int width = 0;
    public int height = 0;
    /**
     * Image and colour resource ids; 0 means none, and applyType clears all six before the switch
     * sets the ones a type uses.
     */
    public int boardImage = 0;
    public int firstPlayerImage = 0;
    public int secondPlayerImage = 0;
    public int holeImage = 0;
    public int darkBoardColor = 0;
    public int lightBoardColor = 0;

    /**
     * Pieces in a row needed to win: 3 for TTT, 4 for CONNECT4, -1 for every other type the switch
     * handles.
     */
    public int winLength = 0;
    /**
     * findKings sets these to the squares of secondPieceCode and firstPieceCode, or -1 when that
     * code is not on the board.
     */
    public int secondKingX = 0;
    public int secondKingY = 0;
    public int firstKingX = 0;
    public int firstKingY = 0;
    /**
     * Rook columns of each side on the start layout, named as the castling code uses them. -1
     * means no such piece was found. findKings fills these four.
     */
    public int firstRightRookX = -1;
    public int firstLeftRookX = -1;
    public int secondRightRookX = -1;
    public int secondLeftRookX = -1;
    /**
     * Set by the switch for CHESS, JANUS and CHESS960, and to -1 for CHESS120; all other types
     * keep -1.
     */
    public int leftCastleKingX = -1;
    public int rightCastleKingX = -1;
    public String helpText = null;
    /**
     * Stays -1 until the switch picks a help text, and for unhandled types it stays -1.
     */
    public int helpId = -1;

    // indexed by piece code + 128
    private final boolean[] pieceCodePresent = new boolean[256];
    /**
     * Distinct codes of index 128 and up on the start board, in ascending order; blackPieces holds
     * the negative codes, also ascending. A board holding 1 to 6 and -1 to -6 gives {1,2,3,4,5,6}
     * and {-6,-5,-4,-3,-2,-1}.
     */
    public byte[] whitePieces;
    public byte[] blackPieces;
    /**
     * Current start board, row-major with index width * y + x; getBoard hands out this array
     * itself, so writes through it change this object.
     */
    private byte[] board;

    /**
     * Selects extra time and max depth in place of time limit and search depth; the switch sets it
     * true for TTT, CONNECT4 and REVERSI.
     */
    public boolean isMirrored = false;
    /**
     * applyType runs only from the constructors, so any flag a case does not set keeps the default
     * written here.
     */
    public boolean hasCaptures = false;
    public boolean hasCastling = false;
    public boolean hasEnPassant = false;
    public boolean hasBlockingRule = false;
    public boolean hasSandwichCapture = false;
    public boolean hasKingCorners = false;
    public boolean hasPieceBehind = false;
    public boolean hasDoubleMoves = false;
    public boolean usesDiagonal = false;
    public boolean hasQueenStart = false;
    /**
     * Defaults to true, unlike the other flags; TTT and XIANGQI are the cases that turn it off.
     */
    public boolean hasPromotion = true;
    public boolean isXiangqi = false;
    public boolean hasForcedCapture = false;
    public boolean hasKingCapture = false;
    public boolean hasCornerWin = false;
    public boolean hasSurroundCapture = false;
    public boolean isOthello = false;
    public boolean hasMultiJump = false;
    public boolean hasDropRule = false;
    public boolean hasDrawRule = false;
    public boolean hasStartRule = false;
    /**
     * True only for CHESS960 and CHESS120, the cases that replace the layout with generateStart.
     */
    public boolean isRandomStart = false;
    public byte firstPieceCode = -6; // (byte) King * -1
    public byte secondPieceCode = (byte)6; // King
    /**
     * Second pair of side codes, ±58 by default; only REVERSI replaces them.
     */
    public byte firstPieceCodeAlt = -58;
    public byte secondPieceCodeAlt = (byte)58;
    public PromotionRule promotionRule = PromotionRule.NONE;

    /**
     * One book per instance; only the CHESS case adds patterns to it.
     */
    public MoveTable openingBook = new MoveTable();

    // per-square flags of the board, indexed [x][y]
    private boolean[][] boardMask = tablutMask; // default

    /**
     * All setup happens in applyType, which reads the type's width at once, so a null type throws
     * a NullPointerException.
     */
    public GameProperties(GameType gameType) {
        applyType(gameType);
    }

    /**
     * Resolves the id through GameType.fromId and then configures exactly as the GameType
     * constructor does.
     */
    public GameProperties(int id) {
        applyType(GameType.fromId(id));
    }

    public GameType getType() {
        return type;
    }

    /**
     * Returns the live array, not a copy.
     */
    public byte[] getBoard() {
        return board;
    }

    /**
     * Row-major lookup with no bounds check: on an 8-wide board, (3, 1) reads index 8 * 1 + 3 =
     * 11.
     */
    public byte getPiece(int x, int y) {
        return board[width * y + x];
    }

    /**
     * Mirrored types take the extra-time value from the level's Difficulty, and the others take
     * the time limit. getSearchDepth makes the same split between max depth and search depth.
     */
    public int getTimeLimit(int level) {
        Difficulty difficulty = Difficulty.fromLevel(level);
        return this.isMirrored ? difficulty.getExtraTime() : difficulty.getTimeLimit();
    }

    public int getSearchDepth(int level) {
        Difficulty difficulty = Difficulty.fromLevel(level);
        return this.isMirrored ? difficulty.getMaxDepth() : difficulty.getSearchDepth();
    }

    /**
     * Fills a scratch array sized to the book's pattern count through collectMoves, then copies
     * out only the count it reports. Returns null, not an empty array, when there is no book or no
     * move matched, so callers must check for null.
     */
    public Candidate[] getOpeningMoves(MoveSource source) {
        Candidate[] moves = null;
        if (openingBook != null) {
            Candidate[] buffer = new Candidate[openingBook.patternCount()];
            int count = openingBook.collectMoves(source, buffer);
            if (count >= 1) {
                moves = new Candidate[count];
                System.arraycopy(buffer, 0, moves, 0, count);
            }
        }
        return moves;
    }

    /**
     * Rebuilds the presence table from a layout: it clears all 256 flags, then for each non-empty
     * square counts a code on its side of the sign the first time it is seen. A row
     * {2,4,3,5,6,3,4,2} counts five distinct positive codes, since 2, 3 and 4 repeat. The counts
     * size the arrays that allocatePieceArrays fills.
     */
    private void scanPieceCodes(byte[] pieces) {
        for (int code = 0; code < 256; ++code) {
            pieceCodePresent[code] = false;
        }
        int whiteCount = 0;
        int blackCount = 0;
        for (int x = 0; x < pieces.length; ++x) {
            int index = pieces[x] + 128;
            // Empty squares are skipped, so 32 never lands in whitePieces and
            // containsPieceCode(32) stays false.
            if (pieces[x] != 32) {
                // The flag is still false on a code's first occurrence, so each distinct code adds
                // one; setting it afterwards makes later copies add nothing.
                whiteCount += (!pieceCodePresent[index] && pieces[x] > 0 ? 1 : 0);
                blackCount += (!pieceCodePresent[index] && pieces[x] < 0 ? 1 : 0);
                pieceCodePresent[index] = true;
            }
        }
        allocatePieceArrays(whiteCount, blackCount);
    }

    /**
     * Walks the flag table in index order, which is code order from -128 to 127, so both arrays
     * come out ascending. Indices below 128 are negative codes and go to blackPieces; the rest go
     * to whitePieces, one slot per flagged code.
     */
    private void allocatePieceArrays(int whiteCount, int blackCount) {
        int blackIndex = 0;
        whitePieces = new byte[whiteCount];
        blackPieces = new byte[blackCount];
        int whiteIndex = 0;
        for (int code = 0; code < pieceCodePresent.length; ++code) {
            if (pieceCodePresent[code]) {
                if (code < 128) {
                    // Index 122, for example, turns back into code 122 - 128 = -6.
                    blackPieces[blackIndex] = (byte) (code - 128);
                    blackIndex++;
                } else {
                    whitePieces[whiteIndex] = (byte) (code - 128);
                    whiteIndex++;
                }
            }
        }
    }

    /**
     * Scans the board column by column, x outer and y inner, for the two king codes and the ±2
     * codes. If a king code appears more than once, the last square scanned wins. For -2, the
     * first one found, in the lowest column, goes to firstRightRookX and each later one overwrites
     * firstLeftRookX; code 2 fills the second-side pair the same way. With -2 at columns 0 and 7,
     * firstRightRookX is 0 and firstLeftRookX is 7.
     */
    private void findKings() {
        if (board == null) {
            return;
        }
        // Reset to -1 so a king code missing from the board reads as absent instead of keeping an
        // earlier position.
        firstKingX = -1;
        firstKingY = -1;
        secondKingX = -1;
        secondKingY = -1;
        int firstRightRook = -1;
        int firstLeftRook = -1;
        int secondRightRook = -1;
        int secondLeftRook = -1;
        for (int x = 0; x < width; ++x) {
            for (int y = 0; y < height; ++y) {
                int index = width * y + x;
                byte cell = board[index];
                if (cell == firstPieceCode) {
                    firstKingX = x;
                    firstKingY = y;
                } else if (cell == secondPieceCode) {
                    secondKingX = x;
                    secondKingY = y;
                } else if (cell == (byte) -2) {
                    if (firstRightRook < 0) {
                        firstRightRook = x;
                    } else {
                        firstLeftRook = x;
                    }
                } else if (cell == (byte) 2) {
                    if (secondRightRook < 0) {
                        secondRightRook = x;
                    } else {
                        secondLeftRook = x;
                    }
                }
            }
        }
        // Written only after the full scan; the locals start at -1, so a side with no 2 code
        // reports -1.
        this.firstRightRookX = firstRightRook;
        this.firstLeftRookX = firstLeftRook;
        this.secondRightRookX = secondRightRook;
        this.secondLeftRookX = secondLeftRook;
    }

    /**
     * A null layout becomes a fresh width * height array of 32, so 3 by 3 gives nine empty
     * squares. A non-null layout is kept by reference and not copied, so a static layout array
     * ends up shared with this object.
     */
    private void setBoard(byte[] board) {
        if (board == null) {
            this.board = new byte[width * height];
            for (int i = 0; i < this.board.length; ++i) {
                this.board[i] = 32;
            }
        } else {
            this.board = board;
        }
        // Runs with whatever king codes are current; applyType calls findKings again after its
        // switch, because the switch may change firstPieceCode and secondPieceCode.
        findKings();
    }

    /**
     * Builds a new object from the type alone instead of copying fields, so the copy gets a fresh
     * board and opening book and, for random-start types, a newly generated layout. Any exception
     * during construction is logged and the method returns null.
     */
    @Override
    public Object clone() {
        GameProperties copy;
        try {
            copy = new GameProperties(type);
        } catch (Exception e) {
            GameLog.error("GameProperties.clone Exception " + e.getMessage());
            copy = null;
        }
        return copy;
    }

    /**
     * Returns "-" when GameType.fromId yields null, and the type's name otherwise.
     */
    public static String getTypeName(int id) {
        GameType gameType = GameType.fromId(id);
        return gameType == null ? "-" : gameType.getName();
    }

    /**
     * Sets board size and layout first, then runs a per-type switch over images, rule flags, king
     * codes and help id, and last the king scan and piece-code tables for the final board.
     * Unhandled types get width and height -1 and a null board, and they return before those
     * scans, so whitePieces and blackPieces stay null.
     */
    private void applyType(GameType type) {
        this.type = type;
        this.boardImage = 0;
        this.secondPlayerImage = 0;
        this.holeImage = 0;
        this.firstPlayerImage = 0;
        this.darkBoardColor = 0;
        this.lightBoardColor = 0;
        this.width = type.getWidth();
        this.height = type.getHeight();
        // Comes before the switch because setBoard needs width and height; the random-start cases
        // later overwrite this board through generateStart, which reads the same width and height
        // in isValidStart.
        setBoard(type.getInitialLayout());

        switch (type) {
            case TTT:
                this.boardImage = DrawableResources.ttt_brett;
                this.winLength = 3;
                this.isMirrored = true;
                this.hasCaptures = true;
                this.hasCastling = false;
                this.hasEnPassant = false;
                this.hasPromotion = false;
                this.hasForcedCapture = false;
                this.hasMultiJump = false;
                this.usesDiagonal = false;
                this.hasDoubleMoves = false;
                this.promotionRule = PromotionRule.NONE;
                this.firstPlayerImage = DrawableResources.ttt_kreuz;
                this.secondPlayerImage = DrawableResources.ttt_kreis;
                this.helpId = GameResourceIds.help_TTT;
                break;

            case CONNECT4:
                this.boardImage = DrawableResources.viergewinnt_brett;
                this.firstPlayerImage = DrawableResources.viergewinnt_stein_gelb;
                this.secondPlayerImage = DrawableResources.viergewinnt_stein_rot;
                this.holeImage = DrawableResources.viergewinnt_loch;
                this.winLength = 4;
                this.isMirrored = true;
                this.hasCaptures = true;
                this.hasCastling = true;
                this.hasEnPassant = true;
                this.hasPromotion = true;
                this.hasForcedCapture = false;
                this.hasMultiJump = false;
                this.usesDiagonal = false;
                this.hasDoubleMoves = false;
                this.promotionRule = PromotionRule.NONE;
                this.helpId = GameResourceIds.help_Connect4;
                break;

            // The only case that fills the opening book; each pattern is a comma-separated move
            // list stored under a name id, and several ids are registered more than once with
            // different lines.
            case CHESS:
                this.boardImage = 0;
                this.darkBoardColor = DrawableResources.brett_dunkel;
                this.lightBoardColor = DrawableResources.brett_hell;
                this.winLength = -1;
                this.isMirrored = false;
                this.hasCaptures = false;
                this.hasCastling = false;
                this.hasEnPassant = false;
                this.hasQueenStart = true;
                this.hasPromotion = true;
                this.hasForcedCapture = false;
                this.hasMultiJump = false;
                this.hasDoubleMoves = true;
                this.usesDiagonal = true;
                this.promotionRule = PromotionRule.QUEEN;
                this.firstPieceCode = -6;
                this.secondPieceCode = 6;
                this.leftCastleKingX = 6;
                this.rightCastleKingX = 2;
                this.openingBook.addPattern(GameResourceIds.openingItalianPianissimo,
                        "e2-e4,e7-e5,g1-f3,b8-c6,f1-c4,f8-c5,d2-d3,g8-f6,b1-c3,d7-d6");
                this.openingBook.addPattern(GameResourceIds.openingItalian,
                        "e2-e4,e7-e5,g1-f3,b8-c6,f1-c4,f8-c5,c2-c3,g8-f6,d2-d4,e5-d4,c3-d4,c5-b4,b1-c3");
                this.openingBook.addPattern(GameResourceIds.openingEvansGambit,
                        "e2-e4,e7-e5,g1-f3,b8-c6,f1-c4,f8-c5,b2-b4,c5-b4,c2-c3,b4-a5,d2-d4,d7-d6");
                this.openingBook.addPattern(GameResourceIds.openingSpanish,
                        "e2-e4,e7-e5,g1-f3,b8-c6,f1-b5,a7-a6,b5-a4,g8-f6,e1-g1,f8-e7,f1-e1,b7-b5,a4-b3,d7-d6,c2-c3,e8-g8,h2-h3");
                this.openingBook.addPattern(GameResourceIds.openingSpanish,
                        "e2-e4,e7-e5,g1-f3,b8-c6,f1-b5,a7-a6,b5-a4,g8-f6,e1-g1,f6-e4,d2-d4,b7-b5,a4-b3,d7-d5,d4-e5,c8-e6");
                this.openingBook.addPattern(GameResourceIds.openingSteinitz,
                        "e2-e4,e7-e5,g1-f3,b8-c6,f1-b5,a7-a6,b5-a4,d7-d6,c2-c3,f7-f5");
                this.openingBook.addPattern(GameResourceIds.openingSteinitz,
                        "e2-e4,e7-e5,g1-f3,b8-c6,f1-b5,a7-a6,b5-a4,d7-d6,c2-c3,c8-d7,d2-d4");
                this.openingBook.addPattern(GameResourceIds.openingSteinitz,
                        "e2-e4,e7-e5,g1-f3,b8-c6,f1-b5,a7-a6,b5-a4,b7-b5,a4-b3,c6-a5");
                this.openingBook.addPattern(GameResourceIds.openingKingsGambitDeclined,
                        "e2-e4,e7-e5,f2-f4,f8-c5,g1-f3,d7-d6,b1-c3,g8-f6");
                this.openingBook.addPattern(GameResourceIds.openingKingsGambitAccepted,
                        "e2-e4,e7-e5,f2-f4,e5-f4,g1-f3,g7-g5,h2-h4,g5-g4,f3-e5");
                this.openingBook.addPattern(GameResourceIds.openingQueensGambit,
                        "d2-d4,d7-d5,c2-c4,e7-e6");
                this.openingBook.addPattern(GameResourceIds.openingQueensGambit,
                        "d2-d4,d7-d5,c2-c4,d5xc4");
                this.openingBook.addPattern(GameResourceIds.openingQueensIndian,
                        "d2-d4,g8-f6,c2-c4,e7-e6,g1-f3,b7-b6,g2-g3,c8-a6,b2-b3,f8-b4,c1-d2,b4-e7,f1-g2,c7-c6,d2-c3,d7-d5,f3-e5,f6-d7,e5-d7,b8-d7,b1-d2,e8-g8,e1-g1");
                this.openingBook.addPattern(GameResourceIds.openingNimzo,
                        "d2-d4,g8-f6,c2-c4,e7-e6,b1-c3,f8-b4");
                this.openingBook.addPattern(GameResourceIds.openingGruenfeld,
                        "d2-d4,g8-f6,c2-c4,g7-g6,b1-c3,d7-d5,c4-d5,f6-d5,e2-e4,d5-c3,b2-c3,f8-g7,g1-f3,c7-c5,a1-b1");
                this.openingBook.addPattern(GameResourceIds.openingGruenfeld,
                        "d2-d4,g8-f6,c2-c4,g7-g6,b1-c3,d7-d5,c4-d5,f6-d5,e2-e4,d5-c3,b2-c3,f8-g7,f1-c4,c7-c5,g1-e2,c5-d4,c3-d4,b8-c6,c1-e3");
                this.openingBook.addPattern(GameResourceIds.openingPetrojsan,
                        "d2-d4,g8-f6,c2-c4,e7-e6,g1-f3,b7-b6,a2-a3,c8-b7,b1-c3,d7-d5,c4-d5,f6-d5,d1-c2,d5-c3,b2-c3,f8-e7,e2-e4,e8-g8,f1-d3,c7-c5");
                this.openingBook.addPattern(GameResourceIds.openingBenoni,
                        "d2-d4,g8-f6,c2-c4,c7-c5,d4-d5,e7-e6");
                this.openingBook.addPattern(GameResourceIds.openingFianchetto,
                        "d2-d4,g8-f6,c2-c4,g7-g6,b1-c3,f8-g7,g1-f3,d7-d6,g2-g3,e8-g8,f1-g2,b8-d7,e1-g1,e7-e5,e2-e4");
                this.openingBook.addPattern(GameResourceIds.openingSicilian,
                        "e2-e4,c7-c5,g1-f3,d7-d6,d2-d4,c5-d4,f3-d4,g8-f6,b1-c3,b8-c6,f1-e2,g7-g6,c1-e3,f8-g7");
                this.openingBook.addPattern(GameResourceIds.openingSicilianSweschnikow,
                        "e2-e4,c7-c5,g1-f3,b8-c6,d2-d4,c5-d4,f3-d4,g8-f6,b1-c3,e7-e5,d4-b5,d7-d6,c1-g5,a7-a6,b5-a3,b7-b5");
                this.openingBook.addPattern(GameResourceIds.openingRussian,
                        "e2-e4,e7-e5,g1-f3,g8-f6,f3-e5,d7-d6,e5-f3,f6-e4,d2-d4,d6-d5,f1-d3,f8-e7");
                this.openingBook.addPattern(GameResourceIds.openingFrench,
                        "e2-e4,e7-e6,d2-d4,d7-d5,b1-c3,g8-f6,e4-e5,f6-d7,f2-f4,c7-c5,d4-c5");
                this.openingBook.addPattern(GameResourceIds.openingEnglishSymmetric,
                        "c2-c4,c7-c5,g1-f3,g8-f6,d2-d4,c5-d4,f3-d4,e7-e5,d4-b5,d7-d5,c4-d5,f8-c5");
                this.openingBook.addPattern(GameResourceIds.openingEnglish,
                        "c2-c4,e7-e5,b1-c3,g8-f6,g1-f3,b8-c6,g2-g3,d7-d5,c4-d5,f6-d5,f1-g2,d5-b6");
                this.openingBook.addPattern(GameResourceIds.openingCaro,
                        "e2-e4,c7-c6,d2-d4,d7-d5,b1-c3,d5-e4,c3-e4,c8-f5,e4-g3,f5-g6");
                this.helpId = GameResourceIds.help_Chess;
                break;

            // SMALL_CHESS and MINI_CHESS share every setting here, help id included.
            case SMALL_CHESS:
            case MINI_CHESS:
                this.darkBoardColor = DrawableResources.brett_dunkel;
                this.lightBoardColor = DrawableResources.brett_hell;
                this.winLength = -1;
                this.isMirrored = false;
                this.hasCaptures = false;
                this.hasCastling = false;
                this.hasEnPassant = false;
                this.hasQueenStart = false;
                this.hasPromotion = true;
                this.hasForcedCapture = false;
                this.hasMultiJump = false;
                this.usesDiagonal = true;
                this.hasDoubleMoves = false;
                this.promotionRule = PromotionRule.QUEEN;
                this.firstPieceCode = -6;
                this.secondPieceCode = 6;
                this.helpId = GameResourceIds.help_Chess5_6;
                break;

            case CHESS7:
                this.darkBoardColor = DrawableResources.brett_dunkel;
                this.lightBoardColor = DrawableResources.brett_hell;
                this.winLength = -1;
                this.isMirrored = false;
                this.hasCaptures = false;
                this.hasCastling = false;
                this.hasEnPassant = false;
                this.hasQueenStart = false;
                this.hasPromotion = true;
                this.hasForcedCapture = false;
                this.hasMultiJump = false;
                this.usesDiagonal = true;
                this.hasDoubleMoves = false;
                this.promotionRule = PromotionRule.QUEEN;
                this.firstPieceCode = -6;
                this.secondPieceCode = 6;
                this.helpId = GameResourceIds.help_Chess7;
                break;

            case OLD_CHESS:
            case SHATRANJ:
                this.darkBoardColor = DrawableResources.brett_dunkel;
                this.lightBoardColor = DrawableResources.brett_hell;
                this.winLength = -1;
                // The help id is the only setting in this case that differs between the two types.
                this.helpId = (type == GameType.OLD_CHESS ? GameResourceIds.help_ChessOld : GameResourceIds.help_Shatranj);
                this.isMirrored = false;
                this.hasCaptures = false;
                this.hasCastling = false;
                this.hasEnPassant = false;
                this.hasBlockingRule = true;
                this.hasQueenStart = false;
                this.hasPromotion = true;
                this.hasForcedCapture = false;
                this.hasMultiJump = false;
                this.hasDoubleMoves = false;
                this.usesDiagonal = true;
                this.promotionRule = PromotionRule.GENERAL;
                this.firstPieceCode = -6;
                this.secondPieceCode = 6;
                break;

            case CHECKERS:
            case DAME:
                this.darkBoardColor = DrawableResources.brett_dunkel;
                this.lightBoardColor = DrawableResources.brett_hell;
                this.winLength = -1;
                this.isMirrored = false;
                this.hasCaptures = false;
                this.hasCastling = false;
                this.hasEnPassant = false;
                this.hasQueenStart = false;
                this.hasPromotion = true;
                this.hasForcedCapture = true;
                this.hasKingCapture = false;
                this.hasMultiJump = true;
                this.usesDiagonal = true;
                this.hasDoubleMoves = false;
                // CHECKERS and DAME share all flags here and differ only in promotion rule and
                // help id.
                this.promotionRule = (type == GameType.DAME ? PromotionRule.DAME : PromotionRule.CHECKERS);
                this.helpId = (type == GameType.DAME ? GameResourceIds.help_dame
                        : GameResourceIds.help_checkersgame8);
                break;

            case CHECKERS10:
                this.darkBoardColor = DrawableResources.brett_dunkel;
                this.lightBoardColor = DrawableResources.brett_hell;
                this.winLength = -1;
                this.isMirrored = false;
                this.hasCaptures = false;
                this.hasCastling = false;
                this.hasEnPassant = false;
                this.hasQueenStart = false;
                this.hasPromotion = true;
                this.hasForcedCapture = true;
                // Differs from the eight-column case through hasKingCapture, the CHECKERS100
                // promotion rule and its own help id.
                this.hasKingCapture = true;
                this.hasMultiJump = true;
                this.usesDiagonal = true;
                this.hasDoubleMoves = false;
                this.promotionRule = PromotionRule.CHECKERS100;
                this.helpId = GameResourceIds.help_checkersgame10;
                break;

            case XIANGQI:
                this.boardImage = DrawableResources.xiangqi_brett;
                this.winLength = -1;
                this.isMirrored = false;
                this.hasCaptures = false;
                this.hasCastling = false;
                this.hasEnPassant = false;
                this.hasBlockingRule = true;
                this.hasQueenStart = false;
                this.hasPromotion = false;
                this.isXiangqi = true;
                this.hasForcedCapture = false;
                this.hasMultiJump = false;
                this.usesDiagonal = true;
                this.hasDoubleMoves = false;
                this.promotionRule = PromotionRule.NONE;
                // ±9 are the codes that appear once per side in xiangqiLayout.
                this.firstPieceCode = -9;
                this.secondPieceCode = 9;
                this.helpId = GameResourceIds.help_Xiangqi;
                break;

            case JANUS:
                this.darkBoardColor = DrawableResources.brett_dunkel;
                this.lightBoardColor = DrawableResources.brett_hell;
                this.winLength = -1;
                this.isMirrored = false;
                this.hasCaptures = false;
                this.hasCastling = false;
                this.hasEnPassant = false;
                this.hasQueenStart = true;
                this.hasPromotion = true;
                this.hasForcedCapture = false;
                this.hasMultiJump = false;
                this.hasDoubleMoves = true;
                this.usesDiagonal = true;
                this.promotionRule = PromotionRule.QUEEN;
                this.firstPieceCode = -6;
                this.secondPieceCode = 6;
                this.leftCastleKingX = 8;
                this.rightCastleKingX = 1;
                this.helpId = GameResourceIds.help_Janus;
                break;

            case CHATURANGA:
                this.darkBoardColor = DrawableResources.brett_dunkel;
                this.lightBoardColor = DrawableResources.brett_hell;
                this.winLength = -1;
                this.isMirrored = false;
                this.hasCaptures = false;
                this.hasCastling = false;
                this.hasEnPassant = false;
                this.hasPieceBehind = true;
                this.hasQueenStart = false;
                this.hasPromotion = true;
                this.hasForcedCapture = false;
                this.hasMultiJump = false;
                this.hasDoubleMoves = false;
                this.usesDiagonal = true;
                this.promotionRule = PromotionRule.PIECE_AT_START_BEHIND;
                this.firstPieceCode = -6;
                this.secondPieceCode = 6;
                this.helpId = GameResourceIds.help_Chaturanga;
                break;

            case SMALL_JANUS:
                this.darkBoardColor = DrawableResources.brett_dunkel;
                this.lightBoardColor = DrawableResources.brett_hell;
                this.winLength = -1;
                this.isMirrored = false;
                this.hasCaptures = false;
                this.hasCastling = false;
                this.hasEnPassant = false;
                this.hasQueenStart = false;
                this.hasPromotion = true;
                this.hasForcedCapture = false;
                this.hasMultiJump = false;
                this.hasDoubleMoves = true;
                this.usesDiagonal = true;
                this.promotionRule = PromotionRule.QUEEN;
                this.firstPieceCode = -6;
                this.secondPieceCode = 6;
                this.helpId = GameResourceIds.help_SmallJanus;
                break;

            case SMALLCHATURANGA:
                this.darkBoardColor = DrawableResources.brett_dunkel;
                this.lightBoardColor = DrawableResources.brett_hell;
                this.winLength = -1;
                this.isMirrored = false;
                this.hasCaptures = false;
                this.hasCastling = false;
                this.hasEnPassant = false;
                this.hasPieceBehind = true;
                this.hasQueenStart = false;
                this.hasPromotion = true;
                this.hasForcedCapture = false;
                this.hasMultiJump = false;
                this.hasDoubleMoves = false;
                this.usesDiagonal = true;
                this.promotionRule = PromotionRule.PIECE_AT_START_BEHIND;
                this.firstPieceCode = -6;
                this.secondPieceCode = 6;
                this.helpId = GameResourceIds.help_smallChaturanga;
                break;

            case SMALLCHECKERS:
                this.darkBoardColor = DrawableResources.brett_dunkel;
                this.lightBoardColor = DrawableResources.brett_hell;
                this.winLength = -1;
                this.isMirrored = false;
                this.hasCaptures = false;
                this.hasCastling = false;
                this.hasEnPassant = false;
                this.hasQueenStart = false;
                this.hasPromotion = true;
                this.hasForcedCapture = true;
                this.hasKingCapture = false;
                this.hasMultiJump = true;
                this.usesDiagonal = true;
                this.hasDoubleMoves = false;
                this.promotionRule = PromotionRule.CHECKERS;
                this.helpId = GameResourceIds.help_checkersgame6;
                break;

            case PETTEIA:
            case SMALL_PETTEIA:
                // The board image follows the size: the 8x8 image for the full type, the 6x6 image
                // for the small one.
                this.boardImage = (type == GameType.PETTEIA ? DrawableResources.brett8x8
                        : DrawableResources.brett6x6);
                this.winLength = -1;
                this.isMirrored = false;
                this.hasCaptures = false;
                this.hasCastling = false;
                this.hasEnPassant = false;
                this.hasBlockingRule = false;
                this.hasQueenStart = false;
                this.hasPromotion = true;
                this.hasForcedCapture = false;
                this.hasKingCapture = false;
                this.hasSurroundCapture = true;
                this.hasMultiJump = false;
                this.usesDiagonal = true;
                this.hasDoubleMoves = false;
                this.promotionRule = PromotionRule.NONE;
                this.helpId = GameResourceIds.help_petteia;
                break;

            case LATRUNCULI:
            case SMALL_LATRUNCULI:
                this.boardImage = (type == GameType.LATRUNCULI ? DrawableResources.brett8x8
                        : DrawableResources.brett6x6);
                this.winLength = -1;
                this.isMirrored = false;
                this.hasCaptures = false;
                this.hasCastling = false;
                this.hasEnPassant = false;
                this.hasBlockingRule = false;
                this.hasSandwichCapture = true;
                this.hasSurroundCapture = true;
                this.hasQueenStart = false;
                this.hasPromotion = true;
                this.hasForcedCapture = false;
                this.hasKingCapture = false;
                this.hasMultiJump = false;
                this.usesDiagonal = true;
                this.hasDoubleMoves = false;
                this.promotionRule = PromotionRule.NONE;
                // ±55 is the single special piece per side in the latrunculi layouts, so findKings
                // tracks it as the king.
                this.firstPieceCode = -55;
                this.secondPieceCode = 55;
                this.helpId = GameResourceIds.help_latrunculi;
                break;

            case TABLUT:
                this.boardImage = DrawableResources.brett_tafl;
                // Set explicitly here, although it is also the field's starting value.
                this.boardMask = tablutMask;
                this.winLength = -1;
                this.isMirrored = false;
                this.hasCaptures = false;
                this.hasCastling = false;
                this.hasEnPassant = false;
                this.hasBlockingRule = false;
                this.hasSandwichCapture = true;
                this.hasKingCorners = true;
                this.hasSurroundCapture = true;
                this.hasQueenStart = false;
                this.hasPromotion = true;
                this.hasForcedCapture = false;
                this.hasKingCapture = false;
                this.hasMultiJump = false;
                this.usesDiagonal = false;
                this.hasDoubleMoves = false;
                this.promotionRule = PromotionRule.NONE;
                // 32 is also the empty-square code, so findKings stores the last empty square it
                // scans as the first king position; 56 is the single centre piece of the tafl
                // layouts.
                this.firstPieceCode = 32;
                this.secondPieceCode = 56;
                this.helpId = GameResourceIds.help_tablut;
                break;

            case BRANDUBH:
                this.boardImage = DrawableResources.brett_brandubh;
                this.boardMask = brandubhMask;
                this.winLength = -1;
                this.isMirrored = false;
                this.hasCaptures = false;
                this.hasCastling = false;
                this.hasEnPassant = false;
                this.hasBlockingRule = false;
                this.hasSandwichCapture = true;
                this.hasKingCorners = true;
                this.hasSurroundCapture = true;
                this.hasQueenStart = false;
                this.hasPromotion = true;
                this.hasForcedCapture = false;
                this.hasKingCapture = false;
                this.hasMultiJump = false;
                this.usesDiagonal = false;
                this.hasDoubleMoves = false;
                this.promotionRule = PromotionRule.NONE;
                this.firstPieceCode = 32;
                this.secondPieceCode = 56;
                this.helpId = GameResourceIds.help_brandubh;
                break;

            case HEIAN_SHOGI9:
            case HEIAN_SHOGI8:
                this.darkBoardColor = DrawableResources.brett_dunkel;
                this.lightBoardColor = DrawableResources.brett_hell;
                this.winLength = -1;
                this.hasDrawRule = false;
                this.isMirrored = false;
                this.hasCaptures = false;
                this.hasCastling = false;
                this.hasEnPassant = false;
                this.hasPieceBehind = true;
                this.hasQueenStart = false;
                this.hasPromotion = true;
                this.hasForcedCapture = false;
                this.hasMultiJump = false;
                this.hasDoubleMoves = false;
                this.hasDropRule = false;
                this.usesDiagonal = true;
                this.promotionRule = PromotionRule.PIECE_AT_START_BEHIND;
                // ±18 sits in the middle of each back rank in the shogi-family layouts.
                this.firstPieceCode = -18;
                this.secondPieceCode = 18;
                this.helpId = (type == GameType.HEIAN_SHOGI9 ? GameResourceIds.help_heian_shogi9
                        : GameResourceIds.help_heian_shogi8);
                break;

            // Differs from the SHOGI case below in hasDrawRule, hasDropRule and hasStartRule, and
            // in help id.
            case SHO_SHOGI:
            case SMALL_SHO_SHOGI:
                this.darkBoardColor = DrawableResources.brett_dunkel;
                this.lightBoardColor = DrawableResources.brett_hell;
                this.winLength = -1;
                this.hasDrawRule = false;
                this.isMirrored = false;
                this.hasCaptures = false;
                this.hasCastling = false;
                this.hasEnPassant = false;
                this.hasBlockingRule = true;
                this.hasPieceBehind = true;
                this.hasQueenStart = false;
                this.hasPromotion = true;
                this.hasForcedCapture = false;
                this.hasMultiJump = false;
                this.hasDoubleMoves = false;
                this.hasDropRule = false;
                this.usesDiagonal = true;
                this.hasStartRule = true;
                this.promotionRule = PromotionRule.PIECE_AT_START_BEHIND;
                this.firstPieceCode = -18;
                this.secondPieceCode = 18;
                this.helpId = GameResourceIds.help_sho_shogi;
                break;

            case SHOGI:
            case SMALL_SHOGI:
                this.darkBoardColor = DrawableResources.brett_dunkel;
                this.lightBoardColor = DrawableResources.brett_hell;
                this.winLength = -1;
                this.hasDrawRule = true;
                this.isMirrored = false;
                this.hasCaptures = false;
                this.hasCastling = false;
                this.hasEnPassant = false;
                this.hasBlockingRule = true;
                this.hasPieceBehind = true;
                this.hasQueenStart = false;
                this.hasPromotion = true;
                this.hasForcedCapture = false;
                this.hasMultiJump = false;
                this.hasDoubleMoves = false;
                this.hasDropRule = true;
                this.usesDiagonal = true;
                this.hasStartRule = false;
                this.promotionRule = PromotionRule.PIECE_AT_START_BEHIND;
                this.firstPieceCode = -18;
                this.secondPieceCode = 18;
                this.helpId = GameResourceIds.help_shogi;
                break;

            case REVERSI:
                this.boardImage = DrawableResources.brett8x8;
                this.firstPlayerImage = DrawableResources.stein_w;
                this.secondPlayerImage = DrawableResources.stein_s;
                this.winLength = -1;
                this.isOthello = true;
                this.hasForcedCapture = true;
                this.isMirrored = true;
                this.hasCaptures = true;
                this.hasCastling = false;
                this.hasEnPassant = false;
                this.hasPromotion = true;
                this.hasMultiJump = false;
                this.usesDiagonal = false;
                this.hasDoubleMoves = false;
                this.hasCornerWin = true;
                // ±59 match the four centre stones of reversiLayout.
                this.firstPieceCodeAlt = -59;
                this.secondPieceCodeAlt = 59;
                this.promotionRule = PromotionRule.NONE;
                this.helpId = GameResourceIds.help_Reversi;
                break;

            case CHESS960:
                this.boardImage = 0;
                this.darkBoardColor = DrawableResources.brett_dunkel;
                this.lightBoardColor = DrawableResources.brett_hell;
                this.winLength = -1;
                this.isMirrored = false;
                this.hasCaptures = false;
                this.hasCastling = false;
                this.hasEnPassant = false;
                this.hasQueenStart = true;
                this.hasPromotion = true;
                this.hasForcedCapture = false;
                this.hasMultiJump = false;
                this.hasDoubleMoves = true;
                this.usesDiagonal = true;
                this.isRandomStart = true;
                this.promotionRule = PromotionRule.QUEEN;
                this.firstPieceCode = -6;
                this.secondPieceCode = 6;
                // Replaces the layout set before the switch with a random one; isValidStart checks
                // it against this object's width and height, which must match the 8 by 8 passed
                // here.
                setBoard(generateStart(8, 8));
                this.leftCastleKingX = 6;
                this.rightCastleKingX = 2;
                this.helpId = GameResourceIds.help_Chess960;
                break;

            case CHESS120:
                this.boardImage = 0;
                this.darkBoardColor = DrawableResources.brett_dunkel;
                this.lightBoardColor = DrawableResources.brett_hell;
                this.winLength = -1;
                this.isMirrored = false;
                this.hasCaptures = false;
                this.hasCastling = false;
                this.hasEnPassant = false;
                this.hasQueenStart = false;
                this.hasPromotion = true;
                this.hasForcedCapture = false;
                this.hasMultiJump = false;
                this.hasDoubleMoves = false;
                this.usesDiagonal = true;
                this.isRandomStart = true;
                this.promotionRule = PromotionRule.QUEEN;
                this.firstPieceCode = -6;
                this.secondPieceCode = 6;
                // Six by six random start; if every try fails, generateStart falls back to
                // fallbackLayout6 for this size.
                setBoard(generateStart(6, 6));
                this.leftCastleKingX = -1;
                this.rightCastleKingX = -1;
                this.helpId = GameResourceIds.help_Chess120;
                break;

            // Any type not listed above lands here; the board built by setBoard before the switch
            // is dropped.
            default:
                this.width = -1;
                this.height = -1;
                this.winLength = -1;
                this.helpText = null;
                this.board = null;
                return;
        }
        // Repeats the scan with the king codes the switch just set.
        findKings();
        // Built from the final board, which for random-start types is the generated one.
        scanPieceCodes(board);
    }

    /**
     * Checks a candidate layout against this object's width and height. In order: row 1 must be
     * all 1, rows 2 to height - 3 all 32, row 0 must hold the required counts of codes 2 to 6, the
     * last row must be row 0 negated, and the layout must differ from chessBackRank. valid stays
     * false until every check passes, so each early return is a rejection.
     */
    public boolean isValidStart(byte[] start) {
        boolean valid = false;
        for (int x = 0; x < width; ++x) {
            // Row 1 starts at index width, so with 8 columns it covers indices 8 to 15.
            if (start[width + x] != 1) {
                return valid;
            }
        }
        for (int x = 0; x < width; ++x) {
            // For height 8 this covers rows 2 to 5; for height 6, only rows 2 and 3.
            for (int y = 2; y < height - 2; ++y) {
                if (start[width * y + x] != 32) {
                    return valid;
                }
            }
        }
        int firstRook = -1;
        int firstBishop = -1;
        int firstKnight = -1;
        int queen = -1;
        int king = -1;
        int secondRook = -1;
        int secondBishop = -1;
        int secondKnight = -1;
        // Records the column of each code in row 0 and rejects a third 2, 3 or 4, or a second 5 or
        // 6; other codes are ignored.
        for (int x = 0; x < width; ++x) {
            switch (start[x]) {
                case 2: {
                    if (firstRook < 0) {
                        firstRook = x;
                        break;
                    }
                    if (secondRook >= 0) {
                        return valid;
                    }
                    secondRook = x;
                    break;
                }
                case 3: {
                    if (firstBishop < 0) {
                        firstBishop = x;
                        break;
                    }
                    if (secondBishop >= 0) {
                        return valid;
                    }
                    secondBishop = x;
                    break;
                }
                case 4: {
                    if (firstKnight < 0) {
                        firstKnight = x;
                        break;
                    }
                    if (secondKnight >= 0) {
                        return valid;
                    }
                    secondKnight = x;
                    break;
                }
                case 5: {
                    if (queen < 0) {
                        queen = x;
                        break;
                    }
                    return valid;
                }
                case 6: {
                    if (king < 0) {
                        king = x;
                        break;
                    }
                    return valid;
                }
            }
        }
        // Requires at least one 2, 4, 5 and 6; on width 8 it also requires two each of 2, 3 and 4,
        // with the 6 between the two 2s. The last term needs two 3s on columns of opposite parity
        // at any width, because a missing one stays -1 and -1 % 2 is -1 in Java. Columns 2 and 5
        // give 0 + 1 = 1 and pass, columns 2 and 4 give 0 and fail, and a single 3 at column 1
        // gives 1 + -1 = 0 and fails.
        if (firstRook < 0 || (width == 8 && (secondRook < 0 || secondKnight < 0)) || firstKnight < 0 || queen < 0 || king < 0 || (width == 8 && (firstBishop < 0 || secondBishop < 0)) || (width == 8 && (king < firstRook || king > secondRook)) || firstBishop % 2 + secondBishop % 2 != 1) {
            return valid;
        }
        for (int x = 0; x < width; ++x) {
            // The last row must be row 0 negated column by column, so a 6 at column 4 needs a -6
            // in the same column of the last row.
            if (start[x] != -start[(height - 1) * width + x]) {
                return valid;
            }
        }
        // Rejects the standard eight by eight start itself; a 36-entry layout can never equal the
        // 64-entry array, so this test only matters on 8 by 8.
        if (Arrays.equals(chessBackRank, start)) {
            return valid;
        }
        valid = true;
        return valid;
    }

    /**
     * Tries up to 99 random layouts (attempt runs from 1 to 99) and returns the first that
     * isValidStart accepts. If none passes, 8 by 8 falls back to fallbackLayout8 and 6 by 6 to
     * fallbackLayout6, both shared arrays and unvalidated. Any other size gives null, which setBoard
     * turns into an empty board.
     */
    public byte[] generateStart(int width, int height) {
        byte[] start = null;
        // Each attempt builds an independent layout, and nothing carries over between tries.
        for (int attempt = 1; attempt < 100; ++attempt) {
            start = randomizeBoard(width, height);
            if (this.isValidStart(start)) {
                return start;
            }
        }
        // Reached only after 99 rejected layouts.
        if (width == 8 && height == 8) {
            start = fallbackLayout8;
        } else if (width == 6 && height == 6) {
            start = fallbackLayout6;
        } else {
            start = null;
        }
        return start;
    }

    /**
     * Row 0 gets the first width codes of chessBackRank, and row 1 gets 1s. Row 0 is then shuffled
     * by random swaps, the middle rows are set to 32, and the last two rows become rows 0 and 1
     * negated. Swaps keep the same codes, so row 0 always holds the same multiset as its source;
     * for width 6 that is {2,4,3,5,6,3}.
     */
    private static byte[] randomizeBoard(int width, int height) {
        byte[] start = new byte[width * height];
        for (int x = 0; x < width; ++x) {
            start[x + width] = 1;
        }
        for (int x = 0; x < width; ++x) {
            start[x] = chessBackRank[x];
        }
        // nextInt(30) yields 0 to 29, so change is 1 to 30. A draw with p1 equal to p2 does
        // nothing but still counts as one swap, so a layout can come out unchanged.
        for (int change = 1 + random.nextInt(30), c = 0; c < change; ++c) {
            int p1 = random.nextInt(width);
            int p2 = random.nextInt(width);
            if (p1 != p2) {
                byte help = start[p1];
                start[p1] = start[p2];
                start[p2] = help;
            }
        }
        // With height at least 4, rows 0, 1, height - 2 and height - 1 are distinct, and the loops
        // together write every entry.
        for (int y = 2; y < height - 2; ++y) {
            for (int x = 0; x < width; ++x) {
                start[width * y + x] = 32;
            }
        }
        for (int x = 0; x < width; ++x) {
            // Mirrors row 0 into the last row with the sign flipped, which is the relation
            // isValidStart checks.
            start[(height - 1) * width + x] = (byte) (-start[x]);
        }
        for (int x = 0; x < width; ++x) {
            // Row height - 2 becomes all -1, the negation of row 1.
            start[(height - 2) * width + x] = (byte) (-start[x + width]);
        }
        return start;
    }
}
