/*
 * Wraps one SQLiteOpenHelper over the file sudoku.db. open() stores a writable connection in db,
 * and every getter and setter after it goes through that field. The first-start rows come from
 * remplir, which onCreate runs on a new file and initialize runs again on every start. Because
 * each insert ignores conflicts, existing rows keep their values and only missing keys are added.
 * Getters build a new model object from the first row of a query and close the cursor; setters
 * write every stored column of one row, chosen by _id.
 */
package app.sudoku.listeners;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The game's SQLite store. Every instance is its own helper with its own connection, so closing
 * one instance leaves the others open. open() creates the tables and the first-start rows when the
 * file is new; initialize() adds any first-start row that is missing and never changes a row that
 * exists. The getters return null when the row is missing.
 *
 * Tables: tab_case (the 81 cells of the board being played), tab_reglage (settings by number),
 * tab_grille (1 the classic game, 2 to 8 the challenges lundi to dimanche), tab_statistique (one row
 * per grid type and level), tab_pastille (badges and shown-once message flags by name) and
 * tab_offre (offers by name).
 */
public class GameDatabase extends SQLiteOpenHelper {

    /**
     * Null until open() runs. Every getter, setter and countDigit dereferences it, so open() must
     * come first; ActiviteJeu also uses it directly for transactions and counting queries.
     */
    public SQLiteDatabase db;

    /**
     * Day names of rows 2 to 8 of tab_grille: row id takes JOURS[id - 2], so row 2 is lundi and
     * row 8 dimanche.
     */
    private static final String[] JOURS = {"lundi", "mardi", "mercredi", "jeudi", "vendredi", "samedi", "dimanche"};
    // Level of each weekday's challenge, in the order of JOURS.
    private static final String[] DIFFICULTES_DEFIS = {"debutant", "intermediaire", "confirme", "expert", "confirme", "expert", "diabolique"};
    /**
     * Grid types of the statistics rows: ids 1 to 5 get the first type and ids 6 to 10 the second.
     */
    private static final String[] TYPES = {"standard", "irregulier"};
    /**
     * Levels from easiest to hardest, cycled five at a time over the statistics ids.
     */
    private static final String[] NIVEAUX = {"debutant", "intermediaire", "confirme", "expert", "diabolique"};
    /**
     * tab_pastille rows inserted with visible 1.
     */
    private static final String[] PASTILLES_VISIBLES = {"comment_jouer", "statistique", "partager", "decouvrir", "facebook", "couleur", "theme_sombre", "pack_premium", "defi_publicite"};
    /**
     * tab_pastille rows inserted with visible 0; ActiviteJeu reads 1 in these rows as already
     * seen.
     */
    private static final String[] PASTILLES_CACHEES = {"nouvelle_grille", "bienvenue", "saisie_rapide", "message_8", "avis", "indice", "demonstration"};
    /**
     * tab_offre rows, each inserted with consulte 0.
     */
    private static final String[] OFFRES = {"pack_premium", "facebook", "partager"};

