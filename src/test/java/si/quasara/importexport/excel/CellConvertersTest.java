/*
 * Checks each cell converter against cells built in one row of an in-memory workbook, always with
 * TestSheets' Slovenian locale. The cell helper gives every call the next free column of that row,
 * so cells in one test never overwrite each other. JUnit creates a new instance for each test, so
 * the column count starts again at zero. The cases cover decimal commas and euro signs, blanks,
 * yes/no words, unit names, tax rates given as fractions, dates, colours taken from text, numbers
 * or the fill, and number formats.
 */
package si.quasara.importexport.excel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.junit.jupiter.api.Test;

import si.quasara.importexport.excel.converters.BooleanExcelCellConverter;
import si.quasara.importexport.excel.converters.ColorExcelCellConverter;
import si.quasara.importexport.excel.converters.DateExcelCellConverter;
import si.quasara.importexport.excel.converters.DiscountExcelCellConverter;
import si.quasara.importexport.excel.converters.MoneyExcelCellConverter;
import si.quasara.importexport.excel.converters.QuantityExcelCellConverter;
import si.quasara.importexport.excel.converters.TaxRateExcelCellConverter;
import si.quasara.importexport.excel.converters.UnitExcelCellConverter;
import si.quasara.importexport.excel.data.Color;
import si.quasara.importexport.excel.data.Discount;
import si.quasara.importexport.excel.data.Money;
import si.quasara.importexport.excel.data.Percentage;
import si.quasara.importexport.excel.data.Quantity;
import si.quasara.importexport.excel.data.Unit;

class CellConvertersTest {

    private static final Locale SL = TestSheets.SL;
    /**
     * Each test has its own workbook, and the styles and data formats it creates go into it.
     */
    private final HSSFWorkbook workbook = new HSSFWorkbook();
    private final HSSFRow row = workbook.createSheet().createRow(0);
    private int column;

    /**
     * A cell holding the value as TestSheets writes it; null gives a blank cell.
     */
    private HSSFCell cell(Object value) {
        HSSFCell cell = row.createCell(column++);
        if (value != null) {
            TestSheets.setValue(cell, value);
        }
        return cell;
    }

    @Test
    void amountsAcceptADecimalCommaAndAnEuroSign() throws Exception {
        MoneyExcelCellConverter money = new MoneyExcelCellConverter(SL);
        // "12,50 €" is read with a decimal comma, and the next check shows that the space before
        // the euro sign is optional.
        assertEquals(new Money("12.50"), money.convert(cell("12,50 €")));
        assertEquals(new Money("12.50"), money.convert(cell("12,50€")));
        // The number 3.125 comes back as 3.13, so amounts are rounded to cents and a trailing 5
        // rounds up.
        assertEquals(new Money("3.13"), money.convert(cell(3.125)));
        assertEquals(new Quantity("1.5"), new QuantityExcelCellConverter(SL).convert(cell("1,5")));
        assertEquals(new Percentage(new BigDecimal("9.5")),
                new TaxRateExcelCellConverter(SL).convert(cell("9,5")).getPercentage());
        DiscountExcelCellConverter discount = new DiscountExcelCellConverter(SL);
        assertEquals(new Percentage(new BigDecimal("2.5")), discount.convert(cell("2,5")).getPercentage());
        // A discount cell holding the number 12.5 is taken as 12.5 percent as it stands.
        assertEquals(new Percentage(new BigDecimal("12.5")), discount.convert(cell(12.5)).getPercentage());
    }

    @Test
    void blankCellsGiveNoValue() throws Exception {
        assertNull(new MoneyExcelCellConverter(SL).convert(cell(null)));
        // A single space counts as blank, just as the empty string does for the tax rate below.
        assertNull(new MoneyExcelCellConverter(SL).convert(cell(" ")));
        assertNull(new QuantityExcelCellConverter(SL).convert(cell(null)));
        assertNull(new TaxRateExcelCellConverter(SL).convert(cell("")));
        assertNull(new ColorExcelCellConverter(SL).convert(cell(null)));
        // For a blank cell, the discount converter returns the shared NO_DISCOUNT object and the
        // flag converter returns false, so neither returns null.
        assertSame(Discount.NO_DISCOUNT, new DiscountExcelCellConverter(SL).convert(cell(null)));
        assertFalse(new BooleanExcelCellConverter(SL).convert(cell(null)));
    }

