/*
 * Exports Product items to a sheet titled "Artikli", building each Row directly rather than
 * through a converter. The header has 16 fixed columns followed by MAX_PRODUCT_STOCK_COMPONENTS
 * component/quantity pairs. convertToRow writes cells in the same order and then appends one
 * name/quantity pair for each stock component the product has.
 */
package si.quasara.importexport.excel;

import si.quasara.importexport.excel.converters.ProductConverter;
import si.quasara.importexport.excel.data.Price;
import si.quasara.importexport.excel.data.Product;
import si.quasara.importexport.excel.data.ProductGroup;
import si.quasara.importexport.excel.data.StockCalculation;
import si.quasara.importexport.excel.data.StockCalculationMethod;

public class ProductExporter extends AbstractExporter<Product> {

    @Override
    protected String getSheetTitle() {
        return "Artikli";
    }

    @Override
    protected Row convertToRow(Product item) {
        Price price = item.getPrice();
        StockCalculation stockCalculation = item.getStockCalculation();
        ProductGroup group = item.getGroup();

        Row row = new Row();
        row.addCell(item.getName());
        row.addCell(item.getUnit().name());
        row.addCell(item.isSold());
        // A missing group or price still adds an empty-string cell so that later cells keep their
        // positions; for example, without a group the three group columns hold "" and the price
        // still lands in the eighth column.
        row.addCell(group == null ? "" : group.getName());
        row.addCell(group == null ? "" : group.getSortIndex());
        row.addCell(group == null ? "" : group.getColor());
        row.addCell(item.getSortIndex());
        row.addCell(price == null ? "" : price.getBaseGross());
        row.addCell(price == null ? "" : price.getTaxRate());
        row.addCell(item.isPurchased());
        row.addCell(item.getProcurementGroup());
        row.addCell(item.getInputTaxRate());
        // The stock column is true only when a calculation exists and its method is not
        // NOT_CALCULATED; a null calculation gives false.
        row.addCell(stockCalculation != null && stockCalculation.getMethod() != StockCalculationMethod.NOT_CALCULATED);
        row.addCell(item.getButtonText());
        row.addCell(item.getColor());
        row.addCell(item.getBarcode());
        addStockComponents(item, stockCalculation, row);
        return row;
    }

    /**
     * Appends a component name followed by its quantity for each component, in list order. With no
     * calculation nothing is added, so the row ends at the barcode cell.
     */
    private void addStockComponents(Product item, StockCalculation stockCalculation, Row row) {
        if (stockCalculation != null) {
            for (StockCalculation.StockComponent stockComponent : item.getStockCalculation().getComponents()) {
                row.addCell(stockComponent.getComponent().getName());
                row.addCell(stockComponent.getQuantity());
            }
        }
    }

    @Override
    protected void addHeaderRow(ExcelExporter ee) {
        ee.addRow();
        ee.addColumn("Artikel");
        ee.addColumn("Enota");
        ee.addColumn("Se prodaja");
        ee.addColumn("Prodajna skupina");
        ee.addColumn("Pozicija prodajne skupine");
        ee.addColumn("Barva prodajne skupine");
        ee.addColumn("Zaporedna številka prikaza");
        ee.addColumn("Cena");
        ee.addColumn("DDV prodaja");
        ee.addColumn("Se nabavlja");
        ee.addColumn("Nabavna skupina");
        ee.addColumn("DDV nabava");
        ee.addColumn("Zaloga");
        ee.addColumn("Tipka");
        ee.addColumn("Barva");
        ee.addColumn("Črtna koda");
        addStockColumnsHeaders(ee);
    }

    private void addStockColumnsHeaders(ExcelExporter ee) {
        // The loop counts from 1 to the maximum inclusive, so a maximum of 3 gives six columns,
        // "Komponenta 1", "Količina 1" through "Komponenta 3", "Količina 3".
        for (int i = 1; i <= ProductConverter.MAX_PRODUCT_STOCK_COMPONENTS; i++) {
            ee.addColumn("Komponenta " + i);
            ee.addColumn("Količina " + i);
        }
    }
}
