/*
 * Mutable holder of public fields, with no methods and no checks. Each field starts at 0 or false,
 * and any code holding the object may read or write it. The fields come in lettered groups of
 * three shapes: two ints and one boolean, one int and two booleans, or two ints and two booleans.
 */
package app.sudoku.listeners;

/**
 * Plain holder of public int and boolean state fields.
 */
public class SettingsState {
    /**
     * Groups A to C each hold two ints and one boolean.
     */
    public int valueA;
    public int valueA0;
    public boolean flagA1;

    public int valueB;
    public int valueB0;
    public boolean flagB1;

    public int valueC;
    public int valueC0;
    public boolean flagC1;

    /**
     * Groups D to Q each hold one int and two booleans, the same shape as R to Z further down.
     */
    public int valueD;
    public boolean flagD0;
    public boolean flagD1;

    public int valueE;
    public boolean flagE0;
    public boolean flagE1;

    public int valueF;
    public boolean flagF0;
    public boolean flagF1;

    public int valueG;
    public boolean flagG0;
    public boolean flagG1;

    public int valueH;
    public boolean flagH0;
    public boolean flagH1;

    public int valueI;
    public boolean flagI0;
    public boolean flagI1;

    public int valueJ;
    public boolean flagJ0;
    public boolean flagJ1;

    public int valueK;
    public boolean flagK0;
    public boolean flagK1;

    public int valueL;
    public boolean flagL0;
    public boolean flagL1;

    public int valueM;
    public boolean flagM0;
    public boolean flagM1;

    public int valueN;
    public boolean flagN0;
    public boolean flagN1;

    public int valueO;
    public boolean flagO0;
    public boolean flagO1;

    public int valueP;
    public boolean flagP0;
    public boolean flagP1;

    public int valueQ;
    public boolean flagQ0;
    public boolean flagQ1;

    /**
     * Groups a to f are the only ones that hold two ints and two booleans.
     */
    public int valuea;
    public int valuea0;
    public boolean flaga1;
    public boolean flaga2;

    public int valueb;
    public int valueb0;
    public boolean flagb1;
    public boolean flagb2;

    public int valuec;
    public int valuec0;
    public boolean flagc1;
    public boolean flagc2;

    public int valued;
    public int valued0;
    public boolean flagd1;
    public boolean flagd2;

    public int valuee;
    public int valuee0;
    public boolean flage1;
    public boolean flage2;

    public int valuef;
    public int valuef0;
    public boolean flagf1;
    public boolean flagf2;

    /**
     * Groups R to Z follow the D to Q shape of one int and two booleans.
     */
    public int valueR;
    public boolean flagR0;
    public boolean flagR1;

    public int valueS;
    public boolean flagS0;
    public boolean flagS1;

    public int valueT;
    public boolean flagT0;
    public boolean flagT1;

    public int valueU;
    public boolean flagU0;
    public boolean flagU1;

    public int valueV;
    public boolean flagV0;
    public boolean flagV1;

    public int valueW;
    public boolean flagW0;
    public boolean flagW1;

    public int valueX;
    public boolean flagX0;
    public boolean flagX1;

    public int valueY;
    public boolean flagY0;
    public boolean flagY1;

    public int valueZ;
    public boolean flagZ0;
    public boolean flagZ1;

    /**
     * Groups g to z each hold two ints and one boolean, like A to C.
     */
    public int valueg;
    public int valueg0;
    public boolean flagg1;

    public int valueh;
    public int valueh0;
    public boolean flagh1;

    public int valuei;
    public int valuei0;
    public boolean flagi1;

    public int valuej;
    public int valuej0;
    public boolean flagj1;

    public int valuek;
    public int valuek0;
    public boolean flagk1;

    public int valuel;
    public int valuel0;
    public boolean flagl1;

    public int valuem;
    public int valuem0;
    public boolean flagm1;

    public int valuen;
    public int valuen0;
    public boolean flagn1;

    public int valueo;
    public int valueo0;
    public boolean flago1;

    public int valuep;
    public int valuep0;
    public boolean flagp1;

    public int valueq;
    public int valueq0;
    public boolean flagq1;

    public int valuer;
    public int valuer0;
    public boolean flagr1;

    /**
     * In this group the letter s follows value, so the int is named values, in the same pattern as
     * the other groups.
     */
    public int values;
    public int values0;
    public boolean flags1;

    public int valuet;
    public int valuet0;
    public boolean flagt1;

    public int valueu;
    public int valueu0;
    public boolean flagu1;

    public int valuev;
    public int valuev0;
    public boolean flagv1;

    public int valuew;
    public int valuew0;
    public boolean flagw1;

    public int valuex;
    public int valuex0;
    public boolean flagx1;

    public int valuey;
    public int valuey0;
    public boolean flagy1;

    public int valuez;
    public int valuez0;
    public boolean flagz1;
}
