/*
 * Measures a chess engine against fixed test positions and turns the results into an estimated
 * rating for each level. Each position row pairs a position with one or more expected moves.
 * runPosition parses a row, and runEloTest searches it with a ParallelEngine, checks the best move
 * with isMoveMatch, adds the node count and time to running totals and hands a line of text to the
 * subclass's report method. runTestSuite walks positions 0 to 29 across every level, sums the
 * per-level scores and converts the sums into ratings, while estimateRating times one search and
 * looks the resulting node rate up in levelTable. The stopped flag and the process counter let a
 * caller halt a running suite, or make an older suite give up once a newer one has started.
 */
package at.startApp.gameCollection.data;

import at.startApp.gameCollection.board.BoardContextState;
import at.startApp.gameCollection.board.BoardParser;
import at.startApp.gameCollection.board.Game;
import at.startApp.gameCollection.board.GameProperties;
import at.startApp.gameCollection.board.GameType;
import at.startApp.gameCollection.engine.Move;
import at.startApp.gameCollection.log.GameLog;
import at.startApp.gameCollection.search.ParallelEngine;
import at.startApp.gameCollection.search.SearchEngine;

/**
 * Abstract only because report has no body, so a subclass decides where the per-position result
 * lines go; the search, scoring and rating logic is all concrete here.
 */
public abstract class EloTestSuite 
{
    /**
     * Each row is {id, FEN position, expected move}: the FEN gives the placement, side to move,
     * castling and en passant fields and move counters, and the expected move is in algebraic
     * notation, possibly ending in "+". runPosition reads column 1 as the position and column 2 as
     * the expected moves, and runTestSuite visits indices 0 to 29, which this array has exactly.
     */
    public static final String [][] bt2450Tests = 
    {
        {"BT2450-01","rq2r1k1/5pp1/p7/4bNP1/1p2P2P/5Q2/PP4K1/5R1R w - - 0 1","Nxg7"},
        {"BT2450-02","6k1/2b2p1p/ppP3p1/4p3/PP1B4/5PP1/7P/7K w - - 0 1","Bxb6"},
        {"BT2450-03","5r1k/p1q2pp1/1pb4p/n3R1NQ/7P/3B1P2/2P3P1/7K w - - 0 1","Re6"},
        {"BT2450-04","5r1k/1P4pp/3P1p2/4p3/1P5P/3q2P1/Q2b2K1/B3R3 w - - 0 1","Qf7"},
        {"BT2450-05","3B4/8/2B5/1K6/8/8/3p4/3k4 w - - 0 1","Ka6"},
        {"BT2450-06","1k1r4/1pp4p/2n5/P6R/2R1p1r1/2P2p2/1PP2B1P/4K3 b - - 0 1","e3"},
        {"BT2450-07","6k1/p3q2p/1nr3pB/8/3Q1P2/6P1/PP5P/3R2K1 b - - 0 1","Rd6"},
        {"BT2450-08","2krr3/1p4pp/p1bRpp1n/2p5/P1B1PP2/8/1PP3PP/R1K3B1 w - - 0 1","Rxc6+"},
        {"BT2450-09","r5k1/pp2p1bp/6p1/n1p1P3/2qP1NP1/2PQB3/P5PP/R4K2 b - - 0 1","g5"},
        {"BT2450-10","2r3k1/1qr1b1p1/p2pPn2/nppPp3/8/1PP1B2P/P1BQ1P2/5KRR w - - 0 1","Rxg7+"},
        {"BT2450-11","1br3k1/p4p2/2p1r3/3p1b2/3Bn1p1/1P2P1Pq/P3Q1BP/2R1NRK1 b - - 0 1","Qxh2+"},
        {"BT2450-12","8/pp3k2/2p1qp2/2P5/5P2/1R2p1rp/PP2R3/4K2Q b - - 0 1","Qe4"},
        {"BT2450-13","3b2k1/1pp2rpp/r2n1p1B/p2N1q2/3Q4/6R1/PPP2PPP/4R1K1 w - - 0 1","Nb4"},
        {"BT2450-14","3r1rk1/1p3pnp/p3pBp1/1qPpP3/1P1P2R1/P2Q3R/6PP/6K1 w - - 0 1","Rxh7"},
        {"BT2450-15","4k1rr/ppp5/3b1p1p/4pP1P/3pP2N/3P3P/PPP5/2KR2R1 w kq - 0 1","Rg6"},
        {"BT2450-16","r1b3k1/ppp3pp/2qpp3/2r3N1/2R5/8/P1Q2PPP/2B3K1 b - - 0 1","g6"},
        {"BT2450-17","4r1k1/p1qr1p2/2pb1Bp1/1p5p/3P1n1R/3B1P2/PP3PK1/2Q4R w - - 0 1","Qxf4"},
        {"BT2450-18","8/4p3/8/3P3p/P2pK3/6P1/7b/3k4 w - - 0 1","d6"},
        {"BT2450-19","3r2k1/pp4B1/6pp/PP1Np2n/2Pp1p2/3P2Pq/3QPPbP/R4RK1 b - - 0 1","f3"},
        {"BT2450-20","r4rk1/5p2/1n4pQ/2p5/p5P1/P4N2/1qb1BP1P/R3R1K1 w - - 0 1","Ra2"},
        {"BT2450-21","r4rk1/pb3p2/1pp4p/2qn2p1/2B5/6BP/PPQ2PP1/3RR1K1 w - - 0 1","Re6"},
        {"BT2450-22","rnb1k2r/pp2qppp/3p1n2/2pp2B1/1bP5/2N1P3/PP2NPPP/R2QKB1R w KQkq - 0 1","a3"},
        {"BT2450-23","r1b2rk1/pp1p1pBp/6p1/8/2PQ4/8/PP1KBP1P/q7 w - - 0 1","Qf6"},
        {"BT2450-24","R7/3p3p/8/3P2P1/3k4/1p5p/1P1NKP1P/7q w - - 0 1","g6"},
        {"BT2450-25","8/8/3k1p2/p2BnP2/4PN2/1P2K1p1/8/5b2 b - - 0 1","Nd3"},
        {"BT2450-26","2r3k1/pbr1q2p/1p2pnp1/3p4/3P1P2/1P1BR3/PB1Q2PP/5RK1 w - - 0 1","f5"},
        {"BT2450-27","3r2k1/p2r2p1/1p1B2Pp/4PQ1P/2b1p3/P3P3/7K/8 w - - 0 1","e6"},
        {"BT2450-28","b2r1rk1/2q2ppp/p1nbpn2/1p6/1P6/P1N1PN2/1B2QPPP/1BR2RK1 w - - 0 1","Ne4"},
        {"BT2450-29","r1b4Q/p4k1p/1pp1ppqn/8/1nP5/8/PP1KBPPP/3R2NR w - - 0 1","Ke1"},
        {"BT2450-30","2k5/2p3Rp/p1pb4/1p2p3/4P3/PN1P1P2/1P2KP1r/8 w - - 0 1","f4"},
    };
    
    /**
     * Rows here have another shape: {side to move, board string, expected move}, where the move is
     * only a destination such as "xg7" or a from-to pair such as "a1-a2". isMoveMatch copes with
     * this because it compares the last two characters and otherwise looks for the expected text
     * inside the engine's move string. There are exactly 30 rows, matching the fixed loop bound in
     * runTestSuite.
     */
    public static final String [][] colditzTests = {
        {"WHITE","RQ  R K      PP P           Bnp  P  p  p     q  pp    k      r r","xg7"},
        {"WHITE","      K   B  P PPPp   P     P   pp b         pp        p       k","xb6"},
        {"WHITE","     R KP Q  PP  PB    PN   r nq       p   b p    p   p        k","e6"},
        {"WHITE","     R K p    PP   p P      P    p     p   Q  p q  B  k b   r   ","f7"},
        {"WHITE","   b              b      k                         P       K    ","a6"},
        {"BLACK"," K R     PP    P  N     p      r  r P R   p  P   pp  b p    k   ","e3"},
        {"BLACK","      K P   Q  P NR   Pb           q p        p pp     p   r  k ","d6"},
        {"WHITE","  KRR    P    PPP BrPP N  P     p b pp           pp   ppr k   b ","xc6"},
        {"BLACK","R     K PP  P BP      P N P p     Qp np   pqb   p     ppr    k  ","g5"},
        {"WHITE","  R   K  QR B P P  PpN  NPPpP            pp b  pp bq p       krr","xg7"},
        {"BLACK"," BR   K P    P    P R      P B     bN P  p  p pQp   q bp  r nrk ","xh2"},
        {"BLACK","        PP   K    P QP    p              r  P RPpp  r       k  q","e4"},
        {"WHITE","   B  K  PP  RPPR  N P bP  n Q     q          r ppp  ppp    r k ","b4"},
        {"WHITE","   R RK  P   PNPP   PbP  QpPp    p p  r p  q   r      pp      k ","xh7"},
        {"WHITE","    K RRPPP        B P P    Pp p   Pp  n   p   pppp       kr  r ","g6"},
        {"BLACK","R B   K PPP   PP  QPP     R   n   r             p q  ppp  b   k ","g6"},
        {"WHITE","    R K P QR P    PB bP  P     P   p n r   b p  pp   pk   q    r","xf4"},
        {"WHITE","            P              p   Pp  Pk         p        B   K    ","d6"},
        {"BLACK","   R  K PP    b       PPpp nP  N  pP P     p  pQ   qppBpr    rk ","f3"},
        {"WHITE","R    RK      P   N    Pq  P     P     p p    n   QB bp pr   r k ","a1-a2"},
        {"WHITE","R    RK PB   P   PP    P  QN  P   b           bpppq  pp    rr k ","e6"},
        {"WHITE","RNB K  RPP  QPPP   P N    PP  b  Bp       n p   pp  npppr  qkb r","a3"},
        {"WHITE","R B  RK PP P PbP      P           pq            pp kbp pQ       ","d4-f6"},
        {"WHITE","r          P   P           p  p    K     P     P p nkp p       Q","g6"},
        {"BLACK","                   K P  P  bNp      pN   p  k P              B  ","e5-d3"},
        {"WHITE","  R   K PBR Q  P P  PNP    P       p p   p br   pb q  pp     rk ","f5"},
        {"WHITE","   R  K P  R  P  P b  pP    pq p  B P   p   p          k        ","e6"},
        {"WHITE","B  R RK   Q  PPPP NBPN   P       p      p n pn   b  qppp br  rk ","c3-e4"},
        {"WHITE","R B    qP    K P PP PPQN         Np             pp kbppp   r  nr","d2-e1"},
        {"WHITE","  K       P   rPP PB     P  P       p   pn p p   p  kp R        ","f4"},
    };

