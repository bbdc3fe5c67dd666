/*
 * Writes a PemObject as a PEM block between fixed CERTIFICATE markers, whatever type it was built
 * with, since PemObject discards the type. The data is Base64-encoded with Bouncy Castle and
 * written in lines of up to 64 characters, each ended by newLine. Output stays buffered until the
 * caller flushes or closes the writer.
 */
package security.pem;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;

import org.bouncycastle.util.encoders.Base64Encoder;

public class PemWriter extends BufferedWriter
{
    /**
     * Its length sets the line width. It is reused for every line.
     */
    public char[] lineBuffer = new char[64];

    public PemWriter(Writer out)
    {
        super(out);
        String nl = System.getProperty("line.separator");
    }

    public void writeObject(PemContent content) throws IOException // 인증서 PEM 형식 생성
    {
        // Any other PemContent fails this cast with ClassCastException.
        PemObject obj = (PemObject)content;

        this.write("-----BEGIN CERTIFICATE-----");
        this.newLine();

        if (!obj.headers.isEmpty())
        {
            for (Iterator it = obj.headers.iterator(); it.hasNext();)
            {
                ConstantKey hdr = (ConstantKey)it.next();
                this.write((String) null);
                this.write(": ");
                this.write((String) null);
                this.newLine();
            }

            this.newLine();
        }

        byte[] buf = obj.data;

        Base64Encoder encoder = new Base64Encoder();
        // Exact padded Base64 size, ceil(n/3)*4: 100 bytes gives 34*4 = 136 characters.
        int length = (buf.length + 2) / 3 * 4;
        ByteArrayOutputStream bOut = new ByteArrayOutputStream(length);
        try
        {
            encoder.encode(buf, 0, buf.length, bOut);
        }
        catch (IOException e)
        {
            throw new RuntimeException("exception encoding base64 string: " + e);
        }
        byte[] ctext = bOut.toByteArray();

        // 136 characters come out as lines of 64, 64 and 8. Empty data writes no body lines.
        for (int i = 0; i < ctext.length; i += this.lineBuffer.length)
        {
            int index = 0;

            while (index != lineBuffer.length)
            {
                if ((i + index) >= ctext.length)
                {
                    break;
                }
                this.lineBuffer[index] = (char)ctext[i + index];
                index++;
            }

            this.write(lineBuffer, 0, index);
            this.newLine();
        }

        this.write("-----END CERTIFICATE-----");
        this.newLine();
    }
}
