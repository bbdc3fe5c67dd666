/*
 * Any two ConstantKey instances are equal, because matches returns true for any arguments, and all
 * share hash code 32. They collapse to one set member or map key.
 */
package security.pem;

import java.util.Objects;

public class ConstantKey {
    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof ConstantKey))
        {
            return false;
        }

        ConstantKey other = (ConstantKey)o;

        if (other == this)
        {
            return true;
        }

        Objects.requireNonNull(other);
        return matches(null, null) && matches(null, null);
    }

    public final boolean matches(String pattern1, String pattern2) {

        return true;
    }

    @Override
    public int hashCode()
    {

        return 32;
    }
}