    /**
     * Same {id, FEN, expected} layout as bt2450Tests, but package-private and with expected moves
     * that are mostly bare destinations like "h1" or "xh7". With an expected "h1" and an engine
     * move string ending in "h1", the first characters differ, so the match then rests on "h1"
     * appearing inside the engine's string.
     */
    static final String [][] nrTests = 
    {
        {"Nr. 91","3r2k1/p3R1p1/1pq2pQp/8/8/1P4P1/PB3P1P/3b2K1 b - - 0 1","h1"},
        {"Nr. 92","5r1k/5Bpp/p1p1Qb2/1pq5/4Pp2/7R/Pr3PPP/5RK1 w - - 0 1","xh7"},
        {"Nr. 93","3R4/1p3kpp/8/1P1b4/8/3r1N2/6PP/6K1 b - - 0 1","d1"},
        {"Nr. 94","4rrk1/1bp2ppp/p7/1p1q4/3P1B2/2P3P1/PP5K/RN1Q2R1 b - - 0 1","e1"},
        {"Nr. 95","6k1/1p1qrpp1/p7/7p/PQ6/8/1PPp2PP/3R2K1 b - - 0 1","e1"},
        {"Nr. 96","r5rk/1p3p1p/p2N1Pq1/5R2/4Q3/7P/PPP4K/8 w - - 0 1","g5"},
        {"Nr. 97","7k/p1p3pp/2r2q2/2P5/3Q2R1/3P3P/PP4PK/8 w - - 0 1","f4"},
        {"Nr. 98","5r1k/1b4p1/p6p/4Pp1q/2pNnP2/7N/PPQ3PP/5R1K b - - 0 1","xh3"},
        {"Nr. 99","r2r4/1p1R3p/5pk1/b1B1Pp2/p4P2/P7/1P5P/1K1R4 w - - 0 1","g1"},
        {"Nr. 100","r4rk1/pbp2ppp/1p3Q2/8/2P5/2BR3P/PP2qPP1/5RK1 b - - 0 1","g4"},
        {"Nr. 101","r5k1/ppq2p1p/2p5/6r1/1P2pN2/P3PbP1/2Q2P2/R3R1K1 b - - 0 1","xf4"},
        {"Nr. 102","3r2k1/5p2/6p1/4b3/1P2P3/1R2P2p/P1K1N3/8 b - - 0 1","d1"},
        {"Nr. 103","r4rk1/5qpp/8/3Q4/1p6/1P5P/PB4P1/4R1K1 w - - 0 1","e7"},
        {"Nr. 104","3r2k1/pRp2p2/6pQ/5b2/2B5/2qP2P1/P6P/6K1 w - - 0 1","xf7"},
        {"Nr. 105","4bk1r/Q4ppp/1p2q3/8/4B3/8/P4PPP/4R1K1 w - - 0 1","a3"},
        {"Nr. 106","7k/3q2p1/4p2p/4Pp2/1r3P2/p1pR4/P1P3PP/3Q3K b - - 0 1","xd3"},
        {"Nr. 107","6k1/4pp1p/3p2p1/2pP3q/1rNrPn2/1P6/P1QR1PPP/4R1K1 b - - 0 1","xc4"},
        {"Nr. 108","3r3k/1b2rpp1/p2qpN1p/1p6/4pP1Q/P5R1/1PP3PP/5R1K w - - 0 1","g5"},
        {"Nr. 109","8/7p/6pk/1P4r1/2P2QBK/R6P/6r1/6q1 b - - 0 1","f2"},
        {"Nr. 110","r1b2rk1/2n1qppp/p1p1p3/1p2P3/4N3/3BP3/PP2QPPP/R4RK1 w - - 0 1","f6"},
        {"Nr. 111","r3k1nr/p5b1/2qpp2p/1Q2n1p1/3N1p2/2P5/PP4PP/RNB2RK1 b - - 0 1","f3"},
        {"Nr. 112","2q3k1/pbR1bppp/4r3/1Q2p3/8/4P1P1/P4PPK/1BBR4 b - - 0 1","h6"},
        {"Nr. 113","2r3k1/5ppp/4p3/5q2/8/Pp1Q1P2/1P4PP/1K1R4 b - - 0 1","d8"},
        {"Nr. 114","r1br2k1/pp3ppp/1q1N4/3Q4/2B2n2/8/PPP3PP/R2K1R2 w - - 0 1","xf7"},
        {"Nr. 115","2rq2k1/5pbp/6p1/pp6/3B4/1PnQ1N2/P4PPP/4R1K1 b - - 0 1","xd4"},
        {"Nr. 116","r3k1r1/pp3p1p/4p3/4n3/b1qNP3/4B2P/P4PP1/R1Q3KR b - - 0 1","xd4"},
        {"Nr. 117","4k3/1pp2b1p/2p2P2/r3P1R1/pr6/2N5/1PP4P/2KR4 w - - 0 1","e6"},
        {"Nr. 118","q4r1k/5p1p/p2pp2Q/1p2b3/8/2P2R2/P1P4P/6RK w - - 0 1","g2"},
        {"Nr. 119","q3rn1k/2QR4/pp2pp2/8/P1P5/1P4N1/6n1/6K1 w - - 0 1","f5"},
        {"Nr. 120","5k2/p4r1p/3q4/2p1p1N1/P1P5/8/6QB/7K w - - 0 1","a8"},
    };

    /**
     * Same three-column layout, but the FEN strings carry "bm" where the other sets have the move
     * counters, and some rows end with a trailing space. Expected moves such as "O-O-O" are
     * compared by isMoveMatch like any other move, on their last two characters.
     */
    static final String [][] bt2630Tests = 
    {
        {"BT2630-01","rq2r1k1/5pp1/p7/4bNP1/1p2P2P/5Q2/PP4K1/5R1R w - - bm ","Nxg7"},
        {"BT2630-02","6k1/2b2p1p/ppP3p1/4p3/PP1B4/5PP1/7P/7K w - - bm","Bxb6"},
        {"BT2630-03","5r1k/p1q2pp1/1pb4p/n3R1NQ/7P/3B1P2/2P3P1/7K w - - bm","Re6"},
        {"BT2630-04","5r1k/1P4pp/3P1p2/4p3/1P5P/3q2P1/Q2b2K1/B3R3 b - - bm","Qf7"},
        {"BT2630-05","3B4/8/2B5/1K6/8/8/3p4/3k4 w - - bm ","Ka6"},
        {"BT2630-06","1k1r4/1pp4p/2n5/P6R/2R1p1r1/2P2p2/1PP2B1P/4K3 b - - bm","e3"},
        {"BT2630-07","6k1/p3q2p/1nr3pB/8/3Q1P2/6P1/PP5P/3R2K1 b - - bm","Rd6"},
        {"BT2630-08","2krr3/1p4pp/p1bRpp1n/2p5/P1B1PP2/8/1PP3PP/R1K3B1 w - - bm","Rxc6+"},
        {"BT2630-09","r5k1/pp2p1bp/6p1/n1p1P3/2qP1NP1/2PQB3/P5PP/R4K2 b - - bm","g5"},
        {"BT2630-10","2r3k1/1qr1b1p1/p2pPn2/nppPp3/8/1PP1B2P/P1BQ1P2/5KRR w - - bm","Rxg7+"},
        {"BT2630-11","1br3k1/p4p2/2p1r3/3p1b2/3Bn1p1/1P2P1Pq/P3Q1BP/2R1NRK1 b - - bm","Qxh2+"},
        {"BT2630-12","8/pp3k2/2p1qp2/2P5/5P2/1R2p1rp/PP2R3/4K2Q b - - bm","Qe4"},
        {"BT2630-13","2bq3k/2p4p/p2p4/7P/1nBPPQP1/r1p5/8/1K1R2R1 b - - bm","Be6"},
        {"BT2630-14","3r1rk1/1p3pnp/p3pBp1/1qPpP3/1P1P2R1/P2Q3R/6PP/6K1 w - - bm","Rxh7"},
        {"BT2630-15","2b1q3/p7/1p1p2kb/nPpN3p/P1P1P2P/6P1/5R1K/5Q2 w - - bm","e5"},
        {"BT2630-16","2krr3/pppb1ppp/3b4/3q4/3P3n/2P2N1P/PP2B1P1/R1BQ1RK1 b - - bm","Nxg2"},
        {"BT2630-17","4r1k1/p1qr1p2/2pb1Bp1/1p5p/3P1n1R/3B1P2/PP3PK1/2Q4R w - - bm","Qxf4"},
        {"BT2630-18","8/4p3/8/3P3p/P2pK3/6P1/7b/3k4 w - - bm","d6"},
        {"BT2630-19","3r2k1/pp4B1/6pp/PP1Np2n/2Pp1p2/3P2Pq/3QPPbP/R4RK1 b - - bm","f3"},
        {"BT2630-20","r4rk1/5p2/1n4pQ/2p5/p5P1/P4N2/1qb1BP1P/R3R1K1 w - - bm","Ra2"},
        {"BT2630-21","k7/8/PP1b2P1/K2Pn2P/4R3/8/6np/8 w - - bm","Re1"},
        {"BT2630-22","rnb1k2r/pp2qppp/3p1n2/2pp2B1/1bP5/2N1P3/PP2NPPP/R2QKB1R w KQkq - bm","a3"},
        {"BT2630-23","8/7p/8/p4p2/5K2/Bpk3P1/4P2P/8 w - - bm","g4"},
        {"BT2630-24","R7/3p3p/8/3P2P1/3k4/1p5p/1P1NKP1P/7q w - - bm","g6"},
        {"BT2630-25","8/8/3k1p2/p2BnP2/4PN2/1P2K1p1/8/5b2 b - - bm","Nd3"},
        {"BT2630-26","2r3k1/pbr1q2p/1p2pnp1/3p4/3P1P2/1P1BR3/PB1Q2PP/5RK1 w - - bm","f5"},
        {"BT2630-27","3r2k1/p2r2p1/1p1B2Pp/4PQ1P/2b1p3/P3P3/7K/8 w - - bm","e6"},
        {"BT2630-28","rnb1k1nr/p2p1ppp/3B4/1p1N1N1P/4P1P1/3P1Q2/PqP5/R4Kb1 w kq - bm","e5"},
        {"BT2630-29","r1b1kb1r/pp1n1ppp/2q5/2p3B1/Q1B5/2p2N2/PP3PPP/R3K2R w KQkq - bm","O-O-O"},
        {"BT2630-30","2k5/2p3Rp/p1pb4/1p2p3/4P3/PN1P1P2/1P2KP1r/8 w - - bm","f4"},
    };
    
    /**
     * Another {id, FEN, expected} set, with 27 rows. The ids use the prefix "BS2830" rather than
     * the field name, and castling fields appear in orders such as "qkQK".
     */
    static final String [][] bt2830Tests = 
    {
        {"BS2830-01","4r1k1/p1pb1ppp/Qbp1r3/8/1P6/2Pq1B2/R2P1PPP/2B2RK1 b - - bm","Qxf3"},
        {"BS2830-02","7r/2qpkp2/p3p3/6P1/1p2b2r/7P/PPP2QP1/R2N1RK1 b - - bm","f5"},
        {"BS2830-03","r1bq1rk1/pp4bp/2np4/2p1p1p1/P1N1P3/1P1P1NP1/1BP1QPKP/1R3R2 b - - bm","Bh3+"},
        {"BS2830-04","8/2kPR3/5q2/5N2/8/1p1P4/1p6/1K6 w - - bm","Nd4"},
        {"BS2830-05","2r1r3/p3bk1p/1pnqpppB/3n4/3P2Q1/PB3N2/1P3PPP/3RR1K1 w - - bm","Rxe6"},
        {"BS2830-06","8/2p5/7p/pP2k1pP/5pP1/8/1P2PPK1/8 w - - bm","f3"},
        {"BS2830-07","8/5p1p/1p2pPk1/p1p1P3/P1P1K2b/4B3/1P5P/8 w - - bm","b4"},
        {"BS2830-08","rn2r1k1/pp3ppp/8/1qNp4/3BnQb1/5N2/PPP2PPP/2KR3R b - - bm","Bh5"},
        {"BS2830-09","r3kb1r/1p1b1p2/p1nppp2/7p/4PP2/qNN5/P1PQB1PP/R4R1K w qk - bm","Nb1"},
        {"BS2830-10","r3r1k1/pp1bp2p/1n2q1P1/6b1/1B2B3/5Q2/5PPP/1R3RK1 w - - bm","Bd2"},
        {"BS2830-11","r3k2r/pb3pp1/2p1qnnp/1pp1P3/Q1N4B/2PB1P2/P5PP/R4RK1 w qk - bm","exf6"},
        {"BS2830-12","r1b1r1k1/ppp2ppp/2nb1q2/8/2B5/1P1Q1N2/P1PP1PPP/R1B2RK1 w - - bm","Bb2"},
        {"BS2830-13","rnb1kb1r/1p3ppp/p5q1/4p3/3N4/4BB2/PPPQ1P1P/R3K2R w qkQK - bm","O-O-O"},
        {"BS2830-14","r1bqr1k1/pp1n1ppp/5b2/4N1B1/3p3P/8/PPPQ1PP1/2K1RB1R w - - bm","Nxf7"},
        {"BS2830-15","2r2rk1/1bpR1p2/1pq1pQp1/p3P2p/P1PR3P/5N2/2P2PPK/8 w - - bm","Kg3"},
        {"BS2830-16","8/pR4pk/1b6/2p5/N1p5/8/PP1r2PP/6K1 b - - bm","Rxb2"},
        {"BS2830-17","r1b1qrk1/ppBnppb1/2n4p/1NN1P1p1/3p4/8/PPP1BPPP/R2Q1R1K w - - bm","Ne6"},
        {"BS2830-18","8/8/4b1p1/2Bp3p/5P1P/1pK1Pk2/8/8 b - - bm","g5"},
        {"BS2830-19","r3k2r/pp1n1ppp/1qpnp3/3bN1PP/3P2Q1/2B1R3/PPP2P2/2KR1B2 w qk - bm","Be1"},
        {"BS2830-20","r1bqk2r/pppp1Npp/8/2bnP3/8/6K1/PB4PP/RN1Q3R b qk - bm","O-O"},
        {"BS2830-21","r4r1k/pbnq1ppp/np3b2/3p1N2/5B2/2N3PB/PP3P1P/R2QR1K1 w - - bm","Ne4"},
        {"BS2830-22","r2qr2k/pbp3pp/1p2Bb2/2p5/2P2P2/3R2P1/PP2Q1NP/5RK1 b - - bm","Qxd3"},
        {"BS2830-23","5r2/1p4r1/3kp1b1/1Pp1p2p/2PpP3/q2B1PP1/3Q2K1/1R5R b - - bm","Rxf3"},
        {"BS2830-24","8/7p/8/7P/1p6/1p5P/1P2Q1pk/1K6 w - - bm","Ka1"},
        {"BS2830-25","r5k1/p4n1p/6p1/2qPp3/2p1P1Q1/8/1rB3PP/R4R1K b - - bm","Rf8"},
        {"BS2830-26","1r4k1/1q2pN1p/3pPnp1/8/2pQ4/P5PP/5P2/3R2K1 b - - bm","Qd5"},
        {"BS2830-27","2rq1rk1/pb3ppp/1p2pn2/4N3/1b1PPB2/4R1P1/P4PBP/R2Q2K1 w - - bm","d5"},
    };
    
