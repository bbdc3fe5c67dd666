package security.pem;

/**
 * An object PemWriter can write (BouncyCastle's PemObjectGenerator; the writer reads PemObject's fields).
 */
public interface PemContent {
}
