/*
 * Wraps a TextWriter so that each call runs while holding this wrapper's monitor, and threads
 * writing through the same wrapper never interleave inside one call. Calls made directly on the
 * inner writer are not guarded. The noSync flag affects only finish, which then returns without
 * reaching the inner writer.
 */
package app.file.stream;

import app.text.encoding.codecs.CodePageEncoding;

final class SynchronizedWriter extends TextWriter {
  private TextWriter inner;
  private boolean unsync;

  public SynchronizedWriter(TextWriter writer, boolean noSync) {
    super();

    this.inner = writer;
    this.unsync = noSync;

    return;
  }

  @Override
  public final void finish() {
    if (unsync) {
      return;
    }

    synchronized (this) {
      inner.finish();
    }

    return;
  }

  @Override
  public final void flush() {
    synchronized (this) {
      inner.flush();
    }
    return;
  }

  @Override
  public final void writeString(String text) {
    synchronized (this) {
      inner.writeString(text);
    }
    return;
  }

  @Override
  public final void writeChars(char[] chars, int index, int count) {
    synchronized (this) {
      inner.writeChars(chars, index, count);
    }
    return;
  }

  @Override
  public final void writeChar(char ch) {
    synchronized (this) {
      inner.writeChar(ch);
    }
    return;
  }

  @Override
  public final String getText() {
    synchronized (this) {
      // getText and getResult read under the same lock, so they never see a half-finished write
      // made through this wrapper.
      return inner.getText();
    }
  }

  @Override
  public final CodePageEncoding getResult() {
    synchronized (this) {
      return inner.getResult();
    }
  }
}
