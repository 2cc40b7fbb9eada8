/*
 * Loads all piece, board and square images once, in the constructor, and holds them as public
 * fields for drawing. Fixed piece images come from bundled drawables, and each shogi piece also
 * gets a vertically mirrored copy made by flipVertically. The board, square, player and hole
 * images depend on ids passed in and stay null when an id is not usable. Nothing is loaded later,
 * so building an instance costs one decode per image, plus one extra bitmap per shogi piece.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import at.startApp.gameCollection.DrawableResources;

public class PieceBitmaps
{
	/**
	 * Pieces in black and white pairs, each filled from a fixed drawable in the constructor. The
	 * fields are public and not final, so any holder can replace an image after construction.
	 */
	public Bitmap					whitePawn;
	public Bitmap					blackPawn;
	public Bitmap					blackQueen;
	public Bitmap					whiteQueen;
	public Bitmap					blackElephant;
	public Bitmap					whiteElephant;
	public Bitmap					blackJanus;
	public Bitmap					whiteJanus;
	public Bitmap					blackCapablancaChancellor;
	public Bitmap					whiteCapablancaChancellor;
	public Bitmap					blackChancellor;
	public Bitmap					whiteChancellor;
	public Bitmap					blackKing;
	public Bitmap					whiteKing;
	public Bitmap					blackBishop;
	public Bitmap					whiteBishop;
	public Bitmap					blackKnight;
	public Bitmap					whiteKnight;
	public Bitmap					blackChariot;
	public Bitmap					whiteChariot;
	public Bitmap					blackRook;
	public Bitmap					whiteRook;
	/**
	 * Cannon and chariot appear here in plain form and again in the X-prefixed set below; the two
	 * sets are decoded from different drawables.
	 */
	public Bitmap					blackCannon;
	public Bitmap					whiteCannon;
	public Bitmap					whiteStone;
	public Bitmap					blackStone;
	public Bitmap					whitePyramid;
	public Bitmap					blackPyramid;

	/**
	 * The X-prefixed set pairs black with red instead of white, and each red field is decoded from
	 * a drawable whose name ends in _r.
	 */
	public Bitmap					blackXChariot;
	public Bitmap					redXChariot;
	public Bitmap					blackXKing;
	public Bitmap					redXKing;
	public Bitmap					blackXHorse;
	public Bitmap					redXHorse;
	public Bitmap					blackXChancellor;
	public Bitmap					redXChancellor;
	public Bitmap					blackXElephant;
	public Bitmap					redXElephant;
	public Bitmap					blackXCannon;
	public Bitmap					redXCannon;
	public Bitmap					blackXPawn;
	public Bitmap					redXPawn;

	/**
	 * Queen stones have a plain and a crowned form for each side, which makes four separate
	 * decodes.
	 */
	public Bitmap					blackQueenStone;
	public Bitmap					whiteQueenStone;
	public Bitmap					blackQueenStoneCrown;
	public Bitmap					whiteQueenStoneCrown;

	/**
	 * Optional images of the game's setup; each stays null when its id is not usable.
	 */
	public Bitmap					secondPlayerBitmap;
	public Bitmap					firstPlayerBitmap;
	public Bitmap					holeBitmap;

	/**
	 * Shogi pieces have one image each, not a color pair; the flipped fields below hold the
	 * mirrored version of each one.
	 */
	public Bitmap					shogiSoldier;
	public Bitmap					shogiDragonHorse;
	public Bitmap					shogiDragonKing;
	public Bitmap					shogiGoldGeneral;
	public Bitmap					shogiKing;
	public Bitmap					shogiBishop;
	public Bitmap					shogiLance;
	public Bitmap					shogiSilverGeneral;
	public Bitmap					shogiKnight;
	public Bitmap					shogiRook;
	public Bitmap					shogiElefant;

	/**
	 * Mirrored copies of the shogi images, one for each field above and in the same order. Each is
	 * a separate bitmap, so the shogi images take twice the memory.
	 */
	public Bitmap					flippedShogiSoldier;
	public Bitmap					flippedShogiDragonHorse;
	public Bitmap					flippedShogiDragonKing;
	public Bitmap					flippedShogiGoldGeneral;
	public Bitmap					flippedShogiKing;
	public Bitmap					flippedShogiBishop;
	public Bitmap					flippedShogiLance;
	public Bitmap					flippedShogiSilverGeneral;
	public Bitmap					flippedShogiKnight;
	public Bitmap					flippedShogiRook;
	public Bitmap					flippedShogiElefant;

	/**
	 * Whole-board and square backgrounds; each stays null unless its id is positive.
	 */
	public Bitmap					boardBitmap;
	public Bitmap					darkSquareBitmap;
	public Bitmap					lightSquareBitmap;

	/**
	 * Mirrors the image top to bottom: the matrix scales y by -1 and keeps x, and createBitmap
	 * applies it over the full width and height. A 64x64 source gives a 64x64 mirrored result, and
	 * filter true asks for smoothed sampling. The input must not be null, because getWidth is
	 * called on it.
	 */
	private static Bitmap flipVertically(final Bitmap b)
	{
		Matrix flip = new Matrix();
		flip.preScale(1.0f, -1.0f);
		return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), flip, true);
	}

	/**
	 * Each id parameter selects an optional image, and 0 means none. secondPlayerImageId and
	 * firstPlayerImageId are decoded for any nonzero id, the others only for a positive one. Every
	 * decode runs synchronously in this constructor.
	 */
	public PieceBitmaps(final Context context, int boardImageId, int darkSquareImageId, int lightSquareImageId, int firstPlayerImageId, int secondPlayerImageId, int holeImageId)
	{
		// decodeResource returns null when a resource cannot be decoded, so any of these fields
		// can be null even though the ids are fixed.
		this.whitePawn = BitmapFactory.decodeResource(context.getResources(), DrawableResources.bauer_w);
		this.blackPawn = BitmapFactory.decodeResource(context.getResources(), DrawableResources.bauer_s);
		this.blackQueen = BitmapFactory.decodeResource(context.getResources(), DrawableResources.dame_s);
		this.whiteQueen = BitmapFactory.decodeResource(context.getResources(), DrawableResources.dame_w);
		this.blackElephant = BitmapFactory.decodeResource(context.getResources(), DrawableResources.elefant_s);
		this.whiteElephant = BitmapFactory.decodeResource(context.getResources(), DrawableResources.elefant_w);
		this.blackJanus = BitmapFactory.decodeResource(context.getResources(), DrawableResources.janus_s);
		this.whiteJanus = BitmapFactory.decodeResource(context.getResources(), DrawableResources.janus_w);
		this.blackCapablancaChancellor = BitmapFactory.decodeResource(context.getResources(), DrawableResources.kanzler_capablanca_s);
		this.whiteCapablancaChancellor = BitmapFactory.decodeResource(context.getResources(), DrawableResources.kanzler_capablanca_w);
		this.blackChancellor = BitmapFactory.decodeResource(context.getResources(), DrawableResources.kanzler_s);
		this.whiteChancellor = BitmapFactory.decodeResource(context.getResources(), DrawableResources.kanzler_w);
		this.blackKing = BitmapFactory.decodeResource(context.getResources(), DrawableResources.koenig_s);
		this.whiteKing = BitmapFactory.decodeResource(context.getResources(), DrawableResources.koenig_w);
		this.blackBishop = BitmapFactory.decodeResource(context.getResources(), DrawableResources.laeufer_s);
		this.whiteBishop = BitmapFactory.decodeResource(context.getResources(), DrawableResources.laeufer_w);
		this.blackKnight = BitmapFactory.decodeResource(context.getResources(), DrawableResources.springer_s);
		this.whiteKnight = BitmapFactory.decodeResource(context.getResources(), DrawableResources.springer_w);
		this.blackChariot = BitmapFactory.decodeResource(context.getResources(), DrawableResources.streitwagen_s);
		this.whiteChariot = BitmapFactory.decodeResource(context.getResources(), DrawableResources.streitwagen_w);
		this.blackRook = BitmapFactory.decodeResource(context.getResources(), DrawableResources.turm_s);
		this.whiteRook = BitmapFactory.decodeResource(context.getResources(), DrawableResources.turm_w);
		this.blackCannon = BitmapFactory.decodeResource(context.getResources(), DrawableResources.kanone_s);
		this.whiteCannon = BitmapFactory.decodeResource(context.getResources(), DrawableResources.kanone_w);
		this.whiteStone = BitmapFactory.decodeResource(context.getResources(), DrawableResources.stein_w);
		this.blackStone = BitmapFactory.decodeResource(context.getResources(), DrawableResources.stein_s);
		this.whitePyramid = BitmapFactory.decodeResource(context.getResources(), DrawableResources.pyramide_w);
		this.blackPyramid = BitmapFactory.decodeResource(context.getResources(), DrawableResources.pyramide_s);

		// The X set follows the same pattern, with black first and then red for each piece.
		this.blackXChariot = BitmapFactory.decodeResource(context.getResources(), DrawableResources.xstreitwagen_s);
		this.redXChariot = BitmapFactory.decodeResource(context.getResources(), DrawableResources.xstreitwagen_r);
		this.blackXKing = BitmapFactory.decodeResource(context.getResources(), DrawableResources.xkoenig_s);
		this.redXKing = BitmapFactory.decodeResource(context.getResources(), DrawableResources.xkoenig_r);
		this.blackXHorse = BitmapFactory.decodeResource(context.getResources(), DrawableResources.xpferd_s);
		this.redXHorse = BitmapFactory.decodeResource(context.getResources(), DrawableResources.xpferd_r);
		this.blackXChancellor = BitmapFactory.decodeResource(context.getResources(), DrawableResources.xkanzler_s);
		this.redXChancellor = BitmapFactory.decodeResource(context.getResources(), DrawableResources.xkanzler_r);
		this.blackXElephant = BitmapFactory.decodeResource(context.getResources(), DrawableResources.xelefant_s);
		this.redXElephant = BitmapFactory.decodeResource(context.getResources(), DrawableResources.xelefant_r);
		this.blackXCannon = BitmapFactory.decodeResource(context.getResources(), DrawableResources.xkanone_s);
		this.redXCannon = BitmapFactory.decodeResource(context.getResources(), DrawableResources.xkanone_r);
		this.blackXPawn = BitmapFactory.decodeResource(context.getResources(), DrawableResources.xbauer_s);
		this.redXPawn = BitmapFactory.decodeResource(context.getResources(), DrawableResources.xbauer_r);

		this.blackQueenStone = BitmapFactory.decodeResource(context.getResources(), DrawableResources.dame_stein_s);
		this.whiteQueenStone = BitmapFactory.decodeResource(context.getResources(), DrawableResources.dame_stein_w);
		this.blackQueenStoneCrown = BitmapFactory.decodeResource(context.getResources(), DrawableResources.dame_stein_krone_s);
		this.whiteQueenStoneCrown = BitmapFactory.decodeResource(context.getResources(), DrawableResources.dame_stein_krone_w);

		// For example, with secondPlayerImageId -1 and holeImageId -1, the player image is still
		// decoded but the hole stays null, because only the hole test uses > 0.
		this.secondPlayerBitmap = secondPlayerImageId == 0 ? null : BitmapFactory.decodeResource(context.getResources(), secondPlayerImageId);
		this.firstPlayerBitmap = firstPlayerImageId == 0 ? null : BitmapFactory.decodeResource(context.getResources(), firstPlayerImageId);
		this.holeBitmap = holeImageId > 0 ? BitmapFactory.decodeResource(context.getResources(), holeImageId) : null;

		this.shogiSoldier = BitmapFactory.decodeResource(context.getResources(), DrawableResources.shogi_soldier);
		this.shogiDragonHorse = BitmapFactory.decodeResource(context.getResources(), DrawableResources.shogi_dragon_horse);
		this.shogiDragonKing = BitmapFactory.decodeResource(context.getResources(), DrawableResources.shogi_dragon_king);
		this.shogiGoldGeneral = BitmapFactory.decodeResource(context.getResources(), DrawableResources.shogi_gold_general);
		this.shogiKing = BitmapFactory.decodeResource(context.getResources(), DrawableResources.shogi_king);
		this.shogiBishop = BitmapFactory.decodeResource(context.getResources(), DrawableResources.shogi_bishop);
		this.shogiLance = BitmapFactory.decodeResource(context.getResources(), DrawableResources.shogi_lance);
		this.shogiSilverGeneral = BitmapFactory.decodeResource(context.getResources(), DrawableResources.shogi_silver_general);
		this.shogiKnight = BitmapFactory.decodeResource(context.getResources(), DrawableResources.shogi_knight);
		this.shogiRook = BitmapFactory.decodeResource(context.getResources(), DrawableResources.shogi_rook);
		this.shogiElefant = BitmapFactory.decodeResource(context.getResources(), DrawableResources.shogi_elefant);

		// These lines must follow the shogi decodes, because each copy is built from the field
		// just set; a null original would make flipVertically throw.
		this.flippedShogiSoldier = flipVertically(this.shogiSoldier);
		this.flippedShogiDragonHorse = flipVertically(this.shogiDragonHorse);
		this.flippedShogiDragonKing = flipVertically(this.shogiDragonKing);
		this.flippedShogiGoldGeneral = flipVertically(this.shogiGoldGeneral);
		this.flippedShogiKing = flipVertically(this.shogiKing);
		this.flippedShogiBishop = flipVertically(this.shogiBishop);
		this.flippedShogiLance = flipVertically(this.shogiLance);
		this.flippedShogiSilverGeneral = flipVertically(this.shogiSilverGeneral);
		this.flippedShogiKnight = flipVertically(this.shogiKnight);
		this.flippedShogiRook = flipVertically(this.shogiRook);
		this.flippedShogiElefant = flipVertically(this.shogiElefant);

		// The board images depend only on their own ids: passing 0 for all three leaves all three
		// null, while the piece fields are filled regardless.
		this.boardBitmap = boardImageId > 0 ? BitmapFactory.decodeResource(context.getResources(), boardImageId) : null;
		this.darkSquareBitmap = darkSquareImageId > 0 ? BitmapFactory.decodeResource(context.getResources(), darkSquareImageId) : null;
		this.lightSquareBitmap = lightSquareImageId > 0 ? BitmapFactory.decodeResource(context.getResources(), lightSquareImageId) : null;
	}

}
