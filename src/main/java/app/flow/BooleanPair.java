/*
 * Copyable pair of enabled and visible flags, both false by default. clone returns a
 * field-by-field copy. equals compares both flags and returns false for a null argument.
 */
package app.flow;

import common.Copyable;

public class BooleanPair implements Copyable {
    public boolean enabled;
    public boolean visible;

    public BooleanPair() {
        this(false, false);
    }

    public BooleanPair(boolean enabled, boolean visible) {
        this.enabled = enabled;
        this.visible = visible;
    }
    
    public BooleanPair(BooleanPair p) {
        this.enabled = p.enabled;
        this.visible = p.visible;
    }
    
    @Override
    public Object clone() {
        return new BooleanPair(this);
    }

    @Override
    public boolean equals(Object o) {
        BooleanPair p = (BooleanPair)o;
        return p != null
                && p.enabled == this.enabled
                && p.visible == this.visible;
    }
}