    /**
     * Passes the application context, which outlives any one activity. The schema version is fixed
     * at 1.
     */
    public GameDatabase(Context context) {
        super(context.getApplicationContext(), "sudoku.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase base) {
        // Runs only when sudoku.db does not exist yet, inside the transaction SQLiteOpenHelper
        // opens for it: the tables are created first, then remplir fills them.
        base.execSQL("CREATE TABLE tab_case (_id INTEGER PRIMARY KEY, case_ligne INTEGER, case_colonne INTEGER, case_bloc INTEGER, case_val INTEGER, case_is_dev INTEGER, case_val_joue INTEGER, case_is_note INTEGER)");
        base.execSQL("CREATE TABLE tab_reglage (_id INTEGER PRIMARY KEY, valeur INTEGER)");
        base.execSQL("CREATE TABLE tab_grille (_id INTEGER PRIMARY KEY, jour TEXT, defi INTEGER, etat TEXT, difficulte TEXT, type_grille TEXT, score INTEGER, temps INTEGER, nombre_vies INTEGER, vies_restantes INTEGER, nombre_erreurs INTEGER, nombre_indices INTEGER, mode_indice INTEGER, debloque INTEGER, commence INTEGER, debloque_par_publicite INTEGER)");
        base.execSQL("CREATE TABLE tab_statistique (_id INTEGER PRIMARY KEY, type TEXT, niveau TEXT, parties_jouees INTEGER, parties_gagnees INTEGER, temps_total INTEGER, meilleur_score INTEGER, meilleur_temps INTEGER, serie_en_cours INTEGER, meilleure_serie INTEGER)");
        // nom is UNIQUE in tab_pastille and tab_offre. Their rows are inserted without an _id, so
        // this constraint is what makes a later remplir skip names that are already present.
        base.execSQL("CREATE TABLE tab_pastille (_id INTEGER PRIMARY KEY, nom TEXT UNIQUE, visible INTEGER)");
        base.execSQL("CREATE TABLE tab_offre (_id INTEGER PRIMARY KEY, nom TEXT UNIQUE, consulte INTEGER)");
        remplir(base);
    }

    /**
     * SQLiteOpenHelper calls this only when the stored version is below the version given to the
     * constructor, which is 1, so a file created by this class never reaches it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase base, int ancienneVersion, int nouvelleVersion) {
    }

    public void open() {
        // The first call creates the file and runs onCreate. The connection stays open until
        // close(), which ActiviteJeu calls in onDestroy.
        db = getWritableDatabase();
    }

    public void initialize() {
        // One transaction, so that the checks cost one write to the file.
        db.beginTransaction();
        try {
            // Running remplir again adds any first-start row that an older file lacks. With
            // CONFLICT_IGNORE, rows already present, such as settings the player changed, keep
            // their values.
            remplir(db);
            db.setTransactionSuccessful();
        } finally {
            // Because endTransaction runs in finally, the inserts are rolled back whenever
            // setTransactionSuccessful was not reached, for example when remplir throws.
            db.endTransaction();
        }
    }

    /**
     * Inserts the first-start rows. A row whose key already exists is left as it is.
     */
    private static void remplir(SQLiteDatabase base) {
        // Cells numbered row by row: 1 to 9 is the first row.
        for (int id = 1; id <= 81; id++) {
            ContentValues v = new ContentValues();
            v.put("_id", id);
            // Row and column, 1 to 9, from the id: id 41 gives 40 / 9 + 1 = 5 and 40 % 9 + 1 = 5.
            v.put("case_ligne", (id - 1) / 9 + 1);
            v.put("case_colonne", (id - 1) % 9 + 1);
            // Standard 3 by 3 blocks, counted left to right and then down. Id 41 gives 40 / 27 * 3
            // = 3, plus 40 % 9 / 3 = 1, plus 1, which is block 5; id 81 gives 6 + 2 + 1 = 9.
            // ActiviteJeu rewrites this column with each grid it writes.
            v.put("case_bloc", (id - 1) / 27 * 3 + (id - 1) % 9 / 3 + 1);
            // Every play column starts at 0: no solution, no given digit, no played value and no
            // notes until a grid is written over these rows.
            v.put("case_val", 0);
            v.put("case_is_dev", 0);
            v.put("case_val_joue", 0);
            v.put("case_is_note", 0);
            inserer(base, "tab_case", v);
        }
        // Setting 6 (grid being played) is the classic game; setting 15 (statistics shown) is standard.
        for (int id = 1; id <= 75; id++) {
            ContentValues v = new ContentValues();
            v.put("_id", id);
            v.put("valeur", id == 6 || id == 15 ? 1 : 0);
            inserer(base, "tab_reglage", v);
        }
        for (int id = 1; id <= 8; id++) {
            ContentValues v = new ContentValues();
            v.put("_id", id);
            // Row 1, the classic game, has an empty day. Rows 2 to 8 read JOURS[id - 2], so row 5
            // is jeudi; findGameState looks rows up by this column.
            v.put("jour", id == 1 ? "" : JOURS[id - 2]);
            // Only row 1 has defi 0.
            v.put("defi", id == 1 ? 0 : 1);
            v.put("etat", "");
            // Row 1 starts at debutant. Each challenge row takes its fixed level: row 8 reads
            // DIFFICULTES_DEFIS[6], diabolique.
            v.put("difficulte", id == 1 ? "debutant" : DIFFICULTES_DEFIS[id - 2]);
            v.put("type_grille", "standard");
            v.put("score", 0);
            v.put("temps", 0);
            // 3 lives for the classic game and 2 for each challenge; vies_restantes starts full.
            v.put("nombre_vies", id == 1 ? 3 : 2);
            v.put("vies_restantes", id == 1 ? 3 : 2);
            v.put("nombre_erreurs", 0);
            v.put("nombre_indices", 0);
            // Starts at 1; ActiviteJeu.startNewGame rewrites it whenever a grid starts.
            v.put("mode_indice", 1);
            v.put("debloque", 0);
            v.put("commence", 0);
            v.put("debloque_par_publicite", 0);
            inserer(base, "tab_grille", v);
        }
        for (int id = 1; id <= 10; id++) {
            ContentValues v = new ContentValues();
            v.put("_id", id);
            // Ids 1 to 5 give (id - 1) / 5 = 0, the first type, and ids 6 to 10 give 1. With
            // NIVEAUX[(id - 1) % 5], id 7 is the second type at intermediaire.
            v.put("type", TYPES[(id - 1) / 5]);
            v.put("niveau", NIVEAUX[(id - 1) % 5]);
            v.put("parties_jouees", 0);
            v.put("parties_gagnees", 0);
            v.put("temps_total", 0);
            v.put("meilleur_score", 0);
            v.put("meilleur_temps", 0);
            v.put("serie_en_cours", 0);
            v.put("meilleure_serie", 0);
            inserer(base, "tab_statistique", v);
        }
        for (String nom : PASTILLES_VISIBLES) {
            ContentValues v = new ContentValues();
            // No _id is given, so SQLite assigns one; the UNIQUE nom is the key that
            // CONFLICT_IGNORE tests.
            v.put("nom", nom);
            v.put("visible", 1);
            inserer(base, "tab_pastille", v);
        }
        for (String nom : PASTILLES_CACHEES) {
            ContentValues v = new ContentValues();
            v.put("nom", nom);
            v.put("visible", 0);
            inserer(base, "tab_pastille", v);
        }
        for (String nom : OFFRES) {
            ContentValues v = new ContentValues();
            v.put("nom", nom);
            v.put("consulte", 0);
            inserer(base, "tab_offre", v);
        }
    }

    private static void inserer(SQLiteDatabase base, String table, ContentValues v) {
        // CONFLICT_IGNORE turns an insert on an existing key into a no-op rather than an error or
        // a replacement. This is what keeps progress when remplir runs again.
        base.insertWithOnConflict(table, null, v, SQLiteDatabase.CONFLICT_IGNORE);
    }

    private Cursor lire(String table, String colonne, String valeur) {
        // The column name is joined into the selection while the value is bound as an argument.
        // All columns are returned, and the caller must close the cursor.
        return db.query(table, null, colonne + " = ?", new String[]{valeur}, null, null, null);
    }

    private void modifier(String table, int id, ContentValues v) {
        // Updates by _id only; an id with no row changes nothing and reports no error.
        db.update(table, v, "_id = ?", new String[]{String.valueOf(id)});
    }

    private static int entier(Cursor c, String colonne) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no such
        // column, so a misspelt name fails at once instead of reading 0.
        return c.getInt(c.getColumnIndexOrThrow(colonne));
    }

