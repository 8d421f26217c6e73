/*
 * Produces hex-encoded MD5 digests of files and strings. Both md5 methods feed a MessageDigest and
 * pass its 16-byte result to toHexString, giving 32 lowercase hex characters.
 */
package com.iu.love.local.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具类
 */
@SuppressWarnings({"SameParameterValue", "UnusedDeclaration"})
public class MD5 {

  private static final char[] hexDigits =
      new char[] {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

  private MD5() {
  }

  /**
   * 将byte数组变为十六进制字符串
   *
   * @param bytes byte[]
   * @return string
   */
  public static String toHexString(byte[] bytes) {
    // A null array gives an empty string rather than an exception.
    if(null == bytes) {
      return "";
    }

    final StringBuilder sb = new StringBuilder(bytes.length * 2);
    for(byte b : bytes) {
      // Masking before shifting avoids sign extension: byte 0xA5 is -91, & 0xF0 gives 0xA0, >> 4
      // gives 10, so 'a' is appended, then 0x05 gives '5'.
      sb.append(hexDigits[(b & 0xF0) >> 4]);
      sb.append(hexDigits[(b & 0x0F)]);
    }

    return sb.toString();
  }

  /**
   * 计算File的MD5并返回
   *
   * @param file file
   * @return string md5
   */
  public static String md5(File file) throws IOException {
    FileInputStream fis = null;
    FileChannel fc = null;
    try {
      final MessageDigest md = MessageDigest.getInstance("MD5");

      fis = new FileInputStream(file);
      fc = fis.getChannel();
      // The whole file is memory-mapped read-only from position 0 to its current length and hashed
      // in a single update.
      final ByteBuffer byteBuffer = fc.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
      md.update(byteBuffer);

      return toHexString(md.digest());
    } catch(NoSuchAlgorithmException e) {
      // MD5 is an algorithm every Java platform must provide, so this checked exception is
      // rethrown unchecked.
      throw new RuntimeException(e);
    } finally {
      IOUtil.closeQuietly(fis);
      IOUtil.closeQuietly(fc);
    }
  }

  /**
   * 对指定String计算MD5然后返回
   *
   * @param s 指定String
   * @return String MD5
   */
  public static String md5(String s) {
    byte[] b;
    try {
      final MessageDigest md = MessageDigest.getInstance("MD5");
      // The text is encoded as UTF-8 before hashing, so the same string gives the same digest
      // whatever the platform default charset is.
      b = md.digest(s.getBytes(StandardCharsets.UTF_8));
    } catch(NoSuchAlgorithmException e) {
      throw new RuntimeException(e);
    }

    return toHexString(b);
  }
}
