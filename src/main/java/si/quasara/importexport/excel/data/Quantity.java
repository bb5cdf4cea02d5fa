/*
 * Amount of something held as a BigDecimal, with public arithmetic that returns new Quantity
 * objects and comparisons based on compareTo, so 2 and 2.00 count as equal. ZERO and ONE are
 * shared constants, which the public methods leave unchanged.
 */
package si.quasara.importexport.excel.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class Quantity implements Serializable, Comparable<Quantity> {

    public static final Quantity ZERO = new Quantity(0);
    public static final Quantity ONE = new Quantity(1);

    private BigDecimal amount;

    @SuppressWarnings({"unused", "FieldCanBeLocal"})
    protected Quantity() {
        // A no-argument instance starts at zero rather than null.
        this(BigDecimal.ZERO);
    }

    public Quantity(int amount) {
        this(new BigDecimal(amount));
    }

    public Quantity(String amount) {
        this(new BigDecimal(amount));
    }

    public Quantity(BigDecimal amount) {
        this.amount = amount;
    }

    protected BigDecimal getAmount() {
        return amount;
    }

    protected void setAmount(BigDecimal amount) {
        // Null is stored as zero, keeping amount usable by the arithmetic methods.
        this.amount = amount == null ? BigDecimal.ZERO : amount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Quantity quantity = (Quantity) o;
        if (amount.compareTo(quantity.amount) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the double value so that equal amounts with different scales, such as 1.5 and
        // 1.50, hash alike.
        return Double.valueOf(amount.doubleValue()).hashCode();
    }

    @Override
    public String toString() {
        // Prints the amount followed by x, e.g. 3 prints as 3x.
        return amount.toString() + "x";
    }

    public BigDecimal toBigDecimal() {
        return amount;
    }

    public Quantity add(Quantity quantity) {
        return new Quantity(amount.add(quantity.amount));
    }

    public Quantity multiply(Quantity quantity) {
        return new Quantity(amount.multiply(quantity.amount));
    }

    public Quantity negate() {
        return new Quantity(amount.negate());
    }

    public int signum() {
        return amount.signum();
    }

    public Quantity subtract(Quantity quantity) {
        // A null argument counts as nothing to subtract and returns this same object.
        if (quantity == null) return this;
        return add(quantity.negate());
    }

    public boolean isPositive() {
        return signum() == 1;
    }

    public boolean isZero() {
        return amount.compareTo(BigDecimal.ZERO) == 0;
    }

    public boolean isNegative() {
        return signum() == -1;
    }

    @Override
    public int compareTo(Quantity o) {
        return amount.compareTo(o.amount);
    }

}
