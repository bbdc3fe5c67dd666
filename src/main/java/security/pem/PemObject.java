package security.pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PemObject implements PemContent
{
    public static final List EMPTY_HEADERS = Collections.unmodifiableList(new ArrayList());
    /**
     * Additional headers which may be included in the file
     */
    public List headers = Collections.unmodifiableList(EMPTY_HEADERS);

    /**
     * The octets making up the content of this object.
     */
    public byte[] data;

    /**
     * The type argument is not stored; headers stay the shared empty list.
     */
    public PemObject(String type, byte[] content)
    {
        this.data = content;
    }
}
