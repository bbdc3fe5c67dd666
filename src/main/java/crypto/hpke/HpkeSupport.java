package crypto.hpke;

import com.google.protobuf.ByteString;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.client.FlagProvider;

import app.ads.internal.AeadVariant;
import app.ads.internal.AeadVariants;
import app.ads.internal.Aead;
import app.ads.internal.AesGcmAead;
import app.ads.internal.ChaChaPolyAead;
import app.ads.internal.ConfigKeys;
import app.ads.internal.HkdfHpkeKdf;
import app.ads.internal.HpkeKem;
import app.ads.internal.HpkeParams;
import app.ads.internal.KemFactory;
import app.ads.internal.X25519HpkeKem;

/**
 * Static helpers for HPKE, byte escaping and Opus packet data.
 */
public class HpkeSupport {

  /**
   * Returns the printable version of a bytestring, similar to C's escaping.
   * Bytes outside printable ASCII are written as three-digit octal escapes.
   */
  public static String escapeBytes(ByteString in) {
    final StringBuilder builder = new StringBuilder(in.size());
    for (int i = 0; i < in.size(); i++) {
      byte b = in.byteAt(i);
      switch (b) {
        case 7 /* '\a' */:
          builder.append("\\a");
          break;
        case 8 /* '\b' */:
          builder.append("\\b");
          break;
        case 9 /* '\t' */:
          builder.append("\\t");
          break;
        case 10 /* '\n' */:
          builder.append("\\n");
          break;
        case 11 /* '\v' */:
          builder.append("\\v");
          break;
        case 12 /* '\f' */:
          builder.append("\\f");
          break;
        case 13 /* '\r' */:
          builder.append("\\r");
          break;
        case 34 /* '"' */:
          builder.append("\\\"");
          break;
        case 39 /* '\'' */:
          builder.append("\\'");
          break;
        case 92 /* '\\' */:
          builder.append("\\\\");
          break;
        default:
          if (b >= 32 && b <= 126) {
            builder.append((char) b);
          } else {
            builder.append('\\');
            // The byte is signed and promotes to int, so masking keeps only its own top two bits;
            // 0xC8 becomes "\310".
            builder.append((char) ('0' + ((b >>> 6) & 3)));
            builder.append((char) ('0' + ((b >>> 3) & 7)));
            builder.append((char) ('0' + (b & 7)));
          }
          break;
      }
    }
    return builder.toString();
  }

  /**
   * Picks the variant enabled by the config flags, falling back to the standard one.
   */
  public static AeadVariant selectVariant() {
    // The preferred flag is checked first and wins when both are set. Each flag must be a non-null
    // Boolean or unboxing throws.
    if ((Boolean) FlagProvider.instance.flags.get(ConfigKeys.usePreferredVariant)) {
      return AeadVariants.preferred;
    }
    if ((Boolean) FlagProvider.instance.flags.get(ConfigKeys.useSecondaryVariant)) {
      return AeadVariants.secondary;
    }
    return AeadVariants.standard;
  }

  /**
   * Instantiates the AEAD matching the parameters' AEAD identifier.
   *
   * @throws IllegalArgumentException for an unknown identifier.
   */
  public static Aead createAead(HpkeParams params)
      throws InvalidAlgorithmParameterException {
    // Identifiers 3 and 4 give AES-GCM with 16-byte and 32-byte keys, 5 gives ChaCha20-Poly1305.
    if (params.getAeadId() == 3) {
      return new AesGcmAead(16);
    } else if (params.getAeadId() == 4) {
      return new AesGcmAead(32);
    } else if (params.getAeadId() == 5) {
      return new ChaChaPolyAead();
    } else {
      throw new IllegalArgumentException("Unrecognized HPKE AEAD identifier");
    }
  }

  /**
   * Performs ISO 9797 padding, which is just appending 1000... to fill a 16 byte block.
   *
   * @param x the value to be padded. Must be shorter than 16 bytes.
   * @return returns a padded 16-byte block
   */
  public static byte[] padBlock(byte[] x) {
    int size = x.length;
    if (size >= 16) {
      throw new IllegalArgumentException("x must be smaller than a block.");
    }

    // Copying the array will zero out the rest.
    byte[] padded = Arrays.copyOf(x, 16);
    // A 5-byte input gets 0x80 at index 5 and zeros in 6 to 15; an empty input gives 0x80 followed
    // by fifteen zeros.
    padded[size] = (byte) 128;

    return padded;
  }

  /**
   * Instantiates the KEM matching the parameters' KEM identifier.
   *
   * @throws IllegalArgumentException for an unknown identifier.
   */
  public static HpkeKem createKem(HpkeParams params) {
    if (params.getKemId() == 3) {
      return new X25519HpkeKem(new HkdfHpkeKdf("HmacSha256", 2));
    } else if (params.getKemId() == 4) {
      return KemFactory.create(1);
    } else if (params.getKemId() == 5) {
      return KemFactory.create(2);
    } else if (params.getKemId() == 6) {
      return KemFactory.create(3);
    } else {
      throw new IllegalArgumentException("Unrecognized HPKE KEM identifier");
    }
  }

