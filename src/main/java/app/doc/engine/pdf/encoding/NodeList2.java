/*
 * Implements filter code 2 in two directions. The byte-array decode compresses its input into a
 * zlib stream at default compression. The stream decode wraps the source in a predictor Group
 * configured from the decode parameters, buffers it, and copies it to the output in 4096-byte
 * chunks. Both the stream decode and wrapDecoder read params[0] as a PdfDictionary, so params must
 * hold at least one element.
 */
package app.doc.engine.pdf.encoding;

import app.doc.engine.common.config.CacheConfig;
import config.node.PdfDictionary;
import pdf.filter.CompositeFilter;
import pdf.filter.PdfFilter;
import pdf.filter.StreamDecoder;
import app.doc.engine.pdf.predictor.Group;
import app.bytes.util.BaseException;
import app.bytes.util.MemoryLimitError;
import app.file.stream.AsyncStream;
import app.file.stream.BufferedCodec;
import app.file.stream.ByteAccumulator;
import app.util.hash.ValueConverter;

import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public final class NodeList2 implements PdfFilter, StreamDecoder {
   @Override
   public final byte[] decode(byte[] in, Object... params) {
      ByteAccumulator output = new ByteAccumulator();
      // Deflater level -1 is the default compression level, and the compressed bytes land in the
      // accumulator through its output-stream view.
      DeflaterOutputStream deflater = new DeflaterOutputStream(output.asOutputStream(), new Deflater(-1));

      try {
         deflater.write(in, 0, in.length);
         // Closing finishes the deflate stream and writes its trailing data, so it has to happen
         // before the accumulator is flushed and read.
         deflater.close();
      } catch (IOException e) {
         e.printStackTrace();
      }

      output.flushBuffer();
      return output.toByteArray();
   }

   @Override
   public final int getCode() {
      return 2;
   }

   @Override
   public final void decode(AsyncStream input, AsyncStream output, int filterIndex, Object... params) {
     PdfDictionary docContext = ValueConverter.checkedCast(params[0], PdfDictionary.class);
      AsyncStream decoded = this.wrapDecoder(input, filterIndex, params);

      try {
         byte[] buffer = new byte[4096];

         int bytesRead;
         // The loop stops as soon as readRaw returns zero or a negative count.
         while((bytesRead = decoded.readRaw(buffer, 0, buffer.length)) > 0) {
            try {
               output.write(buffer, 0, bytesRead);
            } catch (BaseException writeError) {
               throw writeError;
            }
         }
      } catch (MemoryLimitError memoryError) {
         // Only rethrown when the document's cache configuration asks for it
         if (docContext != null && CacheConfig.forContext(docContext.getContext()).isEnabled()) {
            throw memoryError;
         }
      } finally {
         // Runs after a normal finish, a rethrown error or a swallowed MemoryLimitError alike, so
         // the wrapped decoder is released in each case.
         decoded.dispose();
      }
   }

   public final AsyncStream wrapDecoder(AsyncStream input, int filterIndex, Object... params) {
      // Rewinds the source to offset 0 with origin 0, so decoding starts from the first byte
      // whatever was read before.
      input.seek(0L, 0);
      PdfDictionary decodeParams = ValueConverter.checkedCast(params[0], PdfDictionary.class);
      int predictor;
      int columns;
      int colors;
      int bpc;
      // Defaults are predictor 1, columns 1, colors 1 and 8 bits per component, and each is kept
      // unless the dictionary returned for this filterIndex has the key. For example, a dictionary
      // holding only Columns 5 yields 1, 5, 1, 8.
      if (decodeParams != null) {
         predictor = 1;
         columns = 1;
         colors = 1;
         bpc = 8;
         decodeParams = CompositeFilter.getDecodeParams(decodeParams, filterIndex);
         if (decodeParams.containsKey("Predictor")) {
            predictor = decodeParams.lookup("Predictor").asNumber().intValue();
         }

         if (decodeParams.containsKey("Columns")) {
            columns = decodeParams.lookup("Columns").asNumber().intValue();
         }

         if (decodeParams.containsKey("Colors")) {
            colors = decodeParams.lookup("Colors").asNumber().intValue();
         }

         if (decodeParams.containsKey("BitsPerComponent")) {
            bpc = decodeParams.lookup("BitsPerComponent").asNumber().intValue();
         }
      } else {
         predictor = 1;
         columns = 1;
         colors = 1;
         bpc = 8;
      }

      Group predictorInput = new Group(input, predictor, columns, colors, bpc);
      predictorInput.setMode(1);
      BufferedCodec buffered = new BufferedCodec(predictorInput, 4096);
      return buffered;
   }
}
