/*
 * Declares a package-private enum with three constants, compared by identity wherever used.
 */
package at.startApp.gameCollection.engine;

enum GameVariant {
    CHINESE,
    SHOGI,
    CHESS
}
