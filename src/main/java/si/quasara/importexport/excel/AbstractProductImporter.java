/*
 * Imports products by column name through a lazily created product converter and checks the
 * converted list as a whole. Names must be unique, ignoring case, only when some product has its
 * stock calculated by components. When the constructor flag is set, every purchased product also
 * needs an input tax rate. The first failing product ends validation with an
 * ImportValidationException.
 */
package si.quasara.importexport.excel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import si.quasara.importexport.ImportValidationException;
import si.quasara.importexport.excel.converters.ExcelProductConverter;
import si.quasara.importexport.excel.converters.ProductConverter;
import si.quasara.importexport.excel.data.Product;
import si.quasara.importexport.excel.data.StockCalculation;
import si.quasara.importexport.excel.data.StockCalculationMethod;
import si.quasara.importexport.excel.data.TaxRate;

public abstract class AbstractProductImporter extends CellNameBasedImporter<Product> {
    private boolean validateInputTaxRate = false;
    private ProductConverter converter;

    public AbstractProductImporter() {
        this(false);
    }

    public AbstractProductImporter(boolean validateInputTaxRate) {
        this.validateInputTaxRate = validateInputTaxRate;
    }

    @Override
    protected ProductConverter getConverter() {
        if (converter == null)
            converter = new ExcelProductConverter(getLocale());
        return converter;
    }

    @Override
    protected void validateRows(List<Product> list) throws ImportValidationException {
        Set<String> uniqueNames = new HashSet<>();
        final boolean hasStockByComponents = hasStockByComponents(list);
        for (Product product : list) {
            // Upper-casing makes the check case-insensitive, so "Milk" and "MILK" collide; error
            // messages also show the upper-cased name.
            final String name = product.getName().toUpperCase();
            if (hasStockByComponents) {
                if (uniqueNames.contains(name))
                    throw new ImportValidationException("Duplicated product name " + name + " in Excel file");
                uniqueNames.add(name);
            }
            if (validateInputTaxRate && product.isPurchased() &&
                    (product.getInputTaxRate() == null || product.getInputTaxRate().equals(TaxRate.NULL))) {
                throw new ImportValidationException("Product " + name + " is purchased but input tax rate is not set.");
            }
        }
    }

    private boolean hasStockByComponents(List<Product> list) {
        for (Product product : list) {
            final StockCalculation stockCalculation = product.getStockCalculation();
            // A product counts when its stock calculation exists and uses a method other than
            // NOT_CALCULATED or CALCULATED_ON_PRODUCT; a null calculation never counts.
            if (stockCalculation != null && stockCalculation.getMethod() != StockCalculationMethod.NOT_CALCULATED && stockCalculation.getMethod() != StockCalculationMethod.CALCULATED_ON_PRODUCT) {
                return true;
            }
        }
        return false;
    }
}
