/*
 * Plain per-side record of piece codes and a row step that VariantMoveRules reads when probing the
 * squares around a king or special piece. It has no logic, and its fields are written directly.
 */
package at.startApp.gameCollection.engine;

/**
 * The piece codes of one side's attack table. VariantMoveRules.setupVariant fills the fields for the
 * current variant; codes it does not assign stay 0, the value of off-board cells.
 */
class Directions {
	/**
	 * -1 in firstDirections and 1 in secondDirections; isAttackedAt subtracts it from a row to
	 * find forward attackers.
	 */
	int step;
	byte ownKing, enemyKing, ownSpecial, enemySpecial;
	byte enemyHorse, enemyChariot, enemyCannon, enemySoldier;
	byte enemyPawn, enemyKnight, enemyRook, enemyBishop, enemyLance, enemyGold, enemySilver;
	byte enemyDragonHorse, enemyDragonKing, enemyTokin;
	byte enemyPromotedLance, enemyPromotedKnight, enemyPromotedSilver, enemyPromotedRook;
	byte enemyQueen, enemyDiagonalStep, enemyGiraffe, enemyCompound;

	Directions(VariantMoveRules owner) {
	}
}
