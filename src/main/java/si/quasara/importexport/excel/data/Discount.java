/*
 * A discount expressed as a Percentage. calculateDiscount multiplies a Money by the percentage's
 * decimal form, and apply subtracts that amount from the original. A null Money passes through
 * both as null.
 */
package si.quasara.importexport.excel.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class Discount implements Serializable {
    public static final Discount NO_DISCOUNT = new Discount(0);

    private Percentage percentage;

    /**
     * Leaves percentage null, so apply and calculateDiscount throw NullPointerException until
     * setPercentage supplies one.
     */
    protected Discount() {
    }

    public Discount(int percentage) {
        this(new Percentage(percentage));
    }

    public Discount(String percentage) {
        this(new Percentage(percentage));
    }

    public Discount(BigDecimal percentage) {
        this(new Percentage(percentage));
    }

    public Discount(Percentage percentage) {
        this.percentage = percentage;
    }

    public Percentage getPercentage() {
        return percentage;
    }

    public void setPercentage(Percentage percentage) {
        this.percentage = percentage;
    }

    public Money apply(Money money) {
        return money == null ? null : money.subtract(calculateDiscount(money));
    }

    public Money calculateDiscount(Money money) {
        return money == null ? null : money.multiply(percentage.toDecimal());
    }

}
