package app.sudoku.listeners;

/**
 * Mutable record of one game: grid identity, status, timing, errors, lives and hints, plus two
 * derived values. CellClickListener checks status against en_cours, sets it to gagnee or perdue,
 * raises errorCount and lowers lives.
 */
public class GameState
{
    public int level;

    public int version;

    public String day;

    public String createdAt;

    public String updatedAt;

    public int width;

    public int gameId;

    public String gridKey;

    public String difficulty;

    public String status;

    public boolean isNewGame;

    public long startTime;

    public int elapsed;

    public boolean isSaved;

    public int errorCount;

    public int errors;

    public boolean isTimed;

    public boolean isChallenge;

    public String note;

    public int score;

    public boolean soundOn;

    public int progress;

    public int maxLives;

    public int lives;

    public boolean isFavorite;

    public boolean autoNotes;

    public boolean finished;

    public int maxHints;

    public int hintsUsed;

    public int itemScore;

    public int hintCount;

    // Challenge unlocked, started at least once, unlocked by a rewarded ad (0/1); hint mode (3 unlimited, else 1).
    public boolean debloque;

    public boolean commence;

    public int debloqueParPublicite;

    public int modeIndice;

    /**
     * Maps difficulty to a weight that rises by 120 per level, from debutant at 240 up to expert
     * at 600. Any other value, diabolique included, gives 720. difficulty must be non-null, since
     * a switch on a null String throws.
     */
    public int getDifficultyWeight()
    {
        switch (this.difficulty) {
            case "intermediaire":
                return 360;
            case "confirme":
                return 480;
            case "expert":
                return 600;
            case "debutant":
                return 240;
            default:
                return 720;
        }
    }

    /**
     * Challenge games cost 2, or 3 when doubleWord is true; other games cost 3, or 4 when it is
     * true.
     */
    public int getHintCost(boolean doubleWord)
    {
        return isChallenge ? doubleWord ? 3 : 2 : doubleWord ? 4 : 3;
    }
}
