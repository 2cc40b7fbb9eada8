/*
 * Supplies the full keys of the three settings that GamePrefs does not build from its own prefix;
 * each constant carries its key string.
 */
package at.startApp.gameCollection.data;

/**
 * getKey returns these strings unchanged, so editing one changes the key used for that entry.
 */
public enum PrefKey {
    PREF_NICKNAME("at.startApp.gameCollection.nickname"), PREF_USEHIGHSCORE(
            "at.startApp.gameCollection.usehighscore"), PREF_DIFFICULTY(
            "at.startApp.gameCollection.difficulty");

    private String key;

    private PrefKey( String key ) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }
}
