/*
 * Checks RowImporterByIndex: a subclass registers field names, each with a reader and a writer
 * converter, and a name's first registration fixes its column. An anonymous AbstractImporter looks
 * up converters by column index and reads fields by name. It imports a two-row sheet without a
 * header, then exports the first product by walking getFields in order. Registering a name a
 * second time replaces its converters but keeps its position.
 */
package si.quasara.importexport.excel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static si.quasara.importexport.excel.TestSheets.xls;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import si.quasara.importexport.excel.converters.ConverterException;
import si.quasara.importexport.excel.converters.ExcelCellConverter;
import si.quasara.importexport.excel.converters.MoneyExcelCellConverter;
import si.quasara.importexport.excel.converters.StringExcelCellConverter;
import si.quasara.importexport.excel.converters.ToCellConverter;
import si.quasara.importexport.excel.data.Money;
import si.quasara.importexport.excel.data.Price;
import si.quasara.importexport.excel.data.Product;

class ColumnsByPositionTest {

    /**
     * A caller's columns: the product name, then its gross price; "name" is registered again and
     * keeps its position.
     */
    static class ProductColumns extends RowImporterByIndex<Product> {
        ProductColumns() {
            // The protected locale field that the converters below are built with comes from this
            // call.
            super(TestSheets.SL);
        }

        @Override
        protected void initCellConverters() {
            // This first "name" entry, with a money reader and no writer, only claims column 0.
            // Its converters are replaced by the third call.
            addCellConverters("name", new MoneyExcelCellConverter(locale), null);
            addCellConverters("price", new MoneyExcelCellConverter(locale), new ToCellConverter<Product>() {
                @Override
                public Object getCellValue(Product product) {
                    return product.getPrice().getBaseGross();
                }
            });
            // The second "name" entry brings a string reader and a writer, which take over while
            // the field stays at index 0. That is why the (String) cast in convertRow works.
            addCellConverters("name", new StringExcelCellConverter(locale), new ToCellConverter<Product>() {
                @Override
                public Object getCellValue(Product product) {
                    return product.getName();
                }
            });
        }
    }

    @Test
    void fieldsTakeColumnsInTheOrderTheyAreRegistered() throws Exception {
        final ProductColumns columns = new ProductColumns();
        AbstractImporter<Product> importer = new AbstractImporter<Product>() {
            @Override
            protected ExcelCellConverter getCellConverterAt(int colIndex) {
                // Converters are looked up by position: cell 0 gets the string reader and cell 1
                // the money reader.
                return columns.getCellConverter(colIndex);
            }

            @Override
            protected Product convertRow(ExcelRow row) throws ConverterException {
                Product product = new Product((String) columns.getFieldValue(row, "name"));
                product.setPrice(new Price((Money) columns.getFieldValue(row, "price"), null));
                return product;
            }

            @Override
            protected void performAfterRowsLoaded() {
            }

            @Override
            protected void validateRows(List<Product> list) {
            }

            @Override
            protected Locale getLocale() {
                return TestSheets.SL;
            }

            @Override
            public void doImport(InputStream inputStream) {
            }
        };
        // With no header row, both rows are data, and columns come only from the order of
        // registration.
        importer.setFirstRowHeader(false);
        // The text "2,40" becomes 2.40 through the decimal comma, and the number 1 becomes
        // Money(1).
        List<Product> products = importer.convertRows(xls(new Object[]{"Sok", "2,40"}, new Object[]{"Voda", 1}));

        assertArrayEquals(new String[]{"name", "price"}, columns.getFields());
        assertEquals(Arrays.asList("Sok", "Voda"), Arrays.asList(products.get(0).getName(), products.get(1).getName()));
        assertEquals(new Money("2.40"), products.get(0).getPrice().getBaseGross());
        assertEquals(new Money(1), products.get(1).getPrice().getBaseGross());

        // Export walks the fields in registration order. Each writer adds its value as it is, so
        // the row holds the name and then the Money object.
        Row row = new Row();
        for (String field : columns.getFields()) {
            columns.getToCellConverter(field).addCell(row, products.get(0));
        }
        assertEquals(Arrays.<Object>asList("Sok", new Money("2.40")), row.getCells());
        // A field name that was never registered gives the shared NULL converter, not null.
        assertEquals(ExcelCellConverter.NULL, columns.getCellConverter("unknown"));
    }
}
