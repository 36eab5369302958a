/*
 * Builds a sudoku puzzle with exactly one solution. Each cell gets its row, column and block
 * number, the blocks being fixed 3x3 boxes or a randomly chosen and turned irregular layout. A
 * randomized bitmask backtracking search fills a complete grid, then cells are cleared in shuffled
 * order, each removal kept only if a second, counting search still finds exactly one solution
 * within its step limit. The finished digits stay in solution and the kept cells are flagged in
 * donnee; compteSolutions exposes the same counting search to other code.
 */
package com.velretia.android.sudoku;

import java.util.Random;

/**
 *
 * Classe pour générer une grille de sudoku à solution unique, standard ou irrégulière
 *
 */

public class GenerateurGrille {

    // Givens kept per level: minimum and maximum, in the order of NIVEAUX. The removal stops at
    // a target drawn in that range, except for "diabolique", which goes as low as it can. An
    // unknown level is treated as the last one, as GameState.getDifficultyWeight does.
    private static final String[] NIVEAUX = {"debutant", "intermediaire", "confirme", "expert", "diabolique"};
    private static final int[][] DONNEES = {{40, 45}, {34, 36}, {30, 32}, {27, 28}, {22, 26}};

    // Region layouts of the irregular grids, one string of nine digits a row. Each has nine
    // connected regions of nine cells, none of them a 3x3 box, and most random fills of each
    // end within a few hundred steps.
    private static final String[][] REGIONS = {
        {"111222333", "111222366", "114225336", "144525336", "444555366",
            "444855966", "778885996", "777888999", "777788999"},
        {"111222333", "111222336", "114225336", "144255336", "444555666",
            "474555696", "774888896", "777889999", "777888999"},
        {"441222333", "441222633", "411522633", "411525633", "411555666",
            "417588996", "477558966", "777888999", "777888999"},
        {"111222333", "111222333", "141225366", "441525336", "444555666",
            "474585669", "774885699", "777888999", "777888999"},
    };

    // Step limits of a random fill and of a removal's check: a rare few run far longer than the
    // others, and starting again is quicker
    private static final int ETAPES_REMPLISSAGE = 500;
    private static final int ETAPES_RETRAIT = 2000;

    // Cells 0..80 in row-major order (cell id 1..81 = index + 1)
    public final int[] ligne = new int[81];
    public final int[] colonne = new int[81];
    public final int[] bloc = new int[81];
    public final int[] solution = new int[81];
    public final boolean[] donnee = new boolean[81];

    /**
     * Makes a grid of the given level ("debutant" .. "diabolique") and type ("standard" or
     * "irregulier"; anything else is standard) with exactly one solution.
     */
    public GenerateurGrille(String niveau, String typeGrille, Random hasard) {

        int indiceNiveau = NIVEAUX.length - 1;
        for (int i = 0; i < NIVEAUX.length; i++) {
            if (NIVEAUX[i].equals(niveau)) {
                indiceNiveau = i;
            }
        }
        int minimum = DONNEES[indiceNiveau][0];
        int maximum = DONNEES[indiceNiveau][1];

        for (int i = 0; i < 81; i++) {
            // Block number from the fixed 3x3 layout: for i = 40 (row 5, column 5), 40 / 27 = 1
            // gives 3, 40 % 9 = 4 and 4 / 3 = 1 gives 1, so block 3 + 1 + 1 = 5.
            ligne[i] = i / 9 + 1;
            colonne[i] = i % 9 + 1;
            bloc[i] = (i / 27) * 3 + (i % 9) / 3 + 1;
        }
        if ("irregulier".equals(typeGrille)) {
            // Overwrites only bloc; ligne and colonne keep their plain row and column values.
            choisirRegions(hasard);
        }

        // A full grid is emptied cell by cell in random order while the solution stays unique,
        // down to the level's target; a grid left above the range is made again. A removal whose
        // check runs too long is given up, the cell stays a given.
        int[] grille;
        int restantes;
        do {
            // The fill is given bloc so the full grid respects whichever block layout was chosen
            // above.
            grille = remplir(bloc, hasard);
            // The solution is kept apart because grille is cleared cell by cell below and restored
            // from it.
            System.arraycopy(grille, 0, solution, 0, 81);
            restantes = 81;
            // For "confirme", 30 + nextInt(3) gives a target of 30, 31 or 32; for "diabolique" the
            // target is always its minimum of 22.
            int cible = indiceNiveau == NIVEAUX.length - 1 ? minimum : minimum + hasard.nextInt(maximum - minimum + 1);
            int[] ordre = melanger(81, hasard);
            for (int k = 0; k < 81 && restantes > cible; k++) {
                int i = ordre[k];
                grille[i] = 0;
                // The solver gets a copy, so its trial digits never touch grille.
                Solveur solveur = new Solveur(grille.clone(), bloc, null, ETAPES_RETRAIT);
                // Counting stops at two, so 1 means unique. A search cut short by its step limit
                // returns 0 for every later step and could report 1 while a second solution went
                // unexplored, so the step count must also be within the limit.
                if (solveur.chercher(2) == 1 && solveur.etapes <= ETAPES_RETRAIT) {
                    restantes--;
                } else {
                    // Clearing this cell allowed two solutions or could not be checked in time, so
                    // it stays a given.
                    grille[i] = solution[i];
                }
            }
        } while (restantes > maximum);

        for (int i = 0; i < 81; i++) {
            donnee[i] = grille[i] != 0;
        }
    }

