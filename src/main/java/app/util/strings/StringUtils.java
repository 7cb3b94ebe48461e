/*
 * Static helpers that join strings, numbers and object descriptions. Depending on the method, the
 * result is returned as a new String, returned as a StringBuilder for further appends, appended to
 * a caller's builder, or written to Log.w. Methods that take a StringBuilder mutate it and return
 * its whole contents, including anything it already held. Int arguments passed to StringBuilder
 * constructors set only the initial capacity, not the length of the result.
 */
package app.util.strings;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Type;

import org.xmlpull.v1.XmlPullParser;

import g.d.b.h.e.b;

/**
 * Concatenação de elementos de texto
 */
public class StringUtils
/*------------------*/
{
    /**
     * String.valueOf turns null into "null", so sumLength(null, 3) returns 7 instead of throwing.
     */
    public static int sumLength(final String s, final int n_c)
    /*-------------------------------------------------------*/
    {
        return n_c + String.valueOf(s).length();
    }

    /**
     * A negative n_a throws NegativeArraySizeException; (0, "a", "-", "b") still gives "a-b".
     */
    public static String buildString(final int n_a, final String a1, final String sep, final String a2)
    /*------------------------------------------------------------------------------------------------*/
    {
        return new StringBuilder(n_a).append(a1).append(sep).append(a2).toString();
    }

    public static String concatType(final String desc, final Type returnType)
    /*---------------------------------------------------------------------------*/
    {
        // returnType is rendered through its toString, or as "null" when absent.
        return desc + returnType;
    }

    public static String appendTwo(final StringBuilder t, final String a, final String b)
/*---------------------------------------------------------------------------------*/
    {
        // Appends to whatever t already holds: if t holds "x", a is "y" and b is "z", the result
        // is "xyz" and t keeps it.
        t.append(a);
        t.append(b);
        return t.toString();
    }

    public static String appendParserPosition(final XmlPullParser parser, final StringBuilder t, final String txt)
/*-----------------------------------------------------------------------------------------------------------*/
    {
        // The parser's position text goes before txt.
        t.append(parser.getPositionDescription());
        t.append(txt);
        return t.toString();
    }

    public static StringBuilder newBuilderWithFour(final int n, final String a, final String b, final String c,  final String d)
    /*-----------------------------------------------------------------------------------------------------------------------*/
    {
        return new StringBuilder(n).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder newBuilder(final String a)
    /*----------------------------------------------*/
    {
        return new StringBuilder().append(a);
    }


    public static StringBuilder newBuilderFrom(final String reason, final String frame)
    /*-------------------------------------------------------------------------*/
    {
        return new StringBuilder().append(reason).append(frame);
    }

    public static void logWarning(final int n_b, final String back, final String form, final String tag)
    /*-----------------------------------------------------------------------------------------------*/
    {
        // The message is back followed by form, logged at warning level under tag.
        Log.w(tag, new StringBuilder(n_b).append(back).append(form).toString());
    }

    public static void logWarningTagged(final int n_c, final String x, final String y, final String z, final String tag)
    /*-----------------------------------------------------------------------------------------------------------------*/
    {
        Log.w(tag, new StringBuilder(n_c).append(x).append(y).append(z).toString());
    }

    public static void sendConcatenated(final String msg, final String extra, final b sink)
    /*---------------------------------------------------------------------------------------*/
    {
        // String concatenation renders a null msg or extra as "null" before the call.
        sink.b(msg + extra);
    }

    public static String appendRecyclerState(final RecyclerView r, final StringBuilder b)
    /*---------------------------------------------------------*/
    {
        // Each part uses string conversion, so a missing adapter or layout manager prints as
        // "null"; r itself must be non-null.
        b.append(" " + r + ", adapter:" + r.getAdapter() + ", layout:" + r.getLayoutManager() + ", context:" + r.getContext());
        return b.toString();
    }

    public static String appendSimpleNames(final Class toolbar, final StringBuilder b, final String suffix, final String suffix2)
    /*------------------------------------------------------------------------------------------------------------------------*/
    {
        // The simple name is written twice: String.class with suffix "=" and suffix2 ";" appends
        // "String=String;" after b's existing content.
        b.append(toolbar.getSimpleName());
        b.append(suffix);
        b.append(toolbar.getSimpleName());
        b.append(suffix2);
        return b.toString();
    }

    public static String concatInt(String s, int value)
    /*--------------------------------------------------------------------------------------*/
    {
        return s + value;
    }

    public static String concatIntPair(String reason, int status, String sep, int bodySize)
    /*------------------------------------------------------------------------------------*/
    {
        // For example, ("code ", 404, " size ", 12) gives "code 404 size 12"; ints are rendered in
        // decimal with no padding.
        return reason + status + sep + bodySize;
    }

    public static String concatLong(String s, long tag)
    /*-----------------------------------------------*/
    {
        return s + tag;
    }

    public static String concatFragment(String a, Fragment frag, String b)
    /*----------------------------------------------------------------------*/
    {
        // frag is rendered through its toString, or as "null".
        return a + frag + b;
    }

    public static String concatStrings(String prefix, String suffix)
    /*------------------------------------------------------------*/
    {
        return prefix + suffix;
    }

    public static String concatThreeStrings(String key, String sep, String value)
    /*-------------------------------------------------------------------------*/
    {
        // Joins in order with no trimming; PrefItem passes " \n\n " as sep, which puts a blank
        // line between key and value.
        return key + sep + value;
    }
}
