/*
 * Checks the grid generator with fixed seeds. For both grid types and all five levels, each
 * generated solution must be a valid sudoku under its own region map, its givens must leave
 * exactly one solution, and their count must fall within the level's range. Irregular grids must
 * also have nine connected regions of nine cells that differ from the standard boxes. Both tests
 * read the generator's public arrays directly: solution (digits 1 to 9), bloc (the 1-based region
 * of each cell) and donnee (which cells are given).
 */
package com.velretia.android.sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

public class GenerateurGrilleTest {

    private static final String[] NIVEAUX = {"debutant", "intermediaire", "confirme", "expert", "diabolique"};
    /**
     * DONNEES[n] is the inclusive [min, max] number of givens for NIVEAUX[n], so the two arrays
     * must stay in the same order; for example, "expert" must give 27 or 28 cells.
     */
    private static final int[][] DONNEES = {{40, 45}, {34, 36}, {30, 32}, {27, 28}, {22, 26}};

    @Test
    public void chaqueNiveauEtTypeDonneUneGrilleAUneSeuleSolution() {
        // A fixed seed makes the 50 grids repeatable, so a failure can be reproduced. One Random
        // is shared by every grid, so each grid draws on the next stretch of the same sequence.
        Random hasard = new Random(7);
        for (String type : new String[] {"standard", "irregulier"}) {
            for (int n = 0; n < NIVEAUX.length; n++) {
                for (int essai = 0; essai < 5; essai++) {
                    GenerateurGrille g = new GenerateurGrille(NIVEAUX[n], type, hasard);
                    String cas = type + " " + NIVEAUX[n];

                    // the solution holds each digit once a row, a column and a block
                    int[] lignes = new int[9];
                    int[] colonnes = new int[9];
                    int[] blocs = new int[9];
                    // Cells that are not given stay 0, and given cells take the solution's digit;
                    // this is the grid handed to compteSolutions.
                    int[] grille = new int[81];
                    int donnees = 0;
                    for (int i = 0; i < 81; i++) {
                        // Digit d sets bit d-1, so a row, column or block that holds every digit
                        // ends with all nine low bits set.
                        int bit = 1 << (g.solution[i] - 1);
                        lignes[i / 9] |= bit;
                        colonnes[i % 9] |= bit;
                        blocs[g.bloc[i] - 1] |= bit;
                        if (g.donnee[i]) {
                            grille[i] = g.solution[i];
                            donnees++;
                        }
                    }
                    for (int k = 0; k < 9; k++) {
                        // 0x1FF is the nine low bits. The AND is 0x1FF only if row k, column k and
                        // block k each hold all nine digits, and since each unit has nine cells,
                        // that means each digit appears exactly once.
                        assertEquals(cas, 0x1FF, lignes[k] & colonnes[k] & blocs[k]);
                    }

                    // the givens, taken from that solution, leave it as the only one
                    assertEquals(cas, 1, GenerateurGrille.compteSolutions(grille, g.bloc, 2));
                    // The bounds are inclusive, and the message carries the actual count of givens
                    // so a failure shows how far off it was.
                    assertTrue(cas + " " + donnees, donnees >= DONNEES[n][0] && donnees <= DONNEES[n][1]);
                }
            }
        }
    }

    @Test
    public void lesRegionsIrregulieresSontNeufRegionsConnexesDeNeufCases() {
        // The 64 tries all draw from one seeded Random, so each tries a different irregular
        // layout, and the layouts repeat from run to run.
        Random hasard = new Random(11);
        for (int essai = 0; essai < 64; essai++) {
            GenerateurGrille g = new GenerateurGrille("debutant", "irregulier", hasard);
            boolean commeBoites = true;
            for (int region = 1; region <= 9; region++) {
                // cells reached from the region's first cell through its own cells
                boolean[] atteinte = new boolean[81];
                int[] pile = new int[81];
                int taille = 0;
                int cases = 0;
                // Counts the region's cells and seeds the stack with its first cell only, so the
                // flood below must reach the other eight through the region itself.
                for (int i = 0; i < 81; i++) {
                    if (g.bloc[i] == region) {
                        cases++;
                        if (taille == 0) {
                            atteinte[i] = true;
                            pile[taille++] = i;
                        }
                    }
                }
                int atteintes = 0;
                while (taille > 0) {
                    int i = pile[--taille];
                    atteintes++;
                    // Left and right are guarded by the column, so cell 9 (column 0) does not
                    // count cell 8 at the end of the row above as a neighbour. Up and down may
                    // fall outside 0..80 and are filtered below, as is the -1 that marks no
                    // neighbour.
                    int[] voisines = {i % 9 > 0 ? i - 1 : -1, i % 9 < 8 ? i + 1 : -1, i - 9, i + 9};
                    for (int v : voisines) {
                        if (v >= 0 && v < 81 && !atteinte[v] && g.bloc[v] == region) {
                            atteinte[v] = true;
                            pile[taille++] = v;
                        }
                    }
                }
                assertEquals(9, cases);
                // Nine cells and nine reached means the region is connected. A region split into
                // pieces of 5 and 4 cells would reach only one piece.
                assertEquals(9, atteintes);
            }
            for (int i = 0; i < 81; i++) {
                // This is the standard box index of cell i. For example, i = 40 (row 4, column 4)
                // gives 1*3 + 1 = 4, and the next line maps box 4 to its top-left cell, 27 + 3 =
                // 30.
                int boite = (i / 27) * 3 + (i % 9) / 3;
                commeBoites &= g.bloc[i] == g.bloc[boite / 3 * 27 + boite % 3 * 3];
            }
            // commeBoites stays true only if every cell shares its region with its box's top-left
            // cell, that is, if the nine regions are exactly the standard boxes. Every irregular
            // grid must differ from that layout.
            assertFalse(commeBoites);
        }
    }
}
