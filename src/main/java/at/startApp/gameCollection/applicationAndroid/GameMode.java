package at.startApp.gameCollection.applicationAndroid;

/**
 * This enum is used to specify the current game mode (single player or multiplayer).
 * Currently, the only supported modes are computer / human and human / human.
 */
public enum GameMode
{
    HUMAN_VS_COMPUTER,
    TWO_HUMAN_PLAYER,
    ;
    
    /**
     * Matches the exact enum constant name. It returns null for an unknown or null name.
     */
    public static GameMode fromName(String name)
    {
        for (GameMode m : GameMode.values())
        {
            if (m.name().equals(name))
                return m;
        }
        return null;
    }
    /**
     * Returns the declaration position of the matching constant, or -1 if none matches.
     */
    public static int indexOfName(String name)
    {
        int result = -1;
        for (GameMode m : GameMode.values())
        {
            ++result;
            if (m.name().equals(name))
                return result;
        }
        return -1;
    }
}
