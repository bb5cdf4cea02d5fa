package si.quasara.importexport.excel.data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A tax rate held as a Percentage, e.g. 22 for twenty-two percent. Prices hold gross amounts,
 * and the net is taken out of the gross.
 */
public class TaxRate implements Serializable {
    /**
     * Stands for "no tax rate set"; it holds no percentage.
     */
    public static final TaxRate NULL = new TaxRate();

    private Percentage percentage;

    public TaxRate() {
    }

    public Percentage getPercentage() {
        return percentage;
    }

    public void setPercentage(Percentage percentage) {
        this.percentage = percentage;
    }

    /**
     * The gross less the tax it holds: gross / (1 + rate). A null gross gives null.
     */
    public Money calculateNet(Money gross) {
        return gross == null ? null : gross.divide(BigDecimal.ONE.add(percentage.toDecimal()));
    }
}
