/*
 * Holds a growable array of reusable Move objects, of which the first count are live; add fills
 * the next slot with set instead of allocating a new object. Callers can sort the live moves by
 * jump count or by tiebreak, both descending, reorder or drop moves without special flags, and
 * remove a move by swapping in the last one. clear and removeAt only shrink count, so the Move
 * objects stay for reuse.
 */
package at.startApp.gameCollection.engine;

public class MoveList {
    private static final MoveComparator COMPARATOR;

    static {
        COMPARATOR = new MoveComparator();
    }

    /**
     * Slots past count hold stale Move objects that add overwrites; capacity always equals
     * moves.length.
     */
    public Move[] moves;
    int capacity;
    int count;
    int mark;

    public MoveList() {
        this.count = 0;
        this.mark = 0;
        this.allocate(128);
    }

    /**
     * Fills every slot with a new Move so that add can call set without a null check.
     */
    private void allocate(final int cap) {
        this.capacity = cap;
        this.moves = new Move[this.capacity];
        for (int i = 0; i < this.capacity; ++i) {
            this.moves[i] = new Move();
        }
        this.count = 0;
    }

    /**
     * Returns null for any index at or past count.
     */
    public Move get(final int i) {
        if (i < this.count) {
            return this.moves[i];
        }
        return null;
    }

    public int size() {
        return this.count;
    }

    public final void add(final int x1, final int y1, final int x2, final int y2, final byte type, final boolean capture,
                          final boolean check, final boolean promotion, final boolean castle, final int tiebreak,
                          final int[] variation, final int variationCount) {
        // Doubles the array, for example from 128 to 256 slots. Every new slot gets a Move, and
        // then the copy puts the existing Move objects back into the first half.
        if (this.count >= this.capacity) {
            this.capacity *= 2;
            final Move[] m2 = new Move[this.capacity];
            for (int i = 0; i < this.capacity; ++i) {
                m2[i] = new Move();
            }
            System.arraycopy(this.moves, 0, m2, 0, this.moves.length);
            this.moves = m2;
        }
        this.moves[this.count].set(x1, y1, x2, y2, type, capture, check, promotion, castle, tiebreak, 0, variation, variationCount);
        ++this.count;
    }

    /**
     * Insertion sort that puts the largest variationCount first. Equal counts stop the inner loop,
     * so they keep their relative order.
     */
    public void sortByWeight() {
        for (int i = 1; i < this.count; ++i) {
            for (int j = i; j > 0; --j) {
                final Move m1 = this.moves[j - 1];
                final Move m2 = this.moves[j];
                if (m1.variationCount >= m2.variationCount) {
                    break;
                }
                this.moves[j - 1] = m2;
                this.moves[j] = m1;
            }
        }
    }

    public void removeInvalid() {
        // the first move without special flags is kept, later ones are removed
        boolean incJ = true;
        int j = 0;
        // removeAt swaps the last move into slot j, so j is not advanced and the swapped-in move
        // is tested next; the list order changes.
        while (j < this.count) {
            if (!this.moves[j].hasSpecialFlags()) {
                if (incJ) {
                    ++j;
                    incJ = false;
                } else {
                    this.removeAt(j);
                }
            } else {
                ++j;
            }
        }
    }

    /**
     * Insertion sort on tiebreak, largest first, stable for equal values.
     */
    public void sortByValue() {
        for (int i = 1; i < this.count; ++i) {
            for (int j = i; j > 0; --j) {
                final Move m1 = this.moves[j - 1];
                final Move m2 = this.moves[j];
                if (m1.tiebreak >= m2.tiebreak) {
                    break;
                }
                this.moves[j - 1] = m2;
                this.moves[j] = m1;
            }
        }
    }

    /**
     * Moves flagged moves to the front by swapping them from the end, and stops at the first plain
     * move that has no flagged move after it. For example, plain, flagged, plain, flagged becomes
     * flagged, flagged, plain, plain.
     */
    public void fillGaps() {
        for (int i = 0; i < this.count; ++i) {
            final Move m1 = this.moves[i];
            if (!m1.hasSpecialFlags()) {
                boolean swapped = false;
                for (int j = this.count - 1; j > i; --j) {
                    if (this.moves[j].hasSpecialFlags()) {
                        this.moves[i] = this.moves[j];
                        this.moves[j] = m1;
                        swapped = true;
                        break;
                    }
                }
                if (!swapped) {
                    break;
                }
            }
        }
    }

    /**
     * Keeps the Move objects for reuse by later adds.
     */
    public void clear() {
        this.count = 0;
    }

    /**
     * Replaces slot i with the last live move in constant time, so the order of the list is not
     * kept.
     */
    public void removeAt(final int i) {
        if (this.count > 0 && i >= 0) {
            if (i < this.count - 1) {
                final Move m = this.moves[i];
                this.moves[i] = this.moves[this.count - 1];
                this.moves[this.count - 1] = m;
            }
            --this.count;
        }
    }

    public boolean isEmpty() {
        return this.count == 0;
    }

    @Override
    public String toString() {
        String s = "";
        for (int i = 0; i < this.count; ++i) {
            if (i > 0) {
                s += ", ";
            }
            s += this.moves[i].toString();
        }
        return s;
    }

    /**
     * Each move is followed by its tiebreak and score in parentheses, separated by a slash.
     */
    public String toDetailedString() {
        String s = "";
        for (int i = 0; i < this.count; ++i) {
            if (i > 0) {
                s += ", ";
            }
            s += this.moves[i].toString() + " (" + this.moves[i].tiebreak + "/" + this.moves[i].score + ")";
        }
        return s;
    }
}
