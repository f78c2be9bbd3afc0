/*
 * Wraps one SimpleDateFormat built from a pattern, with an optional locale and time zone. format
 * and parse are synchronized on this instance because SimpleDateFormat is not thread-safe.
 */
package com.helpshift.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class d_2 {
   public SimpleDateFormat a;

   public d_2(String pattern, Locale locale) {
      this.a = new SimpleDateFormat(pattern, locale);
   }

   public d_2(String pattern, Locale locale, String timeZone) {
      this.a = new SimpleDateFormat(pattern, locale);
      this.a.setTimeZone(TimeZone.getTimeZone(timeZone));
   }

   /**
    * Uses the default locale. TimeZone.getTimeZone falls back to GMT for an unknown ID.
    */
   public d_2(String pattern, String timeZone) {
      this.a = new SimpleDateFormat(pattern);
      this.a.setTimeZone(TimeZone.getTimeZone(timeZone));
   }

   public synchronized String a(Date date) {
      return this.a.format(date);
   }

   public synchronized Date b(String text) throws ParseException {
      return this.a.parse(text);
   }
}
