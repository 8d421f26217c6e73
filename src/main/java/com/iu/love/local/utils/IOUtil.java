/*
 * Static helpers for moving data between streams: closing Closeable and Cursor objects quietly,
 * reading a whole stream or a fixed slice into bytes, decoding a stream to text, encoding text
 * onto a stream, and copying one stream into another. The readers and copy wrap plain streams in
 * buffered ones and loop over 1024-element buffers until end of stream. The read, write and copy
 * methods never close the streams passed in, so the caller keeps ownership of them and must close
 * them.
 */
package com.iu.love.local.utils;

import android.database.Cursor;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * 流相关操作
 */
@SuppressWarnings({"WeakerAccess", "SameParameterValue", "unused", "IOResourceOpenedButNotSafelyClosed"})
public class IOUtil {

  // Private constructor, so the class is used only through its static methods.
  private IOUtil() {
  }

  /**
   * 关闭Closeable
   *
   * @param closeable Closeable
   */
  public static void closeQuietly(Closeable closeable) {
    // A null argument does nothing, and any Throwable from close is swallowed, so cleanup in a
    // finally block never replaces the exception that is already in flight.
    try {
      if(closeable != null) {
        closeable.close();
      }
    } catch(Throwable ignored) {
    }
  }

  /**
   * 关闭Cursor
   *
   * @param cursor Cursor
   */
  public static void closeQuietly(Cursor cursor) {
    // Same rules as the Closeable overload: null is ignored and any failure on close is swallowed.
    try {
      if(cursor != null) {
        cursor.close();
      }
    } catch(Throwable ignored) {
    }
  }

  /**
   * Returns the contents of the stream as a byte array.
   *
   * @param inputStream the stream to be read
   * @return a byte array
   * @throws IOException if the stream could not be read
   */
  public static byte[] readBytes(InputStream inputStream) throws IOException {
    // Only the local parameter is reassigned; the caller's reference still points at the original
    // stream.
    if(!(inputStream instanceof BufferedInputStream)) {
      inputStream = new BufferedInputStream(inputStream);
    }

    ByteArrayOutputStream arrayOutputStream = null;

    try {
      arrayOutputStream = new ByteArrayOutputStream();
      byte[] buf = new byte[1024];
      int len;
      // read returns -1 only at end of stream, so a 2500-byte stream is drained in chunks of up to
      // 1024 bytes (for example 1024, 1024, 452) before the loop ends.
      while((len = inputStream.read(buf)) != -1) {
        arrayOutputStream.write(buf, 0, len);
      }

      return arrayOutputStream.toByteArray();
    } finally {
      // Closing the ByteArrayOutputStream leaves the array already returned intact; the input
      // stream stays open.
      IOUtil.closeQuietly(arrayOutputStream);
    }
  }

  /**
   * Returns the contents of the stream as a byte array.
   *
   * @param inputStream the stream to be read
   * @param offset      开始读取的位置
   * @param length      读取的长度
   * @return a byte array
   * @throws IOException if the stream could not be read
   */
  public static byte[] readBytes(final InputStream inputStream, long offset, int length)
      throws IOException {
    // skip may move fewer bytes than asked, so it is repeated until offset reaches 0; a result of
    // 0 or less ends the loop early.
    if(offset > 0) {
      while(offset > 0) {
        final long skip = inputStream.skip(offset);
        if(skip <= 0) {
          break;
        }

        offset -= skip;
      }
    }

    final byte[] buf = new byte[length];
    // One read() call per element, so the returned array always has exactly length entries; a
    // stream that ends first throws EOFException.
    for(int n = 0; n < length; n++) {
      final int b = inputStream.read();
      if(b < 0) {
        throw new EOFException();
      }
      buf[n] = (byte) b;
    }

    return buf;
  }

  /**
   * Returns the contents of the stream as a {@code "UTF-8"} string.
   *
   * @param inputStream the stream to be read
   * @return a string
   * @throws IOException if the stream could not be read
   */
  public static String readStr(InputStream inputStream) throws IOException {
    return readStr(inputStream, "UTF-8");
  }

  /**
   * Returns the contents of the stream as a string.
   *
   * @param inputStream the stream to be read
   * @return a string
   * @throws IOException if the stream could not be read
   */
  public static String readStr(InputStream inputStream, String charset) throws IOException {
    // A null or empty charset falls back to UTF-8; an unknown name makes InputStreamReader throw
    // UnsupportedEncodingException.
    if(TextUtils.isEmpty(charset)) {
      charset = "UTF-8";
    }
    if(!(inputStream instanceof BufferedInputStream)) {
      inputStream = new BufferedInputStream(inputStream);
    }

    final Reader reader = new InputStreamReader(inputStream, charset);
    final StringBuilder builder = new StringBuilder();

    final char[] buffer = new char[1024];
    int len;
    // Reader.read returns -1 at end of stream, so the >= 0 test keeps appending every chunk until
    // then.
    while((len = reader.read(buffer)) >= 0) {
      builder.append(buffer, 0, len);
    }

    return builder.toString();
  }

  /**
   * Writes content to the given stream in utf8 encoding.
   *
   * @param outputStream the outputStream to be written
   * @param content      the content to be written.
   * @throws IOException if the stream could not be written
   */
  public static void writeStr(OutputStream outputStream, String content) throws IOException {
    writeStr(outputStream, content, "UTF-8");
  }

  /**
   * Writes content to the given stream.
   *
   * @param outputStream the outputStream to be written
   * @param content      the content to be written.
   * @param charset      the charset name
   * @throws IOException if the stream could not be written
   */
  public static void writeStr(OutputStream outputStream, String content, String charset)
      throws IOException {
    if(TextUtils.isEmpty(charset)) {
      charset = "UTF-8";
    }
    // The writer is flushed rather than closed, which keeps the caller's stream open; without the
    // flush, encoded characters could stay buffered inside the writer.
    final Writer writer = new OutputStreamWriter(outputStream, charset);

    writer.write(content);
    writer.flush();
  }

  /**
   * copy all stream
   *
   * @param input  InputStream
   * @param output OutputStream
   * @throws IOException io
   */
  public static void copy(InputStream input, OutputStream output) throws IOException {
    if(!(input instanceof BufferedInputStream)) {
      input = new BufferedInputStream(input);
    }

    if(!(output instanceof BufferedOutputStream)) {
      output = new BufferedOutputStream(output);
    }

    final byte[] buf = new byte[1024];

    int len;
    while((len = input.read(buf)) != -1) {
      output.write(buf, 0, len);
    }
    // Pushes out what the BufferedOutputStream wrapper still holds; neither stream is closed here.
    output.flush();
  }

}
