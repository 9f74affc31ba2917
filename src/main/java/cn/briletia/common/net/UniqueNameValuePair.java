package cn.briletia.common.net;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Used to guarantee uniqueness of parameters by name
 */
final class UniqueNameValuePair extends BasicNameValuePair {

    public UniqueNameValuePair(String name, String value) {
        super(name, value);
    }

    /**
     * hashCode follows equals and takes the name alone.
     */
    @Override
    public final int hashCode() {
        return getName().hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof NameValuePair) {
            NameValuePair pair = (NameValuePair) obj;
            final String name = pair.getName();
            return name != null && name.equals(this.getName());
        } else {
            return false;
        }
    }
}
