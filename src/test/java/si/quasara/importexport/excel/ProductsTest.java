/*
 * Drives the product exporter and the product importer through in-memory .xls sheets. The exporter
 * is checked cell by cell, and the importer is fed exported sheets or hand-built ones. On import,
 * columns are found by their header label, whatever their position, and the tests cover how
 * groups, colours, stock methods and components are resolved. They also cover the two row
 * validations: duplicate names and a missing input tax rate. Every importer here uses the
 * Slovenian locale from TestSheets.
 */
package si.quasara.importexport.excel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static si.quasara.importexport.excel.TestSheets.xls;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.junit.jupiter.api.Test;

import si.quasara.importexport.ImportValidationException;
import si.quasara.importexport.excel.data.Color;
import si.quasara.importexport.excel.data.Money;
import si.quasara.importexport.excel.data.Percentage;
import si.quasara.importexport.excel.data.Price;
import si.quasara.importexport.excel.data.Product;
import si.quasara.importexport.excel.data.ProductGroup;
import si.quasara.importexport.excel.data.Quantity;
import si.quasara.importexport.excel.data.StockCalculation;
import si.quasara.importexport.excel.data.StockCalculationMethod;
import si.quasara.importexport.excel.data.TaxRate;
import si.quasara.importexport.excel.data.Unit;

class ProductsTest {

    /**
     * Import-side labels only. The exporter's own column order differs, and these tests work
     * because the importer matches columns by label rather than by index. Three component/quantity
     * pairs are enough for the rows built here.
     */
    private static final Object[] HEADER = {"Artikel", "Prodajna skupina", "Barva prodajne skupine", "Cena", "Barva",
            "Se prodaja", "Se nabavlja", "DDV nabava", "Zaloga", "Komponenta 1", "Količina 1", "Komponenta 2",
            "Količina 2", "Komponenta 3", "Količina 3"};

    /**
     * A group with a colour and a sort index, shared by two products. Coffee has a taxed price and
     * stock kept on itself. Latte has no price and takes stock from two components; the second
     * component is a product that is not in the returned list.
     */
    private static List<Product> sampleProducts() {
        ProductGroup drinks = new ProductGroup("Pijače");
        drinks.setColor(new Color("#ff0000"));
        drinks.setSortIndex(3);
        TaxRate rate = new TaxRate();
        rate.setPercentage(new Percentage(22));
        Product coffee = new Product("Kava");
        coffee.setUnit(Unit.KOS);
        coffee.setGroup(drinks);
        coffee.setSold(true);
        coffee.setPrice(new Price(new Money("1.20"), rate));
        coffee.setStockCalculation(new StockCalculation(StockCalculationMethod.CALCULATED_ON_PRODUCT));
        Product latte = new Product("Latte");
        latte.setUnit(Unit.LIT);
        latte.setGroup(drinks);
        StockCalculation components = new StockCalculation(StockCalculationMethod.CALCULATED_ON_COMPONENTS);
        components.addComponent(coffee, new Quantity("0.5"));
        components.addComponent(new Product("Mleko"), new Quantity(2));
        latte.setStockCalculation(components);
        return Arrays.asList(coffee, latte);
    }

    @Test
    void exportWritesTheHeaderThenOneRowPerProductInHeaderOrder() throws Exception {
        HSSFSheet sheet = TestSheets.exportedSheet(new ProductExporter(), sampleProducts());

        assertEquals("Artikli", sheet.getSheetName());
        // Sixteen fixed columns plus ten component/quantity pairs: 16 + 20 = 36 header cells, the
        // last pair being number 10 at index 35.
        assertEquals(36, sheet.getRow(0).getLastCellNum());
        assertEquals("Količina 10", sheet.getRow(0).getCell(35).getStringCellValue());
        HSSFRow coffee = sheet.getRow(1);
        assertEquals("Kava", coffee.getCell(0).getStringCellValue());
        assertEquals("KOS", coffee.getCell(1).getStringCellValue());
        assertTrue(coffee.getCell(2).getBooleanCellValue());
        assertEquals("Pijače", coffee.getCell(3).getStringCellValue());
        assertEquals(3, coffee.getCell(4).getNumericCellValue());
        assertEquals("#ff0000", coffee.getCell(5).getStringCellValue());
        assertEquals(1.2, coffee.getCell(7).getNumericCellValue());
        assertEquals(22, coffee.getCell(8).getNumericCellValue());
        assertTrue(coffee.getCell(12).getBooleanCellValue());
        // Coffee has no components, so its row stops after the sixteen fixed cells (indexes 0 to
        // 15).
        assertEquals(16, coffee.getLastCellNum());
        HSSFRow latte = sheet.getRow(2);
        // A missing price is written as an empty text cell, not left out.
        assertEquals("", latte.getCell(7).getStringCellValue());
        assertEquals("Kava", latte.getCell(16).getStringCellValue());
        assertEquals(0.5, latte.getCell(17).getNumericCellValue());
        assertEquals("Mleko", latte.getCell(18).getStringCellValue());
        assertEquals(2, latte.getCell(19).getNumericCellValue());
        // A header row plus one row per product, and nothing else.
        assertEquals(3, sheet.getPhysicalNumberOfRows());
    }