    /**
     * The largest set, in the same three-column layout. The expected column may list several moves
     * separated by commas, for example "Qxa8,d6,dxe6,g3"; runEloTest splits on the commas and
     * counts the position as solved if any one of them matches. The first 97 rows have numbered
     * ids, and from then on every id is the same "WAC.xxx" placeholder, so ids cannot tell those
     * rows apart.
     */
    static final String [][] wacTests = 
    {
        {"WAC.001","2rr3k/pp3pp1/1nnqbN1p/3pN3/2pP4/2P3Q1/PPB4P/R4RK1 w - - bm","Qg6"},
        {"WAC.002","8/7p/5k2/5p2/p1p2P2/Pr1pPK2/1P1R3P/8 b - - bm","Rxb2"},
        {"WAC.003","5rk1/1ppb3p/p1pb4/6q1/3P1p1r/2P1R2P/PP1BQ1P1/5RKN w - - bm","Rg3"},
        {"WAC.004","r1bq2rk/pp3pbp/2p1p1pQ/7P/3P4/2PB1N2/PP3PPR/2KR4 w - - bm","Qxh7+"},
        {"WAC.005","5k2/6pp/p1qN4/1p1p4/3P4/2PKP2Q/PP3r2/3R4 b - - bm","Qc4+"},
        {"WAC.006","7k/p7/1R5K/6r1/6p1/6P1/8/8 w - - bm","Rb7"},
        {"WAC.007","rnbqkb1r/pppp1ppp/8/4P3/6n1/7P/PPPNPPP1/R1BQKBNR b KQkq - bm","Ne3"},
        {"WAC.008","r4q1k/p2bR1rp/2p2Q1N/5p2/5p2/2P5/PP3PPP/R5K1 w - - bm","Rf7"},
        {"WAC.009","3q1rk1/p4pp1/2pb3p/3p4/6Pr/1PNQ4/P1PB1PP1/4RRK1 b - - bm","Bh2+"},
        {"WAC.010","2br2k1/2q3rn/p2NppQ1/2p1P3/Pp5R/4P3/1P3PPP/3R2K1 w - - bm","Rxh7"},
        {"WAC.011","r1b1kb1r/3q1ppp/pBp1pn2/8/Np3P2/5B2/PPP3PP/R2Q1RK1 w kq - bm","Bxc6"},
        {"WAC.012","4k1r1/2p3r1/1pR1p3/3pP2p/3P2qP/P4N2/1PQ4P/5R1K b - - bm","Qxf3+"},
        {"WAC.013","5rk1/pp4p1/2n1p2p/2Npq3/2p5/6P1/P3P1BP/R4Q1K w - - bm","Qxf8+"},
        {"WAC.014","r2rb1k1/pp1q1p1p/2n1p1p1/2bp4/5P2/PP1BPR1Q/1BPN2PP/R5K1 w - - bm","Qxh7+"},
        {"WAC.015","1R6/1brk2p1/4p2p/p1P1Pp2/P7/6P1/1P4P1/2R3K1 w - - bm","Rxb7"},
        {"WAC.016","r4rk1/ppp2ppp/2n5/2bqp3/8/P2PB3/1PP1NPPP/R2Q1RK1 w - - bm","Nc3"},
        {"WAC.017","1k5r/pppbn1pp/4q1r1/1P3p2/2NPp3/1QP5/P4PPP/R1B1R1K1 w - - bm","Ne5"},
        {"WAC.018","R7/P4k2/8/8/8/8/r7/6K1 w - - bm","Rh8"},
        {"WAC.019","r1b2rk1/ppbn1ppp/4p3/1QP4q/3P4/N4N2/5PPP/R1B2RK1 w - - bm","c6"},
        {"WAC.020","r2qkb1r/1ppb1ppp/p7/4p3/P1Q1P3/2P5/5PPP/R1B2KNR b kq - bm","Bb5"},
        {"WAC.021","5rk1/1b3p1p/pp3p2/3n1N2/1P6/P1qB1PP1/3Q3P/4R1K1 w - - bm","Qh6"},
        {"WAC.022","r1bqk2r/ppp1nppp/4p3/n5N1/2BPp3/P1P5/2P2PPP/R1BQK2R w KQkq - bm","Ba2,Nxf7"},
        {"WAC.023","r3nrk1/2p2p1p/p1p1b1p1/2NpPq2/3R4/P1N1Q3/1PP2PPP/4R1K1 w - - bm","g4"},
        {"WAC.024","6k1/1b1nqpbp/pp4p1/5P2/1PN5/4Q3/P5PP/1B2B1K1 b - - bm","Bd4"},
        {"WAC.025","3R1rk1/8/5Qpp/2p5/2P1p1q1/P3P3/1P2PK2/8 b - - bm","Qh4+"},
        {"WAC.026","3r2k1/1p1b1pp1/pq5p/8/3NR3/2PQ3P/PP3PP1/6K1 b - - bm","Bf5"},
        {"WAC.027","7k/pp4np/2p3p1/3pN1q1/3P4/Q7/1r3rPP/2R2RK1 w - - bm","Qf8+"},
        {"WAC.028","1r1r2k1/4pp1p/2p1b1p1/p3R3/RqBP4/4P3/1PQ2PPP/6K1 b - - bm","Qe1+"},
        {"WAC.029","r2q2k1/pp1rbppp/4pn2/2P5/1P3B2/6P1/P3QPBP/1R3RK1 w - - bm","c6"},
        {"WAC.030","1r3r2/4q1kp/b1pp2p1/5p2/pPn1N3/6P1/P3PPBP/2QRR1K1 w - - bm","Nxd6"},
        {"WAC.031","rb3qk1/pQ3ppp/4p3/3P4/8/1P3N2/1P3PPP/3R2K1 w - - bm","Qxa8,d6,dxe6,g3"},
        {"WAC.032","6k1/p4p1p/1p3np1/2q5/4p3/4P1N1/PP3PPP/3Q2K1 w - - bm","Qd8+"},
        {"WAC.033","8/p1q2pkp/2Pr2p1/8/P3Q3/6P1/5P1P/2R3K1 w - - bm","Qe5+,Qf4"},
        {"WAC.034","7k/1b1r2p1/p6p/1p2qN2/3bP3/3Q4/P5PP/1B1R3K b - - bm","Bg1"},
        {"WAC.035","r3r2k/2R3pp/pp1q1p2/8/3P3R/7P/PP3PP1/3Q2K1 w - - bm","Rxh7+"},
        {"WAC.036","3r4/2p1rk2/1pQq1pp1/7p/1P1P4/P4P2/6PP/R1R3K1 b - - bm","Re1+"},
        {"WAC.037","2r5/2rk2pp/1pn1pb2/pN1p4/P2P4/1N2B3/nPR1KPPP/3R4 b - - bm","Nxd4+"},
        {"WAC.038","4k3/p4prp/1p6/2b5/8/2Q3P1/P2R1PKP/4q3 w - - bm","Qd3,Rd8+"},
        {"WAC.039","r1br2k1/pp2bppp/2nppn2/8/2P1PB2/2N2P2/PqN1B1PP/R2Q1R1K w - - bm","Na4"},
        {"WAC.040","3r1r1k/1p4pp/p4p2/8/1PQR4/6Pq/P3PP2/2R3K1 b - - bm","Rc8"},
        {"WAC.041","1k6/5RP1/1P6/1K6/6r1/8/8/8 w - - bm","Ka5,Kc5,b7"},
        {"WAC.042","r1b1r1k1/pp1n1pbp/1qp3p1/3p4/1B1P4/Q3PN2/PP2BPPP/R4RK1 w - - bm","Ba5"},
        {"WAC.043","r2q3k/p2P3p/1p3p2/3QP1r1/8/B7/P5PP/2R3K1 w - - bm","Be7,Qxa8"},
        {"WAC.044","3rb1k1/pq3pbp/4n1p1/3p4/2N5/2P2QB1/PP3PPP/1B1R2K1 b - - bm","dxc4"},
        {"WAC.045","7k/2p1b1pp/8/1p2P3/1P3r2/2P3Q1/1P5P/R4qBK b - - bm","Qxa1"},
        {"WAC.046","r1bqr1k1/pp1nb1p1/4p2p/3p1p2/3P4/P1N1PNP1/1PQ2PP1/3RKB1R w K - bm","Nb5"},
        {"WAC.047","r1b2rk1/pp2bppp/2n1pn2/q5B1/2BP4/2N2N2/PP2QPPP/2R2RK1 b - - bm","Nxd4"},
        {"WAC.048","1rbq1rk1/p1p1bppp/2p2n2/8/Q1BP4/2N5/PP3PPP/R1B2RK1 b - - bm","Rb4"},
        {"WAC.049","2b3k1/4rrpp/p2p4/2pP2RQ/1pP1Pp1N/1P3P1P/1q6/6RK w - - bm","Qxh7+"},
        {"WAC.050","k4r2/1R4pb/1pQp1n1p/3P4/5p1P/3P2P1/r1q1R2K/8 w - - bm","Rxb6+"},
        {"WAC.051","r1bq1r2/pp4k1/4p2p/3pPp1Q/3N1R1P/2PB4/6P1/6K1 w - - bm","Rg4+"},
        {"WAC.052","r1k5/1p3q2/1Qpb4/3N1p2/5Pp1/3P2Pp/PPPK3P/4R3 w - - bm","Re7,c4"},
        {"WAC.053","6k1/6p1/p7/3Pn3/5p2/4rBqP/P4RP1/5QK1 b - - bm","Re1"},
        {"WAC.054","r3kr2/1pp4p/1p1p4/7q/4P1n1/2PP2Q1/PP4P1/R1BB2K1 b q - bm","Qh1+"},
        {"WAC.055","r3r1k1/pp1q1pp1/4b1p1/3p2B1/3Q1R2/8/PPP3PP/4R1K1 w - - bm","Qxg7+"},
        {"WAC.056","r1bqk2r/pppp1ppp/5n2/2b1n3/4P3/1BP3Q1/PP3PPP/RNB1K1NR b KQkq - bm","Bxf2+"},
        {"WAC.057","r3q1kr/ppp5/3p2pQ/8/3PP1b1/5R2/PPP3P1/5RK1 w - - bm","Rf8+"},
        {"WAC.058","8/8/2R5/1p2qp1k/1P2r3/2PQ2P1/5K2/8 w - - bm","Qd1+"},
        {"WAC.059","r1b2rk1/2p1qnbp/p1pp2p1/5p2/2PQP3/1PN2N1P/PB3PP1/3R1RK1 w - - bm","Nd5"},
        {"WAC.060","rn1qr1k1/1p2np2/2p3p1/8/1pPb4/7Q/PB1P1PP1/2KR1B1R w - - bm","Qh8+"},
        {"WAC.061","3qrbk1/ppp1r2n/3pP2p/3P4/2P4P/1P3Q2/PB6/R4R1K w - - bm","Qf7+"},
        {"WAC.062","6r1/3Pn1qk/p1p1P1rp/2Q2p2/2P5/1P4P1/P3R2P/5RK1 b - - bm","Rxg3+"},
        {"WAC.063","r1brnbk1/ppq2pp1/4p2p/4N3/3P4/P1PB1Q2/3B1PPP/R3R1K1 w - - bm","Nxf7"},
        {"WAC.064","8/6pp/3q1p2/3n1k2/1P6/3NQ2P/5PP1/6K1 w - - bm","g4+"},
        {"WAC.065","1r1r1qk1/p2n1p1p/bp1Pn1pQ/2pNp3/2P2P1N/1P5B/P6P/3R1RK1 w - - bm","Ne7+"},
        {"WAC.066","1k1r2r1/ppq5/1bp4p/3pQ3/8/2P2N2/PP4P1/R4R1K b - - bm","Qxe5"},
        {"WAC.067","3r2k1/p2q4/1p4p1/3rRp1p/5P1P/6PK/P3R3/3Q4 w - - bm","Rxd5"},
        {"WAC.068","6k1/5ppp/1q6/2b5/8/2R1pPP1/1P2Q2P/7K w - - bm","Qxe3"},
        {"WAC.069","2k5/pppr4/4R3/4Q3/2pp2q1/8/PPP2PPP/6K1 w - - bm","f3,h3"},
        {"WAC.070","2kr3r/pppq1ppp/3p1n2/bQ2p3/1n1PP3/1PN1BN1P/1PP2PP1/2KR3R b - - bm","Na2+"},
        {"WAC.071","2kr3r/pp1q1ppp/5n2/1Nb5/2Pp1B2/7Q/P4PPP/1R3RK1 w - - bm","Nxa7+"},
        {"WAC.072","r3r1k1/pp1n1ppp/2p5/4Pb2/2B2P2/B1P5/P5PP/R2R2K1 w - - bm","e6"},
        {"WAC.073","r1q3rk/1ppbb1p1/4Np1p/p3pP2/P3P3/2N4R/1PP1Q1PP/3R2K1 w - - bm","Qd2"},
        {"WAC.074","5r1k/pp4pp/2p5/2b1P3/4Pq2/1PB1p3/P3Q1PP/3N2K1 b - - bm","Qf1+"},
        {"WAC.075","r3r1k1/pppq1ppp/8/8/1Q4n1/7P/PPP2PP1/RNB1R1K1 b - - bm","Qd6"},
        {"WAC.076","r1b1qrk1/2p2ppp/pb1pnn2/1p2pNB1/3PP3/1BP5/PP2QPPP/RN1R2K1 w - - bm","Bxf6"},
        {"WAC.077","3r2k1/ppp2ppp/6q1/b4n2/3nQB2/2p5/P4PPP/RN3RK1 b - - bm","Ng3"},
        {"WAC.078","r2q3r/ppp2k2/4nbp1/5Q1p/2P1NB2/8/PP3P1P/3RR1K1 w - - bm","Ng5+"},
        {"WAC.079","r3k2r/pbp2pp1/3b1n2/1p6/3P3p/1B2N1Pq/PP1PQP1P/R1B2RK1 b kq - bm","Qxh2+"},
        {"WAC.080","r4rk1/p1B1bpp1/1p2pn1p/8/2PP4/3B1P2/qP2QP1P/3R1RK1 w - - bm","Ra1"},
        {"WAC.081","r4rk1/1bR1bppp/4pn2/1p2N3/1P6/P3P3/4BPPP/3R2K1 b - - bm","Bd6"},
        {"WAC.082","3rr1k1/pp3pp1/4b3/8/2P1B2R/6QP/P3q1P1/5R1K w - - bm","Bh7+"},
        {"WAC.083","3rr1k1/ppqbRppp/2p5/8/3Q1n2/2P3N1/PPB2PPP/3R2K1 w - - bm","Qxd7"},
        {"WAC.084","r2q1r1k/2p1b1pp/p1n5/1p1Q1bN1/4n3/1BP1B3/PP3PPP/R4RK1 w - - bm","Qg8+"},
        {"WAC.085","kr2R3/p4r2/2pq4/2N2p1p/3P2p1/Q5P1/5P1P/5BK1 w - - bm","Na6"},
        {"WAC.086","8/p7/1ppk1n2/5ppp/P1PP4/2P1K1P1/5N1P/8 b - - bm","Ng4+"},
        {"WAC.087","8/p3k1p1/4r3/2ppNpp1/PP1P4/2P3KP/5P2/8 b - - bm","Rxe5"},
        {"WAC.088","r6k/p1Q4p/2p1b1rq/4p3/B3P3/4P3/PPP3P1/4RRK1 b - - bm","Rxg2+"},
        {"WAC.089","1r3b1k/p4rpp/4pp2/3q4/2ppbPPQ/6RK/PP5P/2B1NR2 b - - bm","g5"},
        {"WAC.090","3qrrk1/1pp2pp1/1p2bn1p/5N2/2P5/P1P3B1/1P4PP/2Q1RRK1 w - - bm","Nxg7"},
        {"WAC.091","2qr2k1/4b1p1/2p2p1p/1pP1p3/p2nP3/PbQNB1PP/1P3PK1/4RB2 b - - bm","Be6"},
        {"WAC.092","r4rk1/1p2ppbp/p2pbnp1/q7/3BPPP1/2N2B2/PPP4P/R2Q1RK1 b - - bm","Bxg4"},
        {"WAC.093","r1b1k1nr/pp3pQp/4pq2/3pn3/8/P1P5/2P2PPP/R1B1KBNR w KQkq - bm","Bh6"},
        {"WAC.094","8/k7/p7/3Qp2P/n1P5/3KP3/1q6/8 b - - bm","e4+"},
        {"WAC.095","2r5/1r6/4pNpk/3pP1qp/8/2P1QP2/5PK1/R7 w - - bm","Ng4+"},
        {"WAC.096","r1b4k/ppp2Bb1/6Pp/3pP3/1qnP1p1Q/8/PPP3P1/1K1R3R w - - bm","Qd8+,b3"},
        {"WAC.097","6k1/5p2/p5np/4B3/3P4/1PP1q3/P3r1QP/6RK w - - bm","Qa8+"},
        {"WAC.xxx","1r3rk1/5pb1/p2p2p1/Q1n1q2p/1NP1P3/3p1P1B/PP1R3P/1K2R3 b - - bm","Nxe4"},
        {"WAC.xxx","r1bq1r1k/1pp1Np1p/p2p2pQ/4R3/n7/8/PPPP1PPP/R1B3K1 w - - bm","Rh5"},
        {"WAC.xxx","8/k1b5/P4p2/1Pp2p1p/K1P2P1P/8/3B4/8 w - - bm","Be3,b6+"},
        {"WAC.xxx","5rk1/p5pp/8/8/2Pbp3/1P4P1/7P/4RN1K b - - bm","Bc3"},
        {"WAC.xxx","2Q2n2/2R4p/1p1qpp1k/8/3P3P/3B2P1/5PK1/r7 w - - bm","Qxf8+"},
        {"WAC.xxx","6k1/2pb1r1p/3p1PpQ/p1nPp3/1q2P3/2N2P2/PrB5/2K3RR w - - bm","Qxg6+"},
        {"WAC.xxx","b4r1k/pq2rp2/1p1bpn1p/3PN2n/2P2P2/P2B3K/1B2Q2N/3R2R1 w - - bm","Qxh5"},
        {"WAC.xxx","r2r2k1/pb3ppp/1p1bp3/7q/3n2nP/PP1B2P1/1B1N1P2/RQ2NRK1 b - - bm","Bxg3,Qxh4"},
        {"WAC.xxx","4rrk1/pppb4/7p/3P2pq/3Qn3/P5P1/1PP4P/R3RNNK b - - bm","Nf2+"},
        {"WAC.xxx","5n2/pRrk2p1/P4p1p/4p3/3N4/5P2/6PP/6K1 w - - bm","Nb5"},
        {"WAC.xxx","r5k1/1q4pp/2p5/p1Q5/2P5/5R2/4RKPP/r7 w - - bm","Qe5"},
        {"WAC.xxx","rn2k1nr/pbp2ppp/3q4/1p2N3/2p5/QP6/PB1PPPPP/R3KB1R b KQkq - bm","c3"},
        {"WAC.xxx","2kr4/bp3p2/p2p2b1/P7/2q5/1N4B1/1PPQ2P1/2KR4 b - - bm","Be3"},
        {"WAC.xxx","6k1/p5p1/5p2/2P2Q2/3pN2p/3PbK1P/7P/6q1 b - - bm","Qf1+"},
        {"WAC.xxx","r4kr1/ppp5/4bq1b/7B/2PR1Q1p/2N3P1/PP3P1P/2K1R3 w - - bm","Rxe6"},
        {"WAC.xxx","rnbqkb1r/1p3ppp/5N2/1p2p1B1/2P5/8/PP2PPPP/R2QKB1R b KQkq - bm","Qxf6"},
        {"WAC.xxx","r1b1rnk1/1p4pp/p1p2p2/3pN2n/3P1PPq/2NBPR1P/PPQ5/2R3K1 w - - bm","Bxh7+"},
        {"WAC.xxx","4N2k/5rpp/1Q6/p3q3/8/P5P1/1P3P1P/5K2 w - - bm","Nd6"},
        {"WAC.xxx","r2r2k1/2p2ppp/p7/1p2P1n1/P6q/5P2/1PB1QP1P/R5RK b - - bm","Rd2"},
        {"WAC.xxx","3r1rk1/q4ppp/p1Rnp3/8/1p6/1N3P2/PP3QPP/3R2K1 b - - bm","Ne4"},
        {"WAC.xxx","r5k1/pb2rpp1/1p6/2p4q/5R2/2PB2Q1/P1P3PP/5R1K w - - bm","Rh4"},
        {"WAC.xxx","r2qr1k1/p1p2ppp/2p5/2b5/4nPQ1/3B4/PPP3PP/R1B2R1K b - - bm","Qxd3"},
        {"WAC.xxx","r4rk1/1bn2qnp/3p1B1Q/p2P1pP1/1pp5/5N1P/PPB2P2/2KR3R w - - bm","Rhg1,g6"},
        {"WAC.xxx","6k1/5p1p/2bP2pb/4p3/2P5/1p1pNPPP/1P1Q1BK1/1q6 b - - bm","Bxf3+"},
        {"WAC.xxx","1k6/ppp4p/1n2pq2/1N2Rb2/2P2Q2/8/P4KPP/3r1B2 b - - bm","Rxf1+"},
        {"WAC.xxx","6k1/1b2rp2/1p4p1/3P4/PQ4P1/2N2q2/5P2/3R2K1 b - - bm","Bxd5,Rc7,Re6"},
        {"WAC.xxx","6k1/3r4/2R5/P5P1/1P4p1/8/4rB2/6K1 b - - bm","g3"},
        {"WAC.xxx","r1bqr1k1/pp3ppp/1bp5/3n4/3B4/2N2P1P/PPP1B1P1/R2Q1RK1 b - - bm","Bxd4+"},
        {"WAC.xxx","r5r1/pQ5p/1qp2R2/2k1p3/4P3/2PP4/P1P3PP/6K1 w - - bm","Rxc6+"},
        {"WAC.xxx","2k4r/1pr1n3/p1p1q2p/5pp1/3P1P2/P1P1P3/1R2Q1PP/1RB3K1 w - - bm","Rxb7"},
        {"WAC.xxx","6rk/1pp2Qrp/3p1B2/1pb1p2R/3n1q2/3P4/PPP3PP/R6K w - - bm","Qg6"},
        {"WAC.xxx","3r1r1k/1b2b1p1/1p5p/2p1Pp2/q1B2P2/4P2P/1BR1Q2K/6R1 b - - bm","Bf3"},
        {"WAC.xxx","6k1/1pp3q1/5r2/1PPp4/3P1pP1/3Qn2P/3B4/4R1K1 b - - bm","Qh6,Qh8"},
        {"WAC.xxx","2rq1bk1/p4p1p/1p4p1/3b4/3B1Q2/8/P4PpP/3RR1K1 w - - bm","Re8"},
        {"WAC.xxx","4r1k1/5bpp/2p5/3pr3/8/1B3pPq/PPR2P2/2R2QK1 b - - bm","Re1"},
        {"WAC.xxx","r1b1k2r/1pp1q2p/p1n3p1/3QPp2/8/1BP3B1/P5PP/3R1RK1 w kq - bm","Bh4"},
        {"WAC.xxx","3r2k1/p6p/2Q3p1/4q3/2P1p3/P3Pb2/1P3P1P/2K2BR1 b - - bm","Rd1+"},
        {"WAC.xxx","3r1r1k/N2qn1pp/1p2np2/2p5/2Q1P2N/3P4/PP4PP/3R1RK1 b - - bm","Nd4"},
        {"WAC.xxx","6kr/1q2r1p1/1p2N1Q1/5p2/1P1p4/6R1/7P/2R3K1 w - - bm","Rc8+"},
        {"WAC.xxx","3b1rk1/1bq3pp/5pn1/1p2rN2/2p1p3/2P1B2Q/1PB2PPP/R2R2K1 w - - bm","Rd7"},
        {"WAC.xxx","r1bq3r/ppppR1p1/5n1k/3P4/6pP/3Q4/PP1N1PP1/5K1R w - - bm","h5"},
        {"WAC.xxx","rnb3kr/ppp2ppp/1b6/3q4/3pN3/Q4N2/PPP2KPP/R1B1R3 w - - bm","Nf6+"},
        {"WAC.xxx","r2b1rk1/pq4p1/4ppQP/3pB1p1/3P4/2R5/PP3PP1/5RK1 w - - bm","Bc7,Rc7"},
        {"WAC.xxx","4r1k1/p1qr1p2/2pb1Bp1/1p5p/3P1n1R/1B3P2/PP3PK1/2Q4R w - - bm","Qxf4"},
        {"WAC.xxx","r2q3n/ppp2pk1/3p4/5Pr1/2NP1Qp1/2P2pP1/PP3K2/4R2R w - - bm","Re8,f6+"},
        {"WAC.xxx","5b2/pp2r1pk/2pp1pRp/4rP1N/2P1P3/1P4QP/P3q1P1/5R1K w - - bm","Rxh6+"},
        {"WAC.xxx","r2q1rk1/pp3ppp/2p2b2/8/B2pPPb1/7P/PPP1N1P1/R2Q1RK1 b - - bm","d3"},
        {"WAC.xxx","r1bq4/1p4kp/3p1n2/p4pB1/2pQ4/8/1P4PP/4RRK1 w - - bm","Re8"},
        {"WAC.xxx","8/8/2Kp4/3P1B2/2P2k2/5p2/8/8 w - - bm","Bc8,Bd3,Bh3"},
        {"WAC.xxx","r2r2k1/ppqbppbp/2n2np1/2pp4/6P1/1P1PPNNP/PBP2PB1/R2QK2R b KQ - bm","Nxg4"},
        {"WAC.xxx","2r1k3/6pr/p1nBP3/1p3p1p/2q5/2P5/P1R4P/K2Q2R1 w - - bm","Rxg7"},
        {"WAC.xxx","6k1/6p1/2p4p/4Pp2/4b1qP/2Br4/1P2RQPK/8 b - - bm","Bxg2"},
        {"WAC.xxx","r3r1k1/5p2/pQ1b2pB/1p6/4p3/6P1/Pq2BP1P/2R3K1 b - - bm","Ba3,Be5,Bf8,e3"},
        {"WAC.xxx","8/3b2kp/4p1p1/pr1n4/N1N4P/1P4P1/1K3P2/3R4 w - - bm","Nc3"},
        {"WAC.xxx","1br2rk1/1pqb1ppp/p3pn2/8/1P6/P1N1PN1P/1B3PP1/1QRR2K1 w - - bm","Ne4"},
        {"WAC.xxx","2r3k1/q4ppp/p3p3/pnNp4/2rP4/2P2P2/4R1PP/2R1Q1K1 b - - bm","Nxd4"},
        {"WAC.xxx","r1b2rk1/2p2ppp/p7/1p6/3P3q/1BP3bP/PP3QP1/RNB1R1K1 w - - bm","Qxf7+"},
        {"WAC.xxx","5bk1/1rQ4p/5pp1/2pP4/3n1PP1/7P/1q3BB1/4R1K1 w - - bm","d6"},
        {"WAC.xxx","r1b1qN1k/1pp3p1/p2p3n/4p1B1/8/1BP4Q/PP3KPP/8 w - - bm","Qxh6+"},
        {"WAC.xxx","5rk1/p4ppp/2p1b3/3Nq3/4P1n1/1p1B2QP/1PPr2P1/1K2R2R w - - bm","Ne7+"},
        {"WAC.xxx","5rk1/n1p1R1bp/p2p4/1qpP1QB1/7P/2P3P1/PP3P2/6K1 w - - bm","Rxg7+"},
        {"WAC.xxx","r1b2r2/5P1p/ppn3pk/2p1p1Nq/1bP1PQ2/3P4/PB4BP/1R3RK1 w - - bm","Ne6+"},
        {"WAC.xxx","qn1kr2r/1pRbb3/pP5p/P2pP1pP/3N1pQ1/3B4/3B1PP1/R5K1 w - - bm","Qxd7+"},
        {"WAC.xxx","3r3k/3r1P1p/pp1Nn3/2pp4/7Q/6R1/Pq4PP/5RK1 w - - bm","Qxd8+"},
        {"WAC.xxx","r3kbnr/p4ppp/2p1p3/8/Q1B3b1/2N1B3/PP3PqP/R3K2R w KQkq - bm","Bd5"},
        {"WAC.xxx","5rk1/2p4p/2p4r/3P4/4p1b1/1Q2NqPp/PP3P1K/R4R2 b - - bm","Qg2+"},
        {"WAC.xxx","8/6pp/4p3/1p1n4/1NbkN1P1/P4P1P/1PR3K1/r7 w - - bm","Rxc4+"},
        {"WAC.xxx","1r5k/p1p3pp/8/8/4p3/P1P1R3/1P1Q1qr1/2KR4 w - - bm","Re2"},
        {"WAC.xxx","r3r1k1/5pp1/p1p4p/2Pp4/8/q1NQP1BP/5PP1/4K2R b K - bm","d4"},
        {"WAC.xxx","7Q/ppp2q2/3p2k1/P2Ppr1N/1PP5/7R/5rP1/6K1 b - - bm","Rxg2+"},
        {"WAC.xxx","r3k2r/pb1q1p2/8/2p1pP2/4p1p1/B1P1Q1P1/P1P3K1/R4R2 b kq - bm","Qd2+"},
        {"WAC.xxx","5rk1/1pp3bp/3p2p1/2PPp3/1P2P3/2Q1B3/4q1PP/R5K1 b - - bm","Bh6"},
        {"WAC.xxx","5r1k/6Rp/1p2p3/p2pBp2/1qnP4/4P3/Q4PPP/6K1 w - - bm","Qxc4"},
        {"WAC.xxx","2rq4/1b2b1kp/p3p1p1/1p1nNp2/7P/1B2B1Q1/PP3PP1/3R2K1 w - - bm","Bh6+"},
        {"WAC.xxx","5r1k/p5pp/8/1P1pq3/P1p2nR1/Q7/5BPP/6K1 b - - bm","Qe1+"},
        {"WAC.xxx","2r1b3/1pp1qrk1/p1n1P1p1/7R/2B1p3/4Q1P1/PP3PP1/3R2K1 w - - bm","Qh6+"},
        {"WAC.xxx","2r2rk1/6p1/p3pq1p/1p1b1p2/3P1n2/PP3N2/3N1PPP/1Q2RR1K b - - bm","Nxg2"},
        {"WAC.xxx","r5k1/pppb3p/2np1n2/8/3PqNpP/3Q2P1/PPP5/R4RK1 w - - bm","Nh5"},
        {"WAC.xxx","r1bq3r/ppp2pk1/3p1pp1/8/2BbPQ2/2NP2P1/PPP4P/R4R1K b - - bm","Rxh2+"},
        {"WAC.xxx","r1b3r1/4qk2/1nn1p1p1/3pPp1P/p4P2/1p3BQN/PKPBN3/3R3R b - - bm","Qa3+"},
        {"WAC.xxx","3r2k1/p1rn1p1p/1p2pp2/6q1/3PQNP1/5P2/P1P4R/R5K1 w - - bm","Nxe6"},
        {"WAC.xxx","r1b2r1k/pp4pp/3p4/3B4/8/1QN3Pn/PP3q1P/R3R2K b - - bm","Qg1+"},
        {"WAC.xxx","r1q2rk1/p3bppb/3p1n1p/2nPp3/1p2P1P1/6NP/PP2QPB1/R1BNK2R b KQ - bm","Nxd5"},
        {"WAC.xxx","r3k2r/2p2p2/p2p1n2/1p2p3/4P2p/1PPPPp1q/1P5P/R1N2QRK b kq - bm","Ng4"},
        {"WAC.xxx","r1b2rk1/ppqn1p1p/2n1p1p1/2b3N1/2N5/PP1BP3/1B3PPP/R2QK2R w KQ - bm","Qh5"},
        {"WAC.xxx","1r2k1r1/5p2/b3p3/1p2b1B1/3p3P/3B4/PP2KP2/2R3R1 w - - bm","Bf6"},
        {"WAC.xxx","4kn2/r4p1r/p3bQ2/q1nNP1Np/1p5P/8/PPP3P1/2KR3R w - - bm","Qe7+"},
        {"WAC.xxx","1r1rb1k1/2p3pp/p2q1p2/3PpP1Q/Pp1bP2N/1B5R/1P4PP/2B4K w - - bm","Qxh7+"},
        {"WAC.xxx","r5r1/p1q2p1k/1p1R2pB/3pP3/6bQ/2p5/P1P1NPPP/6K1 w - - bm","Bf8+"},
        {"WAC.xxx","6k1/5p2/p3p3/1p3qp1/2p1Qn2/2P1R3/PP1r1PPP/4R1K1 b - - bm","Nh3+"},
        {"WAC.xxx","3RNbk1/pp3p2/4rQpp/8/1qr5/7P/P4P2/3R2K1 w - - bm","Qg7+"},
        {"WAC.xxx","3r1k2/1ppPR1n1/p2p1rP1/3P3p/4Rp1N/5K2/P1P2P2/8 w - - bm","Re8+"},
        {"WAC.xxx","8/p2b2kp/1q1p2p1/1P1Pp3/4P3/3B2P1/P2Q3P/2Nn3K b - - bm","Bh3"},
        {"WAC.xxx","2r1Rn1k/1p1q2pp/p7/5p2/3P4/1B4P1/P1P1QP1P/6K1 w - - bm","Qc4"},
        {"WAC.xxx","r3k3/ppp2Npp/4Bn2/2b5/1n1pp3/N4P2/PPP3qP/R2QKR2 b Qq - bm","Nd3+"},
        {"WAC.xxx","5bk1/p4ppp/Qp6/4B3/1P6/Pq2P1P1/2rr1P1P/R4RK1 b - - bm","Qxe3"},
        {"WAC.xxx","5rk1/ppq2ppp/2p5/4bN2/4P3/6Q1/PPP2PPP/3R2K1 w - - bm","Nh6+"},
        {"WAC.xxx","3r1rk1/1p3p2/p3pnnp/2p3p1/2P2q2/1P5P/PB2QPPN/3RR1K1 w - - bm","g3"},
        {"WAC.xxx","rr4k1/p1pq2pp/Q1n1pn2/2bpp3/4P3/2PP1NN1/PP3PPP/R1B1K2R b KQ - bm","Nb4"},
        {"WAC.xxx","7k/1p4p1/7p/3P1n2/4Q3/2P2P2/PP3qRP/7K b - - bm","Qf1+"},
        {"WAC.xxx","2br2k1/ppp2p1p/4p1p1/4P2q/2P1Bn2/2Q5/PP3P1P/4R1RK b - - bm","Rd3"},
        {"WAC.xxx","r1br2k1/pp2nppp/2n5/1B1q4/Q7/4BN2/PP3PPP/2R2RK1 w - - bm","Bxc6,Rcd1,Rfd1"},
        {"WAC.xxx","2rqrn1k/pb4pp/1p2pp2/n2P4/2P3N1/P2B2Q1/1B3PPP/2R1R1K1 w - - bm","Bxf6"},
        {"WAC.xxx","2b2r1k/4q2p/3p2pQ/2pBp3/8/6P1/1PP2P1P/R5K1 w - - bm","Ra7"},
        {"WAC.xxx","QR2rq1k/2p3p1/3p1pPp/8/4P3/8/P1r3PP/1R4K1 b - - bm","Rxa2"},
        {"WAC.xxx","r4rk1/5ppp/p3q1n1/2p2NQ1/4n3/P3P3/1B3PPP/1R3RK1 w - - bm","Qh6"},
        {"WAC.xxx","r1b1qrk1/1p3ppp/p1p5/3Nb3/5N2/P7/1P4PQ/K1R1R3 w - - bm","Rxe5"},
        {"WAC.xxx","r3rnk1/1pq2bb1/p4p2/3p1Pp1/3B2P1/1NP4R/P1PQB3/2K4R w - - bm","Qxg5"},
        {"WAC.xxx","1Qq5/2P1p1kp/3r1pp1/8/8/7P/p4PP1/2R3K1 b - - bm","Rc6"},
        {"WAC.xxx","r1bq2kr/p1pp1ppp/1pn1p3/4P3/2Pb2Q1/BR6/P4PPP/3K1BNR w - - bm","Qxg7+"},
        {"WAC.xxx","3r1bk1/ppq3pp/2p5/2P2Q1B/8/1P4P1/P6P/5RK1 w - - bm","Bf7+"},
        {"WAC.xxx","4kb1r/2q2p2/r2p4/pppBn1B1/P6P/6Q1/1PP5/2KRR3 w k - bm","Rxe5+"},
        {"WAC.xxx","3r1rk1/pp1q1ppp/3pn3/2pN4/5PP1/P5PQ/1PP1B3/1K1R4 w - - bm","Rh1"},
        {"WAC.xxx","r1bqrk2/pp1n1n1p/3p1p2/P1pP1P1Q/2PpP1NP/6R1/2PB4/4RBK1 w - - bm","Qxf7+"},
        {"WAC.xxx","rn1qr2Q/pbppk1p1/1p2pb2/4N3/3P4/2N5/PPP3PP/R4RK1 w - - bm","Qxg7+"},
        {"WAC.xxx","3r1r1k/1b4pp/ppn1p3/4Pp1R/Pn5P/3P4/4QP2/1qB1NKR1 w - - bm","Rxh7+"},
        {"WAC.xxx","r2r2k1/1p2qpp1/1np1p1p1/p3N3/2PPN3/bP5R/4QPPP/4R1K1 w - - bm","Ng5"},
        {"WAC.xxx","3r2k1/pb1q1pp1/1p2pb1p/8/3N4/P2QB3/1P3PPP/1Br1R1K1 w - - bm","Qh7+"},
        {"WAC.xxx","r2qr1k1/1b1nbppp/p3pn2/1p1pN3/3P1B2/2PB1N2/PP2QPPP/R4RK1 w - - bm","Nxf7,a4"},
        {"WAC.xxx","r3kb1r/1pp3p1/p3bp1p/5q2/3QN3/1P6/PBP3P1/3RR1K1 w kq - bm","Qd7+"},
        {"WAC.xxx","6k1/pp5p/2p3q1/6BP/2nPr1Q1/8/PP3R1K/8 w - - bm","Bh6"},
        {"WAC.xxx","7k/p4q1p/1pb5/2p5/4B2Q/2P1B3/P6P/7K b - - bm","Qf1+"},
        {"WAC.xxx","3rr1k1/ppp2ppp/8/5Q2/4n3/1B5R/PPP1qPP1/5RK1 b - - bm","Qxf1+"},
        {"WAC.xxx","r3k3/P5bp/2N1bp2/4p3/2p5/6NP/1PP2PP1/3R2K1 w q - bm","Rd8+"},
        {"WAC.xxx","2r1r2k/1q3ppp/p2Rp3/2p1P3/6QB/p3P3/bP3PPP/3R2K1 w - - bm","Bf6"},
        {"WAC.xxx","r1bqk2r/pp3ppp/5n2/8/1b1npB2/2N5/PP1Q2PP/1K2RBNR w kq - bm","Nxe4"},
        {"WAC.xxx","5rk1/p1q3pp/1p1r4/2p1pp1Q/1PPn1P2/3B3P/P2R2P1/3R2K1 b - - bm","Rh6,e4"},
        {"WAC.xxx","4R3/4q1kp/6p1/1Q3b2/1P1b1P2/6KP/8/8 b - - bm","Qh4+"},
        {"WAC.xxx","2b2rk1/p1p4p/2p1p1p1/br2N1Q1/1p2q3/8/PB3PPP/3R1RK1 w - - bm","Nf7"},
        {"WAC.xxx","2k1rb1r/ppp3pp/2np1q2/5b2/2B2P2/2P1BQ2/PP1N1P1P/2KR3R b - - bm","d5"},
        {"WAC.xxx","r4rk1/1bq1bp1p/4p1p1/p2p4/3BnP2/1N1B3R/PPP3PP/R2Q2K1 w - - bm","Bxe4"},
        {"WAC.xxx","8/8/8/1p5r/p1p1k1pN/P2pBpP1/1P1K1P2/8 b - - bm","Rxh4,b4"},
        {"WAC.xxx","2b5/1r6/2kBp1p1/p2pP1P1/2pP4/1pP3K1/1R3P2/8 b - - bm","Rb4"},
        {"WAC.xxx","r4rk1/1b1nqp1p/p5p1/1p2PQ2/2p5/5N2/PP3PPP/R1BR2K1 w - - bm","Bg5"},
        {"WAC.xxx","1R2rq1k/2p3p1/Q2p1pPp/8/4P3/8/P1r3PP/1R4K1 w - - bm","Qb5,Rxe8"},
        {"WAC.xxx","5rk1/p1p2r1p/2pp2p1/4p3/PPPnP3/3Pq1P1/1Q1R1R1P/4NK2 b - - bm","Nb3"},
        {"WAC.xxx","2kr1r2/p6p/5Pp1/2p5/1qp2Q1P/7R/PP6/1KR5 w - - bm","Rb3"},
        {"WAC.xxx","5r2/1p1RRrk1/4Qq1p/1PP3p1/8/4B3/1b3P1P/6K1 w - - bm","Qe4,Qxf7+,Rxf7+"},
        {"WAC.xxx","1R6/p5pk/4p2p/4P3/8/2r3qP/P3R1b1/4Q1K1 b - - bm","Rc1"},
        {"WAC.xxx","r5k1/pQp2qpp/8/4pbN1/3P4/6P1/PPr4P/1K1R3R b - - bm","Rc1+"},
        {"WAC.xxx","1k1r4/pp1r1pp1/4n1p1/2R5/2Pp1qP1/3P2QP/P4PB1/1R4K1 w - - bm","Bxb7"},
        {"WAC.xxx","8/6k1/5pp1/Q6p/5P2/6PK/P4q1P/8 b - - bm","Qf1+"},
        {"WAC.xxx","2b4k/p1b2p2/2p2q2/3p1PNp/3P2R1/3B4/P1Q2PKP/4r3 w - - bm","Qxc6"},
        {"WAC.xxx","2rq1rk1/pp3ppp/2n2b2/4NR2/3P4/PB5Q/1P4PP/3R2K1 w - - bm","Qxh7+"},
        {"WAC.xxx","r1b1r1k1/pp1nqp2/2p1p1pp/8/4N3/P1Q1P3/1P3PPP/1BRR2K1 w - - bm","Rxd7"},
        {"WAC.xxx","1r3r1k/3p4/1p1Nn1R1/4Pp1q/pP3P1p/P7/5Q1P/6RK w - - bm","Qe2"},
        {"WAC.xxx","r6r/pp3ppp/3k1b2/2pb4/B4Pq1/2P1Q3/P5PP/1RBR2K1 w - - bm","Qxc5+"},
        {"WAC.xxx","4rrn1/ppq3bk/3pPnpp/2p5/2PB4/2NQ1RPB/PP5P/5R1K w - - bm","Qxg6+"},
        {"WAC.xxx","6R1/4qp1p/ppr1n1pk/8/1P2P1QP/6N1/P4PP1/6K1 w - - bm","Qh5+"},
        {"WAC.xxx","2k1r3/1p2Bq2/p2Qp3/Pb1p1p1P/2pP1P2/2P5/2P2KP1/1R6 w - - bm","Rxb5"},
        {"WAC.xxx","5r1k/1p4pp/3q4/3Pp1R1/8/8/PP4PP/4Q1K1 b - - bm","Qc5+"},
        {"WAC.xxx","r4rk1/pbq2pp1/1ppbpn1p/8/2PP4/1P1Q1N2/PBB2PPP/R3R1K1 w - - bm","c5,d5"},
        {"WAC.xxx","1b5k/7P/p1p2np1/2P2p2/PP3P2/4RQ1R/q2r3P/6K1 w - - bm","Re8+"},
        {"WAC.xxx","k7/p4p2/P1q1b1p1/3p3p/3Q4/7P/5PP1/1R4K1 w - - bm","Qe5,Qf4"},
        {"WAC.xxx","1rb1r1k1/p1p2ppp/5n2/2pP4/5P2/2QB4/qNP3PP/2KRB2R b - - bm","Bg4,Re2"},
        {"WAC.xxx","k5r1/p4b2/2P5/5p2/3P1P2/4QBrq/P5P1/4R1K1 w - - bm","Qe8+"},
        {"WAC.xxx","r6k/pp3p1p/2p1bp1q/b3p3/4Pnr1/2PP2NP/PP1Q1PPN/R2B2RK b - - bm","Nxh3"},
        {"WAC.xxx","3r3r/p4pk1/5Rp1/3q4/1p1P2RQ/5N2/P1P4P/2b4K w - - bm","Rfxg6+"},
        {"WAC.xxx","3r1rk1/1pb1qp1p/2p3p1/p7/P2Np2R/1P5P/1BP2PP1/3Q1BK1 w - - bm","Nf5"},
        {"WAC.xxx","4r1k1/pq3p1p/2p1r1p1/2Q1p3/3nN1P1/1P6/P1P2P1P/3RR1K1 w - - bm","Rxd4"},
        {"WAC.xxx","r3brkn/1p5p/2p2Ppq/2Pp3B/3Pp2Q/4P1R1/6PP/5R1K w - - bm","Bxg6"},
        {"WAC.xxx","r1bq1rk1/ppp2ppp/2np4/2bN1PN1/2B1P3/3p4/PPP2nPP/R1BQ1K1R w - - bm","Qh5"},
        {"WAC.xxx","2r2b1r/p1Nk2pp/3p1p2/N2Qn3/4P3/q6P/P4PP1/1R3K1R w - - bm","Qe6+"},
        {"WAC.xxx","r5k1/1bp3pp/p2p4/1p6/5p2/1PBP1nqP/1PP3Q1/R4R1K b - - bm","Nd4"},
        {"WAC.xxx","6k1/p1B1b2p/2b3r1/2p5/4p3/1PP1N1Pq/P2R1P2/3Q2K1 b - - bm","Rh6"},
        {"WAC.xxx","rnbqr2k/pppp1Qpp/8/b2NN3/2B1n3/8/PPPP1PPP/R1B1K2R w KQ - bm","Qg8+"},
        {"WAC.xxx","r2r2k1/1R2qp2/p5pp/2P5/b1PN1b2/P7/1Q3PPP/1B1R2K1 b - - bm","Qe5,Rab8"},
        {"WAC.xxx","2r1k2r/2pn1pp1/1p3n1p/p3PP2/4q2B/P1P5/2Q1N1PP/R4RK1 w k - bm","exf6"},
        {"WAC.xxx","r3q2r/2p1k1p1/p5p1/1p2Nb2/1P2nB2/P7/2PNQbPP/R2R3K b - - bm","Rxh2+"},
        {"WAC.xxx","2r1kb1r/pp3ppp/2n1b3/1q1N2B1/1P2Q3/8/P4PPP/3RK1NR w Kk - bm","Nc7+"},
        {"WAC.xxx","2r3kr/ppp2n1p/7B/5q1N/1bp5/2Pp4/PP2RPPP/R2Q2K1 w - - bm","Re8+"},
        {"WAC.xxx","2kr2nr/pp1n1ppp/2p1p3/q7/1b1P1B2/P1N2Q1P/1PP1BPP1/R3K2R w KQ - bm","axb4"},
        {"WAC.xxx","2r1r1k1/pp1q1ppp/3p1b2/3P4/3Q4/5N2/PP2RPPP/4R1K1 w - - bm","Qg4"},
        {"WAC.xxx","2kr4/ppp3Pp/4RP1B/2r5/5P2/1P6/P2p4/3K4 w - - bm","Rd6"},
        {"WAC.xxx","nrq4r/2k1p3/1p1pPnp1/pRpP1p2/P1P2P2/2P1BB2/1R2Q1P1/6K1 w - - bm","Bxc5"},
        {"WAC.xxx","2k4B/bpp1qp2/p1b5/7p/1PN1n1p1/2Pr4/P5PP/R3QR1K b - - bm","Ng3+,g3"},
        {"WAC.xxx","8/1p6/p5R1/k7/Prpp4/K7/1NP5/8 w - - am Rd6; bm","Rb6,Rg5+"},
        {"WAC.xxx","r1b2rk1/1p1n1ppp/p1p2q2/4p3/P1B1Pn2/1QN2N2/1P3PPP/3R1RK1 b - - bm","Nc5,Nxg2,b5"},
        {"WAC.xxx","r5k1/pp1RR1pp/1b6/6r1/2p5/B6P/P4qPK/3Q4 w - - bm","Qd5+"},
        {"WAC.xxx","1r4r1/p2kb2p/bq2p3/3p1p2/5P2/2BB3Q/PP4PP/3RKR2 b - - bm","Rg3,Rxg2"},
        {"WAC.xxx","r2qkb1r/pppb2pp/2np1n2/5pN1/2BQP3/2N5/PPP2PPP/R1B1K2R w KQkq - bm","Bf7+"},
        {"WAC.xxx","r7/4b3/2p1r1k1/1p1pPp1q/1P1P1P1p/PR2NRpP/2Q3K1/8 w - - bm","Nxf5,Rc3"},
        {"WAC.xxx","r1r2bk1/5p1p/pn4p1/N2b4/3Pp3/B3P3/2q1BPPP/RQ3RK1 b - - bm","Bxa3"},
        {"WAC.xxx","2R5/2R4p/5p1k/6n1/8/1P2QPPq/r7/6K1 w - - bm","Rxh7+"},
        {"WAC.xxx","6k1/2p3p1/1p1p1nN1/1B1P4/4PK2/8/2r3b1/7R w - - bm","Rh8+"},
        {"WAC.xxx","3q1rk1/4bp1p/1n2P2Q/3p1p2/6r1/Pp2R2N/1B4PP/7K w - - bm","Ng5"},
        {"WAC.xxx","3r3k/pp4pp/8/1P6/3N4/Pn2P1qb/1B1Q2B1/2R3K1 w - - bm","Nf5"},
        {"WAC.xxx","2rr3k/1b2bppP/p2p1n2/R7/3P4/1qB2P2/1P4Q1/1K5R w - - bm","Qxg7+"},
        {"WAC.xxx","3r1k2/1p6/p4P2/2pP2Qb/8/1P1KB3/P6r/8 b - - bm","Rxd5+"},
        {"WAC.xxx","rn3k1r/pp2bBpp/2p2n2/q5N1/3P4/1P6/P1P3PP/R1BQ1RK1 w - - bm","Qg4,Qh5"},
        {"WAC.xxx","r1b2rk1/p4ppp/1p1Qp3/4P2N/1P6/8/P3qPPP/3R1RK1 w - - bm","Nf6+"},
        {"WAC.xxx","2r3k1/5p1p/p3q1p1/2n3P1/1p1QP2P/1P4N1/PK6/2R5 b - - bm","Qe5"},
        {"WAC.xxx","2k2r2/2p5/1pq5/p1p1n3/P1P2n1B/1R4Pp/2QR4/6K1 b - - bm","Ne2+"},
        {"WAC.xxx","5r1k/3b2p1/p6p/1pRpR3/1P1P2q1/P4pP1/5QnP/1B4K1 w - - bm","h3"},
        {"WAC.xxx","4r3/1Q1qk2p/p4pp1/3Pb3/P7/6PP/5P2/4R1K1 w - - bm","d6+"},
        {"WAC.xxx","1nbq1r1k/3rbp1p/p1p1pp1Q/1p6/P1pPN3/5NP1/1P2PPBP/R4RK1 w - - bm","Nfg5"},
        {"WAC.xxx","3r3k/1r3p1p/p1pB1p2/8/p1qNP1Q1/P6P/1P4P1/3R3K w - - bm","Bf8,Nf5,Qf4"},
        {"WAC.xxx","4r3/p4r1p/R1p2pp1/1p1bk3/4pNPP/2P1K3/2P2P2/3R4 w - - bm","Rxd5+"},
        {"WAC.xxx","3r4/1p2k2p/p1b1p1p1/4Q1Pn/2B3KP/4pP2/PP2R1N1/6q1 b - - bm","Rd4+,Rf8"},
        {"WAC.xxx","3r1rk1/p3qp1p/2bb2p1/2p5/3P4/1P6/PBQN1PPP/2R2RK1 b - - bm","Bxg2,Bxh2+"},
        {"WAC.xxx","3Q4/p3b1k1/2p2rPp/2q5/4B3/P2P4/7P/6RK w - - bm","Qh8+"},
        {"WAC.xxx","1n2rr2/1pk3pp/pNn2p2/2N1p3/8/6P1/PP2PPKP/2RR4 w - - bm","Nca4"},
        {"WAC.xxx","b2b1r1k/3R1ppp/4qP2/4p1PQ/4P3/5B2/4N1K1/8 w - - bm","g6"},
    };
    