    // Picks one layout and applies one of the eight symmetries of the square to it
    private void choisirRegions(Random hasard) {

        String[] regions = REGIONS[hasard.nextInt(REGIONS.length)];
        // Bit 0 swaps row and column, bit 1 flips rows, bit 2 flips columns; symetrie 3 sends (l,
        // c) to (8 - c, l), a quarter turn.
        int symetrie = hasard.nextInt(8);
        for (int l = 0; l < 9; l++) {
            for (int c = 0; c < 9; c++) {
                int l2 = l;
                int c2 = c;
                if ((symetrie & 1) != 0) {
                    l2 = c;
                    c2 = l;
                }
                if ((symetrie & 2) != 0) {
                    l2 = 8 - l2;
                }
                if ((symetrie & 4) != 0) {
                    c2 = 8 - c2;
                }
                // Turns the layout's character digit into the block number 1..9.
                bloc[l2 * 9 + c2] = regions[l].charAt(c) - '0';
            }
        }
    }

    /**
     * Fisher-Yates shuffle: returns the numbers 0..taille-1 in random order, each order equally
     * likely if hasard is uniform.
     */
    private static int[] melanger(int taille, Random hasard) {

        int[] ordre = new int[taille];
        for (int i = 0; i < taille; i++) {
            ordre[i] = i;
        }
        for (int i = taille - 1; i > 0; i--) {
            int j = hasard.nextInt(i + 1);
            int t = ordre[i];
            ordre[i] = ordre[j];
            ordre[j] = t;
        }
        return ordre;
    }

    // A full grid valid for rows, columns and the blocks bloc (1..9), filled at random; a fill
    // that gives up is started again
    private static int[] remplir(int[] bloc, Random hasard) {

        Solveur solveur;
        do {
            // Each try starts from an empty grid; chercher(1) returns 0 when the 500-step limit
            // ran out, and with a Random the first solution found stays in valeurs.
            solveur = new Solveur(new int[81], bloc, hasard, ETAPES_REMPLISSAGE);
        } while (solveur.chercher(1) == 0);
        return solveur.valeurs;
    }

    /**
     * Counts the solutions of grille (81 digits, 0 = empty) with the blocks bloc (1..9), stopping
     * at limite. Givens in conflict give 0.
     */
    public static int compteSolutions(int[] grille, int[] bloc, int limite) {

        // Integer.MAX_VALUE leaves the search unbounded, and the clone keeps the caller's array
        // unchanged.
        Solveur solveur = new Solveur(grille.clone(), bloc, null, Integer.MAX_VALUE);
        return solveur.valide ? solveur.chercher(limite) : 0;
    }

