/*
 * Asks a list of image header parsers, in order, for an image's orientation or type and returns
 * the first definite answer. A stream that cannot mark is wrapped in a RewindableInputStream drawn
 * from the array pool. The stream is reset after each parser, so every parser reads from the same
 * start. Null input yields -1 or UNKNOWN, and an empty list yields the same.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pools.ArrayPool;

import streams.RewindableInputStream;

public final class d_2 {
   public static int a(List<ImageHeaderParser> parsers, InputStream stream, ArrayPool arrayPool) throws IOException {
      int orientation = -1;
      if (stream == null) {
         return -1;
      } else {
         // The wrapper adds mark/reset support, which the loop below relies on.
         if (!stream.markSupported()) {
            stream = new RewindableInputStream(stream, arrayPool);
         }

         // Each parser reads from the start, so the stream is rewound after every attempt.
         stream.mark(5242880);
         int size = parsers.size();

         for(int i = 0; i < size; ++i) {
            ImageHeaderParser parser = parsers.get(i);
            int result;
            // The reset sits in finally, so the stream is rewound even when a parser throws. That
            // exception still propagates, and later parsers are not tried.
            try {
               result = parser.getOrientation(stream, arrayPool);
            } finally {
               stream.reset();
            }

            // -1 means this parser could not tell, so the next one is asked.
            if (result != -1) {
               orientation = result;
               break;
            }
         }

         return orientation;
      }
   }

   public static ImageHeaderParser.ImageType b(List<ImageHeaderParser> parsers, InputStream stream, ArrayPool arrayPool) throws IOException {
      if (stream == null) {
         return ImageHeaderParser.ImageType.UNKNOWN;
      } else {
         if (!stream.markSupported()) {
            stream = new RewindableInputStream(stream, arrayPool);
         }

         // Mark limit of 5242880 bytes. If a parser reads past it, reset may throw IOException.
         stream.mark(5242880);
         int size = parsers.size();

         ImageHeaderParser.ImageType type;
         for(int i = 0; i < size; ++i) {
            ImageHeaderParser parser = parsers.get(i);
            try {
               type = parser.getType(stream);
            } finally {
               stream.reset();
            }

            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
               return type;
            }
         }

         type = ImageHeaderParser.ImageType.UNKNOWN;
         return type;
      }
   }

   /**
    * Unlike the stream variants, this one rewinds nothing between parsers.
    */
   public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
      if (buffer == null) {
         return ImageHeaderParser.ImageType.UNKNOWN;
      } else {
         int size = parsers.size();

         ImageHeaderParser.ImageType type;
         for(int i = 0; i < size; ++i) {
            type = parsers.get(i).getType(buffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
               return type;
            }
         }

         type = ImageHeaderParser.ImageType.UNKNOWN;
         return type;
      }
   }
}