    @Test
    void exportedProductsReadBackWithTheirFields() throws Exception {
        TestSheets.Products importer = new TestSheets.Products(false);
        // A full round trip: the exporter's output is read back by an importer that does not
        // validate the input tax rate.
        importer.doImport(TestSheets.exported(new ProductExporter(), sampleProducts()));

        assertEquals(2, importer.products.size());
        Product coffee = importer.products.get(0);
        assertEquals("Kava", coffee.getName());
        assertEquals(Unit.KOS, coffee.getUnit());
        assertEquals("Pijače", coffee.getGroup().getName());
        assertEquals(new Color("#ff0000"), coffee.getGroup().getColor());
        assertEquals(Integer.valueOf(3), coffee.getGroup().getSortIndex());
        assertEquals(new Money("1.20"), coffee.getPrice().getBaseGross());
        assertEquals(new Percentage(22), coffee.getPrice().getTaxRate().getPercentage());
        assertEquals(StockCalculationMethod.CALCULATED_ON_PRODUCT, coffee.getStockCalculation().getMethod());
        Product latte = importer.products.get(1);
        assertEquals(Unit.LIT, latte.getUnit());
        // The empty price cell of the export reads back as no price at all.
        assertNull(latte.getPrice());
        // Both rows name the same group, and import builds one ProductGroup instance for them.
        assertSame(coffee.getGroup(), latte.getGroup());
        StockCalculation stock = latte.getStockCalculation();
        assertEquals(StockCalculationMethod.CALCULATED_ON_COMPONENTS, stock.getMethod());
        // The component name in the latte row resolves to the product read from the earlier coffee
        // row.
        assertSame(coffee, stock.getComponents().get(0).getComponent());
        assertEquals(new Quantity("0.5"), stock.getComponents().get(0).getQuantity());
        assertEquals("Mleko", stock.getComponents().get(1).getComponent().getName());
    }

    @Test
    void labelsMatchWhateverTheirCaseAndUnknownColumnsAreIgnored() throws Exception {
        // The header labels differ in case from the expected ones, and the column labelled neznano
        // matches nothing and is skipped. The numeric 2.5 becomes a price of 2.50.
        List<Product> products = new TestSheets.Products(false).convertRows(xls(
                new Object[]{"ARTIKEL", "neznano", "cena", "SE PRODAJA", "se nabavlja", "zaloga"},
                new Object[]{"Sok", "x", 2.5, true, false, false}));

        assertEquals("Sok", products.get(0).getName());
        assertEquals(new Money("2.50"), products.get(0).getPrice().getBaseGross());
        assertTrue(products.get(0).isSold());

        // With only a name column, the product is not sold and its stock is not calculated.
        Product bare = new TestSheets.Products(false).convertRows(xls(new Object[]{"Artikel"}, new Object[]{"Čaj"})).get(0);
        assertFalse(bare.isSold());
        assertEquals(StockCalculationMethod.NOT_CALCULATED, bare.getStockCalculation().getMethod());
    }

    @Test
    void groupsAreReusedWhateverTheCaseAndAGroupColourIsNotRepeatedOnTheProduct() throws Exception {
        // The second row's group name differs only in case. It reuses the first row's group, whose
        // name and colour stay as the first row set them, so #00ff00 is dropped. A product colour
        // equal to its group colour is stored as null, and a different one is kept.
        List<Product> products = new TestSheets.Products(false).convertRows(xls(HEADER,
                new Object[]{"Sok", "Pijače", "#ff0000", 2, "#ff0000", true, false, null, false},
                new Object[]{"Voda", "PIJAČE", "#00ff00", 1, "#0000ff", true, false, null, false}));

        ProductGroup group = products.get(0).getGroup();
        assertSame(group, products.get(1).getGroup());
        assertEquals("Pijače", group.getName());
        assertEquals(new Color("#ff0000"), group.getColor());
        assertNull(products.get(0).getColor());
        assertEquals(new Color("#0000ff"), products.get(1).getColor());
    }