    // Backtracking on bitmasks of the digits used per row, column and block, trying first the
    // empty cell with the fewest candidates. With a Random the digits are tried in random order
    // and the first solution is left in valeurs.
    private static final class Solveur {

        /**
         * Worked on in place; a counting search puts back every digit it tries, a random one
         * leaves its first full grid here.
         */
        final int[] valeurs;
        final int[] bloc;
        final Random hasard;
        /**
         * One nine-bit mask per row, column and block, bit d - 1 set when digit d is present.
         */
        final int[] lignes = new int[9];
        final int[] colonnes = new int[9];
        final int[] blocs = new int[9];
        final int limiteEtapes;
        boolean valide = true;
        int etapes;

        Solveur(int[] valeurs, int[] bloc, Random hasard, int limiteEtapes) {
            this.valeurs = valeurs;
            this.bloc = bloc;
            this.hasard = hasard;
            this.limiteEtapes = limiteEtapes;
            for (int i = 0; i < 81; i++) {
                if (valeurs[i] != 0) {
                    int bit = 1 << (valeurs[i] - 1);
                    // A digit already in its row, column or block marks the grid invalid;
                    // compteSolutions then returns 0 without searching.
                    if (((lignes[i / 9] | colonnes[i % 9] | blocs[bloc[i] - 1]) & bit) != 0) {
                        valide = false;
                    }
                    poser(i, bit);
                }
            }
        }

        private void poser(int i, int bit) {
            // Toggling with XOR means one call places a digit and a second call with the same bit
            // removes it, which is how the search undoes each trial.
            lignes[i / 9] ^= bit;
            colonnes[i % 9] ^= bit;
            blocs[bloc[i] - 1] ^= bit;
        }

        int chercher(int limite) {

            // Past its step limit a search gives up, as if it found nothing more
            if (++etapes > limiteEtapes) {
                return 0;
            }
            int meilleure = -1;
            int candidats = 0;
            // 10 is above the most candidates a cell can have, and the scan ends as soon as a cell
            // with one candidate is found, since none can be better.
            int compte = 10;
            for (int i = 0; i < 81 && compte > 1; i++) {
                if (valeurs[i] == 0) {
                    // Example: with digits 1, 2, 5 and 9 used around the cell, the used mask is
                    // 0x113 and libres is 0x0EC, the digits 3, 4, 6, 7 and 8, so n = 5.
                    int libres = ~(lignes[i / 9] | colonnes[i % 9] | blocs[bloc[i] - 1]) & 0x1FF;
                    int n = Integer.bitCount(libres);
                    // An empty cell with no candidate means this branch holds no solution.
                    if (n == 0) {
                        return 0;
                    }
                    if (n < compte) {
                        compte = n;
                        meilleure = i;
                        candidats = libres;
                    }
                }
            }
            // No empty cell left means the grid is full and counts as one solution.
            if (meilleure < 0) {
                return 1;
            }

            int[] chiffres = new int[compte];
            // Takes the set bits from lowest to highest, storing digit - 1 for each.
            for (int k = 0; k < compte; k++) {
                chiffres[k] = Integer.numberOfTrailingZeros(candidats);
                candidats &= candidats - 1;
            }
            if (hasard != null) {
                // Shuffles positions, then maps them back to the candidate digits.
                int[] ordre = melanger(compte, hasard);
                for (int k = 0; k < compte; k++) {
                    ordre[k] = chiffres[ordre[k]];
                }
                chiffres = ordre;
            }

            int total = 0;
            // The deeper search is asked only for the solutions still missing, so counting stops
            // as soon as limite is reached.
            for (int k = 0; k < compte && total < limite; k++) {
                int bit = 1 << chiffres[k];
                valeurs[meilleure] = chiffres[k] + 1;
                poser(meilleure, bit);
                total += chercher(limite - total);
                // Only a random fill returns here without undoing; a counting search always
                // restores the cell.
                if (total >= limite && hasard != null) {
                    // keep the solution found
                    return total;
                }
                poser(meilleure, bit);
                valeurs[meilleure] = 0;
            }
            return total;
        }
    }
}