    // Settings

    public GridSetting getGridSetting(int id) {
        GridSetting reglage = null;
        Cursor c = lire("tab_reglage", "_id", String.valueOf(id));
        // Only the first row counts. A missing id leaves the result null, and callers test for
        // null before using it.
        if (c.moveToFirst()) {
            reglage = new GridSetting();
            reglage.id = entier(c, "_id");
            // Read as a long because settings 71 to 75 hold alarm times in milliseconds since the
            // epoch, which ActiviteJeu.programmeRappels writes.
            reglage.value = c.getLong(c.getColumnIndexOrThrow("valeur"));
        }
        c.close();
        return reglage;
    }

    public void updateGridSetting(int id, GridSetting reglage) {
        ContentValues v = new ContentValues();
        // Only valeur is written. The id argument chooses the row, not reglage.id.
        v.put("valeur", reglage.value);
        modifier("tab_reglage", id, v);
    }

    // Badges and shown-once flags.

    public GameRecord getGameRecord(String nom) {
        GameRecord pastille = null;
        Cursor c = lire("tab_pastille", "nom", nom);
        if (c.moveToFirst()) {
            pastille = new GameRecord();
            pastille.id = entier(c, "_id");
            // Any non-zero stored value reads as true.
            pastille.visible = entier(c, "visible") != 0;
        }
        c.close();
        return pastille;
    }