    @Test
    void stockIsTakenByTheFourMethodsAndComponentsAreMadeOnFirstMention() throws Exception {
        // The stock method depends on the Zaloga flag and on the component count. A set flag gives
        // stock on the product. No flag and no components gives not calculated. One component
        // gives another product, and two or more give components. Mleko never has its own row, so
        // it is created where it is first named, with that row's group and stock on the product.
        List<Product> products = new TestSheets.Products(false).convertRows(xls(HEADER,
                new Object[]{"Ključ", null, null, null, null, false, false, null, false},
                new Object[]{"Kava", "Bar", null, null, null, true, false, null, true},
                new Object[]{"Dvojna kava", "Bar", null, null, null, true, false, null, false, "Kava", 2},
                new Object[]{"Latte", "Bar", null, null, null, true, false, null, false, "Mleko", 0.2, "Kava", 1},
                new Object[]{"Kakav", "Bar", null, null, null, true, false, null, false, "Mleko", "0,25"}));

        assertEquals(StockCalculationMethod.NOT_CALCULATED, products.get(0).getStockCalculation().getMethod());
        assertEquals(StockCalculationMethod.CALCULATED_ON_PRODUCT, products.get(1).getStockCalculation().getMethod());
        StockCalculation other = products.get(2).getStockCalculation();
        assertEquals(StockCalculationMethod.CALCULATED_ON_OTHER_PRODUCT, other.getMethod());
        assertSame(products.get(1), other.getComponents().get(0).getComponent());
        assertEquals(new Quantity(2), other.getComponents().get(0).getQuantity());
        StockCalculation components = products.get(3).getStockCalculation();
        assertEquals(StockCalculationMethod.CALCULATED_ON_COMPONENTS, components.getMethod());
        assertEquals(2, components.getComponents().size());
        Product milk = components.getComponents().get(0).getComponent();
        assertEquals("Mleko", milk.getName());
        assertSame(products.get(1).getGroup(), milk.getGroup());
        assertEquals(StockCalculationMethod.CALCULATED_ON_PRODUCT, milk.getStockCalculation().getMethod());
        assertSame(products.get(1), components.getComponents().get(1).getComponent());
        // The later Kakav row finds the Mleko created for the Latte row instead of making a second
        // one.
        assertSame(milk, products.get(4).getStockCalculation().getComponents().get(0).getComponent());
        // The quantity was written as the text 0,25 and is read with the Slovenian decimal comma
        // as 0.25.
        assertEquals(new Quantity("0.25"), products.get(4).getStockCalculation().getComponents().get(0).getQuantity());
        // Products created only as components are not added to the returned list.
        assertEquals(5, products.size());
    }

    @Test
    void duplicateNamesAreRejectedOnlyWhenAProductHasComponents() throws Exception {
        Object[] plain = {"Sok", null, null, null, null, true, false, null, true};
        Object[] sameName = {"SOK", null, null, null, null, true, false, null, false};
        // Sok and SOK clash only by case, and with no product having components both rows are
        // kept.
        assertEquals(2, new TestSheets.Products(false).convertRows(xls(HEADER, plain, sameName)).size());

        Object[] withComponents = {"Mix", null, null, null, null, true, false, null, false, "Sok", 1, "Voda", 1};
        ImportValidationException e = assertThrows(ImportValidationException.class,
                () -> new TestSheets.Products(false).convertRows(xls(HEADER, plain, sameName, withComponents)));
        // Once a row has components, the case-insensitive duplicate Sok/SOK is rejected with this
        // message.
        assertEquals("Duplicated product name SOK in Excel file", e.getMessage());
    }

    @Test
    void aPurchasedProductNeedsAnInputTaxRateOnlyWhenThatIsValidated() throws Exception {
        Object[] purchased = {"Moka", null, null, null, null, false, true, null, false};
        Object[] withRate = {"Sladkor", null, null, null, null, false, true, 9.5, false};
        // With validation on, a purchased product that has a rate passes, and the numeric 9.5 is
        // read as the percentage.
        List<Product> products = new TestSheets.Products(true).convertRows(xls(HEADER, withRate));
        assertEquals(new Percentage(new BigDecimal("9.5")), products.get(0).getInputTaxRate().getPercentage());
        // Without validation, a purchased product may lack an input tax rate.
        assertEquals(1, new TestSheets.Products(false).convertRows(xls(HEADER, purchased)).size());

        ImportValidationException e = assertThrows(ImportValidationException.class,
                () -> new TestSheets.Products(true).convertRows(xls(HEADER, withRate, purchased)));
        assertEquals("Product MOKA is purchased but input tax rate is not set.", e.getMessage());
    }
}