  /** Doubles a 16-byte block: shifts it left by one bit and applies 0x87 to the last byte when the top bit was set. */
  public static byte[] doubleBlock(byte[] block) {
    if (block.length != 16) {
      throw new IllegalArgumentException("value must be a block.");
    }

    // The shift sign-extends to all ones when the top bit is set, so the mask yields 0x87,
    // otherwise 0.
    int carry = (block[0] >> 7) & 0x87;

    byte[] result = new byte[16];
    for (int i = 0; i < 16; ++i) {
      // Adding a byte to itself shifts it left; the cast drops the bit that moves into the
      // previous byte.
      result[i] = (byte) (block[i] + block[i]);

      if (i < 15) {
        // Brings in the top bit of the next byte as this byte's lowest bit.
        result[i] |= (byte) ((block[i + 1] >> 7) & 0x01);
      }
    }

    result[15] ^= (byte) carry;
    return result;
  }

  /** Returns the duration of an Opus packet in microseconds, from its TOC byte and frame count byte. */
  public static long decodeDuration(byte tocByte, byte countByte) {
    int toc = tocByte & 0xFF;
    // The low two bits of the TOC byte give the frame count: code 0 one frame, 1 or 2 two frames,
    // 3 the low six bits of the second byte.
    int code = toc & 0x03;
    int frameCount;

    // If code == 3, then look further.
    if (code == 0) {
      frameCount = 1;
    } else if (code == 1 || code == 2) {
      frameCount = 2;
    } else {
      frameCount = countByte & 0x3F;
    }

    // The top five bits are the configuration; its low two bits pick the frame size within the
    // mode.
    int configNumber = toc >> 3;
    int sizeIndex = configNumber & 0x03;
    int frameDurationUs;
    // Configurations 16 to 31 use 2.5, 5, 10 or 20 ms frames, 12 to 15 use 10 or 20 ms, and 0 to
    // 11 use 10, 20, 40 or 60 ms. TOC 0x78 gives configuration 15, code 0, so 20000 us.
    if (configNumber >= 16) {
      frameDurationUs = 2500 << sizeIndex;
    } else if (configNumber >= 12) {
      frameDurationUs = 10000 << (sizeIndex & 0x01);
    } else if (sizeIndex == 3) {
      frameDurationUs = 60000;
    } else {
      frameDurationUs = 10000 << sizeIndex;
    }

    return (long) frameCount * frameDurationUs;
  }

  public static byte[] longToBytes(long x) {
    ByteBuffer buffer = ByteBuffer.allocate(8);
    // Native order makes the bytes platform-dependent; little-endian devices put the least
    // significant byte first.
    buffer.order(ByteOrder.nativeOrder());
    buffer.putLong(x);
    return buffer.array();
  }

  /**
   * Returns the given header, the little-endian 16-bit count at bytes 10-11 converted from
   * 48 kHz samples to nanoseconds, and a fixed 80 ms value, the last two as native-order bytes.
   *
   * @param header the header to read the count from.
   * @return a list of the three entries.
   */
  public static List buildTimestamps(byte[] header) {
    final int preSkipOffset = 10;
    // 80,000,000 ns is 80 ms.
    final long seekPreRollNs = 80000000L;

    // Reads bytes 10 and 11 little-endian, so header needs at least 12 bytes or indexing throws.
    int preSkipSamples = ((header[preSkipOffset + 1] & 0xFF) << 8
                          | (header[preSkipOffset] & 0xFF));

    final List inputs = new ArrayList(3);
    inputs.add(header);
    // Long arithmetic keeps the largest count, 65535 * 1e9, from overflowing; 3840 samples give
    // 80,000,000 ns.
    inputs.add(longToBytes(preSkipSamples * 1000000000L / 48000L));
    inputs.add(longToBytes(seekPreRollNs));

    return inputs;
  }

  /**
   * Instantiates the KDF matching the parameters' KDF identifier.
   *
   * @throws IllegalArgumentException for an unknown identifier.
   */
  public static HkdfHpkeKdf createKdf(HpkeParams params) {
    // Identifiers 3, 4 and 5 select SHA-256, SHA-384 and SHA-512 HMACs.
    if (params.getKdfId() == 3) {
      return new HkdfHpkeKdf("HmacSha256", 2);
    } else if (params.getKdfId() == 4) {
      return new HkdfHpkeKdf("HmacSha384", 2);
    } else if (params.getKdfId() == 5) {
      return new HkdfHpkeKdf("HmacSha512", 2);
    } else {
      throw new IllegalArgumentException("Unrecognized HPKE KDF identifier");
    }
  }
}
