/*
 * Lists the four ways a product's stock can be calculated.
 */
package si.quasara.importexport.excel.data;

public enum StockCalculationMethod {
    NOT_CALCULATED, CALCULATED_ON_PRODUCT, CALCULATED_ON_OTHER_PRODUCT, CALCULATED_ON_COMPONENTS
}
