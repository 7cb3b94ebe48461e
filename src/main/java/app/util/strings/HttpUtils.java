/*
 * Small static int helpers that decrement, compare, classify an object by two of its fields, and
 * map 1 to 4 to HTTP method names. Three of them reject an input by executing throw null, which
 * raises a NullPointerException; otherwise each returns a plain value.
 */
package app.util.strings;

import g.d.b.h.e.s.i.b;

/**
 * Métodos auxiliares, incluindo nomes de métodos HTTP
 */
public class HttpUtils
/*--------------*/
{
    /**
     * 0 is rejected. Otherwise 5 gives 4, for example, and Integer.MIN_VALUE wraps to
     * Integer.MAX_VALUE.
     */
    public static int decrementChecked(final int v)
    /*------------------------------------*/
    {
        if (v == 0)
        {
            throw null;
        }
        else
        {
            return v - 1;
        }
    }

    /**
     * An x of 0 throws before any comparison; otherwise the result is true only when x equals y.
     */
    public static boolean matchesOrdinal(final int x, final int y)
    /*------------------------------------------------------------*/
    {
        boolean ok;
        if (x == 0)
        {
            throw null;
        }
        else
        {
            ok = x == y;
        }
        return ok;
    }

    public static int classifyState(final b rs)
    /*--------------------------------------------------*/
    {
        // Both fields must equal 2 for a result of 3; g equal to 2 with any other h gives 2; any
        // other g gives 1, whatever h is.
        final boolean reqCompleted = rs.g == 2;
        final boolean respCompleted = rs.h == 2;

        return reqCompleted
                ? (respCompleted ? 3 : 2)
                : 1;
    }

    /**
     * For example, 2 gives POST; 0, 5 or any value outside 1 to 4 throws.
     */
    public static String httpMethodName(final int tipo)
    /*---------------------------------------------------*/
    {
        if (tipo == 1)
        {
            return "GET";
        }
        if (tipo == 2)
        {
            return "POST";
        }
        if (tipo == 3)
        {
            return "PUT";
        }
        if (tipo == 4)
        {
            return "DELETE";
        }
        throw null;
    }

    public static int[] intTable1;
    public static int[] intTable2;
    public static int[] intTable3;
    public static int[] intTable4;
    public static int[] intTable5;
    public static int[] intTable6;
    public static int[] intTable7;
    public static int[] intTable8;
    public static int[] intTable9;
    public static int[] intTable10;
    public static int[] intTable11;
    public static int[] intTable12;
    public static int[] intTable13;
    public static int[] intTable14;
}