    /**
     * Picks nine rows out of wacTests by index; index n holds the row with id WAC.(n+1), so index
     * 26 is WAC.027. Each element is a reference to the same String[] row held in wacTests, not a
     * separate copy.
     */
    static final String [][] wacSelection = 
    {
        wacTests[0],
        wacTests[3],
        wacTests[4],
        wacTests[11],
        wacTests[26],
        wacTests[53],
        wacTests[56],
        wacTests[59],
        wacTests[60],
    };
    
    /**
     * Wall-clock milliseconds summed over every runEloTest call that reaches the engine search; it
     * is the divisor in getNodesPerSecond. reset() and each start of runTestSuite clear it.
     */
    private long totalTimeMillis = 0l;
    /**
     * Engine nodes summed over the same calls as totalTimeMillis, so the two always describe the
     * same set of searches.
     */
    private long totalNodes = 0l;
    /**
     * Volatile so that a stop() made on another thread is seen by the loops in runTestSuite, which
     * check it before each test and each level. It starts as true, so isRunning() is false until a
     * suite has been started.
     */
    private volatile boolean stopped = true;
    
    /**
     * Per-level score sums of the most recent runTestSuite call, one slot per level. Every call
     * replaces the array, and it stays null until the first call.
     */
    int [] accumulatedScores = null;
    /**
     * Set to the index of the last test whose scores were added, so it still reads 0 after test 0
     * of a suite started at 0. getAccumulatedScores treats 0 as "nothing to show".
     */
    int completedTests = 0; //0..n
    /**
     * Starts at -1 so that the first suite receives id 0. Each runTestSuite call takes the next
     * value, which makes processCounter the id of the newest suite.
     */
    int processCounter = -1;
    
