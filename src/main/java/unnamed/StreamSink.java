/*
 * Buffers outgoing bytes for one HTTP/2 stream and sends them as data frames limited by the
 * stream's write window. write emits a frame each time 16384 bytes are buffered. flush drains the
 * buffer and flushes the connection. close drains with the end-of-stream flag, or sends an empty
 * final frame. In this class, closed and the window are read and changed while holding the
 * stream's monitor, but the connection write happens outside it.
 */
package unnamed;

import java.io.InterruptedIOException;

public final class StreamSink implements Sink {
   public boolean closed;
   public boolean finished;
   public final Http2Stream stream;
   public final Buffer buffer;

   public StreamSink(Http2Stream stream) {
      this.stream = stream;
      this.buffer = new Buffer();
   }

   public final void emitFrame(boolean outFinished) {
      try {
         long toWrite;
         Http2Stream stream;
         synchronized(this.stream) {
            this.stream.writeTimeout.enter();
            try {
               // Wait until the peer grants write window, or the stream is finished, closed or failed
               while (this.stream.writeWindow <= 0L && !this.finished && !this.closed && this.stream.errorCode == 0) {
                  try {
                     this.stream.wait();
                  } catch (InterruptedException e) {
                     throw new InterruptedIOException();
                  }
               }
            } finally {
               this.stream.writeTimeout.exit();
            }

            this.stream.checkOutputOpen();
            // The window is read and reduced under the lock so two writers cannot spend the same
            // credit. Example: a window of 10000 with 16384 bytes buffered sends 10000 now and
            // leaves the window at 0.
            toWrite = Math.min(this.stream.writeWindow, this.buffer.size);
            stream = this.stream;
            stream.writeWindow -= toWrite;
         }

         stream.writeTimeout.enter();
         try {
            Http2Stream current = this.stream;
            // End of stream is flagged only when this frame drains the whole buffer; a partial
            // frame goes out unflagged, and the caller's loop sends the rest.
            current.connection.writeData(current.streamId, outFinished && toWrite == this.buffer.size, this.buffer, toWrite);
         } finally {
            this.stream.writeTimeout.exit();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final Timeout timeout() {
      return this.stream.writeTimeout;
   }

   @Override
   public final void close() {
      synchronized(this.stream) {
         if (this.closed) {
            return;
         }
      }

      Http2Stream stream = this.stream;
      // If the stream's output is already finished, no final frame is sent, but the sink is still
      // marked closed and cleaned up.
      if (!stream.outputState.finished) {
         if (this.buffer.size > 0L) {
            while(this.buffer.size > 0L) {
               this.emitFrame(true);
            }
         } else {
            stream.connection.writeData(stream.streamId, true, null, 0L);
         }
      }

      synchronized(this.stream) {
         this.closed = true;
      }

      this.stream.connection.flush();
      this.stream.cleanup();
   }

   @Override
   public final void flush() {
      synchronized(this.stream) {
         this.stream.checkOutputOpen();
      }

      while(this.buffer.size > 0L) {
         this.emitFrame(false);
         this.stream.connection.flush();
      }
   }

   @Override
   public final void write(Buffer source, long byteCount) {
      Buffer buffer = this.buffer;
      buffer.write(source, byteCount);
      while(buffer.size >= 16384L) {
         this.emitFrame(false);
      }
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
