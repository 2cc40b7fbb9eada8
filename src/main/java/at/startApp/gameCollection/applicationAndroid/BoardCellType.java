package at.startApp.gameCollection.applicationAndroid;

/**
 * Choose which type of image is used.
 */
public enum BoardCellType
{
    /*  0 */ UNDEFINED,
    /*  1 */ SQUARE_LIGHT, 
    /*  2 */ SQUARE_DARK, 
    /*  3 */ SQUARE_FRAME, 
    /*  4 */ FIGURE_BLACK, 
    /*  5 */ FIGURE_WHITE, 
    /*  6 */ MARK, 
    /*  7 */ MARK2, 
    /*  8 */ GREEN, 
    /*  9 */ RED, 
    /* 10 */ YELLOW, 
    /* 11 */ CURSOR, 
};
