/*
 * Provides static string-building and small arithmetic helpers, each a fixed chain of appends or
 * operations with no shared state. In the builders that take a leading int, that int only sets the
 * StringBuilder's initial capacity and never appears in the text; a negative one throws
 * NegativeArraySizeException. A few helpers also hand values to other code: a Kryo trace, a binder
 * read from a Parcel, and a log call.
 */
package app.text.builders;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.esotericsoftware.kryo.KryoException;

import e.f.b.b.b.k_2;
import e.f.b.b.e.e.l0;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class StringUtil {

    /**
     * Logs str followed by i2 as a warning under the tag str2. Since i is only the capacity, (16,
     * "count=", 3, "T") logs "count=3" under "T".
     */
    public static void logWarning(int i, String str, int i2, String str2) {
        Log.w(str2, new StringBuilder(i).append(str).append(i2).toString());
    }

    /**
     * Appends the class name and then str to the caller's builder. The builder's whole contents,
     * not just the new part, become the trace entry.
     */
    public static void appendClassTrace(Class cls, StringBuilder stringBuilder, String str, KryoException kryoException) {
        stringBuilder.append(cls.getName());
        stringBuilder.append(str);
        kryoException.addTrace(stringBuilder.toString());
    }

    public static void appendLong(StringBuilder stringBuilder, String str, long j, String str2) {
        stringBuilder.append(str);
        stringBuilder.append(j);
        stringBuilder.append(str2);
    }

    public static void appendFourTo(StringBuilder stringBuilder, String str, String str2, String str3, String str4) {
        stringBuilder.append(str);
        stringBuilder.append(str2);
        stringBuilder.append(str3);
        stringBuilder.append(str4);
    }

    /**
     * Adds the value returned by source.a() between i and i2; int overflow wraps silently.
     */
    public static int addToCount(j.b.a.a source, int i, int i2) {
        return (i + source.a()) + i2;
    }

    /**
     * The message and cause go only to k_2.m4; the returned RemoteException carries neither.
     */
    public static RemoteException remoteErrorFrom(String str, Throwable cause) {
        k_2.m4(str, cause);
        return new RemoteException();
    }

    /**
     * The parcel is recycled after its strong binder is read, so the caller must not use it
     * afterwards.
     */
    public static e.f.b.b.c.a readBinder(Parcel parcel) {
        e.f.b.b.c.a wrapper = e.f.b.b.c.a.a_2.m0(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * Calls k_2.W0 with the field's name, i and the list before reading. The element returned is
     * at i2, which may differ from i, and an i2 outside the list throws IndexOutOfBoundsException.
     */
    public static Object getListItem(l0 field, int i, List list, int i2) {
        k_2.W0(field.name(), i, list);
        return list.get(i2);
    }

    public static String concatIntString(int i, String str, int i2) {
        return new StringBuilder(i).append(str).append(i2).toString();
    }

    public static String concatMixed(int i, String str, int i2, String str2, int i3) {
        return new StringBuilder(i).append(str).append(i2).append(str2).append(i3).toString();
    }

    /**
     * Shifts f by f2, scales by f3 and adds f4: (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleOffset(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    public static int sum4(int i, int i2, int i3, int i4) {
        return (((i + i2) + i3) + i4);
    }

    public static String concatLongString(int i, String str, long j, String str2) {
        return new StringBuilder(i).append(str).append(j).append(str2).toString();
    }

    /**
     * Appends the view, its adapter, its layout manager and its context in that order using their
     * toString values, then returns the builder's full contents.
     */
    public static String appendViewState(RecyclerView recyclerView, StringBuilder stringBuilder) {
        stringBuilder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return stringBuilder.toString();
    }

    public static String appendClassName(Object obj, StringBuilder stringBuilder, String str) {
        stringBuilder.append(obj.getClass().getName());
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    public static String concatInt(String str, int i) {
        return str + i;
    }

    public static String concatIntThenString(String str, int i, String str2) {
        return str + i + str2;
    }

    public static String concatTwoInts(String str, int i, String str2, int i2) {
        return str + i + str2 + i2;
    }

    public static String concatWithLong(String str, long j) {
        return str + j;
    }

    public static String concatUri(String str, Uri uri) {
        return str + uri;
    }

    public static String concatFragment(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    public static String concatString(String str, String str2) {
        return str + str2;
    }

    /**
     * Multiplication happens before integer division, so (7, 3, 2, 1) gives 21 / 2 + 1 = 11. An i3
     * of zero throws ArithmeticException, and a large i * i2 can overflow before the division.
     */
    public static int proportionalOffset(int i, int i2, int i3, int i4) {
        return (i * i2) / i3 + i4;
    }

    public static String concat3(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String appendIntAndString(StringBuilder stringBuilder, int i, String str) {
        stringBuilder.append(i);
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    public static String appendTwo(StringBuilder stringBuilder, String str, String str2) {
        stringBuilder.append(str);
        stringBuilder.append(str2);
        return stringBuilder.toString();
    }

    public static String appendThree(StringBuilder stringBuilder, String str, String str2, String str3) {
        stringBuilder.append(str);
        stringBuilder.append(str2);
        stringBuilder.append(str3);
        return stringBuilder.toString();
    }

    public static String appendFourAndGet(StringBuilder stringBuilder, String str, String str2, String str3, String str4) {
        stringBuilder.append(str);
        stringBuilder.append(str2);
        stringBuilder.append(str3);
        stringBuilder.append(str4);
        return stringBuilder.toString();
    }

    public static String appendPositionDescription(XmlPullParser xmlPullParser, StringBuilder stringBuilder, String str) {
        stringBuilder.append(xmlPullParser.getPositionDescription());
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    public static StringBuilder newBuilderMixed(int i, String str, int i2, String str2, int i3) {
        return new StringBuilder(i).append(str).append(i2).append(str2).append(i3);
    }

    public static StringBuilder newBuilderWithLong(int i, String str, long j, String str2) {
        return new StringBuilder(i).append(str).append(j).append(str2);
    }

    /**
     * Unlike the builders that take an int, this one starts from the default capacity and returns
     * the builder open for further appends.
     */
    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder newBuilderWithInt(String str, int i, String str2) {
        return new StringBuilder().append(str).append(i).append(str2);
    }

    /**
     * Adds i to the string's hash code and then multiplies by i2, with int overflow wrapping. For
     * example, "a" hashes to 97, so ("a", 1, 31) gives 98 * 31 = 3038.
     */
    public static int hashScaled(String str, int i, int i2) {
        return (str.hashCode() + i) * i2;
    }

    public static StringBuilder newBuilderPair(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static StringBuilder newBuilderTriple(String str, String str2, String str3) {
        return new StringBuilder().append(str).append(str2).append(str3);
    }
}