    /**
     * Clears the time, node and completed-test counters; the other fields keep their declared
     * start values.
     */
    public EloTestSuite() {
        reset();
    }
    
    /**
     * Returns the live accumulatedScores array rather than a copy, so a caller that changes it
     * also changes the totals the running suite keeps adding to. While completedTests is 0 the
     * result is null.
     */
    public int [] getAccumulatedScores() {
        return (completedTests>0)?accumulatedScores:null;
    }
    
    /**
     * Synchronized together with isCurrentProcess so that the read-modify-write of processCounter
     * cannot interleave when two suites start at the same time; each caller gets a distinct id.
     */
    private synchronized int  nextProcessId() {
        return ++processCounter;
    }
    
    /**
     * True only while no newer suite has called nextProcessId. runTestSuite polls this after each
     * level and returns null as soon as it turns false.
     */
    private synchronized boolean  isCurrentProcess(int processId) {
        return processId==processCounter;
    }
    
    /**
     * Clears only the counters behind getNodesPerSecond and getAccumulatedScores.
     * accumulatedScores, processCounter and stopped are left as they are, so this does not stop or
     * replace a running suite.
     */
    public void reset()
    {   
        totalTimeMillis = 0l;
        totalNodes = 0l;
        completedTests=0;
    }
    
    /**
     * Only raises the flag. A search that is already running inside runEloTest still finishes;
     * runTestSuite notices the flag at its next check, skips the remaining work and returns null.
     */
    public void stop() {
        stopped = true;
    }
    
