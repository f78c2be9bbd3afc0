/*
 * Stateless static helpers. They cover null-tolerant string checks and comparison, a connectivity
 * check, joining with a separator, Java serialization to and from byte arrays, and counting
 * user-perceived characters.
 */
package com.helpshift.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.BreakIterator;
import java.util.Iterator;

import app.support2.AppUtil;

public class a_2 {
   /**
    * Null-safe equality: two nulls are equal, and null never equals a non-null string.
    */
   public static boolean c(String first, String second) {
      boolean same;
      if (first == null && second == null || first != null && first.equals(second)) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   /**
    * True for null, empty or whitespace-only text, where whitespace is what String.trim strips
    * (chars up to U+0020).
    */
   public static boolean a(String text) {
      boolean blank;
      if (text != null && text.trim().length() != 0) {
         blank = false;
      } else {
         blank = true;
      }

      return blank;
   }

   /**
    * True only for null or zero length; "  " is not empty here, unlike a().
    */
   public static boolean b(String text) {
      boolean empty;
      if (text != null && text.length() != 0) {
         empty = false;
      } else {
         empty = true;
      }

      return empty;
   }

   /**
    * Both "no active connected network" and an exception during the lookup (which is logged) give
    * false, so failure reads as offline.
    */
   public static boolean f(Context context) {
      boolean connected = false;
      try {
         NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
                 .getActiveNetworkInfo();
         if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            connected = true;
         }
      } catch (Exception e) {
         AppUtil.logError("Helpshift_ConnectUtil", "Exception while getting system connectivity service", e);
      }

      return connected;
   }

   /**
    * The separator goes before every item except the first, so [a, b, c] with "," gives "a,b,c",
    * and an empty iterable gives "". Items are appended by their string form, with null as "null".
    */
   public static String g(CharSequence separator, Iterable items) {
      StringBuilder builder = new StringBuilder();
      Iterator iterator = items.iterator();

      for(boolean first = true; iterator.hasNext(); builder.append(iterator.next())) {
         if (first) {
            first = false;
         } else {
            builder.append(separator);
         }
      }

      return builder.toString();
   }

   public static boolean d(String text) {
      // True only when the text has at least one character that trim would keep.
      return a(text) ^ true;
   }

   public static boolean e(String first, String second) {
      // The inverse of c: true when exactly one side is null or the strings differ.
      return c(first, second) ^ true;
   }

   /**
    * Close errors are swallowed, but read errors and ClassNotFoundException propagate to the
    * caller.
    */
   public static Object i(byte[] bytes) throws IOException, ClassNotFoundException {
      ByteArrayInputStream byteStream = null;
      ObjectInputStream objectStream = null;
      try {
         byteStream = new ByteArrayInputStream(bytes);
         objectStream = new ObjectInputStream(byteStream);
         return objectStream.readObject();
      } finally {
         if (byteStream != null) {
            try {
               byteStream.close();
            } catch (Exception ignored) {
            }
         }

         if (objectStream != null) {
            try {
               objectStream.close();
            } catch (Exception ignored) {
            }
         }
      }
   }

   /**
    * flush runs before toByteArray so buffered object data reaches the byte array; close errors
    * are ignored.
    */
   public static byte[] h(Object value) throws IOException {
      ByteArrayOutputStream byteStream = null;
      ObjectOutputStream objectStream = null;
      try {
         byteStream = new ByteArrayOutputStream();
         objectStream = new ObjectOutputStream(byteStream);
         objectStream.writeObject(value);
         objectStream.flush();
         return byteStream.toByteArray();
      } finally {
         if (objectStream != null) {
            try {
               objectStream.close();
            } catch (Exception ignored) {
            }
         }

         if (byteStream != null) {
            try {
               byteStream.close();
            } catch (Exception ignored) {
            }
         }
      }
   }

   // Counts user-perceived characters rather than UTF-16 code units.
   public static int j(String text) {
      // Null gives -1, which keeps it distinct from 0 for an empty string.
      if (text == null) {
         return -1;
      } else {
         int length = text.length();
         if (length == 0) {
            return 0;
         } else {
            BreakIterator iterator = BreakIterator.getCharacterInstance();
            iterator.setText(text);
            int count = 0;

            // Each boundary returned by next() ends one character, so "e" followed by a combining
            // accent counts 1 while String.length gives 2.
            for(int boundary = iterator.next(); boundary != -1; boundary = iterator.next()) {
               ++count;
            }

            return count;
         }
      }
   }
}