    public void updateGameRecord(int id, GameRecord pastille) {
        ContentValues v = new ContentValues();
        v.put("visible", pastille.visible ? 1 : 0);
        modifier("tab_pastille", id, v);
    }

    // Offers.

    public PuzzleState getPuzzleState(String nom) {
        PuzzleState offre = null;
        Cursor c = lire("tab_offre", "nom", nom);
        if (c.moveToFirst()) {
            offre = new PuzzleState();
            offre.id = entier(c, "_id");
            offre.viewed = entier(c, "consulte") != 0;
        }
        c.close();
        return offre;
    }

    public void updatePuzzleState(int id, PuzzleState offre) {
        ContentValues v = new ContentValues();
        v.put("consulte", offre.viewed ? 1 : 0);
        modifier("tab_offre", id, v);
    }

    // Grids: 1 the classic game, 2 to 8 the challenges lundi to dimanche.

    public GameState getGameState(int id) {
        // Ids 1 to 8 exist as the first-start rows; any other id returns null.
        return lireGrille(lire("tab_grille", "_id", String.valueOf(id)));
    }

    public GameState findGameState(String jour) {
        // Looks a row up by day name. The classic row has an empty day, and when several rows
        // match, the first one wins.
        return lireGrille(lire("tab_grille", "jour", jour));
    }

    private static GameState lireGrille(Cursor c) {
        // Takes over the cursor it is given and closes it whether or not a row was found.
        GameState grille = null;
        if (c.moveToFirst()) {
            grille = new GameState();
            grille.gameId = entier(c, "_id");
            grille.day = c.getString(c.getColumnIndexOrThrow("jour"));
            grille.isChallenge = entier(c, "defi") != 0;
            grille.status = c.getString(c.getColumnIndexOrThrow("etat"));
            grille.difficulty = c.getString(c.getColumnIndexOrThrow("difficulte"));
            grille.gridKey = c.getString(c.getColumnIndexOrThrow("type_grille"));
            grille.score = entier(c, "score");
            grille.elapsed = entier(c, "temps");
            grille.maxLives = entier(c, "nombre_vies");
            grille.lives = entier(c, "vies_restantes");
            grille.errorCount = entier(c, "nombre_erreurs");
            grille.hintsUsed = entier(c, "nombre_indices");
            grille.modeIndice = entier(c, "mode_indice");
            grille.debloque = entier(c, "debloque") != 0;
            grille.commence = entier(c, "commence") != 0;
            // Kept as an int, unlike debloque and commence, which become booleans.
            grille.debloqueParPublicite = entier(c, "debloque_par_publicite");
        }
        c.close();
        return grille;
    }

    public void updateGameState(int id, GameState grille) {
        ContentValues v = new ContentValues();
        // Writes every stored column except _id. GameState fields with no column here, such as
        // isNewGame, are not saved.
        v.put("jour", grille.day);
        v.put("defi", grille.isChallenge ? 1 : 0);
        v.put("etat", grille.status);
        v.put("difficulte", grille.difficulty);
        v.put("type_grille", grille.gridKey);
        v.put("score", grille.score);
        v.put("temps", grille.elapsed);
        v.put("nombre_vies", grille.maxLives);
        v.put("vies_restantes", grille.lives);
        v.put("nombre_erreurs", grille.errorCount);
        v.put("nombre_indices", grille.hintsUsed);
        v.put("mode_indice", grille.modeIndice);
        v.put("debloque", grille.debloque ? 1 : 0);
        v.put("commence", grille.commence ? 1 : 0);
        v.put("debloque_par_publicite", grille.debloqueParPublicite);
        modifier("tab_grille", id, v);
    }

