/*
 * An amount of money held as a BigDecimal. Every arithmetic method returns a new Money and leaves
 * this one unchanged. Equality and ordering use BigDecimal.compareTo, so 2.0 and 2.00 are equal,
 * and nothing is rounded until round or roundToDigits is called.
 */
package si.quasara.importexport.excel.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class Money implements Serializable, Comparable<Money> {
    public static final Money ZERO = new Money(0);
    public static final int DEFAULT_MAX_CURRENCY_DIGITS = 2;


    private BigDecimal value;


    public Money(int value) {
        this(new BigDecimal(value));
    }

    public Money(String value) {
        this(new BigDecimal(value));
    }

    public Money(BigDecimal value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass())
            return false;

        Money money = (Money) o;

        if (value.compareTo(money.value) != 0)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the double form, so values that equals treats as the same, such as 2.0 and 2.00,
        // produce the same hash.
        return Double.valueOf(value.doubleValue()).hashCode();
    }

    public BigDecimal toBigDecimal() {
        return value;
    }

    @Override
    public int compareTo(Money o) {
        return toBigDecimal().compareTo(o.toBigDecimal());
    }

    public Money negate() {
        return new Money(value.negate());
    }

    public Money subtract(Money money) {
        return new Money(value.subtract(money.value));
    }

    public Money divide(Quantity quantity) {
        return divide(quantity.toBigDecimal());
    }

    public Money divide(BigDecimal number) {
        // Keeps six decimal places and rounds half up, so 10 divided by 3 gives 3.333333. A zero
        // divisor throws ArithmeticException.
        return new Money(value.divide(number, 6, RoundingMode.HALF_UP));
    }

    public Money divide(int divisor) {
        return divide(new BigDecimal(divisor));
    }

    public Money multiply(Quantity quantity) {
        return multiply(quantity.toBigDecimal());
    }

    public Money multiply(BigDecimal amount) {
        return new Money(value.multiply(amount));
    }

    public boolean greaterThan(Money other) {
        return compareTo(other) > 0;
    }

    public boolean lessThan(Money other) {
        return compareTo(other) < 0;
    }

    public Money roundToDigits(int digits) {
        return new Money(value.setScale(digits, RoundingMode.HALF_UP));
    }

    public boolean isZero() {
        return compareTo(ZERO) == 0;
    }

    public boolean isPositive() {
        return signum() == 1;
    }

    public int signum() {
        return value.signum();
    }

    /**
     * Rounds half up to DEFAULT_MAX_CURRENCY_DIGITS places, so 2.345 becomes 2.35 and -2.345
     * becomes -2.35, because HALF_UP rounds a tie away from zero.
     */
    public Money round() {
        return new Money(value.setScale(DEFAULT_MAX_CURRENCY_DIGITS, RoundingMode.HALF_UP));
    }
}
