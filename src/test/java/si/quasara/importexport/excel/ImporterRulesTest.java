/*
 * Checks the product importer's handling of headers, bad rows and blank rows. Each sheet is built
 * by xls from a header array followed by value arrays.
 */
package si.quasara.importexport.excel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static si.quasara.importexport.excel.TestSheets.xls;

import java.util.List;

import org.junit.jupiter.api.Test;

import si.quasara.importexport.ImportValidationException;
import si.quasara.importexport.excel.data.Product;

class ImporterRulesTest {

    private static final Object[] HEADER = {"Artikel", "Se prodaja", "Se nabavlja", "Zaloga"};
    private static final Object[] GOOD = {"Sok", true, false, false};
    /**
     * Identical to GOOD except for the empty name, which makes the row fail.
     */
    private static final Object[] NAMELESS = {"", true, false, false};

    @Test
    void aHeaderWithNoKnownLabelFails() {
        // Neither label is recognised, so convertRows fails before any row is read.
        ImportValidationException e = assertThrows(ImportValidationException.class,
                () -> new TestSheets.Products(false).convertRows(xls(new Object[]{"Ime", "Cena v €"}, GOOD)));
        assertEquals("No column found!", e.getMessage());
    }

    @Test
    void aBadRowIsLeftOutByDefaultAndFailsTheImportWhenErrorsAreNotIgnored() throws Exception {
        // By default the nameless row is skipped and only Sok is returned.
        List<Product> products = new TestSheets.Products(false).convertRows(xls(HEADER, NAMELESS, GOOD));
        assertEquals(1, products.size());
        assertEquals("Sok", products.get(0).getName());

        TestSheets.Products strict = new TestSheets.Products(false);
        strict.setIgnoreRowsWithErrors(false);
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> strict.convertRows(xls(HEADER, GOOD, NAMELESS)));
        // NAMELESS sits at sheet row 2, counting the header as row 0. That index appears in the
        // message of the wrapped cause.
        assertEquals("Cannot import row 2", e.getCause().getMessage());

        // Used again, a strict importer checks the cells against the columns it found before.
        TestSheets.Products again = new TestSheets.Products(false);
        again.setIgnoreRowsWithErrors(false);
        Object[] priced = {"Artikel", "Cena"};
        again.convertRows(xls(priced, new Object[]{"Sok", 2}));
        // The number 2 under Cena passed the first time, but true under the same column fails with
        // a general message.
        ImportValidationException invalid = assertThrows(ImportValidationException.class,
                () -> again.convertRows(xls(priced, new Object[]{"Sok", true})));
        assertEquals("Errors in excel", invalid.getMessage());
    }

    @Test
    void blankRowsAreDroppedAndTheWidestRowSetsTheColumnCount() throws Exception {
        TestSheets.Products importer = new TestSheets.Products(false);
        // Only the header and Voda survive: rows of blanks and spaces are dropped, even the one
        // before the header. Voda's six cells set the column count to 6. The four-cell first row
        // is padded to six, and kept rows are renumbered, so Voda has index 1.
        List<Product> products = importer.convertRows(xls(new Object[]{" "}, HEADER, new Object[0],
                new Object[]{"", "  "}, new Object[]{"Voda", true, false, false, null, "opomba"}));

        assertEquals(1, products.size());
        assertEquals(2, importer.getRows().size());
        assertEquals(1, importer.getRows().get(1).getIndex());
        assertEquals(6, importer.getColumnCount());
        assertEquals(6, importer.getRows().get(0).getCells().size());
    }
}
