/*
 * Unit price built from a gross amount, an optional tax rate and an optional discount, with every
 * other figure derived on request. The discount is applied to gross and rounded first, and net and
 * tax are then computed from that discounted gross, so tax equals discounted gross minus
 * discounted net.
 */
package si.quasara.importexport.excel.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class Price implements Serializable {

    private Money gross;
    private TaxRate taxRate;
    private Discount discount;

    public Price() {
    }

    public Price(Money gross, TaxRate taxRate) {
        // Defaults to Discount.NO_DISCOUNT rather than null, so getDiscountAmount has a discount
        // object to call.
        this(gross, taxRate, Discount.NO_DISCOUNT);
    }

    public Price(Money gross, TaxRate taxRate, Discount discount) {
        this.gross = gross;
        this.taxRate = taxRate;
        this.discount = discount;
    }

    public Money getBaseNet() {
        // Without a tax rate, net and gross are the same amount.
        return taxRate == null ? getBaseGross() : taxRate.calculateNet(getBaseGross());
    }

    public Money getDiscountedNet() {
        return taxRate == null ? getDiscountedGross() : taxRate.calculateNet(getDiscountedGross());
    }

    public Money getBaseGross() {
        return gross;
    }

    public void setBaseGross(Money gross) {
        this.gross = gross;
    }

    public void setTaxRate(TaxRate taxRate) {
        this.taxRate = taxRate;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    public Money getDiscountedGross() {
        // Falls back to the undiscounted gross, including null, when either part is missing;
        // otherwise the discounted amount is rounded via Money.round before any net or tax is
        // derived from it.
        return discount == null || gross == null ? gross : discount.apply(gross).round();
    }

    public Discount getDiscount() {
        return discount;
    }

    public Money getDiscountAmount() {
        return discount.calculateDiscount(gross);
    }

    public TaxRate getTaxRate() {
        return taxRate;
    }

    public Money getTax() {
        Money discountedGross = getDiscountedGross();
        // A missing gross gives Money.ZERO tax instead of null.
        return discountedGross == null ? Money.ZERO : discountedGross.subtract(getDiscountedNet());
    }

    public Price multiply(BigDecimal bigDecimal) {
        // Scales only the gross; tax rate and discount are reused, so the derived net and tax
        // follow from the scaled gross.
        return new Price(gross.multiply(bigDecimal), taxRate, discount);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Price price = (Price) o;

        if (gross != null ? !gross.equals(price.gross) : price.gross != null) {
            return false;
        }
        if (taxRate != null ? !taxRate.equals(price.taxRate) : price.taxRate != null) {
            return false;
        }
        return discount != null ? discount.equals(price.discount) : price.discount == null;

    }

    @Override
    public int hashCode() {
        int result = gross != null ? gross.hashCode() : 0;
        result = 31 * result + (taxRate != null ? taxRate.hashCode() : 0);
        result = 31 * result + (discount != null ? discount.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return gross + "; tax: " + taxRate + "; discount: " + discount;
    }

    public boolean hasDiscount() {
        // Treats both null and Discount.NO_DISCOUNT as no discount.
        return discount != null && !discount.equals(Discount.NO_DISCOUNT);
    }

    @Override
    public Price clone() {
        return new Price(getBaseGross(), getTaxRate(), getDiscount());
    }
}