    /**
     * Multiplies in long before dividing, so large node counts do not overflow before the
     * division. Example: 2,000,000 nodes over 4,000 ms gives 2,000,000 * 1000 / 4000 = 500,000.
     * With no time recorded yet it returns 0 instead of dividing by zero.
     */
    public int getNodesPerSecond() {
        return (totalTimeMillis>0)?(int)(totalNodes * 1000 / totalTimeMillis):0;
    }
    
    //searches the position and returns the score: for colditz 10 if solved and -10 if not,
    //otherwise the spent seconds if solved and 900 if not
    public int runEloTest(int testNumber,int threads,int activeColor, String grid, String expected, boolean colditz, int level, ScanMode mode)
    {
        // Taken before the game is set up and the engine is built, so spentTime and the rating
        // also include that setup time, not just the search.
        long startTime = System.currentTimeMillis();
        
        // A fresh Game for every call, so no board state or search data carries over between
        // positions or levels.
        GameProperties properties = new GameProperties(GameType.CHESS);
        Game game = new Game(properties,level);
        // The grid string is loaded as it is; runPosition supplies it in the form produced by
        // toReversedString.
        game.currentNode().board.loadCharGrid(grid);
        // The side to move is also set as the computer's colour, so the engine searches for the
        // side that has to find the expected move.
        game.setColorToPlay(activeColor);
        game.setComputerColor(activeColor);
        
        // FAST mode replaces the level's own time limit with the fixed value 800, while the search
        // depth always comes from the level. Both values are passed straight to the ParallelEngine
        // constructor.
        int timeout = (mode==ScanMode.FAST)?800:game.setup.getTimeLimit(level);
        int depth = game.setup.getSearchDepth(level);
        
        SearchEngine engine;
        try 
        {
            // A new engine per position, configured with this level, depth and time limit, and
            // with the number of threads the caller asked for.
            engine = new ParallelEngine(properties,threads,depth,timeout,level);
        } 
        catch(Exception ex) 
        {
            // Returns the "not solved" score of the mode. On this path nothing is reported and the
            // node and time totals are left unchanged.
            ex.printStackTrace();
            return colditz?-10:900;
        }
        // With the opening book off, the best move comes from the search rather than from a book
        // lookup.
        engine.setOpeningBookEnabled(false);
        // findBestMove blocks until the search ends, so the time measured after this call covers
        // the whole search.
        Move bestMove = engine.findBestMove(game);
        
        // A row may list several acceptable moves separated by commas; the loop stops at the first
        // one that matches, so the order of the listed moves does not change the result.
        String [] expectedMoves = expected.split(",");
        boolean successful=false;
        for(String expectedMove:expectedMoves)
        {
            if( isMoveMatch(expectedMove,bestMove.toString())) 
            {
                successful = true;
                break;
            }
        }
        // Measured after the match check, so the string work of isMoveMatch is also counted in
        // spentTime.
        long spentTime = System.currentTimeMillis() - startTime;
        
        // Only searches that got this far add to the totals; the exception path above leaves them
        // unchanged.
        totalNodes += engine.getNodesSearched();
        totalTimeMillis += spentTime;
        
        // The per-search rate, guarded against a zero duration, which a very fast search can
        // produce because currentTimeMillis has millisecond steps. It only feeds the report text,
        // while the totals above feed getNodesPerSecond.
        long searchedPositionsPerSecond = spentTime==0?0:(engine.getNodesSearched() * 1000 / spentTime);

        // One line per searched position, handed to the subclass together with the test number and
        // level. It shows the depth reached, the last increment, the whole seconds spent, the node
        // rate, the expected and found moves and the engine's principal variation.
        report(
        		testNumber,
        		level,
                "Elo Test No."+GeneralUtilities.pad(testNumber+"",2,true)+
                " Ergebnis="+GeneralUtilities.pad(successful+"",5,true)+
                " depth="+GeneralUtilities.pad(engine.targetDepth+"",2,true)+"("+GeneralUtilities.pad(engine.lastIncrement+"",2,true)+") spentTime="+spentTime/1000+
                " positions/sec="+searchedPositionsPerSecond+
                " expected="+expected+
                " Move="+bestMove.toString()+
                " LastRatedMoves="+engine.principalVariation+""
                );
        // The cast binds to spentTime before the division, so the result is whole seconds rounded
        // down. Example: a BT2450-style search solved in 12,345 ms scores 12, and an unsolved one
        // scores 900. In colditz mode the score is +10 when solved and -10 when not.
        int rating = successful?(colditz?10:(int)spentTime/1000):(colditz?-10:900);
        return rating;
    }
    
