/*
 * Percentage held as a BigDecimal on the hundred scale, so 20 means twenty percent. The
 * constructors accept whole numbers, strings with or without a percent sign, or fractions, and
 * equality, ordering and the zero test all use compareTo, so 20 and 20.00 count as equal.
 */
package si.quasara.importexport.excel.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class Percentage implements Serializable, Comparable<Percentage> {

    public static final Percentage ZERO = new Percentage(0);
    public static final Percentage HUNDRED = new Percentage(100);

    private BigDecimal value;

    @SuppressWarnings({"unused", "FieldCanBeLocal"})
    protected Percentage() {
    }

    public Percentage(int percentage) {
        this(new BigDecimal(percentage));
    }

    /**
     * The percent sign is stripped before parsing, so "20%" and "20" give the same value;
     * unparseable text throws NumberFormatException from BigDecimal.
     */
    public Percentage(String percentage) {
        this(new BigDecimal(percentage.replace("%", "")));
    }

    public Percentage(BigDecimal percentage) {
        // Any input below one is read as a fraction and scaled, so 0.2 becomes 20 and 0.01 becomes
        // 1, while 1 and 20 are kept as they are.
        if (percentage.compareTo(BigDecimal.ONE) < 0) {
            value = percentage.multiply(new BigDecimal(100));
        } else {
            value = percentage;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Percentage that = (Percentage) o;
        if (value.compareTo(that.value) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // scale-independent, consistent with equals
        return Double.valueOf(value.doubleValue()).hashCode();
    }

    @Override
    public int compareTo(Percentage o) {
        return getValue().compareTo(o.getValue());
    }

    @Override
    public String toString() {
        return value.toPlainString() + "%";
    }

    public Percentage add(Percentage percentage) {
        return new Percentage(value.add(percentage.value));
    }

    public BigDecimal getValue() {
        return value;
    }

    public BigDecimal toDecimal() {
        // Turns the stored value back into a fraction, e.g. 20 gives 0.2; dividing by 100 always
        // terminates, so no rounding mode is needed.
        return value.divide(new BigDecimal(100));
    }

    public Percentage subtract(Percentage percentage) {
        // Not through the constructor, which would scale a difference below one by 100.
        Percentage difference = new Percentage();
        difference.value = value.subtract(percentage.value);
        return difference;
    }

    public boolean lessThan(Percentage other) {
        return value.compareTo(other.value) < 0;
    }

   public boolean greaterThan(Percentage other) {
        return value.compareTo(other.value) > 0;
   }

    public boolean isZero() {
        return value.compareTo(BigDecimal.ZERO) == 0;
    }
}