    // Cells of the board being played, ids 1 to 81.

    public GameStateHolder getCell(int id) {
        GameStateHolder caseTab = null;
        Cursor c = lire("tab_case", "_id", String.valueOf(id));
        if (c.moveToFirst()) {
            caseTab = new GameStateHolder();
            caseTab.id = entier(c, "_id");
            caseTab.row = entier(c, "case_ligne");
            caseTab.column = entier(c, "case_colonne");
            caseTab.cellBlock = entier(c, "case_bloc");
            // case_val is the solution digit. case_val_joue is the played digit or, when
            // case_is_note is set, the note bits.
            caseTab.solution = entier(c, "case_val");
            caseTab.given = entier(c, "case_is_dev") != 0;
            caseTab.playedValue = entier(c, "case_val_joue");
            caseTab.hasNotes = entier(c, "case_is_note") != 0;
        }
        c.close();
        return caseTab;
    }

    public void updateCell(int id, GameStateHolder caseTab) {
        ContentValues v = new ContentValues();
        // The position columns are written too, so a caller can give a cell a new block, as
        // writing a new grid does.
        v.put("case_ligne", caseTab.row);
        v.put("case_colonne", caseTab.column);
        v.put("case_bloc", caseTab.cellBlock);
        v.put("case_val", caseTab.solution);
        v.put("case_is_dev", caseTab.given ? 1 : 0);
        v.put("case_val_joue", caseTab.playedValue);
        v.put("case_is_note", caseTab.hasNotes ? 1 : 0);
        modifier("tab_case", id, v);
    }

    /**
     * Cells showing the digit: revealed cells by their solution, the others by the digit played
     * in them (cells holding notes show no digit), as GameStateHolder.getDisplayedValue reads them.
     */
    public int countDigit(int chiffre) {
        String valeur = String.valueOf(chiffre);
        // Counts with a WHERE clause instead of loading rows. The note condition matters because a
        // cell with notes keeps a bit mask in case_val_joue: notes 1 and 2 give 6, which must not
        // count as the digit 6.
        return (int) DatabaseUtils.queryNumEntries(db, "tab_case",
                "(case_is_dev = 1 AND case_val = ?) OR (case_is_dev = 0 AND case_is_note = 0 AND case_val_joue = ?)",
                new String[]{valeur, valeur});
    }

    // Statistics, one row per grid type and level.

    public LevelStatistics getLevelStatistics(String type, String niveau) {
        LevelStatistics stat = null;
        // Looks the row up by type and level, not by id, so an unknown pair, such as a type
        // outside TYPES, returns null.
        Cursor c = db.query("tab_statistique", null, "type = ? AND niveau = ?", new String[]{type, niveau}, null, null, null);
        if (c.moveToFirst()) {
            stat = new LevelStatistics();
            stat.id = entier(c, "_id");
            stat.partiesJouees = entier(c, "parties_jouees");
            stat.partiesGagnees = entier(c, "parties_gagnees");
            stat.tempsTotal = entier(c, "temps_total");
            stat.meilleurScore = entier(c, "meilleur_score");
            stat.meilleurTemps = entier(c, "meilleur_temps");
            stat.serieEnCours = entier(c, "serie_en_cours");
            stat.meilleureSerieVictoire = entier(c, "meilleure_serie");
        }
        c.close();
        return stat;
    }

    /**
     * Takes a LevelRecord, so the LevelStatistics returned by getLevelStatistics can be written
     * back; the id argument chooses the row.
     */
    public void updateLevelRecord(int id, LevelRecord stat) {
        ContentValues v = new ContentValues();
        v.put("parties_jouees", stat.partiesJouees);
        v.put("parties_gagnees", stat.partiesGagnees);
        v.put("temps_total", stat.tempsTotal);
        v.put("meilleur_score", stat.meilleurScore);
        v.put("meilleur_temps", stat.meilleurTemps);
        v.put("serie_en_cours", stat.serieEnCours);
        v.put("meilleure_serie", stat.meilleureSerieVictoire);
        modifier("tab_statistique", id, v);
    }
}
