/*
 * A solver variable that keeps an ordered, duplicate-free list of the rows it appears in, backed
 * by an array that doubles when full. Rows join and leave through addRow and removeRow, while
 * computeValue and updateRows push a new value or a substituted row to each listed row and then
 * empty the list. compareTo orders variables by priority, and reset returns one to a blank state
 * for reuse.
 */
package solver.support;

import java.util.Arrays;
import text.StringConcat;

public class Variable implements Comparable {
    public static int nextSerial = 1;
    public boolean isResolved;
    public int kind;
    public float computedValue;
    public int priority = -1;
    public int tempIndex = -1;
    public int strength = 0;
    public boolean wasComputed = false;
    public float[] values = new float[9];
    public float[] tempValues = new float[9];
    /**
     * Only the first rowCount slots are live; the array starts at 16 and grows by doubling in
     * addRow.
     */
    public Row[] rows = new Row[16];
    public int rowCount = 0;
    public int constantCount = 0;

    public Variable(int kind) {
        this.kind = kind;
    }

    /**
     * Scans by identity, so a row already listed is ignored and each row appears once; otherwise
     * it is appended, doubling capacity first when full, e.g. the 17th row grows the array from 16
     * to 32.
     */
    public final void addRow(Row row) {
        Row[] rowArray;
        int i = 0;
        while (true) {
            int count = this.rowCount;
            if (i >= count) {
                rowArray = this.rows;
                if (count >= rowArray.length) {
                    this.rows = Arrays.copyOf(rowArray, rowArray.length * 2);
                }
                Row[] currentRows = this.rows;
                int index = this.rowCount;
                currentRows[index] = row;
                this.rowCount = index + 1;
                return;
            } else if (this.rows[i] != row) {
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public int compareTo(Object other) {
        // Orders by ascending priority; a non-Variable argument throws ClassCastException.
        return this.priority - ((Variable) other).priority;
    }

    /**
     * Shifts later entries left one slot to keep their order; a row not in the list leaves it
     * unchanged.
     */
    public final void removeRow(Row row) {
        int count = this.rowCount;
        for (int i = 0; i < count; i++) {
            if (this.rows[i] == row) {
                while (i < count - 1) {
                    Row[] rowArray = this.rows;
                    int next = i + 1;
                    rowArray[i] = rowArray[next];
                    i = next;
                }
                this.rowCount--;
                return;
            }
        }
    }

    public void reset() {
        // Row slots are nulled before the count is cleared, so a reused variable holds no
        // references to its old rows.
        this.kind = 5;
        this.strength = 0;
        this.priority = -1;
        this.tempIndex = -1;
        this.computedValue = 0.0f;
        this.wasComputed = false;
        int count = this.rowCount;
        for (int i = 0; i < count; i++) {
            this.rows[i] = null;
        }
        this.rowCount = 0;
        this.constantCount = 0;
        this.isResolved = false;
        Arrays.fill(this.tempValues, 0.0f);
    }

    /**
     * The count is read before the loop, each of those rows is notified, and the count is then set
     * to 0, emptying the list.
     */
    public void computeValue(EquationSystem system, float value) {
        this.computedValue = value;
        this.wasComputed = true;
        int count = this.rowCount;
        this.tempIndex = -1;
        for (int i = 0; i < count; i++) {
            this.rows[i].updateFromVariable(system, this, false);
        }
        this.rowCount = 0;
    }

    public final void updateRows(EquationSystem system, Row source) {
        int count = this.rowCount;
        for (int i = 0; i < count; i++) {
            this.rows[i].updateFromRow(system, source, false);
        }
        this.rowCount = 0;
    }

    @Override
    public String toString() {
        return StringConcat.builder("").append(this.priority).toString();
    }
}
