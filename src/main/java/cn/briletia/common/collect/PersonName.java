/*
 * Serializable holder of a full name and a first name; both may be null and both can be changed
 * through setters.
 */
package cn.briletia.common.collect;

import java.io.Serializable;

public final class PersonName implements Serializable {

    private String full;
    private String first;

    public PersonName(String aFull, String aFirst) {
        full = aFull;
        first = aFirst;
    }

    public final String getFull() {
        return full;
    }

    public final void setFull(String full) {
        this.full = full;
    }

    public final String getFirst() {
        return first;
    }

    public final void setFirst(String first) {
        this.first = first;
    }

    @Override
    public final String toString() {
        // Null parts print as empty text, so full "A B" with a null first name gives "Full: A B,
        // First: ".
        return "Full: " + (full == null ? "" : full)
                + ", First: " + (first == null ? "" : first);
    }
}
