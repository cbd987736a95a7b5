/*
 * Registry of known URI schemes and their default ports, plus regular expressions for splitting a
 * URI and its authority part. forScheme builds the shared table on first use through initRegistry,
 * lowercases the name with the current culture and looks it up, so lookups ignore case. Schemes
 * with no default port are registered with -1.
 */
package app.bytes.util;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;

import app.collections.buffer.HebrewCalendar;
import regex.match.RegexUtil;

public class UriScheme {
   private static HebrewCalendar schemes;
   private static Object lock = new Object();
   static RegexUtil uriPattern = new RegexUtil("^(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?", 0);
   /**
    * Group 2 is the user part before @, group 3 the host and group 5 the port digits, so
    * "u@h:8080" gives "u", "h" and "8080".
    */
   private static RegexUtil authorityPattern = new RegexUtil("^(([^@]+)@)?(.*?)(:([0-9]+))?$");
   String schemeName;
   private int defaultPort;

   protected UriScheme() {
   }

   // Fills in the given scheme, but the table receives a separate copy carrying the same values.
   private static void register(HebrewCalendar schemeMap, UriScheme scheme, String schemeName, int defaultPort) {
      scheme.schemeName = schemeName;
      scheme.defaultPort = defaultPort;
      UriScheme fallback = new CustomZone();
      fallback.schemeName = schemeName;
      fallback.defaultPort = defaultPort;
      schemeMap.put2(schemeName, fallback);
   }

   /**
    * The table is built outside the lock, so concurrent first callers may each build one; the
    * check under the lock keeps all but the first unpublished.
    */
   private static void initRegistry() {
      if (schemes == null) {
         HebrewCalendar schemeMap = new HebrewCalendar();
         register(schemeMap, new CustomZone(), QName.SCHEME_1, -1);
         register(schemeMap, new CustomZone(), QName.SCHEME_2, 21);
         register(schemeMap, new CustomZone(), QName.SCHEME_3, 70);
         register(schemeMap, new CustomZone(), QName.SCHEME_4, 80);
         register(schemeMap, new CustomZone(), QName.SCHEME_5, 443);
         register(schemeMap, new CustomZone(), QName.SCHEME_6, 25);
         register(schemeMap, new CustomZone(), QName.SCHEME_7, -1);
         register(schemeMap, new CustomZone(), QName.SCHEME_8, -1);
         register(schemeMap, new CustomZone(), QName.SCHEME_9, -1);
         register(schemeMap, new CustomZone(), QName.SCHEME_10, 119);
         register(schemeMap, new CustomZone(), "ldap", 389);
         // Only the first completed table is published.
         synchronized (lock) {
            if (schemes == null) {
               schemes = schemeMap;
            }
         }
      }

   }

   static UriScheme forScheme(String name2) {
      if (name2 == null) {
         return null;
      } else {
         initRegistry();
         String lower = StringUtil.toLowerWith(name2, ConfigSource.current());
         return (UriScheme)schemes.get3(lower);
      }
   }

   final int getDefaultPort() {
      return this.defaultPort;
   }
}
