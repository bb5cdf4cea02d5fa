/*
 * Checks the money that Price derives from a gross amount, a tax rate and a discount, and the
 * missing-value cases. It also checks Price equality and hashing, and subtraction of Percentage
 * values.
 */
package si.quasara.importexport.excel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import si.quasara.importexport.excel.data.Discount;
import si.quasara.importexport.excel.data.Money;
import si.quasara.importexport.excel.data.Percentage;
import si.quasara.importexport.excel.data.Price;
import si.quasara.importexport.excel.data.TaxRate;

class PriceTest {

    @Test
    void netAndTaxAreTakenOutOfTheGrossBeforeAndAfterTheDiscount() {
        TaxRate rate = new TaxRate();
        rate.setPercentage(new Percentage(22));
        // Net is taken out of gross as gross / (1 + rate). With 12.20 at 22%, the base net is
        // 12.20 / 1.22 = 10.00. The 10% discount gives 12.20 * 0.9 = 10.98 gross, whose net is
        // 10.98 / 1.22 = 9.00. The tax is 10.98 - 9.00 = 1.98, so it comes from the discounted
        // amounts.
        Price price = new Price(new Money("12.20"), rate, new Discount(10));

        assertEquals(new Money("12.20"), price.getBaseGross());
        assertEquals(new Money("10.00"), price.getBaseNet());
        assertEquals(new Money("10.98"), price.getDiscountedGross());
        assertEquals(new Money("9.00"), price.getDiscountedNet());
        assertEquals(new Money("1.98"), price.getTax());
    }

    @Test
    void withoutARateTheNetIsTheGrossAndWithoutAGrossThereIsNoTax() {
        Price untaxed = new Price(new Money("5.00"), null);
        assertEquals(new Money("5.00"), untaxed.getBaseNet());
        assertEquals(Money.ZERO, untaxed.getTax());

        TaxRate rate = new TaxRate();
        rate.setPercentage(new Percentage(22));
        Price empty = new Price(null, rate);
        assertNull(empty.getBaseNet());
        assertEquals(Money.ZERO, empty.getTax());
    }

    @Test
    void pricesWithoutADiscountAreEqualAndHashAlike() {
        assertEquals(new Price(), new Price());
        assertEquals(new Price().hashCode(), new Price().hashCode());
    }

    @Test
    void aDifferenceBelowOnePercentIsNotScaled() {
        // 20 - 19.5 must stay 0.5 rather than be scaled. The check uses compareTo, so it passes
        // whatever scale the BigDecimal carries.
        Percentage difference = new Percentage(20).subtract(new Percentage(new BigDecimal("19.5")));
        assertEquals(0, new BigDecimal("0.5").compareTo(difference.getValue()));
    }
}
