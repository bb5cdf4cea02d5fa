/*
 * Fixed set of units a product can be measured in.
 */
package si.quasara.importexport.excel.data;

public enum Unit {
    X, KG, LIT, PCE, M, M2, HR, EUR, KOS
}
