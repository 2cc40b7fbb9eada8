/*
 * Pairs a public, mutable integer value with a move in one object.
 */
package at.startApp.gameCollection.engine;

public class Candidate {
    public int value;
    public Move move;

    public Candidate(final int value, final Move move) {
        this.value = value;
        this.move = move;
    }
}