    @Test
    void flagsReadTheirWordsAndOnlyOneAsTrue() throws Exception {
        BooleanExcelCellConverter flag = new BooleanExcelCellConverter(SL);
        // Surrounding spaces are dropped, and both the local word and the English "yes" read as
        // true. Only the number 1 is true: 2, "ne" and an unknown word like "morda" all read as
        // false rather than failing.
        assertTrue(flag.convert(cell(" Da ")));
        assertTrue(flag.convert(cell("yes")));
        assertTrue(flag.convert(cell(1)));
        assertFalse(flag.convert(cell(2)));
        assertFalse(flag.convert(cell("ne")));
        assertFalse(flag.convert(cell("morda")));
    }

    @Test
    void unitsAreFoundByTheirLocalNamesOrConstantsAndOtherwiseX() throws Exception {
        UnitExcelCellConverter unit = new UnitExcelCellConverter(SL);
        // "Kg" still matches KG despite its case. Local names such as "ura" and "liter" map to
        // their constants, and a constant name like PCE works directly. Unknown text falls back to
        // X.
        assertEquals(Unit.KG, unit.convert(cell("Kg")));
        assertEquals(Unit.HR, unit.convert(cell("ura")));
        assertEquals(Unit.LIT, unit.convert(cell("liter")));
        assertEquals(Unit.PCE, unit.convert(cell("PCE")));
        assertEquals(Unit.X, unit.convert(cell("škatla")));
    }

    @Test
    void taxRatesBelowOneAreTakenAsFractions() throws Exception {
        TaxRateExcelCellConverter rate = new TaxRateExcelCellConverter(SL);
        // 0.22 is below one, so it is scaled to 22 percent, while 22 stays as it is. 1 is not
        // below one, so it means 1 percent. A "%" suffix is dropped, for discounts too.
        assertEquals(new Percentage(22), rate.convert(cell(0.22)).getPercentage());
        assertEquals(new Percentage(22), rate.convert(cell(22)).getPercentage());
        assertEquals(new Percentage(22), rate.convert(cell("22%")).getPercentage());
        assertEquals(new Percentage(1), rate.convert(cell(1)).getPercentage());
        assertEquals(new Percentage(15), new DiscountExcelCellConverter(SL).convert(cell("15%")).getPercentage());
    }

    @Test
    void datesAndColoursAreReadFromText() throws Exception {
        DateExcelCellConverter date = new DateExcelCellConverter(SL);
        // Text is read in day.month.year order; month 11 in GregorianCalendar is December. A cell
        // that already holds a date gives the same Date, and unreadable text gives null rather
        // than an error.
        assertEquals(new GregorianCalendar(2001, 11, 24).getTime(), date.convert(cell("24.12.2001")));
        assertEquals(new GregorianCalendar(2001, 11, 24).getTime(),
                date.convert(cell(new GregorianCalendar(2001, 11, 24).getTime())));
        assertNull(date.convert(cell("jutri")));
        ColorExcelCellConverter color = new ColorExcelCellConverter(SL);
        assertEquals(new Color("#abcdef"), color.convert(cell("#abcdef")));
        // A decimal number, as text or as a number, is read as an RGB integer. 1193046 is
        // 0x123456, yet the result is #563412, so its bytes end up in reverse order in the hex
        // string.
        assertEquals(new Color("#563412"), color.convert(cell("1193046")));
        assertEquals(new Color("#563412"), color.convert(cell(1193046)));
        // The cell says #abcdef, but its solid red fill from the standard palette wins and gives
        // #ff0000.
        HSSFCell filled = cell("#abcdef");
        HSSFCellStyle fill = workbook.createCellStyle();
        fill.setFillForegroundColor(HSSFColor.RED.index);
        fill.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        filled.setCellStyle(fill);
        assertEquals(new Color("#ff0000"), color.convert(filled));
    }

    @Test
    void numbersKeepTheirDigitsAndAreShownInTheirFormat() throws Exception {
        // A seven-digit value with a fraction keeps every digit.
        assertEquals(new Quantity("1234567.5"), new QuantityExcelCellConverter(SL).convert(cell(1234567.5)));
        HSSFCell pieces = cell(5);
        HSSFCellStyle format = workbook.createCellStyle();
        // getValue2 renders the cell through its data format: the format 0" kos" turns 5 into "5
        // kos". A cell with the default format gives the double's text, "5.0".
        format.setDataFormat(workbook.createDataFormat().getFormat("0\" kos\";-0\" kos\""));
        pieces.setCellStyle(format);
        assertEquals("5 kos", ExcelUtils.getValue2(pieces));
        assertEquals("5.0", ExcelUtils.getValue2(cell(5)));
    }
}