    //expectedmove Be6
    public static boolean isMoveMatch(String expectedmove, String actualmove)
    {
        // Matching is loose: the destination square decides first, and only then the piece letter
        // or a substring test. Letter case is ignored throughout.
        boolean match = false;
        
        //for moves which can end with + 
        int checkCharStep = (expectedmove.endsWith("+"))?1:0;
        
        // Compares the last two characters of both strings, ignoring a single trailing "+" on the
        // expected move. Example: for "Rxc6+", checkCharStep is 1, so substring(length-3,
        // length-1) gives "c6". Both strings need at least two characters (three when the expected
        // move ends in "+"), otherwise substring throws.
        if( expectedmove.substring(expectedmove.length()-2-checkCharStep,expectedmove.length()-checkCharStep).toLowerCase().equals(actualmove.substring(actualmove.length()-2).toLowerCase()))
        {
            //same first char (piece letter or pawn file)
            if(Character.toLowerCase(expectedmove.charAt(0)) == Character.toLowerCase(actualmove.charAt(0)))
            {
                // Example: expected "Rxc6+" and an engine string that starts with "R" and ends
                // with "c6" match here, whatever lies in between.
                match = true;
            }
            //expected move contained in the actual move notation
            else if(actualmove.toString().toLowerCase().indexOf(expectedmove.toLowerCase()) >= 0)
            {
                // This branch covers expected moves without a piece letter. For an expected "xg7",
                // the first characters differ, so a match needs "xg7" to appear inside the
                // engine's move string.
                match = true;
            }
        }
        // False whenever the destination squares differ, whatever the rest of the strings hold.
        return match;
    }   
    
    
    /**
     * True from the moment runTestSuite starts until stop() is called; a suite that finishes on
     * its own does not set the flag back.
     */
    public boolean isRunning() {
        return !stopped;
    }
    
