package at.startApp.gameCollection.applicationAndroid;

/**
 *         enumeration holding parameterization for rendering the
 *         boards frames
 */
enum FrameStyle {
    /**
     * drawFrame places OUT on the cell edge and insets IN and CURSOR by two pixels.
     */
    OUT, IN, CURSOR
}