    //runs the test suite from the given test on and returns the estimated rating per level
    public int [] runTestSuite(int startTest, int threads, boolean colditz, int [] startScores) 
    {
        // One slot per level, from 0 to levelCount()-1, holding that level's score for the
        // current test.
        int []foundMovesAtLevels = new int[GameProperties.levelCount()];
        // Taking an id here makes any older suite still in its level loop return null after its
        // current search.
        int processId = nextProcessId();

        // Replaced before the startTest check, so even a call that returns null right away leaves
        // a new array behind.
        accumulatedScores = new int[GameProperties.levelCount()];
        int [] accumulatedCps = new int[GameProperties.levelCount()];
        
        // startScores lets an interrupted suite continue. Together with startTest, the earlier
        // totals are carried over instead of being recomputed. The array must have at least
        // levelCount() entries.
        if(startScores!=null) {
            for(int i=0;i<GameProperties.levelCount();i++) {
                accumulatedScores[i]=startScores[i];
            }
        }
        
        // Cleared here as well, so getNodesPerSecond after a suite covers only that suite's
        // searches.
        totalTimeMillis = 0l;
        totalNodes = 0l;
        // From here on isRunning() is true, and a later stop() interrupts this loop.
        stopped = false;

        // startTest may be 30, which runs no test and turns the startScores alone into ratings.
        // Any other value outside 0 to 30 returns null before anything is searched.
        if(startTest<0 || startTest>30) return null;
                
        // The bound is fixed at 30, so the set searched by runPosition needs at least 30 rows.
        // After stop() each remaining iteration does nothing and ends through the continue below.
        for(int testNu=startTest; testNu<30;testNu++)
        {
            //Reset found ScoresforActuallTest
            if(stopped) continue;
            // Every level starts at the "not solved" score, so a level that is skipped after
            // stop() keeps that value.
            for(int i=0;i<GameProperties.levelCount();i++) {
                foundMovesAtLevels[i]=colditz?-10:900;
            }
            
            //once the move is found, the higher levels take over the score of the level that found it
            int solvedScore = colditz?10:0;
            // Once one level solves the position, the higher levels are not searched again; they
            // take over that level's score, which assumes a higher level would find the move too.
            boolean foundBestMove=false;
            // Kept only for the debug line below; -1 means no level found the move.
            int foundAtLevel=-1;
            //set best scores
            for(int level=0;level<GameProperties.levelCount();level++)
            {
                // Checked before each level, so a stop takes effect between two searches, never in
                // the middle of one.
                if(stopped) continue;
                
                int testSpeed;
                // Levels run from lowest to highest, so this branch applies only to levels above
                // the one that first found the move.
                if(foundBestMove)
                {
                    // In colditz mode this is +10; otherwise it is the seconds the finding level
                    // needed.
                    testSpeed = solvedScore;
                }
                else
                {
                    // Searches in FAST mode the colditz set, or the BT2450 set whose scores are
                    // seconds, as the colditz argument says.
                    testSpeed = runPosition(level,threads,testNu,colditz?TestSet.COLDITZ:TestSet.BT2450,ScanMode.FAST);
                    
                    // A colditz search returns +10 or -10, so a score above 0 means solved;
                    // otherwise 900 is the "not solved" mark, so any smaller number of seconds
                    // means solved.
                    boolean foundBestPosition = colditz?(testSpeed>0):(testSpeed<900);
                    if(foundBestPosition)
                    {
                        // Stored so that every higher level copies this exact score without
                        // searching.
                        solvedScore = testSpeed;
                        foundBestMove = true;
                        foundAtLevel = level;
                    }
                }
                // Written for every level that was not skipped, whether searched or copied.
                foundMovesAtLevels[level] = testSpeed;
                
                //another process was started and runs now
                if(!isCurrentProcess(processId))
                {
                	// Returns before anything is added to accumulatedScores, so the abandoned
                	// suite leaves no partial total for this test.
                	GameLog.warn("terminate Process Nr="+processId);
                    return null;
                }
            }
            
            //save score for testnr.
            if(stopped) continue;
            // Skipped after a stop, so a test interrupted between levels is never added with
            // partial scores.
            for(int i=0;i<GameProperties.levelCount();i++)
            {
                // Adds this test's score to the total of each level.
                accumulatedScores[i] += foundMovesAtLevels[i];
            }
            // Stores the test index, not a count of tests run.
            completedTests = testNu;
            GameLog.debug("completed test nr="+testNu+" foundBestMove="+foundBestMove+" totalTestsCompleted="+completedTests+" foundAtLevel="+foundAtLevel);
        }
        // A stopped suite returns null even when some tests were added; the partial sums stay
        // readable through getAccumulatedScores.
        if(stopped) 
        {
        	GameLog.warn("stopped");
            return null;
        }
        
        // One rating per level, in the same order as accumulatedScores.
        int []totalRatings = new int[GameProperties.levelCount()];
        
        //expected elo per level
        for(int i=0;i<GameProperties.levelCount();i++) 
        {
            if(colditz) {
                // The colditz rating is 1780 plus the summed ±10 scores, plus a per-level step of
                // 20/(levelCount()-1)*i in integer division. Example: with 5 levels the step is 5,
                // so level 2 with a sum of 100 gives 10 + 1880 = 1890.
                totalRatings[i] = 20/(GameProperties.levelCount()-1)*i+(accumulatedScores[i]+1780);
            } else {
                // Each test adds seconds, or 900 when not solved, so the sum divided by 30 is the
                // average per position, taken off 2450. Example: solving all 30 positions in 60 s
                // each sums to 1,800, giving 2450 - 60 = 2390; failing all 30 sums to 27,000,
                // giving 2450 - 900 = 1550.
                totalRatings[i] = 2450 - accumulatedScores[i]/30;
            }
        }
        // With startScores given, the sums and thus the ratings include the tests before
        // startTest.
        return totalRatings;
    }

    //estimates an Elo rating based on the current computer maximum CPU speed
    public int [] estimateRating(int threads) 
    {
    	//run one Position and take full time
        reset();
        // One fixed position (index 21 of the colditz set) at level 3 in FAST mode, searched only
        // so that reset() followed by this run leaves exactly one search in the node and time
        // totals. Its score is ignored, and levelCount() must exceed 3.
        runPosition(3,threads,21,TestSet.COLDITZ,ScanMode.FAST);
        // 0 if the search took no measurable time, which selects the first row of levelTable.
        int averageSpeed = getNodesPerSecond();
        
        //estimate speed range
        for(int elemId=0;elemId<levelTable.length;elemId++) 
        {
        	// Returns the rating row of the first band whose upper limit exceeds the measured
        	// speed. Example: 12,000 nodes per second passes 1,500, 4,000 and 7,000 and stops at
        	// 14,000, giving {1610,1680,1730,1760,1780}.
        	if(averageSpeed<levelTable[elemId][0][0]) {
                return levelTable[elemId][1];
            }
        }
        // Reached only if the speed equals Integer.MAX_VALUE, because the last band accepts
        // everything below that.
        return null;
    };
    
    
    /**
     * testId indexes the rows of the chosen set. Column 1 holds the position string that
     * BoardParser reads and column 2 the comma-separated expected moves; whether the ±10 colditz
     * scoring applies comes from the set itself.
     */
    public int runPosition(int level,int threads, int testId, TestSet testSet,ScanMode mode)
    {
        // The set's FEN position is parsed and then written back out as a character grid, the
        // form runEloTest loads, with the side to move.
        final BoardContextState currentState = BoardParser.parse(testSet.getGames()[testId][1], GameType.CHESS.getId(), level);
        // testId is passed on as the test number, so report lines show the row index within the
        // set.
        return runEloTest(testId,threads,currentState.colorToPlay,currentState.board.toReversedString(), testSet.getGames()[testId][2], testSet.isColditz(), level, mode);
    }


    /**
     * Called by runEloTest once per position whose engine could be created, on the thread running
     * the search, with the test number, level and a finished text line.
     */
    public abstract void report(int nr, int level, String message);

    /**
     * Each row holds {{upper speed limit in nodes per second}, {ratings}}; rows are sorted by
     * rising limit because estimateRating returns the first row whose limit exceeds the speed.
     * Each rating row has five entries, and estimateRating returns the row itself, not a copy.
     */
    int [][][] levelTable = 
    {
        {{   1500},{1600,1630,1660,1680,1700} },
        {{   4000},{1600,1640,1680,1720,1740} },
        {{   7000},{1600,1650,1700,1740,1760} },
        {{  14000},{1610,1680,1730,1760,1780} },
        {{  50000},{1620,1710,1760,1780,1800} },
        {{ 100000},{1620,1720,1770,1780,1820} },
        {{ 150000},{1620,1730,1780,1830,1880} },
        {{ 300000},{1620,1730,1800,1840,1940} },
        {{Integer.MAX_VALUE},{1620,1730,1840,1860,1960} }
    };
    
}
